// Stand-in for the cocos2d-android engine: the texture cache. It loads images from the assets.
package org.cocos2d.nodes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One shared instance caches each decoded asset by name, so every sprite of the same image gets
 * the same Bitmap.
 */
public class CCTextureCache {
	private static final CCTextureCache s_cache = new CCTextureCache();
	private final HashMap<String, Bitmap> m_textures = new HashMap<String, Bitmap>();

	public static CCTextureCache sharedTextureCache() { return s_cache; }

	public Bitmap addImage(String name) {
		Bitmap bitmap = m_textures.get(name);
		if (bitmap == null) {
			try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(name)) {
				bitmap = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				throw new RuntimeException("Image not found: " + name, e);
			}
			m_textures.put(name, bitmap);
		}
		return bitmap;
	}

	// Keeps only the textures of the sprites in the running scene.
	public void removeUnusedTextures() {
		ArrayList<Bitmap> used = new ArrayList<Bitmap>();
		collect(CCDirector.sharedDirector().getRunningScene(), used);
		m_textures.values().retainAll(used);
	}

	private void collect(CCNode node, ArrayList<Bitmap> used) {
		if (node == null) return;
		if (node instanceof CCSprite) used.add(((CCSprite) node).m_texture);
		for (CCNode child : node.getChildren()) collect(child, used);
	}
}
