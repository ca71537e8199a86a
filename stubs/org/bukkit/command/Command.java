// Stand-in for Bukkit's Command, its executor and its sender.
package org.bukkit.command;

public class Command {
    public CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    public interface CommandExecutor {
        boolean onCommand(CommandSender sender, Command command, String label, String[] args);
    }

    public static class CommandSender {
        public void sendMessage(String message) { System.out.println(message); }

        /**
         * Grants every permission, unlike Bukkit, which checks the sender.
         */
        public boolean hasPermission(String permission) { return true; }
    }
}
