package com.talnolin.base.dir;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/*
 * 单独的文件夹管理
 * 只能定义在static变量类型为String的类
 * 已strings的值为key，name为可选项
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Dir {
	/**
	 * 文件路径
	 * 
	 * @return
	 */
	String name() default "";

	/**
	 * 文件类型
	 * 
	 * @return
	 */
	int type();
}
