/*
 * Wraps the single SharedPreferences file FILE_NAME behind static put, get, remove, clear and
 * query helpers, which other utilities such as the login storage use. put and get pick the
 * SharedPreferences method from the runtime type of the value or of the default. A key therefore
 * has to be read with a default of the same type it was written with. Every write goes through
 * SharedPreferencesCompat, which applies asynchronously when Editor.apply exists and commits
 * otherwise.
 */
package com.calrevo.gdgps.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * SharedPreferences 的封装
 */
public class SPUtil {
	public static final String FILE_NAME = "share_data_gdgps";

	private static class SharedPreferencesCompat {
		/**
		 * Looked up once when the nested class is first used; null when the Editor has no apply
		 * method.
		 */
		private static final Method sApplyMethod = findApplyMethod();

		private static Method findApplyMethod() {
			try {
				Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
				return cls.getMethod("apply");
			} catch (NoSuchMethodException e) {
			}
			return null;
		}

		// 优先使用 apply, 不可用时退回 commit
		public static void apply(SharedPreferences.Editor editor) {
			// Any reflection failure falls through to commit, so the edit is still written.
			try {
				if (sApplyMethod != null) {
					sApplyMethod.invoke(editor);
					return;
				}
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
			editor.commit();
		}
	}


	/**
	 * 放入数据
	 *
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void put(Context context, String key, Object value) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// A null value writes nothing and leaves any old value in place.
		if (value == null) {
			return;
		}
		if (value instanceof String) { // 存储String
			editor.putString(key, (String) value);
		} else if (value instanceof Integer) { // 存储Int
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) { // 存储Boolean
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Float) { // 存储Float
			editor.putFloat(key, (Float) value);
		} else if (value instanceof Long) { // 存储Long
			editor.putLong(key, (Long) value);
		} else {
			// Other types are stored as their toString text, and only a String default reads them
			// back.
			editor.putString(key, value.toString());
		}
		SharedPreferencesCompat.apply(editor);
	}

	/**
	 * 取出数据, 按默认值的类型读取, 类型不支持时返回 null
	 */
	public static Object get(Context context, String key, Object defaultObj) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		// A null or unsupported default returns null. Reading a key with a default type other than
		// the one it was written with makes SharedPreferences throw ClassCastException.
		if (defaultObj instanceof String) {
			return sp.getString(key, (String) defaultObj);
		} else if (defaultObj instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObj);
		} else if (defaultObj instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObj);
		} else if (defaultObj instanceof Float) {
			return sp.getFloat(key, (Float) defaultObj);
		} else if (defaultObj instanceof Long) {
			return sp.getLong(key, (Long) defaultObj);
		}
		return null;
	}

	/**
	 * 移除某个Key值已经对应的值
	 *
	 * @param context
	 * @param key
	 */
	public static void remove(Context context, String key) {

		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove(key);
		SharedPreferencesCompat.apply(editor);
	}

	/**
	 * 移除全部数据
	 *
	 * @param context
	 */
	public static void clear(Context context) {

		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		SharedPreferencesCompat.apply(editor);
	}

	/**
	 * 查询某个key是否存在
	 *
	 * @param context
	 * @param key
	 * @return
	 */
	public static boolean contains(Context context, String key) {

		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		return sp.contains(key);
	}

	/**
	 * 返回全部键值对
	 *
	 * @param context
	 * @return
	 */
	public static Map<String, ?> getAll(Context context) {

		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		return sp.getAll();
	}
}
