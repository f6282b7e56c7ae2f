package var3d.net.candy;

import var3d.net.center.DefaultGame;
import var3d.net.center.Var3dListener;

/**
 * The match-3 game: restores the saved lives and opens the title screen. The listener is the
 * platform (AndroidLauncher), or null on desktop.
 */
public class Game extends DefaultGame {

	public Game(Var3dListener var3dListener) {
		super(var3dListener);
	}

	@Override
	public void create() {
		super.create();
		Config.setLife((Integer) getVaule("lifevalue", Config.LIFE_INIT));
		// Lives come back counted from this time (see StageSelect); a new install starts now.
		Config.setLifeTime((Long) getVaule("lifetimevalue", System.currentTimeMillis()), this);
		setStage(StageHead.class, FROMRIGHTTOLEFT);
	}
}
