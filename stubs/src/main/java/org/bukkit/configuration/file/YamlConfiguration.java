// Stand-in for the Bukkit API (not served by any reachable registry): only the members rEssentials calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.configuration.MemorySection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Reads and writes the sections as YAML through SnakeYAML. */
public class YamlConfiguration extends FileConfiguration {

	private static Yaml yaml() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options);
	}

	@Override
	public String saveToString() {
		return map.isEmpty() ? "" : yaml().dump(toMap(this));
	}

	private static Map<String, Object> toMap(MemorySection section) {
		Map<String, Object> out = new LinkedHashMap<>();
		for (String key : section.getKeys(false)) {
			Object value = section.get(key);
			out.put(key, value instanceof MemorySection ? toMap((MemorySection) value) : value);
		}
		return out;
	}

	private static void fill(MemorySection section, Map<?, ?> values) {
		values.forEach((key, value) -> {
			if (value instanceof Map) {
				fill((MemorySection) section.createSection(key.toString()), (Map<?, ?>) value);
			} else {
				section.set(key.toString(), value);
			}
		});
	}

	/** An unreadable or malformed source gives an empty configuration, and the error is logged. */
	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		try (reader) {
			Object values = yaml().load(reader);
			if (values instanceof Map) {
				fill(config, (Map<?, ?>) values);
			}
		} catch (IOException | RuntimeException e) {
			Bukkit.getServer().getLogger().log(Level.SEVERE, "Cannot load configuration", e);
		}
		return config;
	}

	/** A missing file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		if (!file.isFile()) {
			return new YamlConfiguration();
		}
		try {
			return loadConfiguration(Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8));
		} catch (IOException e) {
			Bukkit.getServer().getLogger().log(Level.SEVERE, "Cannot load " + file, e);
			return new YamlConfiguration();
		}
	}
}
