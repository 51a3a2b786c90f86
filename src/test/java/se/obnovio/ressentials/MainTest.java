/*
 * JUnit 5 tests that drive the plug-in end to end through StandInServer. The run method feeds the
 * server text lines (joins, player or console commands, world changes) and returns each printed
 * line as "[receiver] message". Expected messages are built from the loaded lang.yml through lang,
 * so the tests follow its wording rather than fixed text. State is checked through the server's
 * status line or by reading back the YAML files the plug-in wrote under the per-test folder.
 */
package se.obnovio.ressentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Each test starts the plug-in through Main.onEnable in the stand-in server, in its own folder, and
 * types lines as players and the console.
 */
class MainTest {

    /**
     * JUnit makes a fresh temporary directory for each test method, so every test starts with no
     * data files.
     */
    @TempDir
    File dir;

    /**
     * Collects everything the server prints; run resets it, so each call returns only its own
     * batch.
     */
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private StandInServer server;

    @BeforeEach
    void start() throws Exception {
        // The stream writes UTF-8 and run decodes UTF-8, which keeps the section sign of colour
        // codes intact in the compared strings.
        server = new StandInServer(dir, new PrintStream(console, true, StandardCharsets.UTF_8));
        server.load(getClass().getClassLoader());
    }

    /** Types the lines and returns what they printed, a line each. */
    private List<String> run(String... lines) {
        // Without this reset, lines from joins or earlier batches would appear in the returned
        // list.
        console.reset();
        for (String line : lines) {
            server.handle(line);
        }
        // Output is split on line breaks, so a message holding a newline counts as several lines,
        // and a batch that prints nothing gives an empty list.
        return console.toString(StandardCharsets.UTF_8).lines().toList();
    }

    /**
     * The key is read from the lang held by SettingsManager at call time, with & codes translated,
     * so the expectation matches whatever text the plug-in has loaded.
     */
    private static String lang(String key) {
        return ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getLang().getString(key));
    }

    /**
     * Each expected line only has to appear somewhere, in any order and among other lines; tests
     * needing exact output use assertEquals instead.
     */
    private static void assertSays(List<String> out, String... expected) {
        for (String line : expected) {
            assertTrue(out.contains(line), () -> "no line \"" + line + "\" in " + out);
        }
    }

    /**
     * Returns the first line printed by the status command; tests match substrings of it such as
     * "flight true". If nothing is printed, get(0) throws.
     */
    private String status(String name) {
        return run("status " + name).get(0);
    }

    private File dataFile(String name) {
        return new File(dir, "plugins/rEssentials/" + name);
    }

    private FileConfiguration playerData(String name) {
        return YamlConfiguration.loadConfiguration(playerFile(name));
    }

    /**
     * The file is named by the player's UUID, so the name must belong to a player the server can
     * find through Bukkit.getPlayer.
     */
    private File playerFile(String name) {
        return dataFile("PlayerData/" + Bukkit.getPlayer(name).getUniqueId() + ".yml");
    }

    @Test
    void startWritesTheDataFilesAndGivesEveryCommandAnExecutor() {
        // Enabling alone must create all four files. The default startMoney of 100 is what the
        // balance test builds on: Bob's 100 + 50 = 150.
        for (String name : new String[] {"config.yml", "lang.yml", "warps.yml", "homes.yml"}) {
            assertTrue(dataFile(name).isFile(), name);
        }
        assertEquals(100, YamlConfiguration.loadConfiguration(dataFile("config.yml")).getInt("startMoney"));
        // An unset executor would make PluginCommand.execute throw IllegalStateException, so every
        // command in the description is checked.
        for (String command : Main.plugin.getDescription().getCommands().keySet()) {
            assertNotNull(server.getPluginCommand(command).getExecutor(), command);
        }
    }

    @Test
    void loginWritesThePlayerFileAndEveryJoinCountsAndStoresAChangedName() throws Exception {
        run("join Alice");
        FileConfiguration data = playerData("Alice");
        assertEquals(100, data.getInt("currency.balance"));
        assertEquals(1, data.getInt("stats.totalLogins"));
        // firstJoin is expected in the form yyyy-MM-dd HH:mm:ss.
        assertTrue(data.getString("stats.firstJoin").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("Alice", data.getString("stats.lastName"));
        String firstJoin = data.getString("stats.firstJoin");
        // lastName is changed on disk so the next join can be shown to rewrite it from the
        // player's name. Meanwhile firstJoin must stay as first written and totalLogins must rise
        // from 1 to 2.
        data.set("stats.lastName", "OldName");
        data.save(playerFile("Alice"));

        run("quit Alice", "join Alice");
        data = playerData("Alice");
        assertEquals(2, data.getInt("stats.totalLogins"));
        assertEquals("Alice", data.getString("stats.lastName"));
        assertEquals(firstJoin, data.getString("stats.firstJoin"));
    }

    @Test
    void joinAndLeaveMessagesComeFromLang() {
        // Bob's join line is checked through the console's copy. The quit line is checked on
        // Alice, the one player left online.
        assertSays(run("join Alice", "join Bob"), "[console] " + lang("join-message").replace("%player%", "Bob"));
        assertSays(run("quit Bob"), "[Alice] " + lang("leave-message").replace("%player%", "Bob"));
    }

    @Test
    void flyToggles() {
        run("join Alice op");
        assertSays(run("Alice /fly"), "[Alice] " + lang("fly-enabled"));
        assertTrue(status("Alice").contains("flight true"));
        assertSays(run("Alice /fly"), "[Alice] " + lang("fly-disabled"));
        assertTrue(status("Alice").contains("flight false"));
    }

    @Test
    void vanishHidesFromEveryOnePlayerUntilTypedAgain() {
        // Bob and Carl have no op yet are still listed, so the hiding reaches every online player,
        // not only those with some permission.
        run("join Alice op", "join Bob", "join Carl");
        assertSays(run("Alice /v"), "[Alice] " + lang("vanish-on"));
        assertTrue(status("Alice").contains("hidden from [Bob Carl]"));
        assertSays(run("Alice /v"), "[Alice] " + lang("vanish-off"));
        assertTrue(status("Alice").contains("hidden from []"));
    }

    @Test
    void healAndFeedRestoreHealthAndHunger() {
        // Hurt by 7 and hunger by 5 from full gives 13.0 and 15, so reaching 20.0 and 20 shows
        // that both commands acted.
        run("join Alice op", "hurt Alice 7", "hunger Alice 5");
        assertTrue(status("Alice").contains("health 13.0, food 15"));
        assertSays(run("Alice /heal", "Alice /feed"), "[Alice] " + lang("healed"), "[Alice] " + lang("fed"));
        assertTrue(status("Alice").contains("health 20.0, food 20"));
    }

    @Test
    void motdShowsTheConfiguredMessage() {
        assertSays(run("/motd"), "[console] " + ChatColor.translateAlternateColorCodes('&',
                SettingsManager.getInstance().getConfig().getString("motd")));
    }

    @Test
    void dayAndNightSetTheSendersWorldTime() {
        run("join Alice op");
        assertSays(run("Alice /night"), "[Alice] " + lang("time-set").replace("%time%", lang("night")));
        // The trailing comma after 1000 keeps a time of 10000 from matching.
        assertTrue(status("Alice").contains("time 14000"));
        assertSays(run("Alice /day"), "[Alice] " + lang("time-set").replace("%time%", lang("day")));
        assertTrue(status("Alice").contains("time 1000,"));
    }

    @Test
    void skullGivesTheNamedPlayersHead() {
        run("join Alice op");
        assertSays(run("Alice /skull Bob"), "[Alice] " + lang("skull-given").replace("%player%", "Bob"));
        // The head records the typed name as owner, shown in status as PLAYER_HEAD(Bob).
        assertTrue(status("Alice").contains("inventory [PLAYER_HEAD(Bob)]"));
    }

    @Test
    void clearInventoryEmptiesIt() {
        run("join Alice op", "give Alice stone", "give Alice diamond_sword");
        assertSays(run("Alice /clearinv"), "[Alice] " + lang("inv-cleared"));
        assertTrue(status("Alice").contains("inventory []"));
    }

    @Test
    void afkAnnouncesAwayAndBackWithoutUsage() {
        run("join Alice op", "join Bob");
        List<String> out = run("Alice /afk");
        // The whole output is compared, which shows that no usage line follows: one announcement
        // each to Alice, Bob and the console, in that order.
        assertEquals(List.of("[Alice] " + lang("now-afk").replace("%player%", "Alice"),
                "[Bob] " + lang("now-afk").replace("%player%", "Alice"),
                "[console] " + lang("now-afk").replace("%player%", "Alice")), out);
        assertSays(run("Alice /afk"), "[Bob] " + lang("not-afk").replace("%player%", "Alice"));
    }

    @Test
    void broadcastReachesEveryoneWithColourCodes() {
        run("join Alice op", "join Bob");
        // The double space typed between the words comes out as one, and &a becomes the
        // section-sign code right after the prefix.
        assertSays(run("Alice /broadcast &aHello  there"), "[Bob] " + lang("broadcast-prefix") + "\u00A7aHello there",
                "[console] " + lang("broadcast-prefix") + "\u00A7aHello there");
    }

    @Test
    void msgReachesSenderAndTarget() {
        run("join Alice op", "join Bob");
        List<String> out = run("Alice /msg Bob hi Bob");
        assertEquals(2, out.size());
        // Bob's copy comes first and ends "hi Bob " with a trailing space.
        assertTrue(out.get(0).startsWith("[Bob] " + lang("msg-prefix")) && out.get(0).endsWith("hi Bob "), out::toString);
        // substring(5) drops "[Bob]" and substring(7) drops "[Alice]", so both receivers must get
        // the same text after their tag.
        assertEquals(out.get(0).substring(5), out.get(1).substring(7));
    }

    @Test
    void spawnGoesBackToTheSetSpot() {
        run("join Alice op");
        assertSays(run("Alice /spawn"), "[Alice] " + lang("no-spawn-set"));
        assertSays(run("tp Alice world 10.5 70 -3.2 45.7 10", "Alice /setspawn"), "[Alice] " + lang("spawn-set"));
        assertSays(run("tp Alice nether 0 0 0 0 0", "Alice /spawn"), "[Alice] " + lang("teleporting"));
        // The expected spot is the floor of each coordinate typed at setspawn: 10.5 gives 10.0 and
        // -3.2 gives -4.0. Yaw 45.7 is expected as 45.0.
        assertTrue(status("Alice").contains("world world, at 10.0 70.0 -4.0, yaw 45.0, pitch 10.0"));
    }

    @Test
    void gameModeCommandsSetOwnOrNamedPlayersMode() {
        run("join Alice op", "join Bob");
        String[][] modes = {{"gmc", "CREATIVE"}, {"gmsp", "SPECTATOR"}, {"gma", "ADVENTURE"}, {"gms", "SURVIVAL"}};
        for (String[] mode : modes) {
            // Bob gets only the matching .others permission before setting Alice's mode. Then
            // Alice, as op, sets her own mode, and the console sets Bob's. The ", MODE," pattern
            // matches the mode field exactly.
            run("perm Bob ressentials.gamemode." + mode[1].toLowerCase() + ".others", "Bob /" + mode[0] + " Alice");
            assertTrue(status("Alice").contains(", " + mode[1] + ","), mode[0]);
            assertSays(run("Alice /" + mode[0]), "[Alice] " + lang("gamemode-set").replace("%gamemode%", mode[1]));
            assertTrue(status("Alice").contains(", " + mode[1] + ","), mode[0]);
            assertSays(run("/" + mode[0] + " Bob"), "[Bob] " + lang("gamemode-set").replace("%gamemode%", mode[1]));
            assertTrue(status("Bob").contains(", " + mode[1] + ","), mode[0]);
        }
    }

    @Test
    void clearChatBlanksPlayersWithoutThePermission() {
        run("join Alice op", "join Bob");
        List<String> out = run("Alice /clearchat");
        String notice = lang("chat-cleared").replace("%player%", "Alice");
        // Bob, without the permission, must get exactly 105 empty messages, printed as "[Bob] "
        // with nothing after. Alice, as op, gets none, and both players get the notice.
        assertEquals(105, out.stream().filter("[Bob] "::equals).count());
        assertFalse(out.contains("[Alice] "));
        assertSays(out, "[Alice] " + notice, "[Bob] " + notice);
    }

    @Test
    void weatherCommandsSetTheSendersWorld() {
        run("join Alice op");
        assertSays(run("Alice /rain"), "[Alice] " + lang("weather-set").replace("%weather%", lang("rain")).replace("%world%", "world"));
        assertTrue(status("Alice").contains("storm true, thunder false"));
        run("Alice /thunder");
        assertTrue(status("Alice").contains("storm true, thunder true"));
        run("Alice /sun");
        // Each command sets only its own flag: /sun clears storm, but thunder stays true from
        // /thunder.
        assertTrue(status("Alice").contains("storm false, thunder true"));
    }

    @Test
    void warpGoesToTheSetWarpAndOnlyReplaceMayOverwrite() {
        run("join Alice op", "join Bob", "perm Bob ressentials.warp.set", "perm Bob ressentials.warp");
        assertSays(run("Bob /warp shop"), "[Bob] " + lang("warp-doesnt-exist"));
        assertSays(run("tp Bob world 5 6 7 0 0", "Bob /setwarp Shop"), "[Bob] " + lang("warp-set"));
        // Bob has the set and use permissions but cannot overwrite. "shop" clashes with "Shop",
        // and "SHOP" later finds it, so warp names compare ignoring case.
        assertSays(run("tp Bob world 1 1 1 0 0", "Bob /setwarp shop"), "[Bob] " + lang("warp-already-exists"));
        run("tp Bob nether 0 0 0 0 0", "Bob /warp SHOP");
        assertTrue(status("Bob").contains("world world, at 5.0 6.0 7.0"));
        // Alice, as op, may overwrite the warp, which moves it to 9 9 9 for Bob as well.
        assertSays(run("tp Alice world 9 9 9 0 0", "Alice /setwarp shop"), "[Alice] " + lang("warp-set"));
        run("Bob /warp shop");
        assertTrue(status("Bob").contains("at 9.0 9.0 9.0"));
    }

    @Test
    void listWarpsNamesThemInOneLine() {
        run("join Alice op");
        assertSays(run("Alice /listwarps"), "[Alice] " + lang("warplist-prefix") + ChatColor.WHITE);
        run("Alice /setwarp shop", "Alice /setwarp mine");
        // With no warps the line ends right after the white code. With two, they are listed in the
        // order set, joined by ", " and closed with a full stop.
        assertSays(run("Alice /listwarps"), "[Alice] " + lang("warplist-prefix") + ChatColor.WHITE + "shop, mine.");
    }

    @Test
    void homeGoesBackToTheSetHome() {
        run("join Alice op");
        assertSays(run("Alice /home"), "[Alice] " + lang("home-not-found"));
        assertSays(run("tp Alice world 1 2 3 0 0", "Alice /sethome"), "[Alice] " + lang("home-set"));
        // A second sethome gives "home-replaced", and the expected spot floors 4.5 to 4.0 while
        // keeping yaw 90 and pitch 5.
        assertSays(run("tp Alice world 4.5 5 6 90 5", "Alice /sethome"), "[Alice] " + lang("home-replaced"));
        run("tp Alice nether 0 0 0 0 0", "Alice /home");
        assertTrue(status("Alice").contains("world world, at 4.0 5.0 6.0, yaw 90.0, pitch 5.0"));
    }

    @Test
    void balanceShowsOwnAndAnOnlinePlayersBalanceAsOtherCodeChangesIt() {
        run("join Alice op", "join Bob");
        SettingsManager settings = SettingsManager.getInstance();
        Player bob = Bukkit.getPlayer("Bob");
        // Balances are changed directly through SettingsManager to show that /balance reads
        // current values: Bob's 100 + 50 = 150, then 150 - 200 = -50, so a removal may go below
        // zero. setBalance puts Alice at exactly 7.
        settings.addBalance(bob, 50);
        assertSays(run("Alice /balance Bob"), "[Alice] " + lang("balance-message").replace("%player%", "Bob").replace("%balance%", "150"));
        settings.removeBalance(bob, 200);
        settings.setBalance(Bukkit.getPlayer("Alice"), 7);
        assertSays(run("Alice /balance", "Alice /balance Bob"),
                "[Alice] " + lang("balance-message").replace("%player%", "Alice").replace("%balance%", "7"),
                "[Alice] " + lang("balance-message").replace("%player%", "Bob").replace("%balance%", "-50"));
    }

    @Test
    void ressentialsShowsTheVersionAndReloadRereadsConfigAndLang() throws Exception {
        // The second line of the /ressentials output must end with the version in white bold,
        // section sign f then section sign l.
        assertTrue(run("/ressentials").get(1).endsWith("Version: \u00A7f\u00A7l1.0"));
        FileConfiguration lang = YamlConfiguration.loadConfiguration(dataFile("lang.yml"));
        lang.set("reload-message", "&bReloaded!");
        lang.save(dataFile("lang.yml"));
        FileConfiguration config = YamlConfiguration.loadConfiguration(dataFile("config.yml"));
        config.set("motd", "&dNew motd");
        config.save(dataFile("config.yml"));
        // Both files were edited on disk, so the exact two lines show that reload rereads lang.yml
        // and config.yml before /motd runs.
        assertEquals(List.of("[console] \u00A7bReloaded!", "[console] \u00A7dNew motd"), run("/ressentials reload", "/motd"));
    }

    @Test
    void refusedSendersGetNoPermOrOnlyPlayers() {
        // Alice has no op and only ressentials.balance, yet "balance Bob" is still refused, so
        // looking up another player needs a further permission.
        run("join Alice", "perm Alice ressentials.balance");
        String[] refused = {"fly", "v", "heal", "feed", "motd", "day", "night", "skull Bob", "clearinv", "afk",
            "broadcast hi", "msg Bob hi", "setspawn", "spawn", "gmc", "gms", "gmsp", "gma", "gmc Alice", "gms Alice",
            "gmsp Alice", "gma Alice", "clearchat", "sun", "rain", "thunder", "setwarp x", "warp x", "listwarps",
            "sethome", "home", "balance Bob"};
        for (String command : refused) {
            assertEquals(List.of("[Alice] " + lang("no-perm")), run("Alice /" + command), command);
        }
        // The console passes the permission checks here but is not a player, so each command gives
        // only "only-players". Commands left out of the list, such as motd, are not player-only.
        String[] playersOnly = {"fly", "v", "heal", "feed", "day", "night", "skull Bob", "clearinv", "gmc", "gms",
            "gmsp", "gma", "sun", "rain", "thunder", "warp x", "sethome", "home"};
        for (String command : playersOnly) {
            assertEquals(List.of("[console] " + lang("only-players")), run("/" + command), command);
        }
    }

    @Test
    void wrongArgumentsShowUsageAndAbsentPlayersAreNamed() {
        run("join Alice op");
        String[][] usages = {{"msg Bob", "/msg <player> <message>"}, {"setwarp", "/setwarp <name>"},
            {"setwarp a b", "/setwarp <name>"}, {"warp", "/warp <name>"}, {"warp a b", "/warp <name>"},
            {"balance a b", "/balance [player]"}, {"skull", "/skull <player>"}, {"clearinv x", "/clearinv"}};
        for (String[] usage : usages) {
            // Each wrong argument count must print only that command's usage text and nothing
            // else.
            assertEquals(List.of("[Alice] " + usage[1]), run("Alice /" + usage[0]), usage[0]);
        }
        // msg and balance naming an offline player give "player-not-online" instead of usage.
        assertEquals(List.of("[Alice] " + lang("player-not-online"), "[Alice] " + lang("player-not-online")),
                run("Alice /msg Carl hi", "Alice /balance Carl"));
    }
}
