// Stand-in for the Bukkit API (not served by any reachable registry): only the members rEssentials calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.MemorySection;

/**
 * Defaults act only in save with copyDefaults on, copying in absent paths; unlike this stub,
 * Bukkit's get also reads them.
 */
public abstract class FileConfiguration extends MemorySection {

	private final FileConfigurationOptions options = new FileConfigurationOptions();
	private MemorySection defaults;

	public FileConfigurationOptions options() {
		return options;
	}

	public void setDefaults(MemorySection defaults) {
		this.defaults = defaults;
	}

	public abstract String saveToString();

	/** Writes the file, making its missing folders. */
	public void save(File file) throws IOException {
		if (options.copyDefaults() && defaults != null) {
			copyMissing(defaults, this);
		}
		File parent = file.getAbsoluteFile().getParentFile();
		parent.mkdirs();
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	private static void copyMissing(MemorySection from, MemorySection to) {
		for (String key : from.getKeys(false)) {
			Object value = from.get(key);
			if (!to.contains(key)) {
				to.set(key, value);
			} else if (value instanceof MemorySection && to.get(key) instanceof MemorySection) {
				copyMissing((MemorySection) value, (MemorySection) to.get(key));
			}
		}
	}
}
