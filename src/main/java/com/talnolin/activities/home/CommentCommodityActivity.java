/*
 * Shows one ordered product passed in by the launching Intent and lets the user post a rating and
 * a text review for it. initView reads the product entity, order number and product id from the
 * extras and fills the header views. setListener tracks the chosen rating, and the commit button
 * sends the token, order number, product id, text and rating to the server. onResult reports the
 * outcome and, on success, returns RESULT_OK to the caller and closes.
 */
package com.talnolin.activities.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.melviren.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnolin.Global;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.T;
import com.talnolin.vo.StoreOrderListBean;

/**
 * 评价商品界面
 */
public class CommentCommodityActivity extends BaseActivityLB{
    @Bind(R.id.good_iv)
    ImageView goodIv;

    @Bind(R.id.good_name_tv)
    TextView goodNameTv;

    @Bind(R.id.good_size_tv)
    TextView goodSizeTv;

    @Bind(R.id.good_price_tv)
    TextView goodPriceTv;

    @Bind(R.id.good_count_tv)
    TextView goodCountTv;

    @Bind(R.id.comment_et)
    EditText commentEt;

    @Bind(R.id.commit_comment_btn)
    TextView commit_comment_btn;

    @Bind(R.id.payTypeRadioGroup)
    RadioGroup radioGroup;

    String commentContent;                  //评论内容
    int reviewRating = 1;                   //1代表好评，2代表中评，3代表差评,默认是好评
    StoreOrderListBean.MyOrderVosEntity obj;  //传递过来的商品实体
    String orderNumber;                         //订单号
    int product_id;                              //商品id

    public static final String ORDER_NUMBER = "orderNumber";
    public static final String PRODUCT_ID = "product_id";
    public static final String OBJ = "obj";



    @Override
    protected Object setTitle() {
        return "评价商品";
    }

    @Override
    protected int getContentView() {
        return R.layout.item_mall_order_comment_layout;
    }

    @Override
    public void initView() {
        intent = getIntent();
        // The entity extra is dereferenced right below, so callers must always supply it.
        // product_id falls back to 0 when its extra is absent.
        obj = (StoreOrderListBean.MyOrderVosEntity) intent.getSerializableExtra(OBJ);
        orderNumber = intent.getStringExtra(ORDER_NUMBER);
        product_id = intent.getIntExtra(PRODUCT_ID,0);

        ImageLoader.getInstance().displayImage(obj.image, goodIv);
        goodNameTv.setText(obj.gname);
        // An empty or null classified name shows as the fixed 无 label instead of a blank after the
        // prefix.
        goodSizeTv.setText("规格分类: "+(TextUtils.isEmpty(obj.classifiedname) ? "无" : obj.classifiedname));
        goodPriceTv.setText(getString(R.string.rmb) + obj.price);
        goodCountTv.setText("x"+obj.number);

        commit_comment_btn.setVisibility(View.VISIBLE);
    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {

    }

    @Override
    public void setListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than the three listed leave reviewRating unchanged, so it stays 1
                // until another button is checked.
                switch(checkedId){
                    case R.id.good_rbtn:
                        reviewRating = 1;
                        break;

                    case R.id.zhong_ping_rbtn:
                        reviewRating = 2;
                        break;

                    case R.id.bad_rbtn:
                        reviewRating = 3;
                        break;
                }
            }
        });
        commit_comment_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentContent = commentEt.getText().toString();
                commentContent = TextUtils.isEmpty(commentContent)?" ":commentContent;//防止返回值空指针

                // Arguments follow the order of the names in the template string: token, order
                // number, product id, comment text, then rating. Only the comment name carries an
                // @ prefix.
                EasyAPI.getInstance().execute("http://203.0.113.10/app/petstore/goodscomment?token,ordernumber,goodsid,@comment,grade", CommentCommodityActivity.this,
                                Global.getAccessToken(),orderNumber,product_id,commentContent,reviewRating);
            }
        });
    }

    public void onResult(APIEvent event) {
        APIData data = event.getData();
        // A code of 0 counts as success. The Intent handed back is the one that launched this
        // screen, read in initView.
        if (data.code == 0) {
            T.show("发布评论成功");
            setResult(RESULT_OK,intent);
            finish();
        } else {
            T.show("发布评论失败");
        }
    }
}
