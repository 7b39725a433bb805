package com.ld57.game;

import Global.Global_2;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import entities.Player;

import syrinex.Ruby;

/**
 * Walks a game through its levels and stores the way a player does: the ship driven onto the
 * store icon or the exit once the countdown is out and no enemy ship is left.
 */
final class Run {

    private Run() {
    }

    /**
     * A first start, Space on the title, and level 1 loaded.
     */
    static ddd levelOne() {
        ddd game = Headless.start(true);
        Headless.frame(game);
        Headless.tap(game, Keys.SPACE);
        Headless.load(game);
        return game;
    }

    /**
     * Ends the loaded level: its enemy ships gone, the countdown out, and the ship, which sits 45
     * left of and 30 below the player, on the store icon at (400, 400). The next screen is loaded.
     */
    static void finishLevel(ddd game) {
        Headless.<Array<?>>field(game.getScreen(), "evilShips").clear();
        ddd.TruckArriveTimer = 0;
        Global_2.P.setPosition(470, 450);
        Headless.frame(game);
        Headless.load(game);
    }

    /**
     * Leaves the loaded store: the countdown out and the ship on the exit at (200, 200). The next
     * screen is loaded.
     */
    static void leaveStore(ddd game) {
        ddd.TruckArriveTimer = 0;
        Global_2.P.setPosition(270, 250);
        Headless.frame(game);
        Headless.load(game);
    }

    /**
     * Level 1, its store, level 2 and the second store played through to a loaded level 3.
     */
    static ddd levelThree() {
        ddd game = levelOne();
        finishLevel(game);
        leaveStore(game);
        finishLevel(game);
        leaveStore(game);
        return game;
    }

    /**
     * The level's ruby nearest the middle of the world: one near an edge may be thrown back onto
     * its path's start in the next frame, away from a ship placed on it.
     */
    static Ruby middleRuby(Screen level) {
        Ruby middle = null;
        for (Ruby ruby : Headless.<Array<Ruby>>field(level, "rubyGems")) {
            if (middle == null
                || Vector2.dst(ruby.rect.x, ruby.rect.y, 960, 505) < Vector2.dst(middle.rect.x, middle.rect.y, 960, 505)) {
                middle = ruby;
            }
        }
        return middle;
    }

    /**
     * The player's health gone in a loaded level, with no food left to bring it back: the dying
     * fall plays out and the lose screen opens.
     */
    static void die(ddd game) {
        Headless.<Array<?>>field(game.getScreen(), "foodHealth").clear();
        Player.health = 0;
        Headless.frames(game, 60);
    }
}
