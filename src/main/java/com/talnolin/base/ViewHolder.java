/*
 * Holds one inflated list row and caches the child views looked up in it, so a recycled row is
 * found again through its tag instead of being rebuilt. get inflates a new row only when the
 * adapter passes no convertView; otherwise it returns the holder stored as that view's tag. Every
 * setter finds its child through getView, changes it and returns this, so calls chain. Image
 * setters pass URLs to the Universal Image Loader singleton, using the shared static options
 * unless they are given their own.
 */
package com.talnolin.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melviren.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.talnolin.controllers.ImageController;
import com.talnolin.utils.ViewUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 通用的Adapter模块ViewHolder
 */
@SuppressWarnings("deprecation")
public class ViewHolder {
    /**
     * Map from view id to the child found in mConvertView, filled on first lookup by getView.
     */
    private final SparseArray<View> mViews;
    private View     mConvertView;
    /**
     * Set once from the position of the row that first inflated this holder; reuse through get
     * leaves it unchanged, and getPosition returns it.
     */
    private int mPosition;
    private              int          resId;
    /**
     * Static, so all holders share one value, and each constructor call builds a fresh set and
     * replaces it. Images are cached in memory and on disk, decoded as RGB_565, and show
     * default_load_img90 while loading, on failure and for an empty URL.
     */
    public static        DisplayImageOptions options;
    private              ImageLoader  imageLoader;
    Context       context;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position, boolean viewIsScale) {
        this.context = context;
        this.mPosition = position;
        this.mViews = new SparseArray<View>();
        // Inflating against parent without attaching lets the row take its layout params from the
        // parent, while the list itself attaches the row.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        if (viewIsScale) {
            ViewUtils.relayoutViewHierarchy(mConvertView);
        }
        // get reads this tag back when the view is handed in again as convertView.
        mConvertView.setTag(this);
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
                .showImageOnFail(R.drawable.default_load_img90)
                .showImageOnLoading(R.drawable.default_load_img90)
                .showImageForEmptyUri(R.drawable.default_load_img90).build();
        imageLoader = ImageLoader.getInstance();

    }

    /**
     * 拿到一个ViewHolder对象
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position, boolean viewIsScale) {

        // With no view to recycle a new row is inflated. Otherwise the tagged holder is returned
        // and layoutId, position and viewIsScale are ignored, so convertView must have been built
        // by this class for the cast to hold.
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position,viewIsScale);
        }
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 通过viewId获取控件
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }
    public ViewHolder setButtonText(int viewId, String text) {
        Button b = (Button) getView(viewId);
        b.setText(text);
        return this;
    }
    public ViewHolder setLinearLayout(int viewId) {
        LinearLayout l = (LinearLayout) getView(viewId);
        l.setVisibility( View.GONE);
        return this;
    }
    public ViewHolder setView(int viewId,int BgColor) {
        View l = (View) getView(viewId);
        l.setBackgroundColor(BgColor);
        return this;
    }
    public ViewHolder setHideView(int id) {
        View view = getView(id);
        view.setVisibility( View.GONE);
        return this;
    }
    /**
     * Only makes the view visible; because the listener passed on is null, any click listener
     * already set stays on the view.
     */
    public ViewHolder setView(int id) {
        return setView(id,null);
    }
    public ViewHolder setView(int id,boolean isHide) {
        if (isHide){
            getView(id).setVisibility(View.GONE);
            return setView(id, null);
        }else {
            getView(id).setVisibility(View.VISIBLE);
            return setView(id,null);
        }

    }
    /**
     * A null listener leaves the old one in place, so a reused row keeps the listener from its
     * earlier item.
     */
    public ViewHolder setView(int id, View.OnClickListener listener) {
        View view = getView(id);
        view.setVisibility( View.VISIBLE);

        if (null != listener) {
            getView(id).setOnClickListener(listener);
        }
        return this;
    }
    /**
     * A null or empty hint hides the TextView; a non-empty hint is set, but the view's visibility
     * is not changed.
     */
    public ViewHolder setHint(int viewId, String text) {
        TextView tv = (TextView) getView(viewId);
        if (TextUtils.isEmpty(text)) {
            tv.setVisibility(View.GONE);
        }else {
            tv.setHint(text);
        }
        return this;
    }
    public ViewHolder setText(int viewId, String text) {
       return setText(viewId, text, null);
    }

    /**
     * Null text becomes "" before toString is called on it.
     */
    public ViewHolder setText(int viewId, CharSequence text) {

        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        return setText(viewId,  text.toString(), null);
    }
    public ViewHolder setText(int viewId, CharSequence text, View.OnClickListener listener) {
        return setText(viewId, text, 0, listener, null);
    }

    public ViewHolder setText(int viewId, CharSequence text, View.OnClickListener click, View.OnLongClickListener longClicklistener) {
        return setText(viewId, text, 0,click,longClicklistener);
    }

    public ViewHolder setText(int viewId, CharSequence text, int resid) {
        return setText(viewId, text, resid, null, null);
    }

    /**
     * The int is passed on as resid, so it must be a color resource id, not a color value.
     */
    public ViewHolder setText(int viewId,int color, String text) {
        return setText(viewId, text, color, null, null);
    }
    /**
     * Every text overload ends here. The view is made visible, null or empty text shows as empty,
     * and a resid of 0 keeps the current color; any other resid is read as a color resource. Null
     * listeners leave earlier ones attached.
     */
    public ViewHolder setText(int viewId, CharSequence text, int resid, View.OnClickListener listener, View.OnLongClickListener longClicklistener) {
        TextView tv = getView(viewId);
        tv.setVisibility(View.VISIBLE);
        tv.setText(TextUtils.isEmpty(text) ? "" : text);
        if (resid != 0) {
            tv.setTextColor(context.getResources().getColor(resid));
        }
        if (listener != null) {
            tv.setOnClickListener(listener);
        }
        if (longClicklistener != null) {
            tv.setOnLongClickListener(longClicklistener);
        }

        return this;
    }

    public ViewHolder setRadioButton(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        return setRadioButton(viewId, "", listener);
    }

    public ViewHolder setRadioButton(int viewId, Boolean ischecked, CompoundButton.OnCheckedChangeListener listener) {
        return setRadioButton(viewId, "", ischecked, listener);
    }

    public ViewHolder setRadioButton(int viewId, String text, CompoundButton.OnCheckedChangeListener listener) {
        return setRadioButton(viewId, text, false, listener);
    }

    public ViewHolder setRadioButton(int viewId, String text, Boolean ischecked, CompoundButton.OnCheckedChangeListener listener) {
        RadioButton cb = getView(viewId);
        cb.setText(text);
        // The listener left from the row's earlier use is removed before setChecked, so no
        // listener is told of this change.
        cb.setOnCheckedChangeListener(null);
        // A null ischecked throws here when it is unboxed.
        cb.setChecked(ischecked);
        cb.setOnCheckedChangeListener(listener);
        return this;
    }

    /**
     * Resolves to the primitive boolean overload that takes a click listener, which leaves any
     * earlier checked-change listener attached.
     */
    public ViewHolder setRadioButton(int viewId, String text, View.OnClickListener listener) {
        return setRadioButton(viewId, text, false, listener);
    }

    /**
     * Clears the text, and setChecked runs while the button's existing checked-change listener, if
     * any, is still attached, so that listener is told of the change.
     */
    public ViewHolder setRadioButton(int viewId, Boolean ischecked, View.OnClickListener listener) {
        RadioButton cb = getView(viewId);
        cb.setText("");
        cb.setChecked(ischecked);
        if (listener != null) {
            cb.setOnClickListener(listener);
        }

        return this;
    }

    public ViewHolder setRadioButton(int viewId, String text, boolean ischecked, View.OnClickListener listener) {
        RadioButton cb = getView(viewId);
        cb.setText(text);
        cb.setChecked(ischecked);
        if (listener != null) {
            cb.setOnClickListener(listener);
        }

        return this;
    }

    public ViewHolder setCheckBox(int viewId, boolean ischecked) {
        CheckBox cb = getView(viewId);
        cb.setChecked(ischecked);
        return this;
    }

    /**
     * A later call to the boolean overload notifies this listener of that change; a call made
     * before this one does not.
     */
    public ViewHolder setCheckBox(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        CheckBox cb = getView(viewId);
        cb.setOnCheckedChangeListener(listener);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int drawableId) {
        return setImageResource(viewId,drawableId, null);

    }
    public ViewHolder setImageResource(int viewId, int drawableId, View.OnClickListener listener) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }
    /**
     * Sets the background, not the image, and the id must name an ImageView because of the cast.
     */
    public ViewHolder setBackgroundResource(int viewId, int drawableId, View.OnClickListener listener) {
        ImageView view = getView(viewId);
        view.setBackgroundResource(drawableId);
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }
    public ViewHolder setImageBitmap(int viewId, Bitmap bm) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bm);
        return this;
    }

    public ViewHolder setImageByUrl(int viewId, String imgUrl) {

        return setImageByUrl(viewId, imgUrl, null);
    }
    /**
     * Loads into a view the caller already holds, bypassing the view cache, and leaves its
     * visibility unchanged.
     */
    public ViewHolder setImageByUrl(ImageView imageView, String imgUrl, View.OnClickListener listener) {

        imageLoader.displayImage(imgUrl, imageView, options);
        if (listener != null) {
            imageView.setOnClickListener(listener);
        }
        return this;
    }
    /**
     * Rounding is left to ImageController, and the id must name a CircleImageView.
     */
    public ViewHolder setCirclyImageByUrl(int viewId, String imgUrl, View.OnClickListener listener) {
        CircleImageView imageView = (CircleImageView) getView(viewId);
       ImageController.getInstance().displayRoundImage(imgUrl,imageView);
        if (listener != null) {
            imageView.setOnClickListener(listener);
        }
        return this;
    }
    /**
     * Makes the view visible first; displayImage returns at once and the image is shown once it
     * has loaded.
     */
    public ViewHolder setImageByUrl(int viewId, String imgUrl, View.OnClickListener listener) {
        ImageView imageView = getView(viewId);
        imageView.setVisibility(View.VISIBLE);
        imageLoader.displayImage(imgUrl, imageView,  options);
        if (listener != null) {
            imageView.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * viewId may be an Integer id, looked up through getView, or the ImageView itself. A null
     * options falls back to the shared static options.
     */
    public ViewHolder setImageByUrl(Object viewId, String imgUrl, DisplayImageOptions options, View.OnClickListener listener) {
        ImageView imageView = null;
        if(viewId instanceof Integer){
            imageView = getView((Integer)viewId);
        }else{
            imageView = (ImageView)viewId;
        }
        if (options == null) {
            imageLoader.displayImage(imgUrl, imageView, ViewHolder.options);
        } else {

            imageLoader.displayImage(imgUrl, imageView, options);
        }

        if (listener != null) {
            imageView.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Same as the four-argument form, and also passes imageLoadingListener to the loader for its
     * load callbacks.
     */
    public ViewHolder setImageByUrl(Object viewId, String imgUrl, DisplayImageOptions options, View.OnClickListener listener, ImageLoadingListener imageLoadingListener) {
        ImageView imageView = null;
        if(viewId instanceof Integer){
            imageView = getView((Integer)viewId);
        }else{
            imageView = (ImageView)viewId;
        }
        if (options == null) {
            imageLoader.displayImage(imgUrl, imageView, ViewHolder.options, imageLoadingListener);
        } else {
            imageLoader.displayImage(imgUrl, imageView, options, imageLoadingListener);
        }

        if (listener != null) {
            imageView.setOnClickListener(listener);
        }
        return this;
    }

    public int getPosition() {
        return mPosition;
    }

}
