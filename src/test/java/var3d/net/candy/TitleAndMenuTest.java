/*
 * Tests the title screen and chapter menu: the music and sound toggles surviving a restart,
 * chapter locks and the gold unlock, the shop and leaderboard overlays, and going back. Title and
 * menu actors are reached by their index in the stage or by private field name, so changing the
 * order or names those screens use breaks these tests. Several tests start the game again with a
 * mocked Var3dListener so that the calls out to the platform, payments and leaderboards, can be
 * verified.
 */
package var3d.net.candy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import var3d.net.center.Var3dListener;

/** Title screen, chapter menu, shop and overlays on the desktop start. */
public class TitleAndMenuTest extends GameTestBase {

	/** The title screen's actors in the order StageHead adds them. */
	private Actor title(int index) {
		// Index 1 is the play button, 8 opens the shop and 9 opens the leaderboard overlay, as the
		// tests below use them.
		return shown().getActors().get(index);
	}

	/**
	 * Steps one second before and after pressing play, so the menu has replaced the title when it
	 * is returned.
	 */
	private StageMenu openMenu() {
		act(1);
		click(title(1));
		act(1);
		return (StageMenu) shown();
	}

	@Test
	public void titleShowsAndTogglesAreRememberedAcrossRestart() {
		assertTrue(shown() instanceof StageHead);
		CheckBox music = field(shown(), "music");
		assertTrue(music.isChecked() && game.isMusic() && game.isSound());
		act(1);
		click(music);
		click((CheckBox) field(shown(), "sound"));
		// start(null) builds a new game, which must read the switched-off toggles back from
		// storage.
		game = start(null);
		assertFalse(((CheckBox) field(shown(), "music")).isChecked());
		assertFalse(((CheckBox) field(shown(), "sound")).isChecked());
		assertFalse(game.isMusic() || game.isSound());
	}

	@Test
	public void chaptersOpenLevelSelectOrUnlockOverlays() {
		StageMenu menu = openMenu();
		click((Actor) field(menu, "fang1"));
		assertTrue(shown() instanceof StageSelect);
		assertEquals(1, game.getUserData());
		// Escape goes back to the very same menu instance, not a new one.
		shown().keyDown(Input.Keys.ESCAPE);
		act(1);
		assertSame(menu, shown());

		// Locked chapter 2 with too little gold: the overlay, then the gold overlay, nothing bought.
		game.putVaule("gold", 10999);
		click((Actor) field(menu, "fang2"));
		UnlockLevel unlock = field(menu, "unlockLevelGroup");
		UnlockLevelByGold byGold = field(menu, "unlockLevelGroupByGold");
		assertTrue(unlock.hasParent());
		act(1.5f);
		click(unlock.close);
		assertFalse(unlock.hasParent());
		assertTrue(byGold.hasParent());
		act(1.5f);
		click(byGold.buy2);
		assertFalse(byGold.hasParent());
		assertEquals(10999, game.getVaule("gold", 0));
		assertFalse((Boolean) game.getVaule("scene2", false));

		// With enough gold chapter 2 opens, its lock goes and its levels are open.
		game.putVaule("gold", 11500);
		// The lock actor opens the same unlock overlay as the chapter tile.
		click((Actor) field(menu, "lock2"));
		act(1.5f);
		click(unlock.close);
		act(1.5f);
		click(byGold.buy2);
		assertEquals(500, game.getVaule("gold", 0));
		assertTrue((Boolean) game.getVaule("scene2", false));
		assertFalse(((Actor) field(menu, "lock2")).hasParent());
		// A stored 0 for highStar2_48, read against a default of -1, shows the unlock wrote a star
		// entry for the chapter's last level.
		assertEquals(0, game.getVaule("highStar2_48", -1));
		click((Actor) field(menu, "fang2"));
		assertEquals(2, game.getUserData());
	}

	@Test
	public void shopOpensFromTitleAndMenuAndPaysThroughTheListener() {
		Var3dListener listener = mock(Var3dListener.class);
		game = start(listener);
		act(1);
		click(title(8));
		Shop shop = field(shown(), "shopGroup");
		assertTrue(shop.hasParent());
		// While the shop has the focus the title's play button takes no touch.
		click(title(1));
		assertTrue(shown() instanceof StageHead);

		ScrollPane scroll = field(shop, "scroll");
		Table table = field(shop, "table");
		// Each of the nine rows is scrolled into view and drawn before its buy button, the row's
		// third child, is touched, so the touch lands on it.
		for (int i = 0; i < 9; i++) {
			Actor item = table.getChildren().get(i);
			scroll.validate();
			scroll.scrollTo(item.getX(), item.getY(), item.getWidth(), item.getHeight());
			scroll.updateVisualScroll();
			// The pane moves its rows when drawn.
			shown().draw();
			Button buy = (Button) ((Group) item).getChildren().get(2);
			click(buy);
			// No second purchase until the platform answers.
			click(buy);
			// Row i asks to pay for product 15 + i, so the rows cover 15 to 23; verify's default
			// of exactly one call proves the second touch was ignored, and a failed answer then
			// frees the shop for the next row.
			verify(listener).pay("StageHead", 15 + i);
			((StageHead) shown()).buyCallBack(false);
		}
		click(shop.play);
		assertFalse(shop.hasParent());

		StageMenu menu = openMenu();
		// The shop tile is the last actor the menu adds.
		click(menu.getActors().peek());
		Shop menuShop = field(menu, "shopGroup");
		assertTrue(menuShop.hasParent());
		click(menuShop.play);
		assertFalse(menuShop.hasParent());
	}

	@Test
	public void leaderboardButtonsCloseTheOverlayAndCallTheListener() {
		Var3dListener listener = mock(Var3dListener.class);
		game = start(listener);
		Google google = field(shown(), "googleGroup");
		// Each button gets a fresh open of the overlay, and close comes last.
		Button[] buttons = { google.scorerank, google.levelrank, google.coinrank, google.achieve, google.close };
		for (Button button : buttons) {
			act(1);
			click(title(9));
			act(1.5f);
			click(button);
			assertFalse(google.hasParent());
		}
		verify(listener).startScoreRank();
		verify(listener).startLevelRank();
		verify(listener).startCoinRank();
		verify(listener).startAchievement();
		// No button, close included, reaches the listener's esc.
		verify(listener, never()).esc();
	}

	@Test
	public void backOnTheMenuReturnsToTheTitle() {
		StageMenu menu = openMenu();
		// BACK and ESCAPE both return to the title at once, with no act between the key and the
		// check.
		menu.keyDown(Input.Keys.BACK);
		assertTrue(shown() instanceof StageHead);
		openMenu();
		shown().keyDown(Input.Keys.ESCAPE);
		assertTrue(shown() instanceof StageHead);
	}
}
