/*
 * Shows the logo for a single frame and then switches to the main menu. Its constructor records
 * the screen size and the scale factors against a 1136 by 640 design, which other layers use to
 * size and place sprites.
 */
package com.soldenia.barnyardbash;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;

public class LogoLayer extends CCLayer {
    public static CCScene scene() { 
    	CCScene scene = CCScene.node(); 
    	LogoLayer layer = new LogoLayer(); 
    	scene.addChild(layer);  
    	return scene;
    }
    
    public LogoLayer() {
    	Global.SCREEN_WIDTH = CCDirector.sharedDirector().winSize().width;
		Global.SCREEN_HEIGHT= CCDirector.sharedDirector().winSize().height;
		
		// For example, a 1280 by 720 screen gives scaleY 1.125 and scaleX about 1.127.
		Global.scaleY = Global.SCREEN_HEIGHT/640.0f;
		Global.scaleX = Global.SCREEN_WIDTH/1136.0f;
		
		Global.convertX = Global.scaleX * Global.IPHONE_X;
		Global.convertY = Global.scaleY * Global.IPHONE_Y;

    }
	
	public void onEnter() {
		super.onEnter();
		
		CCSprite sprite = CCSprite.sprite("logo.png");
		sprite.setPosition(Global.SCREEN_WIDTH/2, Global.SCREEN_HEIGHT/2);
		addChild(sprite);
		sprite.setScaleX(Global.scaleX);
		sprite.setScaleY(Global.scaleY);

		
		// An interval of 0 fires on the next frame; logoTimer unschedules itself, so the switch
		// happens once.
		schedule("logoTimer", 0.0f);
	}
	
	public void logoTimer(float dt){
		unschedule("logoTimer");

		CCScene scene = CCScene.node();	
		scene.addChild(new MainmenuLayer(), -1);
		CCDirector.sharedDirector().replaceScene(scene);
	}
	
	public void onExit() {
		removeAllChildren(true);
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		super.onExit();
	}
}
