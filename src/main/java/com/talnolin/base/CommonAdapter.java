/*
 * Base list adapter that keeps the rows' items in mDatas and builds each row through ViewHolder.
 * getView asks ViewHolder.get for a holder, which inflates mItemLayoutId for a new row or reuses
 * the holder tagged on a recycled view. It then passes that holder and the item to the subclass's
 * convert to fill in. The add, more and clear methods change mDatas and call notifyDataSetChanged
 * so the list redraws, and getCount, getItem and getItemId all read that same list.
 */
package com.talnolin.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.talnolin.utils.Lg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adapter的基类
 * @param <T>
 */
public abstract class CommonAdapter<T> extends BaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * When true, each newly inflated row is passed through ViewUtils.relayoutViewHierarchy; only
     * the four-argument constructor sets it.
     */
    private boolean viewIsScale;
    private static float scale=0;
    /**
     * Backing list for getCount, getItem and the add and clear methods. The List constructors keep
     * the caller's list itself, so changes made here show in that list too.
     */
    protected List<T>    mDatas = new ArrayList<>();
    protected  List<T> list=new ArrayList<>();
    protected Context         mContext;
    protected LayoutInflater  mInflater;
    protected final int   mItemLayoutId;
    /**
     * Holder most recently built or reused by getView and returned by getHolder, so it belongs to
     * whichever row was drawn last.
     */
    ViewHolder  viewHolder;

    public CommonAdapter(Context context, int layoutId) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mItemLayoutId = layoutId;
    }
    public List<T> getDatas() {
        return mDatas;
    }
    public ViewHolder getHolder(){
       return  viewHolder;
   }
    public CommonAdapter(Context context, T[] datas, int layoutId) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        // The array's items are copied into a resizable list, so addAll and clear on it work.
        this.mDatas = new ArrayList<>(Arrays.asList(datas));
        this.mItemLayoutId = layoutId;
    }

    /**
     * Same as the four-argument form with row scaling off.
     */
    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this(context, datas, layoutId, false);
    }

    public CommonAdapter(Context context, List<T> datas, int layoutId, boolean viewIsScale) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = datas;
        this.mItemLayoutId = layoutId;
        this.viewIsScale = viewIsScale;
    }
    /**
     * datas must not be null, since ArrayList.addAll throws on a null collection.
     */
    public void addData(List<T> datas) {
        mDatas.addAll(datas);
        this.notifyDataSetChanged();
        Lg.e("-----addData-------");
    }
    /**
     * With isRefresh true the given list replaces mDatas by reference rather than being copied;
     * otherwise it is appended. A null list is ignored and nothing is redrawn.
     */
    public void addData(List<T> datas,boolean isRefresh) {
        if (null != datas) {
            if (isRefresh) {
                mDatas = datas;
            } else {
                mDatas.addAll(datas);
            }
            this.notifyDataSetChanged();
        }
    }
    public void addMore(List<T> datas) {
        mDatas.addAll(datas);
        this.notifyDataSetChanged();
        Lg.e("-----addMore-------");
    }
    public void adapterNotify() {
        this.notifyDataSetChanged();

    }
    @Override
    public int getCount() {
        // A null mDatas counts as zero rows, for example when a List constructor was given null.
        return mDatas == null ? 0 : mDatas.size();
    }

    // 清空内容
    public CommonAdapter<T> CleaDates() {
        mDatas.clear();
        notifyDataSetChanged();
        return this;
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position serves as its id, so ids follow positions, not items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Reuses the holder tagged on convertView when there is one; convert then writes the item
        // into that holder's views before the row's root view goes back to the list.
        viewHolder = getViewHolder(position, convertView, parent, viewIsScale);
        convert(viewHolder, getItem(position));
        return viewHolder.getConvertView();

    }

    /**
     * Runs for every row drawn, on a new or a reused holder, so it has to set each view state that
     * differs between items.
     */
    public abstract void convert(ViewHolder helper, T item);
    private ViewHolder getViewHolder(int position, View convertView, ViewGroup parent, boolean viewIsScale) {
        return ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position, viewIsScale);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
