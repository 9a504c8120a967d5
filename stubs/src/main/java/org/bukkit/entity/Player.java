// Stand-in for the Bukkit server API, which no registry here serves: only what PlayerPoints uses.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	String getName();

	/** Says the line in chat; a line starting with "/" runs as the player's command. */
	void chat(String message);
}
