/*
 * Loads the component settings from meldelix.properties on the class path, where each key reads
 * <component>.<setting>, and keeps them per component.
 */
package com.meldelix.core;

import com.meldelix.utils.MeldelixLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Properties;

public class MeldelixConfig {
	/**
	 * Outer key is the component name, inner key the setting name; the map is static, so every
	 * caller shares it.
	 */
	private static final HashMap<String, HashMap<String, String>> compConfigs = new HashMap<String, HashMap<String, String>>();

	public static void initConfig() {
		Properties settings = new Properties();
		try (InputStream in = MeldelixConfig.class.getResourceAsStream("/meldelix.properties")) {
			settings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			MeldelixLog.d("meldelix.properties not read: " + e);
		}
		// Clearing drops components that are gone from the file on a reload. Maps handed out
		// before this call are not refilled.
		compConfigs.clear();
		for (String key : settings.stringPropertyNames()) {
			// The key is split at its first dot: "Comp.Key" gives component "Comp" and setting
			// "Key", and "a.b.c" gives "a" and "b.c".
			int dot = key.indexOf('.');
			String comp = key.substring(0, dot);
			if (!compConfigs.containsKey(comp))
				compConfigs.put(comp, new HashMap<String, String>());
			compConfigs.get(comp).put(key.substring(dot + 1), settings.getProperty(key));
		}
	}

	static HashMap<String, String> getCompConfig(String compName) {
		HashMap<String, String> cfg = compConfigs.get(compName);
		// An unknown component gets a new empty map each time rather than null.
		return cfg == null ? new HashMap<String, String>() : cfg;
	}
}
