/*
 * Clears chat for online players by sending empty lines that push older messages out of view, then
 * tells each player who cleared it. A player who holds the clearchat permission keeps their chat
 * and receives only the notice.
 */
package se.obnovio.ressentials;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class CommandClearChat implements CommandExecutor {

    SettingsManager settings = SettingsManager.getInstance();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("clearchat")) {

            if (sender.hasPermission("ressentials.clearchat")) {

                for (Player all : Bukkit.getOnlinePlayers()) {

                    // Online players who hold the permission skip the blank lines and get only the
                    // chat-cleared text.
                    if (all.hasPermission("ressentials.clearchat") && !(all instanceof ConsoleCommandSender)) {

                        // %player% is replaced after colour translation with the name of whoever
                        // ran the command, which may be the console.
                        all.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang()
                                .getString("chat-cleared")).replaceAll("%player%", sender.getName()));

                    } else {

                        // Sends 105 empty lines before the notice so that earlier messages scroll
                        // up out of sight.
                        for (int i = 0; i < 105; i++) {
                            all.sendMessage("");
                        }

                        all.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang()
                                .getString("chat-cleared")).replaceAll("%player%", sender.getName()));

                    }
                }
                return true;

            } else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("no-perm")));
            }
        }

        return true;
    }
}
