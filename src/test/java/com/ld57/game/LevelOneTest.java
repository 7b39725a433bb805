/*
 * Plays the real game headlessly through level one: the title starts the level, and the player
 * moves, fights, picks up rubies, jumps and restarts. Each test begins from Headless.start or
 * Run.levelOne and reads the screen's private fields by reflection to set up or check the state.
 */
package com.ld57.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Global.Global_2;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.Array;

import entities.EvilShip;

import levelElements.Shipv1;

import org.junit.jupiter.api.Test;

import syrinex.Food;
import syrinex.Ruby;

class LevelOneTest {

    @Test
    void spaceOnTheTitleStartsLevelOneAndTheLevelPlays() {
        // The true argument empties the saved settings, so the default bindings apply: D moves
        // right and Space starts the level.
        ddd game = Headless.start(true);
        Headless.frame(game);
        Headless.tap(game, Keys.SPACE);
        GameScreen level = assertInstanceOf(GameScreen.class, game.getScreen());
        // This renders eight frames so the level's staged loading finishes.
        Headless.load(game);
        assertTrue(Headless.<Boolean>field(level, "isEverythingLoaded"));

        // D, as bound, moves the player; the ship follows
        float startX = Global_2.P.x;
        Headless.keys.add(Keys.D);
        Headless.frames(game, 30);
        Headless.keys.remove(Keys.D);
        // Thirty frames at 1/60 s each make half a second, so moving more than 100 units means
        // faster than 200 units per second.
        assertTrue(Global_2.P.x > startX + 100);
        Shipv1 ship = Headless.field(level, "shipv1");
        // One more frame lets the ship catch up with the player's latest position, 45 units to the
        // left.
        Headless.frame(game);
        assertEquals(Global_2.P.x - 45f, ship.rect.x, 0.01f);

        // the turret and the enemy ship shoot each other, with no food about to heal the enemy
        Headless.<Array<Food>>field(level, "foodHealth").clear();
        EvilShip enemy = Headless.<Array<EvilShip>>field(level, "evilShips").first();
        enemy.speed = 0f;
        // The enemy is stopped and placed 100 units right of and 70 units above the player, so the
        // turret and the enemy ship are close enough to hit each other.
        enemy.rect.setPosition(Global_2.P.x + 100, Global_2.P.y + 70);
        Headless.frames(game, 200);
        assertTrue(enemy.health < enemy.healthMax);
        assertTrue(Global_2.shipv1Health + Global_2.gunHealth + Global_2.engineHealth + Global_2.drillHealth < 400);

        // a ruby the ship reaches is picked up
        Ruby ruby = Run.middleRuby(level);
        int rubies = Global_2.p1RubyStockpile;
        // The ship is put just inside the ruby's left edge and slightly below it, so one frame is
        // enough for the pickup.
        Global_2.P.setPosition(ruby.rect.x + 5, ruby.rect.y - 10);
        Headless.frame(game);
        assertTrue(ruby.isDead);
        assertTrue(Global_2.p1RubyStockpile > rubies);

        // the store countdown runs down, one a frame
        int countdown = ddd.TruckArriveTimer;
        Headless.frame(game);
        // A single frame must lower the countdown by exactly one.
        assertEquals(countdown - 1, ddd.TruckArriveTimer);
    }

    @Test
    void everyJumpRisesFirst() {
        ddd game = Run.levelOne();
        // Three jumps in a row, each starting where the last one left the player, so a repeated
        // jump must still rise.
        for (int jump = 1; jump <= 3; jump++) {
            float y = Global_2.P.y;
            Headless.keys.add(Keys.SPACE);
            // Space is held for one frame, then released; the rise is checked after the frame that
            // follows.
            Headless.frame(game);
            Headless.keys.remove(Keys.SPACE);
            Headless.frame(game);
            assertTrue(Global_2.P.y > y);
            Headless.frames(game, 10);
        }
    }

    @Test
    void qRestartsTheTitleAndLevelOne() {
        ddd game = Headless.start(true);
        Headless.frame(game);
        Screen title = game.getScreen();
        Headless.tap(game, Keys.Q);
        // assertNotSame proves Q built a new title screen rather than keeping the old one.
        assertNotSame(title, assertInstanceOf(TitleScreen.class, game.getScreen()));

        Headless.tap(game, Keys.SPACE);
        Headless.load(game);
        Screen level = game.getScreen();
        Headless.tap(game, Keys.Q);
        // Q on the level likewise replaces it with a new GameScreen.
        assertNotSame(level, assertInstanceOf(GameScreen.class, game.getScreen()));
    }
}
