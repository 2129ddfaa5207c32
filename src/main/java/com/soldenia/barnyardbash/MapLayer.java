/*
 * Builds a plain Android scroll view, not a cocos2d node, holding a column of numbered buttons,
 * one per entry of Global.g_nTargetScore. A button sets Global.g_nCurLevel, which GameLayer reads
 * on entering, and asks LevelSelectLayer's shared instance to open the game.
 */
package com.soldenia.barnyardbash;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * The scrolled level map: one button a level, the first level at the bottom.
 */
public class MapLayer extends ScrollView {
	public MapLayer(Context context) {
		super(context);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setBackgroundColor(Color.rgb(110, 170, 70));
		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		column.setGravity(Gravity.CENTER_HORIZONTAL);
		// Counting down puts the highest level on top, so with the four levels the buttons read 4,
		// 3, 2, 1 from top to bottom.
		for (int i = Global.g_nTargetScore.length - 1; i >= 0; i--) {
			final int nLevel = i;
			Button btnLevel = new Button(context);
			btnLevel.setText(String.valueOf(i + 1));
			btnLevel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Global.g_nCurLevel = nLevel;
					LevelSelectLayer.getInstance().gotoGameLayer(); }
			});
			column.addView(btnLevel, (int)Global.iDevPixelX(60), (int)Global.iDevPixelY(100));
		}
		addView(column);
	}
}
