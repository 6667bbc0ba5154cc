package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import app.core.CommonUtils2;
import app.core.PreferencesWriter;
import app.core.StyleableAttrs;

import org.json.JSONObject;

public class a
{
	public static String a(Context paramContext, String stor, String valposition)
	{
		String currprefer = null;
		if ((paramContext != null) && (!CommonUtils2.isBlank(stor)) && (!CommonUtils2.isBlank(valposition)))
		{
			try
			{
				SharedPreferences perf = paramContext.getSharedPreferences(stor, Context.MODE_PRIVATE);
				String nslres = perf.getString(valposition, "");
				if (CommonUtils2.isBlank(nslres))
					return null;
				currprefer = StyleableAttrs.decrypt(StyleableAttrs.getKey(), nslres);
			}
			catch (Throwable err)
			{
			}
		}
		return currprefer;
	}

	public static void a(Context paramContext, String stor, String valposition, String prefer)
	{
		if ((CommonUtils2.isBlank(stor)) || (CommonUtils2.isBlank(valposition)) || (paramContext == null))
			return;
		try
		{
			String oria = StyleableAttrs.encrypt(StyleableAttrs.getKey(), prefer);
			HashMap<String, String> nfpo = new HashMap<>();
			nfpo.put(valposition, oria);
			PreferencesWriter.savePreferences(paramContext, stor, nfpo);
		}
		catch (Throwable err)
		{
		}
	}

	public static void a(String prefer, String valposition, String preoper)
	{
		synchronized (a.class)
		{
			if ((CommonUtils2.isBlank(prefer)) || (CommonUtils2.isBlank(valposition)))
				return;
			try
			{
				String obj = CommonUtils2.removeSystemConfig(prefer);
				JSONObject nsmres = new JSONObject();
				if (CommonUtils2.isNotBlank(obj))
				{
					try
					{
						nsmres = new JSONObject(obj);
					}
					catch (Exception err)
					{
						{
							nsmres = new JSONObject();
						}
					}
				}
				nsmres.put(valposition, StyleableAttrs.encrypt(StyleableAttrs.getKey(), preoper));
				nsmres.toString();
				CommonUtils2.clearSystemConfig(prefer);
			}
			catch (Throwable ccs)
			{
			}
		}
	}

	public static String a(String prefer, String valposition)
	{
		synchronized (a.class)
		{
			if ((CommonUtils2.isBlank(prefer)) || (CommonUtils2.isBlank(valposition)))
				return null;
			try
			{
				String dns = CommonUtils2.removeSystemConfig(prefer);
				if (CommonUtils2.isBlank(dns))
					return null;
				JSONObject nss = new JSONObject(dns);
				String issData = nss.getString(valposition);
				if (CommonUtils2.isBlank(issData))
					return null;
				return StyleableAttrs.decrypt(StyleableAttrs.getKey(), issData);
			}
			catch (Throwable ths)
			{
				return null;
			}
		}
	}
}
