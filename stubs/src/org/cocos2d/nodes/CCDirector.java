// Stand-in for the cocos2d-android engine: the director. It runs one scene at a time and
// steps it at 60 frames a second on the main looper.
package org.cocos2d.nodes;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGSize;

public class CCDirector implements Runnable {
	private static final CCDirector s_director = new CCDirector();
	private final Handler m_handler = new Handler(Looper.getMainLooper());
	private View m_view;
	private CCScene m_runningScene, m_nextScene;
	private long m_lLastFrame;
	private boolean m_bRunning;

	public static CCDirector sharedDirector() { return s_director; }
	public void attachInView(View view) { m_view = view; }
	public Activity getActivity() { return (Activity) m_view.getContext(); }
	public CCScene getRunningScene() { return m_runningScene; }
	public void runWithScene(CCScene scene) { replaceScene(scene); }
	public void replaceScene(CCScene scene) { m_nextScene = scene; }

	public CGSize winSize() {
		if (m_view.getWidth() > 0) return CGSize.make(m_view.getWidth(), m_view.getHeight());
		DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
		return CGSize.make(metrics.widthPixels, metrics.heightPixels);
	}

	// 0 and 1 are the portrait orientations, 2 and 3 the landscape ones.
	public void setDeviceOrientation(int orientation) {
		getActivity().setRequestedOrientation(orientation >= 2 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	public void onPause() {
		m_bRunning = false;
		m_handler.removeCallbacks(this);
	}

	public void onResume() {
		onPause();
		m_bRunning = true;
		m_lLastFrame = SystemClock.uptimeMillis();
		m_handler.postDelayed(this, 16);
	}

	public void end() {
		onPause();
		if (m_runningScene != null) m_runningScene.onExit();
		m_runningScene = m_nextScene = null;
	}

	public void touchEnded(float x, float y) {
		if (m_runningScene != null) m_runningScene.touch(x, y);
	}

	/**
	 * Every frame runs on the main looper here, so ticks and scene changes happen on the UI
	 * thread; cocos2d-android runs its frames on a separate GL thread.
	 */
	public void run() {
		long now = SystemClock.uptimeMillis();
		float dt = (now - m_lLastFrame) / 1000f;
		m_lLastFrame = now;
		if (m_nextScene != null) {
			if (m_runningScene != null) m_runningScene.onExit();
			m_runningScene = m_nextScene;
			m_nextScene = null;
			m_runningScene.onEnter();
		}
		if (m_runningScene != null) m_runningScene.tick(dt);
		if (m_bRunning) m_handler.postDelayed(this, 16);
	}
}
