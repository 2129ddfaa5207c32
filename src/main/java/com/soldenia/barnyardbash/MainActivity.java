/*
 * Hosts the game. onCreate sets up a full-screen window that stays awake, an OpenGL surface for
 * cocos2d, saved player settings and ad SDKs, and creates a Google Play services Panorama client
 * when services are available. onStart attaches cocos2d to the surface and starts the logo scene
 * only when the activity was not just paused, which m_bPaused tracks between onPause and onResume.
 * Pausing saves settings and pauses sound and rendering, while destroying releases sounds,
 * disconnects the client and ends the director. The static m_instance and the Handler mH let other
 * code reach the activity and trigger a success alert.
 */
package com.soldenia.barnyardbash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.panorama.PanoramaClient;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.splash.SplashConfig;

import java.util.Map;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;

@SuppressLint("HandlerLeak")
public class MainActivity extends Activity
		implements GooglePlayServicesClient.ConnectionCallbacks,
			GooglePlayServicesClient.OnConnectionFailedListener
{
	PanoramaClient mClient;
    private CCGLSurfaceView    mGLSurfaceView;
    
    private StartAppAd startAppAd = new StartAppAd(this);
    
    /**
     * Set in onPause and cleared in onResume. When the activity returns from the background,
     * onStart runs between those two calls, so the flag is still true and keeps onStart from
     * starting a new scene.
     */
    private  boolean	m_bPaused = false;
     
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		StartAppAd.showSplash(this, savedInstanceState, new SplashConfig()
       .setTheme(SplashConfig.Theme.BLAZE)
       .setAppName("Barnyard Mash")
       .setLogo(R.drawable.your_360x360_logo)
       .setOrientation(SplashConfig.Orientation.LANDSCAPE));

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
		super.onCreate(savedInstanceState);
        
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);   
        
        
        // Setup the OpenGL View
		DisplayMetrics displayMetrics = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		
        // Creating the CCGLSurfaceView.
        mGLSurfaceView = new CCGLSurfaceView(this);                         
        // The cocos2d director is attached to this view later, in onStart.
        setContentView(mGLSurfaceView);
        
        // Setting the Context
        Global.setContext(this);
        
        // Read the Player's info
        Global.loadSettings();
        
        
        
        AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");
        AdBuddiz.cacheAds(this); // this = current Activity
        
        StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");

        
		// mClient is created only when services are available here; onStart and onDisconnected
		// repeat the check before touching it.
		if (checkPlayServices()) {
			// Creates a Panorama client.
			mClient = new PanoramaClient(this, this, this);
		}
        
        
        // Set last, so it is non-null only once setup has finished; onDestroy clears it again.
        m_instance = this;
    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
  
	private boolean checkPlayServices() {
		// Any status other than SUCCESS shows the Play services error dialog with request code
		// 1122 and reports false.
		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (status != ConnectionResult.SUCCESS) {
			GooglePlayServicesUtil.getErrorDialog(status, this, 1122).show();
			return false;
		}
		return true;
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Only a fresh start builds the scene; after a pause the running scene is kept, and
		// onResume restarts the director.
		if( !m_bPaused) {
		if (checkPlayServices()) {
			// Connect the Panorama client.
			mClient.connect();
		}
	        
        // Attach this view to cocos2d for OpenGL
        CCDirector.sharedDirector().attachInView(mGLSurfaceView);
        
        // Use landscape orientation
        CCDirector.sharedDirector().setDeviceOrientation(2);    
        
        // Create a new Scene with Logo view
        CCScene scene = LogoLayer.scene();
        
        // Run Cocos2d Director with Logo Scene
        CCDirector.sharedDirector().runWithScene(scene);	
		}
	}

	@Override
	public void onConnected(Bundle arg0) {
	}

	@Override
	public void onDisconnected() {
		if (checkPlayServices()) {
			mClient.disconnect();
		}
	}

	@Override
	public void onConnectionFailed(ConnectionResult arg0) {
	}
	public static final int SHOW_FACEBOOK_DLG = 11;
    public static final int DLG_INPUTNAME = 0;
    public static final int SHOW_INPUT_NAME_DLG = 10;
    public static MainActivity m_instance = null;
	
	/**
	 * Created together with the activity on the main thread, so messages are handled there and may
	 * build dialogs. msg.obj must be a Map holding a String under item_id, or the casts throw;
	 * settings are saved before the Success alert appears.
	 */
	public Handler mH = new Handler(){
    	@SuppressLint("HandlerLeak")
		@Override
        public void handleMessage(Message msg){
    		final String rechargeResultInfo = (String) ((Map<String, Object>) msg.obj).get("item_id");
    		
    		Global.saveSettings();			
    		
    		AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity()).setTitle("Success").setCancelable(false).setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						} });

			builder.create().show();
        } 

    };
    
    @Override  
    protected void onPause() {  
        super.onPause();
        // Saving on every pause keeps player data even if the activity is never resumed.
        Global.saveSettings();      

		SoundEngine.sharedEngine().pauseSound();        
        CCDirector.sharedDirector().onPause();
        
        m_bPaused = true;
    }
    
    @Override   
    protected void onResume() { 
        super.onResume();
        
        m_bPaused = false;
		CCDirector.sharedDirector().onResume();
		SoundEngine.sharedEngine().resumeSound();
    } 
    
    @Override
    protected void onDestroy() {  	
    	SoundEngine.sharedEngine().realesAllSounds();
    	super.onDestroy();
    	if (mClient != null) mClient.disconnect();
    	m_instance = null;
    	CCDirector.sharedDirector().end();
    	mGLSurfaceView.destroyDrawingCache();
    }
    
	@Override
	public void onBackPressed() {
    	// The back button is ignored.
    }
}
