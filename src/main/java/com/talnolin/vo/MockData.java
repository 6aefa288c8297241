/*
 * An empty class with no fields or methods.
 */
package com.talnolin.vo;

public class MockData {
}
