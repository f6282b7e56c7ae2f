/*
 * Builds a mission panel with a goal plate, a play button and three icon rows with labels, then on
 * each play call slides it onto the screen and rewrites the labels from a GameData. The
 * constructor lays out the fixed parts. play switches between a fruit image with its count label
 * and a brick image, building each once on first use and reusing it, so one panel can be replayed
 * for missions of either kind.
 */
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
		// Centers the button across the plate; its click here only plays a sound.
		play.setPosition((bg.getWidth() - play.getWidth()) / 2, 55);
		addActor(play);
		play.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				game.playSound("button_down");
			}
		});
		TextureRegion region = game.getTextureRegion("num7");
		// Cuts the sheet into 33x33 tiles and keeps the first row; the loop reads three tiles, so
		// the sheet must be at least 99 pixels wide.
		TextureRegion regions[] = region.split(33, 33)[0];
		for (int i = 0; i < 3; i++) {
			icons[i] = new Image(regions[i]);
			// Rows are 60 apart: y is 310, 250 and 190 for i = 0, 1, 2.
			icons[i].setPosition(60, 340 - i * 60 - 30);
			addActor(icons[i]);
		}

		lab1 = game.getColorLabel("");
		// Each label starts at its icon's right edge, at the icon's y.
		lab1.setPosition(icons[0].getRight(), icons[0].getY());
		addActor(lab1);

		lab2 = game.getColorLabel("");
		lab2.setPosition(icons[1].getRight(), icons[1].getY());
		addActor(lab2);

		lab3 = game.getColorLabel("");
		lab3.setPosition(icons[2].getRight(), icons[2].getY());
		addActor(lab3);
	}

	/**
	 * Declared below the constructor but initialized before its body runs, so icons is already
	 * allocated in the loop above.
	 */
	private Image icons[] = new Image[3];
	private Image fruit;
	private Image zuankuai;

	/**
	 * Slides the panel in from off-screen left after 0.5s with a bounce, and fills the labels from
	 * gameData. When showBonus is true the limit shows extParameter as a bonus, otherwise "+0".
	 */
	public void play(GameData gameData, boolean showBonus) {
		RunnableAction end = Actions.run(new Runnable() {
			@Override
			public void run() {
				game.playSound("boxmove");
			}
		});
		// The sound gets the same 0.5s delay as the slide below, so both begin together.
		addAction(Actions.delay(0.5f, end));
		// The moveTo below reads getY() after this call, so the panel ends 35 above its start;
		// e.g. with HEIGHT 800 and a 400-high panel it starts at y 235 and stops at 270, while x
		// goes from minus its width to the center.
		setPosition(-getWidth(), (game.HEIGHT - getHeight()) / 2 + 35);
		addAction(Actions.sequence(Actions.delay(0.5f),
				Actions.moveTo((game.WIDTH - getWidth()) / 2, getY() + 35,
						0.6f, Interpolation.bounceOut)));
		lab1.setText(game.getFormatString("lab1", gameData.target));
		if (gameData.isFruit) {
			if (zuankuai != null) {
				zuankuai.remove();
			}
			// fruit and labf are always built together, so a non-null fruit also means labf
			// exists, which the removal in the else branch relies on.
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
			labf.setText(game.getFormatString("labf", gameData.fruits[0],
					gameData.fruits[1], gameData.fruits[2]));
			addActor(labf);
			lab2.setText(game.getInterString("lab22"));
			addActor(fruit);
		} else {
			lab2.setText(game.getFormatString("lab2", gameData.brickMax));
			addActor(lab2);
			if (zuankuai == null) {
				zuankuai = game.getImage("brick1");
				zuankuai.setPosition(230, 250);
				zuankuai.setSize(30, 30);
			}
			addActor(zuankuai);
			// Drops fruit parts left from an earlier fruit mission so only the brick shows.
			if (fruit != null) {
				fruit.remove();
				labf.remove();
			}
		}
		String unit;
		// Any type other than "move" is shown in seconds.
		if (gameData.type.equals("move")) {
			unit = "moves";
		} else {
			unit = "seconds";
		}
		if (showBonus) {
			// e.g. parameter 20 and extParameter 5 give "20+5".
			lab3.setText(game.getFormatString("lab3", gameData.parameter + "+"
					+ gameData.extParameter, unit));
		} else {
			lab3.setText(game.getFormatString("lab3", gameData.parameter + "+0", unit));
		}
	}
}
