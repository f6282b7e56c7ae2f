package var3d.net.candy;

import var3d.net.center.DefaultGame;

/**
 * The same overlay paid with gold: 5000, 11000 and 23000 gold open levels 1-48, 1-96 and 1-144.
 */
public class UnlockLevelByGold extends UnlockLevel {

	/**
	 * Only the texts differ. The buttons and their handlers are the same as in UnlockLevel.
	 */
	public UnlockLevelByGold(DefaultGame game) {
		super(game, "Unlock with gold", "1-48: 5000 gold", "1-96: 11000 gold", "1-144: 23000 gold");
	}
}
