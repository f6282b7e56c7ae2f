/*
 * Keeps the game's life counter and its recovery timestamp in static fields, and defines the
 * purchase item codes and coin amounts. addLife, subLife and setLifeTime store their new value
 * through DefaultGame under "lifevalue" or "lifetimevalue" and flush at once, while setLife only
 * changes the value in memory.
 */
package var3d.net.candy;

import var3d.net.center.DefaultGame;

public final class Config {

	public static boolean isClick = true;
	public final static int LIFE_MAX = 10;
	public final static int LIFE_INIT = 5;
	private static int life;// 生命气泡
	private static long liftTime; // 生命恢复时间
	/**
	 * 1000 * 60 * 10 = 600000 ms, which is ten minutes.
	 */
	public static final int LIFE_TIME = 1000 * 60 * 10;

	public static int getLife() {
		return life;
	}

	/**
	 * Life is capped at LIFE_MAX but has no lower bound here, so a negative li can drive it
	 * below 0.
	 */
	public static final void addLife(int li, DefaultGame game) {
		life += li;
		if (life > LIFE_MAX) {
			life = LIFE_MAX;
		}
		// Storing and flushing on every change keeps the saved count equal to the one in memory.
		game.putVaule("lifevalue", life);
		game.flush();

		System.out.println("hel: addLife:" + life);
	}

	public static final void subLife(DefaultGame game) {
		life--;
		// Floors at 0, so a call with no lives left still stores 0 rather than -1.
		if (life < 0) {
			life = 0;
		}
		game.putVaule("lifevalue", life);
		game.flush();
		System.out.println("hel: subLife:" + life);
	}

	/**
	 * Only the in-memory value changes here, with no write-back; it is capped at LIFE_MAX with no
	 * lower bound, so setLife(12) leaves 10.
	 */
	public static final void setLife(int li) {
		life = li;
		if (life >= LIFE_MAX) {
			life = LIFE_MAX;
		}
		System.out.println("hel: setLife:" + life);
	}

	public static long getLiftTime() {
		return liftTime;
	}

	/**
	 * Stores the timestamp as given, with no range check, and saves it under lifetimevalue.
	 */
	public static void setLifeTime(long lt, DefaultGame game) {
		liftTime = lt;
		game.putVaule("lifetimevalue", liftTime);
		game.flush();
		System.out.println("hel: setLiftTime:" + liftTime);
	}

	public Config() {

	}

	// 5秒礼包
	public static final int PAY5S = 10;

	// 10秒礼包
	public static final int PAY10S = 11;

	// 小的礼包
	public static final int PAYXIAOLIBAO = 12;

	// 大的礼包
	public static final int PAYDALIBAO = 13;

	// 关闭广告
	public static final int PAYREMOVEADS = 14;

	// 10分钟
	public static final int PAY10M = 7;

	// 5分钟
	public static final int PAY5M = 6;

	// 1小时连续永生
	public static final int PAY60MLINSHI = 5;

	// 30分钟连续永生
	public static final int PAY30MLINSHI = 4;

	// 破3关，germain
	public static final int PAYLEVEL48 = 1;

	// 破6关，Adoration
	public static final int PAYLEVEL96 = 2;

	// 破9关，Dating
	public static final int PAYLEVEL144 = 3;

	// 500q金币
	public static final int GOLD500000 = 500000;

	// 1100q金币
	public static final int GOLD1100000 = 1100000;

	// 1600q金币
	public static final int GOLD1600000 = 1600000;

	// 100q金币
	public static final int GOLD100000 = 100000;

	// 220q金币
	public static final int GOLD220000 = 220000;

	// 5q金币
	public static final int GOLD5000 = 5000;

	// 50q金币
	public static final int GOLD50000 = 50000;

	// 11q金币
	public static final int GOLD11000 = 11000;

	// 23q金币
	public static final int GOLD23000 = 23000;

	// 60秒临时永生Temporary immortal 60s
	public static final int PAY60SLINSHI = 9;

	// 30秒临时永生Temporary immortal 30s
	public static final int PAY30SLINSHI = 8;

	// 500q金币
	public static final int PAYGOLD500000 = 21;

	// 1100q金币
	public static final int PAYGOLD1100000 = 22;

	// 1600q金币
	public static final int PAYGOLD1600000 = 23;

	// 100q金币
	public static final int PAYGOLD100000 = 19;

	// 220q金币
	public static final int PAYGOLD220000 = 20;

	// 5q金币
	public static final int PAYGOLD5000 = 15;

	// 50q金币
	public static final int PAYGOLD50000 = 18;

	// 11q金币
	public static final int PAYGOLD11000 = 16;

	// 23q金币
	public static final int PAYGOLD23000 = 17;

	// 复活重生气泡
	public static final int PAYLOVE = 24;

	// 复活重生气泡
	public static final int PAYFUHUO = 25;
	
	/**
	 * The PAY codes run from 1 to 26 with no gaps; each PAYGOLD code matches, by its comment, the
	 * GOLD constant for the same coin amount, e.g. PAYGOLD5000 (15) and GOLD5000.
	 */
	public static final int PAYLOVEMAX = 26;
}
