// Stand-in for the cocos2d-android engine: a sprite, centred on its position.
package org.cocos2d.nodes;

import android.graphics.Bitmap;

/**
 * Keeps only its texture: no size, anchor or drawing.
 */
public class CCSprite extends CCNode {
	protected Bitmap m_texture;

	public static CCSprite sprite(String name) {
		CCSprite sprite = new CCSprite();
		sprite.m_texture = CCTextureCache.sharedTextureCache().addImage(name);
		return sprite;
	}
}
