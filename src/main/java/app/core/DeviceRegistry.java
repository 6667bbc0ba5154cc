/*
 * Keeps a shared set of pairs lowercased with Locale.US, seeded with two entries at class load;
 * register adds more, ignoring duplicates.
 */
package app.core;

import android.util.Pair;

import java.util.HashSet;
import java.util.Locale;

public class DeviceRegistry implements Registrar {
	public static final HashSet entries = new HashSet();

	static {
		register("lemp");
		register("DM20C");
	}

	public static void register(String name) {
		entries.add(new Pair("sprd".toLowerCase(Locale.US), name.toLowerCase(Locale.US)));
	}
}
