package com.talnolin.utils.serializable;

import java.io.Serializable;
import java.util.List;

/**
 * Wrapper so a list can travel as an Intent extra; its elements must be serializable too.
 */
public class SerializableList<T> implements Serializable {

    private List<T> lis;

    public List<T> getLis() {
        return lis;
    }

    public void setLis(List<T> lis) {
        this.lis = lis;
    }
}
