/*
 * Loads groups of message lines from the "response" config section and sends a whole group at a
 * time in three ways: a repeating async task broadcasts the groups in order, the huanrose command
 * sends a random group to its sender, and chat messages matching configured text broadcast a
 * random group. RESPONSE and nextBroadcastLine are shared between the timer, the command and async
 * chat threads, and the synchronized methods and block lock on the plugin instance for them.
 * reloadConfig must run before the others so RESPONSE is filled; onEnable calls it first, and each
 * reload rebuilds the list and restarts the timer.
 */
package dev.lorlevio.colamthimoicoan;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public final class CoLamThiMoiCoAn extends JavaPlugin implements Listener{
    /**
     * Each inner list is one response group, kept in the key order of the "response" section.
     */
    public final List<List<String>> RESPONSE = new ArrayList<>();
    public int nextBroadcastLine;

    // Translates '&' color codes in every string and string list of the section
    public static <T extends ConfigurationSection> void formatConfig(T section){
        // Deep keys include nested paths; a nested section itself is neither String nor List, so
        // only its leaf values get translated.
        for(String key : section.getKeys(true)){
            Object value = section.get(key);
            if(value instanceof String){
                section.set(key,
                        ChatColor.translateAlternateColorCodes('&',((String) value)));
            }
            else if(value instanceof List){
                section.set(key,
                        ((List<?>) value).stream().map(s -> ChatColor.translateAlternateColorCodes('&',((String) s))).collect(Collectors.toList()));
            }
        }
    }

    @Override
    public synchronized void reloadConfig() {
        super.reloadConfig();
        formatConfig(getConfig());
        // Cancelling this plugin's tasks first keeps a reload from leaving the old timer running
        // beside the new one.
        Bukkit.getScheduler().cancelTasks(this);
        RESPONSE.clear();
        for(String s : getConfig().getConfigurationSection("response").getKeys(false)){
            RESPONSE.add(getConfig().getStringList("response."+s));
        }
        if(getConfig().getBoolean("broadcast.enabled") && !RESPONSE.isEmpty()){
            new BukkitRunnable(){
                @Override
                public void run(){synchronized(CoLamThiMoiCoAn.this){
                    // Wraps to the first group when the index is past the end, e.g. after a reload
                    // shrinks RESPONSE from five groups to two while nextBroadcastLine is 4.
                    if(nextBroadcastLine >= RESPONSE.size()){
                        nextBroadcastLine = 0;
                    }
                    RESPONSE.get(nextBroadcastLine).forEach(Bukkit::broadcastMessage);
                    nextBroadcastLine++;
                }}
            }.runTaskTimerAsynchronously(this, 0, getConfig().getLong("broadcast.interval"));
        }
    }

    @Override
    public void onEnable() {
        saveDefaultConfig();
        reloadConfig();
        getServer().getPluginManager().registerEvents(this, this);
        getCommand("huanrose").setExecutor((sender, command, label, args) -> {
            if(args.length > 0){
                if(args[0].equalsIgnoreCase("reload") && sender.hasPermission("huan.rose")){
                    reloadConfig();
                    sender.sendMessage(ChatColor.GREEN+"Reload thanh cong - Huan Rose");
                    return true;
                }
            }
            // Without the reload argument and the permission, the command falls through to sending
            // a random group.
            if(RESPONSE.isEmpty()) return true;
            RESPONSE.get(ThreadLocalRandom.current().nextInt(RESPONSE.size())).forEach(sender::sendMessage);
            return true;
        });
    }

    @EventHandler(ignoreCancelled = true)
    public synchronized void onChat(AsyncPlayerChatEvent event){
        if(RESPONSE.isEmpty()) return;
        // Messages of one character or less never trigger a response.
        if(event.getMessage().length() <= 1 || !getConfig().getBoolean("chat.enabled")) return;
        boolean check = false;
        for(String s : getConfig().getStringList("chat.contains")){
            if(event.getMessage().contains(s)){
                check = true;
                break;
            }
        }
        // The lists are tried in the order contains, prefix, suffix, and the first match skips the
        // rest.
        if(!check){
            for(String s : getConfig().getStringList("chat.prefix")){
                if(event.getMessage().startsWith(s)){
                    check = true;
                    break;
                }
            }
            if(!check){
                for(String s : getConfig().getStringList("chat.suffix")){
                    if(event.getMessage().endsWith(s)){
                        check = true;
                        break;
                    }
                }
            }
        }
        if(check){
            RESPONSE.get(ThreadLocalRandom.current().nextInt(RESPONSE.size())).forEach(Bukkit::broadcastMessage);
        }
    }
}
