/*
 * Stores and reads one access token per platform, each in its own private preferences file. The
 * file name is the lowercased enum name plus a suffix.
 */
package com.talnolin.base.user.openplatform;

import android.content.Context;
import android.content.SharedPreferences;

public class PlatformKeeper {
	public static void keepAccessToken(PlatformType type,Context c,String token){
		// Example: WEIXIN writes to "weixin_prefs_keeper"; apply saves the value asynchronously.
		SharedPreferences pre=c.getSharedPreferences(type.name().toLowerCase()+"_"+PlatformConstants.PREFS_KEEPER,Context.MODE_PRIVATE);
		pre.edit().putString(PlatformConstants.KEY_ACCESSTOKEN, token).apply();
	}
	
	public static String getAccessToken(PlatformType type,Context c){
		SharedPreferences pre=c.getSharedPreferences(type.name().toLowerCase()+"_"+PlatformConstants.PREFS_KEEPER, Context.MODE_PRIVATE);
		// Returns an empty string, not null, when no token was saved for that platform.
		return pre.getString(PlatformConstants.KEY_ACCESSTOKEN, "");
	}
	
}
