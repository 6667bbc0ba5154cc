/*
 * Reads and writes string values through two stores: a SharedPreferences file named by the caller,
 * and a named config entry reached through CommonUtils. Each value goes through
 * StyleableAttrs.encrypt or StyleableAttrs.decrypt, always with the key from
 * StyleableAttrs.getKey(). All four overloads of a return early on blank names or keys and catch
 * every Throwable, so callers get null or a silent return instead of an exception.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import app.core.CommonUtils;
import app.core.PreferencesWriter;
import app.core.StyleableAttrs;

import org.json.JSONObject;

public class a
{
	/**
	 * Returns null for a null context, a blank file name or key, a missing or blank stored entry,
	 * or any failure while reading or decrypting.
	 */
	public static String a(Context context, String prefsName, String key)
	{
		String value = null;
		if ((context != null) && (!CommonUtils.isBlank(prefsName)) && (!CommonUtils.isBlank(key)))
		{
			try
			{
				SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
				String encrypted = prefs.getString(key, "");
				if (CommonUtils.isBlank(encrypted))
					return null;
				value = StyleableAttrs.decrypt(StyleableAttrs.getKey(), encrypted);
			}
			catch (Throwable ignored)
			{
			}
		}
		return value;
	}

	/**
	 * Saves one key by handing a one-entry map to PreferencesWriter.savePreferences. The value
	 * itself is not checked for blank or null before it is encrypted.
	 */
	public static void a(Context context, String prefsName, String key, String value)
	{
		if ((CommonUtils.isBlank(prefsName)) || (CommonUtils.isBlank(key)) || (context == null))
			return;
		try
		{
			String encrypted = StyleableAttrs.encrypt(StyleableAttrs.getKey(), value);
			HashMap<String, String> values = new HashMap<>();
			values.put(key, encrypted);
			PreferencesWriter.savePreferences(context, prefsName, values);
		}
		catch (Throwable ignored)
		{
		}
	}

	public static void a(String configName, String key, String value)
	{
		// Both the writer and the two-argument reader lock on the class, so their bodies never run
		// at the same time.
		synchronized (a.class)
		{
			if ((CommonUtils.isBlank(configName)) || (CommonUtils.isBlank(key)))
				return;
			try
			{
				String stored = CommonUtils.removeSystemConfig(configName);
				JSONObject json = new JSONObject();
				if (CommonUtils.isNotBlank(stored))
				{
					try
					{
						// When the stored text does not parse, the inner catch starts from an
						// empty object, so the key is still put instead of the call being
						// abandoned.
						json = new JSONObject(stored);
					}
					catch (Exception e)
					{
						{
							json = new JSONObject();
						}
					}
				}
				json.put(key, StyleableAttrs.encrypt(StyleableAttrs.getKey(), value));
				json.toString();
				CommonUtils.clearSystemConfig(configName);
			}
			catch (Throwable ignored)
			{
			}
		}
	}

	/**
	 * Returns null on blank arguments or a blank stored entry. It also returns null when the key
	 * is missing, because JSONObject.getString throws and the catch returns null, and on any
	 * decrypt failure.
	 */
	public static String a(String configName, String key)
	{
		synchronized (a.class)
		{
			if ((CommonUtils.isBlank(configName)) || (CommonUtils.isBlank(key)))
				return null;
			try
			{
				String stored = CommonUtils.removeSystemConfig(configName);
				if (CommonUtils.isBlank(stored))
					return null;
				JSONObject json = new JSONObject(stored);
				String encrypted = json.getString(key);
				if (CommonUtils.isBlank(encrypted))
					return null;
				return StyleableAttrs.decrypt(StyleableAttrs.getKey(), encrypted);
			}
			catch (Throwable ignored)
			{
				return null;
			}
		}
	}
}
