// Stand-in for the cocos2d-android engine: the sound engine, on an Android SoundPool.
package org.cocos2d.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Caches one pool id per resource, 0 meaning unloaded; after release the next effect builds a
 * fresh pool.
 */
public class SoundEngine {
	private static final SoundEngine s_engine = new SoundEngine();
	private final SparseIntArray m_sounds = new SparseIntArray();
	private SoundPool m_soundPool;

	public static SoundEngine sharedEngine() { return s_engine; }

	public void playEffect(Context context, int resId) {
		if (m_soundPool == null) m_soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		int sound = m_sounds.get(resId);
		if (sound == 0) {
			sound = m_soundPool.load(context, resId, 1);
			m_sounds.put(resId, sound);
		}
		m_soundPool.play(sound, 1, 1, 0, 0, 1);
	}

	public void pauseSound() {
		if (m_soundPool != null) m_soundPool.autoPause();
	}

	public void resumeSound() {
		if (m_soundPool != null) m_soundPool.autoResume();
	}

	public void realesAllSounds() {
		if (m_soundPool != null) m_soundPool.release();
		m_soundPool = null;
		m_sounds.clear();
	}
}
