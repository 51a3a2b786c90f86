/*
 * Sends the config.yml "motd" text, with & codes turned into section-sign codes, to any sender
 * holding ressentials.motd. No player check is made, so the console may use it too. Senders
 * without the permission get "no-perm", and true is returned either way.
 */
package se.obnovio.ressentials;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Shows the message of the day from config.yml.
 */
public class CommandMotd implements CommandExecutor {

    SettingsManager settings = SettingsManager.getInstance();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("motd")) {

            if (sender.hasPermission("ressentials.motd")) {

                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getConfig().getString("motd")));

            } else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("no-perm")));
            }
        }
        return true;
    }
}
