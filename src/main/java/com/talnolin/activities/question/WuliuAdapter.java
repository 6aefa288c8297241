/*
 * Lists logistics tracking steps, one row per entry in the given list. The entry at position 0 is
 * drawn in the title color with a green dot, and every later entry in gray with a gray dot. Rows
 * are recycled through a ViewHolder kept in the view's tag. For that reason getView sets colors,
 * the dot image and the layout params on every call, undoing what an earlier position set on the
 * same view.
 */
package com.talnolin.activities.question;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.utils.ScreenUtils;
import com.talnolin.vo.LogisticsBean;

import java.util.List;

public class WuliuAdapter extends BaseAdapter {

    Context context;
    /**
     * Must not be null: getCount and getView read it directly.
     */
    List<LogisticsBean.LogisticsDetailVosBean> expressList;

    public WuliuAdapter(Context context, List<LogisticsBean.LogisticsDetailVosBean> expressList) {
        this.context = context;
        this.expressList = expressList;
    }

    @Override
    public int getCount() {
        return expressList.size();
    }

    @Override
    public Object getItem(int position) {
        return expressList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_express_info_layout, parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The line's params are changed in place. Each branch sets ALIGN_TOP again, and addRule
        // replaces that rule, so a reused row gets the anchor that matches its new position.
        RelativeLayout.LayoutParams paramsLine = (RelativeLayout.LayoutParams) holder.line_iv.getLayoutParams();
        // A new params object for each call; position 0 gives it to the text, and other positions
        // give it to the dot.
        LinearLayout.LayoutParams paramsP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // First row: the line starts at the dot's top. The text gets a 5 dp left and top margin,
        // and the dot gets an 8 dp top and 10 dp right margin.
        if (position == 0) {
            holder.point_iv.setImageResource(R.drawable.point_green_ic);
            holder.date_tv.setTextColor(context.getResources().getColor(R.color.title_bg));
            holder.express_info_tv.setTextColor(context.getResources().getColor(R.color.title_bg));
            paramsP.setMargins(ScreenUtils.dp2px(5),ScreenUtils.dp2px(5),0,0);
            holder.express_info_tv.setLayoutParams(paramsP);
            paramsLine.addRule(RelativeLayout.ALIGN_TOP,R.id.point_iv);
            paramsLine.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.divider_view);
            LinearLayout.LayoutParams paramsIv = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsIv.setMargins(0,ScreenUtils.dp2px(8),ScreenUtils.dp2px(10),0);
            holder.point_iv.setLayoutParams(paramsIv);
        } else {
            holder.express_info_tv.setTextColor(context.getResources().getColor(R.color.two_tv_bg));
            holder.date_tv.setTextColor(context.getResources().getColor(R.color.two_tv_bg));
            holder.point_iv.setImageResource(R.drawable.point_gray_ic);
            holder.express_info_tv.setLayoutParams(holder.infoParams);
            paramsLine.addRule(RelativeLayout.ALIGN_TOP, R.id.point_layout);
            paramsLine.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.divider_view);
            paramsP.setMargins(ScreenUtils.dp2px(5),ScreenUtils.dp2px(8),0,0);
            holder.point_iv.setLayoutParams(paramsP);
        }

        holder.line_iv.setLayoutParams(paramsLine);
        holder.express_info_tv.setText(expressList.get(position).conetent);
        holder.date_tv.setText(expressList.get(position).time);

        return convertView;
    }

    static class ViewHolder{
        @Bind(R.id.point_iv)
        ImageView point_iv;
        @Bind(R.id.express_info_tv)
        TextView express_info_tv;
        @Bind(R.id.date_tv)
        TextView date_tv;
        @Bind(R.id.line_iv)
        ImageView line_iv;
        @Bind(R.id.item_layout)
        RelativeLayout item_layout;
        /**
         * The text view's layout params as inflated, used to restore later rows after their view
         * served position 0.
         */
        ViewGroup.LayoutParams infoParams;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Read right after binding, before getView can replace them for position 0.
            infoParams = express_info_tv.getLayoutParams();
        }
    }
}
