package var3d.net.candy;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import var3d.net.center.ColorLabel;
import var3d.net.center.DefaultGame;

/**
 * Goal panel for a level: a plate with three numbered rows (target, brick or fruit goal, moves or
 * seconds) and a play button.
 */
public class GroupMission extends Group {
	private DefaultGame game;
	private ColorLabel lab1, lab2, lab3;
	private ColorLabel labf;

	public GroupMission(DefaultGame game) {
		this.game = game;

		Image bg = game.getImage("goalplate");
		addActor(bg);
		setSize(bg.getWidth(), bg.getHeight());

		Button play = game.getButton("playx", Color.LIGHT_GRAY);
		play.setPosition((bg.getWidth() - play.getWidth()) / 2, 55);
		addActor(play);
		play.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				GroupMission.this.game.playSound("button_down");
			}
		});
		// Splits the strip into 33x33 cells and keeps the first row; the strip needs at least
		// three cells, one per row icon.
		TextureRegion region = game.getTextureRegion("num7");
		TextureRegion regions[] = region.split(33, 33)[0];
		for (int i = 0; i < 3; i++) {
			title[i] = new Image(regions[i]);
			// Rows sit 60 apart from y 310 down: 310, 250, 190.
			title[i].setPosition(60, 340 - i * 60 - 30);
			addActor(title[i]);
		}

		lab1 = game.getColorLabel("");
		lab1.setPosition(title[0].getRight(), title[0].getY());
		addActor(lab1);

		lab2 = game.getColorLabel("");
		lab2.setPosition(title[1].getRight(), title[1].getY());
		addActor(lab2);

		lab3 = game.getColorLabel("");
		lab3.setPosition(title[2].getRight(), title[2].getY());
		addActor(lab3);
	}

	/**
	 * Declared below the constructor but initialized before its body runs, so title is already
	 * allocated in the loop above.
	 */
	private Image title[] = new Image[3];
	private Image fruit;
	private Image zuankuai;

	/**
	 * Slides the panel in from off-screen left after 0.5s with a bounce, and fills the labels from
	 * gameData. When flag is true the limit shows extParameter as a bonus, otherwise "+0".
	 */
	public void play(GameData gameData, boolean flag) {
		RunnableAction end = Actions.run(new Runnable() {
			@Override
			public void run() {
				GroupMission.this.game.playSound("boxmove");
			}
		});
		addAction(Actions.delay(0.5f, end));
		// Starts one full width left of the screen; the move then raises it another 35 while
		// centering horizontally.
		setPosition(-getWidth(), (game.HEIGHT - getHeight()) / 2 + 35);
		addAction(Actions.sequence(Actions.delay(0.5f),
				Actions.moveTo((game.WIDTH - getWidth()) / 2, getY() + 35,
						0.6f, Interpolation.bounceOut)));
		String s;
		s = game.getFormatString("lab1", gameData.target);
		lab1.setText(s);
		if (gameData.isFruit) {
			if (zuankuai != null) {
				zuankuai.remove();
			}
			// The fruit image and labf are built once and reused, so later calls only update the
			// text.
			if (fruit == null) {
				fruit = game.getImage("fruitlabel");
				fruit.setSize(176, 23);
				fruit.setPosition(200, 252);
				labf = game
						.getColorLabel(game.getFormatString("labf",
								gameData.fruits[0], gameData.fruits[1],
								gameData.fruits[2]));
				labf.setFontScale(0.7f);
				labf.setPosition(225, 245);
			}
			// Text is set again even on the first build so both paths stay in step.
			labf.setText(game.getFormatString("labf", gameData.fruits[0],
					gameData.fruits[1], gameData.fruits[2]));
			addActor(labf);
			s = game.getInterString("lab22");
			lab2.setText(s);
			addActor(fruit);
		} else {
			s = game.getFormatString("lab2", gameData.brickMax);
			lab2.setText(s);
			addActor(lab2);
			if (zuankuai == null) {
				zuankuai = game.getImage("brick1");
				zuankuai.setPosition(230, 250);
				zuankuai.setSize(30, 30);
			}
			addActor(zuankuai);
			// labf is created together with fruit, so it is non-null whenever fruit is.
			if (fruit != null) {
				fruit.remove();
				labf.remove();
			}
		}
		String ss;
		// Any type other than "move" is shown in seconds.
		if (gameData.type.equals("move")) {
			ss = "moves";
		} else {
			ss = "seconds";
		}
		if (flag) {
			s = game.getFormatString("lab3", gameData.parameter + "+"
					+ gameData.extParameter, ss);
			lab3.setText(s);
		} else {
			s = game.getFormatString("lab3", gameData.parameter + "+0", ss);
			lab3.setText(s);
		}
	}
}
