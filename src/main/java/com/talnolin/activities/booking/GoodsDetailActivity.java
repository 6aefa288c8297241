/*
 * Shows a package's title, price and item list taken from intent extras. onCreate splits the
 * comma-separated detail extra into arrays, and the anonymous adapter reads arrays on every
 * getCount and getView call, so the split has to happen before the adapter is attached. An empty
 * detail closes the screen before any layout is set.
 */
package com.talnolin.activities.booking;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.activities.HeadActivity;
import com.talnolin.utils.T;
import com.talnolin.utils.ViewUtils;

public class GoodsDetailActivity extends HeadActivity {

    /**
     * Default rows, replaced by the split detail extra before the list is shown.
     */
    private String[] arrays = new String[]{"梳理毛发", "清理眼部", "清理耳部", "清洗耳道", "拔耳毛", "修剪腹底毛", "拔耳毛", "梳理毛发"};
    private String title;
    private String price;

    @Bind(R.id.common_listview)
    ListView mListView;
    @Bind(R.id.booking_good_price)
    TextView mPriceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title = getIntent().getStringExtra("title");
        price = getIntent().getStringExtra("price");
        String detail = getIntent().getStringExtra("detail");
        // On this path setContentView and bind never run, so the bound views stay null and are not
        // used.
        if (TextUtils.isEmpty(detail)) {
            T.show("获取不到套餐详情");
            finish();
        } else {
            // For example, a detail of "a,b,c" gives three rows: a, b and c.
            arrays = detail.split(",");

            setContentView(R.layout.activity_goods_detail);
            ButterKnife.bind(this);

            // The price extra gets the currency sign in front and a fixed quantity of one after
            // it.
            mPriceView.setText("￥" + price + " X 1");
            mListView.setAdapter(mAdapter);
        }
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    private BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return arrays.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_goodsdetail, null);
                // Relayout runs only on newly inflated rows, so recycled rows are not adjusted
                // twice.
                ViewUtils.relayoutViewHierarchy(convertView);
            }

            TextView left = (TextView) convertView.findViewById(R.id.left);
            TextView right = (TextView) convertView.findViewById(R.id.right);
            // Only the left column is used, and the right one is hidden on every bind, recycled
            // rows included.
            right.setVisibility(View.GONE);

            left.setText(arrays[position]);
            return convertView;
        }
    };
}
