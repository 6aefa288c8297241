/*
 * Shows doctors as rows, each with a name and a rounded, scaled icon loaded by Picasso. getView
 * inflates and scales a row only when no recycled view is given, binds a DoctorViewHolder to it
 * with ButterKnife and keeps the holder in the view's tag. It then fills both views from the
 * Doctor at that position. The doctor list from the constructor is kept by reference.
 */
package com.talnolin.adapter.question;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.utils.ViewUtils;
import com.talnolin.views.RoundedTransformation;
import com.talnolin.vo.Doctor;
import com.squareup.picasso.Picasso;

import java.util.List;

public class IndexDoctorAdapter extends BaseAdapter {
    private List<Doctor> mDoctors;
    private LayoutInflater mInflater;

    private Activity mActivity;

    public IndexDoctorAdapter(List<Doctor> doctors,Activity activity) {
        mDoctors = doctors;
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is not asked to read from it.
        return mDoctors != null ? mDoctors.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DoctorViewHolder viewHolder;
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.question_index_doctor_item,null);
            // Scaling runs only on a newly inflated view; recycled views already carry the
            // adjusted layout.
            ViewUtils.relayoutViewHierarchy(convertView);
            viewHolder = new DoctorViewHolder();
            ButterKnife.bind(viewHolder,convertView);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (DoctorViewHolder) convertView.getTag();

        //初始化数据
        Doctor doctor = mDoctors.get(position);
        viewHolder.nameView.setText(doctor.getdName());
        final String url = doctor.getdIconUrl();
        if (!TextUtils.isEmpty(url)){
            Picasso
                    .with(mActivity)
                    .load(url)
                    .transform(new RoundedTransformation(30, 0))
                    .resize(ViewUtils.scaleViewSize(120), ViewUtils.scaleViewSize(120))
                    .into(viewHolder.iconView);
        } else {
            // Without a URL, any pending load into this recycled ImageView is cancelled so that an
            // earlier row's image cannot land here late, and then the old picture is cleared.
            Picasso.with(mActivity).cancelRequest(viewHolder.iconView);
            viewHolder.iconView.setImageDrawable(null);
        }

        return convertView;
    }


    public static class DoctorViewHolder{
        @Bind(R.id.question_index_doctor_name)
        TextView nameView;
        @Bind(R.id.question_index_doctor_icon)
        ImageView iconView;
    }
}
