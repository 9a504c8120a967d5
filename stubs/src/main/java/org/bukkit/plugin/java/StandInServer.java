// Stand-in for the Bukkit server, which no registry here serves: it loads the plugin that
// plugin.yml names and runs the lines one player types, printing and keeping each message.
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
	/** Every message the player got, in order. */
	public final List<String> messages = new ArrayList<>();
	private final Map<String, Map<String, String>> commands;
	private final JavaPlugin plugin;
	private final Player player;

	@SuppressWarnings("unchecked")
	public StandInServer(File folder, final String name, String... permissions) throws Exception {
		Map<String, Object> description;
		try (InputStream in = StandInServer.class.getResourceAsStream("/plugin.yml")) {
			description = new Yaml().load(in);
		}
		commands = (Map<String, Map<String, String>>) description.get("commands");
		final Set<String> held = new HashSet<>(Arrays.asList(permissions));
		player = new Player() {
			public String getName() {
				return name;
			}

			public void chat(String line) {
				StandInServer.this.chat(line);
			}

			public void sendMessage(String message) {
				System.out.println(message);
				messages.add(message);
			}

			public boolean hasPermission(String node) {
				return held.contains(node);
			}
		};
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File(folder, "plugins/" + description.get("name"));
		plugin.onEnable();
	}

	/** Runs a line the player typed: a command when it starts with "/", else chat. */
	public void chat(String line) {
		if (!line.startsWith("/")) {
			player.sendMessage("<" + player.getName() + "> " + line);
			return;
		}
		String[] words = line.substring(1).split(" ");
		String label = words[0];
		// Only the keys under commands in plugin.yml are looked up; Bukkit also resolves each
		// command's aliases, which this stub never reads.
		Map<String, String> command = commands.get(label);
		if (command == null) {
			player.sendMessage("Unknown command");
		} else if (!plugin.onCommand(player, new Command(label), label, Arrays.copyOfRange(words, 1, words.length))) {
			player.sendMessage(command.get("usage").replace("<command>", label));
		}
	}

	public void stop() {
		plugin.onDisable();
	}

	/** Arguments: the player's name, then the permission nodes the player holds. */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."), args[0], Arrays.copyOfRange(args, 1, args.length));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.chat(line);
		}
		server.stop();
	}
}
