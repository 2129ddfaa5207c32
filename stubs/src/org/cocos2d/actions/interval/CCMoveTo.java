// Stand-in for the cocos2d-android engine: a move in a straight line over a time.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo {
	private float m_fDuration, m_fElapsed;
	private CGPoint m_start, m_end;
	private CCNode m_target;

	public static CCMoveTo action(float duration, CGPoint position) {
		CCMoveTo action = new CCMoveTo();
		action.m_fDuration = duration;
		action.m_end = position;
		return action;
	}

	public void start(CCNode target) {
		m_target = target;
		m_start = target.getPosition();
	}

	// Returns true once the node has arrived.
	public boolean step(float dt) {
		m_fElapsed += dt;
		float k = Math.min(1, m_fElapsed / m_fDuration);
		m_target.setPosition(m_start.x + (m_end.x - m_start.x) * k, m_start.y + (m_end.y - m_start.y) * k);
		return k >= 1;
	}
}
