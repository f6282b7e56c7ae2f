package var3d.net.candy;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.ObjectMap;

import var3d.net.center.DefaultGame;
import var3d.net.center.DefaultStage;
import var3d.net.center.Var3dListener;

/**
 * Runs the game on libGDX's headless backend with a mocked GL, as the desktop
 * start does, on a cleared preferences file.
 */
public abstract class GameTestBase {
	/**
	 * One headless app serves every test; each test puts fresh spies and mocks around it.
	 */
	private static HeadlessApplication app;
	protected Game game;
	private DefaultStage shown;

	@Before
	public void startGame() {
		if (app == null) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			// A negative rate keeps the headless loop from rendering or running posted runnables,
			// so act() runs them on the test thread.
			config.updatesPerSecond = -1;
			app = new HeadlessApplication(new ApplicationAdapter() {
			}, config);
		}
		Gdx.app = spy(app);
		runAs(Application.ApplicationType.Desktop);
		final AtomicInteger names = new AtomicInteger();
		// Every GL call is answered by its return type. Ints are 1, so handles are nonzero, and
		// strings differ per call: "n1", "n2" and on.
		Gdx.gl = Gdx.gl20 = mock(GL20.class, invocation -> {
			Object[] args = invocation.getArguments();
			String method = invocation.getMethod().getName();
			// Writes 1 into the status buffer, so shaders read as compiled and programs as linked.
			if ((method.equals("glGetShaderiv") || method.equals("glGetProgramiv")) && args[2] instanceof IntBuffer) {
				((IntBuffer) args[2]).put(0, 1);
			}
			Class<?> type = invocation.getMethod().getReturnType();
			return type == int.class ? 1 : type == String.class ? "n" + names.incrementAndGet() : null;
		});
		// a 480x800 screen: the stages' touch path maps screen to stage coordinates with it
		Gdx.graphics = spy(app.getGraphics());
		doReturn(480).when(Gdx.graphics).getWidth();
		doReturn(800).when(Gdx.graphics).getHeight();
		Gdx.input = mock(Input.class);
		// The last input processor set is the stage that shown() returns and act() drives.
		doAnswer(invocation -> shown = invocation.getArgument(0)).when(Gdx.input).setInputProcessor(any());
		// Cleared and flushed, so start() rereads an empty save from disk.
		Preferences save = Gdx.app.getPreferences("var3d.net.candy");
		save.clear();
		save.flush();
		// Static, and a test can leave it false, so it is reset here.
		Config.isClick = true;
		// Deleted so that no edit saved by an earlier test changes the levels.
		Gdx.files.local(GameData.EDITED).delete();
		game = start(null);
	}

	@After
	public void deleteEdited() {
		// Deleted again so that a saved edit never outlasts its test.
		Gdx.files.local(GameData.EDITED).delete();
	}

	protected void runAs(Application.ApplicationType type) {
		// Works only on the spy that startGame sets.
		doReturn(type).when(Gdx.app).getType();
	}

	/** A new Game on the preferences saved on disk, as after a restart. */
	protected Game start(Var3dListener listener) {
		((ObjectMap<?, ?>) field(app, "preferences")).clear();
		// Clearing the app's cached preferences above makes the new game read the file on disk.
		Game g = new Game(listener);
		g.create();
		return g;
	}

	/** Opens the scene's level grid as StageMenu does and touches the level (opened first). */
	protected StageGame openLevel(int scene, int level) {
		String key = "highStar" + scene + "_" + level;
		// A level stored as missing or below 0 becomes 0 so it can be opened, and stars already
		// earned stay.
		game.putVaule(key, Math.max(0, (Integer) game.getVaule(key, -1)));
		game.setUserData(scene);
		game.setStage(StageSelect.class, DefaultGame.FROMRIGHTTOLEFT);
		// Lets the grid slide in, since a touch off the screen is lost.
		act(0.5f);
		TextButton[] levels = field(shown(), "levels");
		// Levels are 1-based and the array is 0-based.
		click(levels[level - 1]);
		act(1.2f);
		return (StageGame) shown();
	}

	/** The stage the game shows now. */
	protected DefaultStage shown() {
		return shown;
	}

	/** Runs what was posted to the render thread, then lets the shown stage run that long. */
	protected void act(float seconds) {
		app.executeRunnables();
		// Runs fixed steps of 1/30 s: 0.5 s is about 15 steps and 0 s is none.
		for (float t = 0; t < seconds; t += 1 / 30f) {
			shown.act(1 / 30f);
		}
	}

	/**
	 * Touches the actor's centre through its stage, as a finger or the mouse does; act() first
	 * after anything slides (a new stage, an overlay's play()): a touch off the screen is lost.
	 */
	protected static void click(Actor actor) {
		Stage stage = actor.getStage();
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		// Screen y runs down from the top of the 800-pixel screen, so stage y 100 is screen y 700.
		stage.touchDown((int) p.x, (int) (800 - p.y), 0, Input.Buttons.LEFT);
		stage.touchUp((int) p.x, (int) (800 - p.y), 0, Input.Buttons.LEFT);
	}

	/** A private field of a stage or group, to reach its overlays and buttons. */
	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		try {
			// Looks in the runtime class only, so a field declared in a superclass is not found.
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(owner);
		} catch (Exception e) {
			// A wrong name fails the test instead of yielding null.
			throw new AssertionError(e);
		}
	}
}
