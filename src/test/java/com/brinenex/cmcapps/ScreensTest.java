/*
 * Robolectric tests that drive three screen activities by dispatching touch events to a button,
 * then check the image's background drawable and the MediaPlayer held in ses. The helpers chain as
 * press or release, then touch, then assertBeam; press reads ses before and after the touch so it
 * can check the old player has ended. The interstitial test counts "Showing" log lines under the
 * InterstitialAd tag and idles the main looper so posted work runs.
 */
package com.brinenex.cmcapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Before
	public void knowTheSounds() {
		// A default MediaInfo for any data source lets the shadow players prepare and start
		// whatever sound resource the screens load.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new MediaInfo());
	}

	@Test
	public void redButtonFiresRedBeam() {
		// setup() takes the activity through create, start and resume, so its views are attached
		// before touches are sent.
		Red red = Robolectric.buildActivity(Red.class).setup().get();
		press(red, () -> red.ses, R.id.button1, R.id.imageView1, R.drawable.rayo_rojo1, R.raw.laser_0_1);
		// A move during the press must leave the red beam unchanged.
		touch(red, R.id.button1, MotionEvent.ACTION_MOVE);
		assertBeam(red, R.id.imageView1, R.drawable.rayo_rojo1);
		release(red, R.id.button1, R.id.imageView1);
		// The second press checks that the first player is ended once a new one replaces it.
		press(red, () -> red.ses, R.id.button1, R.id.imageView1, R.drawable.rayo_rojo1, R.raw.laser_0_1);
	}

	@Test
	public void blueButtonFiresBlueBeam() {
		Blue blue = Robolectric.buildActivity(Blue.class).setup().get();
		press(blue, () -> blue.ses, R.id.button2, R.id.imageView2, R.drawable.rayo_azul0, R.raw.laser_0_2);
		release(blue, R.id.button2, R.id.imageView2);
		press(blue, () -> blue.ses, R.id.button2, R.id.imageView2, R.drawable.rayo_azul0, R.raw.laser_0_2);
	}

	@Test
	public void greenButtonFiresGreenBeam() {
		Green green = Robolectric.buildActivity(Green.class).setup().get();
		press(green, () -> green.ses, R.id.button3, R.id.imageView3, R.drawable.rayo_verde0, R.raw.laser_1_0);
		release(green, R.id.button3, R.id.imageView3);
		press(green, () -> green.ses, R.id.button3, R.id.imageView3, R.drawable.rayo_verde0, R.raw.laser_1_0);
	}

	@Test
	public void interstitialShowsOnceLoaded() {
		// Only create() runs here, because the test calls displayInterstitial itself.
		Red red = Robolectric.buildActivity(Red.class).create().get();
		assertFalse(red.getInterstitial().isLoaded());
		red.displayInterstitial();
		// The load is posted to the main looper, so nothing can be shown before it idles.
		assertEquals(0, shown());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, shown());
		// Showing uses up the loaded ad, so isLoaded turns false again.
		assertFalse(red.getInterstitial().isLoaded());
	}

	/** Presses the button: its beam shows, the previous player is released and a new one in ses plays its sound. */
	private static void press(Activity screen, Supplier<MediaPlayer> ses, int buttonId, int imageId, int beam, int sound) {
		// This is read before the touch because ses is expected to hold a new player afterwards.
		MediaPlayer previous = ses.get();
		touch(screen, buttonId, MotionEvent.ACTION_DOWN);
		assertBeam(screen, imageId, beam);
		ShadowMediaPlayer player = shadowOf(ses.get());
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		assertEquals(sound, player.getSourceResId());
		if (previous != null) {
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(previous).getState());
		}
	}

	private static void release(Activity screen, int buttonId, int imageId) {
		touch(screen, buttonId, MotionEvent.ACTION_UP);
		assertBeam(screen, imageId, R.drawable.rayo_bos);
	}

	private static void touch(Activity screen, int buttonId, int action) {
		// The event has zero timestamps, position 0,0 and no meta state.
		screen.findViewById(buttonId).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	private static void assertBeam(Activity screen, int imageId, int drawable) {
		ImageView image = screen.findViewById(imageId);
		// Drawables can't be compared directly, so the check uses the resource id each was created
		// from.
		assertEquals(drawable, shadowOf(image.getBackground()).getCreatedFromResId());
	}

	private static long shown() {
		// Only messages starting with "Showing" count, so debug lines for an ad that isn't loaded
		// are left out.
		return ShadowLog.getLogsForTag("InterstitialAd").stream().filter(log -> log.msg.startsWith("Showing")).count();
	}
}
