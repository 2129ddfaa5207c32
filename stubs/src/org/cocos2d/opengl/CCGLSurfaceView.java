// Stand-in for the cocos2d-android engine: the view the game runs in. It has no GL renderer
// and hands the end of each touch to the director, in points from the bottom left.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.nodes.CCDirector;

/**
 * Consuming every event keeps Android sending the rest of the gesture, so its ACTION_UP arrives.
 */
public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP)
			CCDirector.sharedDirector().touchEnded(event.getX(), getHeight() - event.getY());
		return true;
	}
}
