/*
 * Listens for player logins and asks SettingsManager to create that player's data file if it does
 * not exist yet.
 */
package se.obnovio.ressentials;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class PlayerFiles implements Listener{
	
	SettingsManager settings = SettingsManager.getInstance();
	
	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent e){
		Player p = e.getPlayer();
		settings.setPlayerFile(p);
	}
}
