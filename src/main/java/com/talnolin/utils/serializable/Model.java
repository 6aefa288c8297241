/*
 * Plain holder pairing a name with an age kept as text.
 */
package com.talnolin.utils.serializable;

public class Model {
    public String name;
    public String age;

    public Model(String name, String age) {
        this.name = name;
        this.age = age;
    }
}
