/*
 * Empties the calling player's inventory and armour slots with the clearinv command. Only players
 * can use it, and any argument makes it return false so that Bukkit prints the usage.
 */
package se.obnovio.ressentials;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandClearInventory implements CommandExecutor {

    SettingsManager settings = SettingsManager.getInstance();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("clearinv")) {

            // The player check comes before the permission check, so the console always gets the
            // only-players text.
            if (sender instanceof Player) {

                Player p = (Player) sender;

                if (sender.hasPermission("ressentials.clearinventory")) {

                    if (args.length == 0){

                        // Both inventory calls run before the inv-cleared text is sent, so the
                        // confirmation follows the change.
                        p.getInventory().setContents(null);
                        p.getInventory().setArmorContents(null);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("inv-cleared")));
                    } else {

                        return false;
                    }

                } else {

                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("no-perm")));

                }

            } else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("only-players")));
            }
        }

        return true;
    }
}
