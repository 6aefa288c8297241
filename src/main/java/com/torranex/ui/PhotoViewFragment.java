/*
 * Shows one image from a URL full-screen and lets the user save it to external storage. The image
 * is loaded through Universal Image Loader with memory and disk caching. onCreateView binds the
 * views and calls init, which makes taps finish the host activity, starts the load, and lets a
 * progress listener drive the circular bar. When loading completes, GIF URLs are decoded from the
 * loader's disk-cache file into a GifImageView, while other images stay in the PhotoView. The save
 * button works only after that completion: still images are written from the decoded bitmap, and
 * GIFs are downloaded again by MyASyncTask so the animated bytes are kept.
 */
package com.torranex.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melviren.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.talnolin.GeneralUtils;
import com.talnolin.model.album.ImageUtils;
import com.talnolin.utils.Lg;
import com.talnolin.utils.T;
import com.torranex.widget.CircularProgressBar;
import com.torranex.widget.ImageLoaderUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

@SuppressLint("ValidFragment")
public class PhotoViewFragment extends Fragment {

	/**
	 * Computed once when the class loads; both save paths write into this directory.
	 */
	public static final String SAVE_PATH = Environment.getExternalStorageDirectory() + "/mengchong/";

	private String url;
	private View layoutView;
	private PhotoView photoIm;
	private GifImageView gif_iv;
	private CircularProgressBar progressBar;
	TextView saveTV;

	public PhotoViewFragment() {
	};

	/**
	 * url is set only through this constructor and is not put in the fragment arguments, so the
	 * empty constructor leaves it null.
	 */
	public PhotoViewFragment(String url) {
		this.url = url;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layoutView = inflater.inflate(R.layout.z_fragment_photo_view, container, false);
		photoIm = (PhotoView) layoutView.findViewById(R.id.photoIm);
		gif_iv = (GifImageView) layoutView.findViewById(R.id.gif_iv);

		saveTV = (TextView) layoutView.findViewById(R.id.saveTV);
		progressBar = (CircularProgressBar) layoutView.findViewById(R.id.progressBar);
		try {
			init();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return layoutView;
	}

	private void init() throws IOException {
		ImageLoader loader = ImageLoader.getInstance();
		// displayImage below runs on the same singleton returned by getInstance, so it must be
		// initialized with this activity first.
		ImageLoaderUtils.initImageLoader(getActivity());
		// Disk caching is what lets the GIF branch later find the downloaded file through
		// getDiskCache, and EXIF orientation is applied to decoded bitmaps.
		DisplayImageOptions options = new DisplayImageOptions.Builder().considerExifParams(true).cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();
		// A tap on the image and a click on the surrounding layout both close the hosting
		// activity.
		photoIm.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
			@Override
			public void onViewTap(View view, float x, float y) {
				getActivity().finish();
			}
		});
		layoutView.findViewById(R.id.parent_layout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});

		loader.displayImage(url, photoIm, options, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				progressBar.setVisibility(View.GONE);
				T.show("图片加载失败");
			}

			@Override
			public void onLoadingComplete(final String imageUri, View view, final Bitmap loadedImage) {
				// The save listener is attached only after a successful load, because the
				// still-image branch needs loadedImage; before that, save has no listener from
				// this code.
				saveTV.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							// The branch depends on the fragment's url suffix, not on the content,
							// so a GIF served without a ".gif" ending is saved as a still JPEG.
							if (url.endsWith(".gif")) {
								new MyASyncTask(imageUri).execute();
							} else {
								// The name is the current time in the shared formatter plus
								// ".jpg", so two saves within the same formatted second get the
								// same name.
								String jpegName = GeneralUtils.DATE_FORMATTER_YMD_HMS.format(System.currentTimeMillis()) + ".jpg";
								ImageUtils.saveOriginalImage2SD(loadedImage, SAVE_PATH, jpegName);
								T.show("图片" + jpegName + " 已保存在" + SAVE_PATH);
							}
						} catch (IOException e) {
							e.printStackTrace();
							Lg.e("----保存图片异常-----" + e.getMessage());
							T.show("保存失败");
						} catch (Exception e) {
							e.printStackTrace();
							Lg.e("----保存图片异常-----" + e.getMessage());
							T.show("保存失败");
						}

					}
				});
				// The bar is hidden only when the completed URI matches this fragment's url.
				if (url != null && url.equals(imageUri)) {
					progressBar.setVisibility(View.GONE);
				}
				// The PhotoView is hidden and the cached file is decoded as an animated drawable;
				// if the cache has no file, gif_iv is left without an image.
				if (url != null && url.endsWith(".gif")) {
					photoIm.setVisibility(View.GONE);
					File f = ImageLoader.getInstance().getDiskCache().get(imageUri);
					if (f != null && f.exists()) {
						try {
							GifDrawable drawable = new GifDrawable(f);
							gif_iv.setImageDrawable(drawable);
						} catch (IOException e) {
							e.printStackTrace();
							// 该gif图片,文件已损坏
							photoIm.setVisibility(View.VISIBLE);
							// If decoding fails, the PhotoView is shown again with the cached file
							// as a static image.
							photoIm.setImageURI(Uri.fromFile(f));
							Lg.e("--gif-e---" + e.getMessage());
						}
					}
				} else {
					// For non-GIF images the PhotoView keeps the bitmap and the GIF view is
					// hidden.
					gif_iv.setVisibility(View.GONE);
				}
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		}, new ImageLoadingProgressListener() {
			@Override
			public void onProgressUpdate(String imageUri, View view, int current, int total) {
				// The float cast makes the division fractional, so 512 of 2048 bytes gives 0.25
				// instead of integer 0.
				progressBar.setProgressPecentage((float) current / total);
			}
		});

	}

	/**
	 * 文件下载
	 * 
	 * @param path
	 *            文件下载路径
	 * @param saveName
	 *            文件保存的完整路径
	 * @throws Exception
	 */
	public void getImage(String path, String saveName) throws Exception {
		// Sends a GET with a 6-second connect timeout. Any status other than 200 writes nothing
		// and throws nothing, so callers must check the file. The connection is disconnected in
		// every case.
		URL url = new URL(path);
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		try {
			con.setRequestMethod("GET");
			con.setConnectTimeout(6 * 1000);
			if (con.getResponseCode() == 200) {
				InputStream inputStream = con.getInputStream();
				byte[] b;
				try {
					b = getByte(inputStream);
				} finally {
					inputStream.close();
				}
				File file = new File(saveName);
				// The directory is created before the output stream is opened, because
				// FileOutputStream cannot create missing parent directories.
				if (!new File(SAVE_PATH).exists()) {
					new File(SAVE_PATH).mkdirs();
				}
				FileOutputStream fileOutputStream = new FileOutputStream(file);
				try {
					fileOutputStream.write(b);
				} finally {
					fileOutputStream.close();
				}
			}
		} finally {
			con.disconnect();
		}
	}

	/**
	 * Buffers the whole response in memory in 1024-byte chunks until read returns -1.
	 */
	private byte[] getByte(InputStream inputStream) throws Exception {
		byte[] b = new byte[1024];
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		int len = 0;
		while ((len = inputStream.read(b)) != -1) {
			byteArrayOutputStream.write(b, 0, len);
		}
		byteArrayOutputStream.close();
		inputStream.close();
		return byteArrayOutputStream.toByteArray();
	}

	/**
	 * 保存gif时
	 */
	public class MyASyncTask extends AsyncTask<Void, Void, Void> {

		String imageUri;
		/**
		 * The name is fixed when the task is built at click time, so doInBackground and
		 * onPostExecute refer to the same file.
		 */
		String fileName = GeneralUtils.DATE_FORMATTER_YMD_HMS.format(System.currentTimeMillis()) + ".gif";
		/**
		 * Set on the background thread and read in onPostExecute, which runs after it; it stays
		 * false if getImage throws.
		 */
		boolean saved;

		public MyASyncTask(String imageUri) {
			super();
			this.imageUri = imageUri;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			T.show("图片正在保存中，请稍等...");
			Lg.e("---保存gif图片---");
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Failures are logged here; onPostExecute reports them through saved.
				getImage(imageUri, SAVE_PATH + fileName);
				// The existence check also covers a non-200 response, where getImage returns
				// without writing a file.
				saved = new File(SAVE_PATH + fileName).exists();
			} catch (Exception e) {
				e.printStackTrace();
				Lg.e("--保存gif图片--异常----" + e.getMessage());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			if (saved) {
				// The path is passed to ImageUtils.scanPhoto only when the file exists.
				ImageUtils.scanPhoto(getActivity(), SAVE_PATH + fileName);
				T.show("图片" + fileName + " 已保存在" + SAVE_PATH);
			} else {
				T.show("保存失败");
			}
		}
	}

}
