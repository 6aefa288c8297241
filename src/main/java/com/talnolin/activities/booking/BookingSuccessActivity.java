/*
 * Confirms a completed booking using the shop, name and date extras that
 * BookingPayActivity.onPayResult sends under the same keys. The extras are read first, then the
 * layout is set and bound. The screen shows the date and "shop name-item names". The home button
 * opens MyBookingOrderActivity and closes this screen.
 */
package com.talnolin.activities.booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.activities.HeadActivity;
import com.talnolin.activities.mypet.MyBookingOrderActivity;
import com.talnolin.vo.Shop;

public class BookingSuccessActivity extends HeadActivity {

    @Bind(R.id.orders_detail_text)
    TextView ordersDetailText;
    @Bind(R.id.orders_date_text)
    TextView ordersDateText;
    @Bind(R.id.orders_name_text)
    TextView ordersNameText;
    @Bind(R.id.home_btn)
    Button homeBtn;

    private Shop mShop;
    private String mDate, name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mShop = getIntent().getParcelableExtra("shop");
        mDate = getIntent().getStringExtra("date");
        name = getIntent().getStringExtra("name");

        setContentView(R.layout.pet_booking_success);
        ButterKnife.bind(this);
        ordersDateText.setText(mDate);
        // The shop extra must be present, or getSname throws. name may span several lines, one per
        // goods.
        ordersNameText.setText(mShop.getSname()+"-"+name);
        homeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish removes this screen, so it is not on the stack once the order list opens.
                Intent intent = new Intent(BookingSuccessActivity.this, MyBookingOrderActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "预订成功";
    }

}
