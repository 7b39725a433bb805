/*
 * Plays a headless ddd game through its pause menu with key taps and mouse clicks, and checks what
 * each menu item changes: the Global_2 pause, sound, music and key-binding flags, the truck
 * countdown that must freeze while paused, the bindings stored in ddd.GameSettings, the level
 * camera and the application exit. Each test builds its own game from Headless.start or
 * Run.levelOne and moves the menu cursor through take, which counts items down from wherever the
 * cursor sits. Several tests depend on the cursor keeping its place between takes and on the
 * key-bindings page opening on its first row.
 */
package com.ld57.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import Global.Global_2;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;

import org.junit.jupiter.api.Test;

import u.UIDe;
import u.Uinput;

/**
 * The pause menu in level 1, at (750, 775) with its items 50 apart downward: Resume, Sound, Music,
 * Key bindings, Quit; on the key-bindings page left, right, up, ...
 */
class PauseMenuTest {

    /**
     * Moves the pause person down n items and takes that item with Enter.
     */
    private void take(ddd game, int down) {
        // Each S tap moves one item down; with down at 0 only Enter is tapped, which takes the
        // item under the cursor, e.g. Resume on a menu just opened.
        for (int i = 0; i < down; i++) {
            Headless.tap(game, Keys.S);
        }
        Headless.tap(game, Keys.ENTER);
    }

    @Test
    void escapePausesTheLevelAndResumeOrEscapeGoesBack() {
        ddd game = Run.levelOne();
        Screen level = game.getScreen();
        // Escape from a running level opens the menu and sets the global pause flag.
        Headless.tap(game, Keys.ESCAPE);
        assertTrue(Global_2.IsPaused);
        // The countdown is read after pausing, so ten paused frames must leave it exactly where it
        // is.
        int countdown = ddd.TruckArriveTimer;
        Headless.frames(game, 10);
        assertEquals(countdown, ddd.TruckArriveTimer);

        // (800, 760) falls on the first row of the menu drawn from (750, 775), the Resume item;
        // clicking it unpauses without swapping the screen.
        Headless.click(game, 800, 760);
        assertFalse(Global_2.IsPaused);
        assertSame(level, game.getScreen());
        // One running frame takes the countdown down by exactly one, so it counts per frame.
        Headless.frame(game);
        assertEquals(countdown - 1, ddd.TruckArriveTimer);

        // Escape toggles the pause both ways; across this pause and resume the countdown moves
        // just one more step, to countdown - 2.
        Headless.tap(game, Keys.ESCAPE);
        assertTrue(Global_2.IsPaused);
        Headless.tap(game, Keys.ESCAPE);
        assertFalse(Global_2.IsPaused);
        assertEquals(countdown - 2, ddd.TruckArriveTimer);
    }

    @Test
    void enterOnThePauseMenuOfTheLoseScreenTakesTheItemAndStays() {
        ddd game = Run.levelOne();
        Run.die(game);
        Screen lose = assertInstanceOf(LoseScreen.class, game.getScreen());
        // Enter on a paused lose screen is taken by the menu, here on Resume, instead of leaving
        // the screen as Enter does on an unpaused lose screen.
        Headless.tap(game, Keys.ESCAPE);
        Headless.tap(game, Keys.ENTER);
        assertFalse(Global_2.IsPaused);
        assertSame(lose, game.getScreen());
    }

    @Test
    void soundAndMusicOffStayOffOnTheNextScreen() {
        ddd game = Headless.start(true);
        // Audio is mocked before Space, so the level's music and sounds are Mockito mocks whose
        // calls can be checked.
        Headless.mockAudio();
        Headless.frame(game);
        Headless.tap(game, Keys.SPACE);
        Headless.load(game);
        Music levelMusic = Headless.field(game.getScreen(), "levelMusic");
        verify(levelMusic, atLeastOnce()).play();

        Headless.tap(game, Keys.ESCAPE);
        // One step down from Resume is Sound; taking it turns all sound off.
        take(game, 1);
        assertTrue(Global_2.SetVolumeToZero);
        // The cursor stays on Sound, so one more step reaches Music; taking it pauses the level's
        // music at once.
        take(game, 1);
        assertTrue(Global_2.IsMusicPaused);
        verify(levelMusic).pause();
        Headless.tap(game, Keys.ESCAPE);

        // Q restarts the level with a new screen, whose own audio fields are checked below.
        Headless.tap(game, Keys.Q);
        Headless.load(game);
        // On the restarted level, opening and closing the menu must not play the screen's enter
        // sound and its music never starts, so both settings carried over.
        Headless.tap(game, Keys.ESCAPE);
        Headless.tap(game, Keys.ESCAPE);
        Headless.frames(game, 5);
        Sound escapeSound = Headless.field(game.getScreen(), "enter");
        verify(escapeSound, never()).play(anyFloat());
        verify(Headless.<Music>field(game.getScreen(), "levelMusic"), never()).play();
    }

    @Test
    void aRebindingDrivesThePlayerAtOnceAndHoldsAfterARestart() {
        ddd game = Run.levelOne();
        Headless.tap(game, Keys.ESCAPE);
        // Three steps down is Key bindings; on that page one step down is the right-move row,
        // whose capture then takes the next key pressed.
        take(game, 3);
        assertTrue(Global_2.IsKeyBindings);
        take(game, 1);
        assertTrue(Global_2.IsSetKey);
        // Tapping L ends the capture and writes L under pp_right_key straight away.
        Headless.tap(game, Keys.L);
        assertFalse(Global_2.IsSetKey);
        assertEquals(Keys.L, ddd.GameSettings.getInteger("pp_right_key"));

        // Escape during a capture cancels it and keeps the key
        Headless.tap(game, Keys.ENTER);
        // Enter restarts a capture on the same row; after Escape drops it, the K tapped next must
        // not become the binding.
        Headless.tap(game, Keys.ESCAPE);
        assertFalse(Global_2.IsSetKey);
        Headless.tap(game, Keys.K);
        assertEquals(Keys.L, Uinput.PPRight());

        // Two Escapes are needed to get from the key-bindings page back to the running level.
        Headless.tap(game, Keys.ESCAPE);
        Headless.tap(game, Keys.ESCAPE);
        assertFalse(Global_2.IsPaused);
        float x = Global_2.P.x;
        // Holding the old right key D for ten frames leaves the player in place to within 0.01,
        // while holding L moves it more than 30 right, so the new binding drives movement without
        // a restart.
        Headless.keys.add(Keys.D);
        Headless.frames(game, 10);
        Headless.keys.remove(Keys.D);
        assertEquals(x, Global_2.P.x, 0.01f);
        Headless.keys.add(Keys.L);
        Headless.frames(game, 10);
        Headless.keys.remove(Keys.L);
        assertTrue(Global_2.P.x > x + 30);

        // A start that is not a first start reads the stored bindings back, so L survives.
        Headless.start(false);
        assertEquals(Keys.L, Uinput.PPRight());

        // the stored defaults keep the stick off the buttons, and select is the right button
        assertNotEquals(Uinput.PPJoyJump(), Uinput.PPJoyLSLeft());
        assertNotEquals(Uinput.PPJoyInventory(), Uinput.PPJoyLSRight());
        // Holding the right mouse button satisfies the master select binding as read through
        // UIDe.Pressed.
        Headless.buttons.add(Buttons.RIGHT);
        assertTrue(UIDe.Pressed(Uinput.PPMasterSelect()));
    }

    @Test
    void inASmallerWindowEachLevelAndStoreCentresOnTheWorldPausedOrNot() {
        ddd game = Headless.start(true);
        Headless.frame(game);
        // The window is shrunk to 960 by 505 after the title's first frame and before Space loads
        // level 1.
        Headless.width = 960;
        Headless.height = 505;
        Headless.tap(game, Keys.SPACE);
        Headless.load(game);
        // Odd steps finish a level and even steps leave a store, so the five steps check level 1,
        // the store, level 2, the second store and level 3.
        for (int step = 1; step <= 5; step++) {
            // The camera is read anew each step because each screen holds its own; it must sit
            // within 10 of (960, 505), the point Run.middleRuby also measures from, before and
            // after Escape pauses.
            OrthographicCamera camera = Headless.field(game.getScreen(), "camera");
            Headless.frame(game);
            assertEquals(960, camera.position.x, 10);
            assertEquals(505, camera.position.y, 10);
            Headless.tap(game, Keys.ESCAPE);
            assertEquals(960, camera.position.x, 10);
            assertEquals(505, camera.position.y, 10);
            Headless.tap(game, Keys.ESCAPE);
            if (step % 2 == 1) {
                Run.finishLevel(game);
            } else {
                Run.leaveStore(game);
            }
        }
    }

    @Test
    void quitEndsTheGame() {
        ddd game = Headless.start(true);
        Headless.frame(game);
        Headless.tap(game, Keys.ESCAPE);
        // The mock is put in Gdx.app after the start, so the exit call made by Quit is recorded on
        // it instead of acting.
        Application app = mock(Application.class);
        Gdx.app = app;
        // Four steps down from Resume is Quit.
        take(game, 4);
        verify(app).exit();
    }
}
