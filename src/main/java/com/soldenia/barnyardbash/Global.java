/*
 * Holds the statics that every layer shares: screen scale, lives and their countdown, the level
 * tables and the current level. Lives persist in the private barnyardbash preferences, reached
 * through m_context, so setContext must run before any load, save or click.
 */
package com.soldenia.barnyardbash;

import android.content.Context;
import android.content.SharedPreferences;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;

/**
 * Game-wide state: screen scale, the player's lives, the level table and the click sound.
 */
public class Global {
	static Context m_context;

	// Set by LogoLayer. The layers place things in points, half the 1136x640 design's pixels.
	public static float SCREEN_WIDTH, SCREEN_HEIGHT, scaleX, scaleY, convertX, convertY;
	public static final int IPHONE_X = 2, IPHONE_Y = 2;

	public static final int g_nMaxLife = 5;
	// Minutes until one life returns.
	public static final int ONE_LIFE_RETURN_TIME = 30;
	public static int g_nLife, g_nLifeTime;

	public static final int SCORE_C = 0, TIME_C = 1, R_FENCE_C = 2, R_ITEM_C = 3;
	public static int g_nCurLevel;
	/**
	 * The three level arrays are parallel, one entry per level. MapLayer makes a button for each
	 * g_nTargetScore entry, so all three arrays must stay the same length.
	 */
	public static int g_nTargetScore[] = { 300, 400, 100, 100 };
	public static int g_nLevelCondition[] = { SCORE_C, TIME_C, R_FENCE_C, R_ITEM_C };
	// Moves, or seconds for TIME_C.
	public static int g_nConditionDetail[] = { 20, 60, 25, 25 };

	public enum _EFFECT_ID { E_CLICK }

	public static void setContext(Context context) {
		m_context = context;
	}

	public static float iDevPixelX(float x) { return x * convertX; }
	public static float iDevPixelY(float y) { return y * convertY; }

	// Places a node, scaled to the screen times scale.
	static <T extends CCNode> T place(T node, float x, float y, float scale) {
		node.setPosition(x, y);
		// scale multiplies the screen factor, so showBoard's 1.2 makes the selected tile a fifth
		// larger on any screen.
		node.setScaleX(scaleX * scale);
		node.setScaleY(scaleY * scale);
		return node;
	}

	static SharedPreferences prefs() {
		return m_context.getSharedPreferences("barnyardbash", Context.MODE_PRIVATE);
	}

	public static int getSharedPrefers(String key, int value) {
		return prefs().getInt(key, value);
	}

	public static void saveSharedPrefers(String key, int value) {
		prefs().edit().putInt(key, value).commit();
	}

	// A first launch starts with full lives and a full countdown.
	public static void loadSettings() {
		g_nLife = getSharedPrefers("life", g_nMaxLife);
		// The countdown is kept in seconds, so 30 minutes gives 1800.
		g_nLifeTime = getSharedPrefers("lifeCountdown", ONE_LIFE_RETURN_TIME * 60);
	}

	public static void saveSettings() {
		prefs().edit().putInt("life", g_nLife).putInt("lifeCountdown", g_nLifeTime).commit();
	}

	public static void playSystemEffect(_EFFECT_ID id) {
		// The id is not read, so every effect plays the click.
		SoundEngine.sharedEngine().playEffect(m_context, R.raw.click);
	}
}
