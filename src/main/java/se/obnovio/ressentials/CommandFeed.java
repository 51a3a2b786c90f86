/*
 * Handles the feed command. After matching the command name and the ressentials.feed permission, a
 * player sender gets a full food bar and the lang "fed" line. The console gets "only-players" and
 * senders without the permission get "no-perm". True is returned on every path, so Bukkit never
 * adds usage text.
 */
package se.obnovio.ressentials;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Fills the sender's hunger bar.
 */
public class CommandFeed implements CommandExecutor {

    SettingsManager settings = SettingsManager.getInstance();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("feed")) {

            if (sender.hasPermission("ressentials.feed")) {

                if (sender instanceof Player) {

                    Player p = (Player) sender;

                    // Only the food level is set here; saturation is not touched by this code.
                    p.setFoodLevel(20);

                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("fed")));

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
