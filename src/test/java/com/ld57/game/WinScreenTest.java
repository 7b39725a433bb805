/*
 * Checks that Enter on the win screen resets a run to its starting state and that Space on the
 * title then fully loads a new level. Stock and upgrades are set after level 3 loads and before it
 * is finished, so the win screen is reached holding them.
 */
package com.ld57.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Global.Global_2;

import com.badlogic.gdx.Input.Keys;

import entities.Player;

import org.junit.jupiter.api.Test;

class WinScreenTest {

    @Test
    void enterOnTheWinScreenStartsANewRunFromNothing() {
        ddd game = Run.levelThree();
        Global_2.p1RubyStockpile = 5;
        Global_2.p1Defense = 4;
        Global_2.isPersonalGunUnlocked = true;
        Global_2.isDrillV2 = true;
        Run.finishLevel(game);
        assertInstanceOf(WinScreen.class, game.getScreen());

        // Enter resets stockpiles, defense, the unlocked gun, the drill and the score.
        Headless.tap(game, Keys.ENTER);
        assertInstanceOf(TitleScreen.class, game.getScreen());
        assertEquals(0, Global_2.p1RubyStockpile);
        assertEquals(1, Global_2.p1Defense);
        assertFalse(Global_2.isPersonalGunUnlocked);
        assertFalse(Global_2.isDrillV2);
        assertEquals(0, Player.score);

        Headless.tap(game, Keys.SPACE);
        GameScreen level = assertInstanceOf(GameScreen.class, game.getScreen());
        Headless.load(game);
        // The new GameScreen must finish loading, shown by its isEverythingLoaded flag.
        assertTrue(Headless.<Boolean>field(level, "isEverythingLoaded"));
    }
}
