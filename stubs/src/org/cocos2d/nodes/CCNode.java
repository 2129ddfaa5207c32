// Stand-in for the cocos2d-android engine: a node of the scene tree. It draws nothing; the
// director's frames run its schedules and moves, and touches reach its menu items.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.types.CGPoint;

/**
 * Each frame's tick and each touch walk the child list recursively.
 */
public class CCNode {
	protected float m_fX, m_fY, m_fScaleX = 1, m_fScaleY = 1;
	private final List<CCNode> m_children = new ArrayList<CCNode>();
	private final LinkedHashMap<String, float[]> m_schedules = new LinkedHashMap<String, float[]>();
	private final List<CCMoveTo> m_actions = new ArrayList<CCMoveTo>();
	private CCNode m_parent;
	private int m_nZ;
	private boolean m_bRunning;

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	public void addChild(CCNode child, int z) {
		int i = 0;
		while (i < m_children.size() && m_children.get(i).m_nZ <= z) i++;
		child.m_nZ = z;
		child.m_parent = this;
		m_children.add(i, child);
		if (m_bRunning) child.onEnter();
	}

	/**
	 * The cleanup flag is ignored: children exit and are detached but keep their schedules and
	 * actions, unlike cocos2d, which stops both when cleanup is true.
	 */
	public void removeAllChildren(boolean cleanup) {
		for (CCNode child : new ArrayList<CCNode>(m_children)) {
			if (child.m_bRunning) child.onExit();
			child.m_parent = null;
		}
		m_children.clear();
	}

	public List<CCNode> getChildren() { return m_children; }
	public CCNode getParent() { return m_parent; }
	public CGPoint getPosition() { return CGPoint.make(m_fX, m_fY); }
	public void setPosition(CGPoint point) { setPosition(point.x, point.y); }
	public void setScaleX(float scale) { m_fScaleX = scale; }
	public void setScaleY(float scale) { m_fScaleY = scale; }

	public void setPosition(float x, float y) {
		m_fX = x;
		m_fY = y;
	}

	/**
	 * Takes only CCMoveTo, where cocos2d's runAction takes any CCAction.
	 */
	public void runAction(CCMoveTo action) {
		action.start(this);
		m_actions.add(action);
	}

	// Calls the selector by name with the seconds since its last call, once its interval has passed.
	public void schedule(String selector, float interval) { m_schedules.put(selector, new float[] { interval, 0 }); }
	public void unschedule(String selector) { m_schedules.remove(selector); }
	public void unscheduleAllSelectors() { m_schedules.clear(); }

	public void onEnter() {
		m_bRunning = true;
		for (CCNode child : new ArrayList<CCNode>(m_children)) child.onEnter();
	}

	public void onExit() {
		for (CCNode child : new ArrayList<CCNode>(m_children)) child.onExit();
		m_bRunning = false;
	}

	protected void tick(float dt) {
		for (String selector : new ArrayList<String>(m_schedules.keySet())) {
			float[] s = m_schedules.get(selector);
			if (s == null || (s[1] += dt) < s[0]) continue;
			float elapsed = s[1];
			s[1] = 0;
			call(this, selector, float.class, elapsed);
		}
		for (CCMoveTo action : new ArrayList<CCMoveTo>(m_actions))
			if (action.step(dt)) m_actions.remove(action);
		for (CCNode child : new ArrayList<CCNode>(m_children)) child.tick(dt);
	}

	// x and y are in the parent's space; the topmost child that takes the touch ends it.
	protected boolean touch(float x, float y) {
		for (int i = m_children.size() - 1; i >= 0; i--)
			if (m_children.get(i).touch(x - m_fX, y - m_fY)) return true;
		return false;
	}

	protected static void call(Object target, String selector, Class<?> type, Object arg) {
		try {
			target.getClass().getMethod(selector, type).invoke(target, arg);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
