// Stand-in for Google Play services' com.google.android.gms.common.images.ImageManager: loads an image Uri through the ContentResolver; a Uri it can't read gets no callback.
package com.google.android.gms.common.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;

public class ImageManager {
	public interface OnImageLoadedListener {
		void onImageLoaded(Uri uri, Drawable drawable, boolean isRequestedDrawable);
	}

	private final Context mContext;

	private ImageManager(Context context) {
		mContext = context;
	}

	public static ImageManager create(Context context) {
		return new ImageManager(context);
	}

	public void loadImage(final OnImageLoadedListener listener, final Uri uri) {
		Bitmap bitmap = null;
		// Reading and decoding run on the calling thread here; only the callback goes to the main
		// looper.
		try {
			InputStream in = mContext.getContentResolver().openInputStream(uri);
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
		}
		if (bitmap == null) {
			return;
		}
		final Drawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onImageLoaded(uri, drawable, true);
			}
		});
	}
}
