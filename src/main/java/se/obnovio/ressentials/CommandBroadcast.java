/*
 * Joins all arguments with single spaces, adds the broadcast-prefix text from the language file in
 * front, and sends the result to every player. Senders without the broadcast permission get the
 * no-perm text instead.
 */
package se.obnovio.ressentials;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandBroadcast implements CommandExecutor {

    SettingsManager settings = SettingsManager.getInstance();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (sender.hasPermission("ressentials.broadcast")) {

            if (cmd.getName().equalsIgnoreCase("broadcast")) {

                String message = "";

                for (String part : args) {

                    // A space goes between parts, so the arguments Hi and all become "Hi all".
                    if (message != ""){

                        message = message + " ";

                    }

                    message = message + part;

                }

                // The prefix and the message are translated together, so & colour codes that the
                // sender types in the message also become colours.
                Bukkit.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes
                        ('&', settings.getLang().getString("broadcast-prefix") + message));

                return true;
            }

        } else {

            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("no-perm")));
        }

        return true;
    }
}
