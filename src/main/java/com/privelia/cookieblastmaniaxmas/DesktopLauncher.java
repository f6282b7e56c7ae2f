package com.privelia.cookieblastmaniaxmas;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import var3d.net.candy.Game;

/** Desktop start: the game without a platform listener, in a 480x800 window. */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Candy");
		config.setWindowedMode(480, 800);
		new Lwjgl3Application(new Game(null), config);
	}
}
