/*
 * Supplies device identifiers in two ways. Mode 1 queries a content provider through a cached
 * provider singleton, and any other mode invokes a getter held in OaidAccessor by reflection.
 * readStoredValue and storeValue keep encoded strings in the "vkeyid_settings" preferences, using
 * a key from StyleableAttrs for encoding and decoding. Storage errors and most lookup errors are
 * caught and turned into a null result instead of being thrown.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import java.lang.reflect.Method;
import java.util.HashMap;

public final class OpenIdHelper implements IdProvider, IdSupplier, DeviceInfoProvider {

    public final int mode;

    public OpenIdHelper(int mode) {
        this.mode = mode;
    }

    /**
     * Returns null when the context is null, the key is blank, the stored value is missing or
     * blank, or decoding throws. Otherwise it returns the stored string decoded with
     * StyleableAttrs.getKey().
     */
    public static synchronized String readStoredValue(Context context, String key) {
        synchronized (OpenIdHelper.class) {
            try {
                if (context != null
                        && !CommonUtils.isBlank("vkeyid_settings")
                        && !CommonUtils.isBlank(key)) {
                    SharedPreferences preferences = context.getSharedPreferences("vkeyid_settings", Context.MODE_PRIVATE);
                    String encoded = preferences.getString(key, "");
                    if (CommonUtils.isBlank(encoded)) {
                        return null;
                    }
                    String keyHex = StyleableAttrs.getKey();
                    return StyleableAttrs.decodeValue(keyHex, encoded);
                }
            } catch (Throwable t) {
            }
            return null;
        }
    }

    /**
     * Mirrors readStoredValue. It encodes with the same key and saves a one-entry map. A blank key
     * or null context skips the write, and any error is swallowed without notice.
     */
    public static synchronized void storeValue(Context context, String key, String value) {
        synchronized (OpenIdHelper.class) {
            try {
                if (!CommonUtils.isBlank("vkeyid_settings") && !CommonUtils.isBlank(key) && context != null) {
                    String keyHex = StyleableAttrs.getKey();
                    String encoded = StyleableAttrs.encodeValue(keyHex, value);
                    HashMap<String, String> values = new HashMap<>();
                    values.put(key, encoded);
                    PreferencesWriter.savePreferences(context, "vkeyid_settings", values);
                }
            } catch (Throwable t) {
            }
        }
    }

    @Override
    public void getIds(IdCallback callback) {
        // Notifies the callback synchronously, with no arguments.
        callback.onResult();
    }

    @Override
    public String fetchOaid(Context context) {
        Context appContext;
        boolean supported;
        OaidResult result ;

        switch(mode) {
            default:
                // The getter is invoked only when OaidAccessor has its class, instance and method
                // loaded. A null result, or any exception including a non-String result failing
                // the cast, yields null.
                boolean loaded = OaidAccessor.clazz != null && OaidAccessor.instance != null;
                String readValue = null;
                if(loaded) {
                    Method method = OaidAccessor.getter;
                    Object instance = OaidAccessor.instance;
                    if(instance != null && method != null) {
                        try {
                            Object value = method.invoke(instance, context);
                            if(value != null) {
                                readValue = (String)value;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
                return readValue;
            case 1:
                appContext = null;

                try {
                    // The Method for ActivityThread.currentApplication is looked up once and
                    // cached in CommonUtils.reflectMethod, then invoked with a null receiver as a
                    // static method. If the lookup or call fails, appContext stays null and the
                    // support check is treated as false.
                    if (CommonUtils.reflectMethod == null) {
                        Class activityThread = Class.forName("android.app.ActivityThread");
                        CommonUtils.reflectMethod = activityThread.getMethod("currentApplication");
                        CommonUtils.reflectMethod.setAccessible(true);
                    }

                    appContext = (Context) CommonUtils.reflectMethod.invoke((Object)null);
                } catch (Exception e) {
                    e.toString();
                }

                boolean meizuSupported = false;
                if(appContext == null) {
                    meizuSupported = false;
                } else {
                    MeizuOaid inst = MeizuOaid.getInstance();
                    meizuSupported = inst.isSupported(appContext, false);
                }

                // The reflected application is used only for the first support check. From here
                // on, the caller's context's application context is used.
                if(meizuSupported) {
                    MeizuOaid inst = MeizuOaid.getInstance();
                    appContext = context.getApplicationContext();
                    OaidCache cache = inst.cache;
                    if(cache != null) {
                        // A cached OAID is returned while its expiry is still in the future. For
                        // example, an expiry of now plus 60 seconds returns cache.oaid without any
                        // query.
                        if (cache.expiry > System.currentTimeMillis()) {
                            return cache.oaid;
                        }

                        if (inst.isSupported(appContext, true)) {
                            Cursor cursor = null;
                            String oaid = null;

                            try {
                                Uri partialKeyUri = Uri.parse("content://com.meizu.flyme.openidsdk/");
                                // The cached appId is the only selection argument. The parsed OAID
                                // and expiry overwrite the cache even when the result code is not
                                // 1000, and that parsed value is still returned.
                                cursor = appContext.getContentResolver().query(partialKeyUri, null, null, new String[]{cache.appId}, null);
                                if(cursor != null) {
                                    result = MeizuOaid.parseCursor(cursor);
                                    oaid = result.oaid;
                                    cache.oaid = oaid;
                                    cache.expiry = result.expiry;
                                    // A code other than 1000 resets the singleton and re-runs the
                                    // support checks. This only affects later calls; the current
                                    // call still returns the freshly parsed value.
                                    if(result.code != 1000) {
                                        inst.reset(appContext);
                                        supported = inst.isSupported(appContext, false);
                                        if(!supported) {
                                            supported = inst.isSupported(appContext, true);
                                            "not support, forceQuery isSupported: " .concat(String.valueOf(supported));
                                        }
                                    }
                                } else {
                                    supported = inst.isSupported(appContext, false);
                                    if(supported) {
                                        supported = inst.isSupported(appContext, true);
                                        "forceQuery isSupported : " .concat(String.valueOf(supported));
                                    }
                                }
                            } catch (Exception e) {
                                e.getMessage();
                            } finally {
                                // The cursor is closed on every path, and a query or parse
                                // exception leaves oaid null.
                                if (cursor != null) {
                                    cursor.close();
                                }

                            }

                            return oaid;
                        }
                    }
                }

                // Reached when the first support check fails, no cache exists, or the second
                // support check fails.
                return null;
        }

    }

    @Override
    public void getIdsAsync(IdCallback callback) {
    }

    @Override
    public void shutdown() {
    }

}
