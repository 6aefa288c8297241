/*
 * Builds the app's folder layout once, at construction: it makes a base folder named by the tag on
 * internal and on external storage. For each annotated public static String field of the given
 * class, it makes one subfolder and maps the field's value to that subfolder's absolute path. The
 * Builder only gathers the tag, the context and the class. getPath later reads the finished map,
 * so the map is filled before any caller can reach it.
 */
package com.talnolin.base.dir;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.talnolin.utils.Lg;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;

public class DirManager {
	public static final int TYPE_INTERNAL = 0;
	public static final int TYPE_EXTERNAL = 1;
	/**
	 * Keyed by the annotated field's value, not by the folder name; empty when no class was given.
	 */
	private HashMap<String, String> mDirs;
	private File mExternal;
	private File mInternal;

	private DirManager(String baseTag, Context context, Class clazz) {
		init(baseTag, context, clazz);
	}

	/**
	 * 使用key获取path
	 * 
	 * @param name
	 * @return
	 */
	public String getPath(String name) {
		// Returns null for a key with no annotated field.
		return mDirs != null ? mDirs.get(name) : null;
	}

	@SuppressWarnings("rawtypes")
	private void init(String baseTag, Context context, Class dirClass) {

		// When external storage is not mounted, the external base falls back to the app files
		// folder, so external-type folders end up beside the internal ones.
		String externalPath = context.getFilesDir().getAbsolutePath() + "/" + baseTag;
		if (isEnvironmentAvailable()) {
			externalPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + baseTag;
		}

		String internalPath = context.getFilesDir().getAbsolutePath() + "/" + baseTag + "/";
		mExternal = new File(externalPath);
		mInternal = new File(internalPath);

		// Both bases are created even when no class is given, and even when they resolve to the
		// same folder.
		mInternal.mkdirs();
		mExternal.mkdirs();

		mDirs = new HashMap<String, String>();

		if (dirClass == null) {
			return;
		}

		// getFields yields only public fields, inherited ones included; f.get(null) works only on
		// static fields, so an annotated instance field throws and is skipped by the catch below.
		Field[] fields = dirClass.getFields();
		for (Field f : fields) {
			if (f.isAnnotationPresent(Dir.class)) {
				try {
					Dir dir = f.getAnnotation(Dir.class);
					String name = dir.name();
					String contentKey = String.valueOf(f.get(null));
					if (TextUtils.isEmpty(name)) {
						// Example: a field holding "Cache" with no name gives folder "cache" but
						// keeps "Cache" as the map key.
						name = contentKey.toLowerCase();
					}

					String path;
					// Any type other than TYPE_INTERNAL, not just TYPE_EXTERNAL, selects the
					// external base.
					String basePath = TYPE_INTERNAL == dir.type() ? internalPath : externalPath;

					path = basePath + "/" + name + "/";
					Lg.e("--basePath---" + basePath + "----name----" + name);
					File dirFile = new File(path);
					dirFile.mkdirs();

					mDirs.put(contentKey, path);
				} catch (Exception e) {
					// A failure on one field is printed and the loop goes on with the rest, so
					// that key is simply absent from the map.
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * 判断SDCard是否存在
	 * 
	 * @return
	 */
	public static boolean isEnvironmentAvailable() {
		return Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);

	}

	public final static class Builder {
		private String mBaseTag;
		private Context mContext;
		@SuppressWarnings("rawtypes")
		private Class mClazz;

		public Builder() {

		}

		public Builder context(Context context) {
			mContext = context;
			return this;
		}

		public Builder baseTag(String tag) {
			mBaseTag = tag;
			return this;
		}

		@SuppressWarnings("rawtypes")
		public Builder dirClass(Class clazz) {
			mClazz = clazz;
			return this;
		}

		public DirManager build() {
			DirManager dirManager = new DirManager(mBaseTag, mContext, mClazz);
			return dirManager;
		}
	}
}
