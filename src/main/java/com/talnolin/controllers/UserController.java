/*
 * Sends the account requests through EasyAPI: password and platform login, registration,
 * verification codes, password reset, profile edits and pet records, each passing its values in
 * the same order as the names in the URL's query part. Platform calls turn the platform enum into
 * a numeric type with getType and Base64-encode the platform uid from its UTF-8 bytes, removing
 * any line breaks the encoder inserts, before sending. Every method is static and returns nothing,
 * and results are matched to calls only by the tag.
 */
package com.talnolin.controllers;

import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.base.user.openplatform.PlatformType;
import com.talnolin.utils.Base64;
import com.talnolin.utils.Lg;

import java.io.File;

public class UserController {

	public static void login(String mobile, String password, Object tag) {
		// Type 0 marks a mobile-and-password login, next to the values 1 to 3 that getType gives
		// platforms; mobile is trimmed, so it must not be null.
		EasyAPI.getInstance().execute("http://203.0.113.10/user/login?mobile,password,type", tag, mobile.trim(), password, 0);
	}

	public static void loginByPlatform(PlatformType type, String access_token, String uid, Object tag) {
		int logintype = getType(type);
		try {
			byte[] datas = uid.getBytes("UTF-8");
			// If encoding fails, the exception is only logged and the raw uid is sent instead, so
			// the request still goes out.
			uid = Base64.encode(datas, 0, datas.length).replace("\r", "").replace("\n", "");
		} catch (Throwable ex) {
			ex.printStackTrace();
			Lg.e("loginByPlatform---ex:" + ex.getMessage());
		}
		Lg.e("--loginByPlatform--otheruid----" + uid);
		EasyAPI.getInstance().execute("http://203.0.113.10/user/login?othertoken,otheruid,type", tag,access_token,uid, logintype);
	}

	public static void register(String invitecode, String mobile, String vcode, String nickname, String password, String phoneModel, String imei, Object tag) {
		// invitecode, mobile, nickname and password are trimmed before sending, so each of them
		// must be non-null.
		EasyAPI.getInstance().execute("http://203.0.113.10/user/register?invitecode,mobile,@nickname,password,vcode,phonemodels,imei", tag,invitecode.trim(), mobile.trim(), nickname.trim(), password.trim(),vcode,phoneModel,imei);
	}

	/**
	 * 第三方授权注册(绑定手机号)
	 */
	public static void registerByPlatform(PlatformType type, String mobile, String nickname, String vcode, String password, String otheruid, Object tag) {
		int logintype = getType(type);
		try {
			byte[] datas = otheruid.getBytes("UTF-8");
			otheruid = Base64.encode(datas, 0, datas.length).replace("\r", "").replace("\n", "");
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
		EasyAPI.getInstance().execute("http://203.0.113.10/user/register?mobile,@nickname,password,vcode,otheruid,type", tag, mobile, nickname, password, vcode, otheruid, logintype);
	}

	/**
	 * 第三方授权注册(无需绑定手机号)
	 */
	public static void registerByPlatform(PlatformType type, String nickname, String password, String otheruid, String icon_url, String phoneModel, String imei,
			Object tag) {
		int logintype = getType(type);
		try {
			byte[] datas = otheruid.getBytes("UTF-8");
			otheruid = Base64.encode(datas, 0, datas.length).replace("\r", "").replace("\n", "");
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
		Lg.e("------第三方注册(无需绑定手机号)------" + otheruid);
		// Only the first seven of the seventeen slots are filled, matching the seven names in the
		// URL in order; the rest stay null.
		Object[] args = new Object[17];
		args[0] = nickname;
		args[1] = password;
		args[2] = otheruid;
		args[3] = logintype;
		args[4] = icon_url;
		args[5] = phoneModel;
		args[6] = imei;
		EasyAPI.getInstance().execute("http://203.0.113.10/user/otherregister?@nickname,password,otheruid,type,@icon,phonemodels,imei", tag, args);
	}

	private static int getType(PlatformType type) {
		// Maps WEIXIN to 1, WEIBO to 2 and QQ to 3; a null type or any other constant leaves -1,
		// and the null check also keeps the switch from throwing on null.
		int logintype = -1;
		if (type != null) {
			switch (type) {
			case WEIBO:
				logintype = 2;
				break;
			case WEIXIN:
				logintype = 1;
				break;
			case QQ:
				logintype = 3;
				break;
			}
		}
		return logintype;
	}

	public static void getProfile(String token, Object tag) {
		EasyAPI.getInstance().execute("http://203.0.113.10/user/profile?token", tag, token);
	}

	public static void editProfile(String nickname, String oldpassword, String newpassword, String token, Object tag) {
		EasyAPI.getInstance().execute("http://203.0.113.10/user/update?token,oldpassword,newpassword,@nickname", tag,token, oldpassword, newpassword, nickname);
	}

	/**
	 * 获取验证码
	 * @param operate 操作类型;update 忘记密码
	 */
	public static void getVCode(String mobile, String operate, Object tag) {
		EasyAPI.getInstance().execute("http://203.0.113.10/code/get?mobile,operate", tag, mobile, operate);
	}

	public static void findPassword(String mobile, String vcode, String newpassword, Object tag) {
		// operate is fixed to update, the same value that getVCode documents for a forgot-password
		// code.
		EasyAPI.getInstance().execute("http://203.0.113.10/user/code?mobile,code,newpassword,operate", tag,mobile, vcode, newpassword, "update" );
	}

	public static void uploadProfile(String token, String nickName, File icon, Object tag) {
		EasyAPI.getInstance().execute("http://203.0.113.10/my/info/update?token,@icon,nickname", tag, token, icon, nickName);
	}

	public static void addPet(String token, File peticon, String petname, int pettype, int petsex, String petvariety, String petbirthday, int petvaccine,
			String petvaccinetime, int petprophylactic, int petrepellent, int petmedical, String petmedicalname, String petweight, String pid, Object tag,
			String petfood) {
		// tag sits before petfood in the parameter list, but the values here follow the URL names,
		// so petfood goes last.
		EasyAPI.getInstance().execute("http://203.0.113.10//pet/add?token,@peticon,petname,pettype,petsex,petvariety,petbirthday,petvaccine,@petvaccinetime,petprophylactic,petrepellent,petmedical,@petmedicalname,petweight,@pid,petfood", tag,token, peticon, petname, pettype, petsex, petvariety, petbirthday, petvaccine,
				petvaccinetime, petprophylactic, petrepellent, petmedical, petmedicalname, petweight, pid, petfood);
	}

	public static void delPet(String token, String pid, Object tag) {
		EasyAPI.getInstance().execute("http://203.0.113.10/pet/delete?token,pid", tag,token, pid);
	}

}
