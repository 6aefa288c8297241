package com.talnolin.utils.serializable;

import android.app.Activity;
import android.content.Intent;

import com.talnolin.base.App;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Wrapper so a map can travel as an Intent extra; the map and its keys must be serializable too.
 */
public class SerializableMap<T> implements Serializable {

    private Map<T, Integer> map;

    public Map<T, Integer> getMap() {
        return map;
    }

    public void setMap(Map<T, Integer> Map) {
        this.map = Map;
    }

    SerializableList<Model> imags;

    {
        imags = new SerializableList<Model>();
    }

    List<Model> list = new ArrayList<Model>();


    /**
     * Sends four sample models under "EXTRA_IMAGES" to a new screen of the given activity's class,
     * then reads that key from the given activity's own intent, if it was started with one.
     */
    public void test(Activity context) {
        for (int i = 0; i < 4; i++) {
            list.add(new Model("我是" + i, String.valueOf(i + 23)));
        }
        imags.setLis(list);
        Intent intent = new Intent(App.getInstance(), context.getClass());
        intent.putExtra("EXTRA_IMAGES", imags);
        context.startActivity(intent);

        SerializableList<Model> serList = (SerializableList<Model>) context.getIntent()
                .getSerializableExtra("EXTRA_IMAGES");
        if (serList != null) {
            list = serList.getLis();
        }
    }
}
