package com.ld57.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import u.Uinput;

/**
 * The Game every screen and entity is handed: one batch and font for all drawing, the settings
 * store, and the store countdown that the levels and stores share.
 */
public class ddd extends Game {

    public SpriteBatch batch;
    public BitmapFont font;

    public static Preferences GameSettings;
    /**
     * Frames left until the store can be reached; the screens top it up and count it down.
     */
    public static int TruckArriveTimer;

    @Override
    public void create() {
        batch = new SpriteBatch();
        font = new BitmapFont();
        GameSettings = Gdx.app.getPreferences("DigDownDude");

        // Writes the default key bindings on a first start, reads the stored ones afterwards.
        Uinput.LoadDefaultInputs();

        this.setScreen(new TitleScreen(this));
    }

    @Override
    public void dispose() {
        super.dispose();
        batch.dispose();
        font.dispose();
    }
}
