/*
 * Rewrites sensitive request parameters before sending. Each non-empty password, newpassword or
 * oldpassword value is DES-encrypted with SECRET_KEY. When both type and otheruid are present,
 * otheruid is replaced by the encryption of otheruid, an underscore and the type.
 */
package com.talnolin.controllers.common;

import android.text.TextUtils;

import com.talnolin.base.dao.APIException;
import com.talnolin.base.dao.APIRequest;
import com.talnolin.utils.SecurityUtils;

public class UserFieldProcessor extends AbstractFieldProcessor {

	public static final String PATTERN_MOBILE = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";

	private static final String SECRET_KEY = "DES_KEY_PLACEHOLDER";

	@Override
	public void process(APIRequest request) throws APIException {
		processPassword("password", request);
		processPassword("newpassword", request);
		processPassword("oldpassword", request);
		processOtheruid("type", "otheruid", request);
	}

	private void processOtheruid(String typeKey, String uidKey, APIRequest request) {
		// type must be an Integer and otheruid a String, or the casts throw; for otheruid abc and
		// type 1, the text encrypted is abc_1.
		Integer type = (Integer) request.getParam(typeKey);
		String uid = (String) request.getParam(uidKey);
		if (type != null && uid != null) {
			uid = generateOtheruid(type, uid);
			request.putParams(uidKey, uid);
		}
	}

	private void processPassword(String key, APIRequest request) {
		String password = (String) request.getParam(key);
		if (!TextUtils.isEmpty(password)) {
			password = SecurityUtils.desEncrypt(password, SECRET_KEY);
			request.putParams(key, password);
		}
	}

	private String generateOtheruid(int type, String otheruid) {
		String encyptUid = SecurityUtils.desEncrypt(otheruid + "_" + type, SECRET_KEY);
		return encyptUid;
	}

}
