/*
 * Lists users' comments on a shop, using two row layouts: comment1 for comments without pictures
 * and comment2 for those with at least one. getItemViewType picks the layout per position and
 * getViewTypeCount declares two, so ListView only hands getView a recycled row of the same layout.
 * Picture rows show up to three thumbnails, hide unused slots, and a tap opens the big-picture
 * screen at that index with the comment's whole URL list. Data arrives through addAll and is
 * emptied by clear.
 */
package com.talnolin.adapter.booking;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melviren.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnolin.GeneralUtils;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.ViewHolder;
import com.talnolin.controllers.ImageController;
import com.talnolin.utils.ViewUtils;
import com.talnolin.vo.ShopUserComment;
import com.talnolin.vo.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 宠物店,看别人的"评论"
 */
public class ShopCommentListAdapter extends BaseAdapter {
    /**
     * Null until the first addAll. The first list passed becomes this field itself, so later
     * addAll and clear calls change the caller's list.
     */
    private List<ShopUserComment> mDatas;

    private LayoutInflater mInflater;
    private Context mContext;

    public ShopCommentListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        // The type is read before inflating so that a new row gets the layout that matches its
        // comment.
        int type = getItemViewType(position);
        if (convertView == null) {
            if (type == 0) {
                convertView = mInflater.inflate(R.layout.pet_item_beauty_bath_comment1, null);
            } else {
                convertView = mInflater.inflate(R.layout.pet_item_beauty_bath_comment2, null);
            }
            holder = new CommentViewHolder();
            convertView.setTag(holder);
            ButterKnife.bind(holder, convertView);
            ViewUtils.relayoutViewHierarchy(convertView);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        ShopUserComment data = mDatas.get(position);
        User user = data.getUser();
        holder.nameText.setText(user.getNickname());
        holder.dateText.setText(GeneralUtils.getDate(data.getTimestamp()));
        ImageController.getInstance().displayRoundImage(user.getIcon(), holder.iconImg);//头像
        holder.descText.setText(data.getContent());
        // The screenshot fields are bound as optional, so only picture rows (type 1) touch them.
        if (type == 1) {
            ArrayList<String> pics = data.getPics();
            showPic(0, holder.screenshot1Img, pics);
            showPic(1, holder.screenshot2Img, pics);
            showPic(2, holder.screenshot3Img, pics);

            // A new listener on each bind carries this comment's pics, so a recycled row never
            // opens an earlier comment's pictures.
            holder.screenshot1Img.setOnClickListener(new MyClick(holder, 0, pics));
            holder.screenshot2Img.setOnClickListener(new MyClick(holder, 1, pics));
            holder.screenshot3Img.setOnClickListener(new MyClick(holder, 2, pics));
        }
        return convertView;
    }

    /**
     * Slot pos is shown only when pics has an entry at that index. With two pictures, slots 0 and
     * 1 load their URLs and slot 2 becomes GONE; any picture after the third is never shown.
     */
    private void showPic(int pos, ImageView imageView, List<String> pics) {
        if (pos >= pics.size())
            imageView.setVisibility(View.GONE);
        else {
            imageView.setVisibility(View.VISIBLE);
            String url = pics.get(pos);
            ImageLoader.getInstance().displayImage(url, imageView, ViewHolder.options);
        }
    }

    @Override
    public int getItemViewType(int position) {
        ShopUserComment data = mDatas.get(position);
        List<String> pics = data.getPics();

        // A null list counts the same as an empty one.
        return pics == null || pics.size() <= 0 ? 0 : 1;//没图是类型0，有图是类型1
    }

    @Override
    public int getViewTypeCount() {
        return 2;//两种样式：指有图的，无图的
    }

    public void clear() {
        // With no data yet, nothing is cleared, but the list is still notified.
        if (mDatas != null)
            mDatas.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<ShopUserComment> datas) {
        if (mDatas != null) {
            mDatas.addAll(datas);
        } else
            mDatas = datas;
        notifyDataSetChanged();
    }

    public List<ShopUserComment> getDatas() {
        return mDatas;
    }

    /**
     * Keeps the picture index it was made for and the comment's URL list. All three screenshot ids
     * lead to the same call, so the switch only ignores clicks from other views.
     */
    class MyClick implements View.OnClickListener {
        int position;
        ArrayList<String> piclist = new ArrayList<>();

        public MyClick(CommentViewHolder holder, int position, ArrayList<String> pics) {
            this.position = position;
            this.piclist = pics;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.screenshot1_img:
                    BaseActivityLB.GoBigPicAct(mContext, position, piclist);
                    break;
                case R.id.screenshot2_img:
                    BaseActivityLB.GoBigPicAct(mContext, position, piclist);
                    break;
                case R.id.screenshot3_img:
                    BaseActivityLB.GoBigPicAct(mContext, position, piclist);
                    break;
            }
        }
    }

    public static class CommentViewHolder {
        @Bind(R.id.icon_img)
        public ImageView iconImg;
        @Bind(R.id.name_text)
        public TextView nameText;
        @Bind(R.id.desc_text)
        public TextView descText;
        @Bind(R.id.date_text)
        public TextView dateText;

        @Nullable
        @Bind(R.id.screenshot1_img)
        public ImageView screenshot1Img;
        @Nullable
        @Bind(R.id.screenshot2_img)
        public ImageView screenshot2Img;
        @Nullable
        @Bind(R.id.screenshot3_img)
        public ImageView screenshot3Img;
    }
}
