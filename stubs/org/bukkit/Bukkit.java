// Stand-in for the Bukkit server.
package org.bukkit;

import java.nio.file.Path;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.event.*;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
    private static final List<Listener> LISTENERS = new ArrayList<>();
    public static Timer timer = new Timer(true);

    public static Bukkit getScheduler() { return new Bukkit(); }
    public Bukkit getPluginManager() { return this; }
    public void registerEvents(Listener listener, JavaPlugin plugin) { LISTENERS.add(listener); }

    /**
     * Ignores the plugin and cancels every task on the shared timer, unlike Bukkit, which cancels
     * only that plugin's tasks.
     */
    public void cancelTasks(JavaPlugin plugin) {
        timer.cancel();
        timer = new Timer(true);
    }

    /**
     * Only prints to standard output; Bukkit sends the message to every online player.
     */
    public static void broadcastMessage(String message) { System.out.println(message); }

    public static void main(String[] args) throws Exception {
        LISTENERS.clear();
        Map<?, ?> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.configFile = Path.of("plugins/" + description.get("name"), "config.yml");
        plugin.onEnable();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine();
            if (line.startsWith("/")) {
                String[] words = line.substring(1).split(" ");
                Command command = plugin.getCommand(words[0]);
                if (command.executor != null) command.executor.onCommand(new Command.CommandSender(), command, words[0], Arrays.copyOfRange(words, 1, words.length));
                continue;
            }
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(line);
            for (Listener listener : LISTENERS)
                for (var method : listener.getClass().getMethods())
                    if (method.isAnnotationPresent(EventHandler.class)) method.invoke(listener, event);
        }
    }
}
