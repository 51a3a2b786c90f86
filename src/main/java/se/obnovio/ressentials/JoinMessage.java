/*
 * Replaces the server's join announcement with the lang "join-message" text, with colour codes
 * translated and %player% set to the joining player's name.
 */
package se.obnovio.ressentials;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinMessage implements Listener {

    SettingsManager settings = SettingsManager.getInstance();

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("join-message"))
                .replaceAll("%player%", e.getPlayer().getName()));
    }
}
