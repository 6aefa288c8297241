package com.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.activities.mypet.PetFoodBrandActivity;

import java.util.List;

/**
 * Rows of a list sorted by pinyin: the first row of each letter carries that letter as a header.
 * A brand already chosen on the brand screen (PetFoodBrandActivity.checkedPetFoodNameList) shows
 * its tick.
 */
public class SortAdapterPetFoodBrand extends BaseAdapter {

    private List<SortModel> list;
    private final Context mContext;

    public SortAdapterPetFoodBrand(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Shows list instead, for example the rows matching the search box.
     */
    public void updateListView(List<SortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SortModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sort_pet_food_brand, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.checked_rbtn = (RadioButton) view.findViewById(R.id.checked_rbtn);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        SortModel model = list.get(position);

        if (position == getPositionForSection(getSectionForPosition(position))) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(model.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(model.getName());

        List<String> checked = PetFoodBrandActivity.checkedPetFoodNameList;
        boolean isChecked = checked != null && checked.contains(model.getName());
        viewHolder.checked_rbtn.setChecked(isChecked);
        viewHolder.checked_rbtn.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        return view;
    }

    public static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        public RadioButton checked_rbtn;
    }

    /**
     * The first character of the sort letter of the row at position.
     */
    private int getSectionForPosition(int position) {
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * The first row whose sort letter starts with the character section, or -1 when none does.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            if (sortStr.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
