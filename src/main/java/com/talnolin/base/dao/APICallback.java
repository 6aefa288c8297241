package com.talnolin.base.dao;

/**
 * Receives the outcome of one request: parsed APIData on success, or an APIException on failure.
 */
public interface APICallback<T> {

	public void onLoaded(APIData<T> data);

	public void onError(APIException e);

}
