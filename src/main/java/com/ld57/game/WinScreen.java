/*
 * Draws a black frame with the win message and player one's score, or hands the whole frame to the
 * shared PausePerson menu while Global_2.IsPaused is set. The input processor installed in show,
 * and cleared in hide, changes the shared pause flags and stores captured key or button codes in
 * Global_2.KeycodeSet, which the menu reads on its next render. The click sounds and looping music
 * are loaded in the constructor and released by dispose, which playAgain calls before it switches
 * screens.
 */
package com.ld57.game;

import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import entities.PausePerson;
import entities.Player;

/**
 * Shown when level three is won: the final score, and Enter or a click starts a new run from the
 * title with every stat reset.
 */
public class WinScreen implements Screen {

    /**
     * Supplies the shared batch and font that render draws with, and the setScreen call that
     * playAgain uses.
     */
    final ddd game;
    private OrthographicCamera camera;
    private Viewport vport;
    private PausePerson pp;
    private Sound enter, enter2;
    private Music chillMusic;

    public WinScreen(final ddd game) {
        this.game = game;
        camera = new OrthographicCamera();
        // The 1920x1010 world matches the launcher's window, so the fixed text positions in render
        // are in these world units.
        vport = new FitViewport(1920, 1010, camera);
        // The menu's top left comes from the window size when the screen is built, and later
        // resizes do not move it: a 1920x1010 window gives (750, 775).
        pp = new PausePerson(Gdx.graphics.getWidth() / 2 - 210, Gdx.graphics.getHeight() - 235f);
        enter = Gdx.audio.newSound(Gdx.files.internal("sfx/click.ogg"));
        enter2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click2.ogg"));
        chillMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/dddMusic.ogg"));
        chillMusic.setLooping(true);
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                // The same ESCAPE order as on every screen: pause, cancel a key capture, leave the
                // key bindings, resume.
                if (keycode == Input.Keys.ESCAPE && !Global_2.IsPaused) {
                    // Every click sound is skipped while the shared sound toggle is off.
                    if (!Global_2.SetVolumeToZero) {
                        enter.play(2);
                    }
                    Global_2.IsPaused = true;
                } else if (keycode == Input.Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings && Global_2.IsSetKey) {
                    if (!Global_2.SetVolumeToZero) {
                        enter2.play(2);
                    }
                    Global_2.IsSetKey = false;
                } else if (keycode == Input.Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings) {
                    if (!Global_2.SetVolumeToZero) {
                        enter2.play(2);
                    }
                    Global_2.IsKeyBindings = false;
                    pp.IsSwitchingToKeyBindings = true;
                } else if (keycode == Input.Keys.ESCAPE && Global_2.IsPaused) {
                    if (!Global_2.SetVolumeToZero) {
                        enter2.play(2);
                    }
                    Global_2.IsPaused = false;
                } else if (keycode == Input.Keys.ENTER && !Global_2.IsPaused) {
                    // Enter starts a new run only while unpaused, because while paused the menu
                    // handles Enter itself.
                    playAgain();
                }

                // This check runs after the Escape branches, so an Escape that cancels a capture
                // has already cleared IsSetKey and is never stored as a binding.
                if (Global_2.IsSetKey && Global_2.IsPaused) {
                    Global_2.KeycodeSet = keycode;
                }
                return true;
            }

            @Override
            public boolean touchDown(int x, int y, int pointer, int button) {
                if (Global_2.IsSetKey && Global_2.IsPaused) {
                    // The mouse button code goes into the same slot as a key, and the menu's
                    // SetBinding tells the two apart through justTouched.
                    Global_2.KeycodeSet = button;
                } else if (!Global_2.IsPaused) {
                    // A click while paused with no capture waiting does nothing here, because the
                    // menu handles its own clicks.
                    playAgain();
                }
                return true;
            }
        });

        // The volume is set on every show, but the music only starts when the player has not
        // turned it off in the menu.
        chillMusic.setVolume(0.7f);
        if (!Global_2.IsMusicPaused) {
            chillMusic.play();
        }
    }

    /**
     * As LoserStore's end-game button: this screen's audio is released, every stat is reset and
     * the title is shown.
     */
    private void playAgain() {
        // The audio is released first; setScreen then calls hide, which clears this input
        // processor before the title installs its own.
        dispose();
        Global_2.resetAllStats();
        game.setScreen(new TitleScreen(game));
    }

    @Override
    public void render(float delta) {
        ScreenUtils.clear(0, 0, 0, 1);
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();

        if (Global_2.IsPaused) {
            // The menu ends the batch itself, so the batch is ended once in each branch.
            pp.RenderEntirePauseMenu(delta, game, game.font, chillMusic, camera);
        } else {
            game.font.getData().setScale(4f);
            game.font.setColor(Color.GOLD);
            game.font.draw(game.batch, "You won! You dug all the way down!", 360, 760);
            game.font.getData().setScale(2f);
            game.font.setColor(Color.ORANGE);
            game.font.draw(game.batch, "P1 Score: " + Player.score, 760, 560);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, "Press Enter to dig again", 700, 360);
            // The scale goes back to 1 because the font is shared with every other screen.
            game.font.getData().setScale(1f);
            game.batch.end();
        }
    }

    @Override
    public void hide() {
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public void resize(int width, int height) {
        // The true argument centres the camera, so world (0, 0) is the bottom left of the
        // viewport.
        vport.update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        // Only this screen's audio is released; the batch and font belong to game and outlive it.
        enter.dispose();
        enter2.dispose();
        chillMusic.dispose();
    }
}
