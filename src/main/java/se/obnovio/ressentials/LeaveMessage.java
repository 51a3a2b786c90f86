/*
 * Replaces the server's quit announcement with the lang "leave-message" text, with colour codes
 * translated and %player% set to the leaving player's name.
 */
package se.obnovio.ressentials;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class LeaveMessage implements Listener {

    SettingsManager settings = SettingsManager.getInstance();

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("leave-message"))
                .replaceAll("%player%", e.getPlayer().getName()));
    }
}
