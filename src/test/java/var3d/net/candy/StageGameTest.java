/*
 * Tests StageGame's match-three play on the headless game: the mission panel, matching, falling,
 * bricks, fruits, stars, and the completed and failed panels with their buttons. Each test opens a
 * level through the select grid with openLevel, then overwrites the public board with a known
 * layout, so the result of a swap is fixed rather than random. Play starts with begin, which
 * touches the mission panel. Swaps are made by clicking two piece images or by calling swap
 * directly. Panel state and labels are read by reflection through field, and stored progress is
 * read through game.getVaule.
 */
package var3d.net.candy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static var3d.net.candy.StageGame.BRICK;
import static var3d.net.candy.StageGame.EMPTY;
import static var3d.net.candy.StageGame.FRUIT;
import static var3d.net.candy.StageGame.SIZE;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import var3d.net.center.Var3dListener;

public class StageGameTest extends GameTestBase {

	/** Touches the mission panel, which starts play. */
	private static void begin(StageGame stage) {
		click(StageGameTest.<Actor> field(stage, "mission"));
	}

	private static String text(Object owner, String name) {
		return StageGameTest.<Label> field(owner, name).getText().toString();
	}

	/** A board with no line of three anywhere: kind (x + 2y) mod 5. */
	private static void pattern(StageGame stage) {
		// Neighbours differ by 1 along a row and by 2 along a column, so no two adjacent cells
		// share a kind; column 0, for example, reads 0,2,4,1,3,0,2,4.
		for (int x = 0; x < SIZE; x++) {
			for (int y = 0; y < SIZE; y++) {
				stage.board[x][y] = (x + 2 * y) % 5;
			}
		}
	}

	/** A pattern board where swapping (3,0) and (3,1) lines up row 1, then its fall lines up 1s. */
	private static void chainBoard(StageGame stage) {
		pattern(stage);
		// Row 1 of the pattern reads 2,3,4,0,1,2,3,4, and setting (2,1) to 3 makes x=1..2 two 3s.
		// The swap brings the 3 from (3,0) to (3,1), which clears x=1..3. The 1 set at (3,2) and
		// the 1 already at (2,2) then fall into row 1 beside the 1 at (4,1).
		stage.board[3][2] = 1;
		stage.board[2][1] = 3;
	}

	private static void assertSettled(StageGame stage) {
		for (int x = 0; x < SIZE; x++) {
			for (int y = 0; y < SIZE; y++) {
				// Settled means no hole is left and no line remains to clear.
				assertTrue(stage.board[x][y] != EMPTY && !stage.matches()[x][y]);
			}
		}
	}

	@Test
	public void missionPanelShowsTheGoalAndTouchStartsPlay() {
		StageGame stage = openLevel(1, 4);
		GameData data = stage.gameData;
		assertTrue(data.isFruit);
		GroupMission mission = field(stage, "mission");
		assertTrue(mission.hasParent());
		assertEquals(game.getFormatString("lab1", data.target), text(mission, "lab1"));
		assertEquals(game.getFormatString("labf", data.fruits[0], data.fruits[1], data.fruits[2]),
				text(mission, "labf"));
		// Level 1-4 is a fruit level counted in moves, so the unit word is "moves".
		assertEquals(game.getFormatString("lab3", data.parameter + "+0", "moves"), text(mission, "lab3"));
		chainBoard(stage);
		// Before the panel is touched, even this matching swap is refused.
		assertFalse(stage.swap(3, 0, 3, 1));
		begin(stage);
		assertFalse(mission.hasParent());
		assertTrue(stage.playing);
	}

	@Test
	public void everyShippedLevelHasABrickOrFruitGoal() {
		for (int scene = 1; scene <= 3; scene++) {
			for (int level = 1; level <= 48; level++) {
				GameData data = GameData.load(scene, level);
				// A level passes if it has fruits to collect or at least one brick.
				assertTrue(scene + "-" + level, data.isFruit || data.brickMax > 0);
			}
		}
	}

	@Test
	public void matchingSwapClearsScoresRefillsAndChainsOtherSwapsGoBack() {
		StageGame stage = openLevel(1, 1);
		begin(stage);
		Image[][] pieces = field(stage, "pieces");
		int moves = (int) stage.left;
		pattern(stage);
		// (0,0) and (1,0) hold 0 and 1; swapped, they form no line, so they go back, and neither a
		// move nor score is spent or added.
		click(pieces[0][0]);
		click(pieces[1][0]);
		assertEquals(0, stage.board[0][0]);
		assertEquals(moves, (int) stage.left);
		assertEquals(0, stage.gameData.score);

		chainBoard(stage);
		click(pieces[3][0]);
		click(pieces[3][1]);
		assertEquals(moves - 1, (int) stage.left);
		// row 1 and then the 1s that fell next to (4,1): six candies at least
		assertTrue(stage.gameData.score >= 6 * StageGame.SCORE);
		// No act() runs after the click, so the clearing, refilling and chain have already
		// finished when it returns.
		assertSettled(stage);
	}

	@Test
	public void bricksBreakNextToMatchesAndFruitsAreCollectedAtTheBottom() {
		StageGame stage = openLevel(1, 1);
		begin(stage);
		GameData data = stage.gameData;
		data.brickMax = 1;
		data.isFruit = true;
		data.fruits = new int[] { 1, 0, 0 };
		data.target = 100000;
		// One move left and a far target make this swap the last one, so the failed panel must
		// open.
		stage.left = 1;
		// the fruit on the board is the only one due
		StageGameTest.<int[]> field(stage, "fruitsOut")[0] = 1;
		pattern(stage);
		stage.board[1][0] = BRICK;
		stage.board[3][1] = FRUIT;
		stage.board[2][0] = 1;
		stage.board[3][0] = 1;
		// lines up 1s at (2..4, 0): the brick left of it breaks, the fruit above falls to the bottom
		assertTrue(stage.swap(4, 0, 4, 1));
		act(0.1f);
		assertEquals(1, data.brick);
		assertArrayEquals(new int[] { 1, 0, 0 }, data.fruitsFinsh);
		assertEquals("1/1", text(stage, "brickLabel"));
		GroupFailed failed = field(stage, "failed");
		assertTrue(failed.hasParent());
		assertEquals(game.getFormatString("labfr", "1/1", "0/0", "0/0"), text(failed, "fruitLabel"));
		// che2 is checked because bricks and fruits are done, although the score goal failed.
		assertTrue(StageGameTest.<CheckBox> field(failed, "che2").isChecked());
	}

	@Test
	public void goalReachedShowsCompletedStoresUnlocksAndItsButtonsWork() {
		Var3dListener listener = mock(Var3dListener.class);
		game = start(listener);
		game.putVaule("gold", 77);
		StageGame stage = openLevel(1, 48);
		begin(stage);
		chainBoard(stage);
		// Twice the target gives three stars, as starsAndTheGoalBesidesTheScore shows.
		stage.gameData.score = 2 * stage.gameData.target;
		stage.gameData.brick = stage.gameData.brickMax; // the pattern board has no bricks left
		assertTrue(stage.swap(3, 0, 3, 1));
		int score = stage.gameData.score;
		GroupCompleted completed = field(stage, "completed");
		assertTrue(completed.hasParent());
		assertTrue(StageGameTest.<Image[]> field(completed, "stars")[2].isVisible());
		// Winning the last level of scene 1 stores its stars and score, opens level 2-1 with 0
		// stars and sets the scene2 flag.
		assertEquals(3, (int) (Integer) game.getVaule("highStar1_48", 0));
		assertEquals(score, (int) (Integer) game.getVaule("highScore1_48", 0));
		assertEquals(0, (int) (Integer) game.getVaule("highStar2_1", -1));
		assertTrue((Boolean) game.getVaule("scene2", false));
		// The listener gets the score, the level number and the 77 gold set above.
		verify(listener).onsubmitppe(score, 48, 77);
		// The panel slides in; a touch made while it is off screen would be lost.
		act(1.2f);

		// next keeps this StageGame, loads level 2-1 into it and shows its mission panel again.
		click(completed.next);
		assertEquals(2, stage.gameData.scene);
		assertEquals(1, stage.gameData.level);
		assertTrue(StageGameTest.<Actor> field(stage, "mission").hasParent());

		act(1.2f);
		begin(stage);
		chainBoard(stage);
		stage.gameData.score = stage.gameData.target;
		stage.gameData.brick = stage.gameData.brickMax;
		stage.swap(3, 0, 3, 1);
		completed = field(stage, "completed");
		act(1.2f);
		// Score equal to the target is one star; retry stays on level 2-1 with the score reset and
		// keeps that stored star.
		click(completed.retry);
		assertEquals(1, stage.gameData.level);
		assertEquals(0, stage.gameData.score);
		assertEquals(1, (int) (Integer) game.getVaule("highStar2_1", 0));

		act(1.2f);
		begin(stage);
		chainBoard(stage);
		stage.gameData.score = stage.gameData.target;
		stage.gameData.brick = stage.gameData.brickMax;
		stage.swap(3, 0, 3, 1);
		act(1.2f);
		click(StageGameTest.<GroupCompleted> field(stage, "completed").menu);
		// menu goes to a stage whose scene field holds 2, the scene just played.
		assertEquals(2, (int) (Integer) field(shown(), "scene"));
	}

	@Test
	public void outOfMovesFailsCostsALifeAndAPaidResurrectGoesOn() {
		Var3dListener listener = mock(Var3dListener.class);
		game = start(listener);
		Config.addLife(Config.LIFE_MAX, game);
		// Lives start full with the clock at 0, so losing one must restart the clock, which is
		// checked below.
		Config.setLifeTime(0, game);
		StageGame stage = openLevel(1, 1);
		begin(stage);
		stage.gameData.target = 100000;
		stage.left = 1;
		chainBoard(stage);
		stage.swap(3, 0, 3, 1);
		GroupFailed failed = field(stage, "failed");
		assertTrue(failed.hasParent());
		assertFalse(stage.playing);
		// the target's .8 scale is relative to normal text
		Label target = field(failed, "target");
		assertEquals(.8f * game.getLabel("100000").getPrefWidth(), target.getPrefWidth(), 1);
		assertEquals(Config.LIFE_MAX - 1, Config.getLife());
		// the life clock starts when the count leaves the top
		assertTrue(System.currentTimeMillis() - Config.getLiftTime() < 5000);
		act(1.2f);

		// resurrect asks the listener to pay PAYFUHUO and turns Config.isClick off until
		// buyCallBack answers.
		click(failed.resurrect);
		verify(listener).pay("StageGame", Config.PAYFUHUO);
		assertFalse(Config.isClick);
		// A refused purchase turns clicks back on and leaves the panel shown.
		stage.buyCallBack(false);
		act(0.1f);
		assertTrue(Config.isClick);
		assertTrue(failed.hasParent());

		click(failed.resurrect);
		verify(listener, times(2)).pay("StageGame", Config.PAYFUHUO);
		// A paid resurrect closes the panel and resumes play with 5 moves.
		stage.buyCallBack(true);
		act(0.1f);
		assertFalse(failed.hasParent());
		assertTrue(stage.playing);
		assertEquals(5, stage.left, 0);
	}

	@Test
	public void outOfTimeFailsAndWithoutListenerOnlyRetryWithALifeOrMenuLeave() {
		StageGame stage = openLevel(1, 8);
		begin(stage);
		// Level 1-8 is timed, so acting past the seconds left runs the clock out.
		act(stage.left + 1.5f);
		GroupFailed failed = field(stage, "failed");
		assertTrue(failed.hasParent());
		assertEquals(Config.LIFE_INIT - 1, Config.getLife());
		// No listener was given, so resurrect leaves the panel up and clicks enabled.
		click(failed.resurrect);
		assertTrue(failed.hasParent());
		assertTrue(Config.isClick);
		// what a purchase made elsewhere would give: 15 seconds
		stage.buyCallBack(true);
		act(0.1f);
		assertEquals(15, stage.left, 0.2f);

		// With no lives, retry does nothing; with one, it restarts the level with its full
		// parameter and the mission panel.
		Config.setLife(0);
		// Acting past the 15 seconds just bought makes the level fail again.
		act(17);
		assertTrue(failed.hasParent());
		click(failed.retry);
		assertTrue(failed.hasParent());
		Config.setLife(1);
		click(failed.retry);
		assertFalse(failed.hasParent());
		assertEquals(stage.gameData.parameter, stage.left, 0);
		assertTrue(StageGameTest.<Actor> field(stage, "mission").hasParent());
		// back from a level returns to the select grid.
		stage.back();
		assertTrue(shown() instanceof StageSelect);
	}

	@Test
	public void matchesAreRowsAndColumnsOfThreeOrMoreCandies() {
		StageGame stage = openLevel(1, 1);
		pattern(stage);
		for (int x = 1; x <= 4; x++) {
			stage.board[x][5] = 2;
		}
		for (int y = 0; y < 3; y++) {
			stage.board[6][y] = 4;
			stage.board[7][y + 3] = FRUIT;
		}
		stage.board[0][7] = stage.board[1][7] = 3;
		boolean[][] hit = stage.matches();
		int n = 0;
		for (int x = 0; x < SIZE; x++) {
			for (int y = 0; y < SIZE; y++) {
				n += hit[x][y] ? 1 : 0;
			}
		}
		// Four 2s in row 5 and three 4s in column 6 make 7. The three fruits in column 7 and the
		// two 3s in row 7 add none.
		assertEquals(7, n);
		assertTrue(hit[1][5] && hit[4][5] && hit[6][0] && hit[6][2]);
	}

	@Test
	public void piecesFallOntoThoseBelowAndNewOnesIncludeTheDueFruits() {
		StageGame stage = openLevel(1, 1);
		pattern(stage);
		stage.board[2][3] = EMPTY;
		stage.board[2][5] = EMPTY;
		stage.board[2][0] = BRICK;
		// Column 2 reads BRICK,4,1,EMPTY,0,EMPTY,4,1. The 0 and the 4,1 above it drop onto the
		// lower pieces, giving BRICK,4,1,0,4,1, and the brick at the bottom stays in place. New
		// candies fill the top two cells, and column 3 is untouched.
		stage.fall();
		int[] column = stage.board[2];
		assertArrayEquals(new int[] { BRICK, 4, 1, 0, 4, 1 }, java.util.Arrays.copyOf(column, 6));
		assertTrue(column[6] >= 0 && column[6] < StageGame.KINDS && column[7] >= 0 && column[7] < StageGame.KINDS);
		assertEquals(3, stage.board[3][0]);

		stage.gameData.isFruit = true;
		stage.gameData.fruits = new int[] { 2, 1, 0 };
		int[] seen = new int[3];
		// Each pass empties the board and refills it; across 300 refills, exactly the counts in
		// fruits appear, so a fruit is not dropped again once it is out.
		for (int i = 0; i < 300; i++) {
			for (int[] col : stage.board) {
				java.util.Arrays.fill(col, EMPTY);
			}
			stage.fall();
			for (int[] col : stage.board) {
				for (int p : col) {
					// Kinds from FRUIT up to but not including BRICK are fruits, and p - FRUIT
					// indexes the fruit counts.
					if (p >= FRUIT && p < BRICK) {
						seen[p - FRUIT]++;
					}
				}
			}
		}
		assertArrayEquals(new int[] { 2, 1, 0 }, seen);
	}

	@Test
	public void starsAndTheGoalBesidesTheScore() {
		StageGame stage = openLevel(1, 1);
		begin(stage);
		GameData data = stage.gameData;
		data.target = 1000;
		// With target 1000, reaching the target is one star, 1.5 times it is two and twice it is
		// three.
		int[] scores = { 1000, 1499, 1500, 1999, 2000 };
		int[] stars = { 1, 1, 2, 2, 3 };
		for (int i = 0; i < scores.length; i++) {
			data.score = scores[i];
			assertEquals(stars[i], stage.stars());
		}
		// A brick still due keeps the level from completing; completed stays null until a level is
		// won.
		data.brickMax = 1;
		chainBoard(stage);
		stage.swap(3, 0, 3, 1);
		assertNull(field(stage, "completed"));
		// A due fruit blocks completion as well, until fruitsFinsh records it.
		data.brickMax = 0;
		data.isFruit = true;
		data.fruits = new int[] { 0, 1, 0 };
		chainBoard(stage);
		stage.swap(3, 0, 3, 1);
		assertNull(field(stage, "completed"));
		data.fruitsFinsh[1] = 1;
		chainBoard(stage);
		stage.swap(3, 0, 3, 1);
		assertTrue(StageGameTest.<Actor> field(stage, "completed").hasParent());
	}
}
