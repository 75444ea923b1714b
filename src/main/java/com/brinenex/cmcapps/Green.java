/*
 * Lights a green beam image and plays a laser sound while a button is pressed, then shows a
 * neutral image on release. onCreate requests an interstitial ad and registers a listener that
 * calls displayInterstitial from onAdLoaded, so the ad is shown once loading completes. Touches
 * share the single MediaPlayer kept in ses, which each press replaces.
 */
package com.brinenex.cmcapps;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Green extends Activity {

	MediaPlayer ses; 
	private InterstitialAd interstitial;

	/**
	 * Calls show() only when isLoaded() reports a finished load; it is invoked from the ad
	 * listener's onAdLoaded.
	 */
	public void displayInterstitial()
	{
		if(interstitial.isLoaded()){
			interstitial.show();
		}
	
		
	}

	public InterstitialAd getInterstitial() {
		return interstitial;
	}

	public void setInterstitial(InterstitialAd interstitial) {
		this.interstitial = interstitial;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.green);

		interstitial = new InterstitialAd(this);

		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		AdRequest adRequest = new AdRequest.Builder().build();

		interstitial.loadAd(adRequest);

		// Checked just after loadAd, so the logged value is the state at that moment, not the
		// final outcome delivered to onAdLoaded.
		if(!interstitial.isLoaded()){

			Log.d("#", "Load ad error!");

		}else{

			Log.d("#", "Load ad ok!");

		}

		interstitial.setAdListener(new AdListener() {

			public void onAdLoaded() {

				displayInterstitial();

			}

		});

		interstitial.show();
		
		Button green= findViewById(R.id.button3);
		final ImageView imageviewgreen= findViewById(R.id.imageView3);
		
		
		green.setOnTouchListener(new View.OnTouchListener(){

			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// ACTION_DOWN and ACTION_UP are tested separately, so other actions such as moves
				// change neither the image nor the sound.
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
				imageviewgreen.setBackgroundResource(R.drawable.rayo_verde0);
				// Each press releases the previous player and stores a new one in ses.
				if(ses!=null){
					ses.release();
				}
				ses = MediaPlayer.create(Green.this, R.raw.laser_1_0);
				ses.start();
				}
				if(event.getAction()==MotionEvent.ACTION_UP)
				{
				imageviewgreen.setBackgroundResource(R.drawable.rayo_bos);				
				}
				// False keeps the event unconsumed, letting the button process the touch as well.
				return false;
			}
			
		});
		
	}
	
}
