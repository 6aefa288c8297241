package com.talnolin.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.talnolin.base.App;

public class MobileUtils {

	/**
	 * Looks the service up from the application context on every call.
	 */
	public static TelephonyManager getTelephonyManager() {
		TelephonyManager mTm = (TelephonyManager) App.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
		return mTm;
	}

	/**
	 * getDeviceId needs the phone-state permission, and it can return null on devices without
	 * telephony.
	 */
	public static String getIMEI() {
		return getTelephonyManager().getDeviceId();
	}

	public static String getPhoneModel() {
		return android.os.Build.BRAND + " " +android.os.Build.MODEL;
	}
	
	/**
	 * 使用方法：MobileUtils.getInfo();
	 */
	public static String getInfo() {
		// Only the model and brand go to the error log; the returned string is always empty.
		TelephonyManager mTm = (TelephonyManager) App.getInstance().getSystemService(App.getInstance().TELEPHONY_SERVICE);
		String imei = mTm.getDeviceId(); // 取出IMEI
		String imsi = mTm.getSubscriberId(); // 取出IESI
		String mtype = android.os.Build.MODEL; // 手机型号
		String brand = android.os.Build.BRAND;// 手机品牌
		String numer = mTm.getLine1Number(); // 手机号码,有的可得，有的不可得
		Lg.e("手机型号：" + mtype
				+ "手机品牌：" + brand);

		return "";
	}
	
}
