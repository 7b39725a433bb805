package entities;

import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.ld57.game.ddd;

import u.UIDe;
import u.Uinput;
import u.UsefulMethods;

/**
 * The pause menu every screen draws while Global_2.IsPaused. The pause person stands by the chosen
 * item; player one's up and down move it, Enter or a left click takes the item. The screens' Escape
 * handlers change pages and cancel a key capture; their input processors put the captured key or
 * mouse button into Global_2.KeycodeSet.
 */
public class PausePerson {

    /**
     * Set when the page changes, by the menu or by a screen's Escape: the person goes back to the
     * first item.
     */
    public boolean IsSwitchingToKeyBindings;

    /**
     * Player one's actions on the key-bindings page, as their packs in Uinput name them, and the
     * names shown for them.
     */
    private static final String[] ACTIONS = {"Left", "Right", "Up", "Down", "Fire", "Jump", "Inventory", "Crouch", "Sprint"};
    private static final String[] ACTION_LABELS = {"left", "right", "up", "down", "fire", "jump", "block", "crouch", "sprint"};

    /**
     * KeycodeSet while a capture waits for its key.
     */
    private static final int NO_KEY = -1;
    private static final int ROW = 50;

    private float menuX;
    private float menuY;
    private int chosen;
    /**
     * Loaded once and shared: every screen builds its own menu, and none disposes it.
     */
    private static TextureRegion person;

    /**
     * (x, y) is the top left of the item list, in window units.
     */
    public PausePerson(float x, float y) {
        menuX = x;
        menuY = y;
        if (person == null) {
            person = new TextureRegion(new Texture(Gdx.files.internal("player.png")), 50, 0, 50, 50);
        }
    }

    /**
     * Runs one paused frame: page change, input, then drawing. Called between game.batch.begin()
     * and end(); it ends the batch itself.
     */
    public void RenderEntirePauseMenu(float delta, ddd game, BitmapFont font, Music music, OrthographicCamera camera) {
        if (IsSwitchingToKeyBindings) {
            chosen = 0;
            IsSwitchingToKeyBindings = false;
        }

        if (Global_2.IsSetKey) {
            if (Global_2.KeycodeSet != NO_KEY) {
                SetBinding(ACTIONS[chosen]);
            }
        } else {
            int count = Items().length;
            if (UIDe.JustPressed(Uinput.PPMasterUp()) && chosen > 0) {
                chosen--;
            } else if (UIDe.JustPressed(Uinput.PPMasterDown()) && chosen < count - 1) {
                chosen++;
            } else if (Gdx.input.isKeyJustPressed(Keys.ENTER)) {
                TakeItem(music);
            } else if (Gdx.input.isButtonJustPressed(Input.Buttons.LEFT)) {
                for (int i = 0; i < count; i++) {
                    if (UsefulMethods.IsMouseInsideRectangle(ItemRectangle(i), camera)) {
                        chosen = i;
                        TakeItem(music);
                        break;
                    }
                }
            }
        }

        String[] items = Items();
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.setColor(Color.WHITE);
        font.getData().setScale(1.5f);
        font.setColor(Color.ORANGE);
        font.draw(game.batch, Global_2.IsKeyBindings ? "KEY BINDINGS" : "PAUSED", menuX, menuY + ROW);
        for (int i = 0; i < items.length; i++) {
            font.setColor(i == chosen ? Color.YELLOW : Color.WHITE);
            font.draw(game.batch, items[i], menuX, menuY - i * ROW);
        }
        if (Global_2.IsSetKey) {
            font.setColor(Color.ORANGE);
            font.draw(game.batch, "press a key or a mouse button for " + ACTION_LABELS[chosen] + " (Escape cancels)", menuX, menuY - items.length * ROW);
        }
        game.batch.draw(person, menuX - 60, menuY - chosen * ROW - 35);
        font.getData().setScale(1);
        font.setColor(Color.WHITE);
        game.batch.end();
    }

    private String[] Items() {
        if (!Global_2.IsKeyBindings) {
            return new String[] {"Resume", "Sound: " + (Global_2.SetVolumeToZero ? "off" : "on"),
                "Music: " + (Global_2.IsMusicPaused ? "off" : "on"), "Key bindings", "Quit"};
        }
        String[] items = new String[ACTIONS.length];
        for (int i = 0; i < ACTIONS.length; i++) {
            String name = ACTIONS[i].toLowerCase();
            int code = ddd.GameSettings.getInteger("pp_" + name + "_key");
            boolean isMouse = ddd.GameSettings.getString("ppmaster" + name).contains("_IsMouse_");
            items[i] = ACTION_LABELS[i] + ": " + (isMouse ? "mouse button " + code : Keys.toString(code));
        }
        return items;
    }

    /**
     * Where item i is drawn, for clicks.
     */
    private Rectangle ItemRectangle(int i) {
        return new Rectangle(menuX, menuY - i * ROW - 35, 500, 40);
    }

    private void TakeItem(Music music) {
        if (Global_2.IsKeyBindings) {
            Global_2.KeycodeSet = NO_KEY;
            Global_2.IsSetKey = true;
            return;
        }
        switch (chosen) {
            case 0:
                Global_2.IsPaused = false;
                break;
            case 1:
                Global_2.SetVolumeToZero = !Global_2.SetVolumeToZero;
                break;
            case 2:
                Global_2.IsMusicPaused = !Global_2.IsMusicPaused;
                if (Global_2.IsMusicPaused) {
                    music.pause();
                } else {
                    music.play();
                }
                break;
            case 3:
                Global_2.IsKeyBindings = true;
                IsSwitchingToKeyBindings = true;
                break;
            case 4:
                Gdx.app.exit();
                break;
        }
    }

    /**
     * Stores the captured code as the action's binding, keyboard or mouse after what was pressed,
     * and reloads the bindings so the player's controls use it at once.
     */
    private void SetBinding(String action) {
        String name = action.toLowerCase();
        boolean isMouse = Gdx.input.justTouched();
        ddd.GameSettings.putInteger("pp_" + name + "_key", Global_2.KeycodeSet);
        ddd.GameSettings.putString("ppmaster" + name, action + (isMouse ? "_IsMouse_" : "_IsKeyboard_") + "PausePlayer");
        ddd.GameSettings.flush();
        Uinput.LoadDefaultInputs();
        Global_2.IsSetKey = false;
    }
}
