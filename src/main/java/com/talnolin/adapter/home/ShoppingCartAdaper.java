/*
 * Feeds a list of shopping cart items into a list view and turns taps on a row into cart changes:
 * select or deselect, delete, step the quantity down or up, or type a quantity. A static map of
 * position to checked state, together with the activity's selected list, checked count and total
 * price, forms the shared selection state that the click handlers and result callbacks keep in
 * step. A quantity or delete tap sends a request through EasyAPI with this adapter as receiver,
 * after storing the row position and quantities in fields. The matching result method reads those
 * fields back, so only the most recent pending request can be resolved correctly.
 */
package com.talnolin.adapter.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melviren.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnolin.GeneralUtils;
import com.talnolin.Global;
import com.talnolin.activities.home.ShoppingCartActivtiy;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.utils.MyMath;
import com.talnolin.utils.SPUtils;
import com.talnolin.utils.T;
import com.talnolin.vo.ShoppingCartBean;

import java.util.ArrayList;
import java.util.HashMap;

public class ShoppingCartAdaper extends BaseAdapter {
    /**
     * Checked state by row position. It is static, so every adapter shares it, and each
     * constructor replaces it.
     */
    private static HashMap<Integer, Boolean> isSelected;
    ArrayList<ShoppingCartBean.StoreShoppingCartDetailVosEntity> list=new ArrayList<>();
    Context context;
    ShoppingCartActivtiy act;

    /**
     * Quantity the pending request asks for. It is written into the row only when the request
     * succeeds.
     */
    int count;
    /**
     * Row position that the next result callback applies to. It is overwritten by each new delete
     * or quantity request.
     */
    int index;
    /**
     * Quantity of the row at index before the most recent quantity request, restored if it fails.
     */
    int prevNumber;

    public ShoppingCartAdaper(Context context, ArrayList<ShoppingCartBean.StoreShoppingCartDetailVosEntity> list) {
        this.context = context;
        this.list = list;
        // The activity is taken from its static instance rather than from the context, so it must
        // exist before the adapter is built.
        act=ShoppingCartActivtiy.shoppingCartAct;
        isSelected = new HashMap<Integer, Boolean>();

        // 初始化数据
        for (int i = 0; i < list.size(); i++) {
            // Every row starts unchecked, and positions beyond the initial list size have no
            // entry.
            getIsSelected().put(i, false);
        }
    }


    @Override
    public int getCount() {
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ShoppingCartBean.StoreShoppingCartDetailVosEntity obj=list.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.goodTitleTv.setText(obj.goodsname);
        holder.categoryTv.setText("规格分类: "+(TextUtils.isEmpty(obj.classifiedname)?"无":obj.classifiedname));
        holder.goodPriceTv.setText(context.getString(R.string.rmb)+obj.price);
        holder.countEt.setText(String.valueOf(obj.number));
        ImageLoader.getInstance().displayImage(obj.image,holder.shoppingIv);
        if (getIsSelected().get(position) != null) {
            holder.checkedRbtn.setChecked(getIsSelected().get(position));
        }
        // New listeners are made on every bind because recycled rows show different positions, and
        // each listener captures the current position and holder.
        holder.checkedRbtn.setOnClickListener(new click(holder,position));
        holder.delIv.setOnClickListener(new click(holder,position));
        holder.minusIv.setOnClickListener(new click(holder,position));
        holder.plusIv.setOnClickListener(new click(holder,position));
        holder.countEt.setOnClickListener(new click(holder,position));
        return convertView;
    }

    class click implements View.OnClickListener{
        int position;
        ViewHolder holder;
        public click( ViewHolder holder,int position) {
            this.position = position;
            this.holder= holder;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                // By the time this runs, CheckBox has already toggled, so isChecked gives the new
                // state. Example: checking a row with number 2 and price 4.5 adds 9 to the total
                // and adds 1 to the checked count.
                case R.id.checked_rbtn:
                    Lg.e("---click--" + holder.checkedRbtn.isChecked());
                    getIsSelected().put(position, holder.checkedRbtn.isChecked());
                    if(holder.checkedRbtn.isChecked()){
                        act.checkNum++;
                        act.totalPrice= MyMath.add(act.totalPrice,list.get(position).number*list.get(position).price);
                        if(!act.shoppingCartlist.contains(list.get(position))){
                            act.shoppingCartlist.add(list.get(position));
                        }
                    }else{
                        act.checkNum--;
                        act.totalPrice= MyMath.sub(act.totalPrice,list.get(position).number*list.get(position).price);
                        if(act.shoppingCartlist.contains(list.get(position))){
                            act.shoppingCartlist.remove(list.get(position));
                        }
                    }
                    ShoppingCartActivtiy.shoppingCartAct.dataChanged(ShoppingCartActivtiy.shoppingCartAct.checkNum);
                    break;
                case R.id.del_iv:
                    new AlertDialog.Builder(context).setTitle("提示").setMessage("确定要删除该商品吗？")
                            .setPositiveButton("是",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Set only on confirmation, so cancelling the dialog leaves
                                    // any earlier index untouched.
                                    index=position;
                                    EasyAPI.getInstance().execute("http://203.0.113.10/app/petstore/delshoppingcart?token,@id",ShoppingCartAdaper.this,
                                            new Object[]{Global.getAccessToken(),list.get(position).id});
                                }
                            }).setNegativeButton("否",null).show();
                    break;
                case R.id.minus_iv:

                    // The minus button does nothing at quantity 1, so it never takes a row below
                    // 1.
                    if(list.get(position).number>1){
                        index=position;
                        prevNumber=list.get(position).number;
                        if(holder.checkedRbtn.isChecked()){
                            // The row is decremented before the server answers; a failure result
                            // puts prevNumber back.
                            count= --list.get(position).number;
                            // Only a checked row counts toward the total, so only then is one unit
                            // price subtracted right away.
                            act.totalPrice=MyMath.sub(act.totalPrice,list.get(position).price);
                            ShoppingCartActivtiy.shoppingCartAct.dataChanged(ShoppingCartActivtiy.shoppingCartAct.checkNum);
                        }else{
                            count= --list.get(position).number;
                            Lg.e("-----"+list.get(position).number);
                        }
                        act.showDialog("正在修改数量");
                        EasyAPI.getInstance().execute("http://203.0.113.10/app/petstore/updateshopingcartgoodsnum?token,id,number",ShoppingCartAdaper.this,
                                new Object[]{Global.getAccessToken(),list.get(position).id,count});
                    }
                    break;
                case R.id.plus_iv:
                    // The quantity cannot pass the row's repertory value; at the limit the method
                    // returns before any state changes.
                    if(list.get(position).number>=list.get(position).repertory) {
                        T.show("库存不足");
                        return;
                    }
                    index=position;
                    prevNumber=list.get(position).number;
                    if(holder.checkedRbtn.isChecked()){
                        count=++list.get(position).number;
                        act.totalPrice= MyMath.add(act.totalPrice,list.get(position).price);
                        ShoppingCartActivtiy.shoppingCartAct.dataChanged(ShoppingCartActivtiy.shoppingCartAct.checkNum);
                    }else{
                        count= ++list.get(position).number;
                        Lg.e("-----"+act.totalPrice);
                    }
                    act.showDialog("正在修改数量");
                    // The request carries a quantity of 1, while count keeps the row's new total
                    // for the result handler to write back.
                    EasyAPI.getInstance().execute("http://203.0.113.10/app/petstore/addgoodstoshoppingcart?token,goodsid,@classifiedid,number", ShoppingCartAdaper.this,
                            new Object[]{Global.getAccessToken(),list.get(position).goodsid,list.get(position).classifiedid,1});
                    break;
                case R.id.count_et:
                    // The current number and repertory are passed to the dialog. The total is not
                    // adjusted here, because a successful result recomputes it from every checked
                    // row.
                    GeneralUtils.showEditNumDialog(context, null, list.get(position).number, list.get(position).repertory, new GeneralUtils.ClickListener() {
                        @Override
                        public void onClick(View v, int num) {
                            index=position;
                            prevNumber=list.get(position).number;
                            count =num;
                            act.showDialog("正在修改数量");
                            EasyAPI.getInstance().execute("http://203.0.113.10/app/petstore/updateshopingcartgoodsnum?token,id,number",ShoppingCartAdaper.this,
                                    new Object[]{Global.getAccessToken(),list.get(position).id,num});
                        }
                    });
                    break;
            }
        }
    }
    static class ViewHolder {
        @Bind(R.id.checked_rbtn)
        CheckBox checkedRbtn;
        @Bind(R.id.shopping_iv)
        ImageView shoppingIv;
        @Bind(R.id.good_title_tv)
        TextView goodTitleTv;
        @Bind(R.id.category_tv)
        TextView categoryTv;
        @Bind(R.id.good_price_tv)
        TextView goodPriceTv;
        @Bind(R.id.minus_iv)
        ImageView minusIv;
        @Bind(R.id.count_et)
        TextView countEt;
        @Bind(R.id.plus_iv)
        ImageView plusIv;
        @Bind(R.id.del_iv)
        ImageView delIv;
        /**
         * Fields are bound first, because the key listener call below needs countEt to be set.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            //只能输入0-9
            countEt.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        }
    }

    /**
     * Handles the result of a delete request for the row stored in index.
     */
    public void onDelResult(APIEvent event){
        APIData data=event.getData();
        if(data.code==0){
            // Removes by value, so the first element equal to the stored row is the one removed.
            list.remove(list.get(index));
            ShoppingCartAdaper.this.notifyDataSetChanged();
            T.show("删除商品成功");
            ShoppingCartActivtiy.handler.sendEmptyMessage(1);
            SPUtils.put("shopping_cart_count",getCount());
            Lg.e("----"+getCount());
            // Positions shift after a removal, so rather than remap them, all selection is
            // cleared: the total is set to 0, every row is unchecked and the selected list is
            // emptied.
            act.totalPrice=0;
            for (int i = 0; i < list.size(); i++) {
                getIsSelected().put(i, false);
            }
            act.shoppingCartlist.clear();
            ShoppingCartActivtiy.shoppingCartAct.dataChanged(0);
        }else{
            T.show("删除商品失败");
        }
    }

    /**
     * Handles the result of a quantity request for the row stored in index, committing count on
     * success or restoring prevNumber on failure.
     */
    public void onAddShoppingCartResult(APIEvent event){
        act.dismissDialog();
        APIData data=event.getData();
        if(data.code==0){
            list.get(index).number=count;
            // A row that changed quantity successfully is always marked checked.
            getIsSelected().put(index, true);
            //把修改的数量全部加入总价中
            int totalCount=0;
            // Rebuilds the count and total from scratch over the checked rows. Example: checked
            // rows with number 2 at price 5 and number 1 at price 3 give a count of 2 and a total
            // of 13.
            act.totalPrice=0;
            for (int i = 0; i < list.size(); i++) {
                if(getIsSelected().get(i)){
                    totalCount++;
                    if(!act.shoppingCartlist.contains(list.get(i))){
                        act.shoppingCartlist.add(list.get(i));
                    }
                    act.totalPrice= MyMath.add(act.totalPrice,list.get(i).number*list.get(i).price);
                }
            }
            ShoppingCartActivtiy.shoppingCartAct.dataChanged(totalCount,act.totalPrice);

            ShoppingCartAdaper.this.notifyDataSetChanged();
        }else{
            ShoppingCartBean.StoreShoppingCartDetailVosEntity item=list.get(index);
            // Only the step buttons change number before the reply, so a typed quantity needs no
            // rollback.
            if(item.number!=prevNumber){
                if(Boolean.TRUE.equals(getIsSelected().get(index))){
                    // Undoes the earlier change to the total. Example: with prevNumber 3, number 4
                    // and price 10, adding (3 minus 4) times 10 takes 10 back off.
                    act.totalPrice= MyMath.add(act.totalPrice,(prevNumber-item.number)*item.price);
                    ShoppingCartActivtiy.shoppingCartAct.dataChanged(ShoppingCartActivtiy.shoppingCartAct.checkNum);
                }
                item.number=prevNumber;
                ShoppingCartAdaper.this.notifyDataSetChanged();
            }
            T.show("修改失败");
        }
    }

    /**
     * Returns the shared static map itself, so callers that change it change the adapter's
     * selection state.
     */
    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

}
