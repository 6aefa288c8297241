/*
 * Stand-in for httpclientandroidlib's parameter set (ch.boye.httpclientandroidlib.params.BasicHttpParams).
 */
package ch.boye.httpclientandroidlib.params;

import java.util.HashMap;

public class BasicHttpParams {

    private final HashMap<String, Integer> mInts = new HashMap<String, Integer>();

    /**
     * Returns void here; the library's setIntParameter returns the params for chaining.
     */
    public void setIntParameter(String name, int value) {
        mInts.put(name, value);
    }

    public int getIntParameter(String name, int defaultValue) {
        Integer value = mInts.get(name);
        return value == null ? defaultValue : value;
    }
}
