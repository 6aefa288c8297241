/*
 * Singleton wrapper around Picasso that loads a URL or a local file path into an ImageView with a
 * shared placeholder drawable. init must run first to store the application context and the
 * Picasso instance. Every display method goes through getCreator, which picks network or file
 * loading, sets the NO_CACHE network policy and downsizes to the view's minimum size. The caller
 * then adds a placeholder, an error drawable or rounding before calling into.
 */
package com.talnolin.controllers;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.melviren.R;
import com.talnolin.utils.ViewUtils;
import com.talnolin.views.RoundedTransformation;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public class ImageController {
	private static ImageController INSTANCE = new ImageController();

	private Context mContext;
	private Picasso mPicasso;
	public void init(Context context){
		// Keeping the application context rather than the caller's avoids holding an Activity in
		// this static singleton.
		mContext = context.getApplicationContext();
		mPicasso = Picasso.with(context);
	}
	private ImageController() {

	}

	public static ImageController getInstance() {
		return INSTANCE;
	}

	/**
	 * 直接显示给定尺寸的图片
	 *
	 * @param uri
	 *            图片的URI
	 * @param imageView
	 *            ImageView对象
	 */
	public void displayImage(String uri, ImageView imageView) {
		getCreator(uri, imageView).error(R.drawable.default_load_img90).
		placeholder(R.drawable.default_load_img90).into(imageView);
	}
	
	public void displayRoundImage(String uri, ImageView imageView) {
		getCreator(uri, imageView).
		placeholder(R.drawable.default_load_img90).
		transform(new RoundedTransformation(100, 0)).
		into(imageView);
	}

	private RequestCreator getCreator(String uri, ImageView imageView) {
		int reqWidth = imageView.getMinimumWidth();
		int reqHeight = imageView.getMinimumHeight();
		
		// A null or empty uri is swapped for a fixed http string, so it takes the network branch
		// instead of failing on startsWith.
		if(TextUtils.isEmpty(uri)){
			uri = "http://a.png";
		}
		RequestCreator creator ;
		if(uri.startsWith("http")){
			if(mPicasso==null){
				mPicasso = Picasso.with(mContext);
			}
			creator = mPicasso.load(uri);
		}else{
			// Anything not starting with http is treated as a file path; unlike the URL branch,
			// this one does not recreate mPicasso, so init must have run.
			creator = mPicasso.load(new File(uri));
		}
		creator.networkPolicy(NetworkPolicy.NO_CACHE);
		// Resizing happens only when both minimum dimensions are positive; RGB_565 uses two bytes
		// per pixel instead of ARGB_8888's four but drops alpha.
		if (reqWidth > 0 && reqHeight > 0) {
			creator = creator.resize(ViewUtils.scaleViewSize(reqWidth), 
					ViewUtils.scaleViewSize(reqHeight)).config(Bitmap.Config.RGB_565);
		}
		return creator;
	}

	public void displaySmallImage(String uri, ImageView imageView) {
		
		RequestCreator r = getCreator(uri, imageView);
		
		r.placeholder(R.drawable.default_load_img90).
		error(R.drawable.default_load_img90).into(imageView);
	}

	/**
	 * 显示得到大图片
	 *
	 * @param uri
	 *            图片URI
	 * @param imageView
	 *            ImageView对象
	 */
	public void displayBigImage(String uri, ImageView imageView) {
		
		RequestCreator r = getCreator(uri, imageView);
		
		r.placeholder(R.drawable.default_load_img90).
		error(R.drawable.default_load_img90).into(imageView);
	}

}
