/*
 * Keeps the app language as one of the short names "sc", "tc" or "en" in its own SharedPreferences
 * file. It applies a name by setting the locale on the Resources configuration and the JVM default
 * locale. setLanguageLocale and loadLanguage both map a name to a Locale, apply it, then save the
 * name. loadLanguage picks traditional Chinese or the phone locale when nothing is saved.
 * toggleLanguage reapplies a locale from the saved name without saving anything.
 */
package com.calrevo.gdgps.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.Locale;

public class LanguageUtil {

	/**
	 * Preference key for the chosen name, inside the file named by APP_NAME.
	 */
	private static String LANG_STR = "lang";

	private static String APP_NAME = "langugage";

	public static final String LANG_SC = "sc";

	public static final String LANG_TC = "tc";

	public static final String LANG_EN = "en";

	private static String TAG = "LanguageUtil";

	public static void setLanguageLocale(Context context, String syslang) {
		// Empty input leaves both the locale and the saved value untouched.
		if (StringUtils.isEmpty(syslang)) {
			Log.i(TAG, "param syslang is null ");
			return;
		}

		// The Configuration from Resources is changed in place and then passed back through
		// updateConfiguration, so resources loaded afterwards use the new locale.
		Configuration config = context.getResources().getConfiguration();

		// 设置语言为 syslang 的本地语言, 资源的合适也就为 syslang 的值
		config.locale = getLocaleByName(syslang);
		Log.i(TAG, "-------->更新App设置的语言 = " + config.locale.toString());
		Locale.setDefault(config.locale);
		context.getResources().updateConfiguration(config,
				context.getResources().getDisplayMetrics());
		saveLang(context, syslang);
	}

	public static void toggleLanguage(Context context) {
		Configuration conf = context.getResources().getConfiguration();
		// Only a saved "tc" or "sc" selects plain "zh"; an empty or English value selects "en".
		String lang = !LANG_TC.equals(getLang(context))
				&& !LANG_SC.equals(getLang(context)) ? LANG_EN : "zh";
		conf.locale = new Locale(lang);
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		new Resources(context.getAssets(), dm, conf);
		Locale.setDefault(conf.locale);
		context.getResources().updateConfiguration(conf,
				context.getResources().getDisplayMetrics());

	}

	/**
	 * 保存用户选择的语言
	 *
	 * @param context
	 * @param lang
	 * tc 繁体
	 * sc 简体
	 * en 英文
	 */
	public static void saveLang(Context context, String lang) {
		// Mode 0 is MODE_PRIVATE. The name is stored as given, unknown values included, and commit
		// writes synchronously so a following getLang sees it.
		SharedPreferences sp = context.getSharedPreferences(APP_NAME,0);
        SharedPreferences.Editor edit = sp.edit();
		if (LANG_TC.equals(lang)) {
			lang = LANG_TC;
		} else if (LANG_SC.equals(lang)) {
			lang = LANG_SC;
		} else if (LANG_EN.equals(lang)) {
			lang = LANG_EN;
		}
        edit.putString(LANG_STR, lang);
        edit.commit();
	}

	/**
	 * 获取用户给保存的语言
	 */
	public static String getLang(Context context) {
		SharedPreferences sp = context.getSharedPreferences(APP_NAME,0);
		// Returns the empty string when nothing has been saved, which loadLanguage treats as no
		// choice made.
		String lang = sp.getString(LANG_STR, "");
		if (LANG_TC.equals(lang)) {
			lang = LANG_TC;
		} else if (LANG_SC.equals(lang)) {
			lang = LANG_SC;
		} else if (LANG_EN.equals(lang)) {
			lang = LANG_EN;
		}
		return lang;
	}

	/**
	 * 恢复语言
	 */
	public static void loadLanguage(Context context) {
		loadLanguage(context, false);
	}

	/**
	 * 恢复保存的语言, 未保存时使用默认语言或手机语言
	 *
	 * @param context
	 * @param isFollowSystem 未保存语言时是否使用手机语言
	 * @return 最终使用的语言
	 */
	public static String loadLanguage(Context context, boolean isFollowSystem) {
		String lang = getLang(context);
		Configuration config = context.getResources().getConfiguration();
		// Example: on first start with nothing saved, a zh_CN phone and isFollowSystem true give
		// "sc", while false gives "tc". Saving at the end means later starts skip this branch.
		if ("".equals(lang)) {
			Log.e(TAG, "当前系统无设置内存,使用默认语言 " + LANG_TC);
			// 默认繁体
			lang = LANG_TC;
			if (isFollowSystem) {
				Log.i(TAG, "当前系统无设置内存,使用手机语言 " + LANG_TC);
				lang = getNameByLocale(config.locale);
			}

		}
		config.locale = getLocaleByName(lang);
		Log.i(TAG, "-------->更新App设置的语言 = " + config.locale.toString());
		Locale.setDefault(config.locale);
		context.getResources().updateConfiguration(config,
				context.getResources().getDisplayMetrics());
		saveLang(context, lang);
		return lang;
	}

	private static Locale getLocaleByName(String locName) {
		// Names are compared ignoring case; any other value, null included, yields English.
		Locale loc = Locale.ENGLISH;
		if ("en".equalsIgnoreCase(locName)) {
			loc = Locale.ENGLISH;
		} else if ("sc".equalsIgnoreCase(locName)) {
			loc = Locale.SIMPLIFIED_CHINESE;
		} else if ("tc".equalsIgnoreCase(locName)) {
			// plain "zh" as toggleLanguage uses: zh_TW (script Hant) does not match res/values-zh
			loc = Locale.CHINESE;
		}
		return loc;
	}

	/**
	 * 这个名字是 tc、sc、en 这样的名字
	 *
	 * @param loc
	 * @return
	 */
	private static String getNameByLocale(Locale loc) {
		String locName = "en";
		// Only exact locale strings match: zh_CN gives "sc" and zh_TW gives "tc", while en_US
		// matches nothing and keeps the default "en".
		String localeString = loc.toString();
		// locale.toString 在 SIMPLIFIED_CHINESE 情况下是 zh_CN , CHINESE 类似
		if (Locale.SIMPLIFIED_CHINESE.toString().equalsIgnoreCase(localeString)) {
			locName = "sc";
		} else if (Locale.TRADITIONAL_CHINESE.toString().equalsIgnoreCase(
				localeString)) {
			locName = "tc";
		} else if (Locale.ENGLISH.toString().equalsIgnoreCase(localeString)) {
			locName = "en";
		}
		return locName;
	}

}
