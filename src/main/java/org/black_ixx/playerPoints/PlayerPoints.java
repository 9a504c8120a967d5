/*
 * Keeps an integer point balance per player name in the plugin's config under the path
 * "Points.<lowercased name>", and lets players change or read it with /points give, take, look and
 * me. Each subcommand is gated by its own PlayerPoints.<subcommand> permission and checks its
 * exact argument count before touching the config. Give and take save the config right after every
 * change, so the file on disk always holds the latest balances. /p rebuilds its arguments into a
 * /points command and replays it as the player.
 */
package org.black_ixx.playerPoints;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PlayerPoints extends JavaPlugin {
	
	
	
	
	
	
	
	public void onDisable() {
	        System.out.println("[PlayerPoints] v1.0 is now disabled");
	}

	/**
	 * copyDefaults(true) lets saveConfig write default values along with the header, so the config
	 * file exists on disk from startup.
	 */
	public void onEnable() {
	        FileConfiguration config = this.getConfig();
	        config.options().header("List of the points");
	        config.options().copyDefaults(true);
	        saveConfig();
	        System.out.println("[PlayerPoints] v1.0 is now enabled");
	}

	
	
	
	
	
	
	/**
	 * Returning true tells Bukkit the command was handled, so it prints no usage text of its own.
	 */
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		// Every answer goes to the player, so the console and command blocks are refused.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.GRAY + "[PlayerPoints] " + ChatColor.RED + "Only players can use that");
			return true;
		}
		Player p = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("points")) {
			if(args.length > 0){
				if (args[0].equalsIgnoreCase("give")) {
					if (sender.hasPermission("PlayerPoints.give")){
						if (args.length == 3){
							// Lowercasing makes "Steve" and "steve" share one entry. The target
							// can be any string and does not have to be online or to have joined.
							String name = args[1].toLowerCase();
							String anzahl = args[2];
							String namePath = "Points." + name;
							// A null string means the name has no entry yet, which is handled in
							// the else branch below.
							if(this.getConfig().getString(namePath) != null){
								int altAnzahl = this.getConfig().getInt(namePath);
							
								try {
									int intanzahl = Integer.parseInt(anzahl);
									// A negative amount is accepted and lowers the balance, e.g.
									// stored 5, give -3 gives 2. The sum is plain int arithmetic,
									// so it wraps past Integer.MAX_VALUE.
									int neuAnzahl = intanzahl + altAnzahl;
									this.getConfig().set(namePath, neuAnzahl);
									this.saveConfig();
									p.sendMessage(ChatColor.GRAY + "[PlayerPoints] " + ChatColor.BLUE + "Player " + ChatColor.GREEN + name + ChatColor.BLUE + " has now " + ChatColor.GREEN + neuAnzahl + ChatColor.BLUE + " Points");
								} catch (NumberFormatException notnumber) {
									p.sendMessage(ChatColor.GRAY + "[PlayerPoints] " + ChatColor.GREEN + anzahl + ChatColor.BLUE + " is not an integer");
									return true;
								}
								
								
							} else {
									// With no entry, the given amount becomes the balance, the
									// same as adding it to 0.
									try {
										int intanzahl = Integer.parseInt(anzahl);
										this.getConfig().set(namePath, intanzahl);
										this.saveConfig();
										p.sendMessage(ChatColor.GRAY + "[PlayerPoints] " + ChatColor.BLUE + "Player " + ChatColor.GREEN + name + ChatColor.BLUE + " has now " + ChatColor.GREEN + intanzahl + ChatColor.BLUE + " Points");
									} catch (NumberFormatException notnumber) {
										p.sendMessage(ChatColor.GRAY + "[PlayerPoints] " + ChatColor.GREEN + anzahl + ChatColor.BLUE + " is not an integer");
										return true;
									}
								
							}
						} else {
							p.sendMessage(ChatColor.GRAY + "[PlayerPoints] " + ChatColor.BLUE + "/points give <name> <points>");
						}
					} else {
						p.sendMessage(ChatColor.GRAY + "[PlayerPoints] " + ChatColor.RED + "You dont have Permissions for that");
					}
				return true;	
				}
				if (args[0].equalsIgnoreCase("take")) {
					if (sender.hasPermission("PlayerPoints.take")){
						if (args.length == 3){
							String name = args[1].toLowerCase();
							String anzahl = args[2];
							String namePath = "Points." + name;
							if(this.getConfig().getString(namePath) != null){
								int altAnzahl = this.getConfig().getInt(namePath);
							
								try {
									int intanzahl = Integer.parseInt(anzahl);
									// There is no lower bound, so the balance can go negative. For
									// example, stored 10, take 4 gives 6, and stored 2, take 5
									// gives -3.
									int neuAnzahl = altAnzahl - intanzahl;
									this.getConfig().set(namePath, neuAnzahl);
									this.saveConfig();
									p.sendMessage(ChatColor.GRAY + "[PlayerPoints] " + ChatColor.BLUE + "Player " + ChatColor.GREEN + name + ChatColor.BLUE + " has now " + ChatColor.GREEN + neuAnzahl + ChatColor.BLUE + " Points");
								} catch (NumberFormatException notnumber) {
									p.sendMessage(ChatColor.GRAY + "[PlayerPoints] " + ChatColor.GREEN + anzahl + ChatColor.BLUE + " is not an integer");
									return true;
								}
								
								
							} else {
									try {
										// With no entry, the result is 0 minus the amount, e.g.
										// take 5 stores -5.
										int intanzahl = 0 - Integer.parseInt(anzahl);
										this.getConfig().set(namePath, intanzahl);
										this.saveConfig();
										p.sendMessage(ChatColor.GRAY + "[PlayerPoints] " + ChatColor.BLUE + "Player " + ChatColor.GREEN + name + ChatColor.BLUE + " has now " + ChatColor.GREEN + intanzahl + ChatColor.BLUE + " Points");
									} catch (NumberFormatException notnumber) {
										p.sendMessage(ChatColor.GRAY + "[PlayerPoints] " + ChatColor.GREEN + anzahl + ChatColor.BLUE + " is not an integer");
										return true;
									}
								
							}
						} else {
							p.sendMessage(ChatColor.GRAY + "[PlayerPoints] " + ChatColor.BLUE + "/points take <name> <points>");
						}
					} else {
						p.sendMessage(ChatColor.GRAY + "[PlayerPoints] " + ChatColor.RED + "You dont have Permissions for that");
					}
				return true;	
				}
				if (args[0].equalsIgnoreCase("look")){
					if(sender.hasPermission("PlayerPoints.look")){
						if(args.length == 2){
							String name = args[1].toLowerCase();
							String namePath = "Points." + name;
							if(this.getConfig().getString(namePath) != null){
								// Prints the stored value as a string, exactly as it sits in the
								// config.
								p.sendMessage(ChatColor.GRAY + "[PlayerPoints] " + ChatColor.BLUE + "Player " + ChatColor.GREEN + name + ChatColor.BLUE + " has " + ChatColor.GREEN + this.getConfig().getString(namePath) + ChatColor.BLUE + " Points");
							} else {
								p.sendMessage(ChatColor.GRAY + "[PlayerPoints] " + ChatColor.BLUE + "Player " + ChatColor.GREEN + name + ChatColor.BLUE + " has not any Points ");
							}
						} else {
							p.sendMessage(ChatColor.GRAY + "[PlayerPoints] " + ChatColor.BLUE + "/points look <name>");
						}
					} else {
						p.sendMessage(ChatColor.GRAY + "[PlayerPoints] " + ChatColor.RED + "You dont have Permissions for that");
					}
				return true;
				}
				if (args[0].equalsIgnoreCase("me")){
					if(sender.hasPermission("PlayerPoints.me")){
						if(args.length == 1){
							String name = p.getName();
							name = name.toLowerCase();
							String namePath = "Points." + name;
							if(this.getConfig().getString(namePath) != null){
								p.sendMessage(ChatColor.GRAY + "[PlayerPoints] " + ChatColor.BLUE + "You have " + ChatColor.GREEN + this.getConfig().getString(namePath) + ChatColor.BLUE + " Points");
							} else {
								// A player without an entry is shown 0, and nothing is written to
								// the config.
								p.sendMessage(ChatColor.GRAY + "[PlayerPoints] " + ChatColor.BLUE + "You have 0 Points");
							}
						} else {
							p.sendMessage(ChatColor.GRAY + "[PlayerPoints] " + ChatColor.BLUE + "/points me");
						}
					} else {
						p.sendMessage(ChatColor.GRAY + "[PlayerPoints] " + ChatColor.RED + "You dont have Permissions for that");
					}
				return true;
				}
			} else {
				// After this usage line, control falls through to the final return false.
				p.sendMessage(ChatColor.GRAY + "[PlayerPoints] " + ChatColor.BLUE + "/points <me/give/take/look>");
			}

		}
		// Short alias: forwards up to three arguments to /points
		if (cmd.getName().equalsIgnoreCase("p")) {
			if(args.length == 0){
				// chat with a leading slash runs the text as a command from this player, so the
				// /points permission checks apply to them as usual.
				p.chat("/points");
			}
			if(args.length == 1){
				String a1 = args[0];
				p.chat("/points " + a1);
			}
			if(args.length == 2){
				String a1 = args[0];
				String a2 = args[1];
				// The argument count is not checked here. For example, /p give bob becomes /points
				// give bob, which fails the three-argument check and shows the give usage.
				p.chat("/points " + a1 + " " + a2);
			}
			if(args.length == 3){
				String a1 = args[0];
				String a2 = args[1];
				String a3 = args[2];
				p.chat("/points " + a1 + " " + a2 + " " + a3);
			}
			if(args.length > 3){
				// More than three arguments collapse to bare /points, which only prints the
				// general usage.
				p.chat("/points");
			}
			// /p always reports success, because any error text comes from the replayed /points
			// command.
			return true;
		}
		
		// Bare /points and an unknown subcommand end here, and false makes Bukkit show the
		// command's usage.
		return false;
	}

}
