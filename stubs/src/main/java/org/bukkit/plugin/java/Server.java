// Stands in for a Minecraft server: runs the plug-in of plugin.yml for one sender, the console or a player.
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {
    private final String name;
    private final List<String> permissions;

    private Server(String name, List<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public void sendMessage(String message) {
        System.out.println(message);
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public static void main(String[] args) throws Exception {
        Map<?, ?> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        Map<?, ?> commands = (Map<?, ?>) description.get("commands");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.setName((String) description.get("name"));
        plugin.onEnable();
        Server sender = new Server(args[0], Arrays.asList(args).subList(1, args.length));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.replaceFirst("^/", "").split(" ");
            String label = words[0].toLowerCase();
            if (!commands.containsKey(label)) {
                sender.sendMessage("Unknown command.");
            } else {
                // The boolean from onCommand is dropped. A Bukkit server shows the command's usage
                // from plugin.yml when it is false.
                plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 1, words.length));
            }
        }
        plugin.onDisable();
    }
}
