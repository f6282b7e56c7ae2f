/*
 * Builds the level-failed panel; play then slides it in and shows the level, the score target and
 * whether each goal was met. The constructor creates every actor once. play switches between a
 * fruit goal and a brick goal by changing the background and which image and label are visible,
 * and isFinishFruit decides the fruit checkbox.
 */
package var3d.net.candy;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import var3d.net.center.DefaultGame;

public class GroupFailed extends Group {
	private DefaultGame game;

	private Image bg;
	private Label title;
	private Label target;

	private CheckBox che1;

	private CheckBox che2;

	private Image brick;
	private Label brickLabel;

	private Image fruit;
	private Label fruitLabel;

	public Button menu;
	public Button retry;

	public Button resurrect;

	public GroupFailed(DefaultGame game) {
		this.game = game;
		bg = game.getImage("bgfailed");
		addActor(bg);
		setSize(bg.getWidth(), bg.getHeight());

		retry = game.getButton("retry", Color.LIGHT_GRAY);
		retry.setSize(110, 49);
		retry.setPosition(265, 40);
		addActor(retry);

		target = game.getLabel("1000", .8f);
		target.setPosition(155 - target.getPrefWidth() / 2, 280);
		addActor(target);

		che1 = game.getCheckbox("cha", "gou");
		// Both checkboxes only display state: touch is off so the player cannot toggle them, and
		// play sets them.
		che1.setTouchable(Touchable.disabled);
		che1.setPosition(345, 285);
		addActor(che1);

		che2 = game.getCheckbox("cha", "gou");
		che2.setTouchable(Touchable.disabled);
		che2.setPosition(345, 235);
		addActor(che2);

		menu = game.getButton("menu", Color.LIGHT_GRAY);
		menu.setSize(105, 49);
		menu.setPosition(35, 40);
		addActor(menu);

		title = game.getLabel("");
		title.setColor(Color.valueOf("542303FF"));
		title.setPosition(195, 415);
		addActor(title);

		brick = game.getImage("brick1");
		brick.setVisible(false);
		brick.setPosition(160, 180);
		addActor(brick);

		brickLabel = game.getLabel("");
		brickLabel.setVisible(false);
		// Placed 5 px right of the brick image's right edge, which is fixed once the brick's
		// position is set.
		brickLabel.setPosition(brick.getRight() + 5, 200);
		addActor(brickLabel);

		fruit = game.getImage("fruitlabel");
		fruit.setVisible(false);
		fruit.setSize(299, 39);
		fruit.setPosition(80, 180);
		addActor(fruit);

		fruitLabel = game.getLabel("", .8f);
		fruitLabel.setVisible(false);
		fruitLabel.setPosition(120, 200);
		addActor(fruitLabel);

		Image resurrect_info = game.getImage("resurrect_info");
		resurrect_info.setPosition(25, 108);
		addActor(resurrect_info);

		resurrect = game.getButton("resurrect", Color.LIGHT_GRAY);
		resurrect.setPosition(248, 106);
		addActor(resurrect);
	}

	public void play(GameData gameData) {
		game.playSound("fail1");
		title.setText(gameData.scene + "-" + gameData.level);

		target.setText("" + gameData.target);
		// Centres the target on x = 155 again, because the new text changes its preferred width.
		target.setX(155 - target.getPrefWidth() / 2);

		// Starts off the left edge and, after 0.5 s, bounces over 0.6 s to the horizontal centre
		// at the same height.
		setPosition(-getWidth(), (game.HEIGHT - getHeight()) / 2);
		addAction(Actions.sequence(Actions.delay(.5f), Actions.moveTo(
				(game.WIDTH - getWidth()) / 2, getY(), .6f,
				Interpolation.bounceOut)));

		// The score goal counts as met when the score reaches the target, equal included.
		che1.setChecked(gameData.score >= gameData.target);

		if (gameData.isFruit) {
			bg.setDrawable(game.getDrawable("bgfailed1"));
			che2.setChecked(isFinishFruit(gameData));
			fruit.setVisible(true);
			fruitLabel.setVisible(true);

			// Fills "labfr" with three done/needed pairs, so fruitsFinsh and fruits each need at
			// least three entries.
			fruitLabel.setText(game.getFormatString("labfr", gameData.fruitsFinsh[0]
					+ "/" + gameData.fruits[0], gameData.fruitsFinsh[1] + "/"
					+ gameData.fruits[1], gameData.fruitsFinsh[2] + "/"
					+ gameData.fruits[2]));

			brick.setVisible(false);
			brickLabel.setVisible(false);
		} else {
			bg.setDrawable(game.getDrawable("bgfailed"));
			// Checked only when at least one brick is counted and all are done, e.g. 4/4 is
			// checked while 3/4 and 0/0 are not.
			che2.setChecked(gameData.brick > 0
					&& gameData.brick == gameData.brickMax);
			brick.setVisible(true);
			brickLabel.setVisible(true);
			brickLabel.setText(gameData.brick + "/" + gameData.brickMax);

			fruit.setVisible(false);
			fruitLabel.setVisible(false);
		}
	}

	public boolean isFinishFruit(GameData gameData) {
		int finished = 0;
		// Compares the summed totals, not each kind: finished {3,1,0} against needed {2,2,0} gives
		// 4 >= 4, which is true.
		for (int count : gameData.fruitsFinsh) {
			finished += count;
		}
		int target = 0;
		for (int count : gameData.fruits) {
			target += count;
		}
		return finished >= target;
	}
}
