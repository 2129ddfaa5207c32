// Stand-in for the cocos2d-android engine: a point.
package org.cocos2d.types;

/**
 * zero builds a new point on each call, so callers may change it.
 */
public class CGPoint {
	public float x, y;

	public static CGPoint make(float x, float y) {
		CGPoint point = new CGPoint();
		point.x = x;
		point.y = y;
		return point;
	}

	public static CGPoint zero() {
		return make(0, 0);
	}
}
