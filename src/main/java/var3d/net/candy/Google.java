package var3d.net.candy;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import var3d.net.center.DefaultGame;

/**
 * Leaderboard overlay: score, level and coin leaderboards, achievements and close. The owner
 * attaches the buttons' handlers.
 */
public class Google extends Group {
	private DefaultGame game;
	public Button scorerank, levelrank, coinrank, achieve, close;

	public Google(DefaultGame game) {
		this.game = game;
		Image bg = game.getImage("panel");
		addActor(bg);
		setSize(bg.getWidth(), bg.getHeight());
		String[] texts = { "Score Rank", "Level Rank", "Coin Rank", "Achievements", "Close" };
		Color[] colors = { Color.GOLD, Color.SKY, Color.ORANGE, Color.LIME, Color.LIGHT_GRAY };
		Button[] buttons = new Button[texts.length];
		// Stacked from the top of the panel, 70 apart.
		for (int i = 0; i < texts.length; i++) {
			buttons[i] = game.getRectColorTextButton(260, 55, colors[i], texts[i]);
			buttons[i].setPosition((getWidth() - 260) / 2, getHeight() - 80 - i * 70);
			addActor(buttons[i]);
		}
		scorerank = buttons[0];
		levelrank = buttons[1];
		coinrank = buttons[2];
		achieve = buttons[3];
		close = buttons[4];
	}

	/** Slides in from the left after 0.5 s with a bounce, as GroupFailed does. */
	public void play() {
		setPosition(-getWidth(), (game.HEIGHT - getHeight()) / 2);
		addAction(Actions.sequence(Actions.delay(.5f), Actions.moveTo(
				(game.WIDTH - getWidth()) / 2, getY(), .6f, Interpolation.bounceOut)));
	}
}
