/*
 * Launches MainActivity under Robolectric and follows start-up through the logo, the Play services
 * check, the back key, saving lives across a relaunch, and a purchase result sent to the
 * activity's handler.
 */
package com.soldenia.barnyardbash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import java.util.Map;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void startsThroughLogoToMainMenuWithPlayServicesMissing() {
		MainActivity activity = Play.launch().get();
		// No package named com.google.android.gms is installed, so an error dialog shows and no
		// Panorama client is made.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(activity.mClient);
		assertTrue(Play.layer() instanceof LogoLayer);
		Play.frames(1);
		assertTrue(Play.layer() instanceof MainmenuLayer);
		assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));
	}

	@Test
	public void connectsPanoramaWithPlayServicesInstalled() {
		PackageInfo services = new PackageInfo();
		services.packageName = "com.google.android.gms";
		// Installing that package makes the availability check pass, and the client connects
		// during launch.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(services);
		assertTrue(Play.launch().get().mClient.isConnected());
	}

	@Test
	public void ignoresBackAndSavesLivesOnPauseForTheNextLaunch() {
		ActivityController<MainActivity> controller = Play.launch();
		Play.frames(2);
		CCScene scene = CCDirector.sharedDirector().getRunningScene();
		controller.get().onBackPressed();
		Play.frames(1);
		assertSame(scene, CCDirector.sharedDirector().getRunningScene());
		assertFalse(controller.get().isFinishing());

		Global.g_nLife = 2;
		// Tearing down saves the 2 lives and ends the scene, and the relaunch reads 2 back even
		// though memory then held 5.
		controller.pause().stop().destroy();
		assertNull(CCDirector.sharedDirector().getRunningScene());
		Global.g_nLife = 5;
		Play.launch();
		assertEquals(2, Global.g_nLife);
	}

	@Test
	public void purchaseResultSavesAndShowsSuccess() {
		MainActivity activity = Play.launch().get();
		Global.g_nLife = 3;
		activity.mH.obtainMessage(0, Map.of("item_id", "lives")).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Success", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals(3, Global.getSharedPrefers("life", 0));
	}
}
