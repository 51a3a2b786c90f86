/*
 * Sends a private message from the sender to one online player. The first argument names the
 * target and the remaining arguments form the text. The same formatted line, showing sender >>>
 * target followed by the text, goes to both players so each sees the exchange.
 */
package se.obnovio.ressentials;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandMsg implements CommandExecutor {

    SettingsManager settings = SettingsManager.getInstance();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("msg")) {

            if (sender.hasPermission("ressentials.msg")) {

                // Together with the next check, fewer than two arguments returns false and Bukkit
                // shows the usage. This guarantees args[0] exists and the text has at least one
                // word.
                if (args.length == 1){
                    return false;
                }

                if (args.length == 0){
                    return false;
                }

                // Only players who are online resolve; any other name gives null.
                final Player target = Bukkit.getPlayer(args[0]);

                if (target != null) {

                    String message = "";

                    // Builds the text from args[1] onward, putting a space after each word. For
                    // example, the arguments target, hi and there give "hi there " with a trailing
                    // space.
                    int i = 1;

                    while (!(i == args.length)){

                        message = message + args[i] + " ";
                        i++;
                    }

                    // The text is translated after it is joined, so & codes typed in the message
                    // also turn into colours.
                    target.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("msg-prefix")
                    + "&8[&7" + sender.getName() + "&8] &c" + ">>> " + "&8[&7" + target.getName() + "&8: &f" + message));

                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("msg-prefix")
                    + "&8[&7" + sender.getName() + "&8] &c" + ">>> " + "&8[&7" + target.getName() + "&8: &f" + message));

                    return true;

                }

                // Reached only when target is null, because the branch for a found target has
                // already returned.
                if (target == null){

                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang()
                    .getString("player-not-online")));

                }

            } else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("no-perm")));
            }
        }
        return true;
    }
}
