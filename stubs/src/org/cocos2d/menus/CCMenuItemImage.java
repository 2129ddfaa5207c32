// Stand-in for the cocos2d-android engine: a menu item that calls its target's selector by
// name, with itself as the sender, when a touch ends inside its image.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;

public class CCMenuItemImage extends CCSprite {
	private Object m_target;
	private String m_strSelector;

	public static CCMenuItemImage item(String normalImage, String selectedImage, Object target, String selector) {
		CCMenuItemImage item = new CCMenuItemImage();
		item.m_texture = CCTextureCache.sharedTextureCache().addImage(normalImage);
		// The selected image is loaded but never shown, unlike cocos2d, which shows it while the
		// item is pressed.
		CCTextureCache.sharedTextureCache().addImage(selectedImage);
		item.m_target = target;
		item.m_strSelector = selector;
		return item;
	}

	protected boolean touch(float x, float y) {
		if (Math.abs(x - m_fX) * 2 > m_texture.getWidth() * m_fScaleX || Math.abs(y - m_fY) * 2 > m_texture.getHeight() * m_fScaleY)
			return false;
		call(m_target, m_strSelector, Object.class, this);
		return true;
	}
}
