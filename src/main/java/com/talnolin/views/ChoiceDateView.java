/*
 * Empty class declaring no fields or methods.
 */
package com.talnolin.views;

public class ChoiceDateView {
}
