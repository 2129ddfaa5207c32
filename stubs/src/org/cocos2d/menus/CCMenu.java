// Stand-in for the cocos2d-android engine: a menu, which holds menu items.
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;

public class CCMenu extends CCLayer {
	public static CCMenu menu(CCMenuItemImage... items) {
		// Unlike cocos2d, which centres a new menu on the screen, this stub sets no position.
		CCMenu menu = new CCMenu();
		for (CCMenuItemImage item : items) menu.addChild(item);
		return menu;
	}
}
