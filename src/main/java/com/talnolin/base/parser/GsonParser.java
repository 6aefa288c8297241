/*
 * Parses response content as JSON into APIData<T> with Gson. It builds the full generic type by
 * hand, so that Gson fills the data field as instances of clazz. The content is first turned into
 * a string with String.valueOf. Any failure, from Gson or from the logging line, is wrapped in
 * ParserException.
 */
package com.talnolin.base.parser;

import android.util.Log;

import com.google.gson.Gson;
import com.talnolin.base.dao.APIData;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GsonParser implements DataParser {
	@Override
	public <T> APIData<T> parseData(Class<T> clazz, Object content) throws ParserException {
		try {
			Gson gson = new Gson();
			// Passing APIData.class alone would leave T unknown to Gson and the data would not
			// come back as clazz.
			Type type = getType(APIData.class, clazz);
			APIData<T> apiData = gson.fromJson(String.valueOf(content), type);
			Log.i("mengchong", "clazz:" + clazz + ",type:" + ((ParameterizedType) type).getActualTypeArguments()[0] + ",data:" + (apiData.getData() == null ? null : apiData.getData().getClass()));
			return apiData;
		} catch (Exception e) {
			Log.i("mengchong", "ex:" + e.getMessage());
			throw new ParserException(e);
		}
	}

	/**
	 * A minimal ParameterizedType for raw<args...> with no owner type; it exists only to carry
	 * type information into Gson.
	 */
	private static ParameterizedType getType(final Class raw, final Type... args) {

		return new ParameterizedType() {

			@Override
			public Type getRawType() {
				return raw;
			}

			@Override
			public Type[] getActualTypeArguments() {
				return args;
			}

			@Override
			public Type getOwnerType() {
				return null;
			}
		};
	}
}
