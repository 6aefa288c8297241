/*
 * Collects a grade and a comment for each product of one mall order and sends them in a single
 * request. initView reads the order from the "obj" extra and builds a MallOrderEvaluationAdapter
 * over it. The commit button turns the adapter's goodses, commentGradeList and commentContentList,
 * matched by index, into Product objects sent as one JSON array. On a code 0 reply the launching
 * intent goes back as the result, with order_status set to STATUS_EVALUATED.
 */
package com.talnolin.activities.mall;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.adapter.Mall.MallOrderEvaluationAdapter;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.hardcore.URLS;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.utils.T;
import com.talnolin.vo.StoreOrderListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价商城订单：订单里每件商品一行（好评/中评/差评 + 评论内容），一次提交整单的评价。
 * extras："obj" 订单（MyNewOrderVosBean），列表页另传 "position"、"orderType"，原样随结果带回。
 */
public class MallOrderEvaluationAct extends BaseActivityLB {

    /**
     * 一件商品的评价，整单的评价以 JSON 数组提交
     */
    public static class Product {
        public int goodsid;
        public int grade;           //1代表好评，2代表中评，3代表差评
        public String comment;
    }

    /**
     * 评价后的订单状态（已完成）
     */
    public static final int STATUS_EVALUATED = 7;

    private ListView listView;
    private View commitView;
    private StoreOrderListBean.MyNewOrderVosBean obj;
    private MallOrderEvaluationAdapter adapter;

    @Override
    protected Object setTitle() {
        return "评价商品";
    }

    @Override
    protected int getContentView() {
        return R.layout.act_mall_order_evaluation;
    }

    @Override
    public void initView() {
        intent = getIntent();
        obj = (StoreOrderListBean.MyNewOrderVosBean) intent.getSerializableExtra("obj");
        listView = (ListView) findViewById(R.id.evaluation_lv);
        commitView = findViewById(R.id.commit_evaluation_tv);
        adapter = new MallOrderEvaluationAdapter(this, obj);
        listView.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {
    }

    /**
     * Index i of goodses pairs with index i of both adapter arrays, so each array must be at least
     * as long as goodses. Example: two goods with grades {1,3} and comments {"good", ""} give
     * [{goodsid:.., grade:1, comment:"good"}, {goodsid:.., grade:3, comment:" "}].
     */
    private void commit() {
        List<Product> products = new ArrayList<>();
        for (int i = 0; i < adapter.goodses.size(); i++) {
            Product product = new Product();
            product.goodsid = adapter.goodses.get(i).id;
            product.grade = adapter.commentGradeList[i];
            String comment = adapter.commentContentList[i];
            product.comment = TextUtils.isEmpty(comment) ? " " : comment;//防止返回值空指针
            products.add(product);
        }
        String comments = new Gson().toJson(products);
        Lg.e("----评价内容----" + comments);
        showDialog("正在提交评价...");
        // Sends the order id and the JSON array with the access token; the progress dialog shown
        // above stays up until onResult dismisses it.
        EasyAPI.getInstance().execute(URLS.COMMIT_COMMENT_LIST, this, Global.getAccessToken(), obj.id, comments);
    }

    public void onResult(APIEvent event) {
        dismissDialog();
        APIData data = event.getData();
        if (data.code == 0) {
            T.show("发布评论成功");
            // The status goes into the same intent that launched this screen, so extras such as
            // obj, position and orderType come back with the result.
            intent.putExtra("order_status", STATUS_EVALUATED);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // On failure the screen stays open and the entered grades and comments are kept, so
            // the user can submit again.
            T.show("发布评论失败");
        }
    }
}
