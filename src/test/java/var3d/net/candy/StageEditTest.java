/*
 * Tests the level editor that StageHead's edit button opens, on the headless game that
 * GameTestBase starts. One test checks that the button is visible, that the font has a glyph for
 * each character of its label and that the label fits the button. It also checks that the button
 * opens StageEdit, that back returns to StageHead, and that a game started as Android hides the
 * button. The other test edits level 1-2, saves it and restarts the game on the stored
 * preferences. It checks that level 1-2 is played with the changed values while level 1-1 keeps
 * its shipped ones.
 */
package var3d.net.candy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class StageEditTest extends GameTestBase {

	/** StageHead's edit button. */
	private TextButton editButton() {
		// Only the shown stage's direct actors are searched, and the label must match exactly, so
		// a button nested in a group would not be found.
		for (Actor actor : shown().getActors()) {
			if (actor instanceof TextButton && ((TextButton) actor).getText().toString().equals("关卡编辑")) {
				return (TextButton) actor;
			}
		}
		throw new AssertionError("no edit button");
	}

	@Test
	public void editButtonOpensTheEditorOnDesktopOnly() {
		assertTrue(editButton().isVisible());
		// A character the font lacks would come back as null or as missingGlyph and draw wrongly,
		// so each character of the label is checked against the loaded font data.
		BitmapFont.BitmapFontData font = editButton().getLabel().getStyle().font.getData();
		for (char c : editButton().getText().toString().toCharArray()) {
			BitmapFont.Glyph glyph = font.getGlyph(c);
			assertTrue("no glyph for " + c, glyph != null && glyph != font.missingGlyph);
		}
		assertTrue(editButton().getLabel().getPrefWidth() <= editButton().getWidth());
		click(editButton());
		assertTrue(shown() instanceof StageEdit);
		shown().back();
		assertTrue(shown() instanceof StageHead);

		// The platform is switched before start, so the new Game is created as Android.
		runAs(Application.ApplicationType.Android);
		game = start(null);
		assertFalse(editButton().isVisible());
	}

	@Test
	public void savedLevelIsPlayedWithItsNewValuesAlsoAfterARestart() {
		// Shipped values are read before editing so that the checks below are relative to them,
		// whatever level 1-2 ships with.
		GameData shipped = GameData.load(1, 2);
		GameData other = GameData.load(1, 1);
		click(editButton());
		act(0.5f);
		StageEdit edit = (StageEdit) shown();
		// The asserts below fix what these clicks must do: flip the type, raise the target by 200,
		// remove one brick, flip the fruit flag and add one to the second fruit count.
		TextButton[][] buttons = field(edit, "buttons");
		click(buttons[1][1]);
		click(buttons[2][1]);
		click(buttons[4][1]);
		click(buttons[4][1]);
		click(buttons[5][0]);
		click(buttons[6][1]);
		click(buttons[8][1]);
		click(field(edit, "save"));

		// A new Game clears the cached preferences, so level 1-2 must come from what save stored.
		game = start(null);
		StageGame stage = openLevel(1, 2);
		GameData data = stage.gameData;
		assertEquals(shipped.type.equals("move") ? "time" : "move", data.type);
		assertEquals(shipped.target + 200, data.target);
		assertEquals(shipped.brickMax - 1, data.brickMax);
		assertEquals(!shipped.isFruit, data.isFruit);
		assertEquals(shipped.fruits[1] + 1, data.fruits[1]);
		int bricks = 0;
		// Counting bricks on the board shows that the edited brickMax reaches the board that is
		// built, not only the data.
		for (int[] column : stage.board) {
			for (int p : column) {
				bricks += p == StageGame.BRICK ? 1 : 0;
			}
		}
		assertEquals(data.brickMax, bricks);
		GroupMission mission = field(stage, "mission");
		assertEquals(game.getFormatString("lab1", data.target), GameTestBase.<Label> field(mission, "lab1").getText()
				.toString());
		// The moves or time line shows the parameter with a "+0" suffix and a unit word chosen by
		// the type.
		assertEquals(game.getFormatString("lab3", data.parameter + "+0", data.type.equals("move") ? "moves"
				: "seconds"), GameTestBase.<Label> field(mission, "lab3").getText().toString());

		// Level 1-1 was not edited, so it must still carry its shipped target, type and bricks.
		stage.back();
		stage = openLevel(1, 1);
		assertEquals(other.target, stage.gameData.target);
		assertEquals(other.type, stage.gameData.type);
		assertEquals(other.brickMax, stage.gameData.brickMax);
	}
}
