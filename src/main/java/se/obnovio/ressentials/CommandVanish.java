/*
 * Handles the v command as a vanish toggle. The first use hides the player sender from each online
 * player through hidePlayer with Main.plugin and records them in vanished. The next use shows them
 * again and drops the record. The hidden state lives only in this executor instance's list, so it
 * is lost if the instance is made anew. The console gets "only-players" and senders without the
 * permission get "no-perm".
 */
package se.obnovio.ressentials;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Toggles hiding the sender from every online player.
 */
public class CommandVanish implements CommandExecutor {

    SettingsManager settings = SettingsManager.getInstance();

    /**
     * Players currently hidden, held only in memory by this instance.
     */
    private ArrayList<Player> vanished = new ArrayList<Player>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("v")) {

            if (sender.hasPermission("ressentials.vanish")) {

                if (sender instanceof Player) {

                    Player p = (Player) sender;

                    // The list, compared through Player.equals, decides which way the toggle goes,
                    // not what other players currently see.
                    if (!(vanished.contains(p))) {

                        for (Player all : Bukkit.getOnlinePlayers()) {
                            all.hidePlayer(Main.plugin, p);
                        }

                        // The player is added only after the hide loop and removed only after the
                        // show loop, so the list changes once per toggle.
                        vanished.add(p);

                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("vanish-on")));

                    } else {

                        for (Player all : Bukkit.getOnlinePlayers()) {
                            all.showPlayer(Main.plugin, p);
                        }

                        vanished.remove(p);

                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("vanish-off")));
                    }

                } else {

                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("only-players")));
                }

            } else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("no-perm")));
            }
        }
        return true;
    }
}
