/*
 * Builds the level-complete panel; play then slides it in, shows the score, the best score and the
 * stars earned, and records progress through DefaultGame. The constructor places every actor once
 * at fixed coordinates, and play writes the high score, the best star rating and the unlock of the
 * next level before a single flush.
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

public class GroupCompleted extends Group {
	private DefaultGame game;

	private Label title;
	private Image[] stars;

	public Button menu;
	public Button retry;
	public Button next;

	private Label scoreLabel;
	private Label highScoreLabel;

	public GroupCompleted(StageGame stageGame) {
		game = stageGame.game;

		Image bg = game.getImage("bgcompleted");
		addActor(bg);
		setSize(bg.getWidth(), bg.getHeight());

		title = game.getLabel("");
		title.setColor(Color.valueOf("542303FF"));
		title.setPosition(195, 415);
		addActor(title);

		next = game.getButton("next", Color.LIGHT_GRAY);
		next.setPosition(getWidth() / 2 - next.getWidth() / 2 + 5, 70);
		addActor(next);

		// Scene 3, level 48 gets no next button; this is checked only here, when the panel is
		// built.
		if (stageGame.gameData != null) {
			if (stageGame.gameData.scene == 3&&stageGame.gameData.level==48) {
				next.setVisible(false);
			}
		}
		

		menu = game.getButton("menu", Color.LIGHT_GRAY);
		menu.setSize(112.2f, 55);
		menu.setPosition(25, 30);
		addActor(menu);

		retry = game.getButton("retry", Color.LIGHT_GRAY);
		retry.setSize(menu.getWidth(), menu.getHeight());
		retry.setPosition(272, menu.getY());

		addActor(retry);

		// 分数
		scoreLabel = game.getLabel("1000");
		// Labels are centred on x = 320 and x = 140 by subtracting half their preferred width, and
		// play repeats this after it changes the text.
		scoreLabel.setPosition(320 - scoreLabel.getPrefWidth() / 2, 220);
		addActor(scoreLabel);

		highScoreLabel = game.getLabel("1000");
		highScoreLabel.setPosition(140 - highScoreLabel.getPrefWidth() / 2, 220);
		addActor(highScoreLabel);

		// 评价
		stars = new Image[3];
		stars[0] = game.getImage("starbig1");
		stars[0].setPosition(22, 112);
		addActor(stars[0]);
		stars[0].setVisible(false);
		// All three stars start hidden and 5 px left of their set position; play shows the first
		// pingjia of them.
		stars[0].moveBy(-5, 0);

		stars[1] = game.getImage("starbig");
		stars[1].setPosition(162, 140);
		addActor(stars[1]);
		stars[1].setVisible(false);
		stars[1].moveBy(-5, 0);

		stars[2] = game.getImage("starbig3");
		stars[2].setPosition(301, 112);
		addActor(stars[2]);
		stars[2].setVisible(false);
		stars[2].moveBy(-5, 0);

	}

	public void play(GameData gameData, int pingjia) {
		game.playSound("success1");

		title.setText(gameData.scene + "-" + gameData.level);

		// Starts just off the left edge and, after 0.5 s, bounces over 0.6 s to the horizontal
		// centre, 20 px up from where it started.
		setPosition(-getWidth(), (game.HEIGHT - getHeight()) / 2 + 20);
		addAction(Actions.sequence(Actions.delay(.5f), Actions.moveTo(
				(game.WIDTH - getWidth()) / 2, getY() + 20, .6f,
				Interpolation.bounceOut)));

		// pingjia must be 0 to 3, since a larger value indexes past the stars array.
		for (int i = 0; i < pingjia; i++) {
			stars[i].setVisible(true);
		}

		scoreLabel.setText(gameData.score + "");
		scoreLabel.setPosition(320 - scoreLabel.getPrefWidth() / 2, 220);

		// Shows the larger of the score and the stored best, e.g. a score of 800 against a best of
		// 1000 shows 1000.
		highScoreLabel.setText((gameData.score >= gameData.highScore ? gameData.score
				: gameData.highScore) + "");
		highScoreLabel
				.setPosition(140 - highScoreLabel.getPrefWidth() / 2, 220);

		if (gameData.score > gameData.highScore) {
			game.putVaule("highScore" + gameData.scene + "_" + gameData.level,
					gameData.score);
		}
		int starRate = (Integer) game.getVaule("highStar" + gameData.scene
				+ "_" + gameData.level, 0);
		// Star ratings only rise, and a missing key reads as 0.
		if (pingjia > starRate) {
			game.putVaule("highStar" + gameData.scene + "_" + gameData.level,
					pingjia);
		}
		String nextLevel = gameData.scene + "_" + (gameData.level + 1);
		if (gameData.level == 48) {
			// After level 48 the next level is the first of the following scene, e.g. 2-48 leads
			// to "3_1", and scene3 is flagged as unlocked.
			nextLevel = (gameData.scene + 1) + "_" + 1;
			game.putVaule("scene" + (gameData.scene + 1), true);
		}
		int nextStarRate = (Integer) game.getVaule("highStar" + nextLevel, -1);
		// -1 means the next level has no record yet; writing 0 unlocks it without overwriting
		// stars already earned there.
		if (nextStarRate == -1) {
			game.putVaule("highStar" + nextLevel, 0);
		}
		game.flush();
	}
}
