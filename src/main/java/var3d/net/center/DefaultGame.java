package var3d.net.center;

import java.util.HashMap;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.I18NBundle;

/**
 * The game's frame: one stage shown at a time (each stage class made once), images, sounds and
 * music from the assets folder, the strings bundle and the saved values. Images are
 * images/NAME.png, sounds sounds/NAME.wav, music music/NAME.wav, strings i18n/strings.properties.
 */
public abstract class DefaultGame implements ApplicationListener {
	/**
	 * The virtual screen every stage lays out in. StretchViewport scales it to the window, so
	 * layout uses these sizes, not Gdx.graphics.
	 */
	public static final int WIDTH = 480;
	public static final int HEIGHT = 800;
	public static final int HALFWIDTH = WIDTH / 2;
	public static final int HALFHEIGHT = HEIGHT / 2;
	// setStage transitions: the new stage slides in from the right or from the left.
	public static final int FROMRIGHTTOLEFT = 1;
	public static final int FROMLEFTTORIGHT = 2;

	public Var3dListener var3dListener;
	/**
	 * One instance per stage class for the whole run. Entries are never removed, so a stage keeps
	 * its actors after it is left.
	 */
	private HashMap<Class<?>, DefaultStage> stages = new HashMap<Class<?>, DefaultStage>();
	private DefaultStage stage;
	private AssetManager assets;
	// Same file name as AndroidLauncher's, so gold and unlocks are one store on Android.
	private Preferences save;
	private I18NBundle bundle;
	private BitmapFont font;
	private TextureRegionDrawable white;
	private Music music;
	/**
	 * Hand-off between stages: set before setStage, then read by the next stage's init or reStart.
	 */
	private Object userData;

	public DefaultGame(Var3dListener var3dListener) {
		this.var3dListener = var3dListener;
	}

	@Override
	public void create() {
		assets = new AssetManager();
		save = Gdx.app.getPreferences("var3d.net.candy");
		bundle = I18NBundle.createBundle(Gdx.files.internal("i18n/strings"));
		// Glyphs (Latin and CJK) are made from the font file as text first needs them. Scale 1,
		// so a label's own font scale is relative to normal text.
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = 21;
		parameter.incremental = true;
		font = new FreeTypeFontGenerator(Gdx.files.internal("fonts/wqy-microhei.ttc")).generateFont(parameter);
		// A 1x1 white texture that getRectColorTextButton tints to any fill colour. The texture
		// holds its own copy, so the pixmap can go.
		Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixmap.setColor(Color.WHITE);
		pixmap.fill();
		white = new TextureRegionDrawable(new TextureRegion(new Texture(pixmap)));
		pixmap.dispose();
		// Keeps Android's back key from closing the activity, so it reaches DefaultStage.keyDown.
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (stage != null) {
			// Delta is capped at 1/30 s. After a 0.5 s stall, actions advance only about 0.033 s,
			// so nothing jumps.
			stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
			stage.draw();
		}
	}

	@Override
	public void resize(int width, int height) {
		// Every stage made so far, not only the shown one, so a stage shown later already fits the
		// window.
		for (DefaultStage s : stages.values()) {
			s.getViewport().update(width, height, true);
			s.changing(width, height);
		}
	}

	@Override
	public void pause() {
		if (stage != null) {
			stage.pause();
		}
	}

	@Override
	public void resume() {
		if (stage != null) {
			stage.resume();
		}
	}

	@Override
	public void dispose() {
		for (DefaultStage s : stages.values()) {
			s.dispose();
		}
		// Stages first, then the assets their actors draw.
		assets.dispose();
	}

	/**
	 * Shows the stage of that class: made and init() the first time, reStart() after that.
	 */
	public void setStage(Class<? extends DefaultStage> type, int transition) {
		DefaultStage next = stages.get(type);
		boolean first = next == null;
		if (first) {
			try {
				// Each stage class needs a public constructor taking DefaultGame. Any failure is
				// rethrown unchecked.
				next = type.getConstructor(DefaultGame.class).newInstance(this);
			} catch (Exception e) {
				throw new GdxRuntimeException(e);
			}
			// A new stage never got resize(), so its viewport is sized here.
			next.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
			stages.put(type, next);
		}
		// The very first stage appears without sliding.
		boolean slide = stage != null;
		stage = next;
		Gdx.input.setInputProcessor(next);
		if (first) {
			next.init();
		} else {
			next.reStart();
		}
		if (slide) {
			// The root starts one WIDTH off screen: -480 for FROMLEFTTORIGHT, +480 for any other
			// value. It then moves to 0 in 0.3 s.
			next.getRoot().setX(transition == FROMLEFTTORIGHT ? -WIDTH : WIDTH);
			next.getRoot().addAction(Actions.moveTo(0, 0, 0.3f));
		}
	}

	/** The stage of that class, or null when it was never shown. */
	public DefaultStage getStage(Class<? extends DefaultStage> type) {
		return stages.get(type);
	}

	public void load(String name, Class<?> type) {
		assets.load(path(name, type), type);
		// Blocks until loaded. The first use of each image or sound can hold up that frame.
		assets.finishLoading();
	}

	private String path(String name, Class<?> type) {
		if (type == Sound.class) {
			return "sounds/" + name + ".wav";
		}
		if (type == Music.class) {
			return "music/" + name + ".wav";
		}
		return "images/" + name + ".png";
	}

	private <T> T get(String name, Class<T> type) {
		// Loaded on first request, then kept by the AssetManager until dispose.
		if (!assets.isLoaded(path(name, type), type)) {
			load(name, type);
		}
		return assets.get(path(name, type), type);
	}

	public void playSound(String name) {
		if (isSound()) {
			get(name, Sound.class).play();
		}
	}

	/** Loops the music while music is on; stops it when off. */
	public void playMusic(String name) {
		// The old track stops even when music is now off. The same name restarts from the
		// beginning.
		if (music != null) {
			music.stop();
		}
		if (isMusic()) {
			music = get(name, Music.class);
			music.setLooping(true);
			music.play();
		}
	}

	public boolean isMusic() {
		// A missing key means on.
		return (Boolean) getVaule("isMusic", true);
	}

	public boolean isSound() {
		return (Boolean) getVaule("isSound", true);
	}

	public void setIsMusic(boolean isMusic) {
		putVaule("isMusic", isMusic);
		// Written at once, so the setting survives the app being killed.
		flush();
	}

	public void setIsSound(boolean isSound) {
		putVaule("isSound", isSound);
		flush();
	}

	public TextureRegion getTextureRegion(String name) {
		return new TextureRegion(get(name, Texture.class));
	}

	public Drawable getDrawable(String name) {
		return new TextureRegionDrawable(getTextureRegion(name));
	}

	public Image getImage(String name) {
		return new Image(getDrawable(name));
	}

	/** A button drawn with the image, tinted with pressedColor while pressed. */
	public Button getButton(String name, Color pressedColor) {
		TextureRegionDrawable up = new TextureRegionDrawable(getTextureRegion(name));
		// The pressed look is a tinted copy. The up drawable stays as loaded.
		return new Button(up, up.tint(pressedColor));
	}

	public CheckBox getCheckbox(String offName, String onName) {
		return new CheckBox("", new CheckBox.CheckBoxStyle(getDrawable(offName), getDrawable(onName), font, Color.WHITE));
	}

	public TextButton getRectColorTextButton(float width, float height, Color color, String text) {
		// Every button gets its own style, so changing one leaves the others alone.
		TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(white.tint(color),
				white.tint(color.cpy().mul(0.7f, 0.7f, 0.7f, 1)), null, font);
		style.fontColor = Color.BLACK;
		TextButton button = new TextButton(text, style);
		// Never narrower than its text, so a long label stays on the button.
		button.setSize(Math.max(width, button.getPrefWidth()), height);
		return button;
	}

	public Label getLabel(String text) {
		Label label = new Label(text, new Label.LabelStyle(font, Color.WHITE));
		// The style stays white and the actor colour sets the tint. Later setColor calls change
		// the text colour without touching the shared font.
		label.setColor(Color.DARK_GRAY);
		return label;
	}

	public Label getLabel(String text, float scale) {
		Label label = getLabel(text);
		label.setFontScale(scale);
		return label;
	}

	public ColorLabel getColorLabel(String text) {
		ColorLabel label = new ColorLabel(text, new Label.LabelStyle(font, Color.WHITE));
		label.setColor(Color.DARK_GRAY);
		return label;
	}

	public ScrollPane getScrollPane(Actor actor) {
		return new ScrollPane(actor);
	}

	public Group getGroup(float width, float height) {
		Group group = new Group();
		group.setSize(width, height);
		return group;
	}

	public String getFormatString(String key, Object... args) {
		return bundle.format(key, args);
	}

	public String getInterString(String key) {
		// A key missing from the bundle throws MissingResourceException.
		return bundle.get(key);
	}

	public void setUserData(Object userData) {
		this.userData = userData;
	}

	public Object getUserData() {
		return userData;
	}

	/**
	 * Same rule as AndroidLauncher.getVaule: the default's class picks the type; other types
	 * give null.
	 */
	public Object getVaule(String key, Object defVaule) {
		// A null default matches none of these and gives null.
		if (defVaule instanceof Boolean) {
			return save.getBoolean(key, (Boolean) defVaule);
		} else if (defVaule instanceof String) {
			return save.getString(key, (String) defVaule);
		} else if (defVaule instanceof Integer) {
			return save.getInteger(key, (Integer) defVaule);
		} else if (defVaule instanceof Long) {
			return save.getLong(key, (Long) defVaule);
		} else if (defVaule instanceof Float) {
			return save.getFloat(key, (Float) defVaule);
		}
		return null;
	}

	/** Values of other types are ignored; flush() writes the changes out. */
	public void putVaule(String key, Object vaule) {
		// Null and unlisted types are dropped without error.
		if (vaule instanceof Boolean) {
			save.putBoolean(key, (Boolean) vaule);
		} else if (vaule instanceof String) {
			save.putString(key, (String) vaule);
		} else if (vaule instanceof Integer) {
			save.putInteger(key, (Integer) vaule);
		} else if (vaule instanceof Long) {
			save.putLong(key, (Long) vaule);
		} else if (vaule instanceof Float) {
			save.putFloat(key, (Float) vaule);
		}
	}

	public void flush() {
		save.flush();
	}
}
