/*
 * Shows the level grid for one chapter. init builds the 48 buttons, their stars, the life counter
 * and the buy-lives panel once; reStart, which DefaultGame calls on every later visit, relabels
 * and recolours them for the chapter number passed as user data. Each frame, act refills lives
 * from the clock and prints the count with a countdown. A click on an open level checks lives,
 * then hands the loaded GameData to StageGame. The panel's buttons ask the platform to pay, and
 * buyCallBack adds the lives when the answer returns.
 */
package var3d.net.candy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import var3d.net.center.DefaultGame;
import var3d.net.center.DefaultStage;

/**
 * The 48 levels of the scene StageMenu put in the user data (6 x 8), with their stars and the
 * life count; with no life left a panel offers lives to buy.
 */
public class StageSelect extends DefaultStage {
	/**
	 * Chapter number read from the user data in reStart; part of every saved star key and of every
	 * button's text.
	 */
	private int scene;
	/**
	 * Indexed by level minus one; built once in init and only relabelled afterwards.
	 */
	private TextButton[] levels = new TextButton[48];
	private Image[][] stars = new Image[48][3];
	private Label lives;
	/**
	 * Built once in init, then added to the stage and removed again as often as lives run out.
	 */
	private Group lifePanel;
	private TextButton buy5, buy10;
	/**
	 * Pack id of the last purchase asked for, kept so buyCallBack knows whether to add 10 lives or
	 * 5.
	 */
	private int payid;

	public StageSelect(DefaultGame game) {
		super(game);
	}

	@Override
	public void init() {
		addActor(game.getImage("bgselect"));
		for (int i = 0; i < 48; i++) {
			// Final 1-based copy of the index, so each button's listener starts its own level.
			final int level = i + 1;
			// Six columns 76 apart and eight rows 80 apart going down; the eighth button (i = 7)
			// sits in column 1, row 1 at x = 91, y = 560, and the bottom row is at y = 80.
			float x = 15 + (i % 6) * 76, y = 640 - (i / 6) * 80;
			levels[i] = game.getRectColorTextButton(66, 50, Color.WHITE, "");
			levels[i].setPosition(x, y);
			addActor(levels[i]);
			levels[i].addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					start(level);
				}
			});
			for (int k = 0; k < 3; k++) {
				stars[i][k] = game.getImage("star");
				// Three stars 20 apart, in a row 22 below the button's origin.
				stars[i][k].setPosition(x + 4 + k * 20, y - 22);
				addActor(stars[i][k]);
			}
		}
		Image life = game.getImage("life");
		life.setPosition(20, game.HEIGHT - 60);
		addActor(life);
		lives = game.getLabel("");
		lives.setPosition(life.getRight() + 10, game.HEIGHT - 52);
		addActor(lives);

		lifePanel = new Group();
		Image bg = game.getImage("lifepanel");
		lifePanel.addActor(bg);
		lifePanel.setBounds((game.WIDTH - bg.getWidth()) / 2, (game.HEIGHT - bg.getHeight()) / 2, bg.getWidth(),
				bg.getHeight());
		buy5 = game.getRectColorTextButton(120, 60, Color.GREEN, "+5");
		buy5.setPosition(50, 60);
		lifePanel.addActor(buy5);
		buy5.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				buy(Config.PAYLOVE);
			}
		});
		buy10 = game.getRectColorTextButton(120, 60, Color.GREEN, "+10");
		buy10.setPosition(bg.getWidth() - 170, 60);
		lifePanel.addActor(buy10);
		buy10.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				buy(Config.PAYLOVEMAX);
			}
		});
		TextButton close = game.getRectColorTextButton(40, 40, Color.LIGHT_GRAY, "X");
		close.setPosition(bg.getWidth() - 50, bg.getHeight() - 50);
		lifePanel.addActor(close);
		close.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				closeLifePanel();
			}
		});
		// init ends in reStart so the first visit gets the same text, colours and stars as later
		// ones.
		reStart();
	}

	@Override
	public void reStart() {
		// The user data must be an Integer chapter number whenever this stage is shown, or this
		// cast throws.
		scene = (Integer) game.getUserData();
		for (int i = 0; i < 48; i++) {
			int star = stars(i + 1);
			levels[i].setText(scene + "-" + (i + 1));
			// Chapter 2, level 5 reads "2-5", grey while locked and gold once open; counts of -1
			// and 0 both hide all three stars, since k < star never holds.
			levels[i].setColor(star < 0 ? Color.GRAY : Color.GOLD);
			for (int k = 0; k < 3; k++) {
				stars[i][k].setVisible(k < star);
			}
		}
	}

	/** Stars won on the level, 0 when open without stars, -1 when locked. */
	private int stars(int level) {
		// Keys look like "highStar2_5"; a level with no saved value counts as locked.
		int star = (Integer) game.getVaule("highStar" + scene + "_" + level, -1);
		// Level 1 of chapter 1 is raised to at least 0, so a new player always has an open level.
		return scene == 1 && level == 1 ? Math.max(star, 0) : star;
	}

	private void start(int level) {
		// Clicks on locked levels are dropped without even a sound.
		if (stars(level) < 0) {
			return;
		}
		game.playSound("button_down");
		// Lives are refilled before the check so ones earned since the last frame already count.
		regain(game);
		if (Config.getLife() <= 0) {
			// With no life left the panel is shown and takes the focus, so DefaultStage.hit sends
			// touches only to it until closeLifePanel.
			addActor(lifePanel);
			setFocus(lifePanel);
			return;
		}
		// The level is stored as user data before setStage, which runs StageGame's init or reStart
		// straight away.
		game.setUserData(GameData.load(scene, level));
		game.setStage(StageGame.class, game.FROMRIGHTTOLEFT);
	}

	private void buy(int id) {
		game.playSound("button_down");
		payid = id;
		// Config.isClick blocks a second request until buyCallBack sets it back; with no platform
		// listener, as on desktop, nothing is asked and the flag stays as it was.
		if (game.var3dListener != null && Config.isClick) {
			Config.isClick = false;
			game.var3dListener.pay("StageSelect", id);
		}
	}

	private void closeLifePanel() {
		removeFocus();
		lifePanel.remove();
	}

	/** Called by the platform (its UI thread) with the result of a pay(). */
	public void buyCallBack(final boolean issuc) {
		// The flag is reset on failure too, so the player can try again.
		Config.isClick = true;
		if (issuc) {
			// The answer arrives on the platform's thread; postRunnable moves the life change and
			// the scene2d update onto the render thread.
			Gdx.app.postRunnable(new Runnable() {
				public void run() {
					Config.addLife(payid == Config.PAYLOVEMAX ? 10 : 5, game);
					closeLifePanel();
				}
			});
		}
	}

	/**
	 * Gives back one life per Config.LIFE_TIME passed since Config.getLiftTime(), up to
	 * Config.LIFE_MAX; at the top the clock stops (StageGame restarts it when one is lost).
	 */
	static void regain(DefaultGame game) {
		long now = System.currentTimeMillis();
		// Whole periods elapsed since the stored time; 2.5 periods give n = 2.
		int n = (int) ((now - Config.getLiftTime()) / Config.LIFE_TIME);
		if (Config.getLife() < Config.LIFE_MAX && n > 0) {
			Config.addLife(n, game);
			// Below the top the clock moves on by exactly n periods, so the half period from the
			// example still counts toward the next life; at the top it is set to now.
			Config.setLifeTime(Config.getLife() < Config.LIFE_MAX ? Config.getLiftTime() + (long) n
					* Config.LIFE_TIME : now, game);
		}
	}

	@Override
	public void act(float delta) {
		regain(game);
		String text = "x " + Config.getLife();
		if (Config.getLife() < Config.LIFE_MAX) {
			// Seconds left until the next life, printed as m:ss, so 125 gives "2:05".
			long wait = (Config.getLiftTime() + Config.LIFE_TIME - System.currentTimeMillis()) / 1000;
			text += String.format("   %d:%02d", wait / 60, wait % 60);
		}
		lives.setText(text);
		super.act(delta);
	}

	@Override
	public void back() {
		game.playSound("button_down");
		// Back returns to StageMenu, sliding in from the left.
		game.setStage(StageMenu.class, game.FROMLEFTTORIGHT);
	}
}
