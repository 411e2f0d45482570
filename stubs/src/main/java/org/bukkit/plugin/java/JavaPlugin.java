// Stands in for the Bukkit API: the base class of a plug-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private String name;
    private FileConfiguration config;

    void setName(String name) {
        this.name = name;
    }

    public Logger getLogger() {
        return Logger.getLogger(name);
    }

    public File getDataFolder() {
        return new File("plugins", name);
    }

    public void saveDefaultConfig() {
        File file = new File(getDataFolder(), "config.yml");
        if (!file.exists()) {
            getDataFolder().mkdirs();
            try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                getLogger().severe("Could not save config.yml: " + e);
            }
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        config = new FileConfiguration(new File(getDataFolder(), "config.yml"));
    }

    /**
     * This is abstract here, so every plug-in must implement it. In Bukkit, onEnable and onDisable
     * are empty methods that a plug-in need not override.
     */
    public abstract void onEnable();

    public abstract void onDisable();

    public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
