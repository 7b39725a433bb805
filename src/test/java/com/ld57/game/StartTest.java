/*
 * Checks that a first start lands on the title, marks the first run and writes the default
 * bindings to ddd.GameSettings, and that a later start reads a changed binding back through
 * Uinput.
 */
package com.ld57.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Input.Keys;

import org.junit.jupiter.api.Test;

import u.Uinput;

class StartTest {

    @Test
    void firstStartWritesTheDefaultBindingsAndTheNextStartReadsThemBack() {
        ddd game = Headless.start(true);
        assertInstanceOf(TitleScreen.class, game.getScreen());
        assertTrue(ddd.GameSettings.getBoolean("IsFirstTimeRunningGame"));
        assertEquals(Keys.D, ddd.GameSettings.getInteger("pp_right_key"));
        assertEquals("Right_IsKeyboard_PausePlayer", ddd.GameSettings.getString("ppmasterright"));
        Headless.frames(game, 3);

        // L is written and flushed before the restart, so the second start can only get it from
        // the stored settings.
        ddd.GameSettings.putInteger("pp_right_key", Keys.L);
        ddd.GameSettings.flush();
        Headless.start(false);
        assertEquals(Keys.L, Uinput.PPRight());
    }
}
