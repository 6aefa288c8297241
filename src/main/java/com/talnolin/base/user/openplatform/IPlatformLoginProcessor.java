/*
 * One login implementation per platform: it is set up with its app keys, starts login from an
 * activity and is handed activity results to finish authorization.
 */
package com.talnolin.base.user.openplatform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public interface IPlatformLoginProcessor {
	public void login(Activity act);
	public void init(Context context,Bundle keys);
	public void authorizeResult(int requestCode, int resultCode,Intent data);

}
