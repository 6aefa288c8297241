/*
 * Binds MyTypeBean items to rows that show a type name and an icon, and a count for two positions
 * only. The second constructor passes a null list to the base class.
 */
package com.talnolin.adapter;

import android.content.Context;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.vo.MyTypeBean;

import java.util.List;

public class MyTypeAdapter extends CommonAdapter<MyTypeBean>{

    public MyTypeAdapter(Context context, List<MyTypeBean> datas, int layoutId) {
        super(context, datas, layoutId, true);
    }

    public MyTypeAdapter(Context context, int layoutId) {
        super(context, null, layoutId, true);
    }

    @Override
    public void convert(ViewHolder holder, MyTypeBean item) {
        holder
                .setText(R.id.my_type_tv, item.typeName)
                .setImageResource(R.id.my_type_iv, item.imgId, null);
        TextView tv = holder.getView(R.id.count_tv);
        // Only positions 2 and 3 get releaseCount followed by the unit text; the count_tv of any
        // other row is left as it was.
        if (holder.getPosition() == 2) {
            tv.setText(item.releaseCount + "次" );
        }else if(holder.getPosition() == 3){
            tv.setText(item.releaseCount + "次" );
        }

    }

}
