/*
 * ImageView that loads pictures from a URL. setImageURL and setBackgroundURL share load, which
 * downloads and decodes the bitmap on an AsyncTask worker, then applies it on the main thread as
 * content or as background. A failed download or undecodable data leaves the view unchanged. Each
 * call starts its own task and none is cancelled, so when calls overlap, the last to finish wins.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class XImageView extends ImageView {
	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageURL(String url) {
		load(url, false);
	}

	public void setBackgroundURL(String url) {
		load(url, true);
	}

	private void load(final String url, final boolean background) {
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try (InputStream in = new URL(url).openStream()) {
					// decodeStream returns null for data it cannot decode, which onPostExecute
					// treats like a failed download.
					return BitmapFactory.decodeStream(in);
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (bitmap == null)
					return;
				if (background)
					setBackground(new BitmapDrawable(getResources(), bitmap));
				else
					setImageBitmap(bitmap);
			}
		}.execute();
	}
}
