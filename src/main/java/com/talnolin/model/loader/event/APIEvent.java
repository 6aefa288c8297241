/*
 * Carries one APIData result to a loader's onAPIEvent, where a null data value is treated as
 * empty.
 */
package com.talnolin.model.loader.event;

import com.talnolin.base.dao.APIData;

public class APIEvent {

    private APIData data;

    @Override
    public String toString() {
        return "APIEvent{" +
                "data=" + data +
                '}';
    }

    public APIData getData() {
        return data;
    }

    public void setData(APIData data) {
        this.data = data;
    }
}
