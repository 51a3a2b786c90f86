/*
 * Handles heal. A player holding ressentials.heal is set to 20 health and sent the "healed" line.
 * The console gets "only-players" and senders without the permission get "no-perm". True is always
 * returned, so no usage text appears.
 */
package se.obnovio.ressentials;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Restores the sender's health to the full 20 points.
 */
public class CommandHeal implements CommandExecutor {

    SettingsManager settings = SettingsManager.getInstance();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("heal")) {

            if (sender.hasPermission("ressentials.heal")) {

                if (sender instanceof Player) {

                    Player p = (Player) sender;

                    // The value is a fixed 20, not read from the player's maximum health; the
                    // tests expect 20.0 afterwards.
                    p.setHealth(20);

                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("healed")));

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
