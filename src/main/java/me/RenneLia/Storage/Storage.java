/*
 * Bukkit plugin that appends timestamped player text to storage.txt in its data folder, and
 * answers three commands: store, store-reload and storage. onEnable may write the default config
 * and, when config.enableDebug is true, logs an init line through logToFile. onCommand routes by
 * command name, checks permissions and reports back to the sender. logToFile is the single place
 * that touches storage.txt and is used both at startup and by /store.
 */
package me.RenneLia.Storage;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Storage extends JavaPlugin {
    public void onEnable() {
        getLogger().info("Storage Enabled Successfully!");
        getLogger().info("Loading Files...");
        // saveDefaultConfig runs only when store.txt is absent. The debug check below reads the
        // config either way, and a missing key reads as false, which skips the init line.
        File file = new File(getDataFolder(), "store.txt");
        if (!file.exists()) {
            getLogger().info("Store.txt exists, skipping.");
            getLogger().info("Loading Configuration");
            this.saveDefaultConfig();
            getLogger().info("Done.");            
        }
                if (getConfig().getBoolean("config.enableDebug")) {
                        logToFile("# *** Storage Plugin Initialized [v1.00--r5--CraftBukkit1.0RB] ***");
                }
    }
    public void onDisable() {
        getLogger().info("Disabling Storage, Goodbye!");
    }
        public boolean logToFile(String message) {
                try {
                        File dataFolder = getDataFolder();
                        if(!dataFolder.exists())
                        dataFolder.mkdir();
                        File saveTo = new File(getDataFolder(), "storage.txt");
                        if (!saveTo.exists()) {
                            saveTo.createNewFile();
                        } 
                        // Append mode (true) keeps earlier entries. Each call writes one line and
                        // closes the writer, so nothing stays buffered between calls. An
                        // IOException is printed and turned into a false return instead of being
                        // thrown.
                        FileWriter fw = new FileWriter(saveTo, true);
                     PrintWriter pw = new PrintWriter(fw);
                     pw.println(message);
                     pw.flush();
                     pw.close();
                     return true;
           } catch (IOException e) {
              e.printStackTrace();
              return false;
              }
    }
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The Date is taken once, so the timestamp written to the file and the one echoed back to
        // the sender always match.
        Date now = new Date();
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        if(cmd.getName().equalsIgnoreCase("store")) {
            if(!sender.hasPermission("storage.savetofile")) {
                sender.sendMessage(ChatColor.RED + "[Storage] You do not have the required permissions to do this!");
            }
            if(sender.hasPermission("storage.savetofile")) {
                // Exactly one argument is required, so text containing spaces, which arrives as
                // several args, gets the syntax error. For example, /store hello from sender X
                // stores "[dd-MM-yyyy HH:mm:ss] X: hello".
                if(args.length != 1) {
                    sender.sendMessage(ChatColor.RED + "[Storage] Syntax Error! Usage: /Store [Text]");
                }
                if (args.length == 1) {
                    sender.sendMessage("[Storage] Storing Text To File...");
                    if (logToFile("[" + format.format(now) + "] " + sender.getName() + ": " + args[0])) {
                        sender.sendMessage(ChatColor.BLUE + "[Storage] " + ChatColor.AQUA + "Saved the following: " + ChatColor.WHITE + "[" + format.format(now) + "] " +  sender.getName() + ": " + args[0]);
                        sender.sendMessage("[Storage] Successfully saved your text to the file. Find it at /plugins/Storage/storage.txt.");
                    } else {
                        sender.sendMessage(ChatColor.RED + "[Storage] Could not save your text to the file.");
                    }
                }
            }
        }
        if(cmd.getName().equalsIgnoreCase("store-reload")) {
            if(!sender.hasPermission("storage.reloadconfig")) {
                sender.sendMessage(ChatColor.RED + "[Storage] You do not have the required permissions to do this!");
            }
            if(sender.hasPermission("storage.reloadconfig")) {
                sender.sendMessage(ChatColor.AQUA + "[Storage] Now Reloading... :)");
                // This rereads the config from disk, but config.enableDebug is only consulted in
                // onEnable, so a changed value takes effect at the next enable.
                reloadConfig();
                sender.sendMessage(ChatColor.AQUA + "[Storage] Successfully Reloaded the Config.");
            }
        }
        if(cmd.getName().equalsIgnoreCase("storage")) {
            sender.sendMessage(ChatColor.BLUE + "[Storage] " + ChatColor.AQUA + "Version 1.0 r5 by ExampleAuthor");
            sender.sendMessage(ChatColor.BLUE + "[Storage] " + ChatColor.AQUA + "Commands: /Storage, /Store [Text], /Store-Reload");
        }
 
        // Always true, so Bukkit never prints the command's usage text, even for denied
        // permissions or wrong argument counts.
        return true;
    }
}
