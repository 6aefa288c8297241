/*
 * Connects each view field of a shopping cart row holder to the view with the matching id in a row
 * layout, and clears those fields again. ButterKnife calls bind when the holder is built and
 * unbind when it is released; the string passed with each id names the field in the error raised
 * when that view is absent.
 */
package com.talnolin.adapter.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;

public class ShoppingCartAdaper$ViewHolder$$ViewBinder<T extends com.talnolin.adapter.home.ShoppingCartAdaper.ViewHolder> implements ButterKnife.ViewBinder<T> 
{
	/**
	 * For each of the nine fields, the view is looked up as required, so a missing id fails here,
	 * and is then cast to the field's declared type.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) 
	{
		View view;
		view = finder.findRequiredView(source, R.id.checked_rbtn, "field 'checkedRbtn'");
		target.checkedRbtn = finder.castView(view, R.id.checked_rbtn, "field 'checkedRbtn'");

		
		view = finder.findRequiredView(source, R.id.shopping_iv, "field 'shoppingIv'");
		target.shoppingIv = finder.castView(view, R.id.shopping_iv, "field 'shoppingIv'");

		
		view = finder.findRequiredView(source, R.id.good_title_tv, "field 'goodTitleTv'");
		target.goodTitleTv = finder.castView(view, R.id.good_title_tv, "field 'goodTitleTv'");

		
		view = finder.findRequiredView(source, R.id.category_tv, "field 'categoryTv'");
		target.categoryTv = finder.castView(view, R.id.category_tv, "field 'categoryTv'");

		
		view = finder.findRequiredView(source, R.id.good_price_tv, "field 'goodPriceTv'");
		target.goodPriceTv = finder.castView(view, R.id.good_price_tv, "field 'goodPriceTv'");

		
		view = finder.findRequiredView(source, R.id.minus_iv, "field 'minusIv'");
		target.minusIv = finder.castView(view, R.id.minus_iv, "field 'minusIv'");

		
		view = finder.findRequiredView(source, R.id.count_et, "field 'countEt'");
		target.countEt = finder.castView(view, R.id.count_et, "field 'countEt'");

		
		view = finder.findRequiredView(source, R.id.plus_iv, "field 'plusIv'");
		target.plusIv = finder.castView(view, R.id.plus_iv, "field 'plusIv'");

		
		view = finder.findRequiredView(source, R.id.del_iv, "field 'delIv'");
		target.delIv = finder.castView(view, R.id.del_iv, "field 'delIv'");

	}

	/**
	 * Sets every bound field back to null so the holder no longer holds references to the row's
	 * views.
	 */
	@Override
	public void unbind(T target) 
	{
		target.checkedRbtn = null;
		target.shoppingIv = null;
		target.goodTitleTv = null;
		target.categoryTv = null;
		target.goodPriceTv = null;
		target.minusIv = null;
		target.countEt = null;
		target.plusIv = null;
		target.delIv = null;
	}
}
