/*
 * Runs the plugin through the test server: each test feeds typed lines on standard input, calls
 * Server.main on a temporary folder and compares all printed output. Chat prints as "[name]
 * message" and flight grants as "may fly", so the expected strings fix both the plugin's replies
 * and their order.
 */
package com.IxleVio.FV;

import static org.junit.Assert.assertEquals;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;
import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public class FlyingVipsTest {

	/**
	 * TRIAL joins Ann with only vip.flytrial and asks to fly; FLIES is the output of a granted
	 * flight.
	 */
	static final String TRIAL = "join Ann world vip.flytrial\nAnn /fly\n", FLIES = "[Ann] You can now Fly!\nAnn may fly\n",
			OVER = "Please Donate for Vip, and get flying with no limits!";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	// what the stand-in server prints for these lines, without colour codes
	String run(String lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		System.setOut(new PrintStream(out));
		Server.main(new String[] {folder.getRoot().getPath()});
		// Each § and the character after it is dropped, so "§aYou" becomes "You".
		return out.toString().replaceAll("\u00a7.", "");
	}

	@Test
	public void startWritesDefaultsOnceAndGoesByTheConfig() throws Exception {
		run("");
		File config = new File(folder.getRoot(), "plugins/FlyingVips/config.yml");
		assertEquals(Map.of("Trial-Flight-Time", 240, "Trial-Flight-CoolDown", 480, "Enabled-Worlds", "world,world_nether",
				"Trial-Time-Over-Message", OVER), new Yaml().load(new FileReader(config)));
		Files.writeString(config.toPath(), "Trial-Flight-Time: 4\nTrial-Flight-CoolDown: 6\nEnabled-Worlds: sky\nTrial-Time-Over-Message: Bye");
		// Flight of 4 seconds and then a cooldown of 6 both end within wait 10, so the last /fly
		// succeeds.
		assertEquals(FLIES + "Ann may not fly\n[Ann] Bye\n" + FLIES, run("join Ann sky vip.flytrial\nAnn /fly\nwait 10\nAnn /fly"));
	}

	@Test
	public void vipsAndOpsFlyWithoutLimit() throws Exception {
		assertEquals("[Vip] You can now Fly!\nVip may fly\n[Op] You can now Fly!\nOp may fly\n",
				run("join Vip world vip.fly\njoin Op world_nether op\nVip /fly\nOp /fly\nwait 999"));
	}

	@Test
	public void trialEndsThenCoolsDown() throws Exception {
		// A repeated /fly reports the full 240 seconds because no time has passed; right after the
		// trial ends, /fly reports the full 480 seconds of cooldown.
		assertEquals(FLIES + "[Ann] You are still have flight for 240 seconds!\nAnn may not fly\n[Ann] " + OVER
				+ "\n[Ann] You are still on cooldown for 480 seconds!\n" + FLIES,
				run(TRIAL + "Ann /fly\nwait 240\nAnn /fly\nwait 480\nAnn /fly"));
	}

	@Test
	public void flyIsRefusedOutsideEnabledWorldsAndWithoutPermission() throws Exception {
		// Bob has no permissions, so his /fly prints nothing at all.
		assertEquals("[Ann] The world you are in does not allow flying capabilities!\n",
				run("join Ann end vip.fly\njoin Bob world\nAnn /fly\nBob /fly"));
	}

	@Test
	public void quittingForfeitsTheTrial() throws Exception {
		assertEquals(FLIES + "[Ann] You are still on cooldown for 480 seconds!\n", run(TRIAL + "quit Ann\n" + TRIAL));
	}

	@Test
	public void worldChangeGroundsAndGivesFlightBack() throws Exception {
		assertEquals(FLIES + "Ann may not fly\n[Ann] The world you joined does not allow flying!\nAnn may not fly\nAnn may fly\n",
				run(TRIAL + "world Ann end\nworld Ann world_nether"));
	}
}
