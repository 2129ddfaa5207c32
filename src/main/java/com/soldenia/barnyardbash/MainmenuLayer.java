/*
 * Shows the background and a start button in the centre of the screen. The button plays the click
 * and replaces the running scene with a new one that holds LevelSelectLayer's shared instance.
 * onExit drops the children, and onEnter makes them again each time the layer enters.
 */
package com.soldenia.barnyardbash;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

/**
 * Main menu: one button that opens the level map.
 */
public class MainmenuLayer extends CCLayer {
	public void onEnter() {
		super.onEnter();
		addChild(Global.place(CCSprite.sprite("target_bg.png"), Global.SCREEN_WIDTH/2, Global.SCREEN_HEIGHT/2, 1));

		CCMenu		menu = CCMenu.menu(Global.place(CCMenuItemImage.item("btnStart.png", "btnStart.png", this, "onMap"), Global.SCREEN_WIDTH/2, Global.SCREEN_HEIGHT/2, 1));
		addChild(menu);
		menu.setPosition(CGPoint.zero());
	}

	public void onMap(Object sender) {
		Global.playSystemEffect(Global._EFFECT_ID.E_CLICK);
		CCScene scene = CCScene.node();
		scene.addChild(LevelSelectLayer.getInstance(), -1);
		CCDirector.sharedDirector().replaceScene(scene);
	}

	public void onExit() {
		super.onExit();
		removeAllChildren(true);
	}
}
