/*
 * Runs one level of a match-three game. onEnter builds the 8x8 board for the level's goal. Each
 * tap reaches select through onTile. A tap beside the selected tile swaps the two, clears runs in
 * removeRuns and lets tiles fall and refill in settle, or swaps them back when nothing matched.
 * All state lives in m_nBoard, m_bFence and the counters, and showBoard rebuilds every tile item
 * from it after each change. checkEnd follows each swap, or each second on a timed level, and over
 * sets m_bOver so later taps do nothing.
 */
package com.soldenia.barnyardbash;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Random;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

/**
 * Plays the level Global.g_nCurLevel on a square board of five animals. A tap selects a tile and a
 * tap on a neighbour swaps the two; runs of three or more are removed at 10 points a tile.
 */
public class GameLayer extends CCLayer {
	/**
	 * Animals are 0 to 4. EMPTY exists only between removeRuns and fill, because showBoard indexes
	 * TILES with each cell's value.
	 */
	static final int SIZE = 8, EMPTY = -1, EGG = 5;
	static final String TILES[] = { "cow.png", "pig.png", "sheep.png", "hen.png", "duck.png", "egg.png" };

	// m_nBoard[x][y] is a tile, row 0 at the bottom; m_bFence marks the fences under the tiles.
	int				m_nBoard[][] = new int[SIZE][SIZE];
	boolean			m_bFence[][] = new boolean[SIZE][SIZE];
	/**
	 * These are rebuilt on every showBoard, and onTile finds the tapped cell by comparing the
	 * sender with them.
	 */
	CCMenuItemImage	m_items[][] = new CCMenuItemImage[SIZE][SIZE];
	CCLayer			m_boardLayer;
	CCLabel			m_lblScore, m_lblLeft, m_lblGoal;
	/**
	 * m_nLeft counts moves, or seconds on a timed level, and m_nSelX is -1 while nothing is
	 * selected.
	 */
	int				m_nCondition, m_nScore, m_nLeft, m_nFences, m_nEggs, m_nSelX = -1, m_nSelY;
	boolean			m_bOver;
	Random			m_random = new Random();

	public void onEnter() {
		super.onEnter();
		addChild(Global.place(CCSprite.sprite("target_bg.png"), Global.SCREEN_WIDTH/2, Global.SCREEN_HEIGHT/2, 1));

		m_nCondition = Global.g_nLevelCondition[Global.g_nCurLevel];
		m_nLeft = Global.g_nConditionDetail[Global.g_nCurLevel];
		for (int x = 0; x < SIZE; x++)
			for (int y = 0; y < SIZE; y++) {
				m_nBoard[x][y] = EMPTY;
				m_bFence[x][y] = m_nCondition == Global.R_FENCE_C && y < 2;
			}
		if (m_nCondition == Global.R_FENCE_C) m_nFences = 2 * SIZE;
		if (m_nCondition == Global.R_ITEM_C) {
			// The two eggs start at columns 2 and 5 of the top row, and fill leaves them because
			// it fills only EMPTY cells.
			m_nBoard[2][SIZE - 1] = m_nBoard[SIZE - 3][SIZE - 1] = EGG;
			m_nEggs = 2;
		}
		fill();

		m_lblScore = label(250);
		m_lblLeft = label(210);
		m_lblGoal = label(170);
		m_boardLayer = CCLayer.node();
		addChild(m_boardLayer);
		showBoard();
		if (m_nCondition == Global.TIME_C) schedule("onTime", 1.0f);
	}

	CCLabel label(float y) {
		CCLabel label = CCLabel.makeLabel("", "Candcu__.ttf", Global.iDevPixelX(16));
		addChild(label);
		label.setPosition(Global.iDevPixelX(110), Global.iDevPixelY(y));
		label.setColor(ccColor3B.ccc3(93, 22, 57));
		return label;
	}

	// Puts the fences and tiles on screen, the selected tile larger, then the counts.
	void showBoard() {
		m_boardLayer.removeAllChildren(true);
		CCMenu menu = CCMenu.menu();
		for (int x = 0; x < SIZE; x++)
			for (int y = 0; y < SIZE; y++) {
				// Cells are 34 points apart, starting from (250, 30), so cell (7, 7) sits at (488,
				// 268) before device scaling.
				float fX = Global.iDevPixelX(250 + 34 * x), fY = Global.iDevPixelY(30 + 34 * y);
				if (m_bFence[x][y]) m_boardLayer.addChild(Global.place(CCSprite.sprite("fence.png"), fX, fY, 1));
				String strTile = TILES[m_nBoard[x][y]];
				m_items[x][y] = Global.place(CCMenuItemImage.item(strTile, strTile, this, "onTile"), fX, fY, x == m_nSelX && y == m_nSelY ? 1.2f : 1);
				menu.addChild(m_items[x][y]);
			}
		m_boardLayer.addChild(menu);
		menu.setPosition(CGPoint.zero());
		showCounts();
	}

	void showCounts() {
		m_lblScore.setString(String.format("Score: %d / %d", m_nScore, Global.g_nTargetScore[Global.g_nCurLevel]));
		m_lblLeft.setString(String.format(m_nCondition == Global.TIME_C ? "Seconds: %d" : "Moves: %d", m_nLeft));
		if (m_nCondition == Global.R_FENCE_C) m_lblGoal.setString(String.format("Fences: %d", m_nFences));
		if (m_nCondition == Global.R_ITEM_C) m_lblGoal.setString(String.format("Eggs: %d", m_nEggs));
	}

	public void onTile(Object sender) {
		for (int x = 0; x < SIZE; x++)
			for (int y = 0; y < SIZE; y++)
				if (m_items[x][y] == sender && !m_bOver) select(x, y);
	}

	void select(int x, int y) {
		// A first tap, or a tap not next to the selection, only moves the selection: from (2, 0),
		// tapping (3, 0) swaps, but (3, 1) is at distance 2 and becomes the new selection.
		if (m_nSelX < 0 || Math.abs(x - m_nSelX) + Math.abs(y - m_nSelY) != 1) {
			m_nSelX = x;
			m_nSelY = y;
			showBoard();
			return;
		}
		swap(x, y);
		// A swap that makes no run is undone and costs nothing.
		if (removeRuns()) {
			settle();
			// A timed level pays in seconds, so a move costs nothing there.
			if (m_nCondition != Global.TIME_C) m_nLeft--;
		}
		else swap(x, y);
		m_nSelX = -1;
		showBoard();
		checkEnd();
	}

	void swap(int x, int y) {
		int t = m_nBoard[x][y];
		m_nBoard[x][y] = m_nBoard[m_nSelX][m_nSelY];
		m_nBoard[m_nSelX][m_nSelY] = t;
	}

	int at(int x, int y) {
		return x < 0 || y < 0 || x >= SIZE || y >= SIZE ? EMPTY : m_nBoard[x][y];
	}

	// Whether the tile at x, y is in a run of three or more along the direction dx, dy.
	boolean run(int x, int y, int dx, int dy) {
		int t = m_nBoard[x][y];
		// The tile is in a run when one of three windows matches: the two cells before it, one
		// cell on each side, or the two cells after it.
		return at(x - dx, y - dy) == t && (at(x - 2 * dx, y - 2 * dy) == t || at(x + dx, y + dy) == t)
			|| at(x + dx, y + dy) == t && at(x + 2 * dx, y + 2 * dy) == t;
	}

	// Removes every run of equal animals, 10 points a tile; a tile removed over a fence breaks it.
	// Eggs never match.
	boolean removeRuns() {
		// Every cell is marked before any is cleared, so both of two crossing runs, such as an L,
		// are found; a T of five tiles scores 50.
		boolean bRun[][] = new boolean[SIZE][SIZE];
		for (int x = 0; x < SIZE; x++)
			for (int y = 0; y < SIZE; y++)
				bRun[x][y] = m_nBoard[x][y] != EGG && (run(x, y, 1, 0) || run(x, y, 0, 1));
		boolean bFound = false;
		for (int x = 0; x < SIZE; x++)
			for (int y = 0; y < SIZE; y++)
				if (bRun[x][y]) {
					bFound = true;
					m_nScore += 10;
					m_nBoard[x][y] = EMPTY;
					if (m_bFence[x][y]) {
						m_bFence[x][y] = false;
						m_nFences--;
					}
				}
		return bFound;
	}

	// Tiles fall into the empty cells and an egg on the bottom row leaves the board; then the empty
	// cells fill from the top, and new runs are removed until none is left.
	void settle() {
		do {
			boolean bEgg;
			do {
				bEgg = false;
				for (int x = 0; x < SIZE; x++) {
					int n = 0;
					// Moves the column's tiles down to the lowest rows, keeping their order, then
					// empties the rows above.
					for (int y = 0; y < SIZE; y++)
						if (m_nBoard[x][y] != EMPTY) m_nBoard[x][n++] = m_nBoard[x][y];
					while (n < SIZE) m_nBoard[x][n++] = EMPTY;
					// Only one egg leaves a column per pass, and its leaving opens a gap, so the
					// loop repeats until no egg sits on row 0.
					if (m_nBoard[x][0] == EGG) {
						m_nBoard[x][0] = EMPTY;
						m_nEggs--;
						bEgg = true;
					}
				}
			} while (bEgg);
			fill();
		} while (removeRuns());
	}

	// Each empty cell gets a random animal that makes no run.
	void fill() {
		// Each new tile is checked against every tile already there, so a run can form only among
		// fallen tiles, which removeRuns then takes; the board onEnter builds therefore starts
		// with no run.
		for (int x = 0; x < SIZE; x++)
			for (int y = 0; y < SIZE; y++)
				if (m_nBoard[x][y] == EMPTY)
					do m_nBoard[x][y] = m_random.nextInt(5);
					while (run(x, y, 1, 0) || run(x, y, 0, 1));
	}

	public void onTime(float dt) {
		m_nLeft--;
		showCounts();
		checkEnd();
	}

	void checkEnd() {
		// The win is tested first: at 280 points with one move left, a run of three makes 310 of
		// 300 and wins even though no move remains.
		if (m_nScore >= Global.g_nTargetScore[Global.g_nCurLevel] && m_nFences == 0 && m_nEggs == 0) over(true);
		else if (m_nLeft <= 0) over(false);
	}

	// A lost level costs one life. Either way OK, shown on the UI thread, returns to the level map.
	void over(boolean bWin) {
		m_bOver = true;
		unschedule("onTime");
		if (!bWin) {
			Global.g_nLife--;
			Global.saveSettings();
		}
		// Android dialogs need the UI thread, while this code runs from an engine callback.
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() { public void run() {
			AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity());
			builder.setMessage(bWin ? "Level complete!" : "Level failed.").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
					CCScene scene = CCScene.node();
					scene.addChild(LevelSelectLayer.getInstance(), -1);
					CCDirector.sharedDirector().replaceScene(scene);
				} });
			builder.create().show();
		} });
	}

	public void onExit() {
		super.onExit();
		removeAllChildren(true);
	}
}
