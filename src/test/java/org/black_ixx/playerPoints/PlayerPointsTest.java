/*
 * Tests drive the PlayerPoints plugin end to end through a StandInServer rooted in a fresh
 * temporary folder. Each test starts a server for the player "Steve" with chosen permission nodes
 * and types command lines as that player. It then compares the replies, with colour codes removed,
 * against exact strings. Stored points are checked either through later replies or by reading the
 * config.yml the plugin saves. The TemporaryFolder rule gives every test its own empty folder, so
 * points carry over only when one test starts a second server on the same folder.
 */
package org.black_ixx.playerPoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.StandInServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PlayerPointsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Each call loads and enables a new plugin instance, which reads any config.yml an earlier
	 * server saved in the same folder; pointsSurviveARestart relies on that.
	 */
	private StandInServer start(String... permissions) throws Exception {
		return new StandInServer(folder.getRoot(), "Steve", permissions);
	}

	/** Types the lines as the player and gives the messages they bring, colour codes left out. */
	private static List<String> type(StandInServer server, String... lines) {
		// The server keeps every message since it started, so the list is cleared first to hold
		// only the replies to these lines.
		server.messages.clear();
		for (String line : lines) {
			server.chat(line);
		}
		List<String> said = new ArrayList<>();
		for (String message : server.messages) {
			said.add(message.replaceAll("\u00A7.", ""));
		}
		return said;
	}

	private String config() throws Exception {
		// The path assumes plugin.yml names the plugin PlayerPoints, since StandInServer builds
		// the data folder as plugins/ plus that name.
		return new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/PlayerPoints/config.yml").toPath()), "UTF-8");
	}

	@Test
	public void enableWritesTheHeaderAndDisableSaysSo() throws Exception {
		// The enable and disable lines go to standard output rather than to the player, so the
		// output is captured in a buffer; the finally block restores the real stream even if start
		// or stop throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			start().stop();
		} finally {
			System.setOut(out);
		}
		assertTrue(config().startsWith("# List of the points\n"));
		// %n matches the platform line separator that println writes.
		assertEquals(String.format("[PlayerPoints] v1.0 is now enabled%n[PlayerPoints] v1.0 is now disabled%n"), printed.toString());
	}

	@Test
	public void giveAddsUnderTheLowerCaseNameAndSaves() throws Exception {
		assertEquals(Arrays.asList("[PlayerPoints] Player alex has now 10 Points", "[PlayerPoints] Player alex has now 15 Points"),
				type(start("PlayerPoints.give"), "/points give alex 10", "/points give Alex 5"));
		// Names are stored in lower case, so "Alex" adds to the same entry: 10 + 5 = 15.
		assertTrue(config().endsWith("\nPoints:\n  alex: 15\n"));
	}

	@Test
	public void takeLowersAnEntryOrZero() throws Exception {
		// There is no floor at zero: alex goes 3 - 5 = -2, and bob, who has no entry, counts as 0
		// and ends at -5.
		assertEquals(Arrays.asList("[PlayerPoints] Player alex has now 3 Points", "[PlayerPoints] Player alex has now -2 Points",
				"[PlayerPoints] Player bob has now -5 Points"),
				type(start("PlayerPoints.give", "PlayerPoints.take"), "/points give alex 3", "/points take alex 5", "/points take bob 5"));
	}

	@Test
	public void lookAndMeAnswerInOneLineWithOrWithoutAnEntry() throws Exception {
		// The reply for a missing entry keeps its trailing space, and "look Steve" finds the entry
		// stored as steve.
		assertEquals(Arrays.asList("[PlayerPoints] Player alex has not any Points ", "[PlayerPoints] You have 0 Points",
				"[PlayerPoints] Player steve has now 7 Points", "[PlayerPoints] Player steve has 7 Points", "[PlayerPoints] You have 7 Points"),
				type(start("PlayerPoints.give", "PlayerPoints.look", "PlayerPoints.me"),
						"/points look alex", "/points me", "/points give steve 7", "/points look Steve", "/points me"));
	}

	@Test
	public void pointsSurviveARestart() throws Exception {
		StandInServer server = start("PlayerPoints.give");
		type(server, "/points give alex 4");
		// stop runs onDisable before a second server reads the same folder, and the saved 4 plus 1
		// gives 5.
		server.stop();
		assertEquals(Arrays.asList("[PlayerPoints] Player alex has now 5 Points"), type(start("PlayerPoints.give"), "/points give alex 1"));
	}

	@Test
	public void aliasForwardsToPoints() throws Exception {
		// The unprefixed last line comes from StandInServer, which sends the plugin.yml usage
		// whenever onCommand returns false.
		assertEquals(Arrays.asList("[PlayerPoints] Player alex has not any Points ", "[PlayerPoints] /points <me/give/take/look>",
				"/points <me/give/take/look>"), type(start("PlayerPoints.look"), "/p look alex", "/p a b c d"));
	}

	@Test
	public void errorsAnswerWithTheUsageOrARefusal() throws Exception {
		assertEquals(Arrays.asList("[PlayerPoints] ten is not an integer", "[PlayerPoints] /points give <name> <points>",
				"[PlayerPoints] You dont have Permissions for that", "[PlayerPoints] /points <me/give/take/look>",
				"/points <me/give/take/look>", "/points <me/give/take/look>"),
				type(start("PlayerPoints.give"), "/points give alex ten", "/points give alex", "/points take alex 1", "/points", "/points foo"));
		final List<String> said = new ArrayList<>();
		// The console sender is not a Player and holds every permission, so the refusal can only
		// come from the sender's type.
		CommandSender console = new CommandSender() {
			public void sendMessage(String message) {
				said.add(message.replaceAll("\u00A7.", ""));
			}

			public boolean hasPermission(String node) {
				return true;
			}
		};
		// The call goes straight to onCommand on a plugin that was never enabled, and it must
		// return true, or no usage line would follow the refusal.
		assertTrue(new PlayerPoints().onCommand(console, new Command("points"), "points", new String[] {"give", "alex", "1"}));
		assertEquals(Arrays.asList("[PlayerPoints] Only players can use that"), said);
	}
}
