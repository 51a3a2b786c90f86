/*
 * Handles skull. A permitted player who names exactly one player gets a PLAYER_HEAD item whose
 * owner is that name; it is added to their inventory, and they are sent "skull-given" with
 * %player% replaced by the name. The permission is checked before the argument count, so an
 * unpermitted sender sees "no-perm" even with wrong arguments. The console gets "only-players",
 * while a wrong count returns false so Bukkit prints the usage text.
 */
package se.obnovio.ressentials;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Gives the sender the head of the player named in the only argument.
 */
public class CommandSkull implements CommandExecutor {

    SettingsManager settings = SettingsManager.getInstance();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("skull")) {

            if (sender.hasPermission("ressentials.skull")) {

                if (sender instanceof Player) {

                    // Anything but one name returns false so Bukkit prints the usage text.
                    if (args.length != 1) {
                        return false;
                    }

                    Player p = (Player) sender;

                    ItemStack skull = new ItemStack(Material.PLAYER_HEAD);
                    // The cast relies on the meta of a player head being a SkullMeta.
                    SkullMeta meta = (SkullMeta) skull.getItemMeta();
                    // The name is stored exactly as typed; nothing here checks that such a player
                    // exists or is online.
                    meta.setOwner(args[0]);
                    skull.setItemMeta(meta);
                    p.getInventory().addItem(skull);

                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("skull-given"))
                            .replaceAll("%player%", args[0]));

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
