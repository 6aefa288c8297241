/*
 * Shared key strings for stored platform tokens and user data, and for the app credentials placed
 * in a processor's key Bundle.
 */
package com.talnolin.base.user.openplatform;

public interface PlatformConstants {
	/**
	 * Suffix for per-platform preference file names, as used by PlatformKeeper.
	 */
	public final static String PREFS_KEEPER="prefs_keeper";

	public final static String KEY_ACCESSTOKEN="accesstoken";
	public final static String KEY_NICKNAME="nickname";
	public final static String KEY_REFRESHTOKEN="refreshtoken";
	public final static String KEY_OPENID="openid";
	public final static String KEY_ICON="icon";

	public final static String KEY_APPKEY="appkey";
	public final static String KEY_APPSECRECT="appsecrect";
	public final static String KEY_APPID="appid";

	public final static String KEY_REDIRECTURL="redirect_url";
	public final static String KEY_SCOPE="scope";

}
