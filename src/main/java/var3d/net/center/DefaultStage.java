package var3d.net.center;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * One screen of the game, DefaultGame.WIDTH x HEIGHT stretched to the window. The back key
 * (Escape on desktop) calls back(); while an overlay has the focus only it takes touches.
 */
public abstract class DefaultStage extends Stage {
	public DefaultGame game;
	private Actor focus;

	public DefaultStage(DefaultGame game) {
		// Every stage lays out in 480 x 800. The stretch fills any window without bars and
		// distorts shapes when the aspect differs.
		super(new StretchViewport(DefaultGame.WIDTH, DefaultGame.HEIGHT));
		this.game = game;
	}

	public abstract void init();

	public abstract void reStart();

	public abstract void back();

	/** The game is paused / resumed while this stage shows; nothing by default. */
	public void pause() {
	}

	public void resume() {
	}

	/** The window is resized; nothing by default. */
	public void changing(float width, float height) {
	}

	public void setFocus(Actor actor) {
		focus = actor;
	}

	public void removeFocus() {
		focus = null;
	}

	@Override
	public Actor hit(float stageX, float stageY, boolean touchable) {
		if (focus == null) {
			return super.hit(stageX, stageY, touchable);
		}
		// The touch is made local to the overlay. Outside the overlay nothing is hit, so the
		// screen behind gets no touches.
		Vector2 local = focus.stageToLocalCoordinates(new Vector2(stageX, stageY));
		return focus.hit(local.x, local.y, touchable);
	}

	@Override
	public boolean keyDown(int keyCode) {
		// Back and Escape are consumed even while an overlay has the focus. back() decides what
		// closes.
		if (keyCode == Input.Keys.BACK || keyCode == Input.Keys.ESCAPE) {
			back();
			return true;
		}
		return super.keyDown(keyCode);
	}
}
