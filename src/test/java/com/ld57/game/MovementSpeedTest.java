package com.ld57.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import Global.Global_2;

import com.badlogic.gdx.Input.Keys;

import org.junit.jupiter.api.Test;

/**
 * The player's speed: the base that MOVEMENT SPEED buys, and the sprint and crouch of the moment.
 */
class MovementSpeedTest {

    /**
     * How far the player walks right in one frame, D held, away from the store's exit and icon.
     * The keys of a frame set the speed of the next ones, so two frames go first.
     */
    private static float step(ddd game) {
        Global_2.P.setPosition(900, 700);
        Headless.keys.add(Keys.D);
        Headless.frames(game, 2);
        float x = Global_2.P.x;
        Headless.frames(game, 10);
        Headless.keys.remove(Keys.D);
        return (Global_2.P.x - x) / 10;
    }

    @Test
    void boughtMovementSpeedMovesThePlayerFasterInTheStoreAndTheNextLevel() {
        ddd game = Run.levelOne();
        Run.finishLevel(game);
        assertInstanceOf(Store.class, game.getScreen());
        assertEquals(300 / 60f, step(game), 0.01f);

        Global_2.p1TopazStockpile = 10;
        Headless.click(game, 900, 590);
        assertEquals(400 / 60f, step(game), 0.01f);

        Run.leaveStore(game);
        assertInstanceOf(LevelTwo.class, game.getScreen());
        assertEquals(400 / 60f, step(game), 0.01f);
    }

    @Test
    void sprintingOrCrouchingAtTheExitLeavesTheNextLevelsBaseSpeed() {
        ddd game = Run.levelOne();
        Headless.keys.add(Keys.CONTROL_LEFT);
        Run.finishLevel(game);
        Headless.keys.remove(Keys.CONTROL_LEFT);
        assertEquals(300 / 60f, step(game), 0.01f);

        Headless.keys.add(Keys.SHIFT_LEFT);
        Run.leaveStore(game);
        Headless.keys.remove(Keys.SHIFT_LEFT);
        assertInstanceOf(LevelTwo.class, game.getScreen());
        assertEquals(300 / 60f, step(game), 0.01f);
    }
}
