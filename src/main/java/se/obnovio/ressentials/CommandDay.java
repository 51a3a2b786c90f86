/*
 * Handles /day: a sender holding ressentials.day who is a player gets their own world's time set
 * and the time-set message. Any other sender with the permission gets only-players, and anyone
 * without it gets no-perm.
 */
package se.obnovio.ressentials;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandDay implements CommandExecutor {

    SettingsManager settings = SettingsManager.getInstance();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("day")) {

            if (sender.hasPermission("ressentials.day")) {

                if (sender instanceof Player) {

                    Player p = (Player) sender;

                    // 1000 is the same time the game's own "/time set day" uses; only the sender's
                    // current world changes.
                    p.getWorld().setTime(1000L);

                    // %time% is filled from the language key "day", not from the tick value.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("time-set"))
                            .replaceAll("%time%", settings.getLang().getString("day")));

                } else {

                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("only-players")));
                }

            } else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("no-perm")));
            }
        }
        // Returning true on every path keeps Bukkit from sending the command's usage text.
        return true;
    }
}
