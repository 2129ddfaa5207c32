// Stand-in for the cocos2d-android engine: a text label in a font from the assets.
package org.cocos2d.nodes;

import android.graphics.Typeface;

import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCNode {
	public enum TextAlignment { CENTER }

	private String m_strText;
	private ccColor3B m_color;

	public static CCLabel makeLabel(String string, String fontname, float fontSize) {
		return makeLabel(string, null, TextAlignment.CENTER, fontname, fontSize);
	}

	public static CCLabel makeLabel(String string, CGSize dimensions, TextAlignment alignment, String fontname, float fontSize) {
		CCLabel label = new CCLabel();
		label.m_strText = string;
		// The font is loaded and then dropped. fontSize, dimensions and alignment are ignored
		// here, where cocos2d-android renders the text with them.
		Typeface.createFromAsset(CCDirector.sharedDirector().getActivity().getAssets(), fontname);
		return label;
	}

	public void setColor(ccColor3B color) { m_color = color; }
	public void setString(String string) { m_strText = string; }
	public String getString() { return m_strText; }
}
