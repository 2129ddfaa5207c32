/*
 * Checks the level map reached through Play: opening it from the main menu, each level's target
 * screen, lives regained while away and by the countdown, and the refusal to play with no lives.
 * The tests read LevelSelectLayer's views and labels directly and compare them with Global and the
 * stored preferences.
 */
package com.soldenia.barnyardbash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectLayerTest {
	@Test
	public void mainMenuOpensMapWithLivesAndClickAndBackReturns() throws Exception {
		Play.launch();
		Play.frames(2);
		SoundEngine.sharedEngine().realesAllSounds();
		LevelSelectLayer map = Play.map();
		assertTrue(Play.clicked());
		assertSame(map, Play.layer());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The map starts scrolled to the bottom, where level 1 is, so scrollY is the column's
		// height less the view's.
		assertEquals(map.m_mapLayer.getChildAt(0).getHeight() - map.m_mapLayer.getHeight(), map.m_mapLayer.getScrollY());
		assertEquals("5", map.m_lblHeartCount.getText().toString());
		map.m_btnBack.performClick();
		Play.frames(1);
		assertTrue(Play.layer() instanceof MainmenuLayer);
	}

	@Test
	public void eachLevelOpensItsTargetScreenAndEndReturnsToMap() {
		String goals[] = { "Get 300 points in 20 moves!", "Get 400 points in 60 seconds!", "Break the fences!", "Get the eggs to the bottom!" };
		Play.launchToMap();
		for (int i = 0; i < goals.length; i++) {
			CCNode panel = Play.child(Play.level(i + 1), 1);
			// After the 80 frames that Play.level runs, the panel has slid in to y 0.
			assertEquals(0, panel.getPosition().y, 0);
			assertEquals("Level " + (i + 1), ((CCLabel) Play.child(panel, 2)).getString());
			assertEquals("Target: " + Global.g_nTargetScore[i], ((CCLabel) Play.child(panel, 3)).getString());
			assertEquals(goals[i], ((CCLabel) Play.child(panel, 4)).getString());
			Play.tap(Play.child(panel, 1, 1));
			assertSame(LevelSelectLayer.m_instance, Play.layer());
		}
	}

	@Test
	public void mapCreditsOfflineLivesAndCountdownGrantsALife() throws Exception {
		Play.launch();
		Play.frames(2);
		Global.g_nLife = 1;
		Global.g_nLifeTime = 300;
		Global.saveSharedPrefers("lifeTime", (int) (System.currentTimeMillis() / 1000L) - 4000);
		LevelSelectLayer map = Play.map();
		assertEquals(4, Global.g_nLife);
		// Away for 4000 s with 300 s left on the countdown: one life comes after 300 s and two
		// more in the next 3600 s. The last 100 s leave 1800 - 100 = 1700 s, shown as 28:20, with
		// 1 + 3 = 4 lives.
		assertEquals("28:20", map.m_lblTimer.getText().toString());

		Global.g_nLifeTime = 1;
		// Polls up to 200 times, 20 ms apart, for the 1 s countdown to grant the fifth life.
		for (int i = 0; i < 200 && Global.g_nLife < 5; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(5, Global.getSharedPrefers("life", 0));
		assertEquals("5", map.m_lblHeartCount.getText().toString());
	}

	@Test
	public void playWithNoLivesShowsAlertAndStays() throws Exception {
		Play.launchToMap();
		Global.g_nLife = 0;
		LevelTargetLayer target = (LevelTargetLayer) Play.level(1);
		// The engine calls menu items on its render thread.
		Thread render = new Thread(() -> target.onPlay(null));
		render.start();
		render.join();
		Play.frames(1);
		assertEquals("No lives.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertSame(target, Play.layer());
	}
}
