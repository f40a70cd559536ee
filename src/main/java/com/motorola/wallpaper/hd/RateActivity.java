/*
 * Prompt screen that asks the user either to rate the app or to view an ad, based on settings and
 * counters stored in a named preference file. onCreate loads those values into AdConfig and fields
 * and picks the image and button layout. When only rate and finish are offered, it increments
 * "attended", and it may start loading an interstitial through AdManager. The rate button opens a
 * store page or another activity and closes the screen; the ad button shows an ad, possibly after
 * a wait screen, when the daily click limit and the counters allow it. onResume closes the screen
 * once the user comes back.
 */
package com.motorola.wallpaper.hd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

public class RateActivity extends Activity {
	public Activity activity;
	Button rateButton;
	Button adButton;
	private InterstitialAd interstitial;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	String extraLabel;
	String extraText;
	long resumeCount, adTimeout;
	AdConfig config;
	long launchCount, pesoCount, parasmaniCount, rateClicks, attendedCount, validCount;
	long abhisokaCount, bicyclesCount, silicaCount, preciseCount, heerCount;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reset so that onResume counts only this instance's resumes; the first resume right after
		// onCreate makes it 1.
		resumeCount = 0;
			config = new AdConfig();
			// Ships the keys that must be stored (res/xml/defaults); stored values win.
			PreferenceManager.setDefaultValues(this, getString(R.string.eventual), MODE_PRIVATE, R.xml.defaults, false);
			prefs = getSharedPreferences(getString(R.string.eventual), MODE_PRIVATE);
			// Missing string keys give null, which makes setAdType or the getAdUnitId().equals
			// checks below throw.
			config.setAdType(prefs.getString("sushruta", null));
			config.setAdUnitId(prefs.getString("clay", null));
			config.setClickThreshold(prefs.getLong("maniram", 0));
			config.setRateEnabled(prefs.getLong("trigger", 0));
			config.setDonorCount(prefs.getLong("micronesia", 0));
			config.setAdsEnabled(prefs.getLong("iowa", 0));
			config.setLaunchThreshold(prefs.getLong("desperate", 0));
			config.setPromptType(prefs.getString("streaming", null));
			config.setPublisherMode(prefs.getString("akalpa", null));
			config.setDeveloperId(prefs.getString("americans", null));
			abhisokaCount = prefs.getLong("abhisoka", 0);
			bicyclesCount = prefs.getLong("bicycles", 0);
			silicaCount = prefs.getLong("silica", 0);
			preciseCount = prefs.getLong("precise", 0);
			launchCount = prefs.getLong("sixth", 0);
			heerCount = prefs.getLong("heer", 0);
			pesoCount = prefs.getLong("peso", 0);
			parasmaniCount = prefs.getLong("parasmani", 0);
			validCount = prefs.getLong("valid", 0);
			rateClicks = prefs.getLong("adhesion", 0);
			attendedCount = prefs.getLong("attended", 0);
			setContentView(R.layout.diversion);
			ImageView rate5StarImage = findViewById(R.id.rate_5star_img);
			rateButton = findViewById(R.id.tone);
	        adButton = findViewById(R.id.hangs);
	        rateButton.setOnClickListener(new RateClickListener());
	        adButton.setOnClickListener(new AdClickListener());
	        Button finishButton = findViewById(R.id.deductions);
	        finishButton.setVisibility(View.GONE);
	        finishButton.setOnClickListener(new FinishListener());
	        // The rate image is used while abhisoka+bicycles is 0, no store click is stored and
	        // attended is under 3; e.g. 0, 0, 0 and 2 gives the rate image.
	        if(abhisokaCount + bicyclesCount == 0 && rateClicks < 1 && attendedCount < 3){
		    	//RATE
		    	rate5StarImage.setImageResource(R.drawable.biopsy);
		    	// The rate-only layout also appears when peso+parasmani exceeds 10 and launch+heer
		    	// exceeds 1; e.g. 6+5 = 11 and 1+1 = 2 qualifies.
		    	if(((config.getRateEnabled() == 0 || config.getAdUnitId().equals("")) && launchCount > config.getLaunchThreshold() && config.getPromptType().equals("RATE")) || (pesoCount + parasmaniCount > 10 && launchCount + heerCount > 1)){
		    		// Only the rate and finish buttons are offered
		    		adButton.setVisibility(View.GONE);
		    		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) rateButton.getLayoutParams();
		    		// A value of 0 removes the right alignment so that the centring rule takes
		    		// effect.
		    		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
		    		param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		    		rateButton.setLayoutParams(param);
		    		finishButton.setVisibility(View.VISIBLE);
		    		editor = prefs.edit();
		    		// Re-read before incrementing; once the count reaches 3, the test above picks
		    		// the ad image on later launches.
		    		attendedCount = prefs.getLong("attended", 0);
		    		editor.putLong("attended", ++attendedCount);
		    		editor.apply();
		    	}
	        } else {
	        	//AD
		    	rate5StarImage.setImageResource(R.drawable.yadunath);
	        }
	        ((TextView)findViewById(R.id.chit)).setText(prefs.getString("indrajeet", null));

	       	// Needs a non-empty unit id, adsEnabled non-zero, and either the AD prompt past the
	       	// launch threshold, rateEnabled positive, or at least one attendance. The attendance
	       	// just counted therefore also starts an ad load.
	       	if(!config.getAdUnitId().equals("") && config.getAdsEnabled() != 0 && ((config.getRateEnabled() == 0 && launchCount > config.getLaunchThreshold() && config.getPromptType().equals("AD")) || config.getRateEnabled() > 0 || attendedCount > 0)){
		    	AdManager.setAdType(config.adType);
				AdManager.loadAd(config.getAdUnitId(), this);
	        }
	}
	
	class FinishListener implements View.OnClickListener{
		@Override
		public void onClick(View view) {
			finish();
		}
    }
 

class RateClickListener implements View.OnClickListener{
	@Override
	public void onClick(View view) {
		// Same test as in onCreate, now seeing rateClicks as updated by earlier taps in this
		// instance.
		if(abhisokaCount + bicyclesCount == 0 && rateClicks < 1 && attendedCount < 3) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+ RateActivity.this.getPackageName()));
		         i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
		        		 Intent.FLAG_ACTIVITY_NO_HISTORY |
		        		 Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		         try{
		        	 RateActivity.this.startActivity(i);
		        	 editor = prefs.edit();
		        	 editor.putLong("adhesion", prefs.getLong("adhesion", 0) + 1);
		        	 editor.apply();
		    		 // The field is kept in step with the stored value so that a repeat tap takes
		    		 // another branch.
		    		 rateClicks = rateClicks + 1;
		         }catch (ActivityNotFoundException e) {
		        	finish();
		         }
		} else if(((launchCount + heerCount) % 2 == 0 && (config.getPublisherMode().toLowerCase().equals("both"))) || ((config.getPublisherMode().toLowerCase().equals("publisher")))){
		    	//Cycling from publisher profile and other apps.
		    		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + prefs.getString("americans", null)));
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
				        		 Intent.FLAG_ACTIVITY_NO_HISTORY |
				        		 Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				    try{
		    			RateActivity.this.startActivity(i);
		    		}catch (ActivityNotFoundException anf){
		    			finish();
		    		}
		} else {
		    		Intent intent = new Intent(RateActivity.this, federation.class);
		    		RateActivity.this.startActivity(intent);
		}
		// Every branch ends here, including after a failed store launch has already called finish.
		finish();
	}
}

class AdClickListener implements View.OnClickListener{
	@Override
	public void onClick(View view) {
		// Requires iowa above bicycles (e.g. 2 and 1 allows one more), the prompt condition, under
		// 3 clicks today and no store click recorded.
		if(prefs.getLong("iowa", 0) > prefs.getLong("bicycles", 0) && ((config.getRateEnabled() == 0 && launchCount > config.getLaunchThreshold() && config.getPromptType().equals("AD")) || prefs.getLong("trigger", 0) > 0 || attendedCount > 0) && AdManager.getClickCount(RateActivity.this) < 3 && prefs.getLong("adhesion", 0) < 1){
			if (AdManager.isAdReady() && AdManager.getClickCount(RateActivity.this) < 3) {
				editor = prefs.edit();
				// The counters rise before the ad is shown, so a wait screen closed early still
				// counts as one ad.
				editor.putLong("bicycles", prefs.getLong("bicycles", 0) + 1);
				editor.putLong("precise", prefs.getLong("precise", 0) + 1);
				editor.apply();
				bicyclesCount = bicyclesCount + 1;
				preciseCount = preciseCount + 1;
			 	String miller = prefs.getString("miller", "");
			 	// "miller" needs at least two comma-separated fields, and the second is the wait
			 	// in ms. With "…,3000" the wait screen shows 3000 ms before the ad. Fewer fields
			 	// make millerFields[1] throw.
			 	String[] millerFields = miller.split(",");      	
			 	adTimeout = Long.parseLong(millerFields[1]);
			 	AdManager.showAdOrWait(adTimeout);
			} else {
				finish();
			}
		} else {
			finish();
		}
	}
}





@Override
protected void onDestroy() {
	// Lets AdManager release the Facebook ad before the activity is gone.
	AdManager.destroyAd();
	super.onDestroy();
}

@Override
protected void onResume() {
	super.onResume();
	resumeCount = resumeCount + 1;
	// Close once the user returns from the store or the ad
	if(adTimeout == 0){
	 	if(resumeCount > 1){
	 		finish();
	 	}
    } else {
    	if(resumeCount > 2){
	 		finish();
	 	}
    }
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent intent){
	// Every result goes to AdManager, which acts only on request code 789 with RESULT_OK.
	AdManager.onAdActivityResult(requestCode, resultCode, intent);
}
}
