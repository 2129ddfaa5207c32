/*
 * Builds the level-select screen as an Android Dialog laid over the cocos2d scene, holding the map
 * view, a lives counter, a countdown to the next life and a back button. Construction runs on the
 * UI thread through runOnUiThread. It first credits lives earned while the screen was away, using
 * the timestamp onExit stored under "lifeTime", then builds the views and starts a one-second
 * Timer that ticks the countdown. The layer is reached through getInstance, and onExit clears that
 * instance, so each new entry builds a fresh dialog and timer.
 */
package com.soldenia.barnyardbash;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;

@SuppressLint("NewApi")
public class LevelSelectLayer extends CCLayer {
	/**
	 * Assigned only inside the posted UI runnable, so it stays null until that runnable has run;
	 * gotoGameLayer and the back button both dismiss it and rely on it being set.
	 */
	private Dialog m_dlgMap = null;
	Button		   m_btnBack;
	MapLayer	   m_mapLayer;
	ImageView      m_imgHeart; 
	TextView       m_lblHeartCount, m_lblTimer;
	
	/**
	 * One Timer per instance; once onExit cancels it, it cannot schedule again, so every entry
	 * needs a freshly built instance.
	 */
	Timer timer = new Timer();
	int m_nTime;

	/**
	 * Private so instances come only from getInstance. All work is posted to the UI thread because
	 * it creates Android views, so the constructor returns before any field below is set.
	 */
	private LevelSelectLayer() {	
	
		 CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable(){	
	      	  public void run() {   
	      		  m_nTime = 0;
	      		  
	      		// check life info (time in seconds since the epoch)
	    			final int t = (int) (System.currentTimeMillis() / 1000L);
	    			// Zero means no timestamp has been saved yet, so no time away is credited.
	    			int prevTime = Global.getSharedPrefers("lifeTime", 0);
	    			if (prevTime != 0) {			
	    				int n = t - prevTime;
	    				Global.g_nLife += ((n / Global.ONE_LIFE_RETURN_TIME) / 60);
	    				Global.g_nLifeTime -= (n % (Global.ONE_LIFE_RETURN_TIME * 60));
	    				
	    				// An expired or overrun countdown grants its life and goes on into the next interval.
	    				if (Global.g_nLifeTime <= 0) { Global.g_nLife++; Global.g_nLifeTime += Global.ONE_LIFE_RETURN_TIME * 60; }		
	    				}
	    			// The credit for time away can exceed the cap, so it is clamped here before
	    			// the counter is first shown.
	    			if (Global.g_nLife > Global.g_nMaxLife)
	    				Global.g_nLife = Global.g_nMaxLife;
	    			
	          	m_dlgMap = new Dialog(CCDirector.sharedDirector().getActivity());
	          	m_dlgMap.requestWindowFeature(Window.FEATURE_NO_TITLE);
	          	m_dlgMap.setCancelable(false);
	
		        RelativeLayout dlgLayout = new RelativeLayout(CCDirector.sharedDirector().getActivity());
		        // One params object sizes both the root layout and, later, the dialog content to
		        // the full screen.
		        RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams((int)Global.SCREEN_WIDTH, (int)Global.SCREEN_HEIGHT);
			    llp.setMargins(0, 0, 0, 0);
			    dlgLayout.setLayoutParams(llp);			    
	    	
			    m_mapLayer = new MapLayer(CCDirector.sharedDirector().getActivity());
				dlgLayout.addView(m_mapLayer); 
				// post runs after the view has been laid out, so fullScroll can reach the bottom
				// of the map; the setScrollY value only holds until then.
				m_mapLayer.setScrollY(500);  
				m_mapLayer.post(new Runnable() { 
	    			public void run() { m_mapLayer.fullScroll(View.FOCUS_DOWN); } });
	    			
				m_imgHeart = new ImageView(CCDirector.sharedDirector().getActivity()); 
	    		RelativeLayout.LayoutParams rparams1 = new RelativeLayout.LayoutParams((int)Global.iDevPixelX(86), (int)Global.iDevPixelY(42));
	    		m_imgHeart.setLayoutParams(rparams1);
	    		m_imgHeart.setX(Global.iDevPixelX(30));
	    		m_imgHeart.setY(Global.iDevPixelY(20));
	    		m_imgHeart.setImageResource(R.drawable.imgheartinfobar);    		    	
				dlgLayout.addView(m_imgHeart);
				
				m_lblHeartCount = new TextView(CCDirector.sharedDirector().getActivity());       	        
				RelativeLayout.LayoutParams rparams2 = new RelativeLayout.LayoutParams((int)Global.iDevPixelX(100), (int)Global.iDevPixelY(22));
				m_lblHeartCount.setLayoutParams(rparams2);
				m_lblHeartCount.setX(Global.iDevPixelX(50));
				m_lblHeartCount.setY(Global.iDevPixelY(28));
				m_lblHeartCount.setText(String.format("%d", Global.g_nLife));
				m_lblHeartCount.setTextColor(Color.WHITE);
				dlgLayout.addView(m_lblHeartCount);
				

			    m_lblTimer = new TextView(CCDirector.sharedDirector().getActivity());       	        
				RelativeLayout.LayoutParams rparams3 = new RelativeLayout.LayoutParams((int)Global.iDevPixelX(200), (int)Global.iDevPixelY(22));
				m_lblTimer.setLayoutParams(rparams3);			
				m_lblTimer.setX(Global.iDevPixelX(74));
				m_lblTimer.setY(Global.iDevPixelY(30));
				// Minutes and seconds from a count of seconds, e.g. 125 seconds reads 02:05.
				m_lblTimer.setText(String.format("%02d:%02d", Global.g_nLifeTime/60, Global.g_nLifeTime%60));				
				m_lblTimer.setTextColor(Color.rgb(93, 22, 57));				
				dlgLayout.addView(m_lblTimer);
				
				// With full lives there is nothing to count down, so the timer text is blanked;
				// the ticking task does the same on every tick.
				if (Global.g_nLife == Global.g_nMaxLife) {
					m_lblTimer.setText("");
				}
				
				m_btnBack = new Button(CCDirector.sharedDirector().getActivity());
				RelativeLayout.LayoutParams rparams4 = new RelativeLayout.LayoutParams((int)Global.iDevPixelX(59), (int)Global.iDevPixelY(59));
				m_btnBack.setLayoutParams(rparams4);
				m_btnBack.setBackgroundResource(R.drawable.btnback);
				m_btnBack.setX(Global.SCREEN_WIDTH - Global.iDevPixelX(65));
				m_btnBack.setY(Global.iDevPixelY(230));
				// Back dismisses the dialog first, because it is a separate Android window that
				// would otherwise stay over the main menu scene.
				m_btnBack.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v) {
						m_dlgMap.dismiss();
						Global.playSystemEffect(Global._EFFECT_ID.E_CLICK);
						CCScene scene = CCScene.node();	
						scene.addChild(new MainmenuLayer(), -1);
						CCDirector.sharedDirector().replaceScene(scene); }	
				});  
				dlgLayout.addView(m_btnBack);					
	
			    m_dlgMap.setContentView(dlgLayout, llp);		
				m_dlgMap.show();
				
				// Fires at once and then every 1000 ms on the Timer's own thread; each tick hops
				// to the UI thread because it changes TextViews and the shared Global counters.
				timer.schedule(new TimerTask(){
					public void run() {
						CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
							public void run() {
								m_nTime++;
								// The label shows the value from before this tick's decrement, so
								// a countdown at 60 displays 01:00 and then becomes 59.
								String s = String.format("%02d:%02d", Global.g_nLifeTime/60, Global.g_nLifeTime%60);
								m_lblTimer.setText(s);
								if (Global.g_nLife == Global.g_nMaxLife) {
									m_lblTimer.setText("");  
									}
								else {
									Global.g_nLifeTime--;
									// When the countdown runs out, a life is granted, the
									// countdown restarts at a full interval, and settings are
									// saved at once rather than waiting for a pause.
									if (Global.g_nLifeTime <= 0) {
										Global.g_nLifeTime = Global.ONE_LIFE_RETURN_TIME * 60;
										Global.g_nLife++;
										if (Global.g_nLife > Global.g_nMaxLife)
											Global.g_nLife = Global.g_nMaxLife;
										
										Global.saveSettings();
									} }
								m_lblHeartCount.setText(String.format("%d", Global.g_nLife));
	                        }
	                    }); }   
					},0,1000);
	       	  } });
	        
		}
	
	public void onTime(float f) { }
	
	static public LevelSelectLayer m_instance = null;
	/**
	 * Lazily creates the single shared layer; the first call also starts the asynchronous UI setup
	 * in the constructor.
	 */
	static public LevelSelectLayer getInstance() {
		if( m_instance == null )
			m_instance = new LevelSelectLayer();
		
		return m_instance;	
		}	
	
	
	public void onEnter() { 
		super.onEnter(); 	
		}
	
	/**
	 * Needs the constructor's UI runnable to have run, since it dismisses m_dlgMap; it then opens
	 * the level target screen.
	 */
	public void gotoGameLayer() {
		
		m_dlgMap.dismiss();
		Global.playSystemEffect(Global._EFFECT_ID.E_CLICK);
		CCScene scene = CCScene.node();	
		scene.addChild(new LevelTargetLayer(), -1);
		CCDirector.sharedDirector().replaceScene(scene);
		}
		
	/**
	 * Clearing m_instance lets the next getInstance build a new dialog and timer. The saved
	 * seconds-since-epoch timestamp is what the next constructor compares against to credit the
	 * lives earned in between.
	 */
	public void onExit() {
		super.onExit();		
		m_instance = null;		
		if(timer!=null) timer.cancel();
		unscheduleAllSelectors();
		int t = (int) (System.currentTimeMillis() / 1000L);
		Global.saveSharedPrefers("lifeTime", t);
		}	
}
