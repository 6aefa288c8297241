/*
 * Holds one login processor per platform and fans login results out to registered callbacks.
 * Builder.build creates the manager, which registers itself on the default EventBus. Build then
 * creates each configured processor reflectively, calls init with its keys and stores it by type.
 * A login call goes to the matching processor. Activity results are forwarded to every processor.
 * PlatformCallbackEvents delivered through EventBus reach onEvent, which dispatches them by event
 * type to each callback in the order they were added.
 */
package com.talnolin.base.user.openplatform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talnolin.utils.SPUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlatformManager {
	private HashMap<PlatformType, IPlatformLoginProcessor> mProcessors;
	private List<IPlatformCallback> mCallbacks;

	private PlatformManager(){
		// Registration happens before any processor exists, so events can be received from the
		// moment of construction.
		EventBus.getDefault().register(this);
		mCallbacks = new ArrayList<IPlatformCallback>();
		mProcessors = new HashMap<PlatformType, IPlatformLoginProcessor>();
	}

	public IPlatformLoginProcessor getProcessor(PlatformType type) {
		return mProcessors.get(type);
	}

	private void buildProcessor(List<PlatformConfig> configs, Context context) throws Exception {
		// 初始化各个Processor
		for (PlatformConfig config : configs) {
			// Each login class needs an accessible no-argument constructor; a later config with
			// the same type replaces the earlier processor.
			IPlatformLoginProcessor processor = config.getLoginClass().newInstance();
			processor.init(context, config.keys);
			mProcessors.put(config.type, processor);
		}

	}

	/**
	 * 登录操作
	 *
	 * @param type
	 *            平台类型
	 * @param act
	 *            需要发起登录的activity
	 */
	public void login(PlatformType type, Activity act) {
		// The flag is written before the processor lookup, so it is set even when the call then
		// throws for an unknown type.
		SPUtils.put("isOtherLogin", true);
		IPlatformLoginProcessor processor = mProcessors.get(type);
		if (processor == null) {
			throw new RuntimeException("no login processor:" + type);
		}
		processor.login(act);
	}

	public void addLoginCallback(IPlatformCallback callback) {
		// Duplicates are judged by equals, so the same callback instance is notified once.
		if (!mCallbacks.contains(callback)) {
			mCallbacks.add(callback);
		}
	}

	public void removeLoginCallback(IPlatformCallback callback) {
		mCallbacks.remove(callback);
	}

	public void onEvent(PlatformCallbackEvent event) {
		// Event types other than the three constants are ignored.
		switch (event.getEventType()) {
		case PlatformCallbackEvent.TYPE_COMPLETE:
			onComplete(event);
			break;
		case PlatformCallbackEvent.TYPE_CANCEL:
			onCancel(event);
			break;
		case PlatformCallbackEvent.TYPE_ERROR:
			onError(event);
			break;

		}
	}

	public void authorizeResult(int requestCode, int resultCode,Intent data) {
		// Every processor receives every result; each must ignore request codes that are not its
		// own.
		for (IPlatformLoginProcessor i : mProcessors.values()) {
			i.authorizeResult(requestCode, resultCode, data);
		}
	}

	private void onComplete(PlatformCallbackEvent event) {
		// Callbacks must not add or remove callbacks while being notified, since this list is
		// iterated directly.
		for (IPlatformCallback c : mCallbacks) {
			Log.i("mc_test_weixin_callback", "onComplete:" + c);
			c.onComplete(event.getType(), event.getDatas());
		}
	}

	private void onError(PlatformCallbackEvent event) {
		for (IPlatformCallback c : mCallbacks) {
			c.onError(event.getType());
		}

	}

	private void onCancel(PlatformCallbackEvent event) {
		for (IPlatformCallback c : mCallbacks) {
			c.onCancel(event.getType());

		}
	}

	public final static class PlatformConfig {
		private PlatformType type;
		private Class<? extends IPlatformLoginProcessor> loginClass;
		private Bundle keys;

		public PlatformType getType() {
			return type;
		}

		public void setType(PlatformType type) {
			this.type = type;
		}

		public Class<? extends IPlatformLoginProcessor> getLoginClass() {
			return loginClass;
		}

		public void setLoginClass(Class<? extends IPlatformLoginProcessor> loginClass) {
			this.loginClass = loginClass;
		}

		public Bundle getKeys() {
			return keys;
		}

		public void setKeys(Bundle keys) {
			this.keys = keys;
		}

		/**
		 * Creates the Bundle on first use; a repeated key overwrites the earlier value.
		 */
		public void put(String key, String md5Key) {
			if (keys == null) {
				keys = new Bundle();
			}
			keys.putString(key, md5Key);

		}
	}

	public final static class Builder {
		private List<PlatformConfig> mConfigs;

		public Builder() {

		}

		public Builder addConfig(PlatformConfig config) {
			if (mConfigs == null) {
				mConfigs = new ArrayList<PlatformConfig>();
			}
			// PlatformConfig does not override equals, so only the very same config object is
			// rejected as a duplicate.
			if (!mConfigs.contains(config)) {
				mConfigs.add(config);
			}
			return this;
		}

		/**
		 * At least one addConfig is required first; otherwise the null list fails in
		 * buildProcessor and surfaces as a RuntimeException, as does any failure to create or init
		 * a processor.
		 */
		public PlatformManager build(Context c) {
			try {
				PlatformManager manager = new PlatformManager();
				manager.buildProcessor(mConfigs, c);
				return manager;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}
}
