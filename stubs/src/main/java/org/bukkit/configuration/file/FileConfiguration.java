// Stand-in for the Bukkit server API, which no registry here serves: only what PlayerPoints uses.
// A dotted path is nested sections, as in the YAML file; SnakeYAML reads and writes that file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Options options = new Options();
	private Map<String, Object> values = new LinkedHashMap<>();
	private String header;

	public class Options {
		public Options header(String value) {
			header = value;
			return this;
		}

		// Nothing here adds defaults, so there are none to copy.
		public Options copyDefaults(boolean value) {
			return this;
		}
	}

	public Options options() {
		return options;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = values;
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = section.get(keys[i]);
			if (!(child instanceof Map)) {
				child = new LinkedHashMap<String, Object>();
				section.put(keys[i], child);
			}
			section = (Map<String, Object>) child;
		}
		// A null value is stored as null here, whereas Bukkit's set removes the key.
		section.put(keys[keys.length - 1], value);
	}

	private Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	/** The stored value as text, or null when there is none. */
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/** The stored number, or 0 when there is none or it is not a number. */
	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public void load(File file) throws IOException {
		try (Reader in = Files.newBufferedReader(file.toPath())) {
			Map<String, Object> loaded = new Yaml().load(in);
			values = loaded != null ? loaded : new LinkedHashMap<String, Object>();
		}
	}

	/** Writes the header as "# " lines, then the values in block style. */
	public void save(File file) throws IOException {
		StringBuilder text = new StringBuilder();
		if (header != null) {
			for (String line : header.split("\n")) {
				text.append("# ").append(line).append('\n');
			}
		}
		DumperOptions style = new DumperOptions();
		style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		text.append(new Yaml(style).dump(values));
		// Missing parent folders are not created here, unlike Bukkit's save, which creates them;
		// saveConfig makes them first.
		Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
	}
}
