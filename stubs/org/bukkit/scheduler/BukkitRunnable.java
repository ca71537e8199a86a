// Stand-in for Bukkit's BukkitRunnable.
package org.bukkit.scheduler;

import java.util.TimerTask;
import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable extends TimerTask {
    public void runTaskTimerAsynchronously(JavaPlugin plugin, long delay, long period) {
        // Uses one shared timer thread, not Bukkit's pool.
        Bukkit.timer.schedule(this, delay * 50, period * 50);
    }
}
