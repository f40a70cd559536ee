/*
 * Full-screen wait screen with centred text that stays for the number of milliseconds passed in
 * the "harigopal" extra. It then returns RESULT_OK so that AdManager.onAdActivityResult shows the
 * interstitial. The layout is built in code, with no XML resource.
 */
package com.motorola.wallpaper.hd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdWaitActivity extends Activity {
	long waitMillis;
	Bundle extras;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		extras = getIntent().getExtras();
        // With no extras the wait is 0, so the timer finishes almost at once.
        if (extras == null) {
            waitMillis = 0;
        } else {
            // getLong returns 0 when the key is absent, giving the same immediate finish.
            waitMillis = extras.getLong("harigopal");
        }
		// Requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		RelativeLayout componentView = new RelativeLayout(this);
		TextView waitTextView = new TextView(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		componentView.setLayoutParams(params);
		waitTextView.setText("Please wait, ad is loading...");
		waitTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
		waitTextView.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		tvParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		componentView.addView(waitTextView, tvParams);
		setContentView(componentView);
		// Waits for the given time, then reports success so the caller shows the ad.
		new CountDownTimer(waitMillis, waitMillis) {
			@Override
            public void onFinish() {
                Intent i = new Intent();
                i.putExtra("result", "");
                // RESULT_OK is the only result set here, and AdManager does not read the "result"
                // extra; leaving early with back gives RESULT_CANCELED, which AdManager ignores.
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
