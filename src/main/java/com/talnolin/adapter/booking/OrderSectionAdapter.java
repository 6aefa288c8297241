/*
 * Groups orders by pet into a sectioned list. Each Pet in mPets is a section, with a header row
 * that describes the pet. The orders under a section come from mDatas, keyed by that same Pet.
 * Callers fill both collections through the setters: section n maps to mPets.get(n), and that pet
 * is then the key into mDatas, so every listed pet needs a list in the map. Item rows reuse
 * order_item and an OrderViewHolder kept as the row's tag, while header text is rebuilt on every
 * call.
 */
package com.talnolin.adapter.booking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.GeneralUtils;
import com.talnolin.utils.ViewUtils;
import com.talnolin.views.SectionedBaseAdapter;
import com.talnolin.vo.Order;
import com.talnolin.vo.Pet;
import com.talnolin.vo.apis.OrderData;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 按宠物来分类
 */
public class OrderSectionAdapter extends SectionedBaseAdapter {
    private LayoutInflater mInflater;
    /**
     * List index is the section number; headers and item lookups both read it by position.
     */
    private List<Pet> mPets;//按宠物来分类
    /**
     * Lookups go through Pet's equals and hashCode, so keys must match the pets held in mPets.
     */
    private HashMap<Pet, List<OrderData>> mDatas;//按宠物来分类

    public OrderSectionAdapter(LayoutInflater inflater) {
        mInflater = inflater;
    }

    public void setmPets(List<Pet> pets) {
        mPets = pets;
    }

    public void setmDatas(HashMap<Pet, List<OrderData>> datas) {
        mDatas = datas;
    }

    @Override
    public Object getItem(int section, int position) {
        // With no pets set there are no sections, so mDatas is never read.
        if (mPets == null) {
            return null;
        }
        Pet pet = mPets.get(section);
        return mDatas.get(pet).get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public int getSectionCount() {
        return mPets == null ? 0 : mPets.size();
    }

    @Override
    public int getCountForSection(int section) {
        if (mPets == null) {
            return 0;
        }
        // The count per section is the size of that pet's order list in mDatas.
        Pet pet = mPets.get(section);
        return mDatas.get(pet).size();
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        // A new row is inflated once, gets its holder as tag and is bound. Recycled rows skip all
        // of this and recover the holder through getTag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.order_item, null);
            holder = new OrderViewHolder();
            convertView.setTag(holder);
            ButterKnife.bind(holder, convertView);
            // Relayout runs only on newly inflated rows, not on every reuse.
            ViewUtils.relayoutViewHierarchy(convertView);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        OrderData data = (OrderData) getItem(section, position);
        Order order = data.getOrder();
        String name = data.getShop().getSname();//宠物店名
        Date date = new Date();
        date.setTime(order.getOrderTime());
        holder.name.setText(name);
        holder.date.setText(GeneralUtils.getChineseDate(date));
        // Because amount is a double, concatenation keeps the decimal part, so 30 shows as
        // 价格：￥30.0.
        double amount = order.getAmount();
        holder.price.setText("价格：￥" + amount);
        holder.status.setText(GeneralUtils.getOrderStatus(order.getStatus()));

        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        // Header views are inflated once and reused; only the text below is reset each time.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.head_order, null);
            ViewUtils.relayoutViewHierarchy(convertView);
        }
        Pet pet = mPets.get(section);
        TextView nameText = (TextView) convertView.findViewById(R.id.head_text);
        // With no pet name, a placeholder replaces all the details. Otherwise the parts are joined
        // with commas: pettype 0 gives 狗 and any other value gives 猫, petsex 0 gives 公 and any
        // other value gives 母, and age and weight get the 岁 and kg suffixes.
        if (pet.getPetname() == null)
            nameText.setText("未知宠物");
        else
            nameText.setText(pet.getPetname()
                            + "," + (pet.getPettype() == 0 ? "狗" : "猫")
                            + "," + pet.getPetvariety()
                            + "," + (pet.getPetsex() == 0 ? "公" : "母")
                            + "," + pet.age + "岁"
                            + "," + pet.getPetweight() + "kg"
            );
        return convertView;
    }

    /**
     * The fields hold the very List and HashMap given to the setters, so this empties the caller's
     * collections too, before the refresh.
     */
    public void clear() {
        mPets.clear();
        mDatas.clear();
        notifyDataSetChanged();
    }

    public static class OrderViewHolder {
        @Bind(R.id.order_item_name)
        public TextView name;
        @Bind(R.id.order_item_status)
        public TextView status;
        @Bind(R.id.order_item_date)
        public TextView date;
        @Bind(R.id.order_item_price)
        public TextView price;
    }
}
