package com.motorola.wallpaper.hd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Full-screen placeholder shown before an interstitial. It returns RESULT_OK, and
 * AdManager.onAdActivityResult then shows the ad.
 */
public class AdWaitActivity extends Activity {
	long waitMillis;
	Bundle extras;

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		extras = getIntent().getExtras();
        if (extras == null) {
            waitMillis = 0;
        } else {
            // A missing key reads as 0, so the timer finishes almost at once.
            waitMillis = extras.getLong("harigopal");
        }
		// 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
		requestWindowFeature(1);
		// 1024 is the fullscreen window flag.
		getWindow().setFlags(1024, 1024);
		RelativeLayout componentView = new RelativeLayout(this);
		TextView waitTextView = new TextView(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				-1, -1);
		componentView.setLayoutParams(params);
		waitTextView.setText("Please wait, ad is loading...");
		waitTextView.setTextSize(2, 20.0F);
		waitTextView.setTextColor(-1);
		RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, -2);
		// 13 is CENTER_IN_PARENT and -1 is TRUE, which centers the text.
		tvParams.addRule(13, -1);
		componentView.addView(waitTextView, tvParams);
		setContentView(componentView);
		// Waits for the given time, then reports success so the caller shows the ad.
		new CountDownTimer(waitMillis, waitMillis) {
			@Override
            public void onFinish() {
                Intent i = new Intent();
                i.putExtra("result", "");
                setResult(RESULT_OK, i);
                finish();
            }

            @Override
            public void onTick(long millisUntilFinished) {

            }
        }.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
