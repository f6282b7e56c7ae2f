package var3d.net.candy;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import var3d.net.center.DefaultGame;
import var3d.net.center.DefaultStage;

/**
 * Level editor (desktop builds): one row per field with - and + buttons; save writes the level
 * into GameData's local copy, which StageGame reads.
 */
public class StageEdit extends DefaultStage {
	private static final String[] NAMES = { "scene", "level", "type", "parameter", "target", "brickMax", "isFruit",
			"fruit1", "fruit2", "fruit3" };
	private GameData data;
	private Label[] labels = new Label[NAMES.length];
	// buttons[row][0] is -, [1] is +
	private TextButton[][] buttons = new TextButton[NAMES.length][2];
	private TextButton save;

	public StageEdit(DefaultGame game) {
		super(game);
	}

	@Override
	public void init() {
		addActor(game.getImage("bggame"));
		for (int i = 0; i < NAMES.length; i++) {
			labels[i] = game.getLabel("");
			labels[i].setPosition(40, 700 - i * 60);
			addActor(labels[i]);
			for (int s = 0; s < 2; s++) {
				final int row = i, step = s * 2 - 1;
				buttons[i][s] = game.getRectColorTextButton(50, 40, Color.ORANGE, s == 0 ? "-" : "+");
				buttons[i][s].setPosition(320 + s * 70, 690 - i * 60);
				addActor(buttons[i][s]);
				buttons[i][s].addListener(new ClickListener() {
					public void clicked(InputEvent event, float x, float y) {
						change(row, step);
					}
				});
			}
		}
		save = game.getRectColorTextButton(120, 50, Color.GREEN, "save");
		save.setPosition((game.WIDTH - 120) / 2, 60);
		addActor(save);
		save.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				data.save();
				game.playSound("success1");
			}
		});
		reStart();
	}

	@Override
	public void reStart() {
		data = GameData.load(1, 1);
		show();
	}

	private void change(int row, int step) {
		switch (row) {
		case 0:
			data = GameData.load(MathUtils.clamp(data.scene + step, 1, 3), data.level);
			break;
		case 1:
			data = GameData.load(data.scene, MathUtils.clamp(data.level + step, 1, 48));
			break;
		case 2:
			data.type = data.type.equals("move") ? "time" : "move";
			break;
		case 3:
			data.parameter = Math.max(1, data.parameter + step * (data.type.equals("move") ? 1 : 5));
			break;
		case 4:
			data.target = Math.max(100, data.target + step * 100);
			break;
		case 5:
			// three rows at most, so there is room to play
			data.brickMax = MathUtils.clamp(data.brickMax + step, 0, 24);
			break;
		case 6:
			data.isFruit = !data.isFruit;
			break;
		default:
			data.fruits[row - 7] = Math.max(0, data.fruits[row - 7] + step);
		}
		show();
	}

	private void show() {
		Object[] values = { data.scene, data.level, data.type, data.parameter, data.target, data.brickMax,
				data.isFruit, data.fruits[0], data.fruits[1], data.fruits[2] };
		for (int i = 0; i < NAMES.length; i++) {
			labels[i].setText(NAMES[i] + ": " + values[i]);
		}
	}

	@Override
	public void back() {
		game.setStage(StageHead.class, game.FROMLEFTTORIGHT);
	}
}
