package var3d.net.candy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import var3d.net.center.DefaultGame;
import var3d.net.center.DefaultStage;

/**
 * One level: the GameData StageSelect put in the user data. The mission panel first, then an 8x8
 * board of 5 candy kinds (plus bricks and fruits) played by swapping neighbours, until the goal
 * is reached (GroupCompleted) or the moves or seconds run out (GroupFailed).
 */
public class StageGame extends DefaultStage {
	static final int SIZE = 8, KINDS = 5, FRUIT = 5, BRICK = 8, EMPTY = -1;
	static final int CELL = 56, SCORE = 20;
	private static final int[] DX = { 1, -1, 0, 0 }, DY = { 0, 0, 1, -1 };

	public GameData gameData;
	// board[x][y], y 0 is the bottom row: candy kind 0-4, FRUIT + kind, BRICK or EMPTY
	int[][] board = new int[SIZE][SIZE];
	// moves or seconds left
	float left;
	boolean playing;
	// fruits dropped in so far, per kind
	private int[] fruitsOut = new int[3];
	private int selX = -1, selY;
	private Image[][] pieces = new Image[SIZE][SIZE];
	private Drawable[] looks = new Drawable[BRICK + 1];
	private Label scoreLabel, leftLabel, brickLabel, fruitLabel;
	private Image brickIcon, fruitIcon;
	private GroupMission mission;
	private GroupFailed failed;
	private GroupCompleted completed;

	public StageGame(DefaultGame game) {
		super(game);
	}

	@Override
	public void init() {
		addActor(game.getImage("bggame"));
		scoreLabel = label(20, 740);
		leftLabel = label(20, 700);
		brickIcon = game.getImage("brick1");
		brickIcon.setBounds(290, 735, 30, 30);
		addActor(brickIcon);
		brickLabel = label(330, 740);
		fruitIcon = game.getImage("fruitlabel");
		// Strip and counts laid out as on the failed panel, each count beside its fruit's mark.
		fruitIcon.setBounds(170, 690, 299, 39);
		addActor(fruitIcon);
		fruitLabel = label(210, 710);
		fruitLabel.setFontScale(.8f);

		for (int k = 0; k < KINDS; k++) {
			looks[k] = game.getDrawable("candy" + k);
		}
		for (int k = 0; k < 3; k++) {
			looks[FRUIT + k] = game.getDrawable("fruit" + k);
		}
		looks[BRICK] = game.getDrawable("brick1");
		Group boardGroup = game.getGroup(SIZE * CELL, SIZE * CELL);
		boardGroup.setPosition((game.WIDTH - SIZE * CELL) / 2, 150);
		addActor(boardGroup);
		for (int x = 0; x < SIZE; x++) {
			for (int y = 0; y < SIZE; y++) {
				Image cell = game.getImage("cell");
				cell.setBounds(x * CELL, y * CELL, CELL, CELL);
				boardGroup.addActor(cell);
				pieces[x][y] = new Image();
				pieces[x][y].setBounds(x * CELL + 2, y * CELL + 2, CELL - 4, CELL - 4);
				boardGroup.addActor(pieces[x][y]);
			}
		}
		// tap one candy then a neighbour, or drag it onto the neighbour
		boardGroup.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (!swapTo(x, y) && playing) {
					selX = MathUtils.floor(x / CELL);
					selY = MathUtils.floor(y / CELL);
					refresh();
				}
				return true;
			}

			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				swapTo(x, y);
			}
		});

		mission = new GroupMission(game);
		mission.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				removeFocus();
				mission.remove();
				playing = true;
			}
		});
		failed = new GroupFailed(game);
		failed.resurrect.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				game.playSound("button_down");
				if (game.var3dListener != null && Config.isClick) {
					Config.isClick = false;
					game.var3dListener.pay("StageGame", Config.PAYFUHUO);
				}
			}
		});
		failed.retry.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				game.playSound("button_down");
				StageSelect.regain(game);
				if (Config.getLife() > 0) {
					start(GameData.load(gameData.scene, gameData.level));
				}
			}
		});
		failed.menu.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				back();
			}
		});
		reStart();
	}

	private Label label(float x, float y) {
		Label label = game.getLabel("");
		label.setPosition(x, y);
		addActor(label);
		return label;
	}

	@Override
	public void reStart() {
		start((GameData) game.getUserData());
	}

	/** A new try of the level: new board, mission panel. */
	private void start(GameData data) {
		gameData = data;
		gameData.highScore = (Integer) game.getVaule("highScore" + data.scene + "_" + data.level, 0);
		left = data.parameter + data.extParameter;
		fruitsOut = new int[3];
		selX = -1;
		playing = false;
		fill();
		refresh();
		failed.remove();
		if (completed != null) {
			completed.remove();
		}
		addActor(mission);
		mission.clearActions();
		mission.play(gameData, gameData.extParameter > 0);
		setFocus(mission);
	}

	/** brickMax bricks from the bottom row up, candies elsewhere with no line of three. */
	private void fill() {
		for (int y = 0; y < SIZE; y++) {
			for (int x = 0; x < SIZE; x++) {
				int p = BRICK;
				if (y * SIZE + x >= gameData.brickMax) {
					do {
						p = MathUtils.random(KINDS - 1);
					} while (x >= 2 && board[x - 1][y] == p && board[x - 2][y] == p || y >= 2
							&& board[x][y - 1] == p && board[x][y - 2] == p);
				}
				board[x][y] = p;
			}
		}
	}

	/** Swaps with the selected candy when (x, y) on the board is its neighbour. */
	private boolean swapTo(float x, float y) {
		int cx = MathUtils.floor(x / CELL), cy = MathUtils.floor(y / CELL);
		if (selX < 0 || Math.abs(cx - selX) + Math.abs(cy - selY) != 1) {
			return false;
		}
		int sx = selX;
		selX = -1;
		swap(sx, selY, cx, cy);
		refresh();
		return true;
	}

	/**
	 * Swaps two neighbours. When that lines up 3 or more it spends a move, then clears, drops,
	 * refills and collects until the board is still; else it swaps back and costs nothing.
	 */
	boolean swap(int x1, int y1, int x2, int y2) {
		if (!playing || x2 < 0 || y2 < 0 || x2 >= SIZE || y2 >= SIZE || board[x1][y1] == BRICK
				|| board[x2][y2] == BRICK) {
			return false;
		}
		exchange(x1, y1, x2, y2);
		if (!crush()) {
			exchange(x1, y1, x2, y2);
			game.playSound("notswap");
			return false;
		}
		game.playSound("candy_land");
		if (gameData.type.equals("move")) {
			left--;
		}
		do {
			fall();
		} while (collect() | crush());
		refresh();
		check();
		return true;
	}

	private void exchange(int x1, int y1, int x2, int y2) {
		int p = board[x1][y1];
		board[x1][y1] = board[x2][y2];
		board[x2][y2] = p;
	}

	/** The cells in a row or column of 3 or more candies of one kind. */
	boolean[][] matches() {
		boolean[][] hit = new boolean[SIZE][SIZE];
		for (int x = 0; x < SIZE; x++) {
			for (int y = 0; y < SIZE; y++) {
				int p = board[x][y];
				if (p < 0 || p >= KINDS) {
					continue;
				}
				if (x + 2 < SIZE && board[x + 1][y] == p && board[x + 2][y] == p) {
					hit[x][y] = hit[x + 1][y] = hit[x + 2][y] = true;
				}
				if (y + 2 < SIZE && board[x][y + 1] == p && board[x][y + 2] == p) {
					hit[x][y] = hit[x][y + 1] = hit[x][y + 2] = true;
				}
			}
		}
		return hit;
	}

	/** Clears the matched candies (SCORE each) and breaks the bricks next to them. */
	private boolean crush() {
		boolean[][] hit = matches();
		boolean any = false;
		for (int x = 0; x < SIZE; x++) {
			for (int y = 0; y < SIZE; y++) {
				if (!hit[x][y]) {
					continue;
				}
				any = true;
				board[x][y] = EMPTY;
				gameData.score += SCORE;
				for (int d = 0; d < 4; d++) {
					int nx = x + DX[d], ny = y + DY[d];
					if (nx >= 0 && ny >= 0 && nx < SIZE && ny < SIZE && board[nx][ny] == BRICK) {
						board[nx][ny] = EMPTY;
						gameData.brick++;
						game.playSound("stonebreak");
					}
				}
			}
		}
		return any;
	}

	/** Drops every piece onto the ones below it and fills each column's top with new pieces. */
	void fall() {
		for (int x = 0; x < SIZE; x++) {
			int w = 0;
			for (int y = 0; y < SIZE; y++) {
				if (board[x][y] != EMPTY) {
					board[x][w++] = board[x][y];
				}
			}
			while (w < SIZE) {
				board[x][w++] = newPiece();
			}
		}
	}

	/** A random candy, or on fruit levels now and then a fruit whose kind is still due. */
	private int newPiece() {
		for (int k = 0; gameData.isFruit && k < 3; k++) {
			if (fruitsOut[k] < gameData.fruits[k] && MathUtils.random(9) == 0) {
				fruitsOut[k]++;
				return FRUIT + k;
			}
		}
		return MathUtils.random(KINDS - 1);
	}

	/** Takes the fruits off the bottom row. */
	private boolean collect() {
		boolean any = false;
		for (int x = 0; x < SIZE; x++) {
			if (board[x][0] >= FRUIT && board[x][0] < BRICK) {
				gameData.fruitsFinsh[board[x][0] - FRUIT]++;
				board[x][0] = EMPTY;
				any = true;
				game.playSound("fruit_arrive");
			}
		}
		return any;
	}

	private void refresh() {
		for (int x = 0; x < SIZE; x++) {
			for (int y = 0; y < SIZE; y++) {
				pieces[x][y].setDrawable(board[x][y] == EMPTY ? null : looks[board[x][y]]);
				pieces[x][y].setColor(x == selX && y == selY ? Color.GRAY : Color.WHITE);
			}
		}
	}

	private boolean won() {
		if (gameData.score < gameData.target) {
			return false;
		}
		if (!gameData.isFruit) {
			return gameData.brick == gameData.brickMax;
		}
		for (int k = 0; k < 3; k++) {
			if (gameData.fruitsFinsh[k] < gameData.fruits[k]) {
				return false;
			}
		}
		return true;
	}

	/** 1 star at the target, 2 at 1.5 times it, 3 at twice. */
	int stars() {
		return gameData.score >= 2 * gameData.target ? 3 : 2 * gameData.score >= 3 * gameData.target ? 2 : 1;
	}

	private void check() {
		if (won()) {
			win();
		} else if (left <= 0) {
			lose();
		}
	}

	private void win() {
		playing = false;
		completed = new GroupCompleted(this);
		completed.next.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				game.playSound("button_down");
				int level = gameData.level % 48 + 1;
				start(GameData.load(level == 1 ? gameData.scene + 1 : gameData.scene, level));
			}
		});
		completed.retry.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				game.playSound("button_down");
				start(GameData.load(gameData.scene, gameData.level));
			}
		});
		completed.menu.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				back();
			}
		});
		addActor(completed);
		completed.play(gameData, stars());
		setFocus(completed);
		if (game.var3dListener != null) {
			game.var3dListener.onsubmitppe(gameData.score, (gameData.scene - 1) * 48 + gameData.level,
					(Integer) game.getVaule("gold", 0));
		}
	}

	private void lose() {
		playing = false;
		// the life clock runs again from now when the count leaves the top
		if (Config.getLife() >= Config.LIFE_MAX) {
			Config.setLifeTime(System.currentTimeMillis(), game);
		}
		Config.subLife(game);
		addActor(failed);
		failed.play(gameData);
		setFocus(failed);
	}

	/** Called by the platform (its UI thread) with the result of the resurrect pay(). */
	public void buyCallBack(boolean issuc) {
		Config.isClick = true;
		if (issuc) {
			Gdx.app.postRunnable(new Runnable() {
				public void run() {
					left += gameData.type.equals("move") ? 5 : 15;
					removeFocus();
					failed.remove();
					playing = true;
				}
			});
		}
	}

	@Override
	public void act(float delta) {
		if (playing && gameData.type.equals("time")) {
			left = Math.max(0, left - delta);
			if (left == 0) {
				check();
			}
		}
		scoreLabel.setText(gameData.score + "/" + gameData.target);
		leftLabel.setText((int) Math.ceil(left) + (gameData.type.equals("move") ? " moves" : " seconds"));
		brickIcon.setVisible(gameData.brickMax > 0);
		brickLabel.setVisible(gameData.brickMax > 0);
		brickLabel.setText(gameData.brick + "/" + gameData.brickMax);
		fruitIcon.setVisible(gameData.isFruit);
		fruitLabel.setVisible(gameData.isFruit);
		fruitLabel.setText(game.getFormatString("labfr", gameData.fruitsFinsh[0] + "/" + gameData.fruits[0],
				gameData.fruitsFinsh[1] + "/" + gameData.fruits[1], gameData.fruitsFinsh[2] + "/"
						+ gameData.fruits[2]));
		super.act(delta);
	}

	@Override
	public void back() {
		game.playSound("button_down");
		game.setUserData(gameData.scene);
		game.setStage(StageSelect.class, game.FROMLEFTTORIGHT);
	}
}
