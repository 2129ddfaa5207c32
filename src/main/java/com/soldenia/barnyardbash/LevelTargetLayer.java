/*
 * Shows the goal of the current level before play: a background, plus a panel that slides down
 * from above the screen with the level number, target score, goal text, and Play and End buttons.
 * The texts come from Global's per-level arrays indexed by g_nCurLevel. Play starts GameLayer only
 * while lives remain and otherwise shows an alert; End returns to the shared LevelSelectLayer. The
 * node tree is built in onEnter and torn down in onExit, so each entry rebuilds it.
 */
package com.soldenia.barnyardbash;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class LevelTargetLayer extends CCLayer {
	CCLayer		m_mainLayer;
	
	public LevelTargetLayer() { }
	
	public void onEnter() {
		super.onEnter();
		
		CCSprite 		sprBg = CCSprite.sprite("target_bg.png");
		addChild(sprBg);
		sprBg.setPosition(Global.SCREEN_WIDTH/2, Global.SCREEN_HEIGHT/2);
		sprBg.setScaleX(Global.scaleX);
		sprBg.setScaleY(Global.scaleY);
		
			
		// The panel layer starts one screen height up and moves to the origin over 1.3 seconds,
		// carrying every child added to it below.
		m_mainLayer = CCLayer.node();
		addChild(m_mainLayer);
		m_mainLayer.setPosition(0, Global.SCREEN_HEIGHT);
		m_mainLayer.runAction(CCMoveTo.action(1.3f, CGPoint.zero()));
		
		CCSprite spr = CCSprite.sprite("dlg_bg.png");
		m_mainLayer.addChild(spr);
		spr.setScaleX(Global.scaleX);
		spr.setScaleY(Global.scaleY);
		spr.setPosition(Global.SCREEN_WIDTH/2, Global.SCREEN_HEIGHT/2);
		
		// The selector strings are resolved by name on this object at run time, so onPlay and
		// onEnd must keep these names and their Object parameter.
		CCMenuItemImage btnPlay = CCMenuItemImage.item("btnPlay_l.png", "btnPlay_l.png", this, "onPlay");
		btnPlay.setScaleX(Global.scaleX);
		btnPlay.setScaleY(Global.scaleY);
		btnPlay.setPosition(Global.SCREEN_WIDTH/2 - Global.iDevPixelX(50), Global.iDevPixelY(60));
		
		CCMenuItemImage btnEnd = CCMenuItemImage.item("btnEnd_l.png", "btnEnd_l.png", this, "onEnd");
		btnEnd.setScaleX(Global.scaleX);
		btnEnd.setScaleY(Global.scaleY);
		btnEnd.setPosition(Global.SCREEN_WIDTH/2 + Global.iDevPixelX(50), Global.iDevPixelY(60));
		
		CCMenu		menu = CCMenu.menu(btnPlay, btnEnd);
		m_mainLayer.addChild(menu);
		// The menu sits at the origin so that the item positions set above act as screen
		// coordinates.
		menu.setPosition(CGPoint.zero());
		
		/*------------------ Level Number Label ------------------*/
		CCLabel			lblLevelNumber = CCLabel.makeLabel(String.format("Level %d", Global.g_nCurLevel + 1), "Candcu__.ttf", Global.iDevPixelX(16));
		m_mainLayer.addChild(lblLevelNumber);
		lblLevelNumber.setPosition(Global.SCREEN_WIDTH/2, Global.iDevPixelY(280));	
		lblLevelNumber.setColor(ccColor3B.ccc3(254, 81, 155));
		/*------------------ Target Score Label ------------------*/
		CCLabel			lblTargetScore = CCLabel.makeLabel(String.format("Target: %d", Global.g_nTargetScore[Global.g_nCurLevel]), "Candcu__.ttf", Global.iDevPixelX(16));
		m_mainLayer.addChild(lblTargetScore);
		lblTargetScore.setPosition(Global.SCREEN_WIDTH/2, Global.iDevPixelY(180));
		lblTargetScore.setColor(ccColor3B.ccc3(255, 0, 255));
		/*------------------ Target Action Label ------------------*/
		String strTargetAction = "";
		// Picks the goal text by the level's condition type. The moves or seconds count comes from
		// g_nConditionDetail for the same level, and a condition matching none of the four leaves
		// the text empty.
		if( Global.g_nLevelCondition[Global.g_nCurLevel] == Global.SCORE_C )
			strTargetAction = String.format("Get %d points in %d moves!", Global.g_nTargetScore[Global.g_nCurLevel], Global.g_nConditionDetail[Global.g_nCurLevel]);
		else if( Global.g_nLevelCondition[Global.g_nCurLevel] == Global.TIME_C )
			strTargetAction = String.format("Get %d points in %d seconds!", Global.g_nTargetScore[Global.g_nCurLevel], Global.g_nConditionDetail[Global.g_nCurLevel]);
		else if( Global.g_nLevelCondition[Global.g_nCurLevel] == Global.R_FENCE_C )
			strTargetAction = "Break the fences!";
		else if( Global.g_nLevelCondition[Global.g_nCurLevel] == Global.R_ITEM_C )
			strTargetAction = "Get the eggs to the bottom!";
		// A fixed-size box with centred alignment, so a longer goal text wraps across lines
		// instead of running off the panel.
		CCLabel			lblTargetAction = CCLabel.makeLabel(strTargetAction, CGSize.make(Global.iDevPixelX(200), Global.iDevPixelY(40)), CCLabel.TextAlignment.CENTER, "Candcu__.ttf", Global.iDevPixelX(16));
		m_mainLayer.addChild(lblTargetAction);
		lblTargetAction.setPosition(Global.SCREEN_WIDTH/2, Global.iDevPixelY(150));
		lblTargetAction.setColor(ccColor3B.ccc3(255, 0, 255));
	}
	
	public void onPlay(Object sender) {	
		
		Global.playSystemEffect(Global._EFFECT_ID.E_CLICK);
		// With no lives the player stays on this screen, and only an alert is shown, on the UI thread.
		if( Global.g_nLife <= 0 ) {
			CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() { public void run() {
			AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity());
			builder.setMessage("No lives.").setTitle("Error").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
				// OK only closes the alert, so the player stays here and must press End to leave.
				dialog.cancel();			
	        	} });			      
		    AlertDialog alert = builder.create();
		    alert.show(); 
			} });
			}	
		else {
			CCScene scene = CCScene.node();	
			scene.addChild(new GameLayer(), -1);
			CCDirector.sharedDirector().replaceScene(scene);	
			}
	}
	
	public void onEnd(Object sender) { 
		Global.playSystemEffect(Global._EFFECT_ID.E_CLICK);
		CCScene scene = CCScene.node();	
		// Reuses the shared level-select instance; if the previous one has exited, getInstance
		// builds a new one, which credits the time spent here.
		scene.addChild(LevelSelectLayer.getInstance(), -1);
		CCDirector.sharedDirector().replaceScene(scene); 
	}
	
	public void onExit() {
		super.onExit();	
		// Removing the children with cleanup stops the slide action and frees the nodes; onEnter
		// builds them again on the next entry.
		removeAllChildren(true);
	}
	
}
