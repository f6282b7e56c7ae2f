/*
 * Builds a centred panel holding a title and four stacked buttons: three buy options, then Close.
 * Subclasses supply the texts, the owner wires up the clicks, and play slides the panel in.
 */
package var3d.net.candy;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import var3d.net.center.DefaultGame;

/**
 * Chapter unlock overlay bought in the store: buy1-3 open levels 1-48, 1-96 and 1-144. The owner
 * attaches the handlers.
 */
public class UnlockLevel extends Group {
	private DefaultGame game;
	public Button buy1, buy2, buy3, close;

	public UnlockLevel(DefaultGame game) {
		this(game, "Unlock levels", "Levels 1-48", "Levels 1-96", "Levels 1-144");
	}

	protected UnlockLevel(DefaultGame game, String title, String text1, String text2, String text3) {
		this.game = game;
		Image bg = game.getImage("panel");
		addActor(bg);
		setSize(bg.getWidth(), bg.getHeight());
		Label label = game.getLabel(title);
		// Centred horizontally on the text's preferred width, 60 below the top edge.
		label.setPosition((getWidth() - label.getPrefWidth()) / 2, getHeight() - 60);
		addActor(label);
		buy1 = addButton(text1, Color.GOLD, 1);
		buy2 = addButton(text2, Color.ORANGE, 2);
		buy3 = addButton(text3, Color.SALMON, 3);
		close = addButton("Close", Color.LIGHT_GRAY, 4);
	}

	private Button addButton(String text, Color color, int row) {
		Button button = game.getRectColorTextButton(260, 55, color, text);
		// Rows sit 70 apart below the title: row 1 at height − 150, and Close in row 4 at height −
		// 360.
		button.setPosition((getWidth() - button.getWidth()) / 2, getHeight() - 80 - row * 70);
		addActor(button);
		return button;
	}

	/** Slides in from the left after 0.5 s with a bounce, as GroupFailed does. */
	public void play() {
		// Starts just off the left edge and centred vertically; the getY() below reads this y, so
		// the move is horizontal only.
		setPosition(-getWidth(), (game.HEIGHT - getHeight()) / 2);
		addAction(Actions.sequence(Actions.delay(.5f), Actions.moveTo(
				(game.WIDTH - getWidth()) / 2, getY(), .6f, Interpolation.bounceOut)));
	}
}
