package adlisteners;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;

/**
 * A loaded ad sends message 123, on which each screen's handler shows its ad bar.
 */
public class AdEventListener extends AdListener {
	private final Handler handler;

	public AdEventListener(Context context, Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		handler.sendEmptyMessage(123);
	}
}
