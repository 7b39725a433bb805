package com.ld57.game;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in a 1920x1010 window, the world size of every screen's FitViewport.
 */
public class DesktopLauncher {

    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Dig Down Dude!");
        config.setWindowedMode(1920, 1010);
        config.setForegroundFPS(60);
        new Lwjgl3Application(new ddd(), config);
    }
}
