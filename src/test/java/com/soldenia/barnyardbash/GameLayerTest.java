/*
 * Plays GameLayer by taps through Play, after overwriting the random board with a known one. Each
 * test then reads the layer's fields to check moves, score, fences, eggs and the end dialog.
 */
package com.soldenia.barnyardbash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameLayerTest {
	// Plays a level from the map, on a board with no run: tile (x + 2y) % 5, but for two tiles
	// that make a swap of (2, 0) and (3, 0) line up three at the bottom left.
	static GameLayer game(int level) {
		Play.launchToMap();
		// Map levels count from 1 and level indexes from 0; the item at 1, 1, 0 under the target
		// screen starts the game.
		Play.tap(Play.child(Play.level(level + 1), 1, 1, 0));
		GameLayer game = (GameLayer) Play.layer();
		for (int x = 0; x < GameLayer.SIZE; x++)
			for (int y = 0; y < GameLayer.SIZE; y++)
				game.m_nBoard[x][y] = (x + 2 * y) % 5;
		game.m_nBoard[0][0] = game.m_nBoard[1][0] = 3;
		return game;
	}

	static void swap(GameLayer game, int x1, int y1, int x2, int y2) {
		Play.tap(game.m_items[x1][y1]);
		Play.tap(game.m_items[x2][y2]);
	}

	@Test
	public void matchingSwapScoresAndSpendsAMoveOtherSwapIsUndone() {
		GameLayer game = game(0);
		swap(game, 6, 6, 7, 6);
		// (6, 6) and (7, 6) hold 3 and 4, and swapping them makes no run, so the swap was undone
		// and no move was spent.
		assertEquals(3, game.m_nBoard[6][6]);
		assertEquals(20, game.m_nLeft);
		swap(game, 2, 0, 3, 0);
		assertEquals(30, game.m_nScore);
		assertEquals(19, game.m_nLeft);
		// Column 0 fell a row, so (0, 0) now holds (0 + 2) % 5 = 2 from (0, 1), while (3, 0) keeps
		// the 2 that was swapped into it.
		assertEquals(2, game.m_nBoard[3][0]);
		assertEquals(2, game.m_nBoard[0][0]);
	}

	@Test
	public void runsMadeByTheFallAreRemovedToo() {
		GameLayer game = game(0);
		// Once the bottom row falls, (1, 3) and (2, 3) line up with (3, 2).
		game.m_nBoard[2][3] = 2;
		swap(game, 2, 0, 3, 0);
		// This needs at least two runs of three, and the random refill may add more.
		assertTrue(game.m_nScore >= 60);
	}

	@Test
	public void fencesBreakUnderRunsAndEggsLeaveAtTheBottom() {
		GameLayer game = game(2);
		swap(game, 2, 0, 3, 0);
		// Clearing (0, 0) to (2, 0) breaks three of the 16 fences.
		assertEquals(13, game.m_nFences);
		assertFalse(game.m_bFence[0][0]);
		assertTrue(game.m_bFence[3][0]);

		game = game(3);
		game.m_nBoard[1][1] = GameLayer.EGG;
		swap(game, 2, 0, 3, 0);
		// The egg drops to (1, 0) when that cell clears and leaves at once, and eggs score
		// nothing.
		assertEquals(1, game.m_nEggs);
		assertEquals(30, game.m_nScore);
	}

	@Test
	public void runningOutOfMovesOrSecondsLosesALife() {
		GameLayer game = game(0);
		game.m_nLeft = 1;
		swap(game, 2, 0, 3, 0);
		assertEquals("Level failed.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(4, Global.getSharedPrefers("life", 0));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Play.frames(1);
		assertSame(LevelSelectLayer.m_instance, Play.layer());

		game = game(1);
		swap(game, 2, 0, 3, 0);
		assertEquals(60, game.m_nLeft);
		game.m_nLeft = 2;
		// 130 frames of 17 ms come to about 2.2 s, so at least two one-second ticks take m_nLeft
		// from 2 to 0.
		Play.frames(130);
		assertTrue(game.m_bOver);
		assertEquals(3, Global.g_nLife);
	}

	@Test
	public void reachingTheTargetWinsOnlyWithNoFenceLeft() {
		GameLayer game = game(2);
		game.m_nScore = 300;
		swap(game, 2, 0, 3, 0);
		assertFalse(game.m_bOver);

		game = game(0);
		game.m_nScore = 280;
		swap(game, 2, 0, 3, 0);
		assertEquals("Level complete!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(5, Global.g_nLife);
	}
}
