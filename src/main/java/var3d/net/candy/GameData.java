package var3d.net.candy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/**
 * One level being played: its definition (from the shipped levels.txt, or the editor's local
 * copy when that has the level) and the progress of the current try.
 */
public class GameData {
	// One line per level: scene level type parameter target brickMax isFruit fruit1 fruit2 fruit3
	public static final String LEVELS = "levels.txt";
	// The editor's copy (Gdx.files.local): only the levels it saved.
	public static final String EDITED = "levels-edited.txt";

	public int scene, level;
	public int score, highScore;
	public int target;
	public String type = "move";
	public int parameter, extParameter;
	public int brick, brickMax;
	public boolean isFruit;
	public int[] fruits = new int[3];
	public int[] fruitsFinsh = new int[3];

	public static GameData load(int scene, int level) {
		GameData data = new GameData();
		data.scene = scene;
		data.level = level;
		data.read(Gdx.files.internal(LEVELS));
		FileHandle edited = Gdx.files.local(EDITED);
		if (edited.exists()) {
			data.read(edited);
		}
		return data;
	}

	private void read(FileHandle file) {
		for (String line : file.readString("UTF-8").split("\n")) {
			String[] v = line.trim().split(" +");
			if (v.length == 10 && v[0].equals("" + scene) && v[1].equals("" + level)) {
				type = v[2];
				parameter = Integer.parseInt(v[3]);
				target = Integer.parseInt(v[4]);
				brickMax = Integer.parseInt(v[5]);
				isFruit = v[6].equals("1");
				for (int k = 0; k < 3; k++) {
					fruits[k] = Integer.parseInt(v[7 + k]);
				}
			}
		}
	}

	/** Writes this level's definition into the editor's copy, keeping the other levels there. */
	public void save() {
		FileHandle edited = Gdx.files.local(EDITED);
		String key = scene + " " + level + " ";
		StringBuilder out = new StringBuilder();
		if (edited.exists()) {
			for (String line : edited.readString("UTF-8").split("\n")) {
				if (line.trim().length() > 0 && !line.startsWith(key)) {
					out.append(line).append("\n");
				}
			}
		}
		out.append(key + type + " " + parameter + " " + target + " " + brickMax + " "
				+ (isFruit ? 1 : 0) + " " + fruits[0] + " " + fruits[1] + " " + fruits[2] + "\n");
		edited.writeString(out.toString(), false, "UTF-8");
	}
}
