/*
 * Contract for turning raw response content into an APIData wrapper of a given element class.
 */
package com.talnolin.base.parser;

import com.talnolin.base.dao.APIData;

public interface DataParser {
	public <T> APIData<T> parseData(Class<T> clazz, Object content) throws ParserException;
}
