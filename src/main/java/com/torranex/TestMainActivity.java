/*
 * Test screen that opens PhotoViewActivity on click. It sends five image URLs and seven titles,
 * each list encoded as a JSON array string, and the number 2 under INDEX.
 */
package com.torranex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.melviren.R;
import com.torranex.ui.PhotoViewActivity;

import org.json.JSONArray;

public class TestMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Button btn = new Button(this);

        btn.setText("点击测试");

        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(TestMainActivity.this,
                        PhotoViewActivity.class);

                // JSONArray is used only to build a JSON text that goes into a String extra.
                JSONArray array = new JSONArray();

                array.put("http://t12.baidu.com/it/u=1976125421,914451447&fm=32&s=6220DC4F001187D65C71203703008043&w=800&h=508&img.JPEG");
                array.put("http://p2.so.qhimg.com/t0155017764e31e3e42.jpg");
                array.put("http://p0.so.qhimg.com/t01ab29e6e2d8ce9aff.jpg");
                array.put("http://p0.so.qhimg.com/bdr/288__/t01a4b176cdf94ae78f.jpg");
                array.put("http://p1.so.qhimg.com/bdr/288__/t01788a0799cc4491ab.jpg");

                // Title list, sent to the viewer under URL_TITLES.
                JSONArray array1 = new JSONArray();

                array1.put("上位1");
                array1.put("上位2");
                array1.put("上位3");
                array1.put("上位4");
                array1.put("上位5");
                array1.put("上位6");
                array1.put("上位7");

                // toString turns each array into JSON text such as ["a","b"], so the receiver has
                // to parse the String back into a list.
                intent.putExtra(PhotoViewActivity.URL_LIST, array.toString());
                intent.putExtra(PhotoViewActivity.URL_TITLES, array1.toString());
                // Passed as an int extra, so the receiver must read it as an int.
                intent.putExtra(PhotoViewActivity.INDEX, 2);
                startActivity(intent);

            }
        });

    }
}
