// Stand-in for the Bukkit API (not served by any reachable registry): only the members rEssentials calls.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {

	String getName();

	File getDataFolder();

	FileConfiguration getConfig();

	PluginDescriptionFile getDescription();

	void onEnable();

	void onDisable();
}
