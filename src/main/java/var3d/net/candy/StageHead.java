/*
 * Start screen stage: init preloads sounds, starts the background music and builds the play
 * button, the music and sound toggles, social buttons, a pulsing shop icon, a Google-services
 * button and a desktop-only level editor button. The shop and Google panels are built once at the
 * end of init and shown as overlays: opening clears root actions, adds the panel and gives it
 * focus, and closing clears actions, removes focus and removes the panel. Platform features go
 * through game.var3dListener, and each use checks it for null first, so the stage still runs
 * without a platform listener.
 */
package var3d.net.candy;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import var3d.net.center.DefaultGame;
import var3d.net.center.DefaultStage;

public class StageHead extends DefaultStage {
	private CheckBox sound, music;
	private Shop shopGroup;
	private Google googleGroup;
	private Button removeadsBtn;

	public StageHead(DefaultGame game) {
		super(game);
	}

	@Override
	public void init() {
		// Registers sound effects by name, including button_down used here and boxmove used by
		// GroupMission.
		game.load("bomb_blast", Sound.class);
		game.load("boxmove", Sound.class);
		game.load("brickthrow", Sound.class);
		game.load("button_down", Sound.class);
		game.load("candy_land", Sound.class);
		game.load("candyspgrow1", Sound.class);
		game.load("effect_hyper", Sound.class);
		game.load("fail1", Sound.class);
		game.load("finaltry", Sound.class);
		game.load("fruit_arrive", Sound.class);
		game.load("great", Sound.class);
		game.load("iceboom", Sound.class);
		game.load("lockboom", Sound.class);
		game.load("nomatch", Sound.class);
		game.load("notswap", Sound.class);
		game.load("warningmove", Sound.class);
		game.load("warningtime", Sound.class);
		game.load("thunder", Sound.class);
		game.load("success1", Sound.class);
		game.load("stonebreak", Sound.class);
		game.playMusic("bg");
		// background
		Image bg = game.getImage("startbg");
		addActor(bg);
		// play button
		Button play = game.getButton("play", Color.LIGHT_GRAY);
		play.setPosition((game.WIDTH - play.getWidth()) / 2, 250);
		addActor(play);
		play.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				game.playSound("button_down");
				game.setStage(StageMenu.class, game.FROMRIGHTTOLEFT);
			}
		});

		music = game.getCheckbox("music02", "music01");
		music.setSize(48, 50);
		// Toggles start from the stored settings and are set again in reStart.
		music.setChecked(game.isMusic());
		// The top-right icons run right to left about 53 pixels apart: music, sound, love, share,
		// rate.
		music.setPosition(game.WIDTH - 52, game.HEIGHT - 60);
		addActor(music);
		music.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				game.setIsMusic(music.isChecked());
				game.playMusic("bg");
			}
		});
		sound = game.getCheckbox("sound02", "sound01");
		sound.setSize(48, 50);
		sound.setChecked(game.isSound());
		sound.setPosition(game.WIDTH - 105, game.HEIGHT - 60);
		addActor(sound);
		sound.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				game.setIsSound(sound.isChecked());
			}
		});

		Button love = game.getButton("love", Color.LIGHT_GRAY);
		love.setSize(48, 50);
		love.setPosition(game.WIDTH - 158, game.HEIGHT - 60);
		addActor(love);
		love.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (game.var3dListener != null) {
					game.var3dListener.giveLove();
				}
			}
		});

		Button share = game.getButton("share", Color.LIGHT_GRAY);
		share.setSize(48, 50);
		share.setPosition(game.WIDTH - 211, game.HEIGHT - 60);
		addActor(share);
		share.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (game.var3dListener != null) {
					game.var3dListener.share();
				}
			}
		});

		Button rate = game.getButton("rate", Color.LIGHT_GRAY);
		rate.setSize(48, 50);
		rate.setPosition(game.WIDTH - 263, game.HEIGHT - 60);
		addActor(rate);
		rate.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (game.var3dListener != null) {
					game.var3dListener.rate();
				}
			}
		});

		removeadsBtn = game.getButton("removeads", Color.LIGHT_GRAY);
		removeadsBtn.setPosition(0, game.HEIGHT - removeadsBtn.getHeight());
		addActor(removeadsBtn);
		removeadsBtn.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (game.var3dListener != null) {
					game.var3dListener.removeAds();
				}
			}
		});
		// Hidden when the platform listener asks for it; reStart repeats this check and
		// hideRemoveadsBtn hides it directly.
		if (game.var3dListener != null && game.var3dListener.isHideRemoveadsBtn()) {
			removeadsBtn.setVisible(false);
		}
		Image shop = game.getImage("shopguang");
		shop.setPosition(game.WIDTH - shop.getWidth() + 10, game.HEIGHT / 2 + 65);
		addActor(shop);
		addScaleActions(shop);
		shop.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				game.playSound("button_down");
				// shopGroup is assigned further down in init, but this only runs on a click, by
				// which time the field is set.
				getRoot().clearActions();
				addActor(shopGroup);
				setFocus(shopGroup);
			}
		});

		Button google = game.getButton("google", Color.LIGHT_GRAY);
		google.setPosition(20, 60);
		addActor(google);
		google.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				game.playSound("button_down");
				getRoot().clearActions();
				// Google.play runs on every open, before the panel is added.
				googleGroup.play();
				addActor(googleGroup);
				setFocus(googleGroup);
			}
		});

		TextButton edit = game.getRectColorTextButton(50, 30, Color.ORANGE, "关卡编辑");
		addActor(edit);
		edit.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				game.setStage(StageEdit.class, game.FROMRIGHTTOLEFT);
			}
		});
		// The editor can only be reached on desktop builds.
		if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			edit.setVisible(true);
		} else {
			edit.setVisible(false);
		}

		// "StageHead" is the screen name Shop sends with each pay request.
		shopGroup = new Shop(game, "StageHead");
		// Shop gives its play button no listener; here it closes the overlay in the same steps as
		// closeGoogleGroup.
		shopGroup.play.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				game.playSound("button_down");

				getRoot().clearActions();
				removeFocus();
				shopGroup.remove();
			}
		});

		googleGroup = new Google(game);
		googleGroup.scorerank.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				closeGoogleGroup();
				if (game.var3dListener != null) {
					game.var3dListener.startScoreRank();
				}
			}
		});
		googleGroup.levelrank.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				closeGoogleGroup();
				if (game.var3dListener != null) {
					game.var3dListener.startLevelRank();
				}
			}
		});
		googleGroup.coinrank.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				closeGoogleGroup();
				if (game.var3dListener != null) {
					game.var3dListener.startCoinRank();
				}
			}
		});
		googleGroup.achieve.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				closeGoogleGroup();
				if (game.var3dListener != null) {
					game.var3dListener.startAchievement();
				}
			}
		});
		googleGroup.close.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				closeGoogleGroup();
			}
		});

		// An exception from the platform is printed rather than thrown out of init.
		try {
			if (game.var3dListener != null) {
				game.var3dListener.initGold();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void buyCallBack(boolean issuc) {
		// issuc is ignored, so Shop's buy clicks are re-enabled after success and failure alike.
		Config.isClick = true;
	}

	/**
	 * Shared by the four rank and achievement buttons and the close button; those buttons call
	 * their listener method after the panel is gone.
	 */
	private void closeGoogleGroup() {
		game.playSound("button_down");

		getRoot().clearActions();
		removeFocus();
		googleGroup.remove();
	}

	private void addScaleActions(Actor actor) {
		// A centered origin makes the pulse grow and shrink about the icon's middle; one cycle
		// takes 1 second, scaling to 1.1 and then to 0.9.
		actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
		actor.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.5f),
				Actions.scaleTo(0.9f, 0.9f, 0.5f))));
	}

	@Override
	public void reStart() {
		// Re-reads the music and sound settings into the toggles and repeats the remove-ads check
		// from init.
		game.playMusic("bg");
		music.setChecked(game.isMusic());
		sound.setChecked(game.isSound());
		if (game.var3dListener != null && game.var3dListener.isHideRemoveadsBtn()) {
			removeadsBtn.setVisible(false);
		}
	}

	@Override
	public void back() {
		// Back handling is left to the platform listener; with none set it does nothing.
		if (game.var3dListener != null) {
			game.var3dListener.esc();
		}
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void changing(float width, float height) {
	}

	/**
	 * Hides the button regardless of the listener's answer.
	 */
	public void hideRemoveadsBtn() {
		removeadsBtn.setVisible(false);
	}
}
