/*
 * Runs on a background thread via AsyncTask and copies each image in turn. Any image that fails is
 * skipped, so interstitialPaths gains one entry per successful download, in the list's order.
 */
package util;

import android.content.Context;
import android.os.AsyncTask;

import com.bramerel.color.photo.art.frame.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads each house-ad image name from AppConfig's imageBaseUrl into the cache directory and
 * lists the local files in interstitialPaths, which AdsInterstitial shows.
 */
public class LogoDownloader extends AsyncTask<String, String, String> {
	private final Context context;
	private final ArrayList<String> names;

	public LogoDownloader(Context context, ArrayList<String> names) {
		// The application context is kept, so the running task holds no reference to the calling
		// activity.
		this.context = context.getApplicationContext();
		this.names = new ArrayList<>(names);
	}

	@Override
	protected String doInBackground(String... strings) {
		AppConfig config = AppConfig.getInstance();
		for (String name : names) {
			// Only the last path segment names the local file: "ads/a.png" is stored as a.png in
			// the cache directory, so two names that end alike share one file.
			File file = new File(context.getCacheDir(), new File(name).getName());
			try (InputStream in = new URL(config.imageBaseUrl + name).openStream();
				 OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
				}
				// Added only after the whole stream was copied; a failed name is printed and the
				// loop moves on.
				config.interstitialPaths.add(file.getPath());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
