/*
 * Shows a balance read through SettingsManager.getBalance. With no arguments a player sees their
 * own balance, and with one online player's name a sender holding the extra others permission sees
 * that player's balance. Both cases fill %player% and %balance% in the balance-message text.
 */
package se.obnovio.ressentials;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandBalance implements CommandExecutor {

    SettingsManager settings = SettingsManager.getInstance();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("balance")) {

            if (sender.hasPermission("ressentials.balance")) {

                // A console sender with no arguments matches neither this branch nor the
                // one-argument branch, so it gets no reply.
                if (args.length == 0 && sender instanceof Player) {

                    final Player p = (Player) sender;

                    // getBalance returns an int, which is turned into plain text; for example, 250
                    // appears as "250" in the message.
                    final String s = Integer.toString(settings.getBalance(p));

                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString
                            ("balance-message").replaceAll("%player%", p.getName()).replaceAll("%balance%", s)));
                }

                if (args.length == 1) {

                    if (sender.hasPermission("ressentials.balance.others")) {

                        // getPlayer resolves only players who are online, so an offline name gives
                        // null and the player-not-online text.
                        final Player target = Bukkit.getServer().getPlayer(args[0]);

                        if (target != null) {

                            final String s = Integer.toString(settings.getBalance(target));

                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString
                                    ("balance-message").replaceAll("%player%", target.getName()).replaceAll("%balance%", s)));

                        } else {

                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().
                                    getString("player-not-online")));
                        }

                    } else {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("no-perm")));
                    }

                } else if (args.length > 1) {
                    return false;
                }

            } else {

                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("no-perm")));
            }
        }

        return true;
    }
}
