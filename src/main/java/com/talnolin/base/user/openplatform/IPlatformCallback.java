/*
 * Receives the outcome of a third-party platform login, each call tagged with the platform it came
 * from.
 */
package com.talnolin.base.user.openplatform;

import android.os.Bundle;

public interface IPlatformCallback  {
	public void onComplete(PlatformType type, Bundle datas);

	public void onError(PlatformType type);

	public void onCancel(PlatformType type);

}
