/*
 * Stores and reads string options in a private SharedPreferences file chosen by name, writing
 * through one editor made in the constructor.
 */
package com.raltevo.premiumengine.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class OptionManager {
	private SharedPreferences.Editor editor;
	private SharedPreferences setting;

	private String option_name_pref;

	public OptionManager(Context context, String name_pref) {
		// One editor is kept and reused for every write.
		setting = context.getSharedPreferences(name_pref, Context.MODE_PRIVATE);
		option_name_pref = name_pref;
		editor = setting.edit();
	}

	public void setStringOption(String option_name, String option_value) {
		editor.putString(option_name, option_value);
		// commit saves synchronously and returns only after the write finishes.
		editor.commit();
	}

	public String getStringOption(String option_name, String default_value) {
		return setting.getString(option_name, default_value);
	}

	public void clearOptionData() {
		// Removes every key in this preferences file, not only ones written here.
		editor.clear();
		editor.commit();
	}
}
