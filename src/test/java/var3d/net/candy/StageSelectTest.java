/*
 * Tests the level-select screen, reached through the chapter menu or opened straight, by reading
 * its private widgets with field, touching them with click and checking the shown screen and
 * Config. The first test covers stars, which levels start and lives coming back over time; the
 * second covers the life-shop panel and both answers of buyCallBack.
 */
package var3d.net.candy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import var3d.net.center.DefaultGame;
import var3d.net.center.Var3dListener;

public class StageSelectTest extends GameTestBase {

	/**
	 * Counts the star images of one level that are visible.
	 */
	private static int shownStars(Image[] stars) {
		int n = 0;
		for (Image star : stars) {
			n += star.isVisible() ? 1 : 0;
		}
		return n;
	}

	@Test
	public void gridShowsStarsStartsOpenLevelsAndGivesLivesBack() {
		// Two stars stored for chapter 1 level 2 should show on the grid's second entry, while
		// level 1, with nothing stored, shows none.
		game.putVaule("highStar1_2", 2);
		game.flush();
		game.setStage(StageMenu.class, DefaultGame.FROMRIGHTTOLEFT);
		act(0.5f);
		click(((StageMenu) shown()).fang1);
		act(0.5f);
		StageSelect select = (StageSelect) shown();
		TextButton[] levels = field(select, "levels");
		Image[][] stars = field(select, "stars");
		assertEquals(48, levels.length);
		assertEquals("1-48", levels[47].getText().toString());
		assertEquals(0, shownStars(stars[0]));
		assertEquals(2, shownStars(stars[1]));
		// Level 3 is not reached yet, so touching it keeps the select screen.
		click(levels[2]);
		assertSame(select, shown());
		// 1-1 is open on a new install
		click(levels[0]);
		assertEquals(1, ((StageGame) shown()).gameData.level);

		long now = System.currentTimeMillis();
		Config.setLife(3);
		// Worked example: 3 lives with the life time 25 minutes back become 5 lives with the time
		// 5 minutes back, so 20 minutes pay for the 2 lives and the other 5 carry over.
		Config.setLifeTime(now - 25 * 60 * 1000, game);
		shown().back();
		act(0.1f);
		assertEquals(5, Config.getLife());
		assertEquals(now - 5 * 60 * 1000, Config.getLiftTime());
		Label lives = field(select, "lives");
		// Either 4 or 5 minutes is accepted, since the clock may tick before the label is
		// refreshed.
		assertTrue(lives.getText().toString().matches("x 5 +[45]:\\d\\d"));
		// Ten hours is more than enough, yet the count stops at 10 and the countdown leaves the
		// label.
		Config.setLifeTime(now - 10 * 60 * 60 * 1000, game);
		act(0.1f);
		assertEquals(10, Config.getLife());
		assertEquals("x 10", lives.getText().toString());
	}

	@Test
	public void withNoLifeThePanelSellsLives() {
		Var3dListener listener = mock(Var3dListener.class);
		game = start(listener);
		Config.setLife(0);
		// The chapter is set by hand because the menu that sets it is skipped here.
		game.setUserData(1);
		game.setStage(StageSelect.class, DefaultGame.FROMRIGHTTOLEFT);
		act(0.5f);
		StageSelect select = (StageSelect) shown();
		TextButton[] levels = field(select, "levels");
		Group panel = field(select, "lifePanel");
		click(levels[0]);
		assertSame(select, shown());
		assertTrue(panel.hasParent());

		click(field(select, "buy10"));
		verify(listener).pay("StageSelect", Config.PAYLOVEMAX);
		assertFalse(Config.isClick);
		// isClick stays false while a purchase awaits its answer; a failed answer sets it back,
		// adds no life and keeps the panel open.
		select.buyCallBack(false);
		act(0.1f);
		assertTrue(Config.isClick);
		assertEquals(0, Config.getLife());
		assertTrue(panel.hasParent());

		click(field(select, "buy5"));
		verify(listener).pay("StageSelect", Config.PAYLOVE);
		select.buyCallBack(true);
		act(0.1f);
		assertEquals(5, Config.getLife());
		assertFalse(panel.hasParent());
		click(levels[0]);
		assertTrue(shown() instanceof StageGame);
	}
}
