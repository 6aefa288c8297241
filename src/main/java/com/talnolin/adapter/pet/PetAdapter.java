/*
 * Lists pets with a single selection shown as a checked checkbox. mChecked holds the selected pet.
 * addAll, a checkbox click and a row click all set it, and the latter two call
 * notifyDataSetChanged. onBindData then checks only the row whose pet equals mChecked.
 */
package com.talnolin.adapter.pet;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.melviren.R;
import com.talnolin.adapter.CommonAdapter;
import com.talnolin.utils.ViewUtils;
import com.talnolin.views.RoundedTransformation;
import com.talnolin.vo.Pet;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PetAdapter extends CommonAdapter<Pet> implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Null until addAll receives a non-empty list or the user clicks a row or checkbox.
     */
    private Pet mChecked;

    public PetAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.question_pet_item;
    }

    @Override
    public void addAll(List<Pet> datas) {
        super.addAll(datas);
        // Each non-empty batch selects its own first pet, replacing any earlier choice, even when
        // appending. An empty batch keeps the current selection.
        if (!datas.isEmpty())
            mChecked = datas.get(0);
    }

    public Pet getChecked() {
        return mChecked;
    }

    @Override
    protected void onBindData(Object holder, Pet data) {
        PetViewHolder viewHolder = (PetViewHolder) holder;
        viewHolder.contentView.setText(data.getPetdesc());
        viewHolder.checkBoxView.setOnClickListener(this);
        // Uses Pet.equals, so a different instance that compares equal also shows as checked.
        if (data.equals(mChecked))
            viewHolder.checkBoxView.setChecked(true);
        else
            viewHolder.checkBoxView.setChecked(false);
        // The tag carries the row's pet so that onClick knows which pet the clicked checkbox
        // belongs to.
        viewHolder.checkBoxView.setTag(data);
        // The icon is resized to a square of ViewUtils.scaleViewSize(91) on each side and then
        // passed through RoundedTransformation(100, 0).
        Picasso.with(mActivity).load(data.getPeticon())
                .resize(ViewUtils.scaleViewSize(91),ViewUtils.scaleViewSize(91))
                .transform(new RoundedTransformation(100,0)).into(viewHolder.iconView);
    }

    public static class PetViewHolder {
        @Bind(R.id.pet_item_icon)
        ImageView iconView;
        @Bind(R.id.pet_item_content)
        TextView contentView;
        @Bind(R.id.pet_item_checkbox)
        CheckBox checkBoxView;
    }

    @Override
    protected Object newViewHolder() {
        return new PetViewHolder();
    }

    @Override
    public void onClick(View view) {
        Pet pet = (Pet) view.getTag();
        // Only the checkbox id is handled. Rebinding every row unchecks the previously selected
        // one.
        switch (view.getId()) {
            case R.id.pet_item_checkbox:
                mChecked = pet;
                notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A row click selects the same way as a checkbox click, using the adapter's list at the
        // given position.
        mChecked = mDatas.get(position);
        notifyDataSetChanged();
    }
}
