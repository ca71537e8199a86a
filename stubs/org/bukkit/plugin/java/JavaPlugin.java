// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    public Path configFile;
    private ConfigurationSection config;
    private final Map<String, Command> commands = new HashMap<>();

    public abstract void onEnable();

    public void saveDefaultConfig() {
        try {
            Files.createDirectories(configFile.getParent());
            if (Files.notExists(configFile)) Files.copy(getClass().getResourceAsStream("/config.yml"), configFile);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public void reloadConfig() {
        try {
            // Loads only the file; Bukkit also takes defaults from the bundled config.yml.
            config = new ConfigurationSection(new Yaml().load(Files.readString(configFile)));
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public ConfigurationSection getConfig() { return config; }
    public Bukkit getServer() { return new Bukkit(); }
    /**
     * Creates any name; Bukkit returns null for undeclared commands.
     */
    public Command getCommand(String name) { return commands.computeIfAbsent(name, n -> new Command()); }
}
