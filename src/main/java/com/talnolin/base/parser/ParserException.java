/*
 * Checked exception that keeps the exception thrown during parsing as its cause.
 */
package com.talnolin.base.parser;

/**
 * 数据解析异常
 */
public class ParserException extends Exception {

    public ParserException(Exception e) {
        super(e);
    }
}
