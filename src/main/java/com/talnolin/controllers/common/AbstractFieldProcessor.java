/*
 * Lets field processors check one request parameter against a regular expression: an absent
 * parameter passes, and any other value is turned to text and must match the whole pattern, or
 * else an APIException carries the error code and the field name.
 */
package com.talnolin.controllers.common;

import com.talnolin.base.dao.APIException;
import com.talnolin.base.dao.APIRequest;
import com.talnolin.base.dao.field.FieldProcessor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AbstractFieldProcessor implements FieldProcessor {

    public void checkPattern(APIRequest request, String fieldName , String pattern, int errorCode) throws APIException {
        Object value = request.getParam(fieldName);
        if( value == null ) return ;
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(String.valueOf(value));
        if (!m.matches()) {
            throw new APIException(errorCode, fieldName);
        }
    }
}
