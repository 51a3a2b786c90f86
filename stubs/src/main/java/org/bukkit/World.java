// Stand-in for the Bukkit API (not served by any reachable registry): only the members rEssentials calls.
package org.bukkit;

public interface World {

	String getName();

	long getTime();

	void setTime(long time);

	boolean hasStorm();

	void setStorm(boolean storm);

	boolean isThundering();

	void setThundering(boolean thundering);
}
