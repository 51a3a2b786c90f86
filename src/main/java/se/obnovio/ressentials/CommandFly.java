/*
 * Handles the fly command as a toggle. A permitted player's allowFlight flag is flipped and they
 * are told which way it went; the console gets "only-players" and others get "no-perm". The
 * executor keeps no state of its own, since the current value is read from the player each time,
 * and true is returned on every path.
 */
package se.obnovio.ressentials;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Toggles whether the sender may fly.
 */
public class CommandFly implements CommandExecutor {

    SettingsManager settings = SettingsManager.getInstance();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("fly")) {

            if (sender.hasPermission("ressentials.fly")) {

                if (sender instanceof Player) {

                    Player p = (Player) sender;

                    p.setAllowFlight(!p.getAllowFlight());

                    // The key is chosen by reading the flag back after flipping it, so a player
                    // who could fly before now gets "fly-disabled".
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang()
                            .getString(p.getAllowFlight() ? "fly-enabled" : "fly-disabled")));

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
