/*
 * Extends APICallback without adding any members of its own.
 */
package com.talnolin.base;

import com.talnolin.base.dao.APICallback;

public interface MultipartAPICallback<T> extends APICallback<T> {

}
