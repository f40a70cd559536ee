package com.motorola.wallpaper.hd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * The publisher's other apps: opens the store's search for the publisher named by "americans",
 * then closes. RateClickListener starts it when neither the rate branch nor the publisher page
 * applies.
 */
public class federation extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String developerId = getSharedPreferences(getString(R.string.eventual), MODE_PRIVATE).getString("americans", null);
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:" + developerId));
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
				Intent.FLAG_ACTIVITY_NO_HISTORY |
				Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		try{
			startActivity(i);
		}catch (ActivityNotFoundException anf){
			// No app for the link: the screen closes all the same.
		}
		finish();
	}
}
