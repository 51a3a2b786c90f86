// Stand-in for the Bukkit API (not served by any reachable registry): only the members rEssentials calls.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {

	Set<String> getKeys(boolean deep);

	boolean contains(String path);

	Object get(String path);

	void set(String path, Object value);

	ConfigurationSection createSection(String path);

	String getString(String path);

	int getInt(String path);

	double getDouble(String path);

	ConfigurationSection getConfigurationSection(String path);
}
