/*
 * Chapter selection screen. Chapter 1 always opens the level picker, chapters 2 and 3 open it only
 * when their saved "scene2"/"scene3" flags are true and otherwise show an unlock panel, and the
 * last tile reacts only once "scene4" is set. The unlock panel's buy buttons ask the platform
 * listener to pay, and the answer arrives in buyCallBack; closing that panel without a success
 * offers a second panel that spends saved gold instead. Both paths end in the openLevel methods,
 * which write save data and then call reStart to drop lock icons and move the pulse animation to
 * the highest open chapter.
 */
package var3d.net.candy;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import var3d.net.center.DefaultGame;
import var3d.net.center.DefaultStage;

public class StageMenu extends DefaultStage {
	// 章节
	Image fang1, fang2, fang3, fang4;
	// 锁住
	Image lock2, lock3;
	// 解锁 购买相关变量
	private boolean isShowByGoldDialog = true;
	private UnlockLevel unlockLevelGroup;
	/**
	 * Pay item requested by the last unlock-panel buy button; buyCallBack switches on it, so it is
	 * set before pay is called.
	 */
	private int payid;
	private UnlockLevelByGold unlockLevelGroupByGold;
	private Shop shopGroup;

	public StageMenu(DefaultGame game) {
		super(game);
	}

	@Override
	public void init() {
		Image image = game.getImage("bgchapter");
		addActor(image);

		// 第1章
		fang1 = game.getImage("fang1");
		fang1.setPosition(-10, 100);
		addActor(fang1);
		fang1.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("GB:unlock:scene2");
				game.playSound("button_down");
				// The chapter number reaches StageSelect through the game's user data.
				game.setUserData(1);
				game.setStage(StageSelect.class, game.FROMRIGHTTOLEFT);
			}
		});

		// 第2章
		fang2 = game.getImage("fang2");
		fang2.setPosition(190, 220);
		addActor(fang2);
		fang2.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("GB:unlock:scene2");
				if ((Boolean) game.getVaule("scene2", false)) {
					game.playSound("button_down");
					game.setUserData(2);
					game.setStage(StageSelect.class, game.FROMRIGHTTOLEFT);
				} else {
					showUnlockGroup();
				}
			}
		});
		// Lock icons are only created here, for chapters locked at init; reStart can remove them
		// but never adds them back.
		if (!(Boolean) game.getVaule("scene2", false)) {
			lock2 = game.getImage("chplock");
			lock2.setPosition(fang2.getX(Align.center) - lock2.getWidth() / 2 - 60, fang2.getY(Align.center) - lock2.getWidth() / 2 + 50);
			addActor(lock2);
			lock2.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					showUnlockGroup();
				}
			});
		}

		// 第3章
		fang3 = game.getImage("fang3");
		fang3.setPosition(20, 465);
		addActor(fang3);
		fang3.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if ((Boolean) game.getVaule("scene3", false)) {
					game.playSound("button_down");
					game.setUserData(3);
					game.setStage(StageSelect.class, game.FROMRIGHTTOLEFT);
				} else {
					showUnlockGroup();
				}
			}
		});
		if (!(Boolean) game.getVaule("scene3", false)) {
			lock3 = game.getImage("chplock");
			lock3.setPosition(fang3.getX(Align.center) - lock3.getWidth() / 2, fang3.getY(Align.center) - lock3.getWidth() / 2 - 90);
			addActor(lock3);
			lock3.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					showUnlockGroup();
				}
			});
		}

		// 第4章
		fang4 = game.getImage("comingsoon");
		fang4.setPosition(240, 468);
		addActor(fang4);
		fang4.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if ((Boolean) game.getVaule("scene4", false)) {
					game.playSound("button_down");
					System.out.println("GB:unlock:scene4");
				}
			}
		});

		// Index 0 is filler so that fangs[i] is chapter i's tile.
		Image[] fangs = { fang1, fang1, fang2, fang3 };
		// Pulses only the highest open chapter, for example scene3 false and scene2 true: i=3
		// fails, i=2 pulses fang2 and stops. The loop never reaches i=0, and i==1 pulses fang1
		// even when no flag is set.
		for (int i = 3; i > 0; i--) {
			boolean value = (Boolean) game.getVaule("scene" + i, false);
			if (value || i == 1) {
				addScaleActions(fangs[i]);
				break;
			}
		}

		// 商店
		Image shop = game.getImage("shopguang");
		shop.setPosition(game.WIDTH / 2, 480);
		addActor(shop);
		addScaleActions(shop);
		shop.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.playSound("button_down");
				getRoot().clearActions();
				
				// shopGroup is built by initShopGroup at the end of init, so it exists by the time
				// a click arrives.
				addActor(shopGroup);
				setFocus(shopGroup);
			}
		});

		initUnlockGroup();
		initUnlockGroupByGold();
		initShopGroup();
	}

	private void initShopGroup() {
		shopGroup = new Shop(game,"StageMenu");
		shopGroup.play.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.playSound("button_down");
				getRoot().clearActions();
				removeFocus();
				shopGroup.remove();
			}
		});
	}

	/**
	 * Receives the platform's answer to a pay request made from the unlock panel; a success closes
	 * that panel and opens the chapters chosen by payid.
	 */
	public void buyCallBack(boolean issuc){
		// Re-enables the buy buttons whatever the outcome, since each buy click clears this flag
		// before paying.
		Config.isClick = true;
		if (issuc) {
			// Because the panel is closed directly here, the close button's listener and its
			// gold-panel offer do not run on a success.
			isShowByGoldDialog = false;
			closeUnlockGroup();
			switch (payid) {
			case Config.PAYLEVEL48:
				openLevel48();
				break;
			case Config.PAYLEVEL96:
				openLevel96();
				break;
			case Config.PAYLEVEL144:
				openLevel144();
				break;
			default:
				break;
			}
		} else {
			isShowByGoldDialog = true;
		}
	}

	// 初始化解锁面板
	private void initUnlockGroup() {
		unlockLevelGroup = new UnlockLevel(game);
		unlockLevelGroup.buy1.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				payid = Config.PAYLEVEL48;
				// Config.isClick blocks further pay requests while one is pending. With no
				// listener, nothing is sent and the flag stays set.
				if(game.var3dListener!=null&&Config.isClick){
					Config.isClick = false;
					game.var3dListener.pay("StageMenu", Config.PAYLEVEL48);
				}
			}
		});
		unlockLevelGroup.buy2.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				payid = Config.PAYLEVEL96;
				if(game.var3dListener!=null&&Config.isClick){
					Config.isClick = false;
					game.var3dListener.pay("StageMenu", Config.PAYLEVEL96);
				}
			}
		});
		unlockLevelGroup.buy3.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				payid = Config.PAYLEVEL144;
				if(game.var3dListener!=null&&Config.isClick){
					Config.isClick = false;
					game.var3dListener.pay("StageMenu", Config.PAYLEVEL144);
				}
			}
		});
		unlockLevelGroup.close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				closeUnlockGroup();
				// The gold panel follows only when no pay success has happened since
				// showUnlockGroup last reset the flag.
				if (isShowByGoldDialog)
					showUnlockGroupByGold();
			}
		});
	}

	private void showUnlockGroup() {
		// Each fresh opening re-arms the gold offer that follows a close.
		isShowByGoldDialog = true;
		game.playSound("button_down");
		getRoot().clearActions();
		addActor(unlockLevelGroup);
		unlockLevelGroup.play();
		setFocus(unlockLevelGroup);
	}

	private void closeUnlockGroup() {
		game.playSound("button_down");
		getRoot().clearActions();
		removeFocus();
		unlockLevelGroup.remove();
	}

	private void initUnlockGroupByGold() {
		unlockLevelGroupByGold = new UnlockLevelByGold(game);
		unlockLevelGroupByGold.buy1.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				closeUnlockGroupByGold();
				// A missing "gold" value reads as 0, which fails every price check below.
				int g = (Integer) game.getVaule("gold", 0);
				// The check uses >=, so holding exactly the price passes and leaves 0 gold.
				if (g >= Config.GOLD5000) {
					// Chapters are unlocked and saved before the gold is deducted; flush then
					// persists the new balance.
					openLevel48();
					game.putVaule("gold", g - Config.GOLD5000);
					game.flush();
					if(game.var3dListener!=null){
						game.var3dListener.onSubgold(Config.GOLD5000);
					}
				} else {
					// When gold is short, nothing is unlocked and the listener is asked to show
					// its offers.
					if(game.var3dListener!=null){
						game.var3dListener.showOffers();
					}
				}
			}
		});
		unlockLevelGroupByGold.buy2.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				closeUnlockGroupByGold();
				int g = (Integer) game.getVaule("gold", 0);
				if (g >= Config.GOLD11000) {
					openLevel96();
					game.putVaule("gold", g - Config.GOLD11000);
					game.flush();
					if(game.var3dListener!=null){
						game.var3dListener.onSubgold(Config.GOLD11000);
					}
				} else {
					if(game.var3dListener!=null){
						game.var3dListener.showOffers();
					}
				}
			}
		});
		unlockLevelGroupByGold.buy3.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				closeUnlockGroupByGold();
				int g = (Integer) game.getVaule("gold", 0);
				if (g >= Config.GOLD23000) {
					openLevel144();
					game.putVaule("gold", g - Config.GOLD23000);
					game.flush();
					if(game.var3dListener!=null){
						game.var3dListener.onSubgold(Config.GOLD23000);
					}
				} else {
					if(game.var3dListener!=null){
						game.var3dListener.showOffers();
					}
				}
			}
		});

		unlockLevelGroupByGold.close.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				closeUnlockGroupByGold();
			}
		});
	}

	private void showUnlockGroupByGold() {
		game.playSound("button_down");
		getRoot().clearActions();
		addActor(unlockLevelGroupByGold);
		unlockLevelGroupByGold.play();
		setFocus(unlockLevelGroupByGold);
	}

	private void closeUnlockGroupByGold() {
		game.playSound("button_down");
		getRoot().clearActions();
		removeFocus();
		unlockLevelGroupByGold.remove();
	}

	private void addScaleActions(Actor actor) {

		// Scaling happens around the origin, so centring it makes the pulse grow in place instead
		// of toward one corner.
		actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
		// A repeating one-second cycle: 0.5 s up to 110%, then 0.5 s back to 100%.
		actor.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.5f),
				Actions.scaleTo(1.0f, 1.0f, 0.5f))));
	}

	@Override
	public void reStart() {
		isShowByGoldDialog = true;
		// A lock is removed only when its chapter's flag is now true and the icon is still on
		// stage, so repeated calls are harmless.
		if ((Boolean) game.getVaule("scene2", false) && lock2 != null && lock2.hasParent()) {
			lock2.remove();
		}
		if ((Boolean) game.getVaule("scene3", false) && lock3 != null && lock3.hasParent()) {
			lock3.remove();
		}
		// Clears every tile first so that repeated reStart calls, such as the several made by
		// openLevel144, leave only one forever-pulse running.
		fang1.clearActions();
		fang2.clearActions();
		fang3.clearActions();
		fang4.clearActions();

		Image[] fangs = { fang1, fang1, fang2, fang3 };
		for (int i = 3; i > 0; i--) {
			boolean value = (Boolean) game.getVaule("scene" + i, false);
			if (value || i == 1) {
				addScaleActions(fangs[i]);
				break;
			}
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

	@Override
	public void back() {
		game.playSound("button_down");
		// Slides back to StageHead in the opposite direction to the one used for entering
		// StageSelect.
		game.setStage(StageHead.class, game.FROMLEFTTORIGHT);
	}

	// 开启48关
	private void openLevel48() {
		// Writes star value 0 for chapter 1 levels "1_1" to "1_48" that have no saved value.
		// Levels whose stored value is already 0 or more keep it.
		for (int i = 1; i <= 48; i++) {
			String level = 1 + "_" + i;
			int starRate = (Integer) game.getVaule("highStar" + level, -1);
			if (starRate < 0) {
				game.putVaule("highStar" + level, 0);
			}
		}
		game.flush();
		reStart();
	}

	// 开启96关
	private void openLevel96() {
		// Opening chapter 2 first makes sure chapter 1 is open, then sets the "scene2" flag that
		// the tile listeners and reStart read.
		openLevel48();
		game.putVaule("scene2", true);
		for (int i = 1; i <= 48; i++) {
			String level = 2 + "_" + i;
			int starRate = (Integer) game.getVaule("highStar" + level, -1);
			if (starRate < 0) {
				game.putVaule("highStar" + level, 0);
			}
		}
		game.flush();
		reStart();
	}

	// 开启144关
	private void openLevel144() {
		// Relies on openLevel96, which itself calls openLevel48, so all three chapters are written
		// before "scene3" is set.
		openLevel48();
		openLevel96();
		game.putVaule("scene3", true);
		for (int i = 1; i <= 48; i++) {
			String level = 3 + "_" + i;
			int starRate = (Integer) game.getVaule("highStar" + level, -1);
			if (starRate < 0) {
				game.putVaule("highStar" + level, 0);
			}
		}
		game.flush();
		reStart();
	}

}
