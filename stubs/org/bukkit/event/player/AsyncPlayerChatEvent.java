// Stand-in for Bukkit's AsyncPlayerChatEvent.
package org.bukkit.event.player;

public record AsyncPlayerChatEvent(String message) {
    public String getMessage() { return message; }
}
