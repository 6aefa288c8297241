/*
 * Shows the goods of one order as rows where the user picks a rating and types a comment for each
 * item. Per-item input lives in two parallel arrays, commentGradeList and commentContentList. Both
 * are indexed by list position and sized from the order's goods. Rows are recycled, so getView
 * redraws a row from those arrays and then attaches fresh listeners that write the user's changes
 * back to the same index. The arrays are public so other code can read the collected results.
 */
package com.talnolin.adapter.Mall;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melviren.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnolin.activities.mall.MallOrderEvaluationAct;
import com.talnolin.utils.Lg;
import com.talnolin.utils.MyMath;
import com.talnolin.utils.ScreenUtils;
import com.talnolin.vo.StoreOrderListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MallOrderEvaluationAdapter extends BaseAdapter {

    MallOrderEvaluationAct context;
    StoreOrderListBean.MyNewOrderVosBean obj;
    /**
     * The constructor replaces this with the order's own list; the state arrays are sized from it
     * once, so positions must stay within that original size.
     */
    public List<StoreOrderListBean.MyNewOrderVosBean.GoodsesBean> goodses = new ArrayList<>();
    /**
     * Rating per item: 1 for good_rbtn, 2 for zhong_ping_rbtn, 3 for bad_rbtn; every item starts
     * at 1.
     */
    public int[] commentGradeList;//状态
    /**
     * Comment per item; the default text stands for no comment typed, and the comment box shows it
     * as empty.
     */
    public String[] commentContentList;//状态
    private HashMap<Integer, Integer> map = new HashMap<>();

    public MallOrderEvaluationAdapter(MallOrderEvaluationAct context, StoreOrderListBean.MyNewOrderVosBean order) {
        this.context = context;
        obj = order;
        goodses = order.goodses;
        commentContentList = new String[goodses.size()];
        commentGradeList = new int[goodses.size()];
        for (int i = 0; i < goodses.size(); i++) {
            commentGradeList[i] = 1;
            commentContentList[i] = "好评";
        }
    }

    @Override
    public int getCount() {
        return goodses.size();
    }

    @Override
    public Object getItem(int i) {
        return goodses.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Scratch value shared by every row's rating listener; for an id outside the three buttons it
     * keeps whatever rating was last set.
     */
    int reviewRating = 1;

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_mall_order_comment_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final StoreOrderListBean.MyNewOrderVosBean.GoodsesBean item = goodses.get(position);
        holder.good_name_tv.setText(item.gName);
        holder.good_size_tv.setText("规格分类: " + (TextUtils.isEmpty(item.gClassifyname) ? "无" : item.gClassifyname));
        holder.good_price_tv.setText(context.getString(R.string.rmb) + MyMath.doubleTrans(item.price));
        holder.good_count_tv.setText("x" + item.number);

        // Forces a 60dp square thumbnail whatever the layout declares.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtils.dp2px(60), ScreenUtils.dp2px(60));
        holder.good_iv.setLayoutParams(lp);
        ImageLoader.getInstance().displayImage(item.gImage, holder.good_iv);

        final MallOrderEvaluationAct.Product product = new MallOrderEvaluationAct.Product();
        product.goodsid = item.id;

        Lg.e(item.id + "-----position----" + position);
        // Listeners left from the row's previous position must be removed before the check() and
        // setText() calls below. Otherwise those calls would fire them and overwrite the old
        // position's stored rating and comment.
        holder.payTypeRadioGroup.setOnCheckedChangeListener(null);
        if (holder.commentWatcher != null) {
            holder.comment_et.removeTextChangedListener(holder.commentWatcher);
        }
        // Maps the stored grade back to a button, and any value other than 2 or 3 selects
        // good_rbtn; for example, grade 3 checks bad_rbtn.
        int checkedId = commentGradeList[position] == 2 ? R.id.zhong_ping_rbtn
                : commentGradeList[position] == 3 ? R.id.bad_rbtn : R.id.good_rbtn;
        holder.payTypeRadioGroup.check(checkedId);
        // Restores this item's comment, turning the default text into an empty box so the user
        // starts typing from blank.
        holder.comment_et.setText("好评".equals(commentContentList[position]) ? "" : commentContentList[position]);
        holder.payTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.good_rbtn:
                        reviewRating = 1;
                        break;
                    case R.id.zhong_ping_rbtn:
                        reviewRating = 2;
                        break;
                    case R.id.bad_rbtn:
                        reviewRating = 3;
                        break;
                    default:
                        break;
                }
                // position is captured per getView call, so the write goes to the item this row
                // showed when the listener was attached.
                commentGradeList[position] = reviewRating;
                for (int j = 0; j < commentGradeList.length; j++) {
                    Lg.e(j + "====" + commentGradeList[j]);
                }
            }
        });
        //记录当前位置的评论内容
        holder.commentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit replaces the stored text, including clearing the box; clearing stores
                // an empty string, not the default text.
                commentContentList[position] = editable.toString();
                for (int j = 0; j < commentContentList.length; j++) {
                    Lg.e(j + "====" + commentContentList[j]);
                }
            }
        };
        holder.comment_et.addTextChangedListener(holder.commentWatcher);

        return view;
    }

    /**
     * Caches a row's views on its tag so a recycled row skips the id lookups; commentWatcher
     * remembers the attached watcher so the next getView can detach it.
     */
    static class ViewHolder {
        @Bind(R.id.good_iv)
        ImageView good_iv;
        @Bind(R.id.good_name_tv)
        TextView good_name_tv;
        @Bind(R.id.good_size_tv)
        TextView good_size_tv;
        @Bind(R.id.good_price_tv)
        TextView good_price_tv;
        @Bind(R.id.good_count_tv)
        TextView good_count_tv;
        @Bind(R.id.good_rbtn)
        RadioButton good_rbtn;
        @Bind(R.id.zhong_ping_rbtn)
        RadioButton zhong_ping_rbtn;
        @Bind(R.id.bad_rbtn)
        RadioButton bad_rbtn;
        @Bind(R.id.payTypeRadioGroup)
        RadioGroup payTypeRadioGroup;
        @Bind(R.id.comment_et)
        EditText comment_et;
        TextWatcher commentWatcher;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
