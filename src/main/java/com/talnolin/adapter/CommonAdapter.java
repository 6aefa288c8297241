/*
 * Base class for list adapters that hold a List<T> and reuse row views. getView inflates
 * getItemLayoutId once per new row view, binds a fresh holder to it with ButterKnife and stores
 * the holder in the view's tag. Every call then passes the holder and the item at that position to
 * onBindData. The addAll, clear and remove helpers change mDatas and call notifyDataSetChanged.
 */
package com.talnolin.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.talnolin.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表Adapter的基类：子类给出布局、ViewHolder（用ButterKnife的@Bind绑定）和数据绑定
 * @param <T>
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Activity mActivity;
    protected List<T> mDatas = new ArrayList<T>();

    public CommonAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * 每一项的布局
     */
    protected abstract int getItemLayoutId();

    /**
     * 新建一项的ViewHolder
     */
    protected abstract Object newViewHolder();

    /**
     * 把数据显示到ViewHolder上
     */
    protected abstract void onBindData(Object viewHolder, T data);

    /**
     * Returns the live list; changes made through it do not show until notifyDataSetChanged is
     * called.
     */
    public List<T> getDatas() {
        return mDatas;
    }

    public void addAll(List<T> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to data; if the item is absent the list stays unchanged, but
     * notifyDataSetChanged still runs.
     */
    public void remove(T data) {
        mDatas.remove(data);
        notifyDataSetChanged();
    }

    public void toast(String msg) {
        com.talnolin.utils.T.show(mActivity, msg);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object holder;
        if (convertView == null) {
            // attachToRoot is false so the parent's layout params are applied while the ListView
            // adds the row itself.
            convertView = LayoutInflater.from(mActivity).inflate(getItemLayoutId(), parent, false);
            ViewUtils.relayoutViewHierarchy(convertView);
            holder = newViewHolder();
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries its holder in its tag, so it is neither inflated nor
            // bound again.
            holder = convertView.getTag();
        }
        onBindData(holder, getItem(position));
        return convertView;
    }
}
