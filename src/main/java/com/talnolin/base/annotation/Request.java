/*
 * Runtime annotation placed on fields to carry request settings, readable through reflection: the
 * class the result is parsed into, a FieldProcessor type, the HTTP method (GET unless set), and
 * flags for multipart bodies, error handling and caching.
 */
package com.talnolin.base.annotation;

import com.talnolin.base.dao.field.FieldProcessor;
import com.talnolin.controllers.common.MockFieldProcessor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface Request {
	Class result();
	Class<? extends FieldProcessor> fieldProcessor() default MockFieldProcessor.class;
	boolean handleerror() default false;
	boolean isMultipart() default false;
	String method() default "GET";
	long cache() default 0;
	String name() default "";
}
