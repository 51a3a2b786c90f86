/*
 * Sets the time in the calling player's world to night and confirms with the time-set text. Its
 * %time% placeholder is filled with the night entry from the language file.
 */
package se.obnovio.ressentials;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandNight implements CommandExecutor {

    SettingsManager settings = SettingsManager.getInstance();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("night")) {

            // The permission check comes first, so a console without the permission gets no-perm,
            // and a console with it gets only-players.
            if (sender.hasPermission("ressentials.night")) {

                if (sender instanceof Player) {

                    Player p = (Player) sender;

                    // Only the player's current world changes; other worlds keep their own time.
                    p.getWorld().setTime(14000L);

                    // Both the template and the value put into %time% come from the language file,
                    // so the whole line can be translated.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("time-set"))
                            .replaceAll("%time%", settings.getLang().getString("night")));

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
