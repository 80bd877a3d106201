/*
 * Shows a splash screen with a version label and a loading message in the detected language, then
 * moves on to MainActivity. With a network it requests an interstitial ad and runs MyLoadTask,
 * which shows a progress dialog for five seconds. Without one it waits five seconds through
 * ShowLoading. Both paths end in StartMainActivity, which also finishes this activity.
 */
package com.elvemex.cj;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Locale;

public class LogoActivity extends Activity {

	private Context appContext;
	private TextView tv_logo_loading;
	private Locale currentLocale;
	private String sDefSystemLanguage;
	private InterstitialAd mInterstitialAd = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logo);
		// InitObject must run before setLanguage, because setLanguage writes into tv_logo_loading,
		// which InitObject looks up.
		InitObject();
		setLanguage();
		
		//if no network, just show the logo screen for 5sec, then load the app main activity 
		if (isNetworkAvailable()) {
			// InterstitialAd.load reports through its callback later, so unless an ad has already
			// loaded, showInterstitial finds mInterstitialAd null and requests another load
			// instead of showing one.
			loadInterstitial();
			showInterstitial();
			// MyLoadTask shows its dialog for 5 seconds, then opens MainActivity.
			new MyLoadTask().execute();
		}
		else{
			ShowLoading(5000);
		}
	}	
		
	/**
	 * The argument goes to postDelayed as milliseconds; the 5000 passed from onCreate gives a
	 * five-second wait before StartMainActivity runs on the main thread.
	 */
	public void ShowLoading (int sec) {		
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {				
				StartMainActivity();
			}
		}, sec);
		
	}
		
	public void StartMainActivity(){
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		// finish removes the splash from the back stack, so pressing Back in MainActivity does not
		// return here.
		finish();
	}

	public void InitObject() {
		appContext = getApplicationContext();
		tv_logo_loading = findViewById(R.id.tv_logo_loading);
		TextView tv_version = findViewById(R.id.tv_logo_version);
		String ver = getResources().getString(R.string.version);		
		tv_version.setText("Powered by SampleSoft" + " [" + ver + "]");
	}
	
	public void DetectLocale(){
		sDefSystemLanguage = String.valueOf(Locale.getDefault().getLanguage());
		currentLocale = Resources.getSystem().getConfiguration().locale;
		// 0 only when the language is zh and the system locale's country is CN, with or without a
		// script such as Hans. Every other locale, including zh_TW, gives 1. The result indexes
		// lang_loading_name.
		AllConstants.detected_lang = sDefSystemLanguage.equalsIgnoreCase("zh") && currentLocale.getCountry().equalsIgnoreCase("cn") ? 0:1;		
	}

	public void setLanguage() { // set the loading text for the current language
		DetectLocale();		
		tv_logo_loading.setText(AllConstants.lang_loading_name[AllConstants.detected_lang]);
	}

	/**
	 * requestWindowFeature only takes effect before the content view is set, so this must run
	 * ahead of setContentView.
	 */
	public void initWindow(){
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public String get_phone_android_id(){
		return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	//AdMob interstitial ad
	private void showInterstitial() {
		if (mInterstitialAd != null) {
			mInterstitialAd.show(LogoActivity.this);
		} else {
			loadInterstitial();
			Log.d("TAG", "The interstitial ad wasn't ready yet.");
		}
	}

	private void loadInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		String unitID_1 = "ca-app-pub-0000000000000000/0000000000";
		InterstitialAd.load(this, unitID_1, adRequest,
			new InterstitialAdLoadCallback() {
				@Override
				public void onAdLoaded(InterstitialAd interstitialAd) {
					// The mInterstitialAd reference will be null until
					// an ad is loaded.
					mInterstitialAd = interstitialAd;
					Log.i("Dev","onAdLoaded");
				}

				@Override
				public void onAdFailedToLoad(LoadAdError loadAdError) {
					Log.i("Dev:",loadAdError.getMessage());
					mInterstitialAd = null;
				}
			});
	}

	private Boolean isNetworkAvailable() {
		ConnectivityManager connectivity =
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();
		// A null active network counts as unavailable, while a connecting one counts as available.
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

	/**
	 * onPreExecute and onPostExecute run on the UI thread and doInBackground runs on a worker, so
	 * the five-second sleep does not block the screen.
	 */
	private class MyLoadTask extends AsyncTask<Object, Void, String> {
		
		ProgressDialog pDialog;
		
		@Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        pDialog = new ProgressDialog(LogoActivity.this);
	        pDialog.setMessage("Loading. Please wait...");
	        pDialog.setIndeterminate(false);
	        pDialog.setCancelable(false);
	        pDialog.show();
	    }

		@Override
	    protected String doInBackground(Object... args) {
	        try {
	            // An interrupt only prints the stack trace; the task still returns and
	            // onPostExecute still runs.
	            Thread.sleep(5000L);
	        } catch (InterruptedException e) {
	            e.printStackTrace();
	        }
	        return null;
	    }

		@Override
	    protected void onPostExecute(String result) {
	        // MainActivity is started only while the dialog is still showing; because the dialog
	        // is not cancelable, this holds unless something else dismissed it.
	        if (pDialog.isShowing()) {
	            pDialog.dismiss();
	            Log.d("dev check:", "logo activity: b4 StartMainActivity");
	            StartMainActivity();
	        }           
	    }
	}
}
