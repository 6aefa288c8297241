package com.talnolin.vo;

/**
 * Declares no fields or methods, so instances carry no data.
 */
public class StoreOrderDetailsBean {
}
