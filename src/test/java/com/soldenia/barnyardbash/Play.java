/*
 * Test helpers that play the game through Robolectric. launch builds a new activity, frames
 * advances the main looper that the director ticks on, and tap turns a node into a touch on the
 * content view. The navigation helpers chain these: launchToMap runs two frames to get past the
 * logo, then taps the start button.
 */
package com.soldenia.barnyardbash;

import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.time.Duration;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Plays the game as a player does: launches it, runs the engine's frames and taps. */
class Play {
	static ActivityController<MainActivity> launch() {
		// The director is shared across tests, so the previous test's scene is ended first.
		CCDirector.sharedDirector().end();
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	static void frames(int n) {
		// 17 ms per frame against the director's 16 ms post gives about n ticks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17L * n));
	}

	static CCNode layer() {
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	static CCNode child(CCNode node, int... path) {
		for (int i : path) node = node.getChildren().get(i);
		return node;
	}

	// Touches the middle of a menu item on the game's view, then runs a frame.
	static void tap(CCNode item) {
		float x = 0, y = 0;
		// Adds up positions from the item to the root and does not take scale into account.
		for (CCNode node = item; node != null; node = node.getParent()) {
			x += node.getPosition().x;
			y += node.getPosition().y;
		}
		View view = CCDirector.sharedDirector().getActivity().findViewById(android.R.id.content);
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, view.getHeight() - y, 0));
		frames(1);
	}

	static LevelSelectLayer map() {
		tap(child(layer(), 1, 0));
		return LevelSelectLayer.m_instance;
	}

	static LevelSelectLayer launchToMap() {
		launch();
		frames(2);
		return map();
	}

	// Taps level n on the map and lets its target screen slide in.
	static CCNode level(int n) {
		LinearLayout column = (LinearLayout) LevelSelectLayer.m_instance.m_mapLayer.getChildAt(0);
		// The column lists the highest level first, so level n is child count - n: with four
		// levels, level 1 is child 3.
		column.getChildAt(column.getChildCount() - n).performClick();
		frames(80);
		return layer();
	}

	static boolean clicked() throws Exception {
		Field pool = SoundEngine.class.getDeclaredField("m_soundPool");
		pool.setAccessible(true);
		return shadowOf((SoundPool) pool.get(SoundEngine.sharedEngine())).wasResourcePlayed(R.raw.click);
	}
}
