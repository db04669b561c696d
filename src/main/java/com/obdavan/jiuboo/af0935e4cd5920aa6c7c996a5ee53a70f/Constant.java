/*
 * Reads the language of the first configured locale; Configuration.getLocales needs API level 24
 * or later.
 */
package com.obdavan.jiuboo.af0935e4cd5920aa6c7c996a5ee53a70f;

import android.content.Context;

public class Constant {
	/** The language code of the app's current locale, such as "en" or "zh". */
	public static String getLanguage(Context context) {
		return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
	}
}
