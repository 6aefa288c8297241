/*
 * Lists the third-party platforms, used as keys for processors, events and token storage.
 */
package com.talnolin.base.user.openplatform;

public enum PlatformType {
	WEIBO, WEIXIN, QQ,DOUBAN;
}
