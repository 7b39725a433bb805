/*
 * Holds game-wide state as public static fields that every screen reads and writes directly: pause
 * and audio flags, key-binding capture state, the current level, the first player's mineral
 * stockpiles, and ship-part health and upgrade values. The values last across screen switches
 * until one of the two reset methods runs. resetPlayersStats restores health, score and speed of
 * the other players and refills Player's health. resetAllStats does the same, also zeroes
 * Player.score, and puts every p1 stockpile and equipment field back to the value its declaration
 * gives.
 */
package Global;

import com.badlogic.gdx.math.Rectangle;

import entities.Player;
import entities.Player2;
import entities.Player3;
import entities.Player4;
import entities.Player5;
import entities.Player6;

public class Global_2 {

    public static Rectangle P = new Rectangle(0,0,32, 32);
    /**
     * The flags are boxed Booleans, so comparisons such as IsPaused == false rely on
     * auto-unboxing.
     */
    public static Boolean IsPaused = false;
    public static Boolean SetVolumeToZero = false;
    public static Boolean IsMusicPaused = false;
    public static Boolean IsKeyBindings = false;
    public static Boolean IsSetKey = false;
    public static int WhatLevel = 0;
    /**
     * Last key or mouse button captured while IsSetKey is on; written by screen input handlers.
     */
    public static int KeycodeSet = 0;
    public static int p1AmethystStockpile = 0;
    public static int p1CopperStockpile = 0;
    public static int p1DiamondStockpile = 0;
    public static int p1GoldStockpile = 0;
    public static int p1PlatinumStockpile = 0;
    public static int p1RubyStockpile = 0;
    public static int p1SapphireStockpile = 0;
    public static int p1SilverStockpile = 0;
    public static int p1TopazStockpile = 0;
    public static int engineHealth = 100;
    public static int engineHealthMax = 100;
    public static int gunHealth = 100;
    public static int gunHealthMax = 100;
    public static int gunFiringDistance = 30;
    public static int drillHealth = 100;
    public static int drillHealthMax = 100;
    public static int shipv1Health = 100;
    public static int shipv1HealthMax = 100;
    public static int p1Defense = 1;
    public static int fireDelay = 100;
    public static float p1Speed = 300f;
    public static boolean isTurretV2 = false;
    public static boolean isPersonalGunUnlocked = false;
    /**
     * No initializer, so it starts at Java's default false, matching what resetAllStats writes.
     */
    public static boolean isDrillV2;





    /**
     * Leaves Player.score, the stockpiles and the ship-part values unchanged, so a run's mined
     * resources and upgrades survive. The other players get fixed defaults of 2000 health and 200
     * speed rather than a stored maximum.
     */
    public static void resetPlayersStats() {

        Player.health = Player.healthMax;

        Player2.health = 2000;
        Player2.score = 0;
        Player2.speed = 200;

        Player3.health = 2000;
        Player3.score = 0;
        Player3.speed = 200;

        Player4.health = 2000;
        Player4.score = 0;
        Player4.speed = 200;

        Player5.health = 2000;
        Player5.score = 0;
        Player5.speed = 200;

        Player6.health = 2000;
        Player6.score = 0;
        Player6.speed = 200;

    }

    /**
     * Every value written here matches the field initializers above, so after this call the game
     * state looks like a fresh start. Pause, key-binding, level and KeycodeSet fields are not
     * touched.
     */
    public static void resetAllStats() {

        Player.health = Player.healthMax;
        Player.score = 0;

        Player2.health = 2000;
        Player2.score = 0;
        Player2.speed = 200;

        Player3.health = 2000;
        Player3.score = 0;
        Player3.speed = 200;

        Player4.health = 2000;
        Player4.score = 0;
        Player4.speed = 200;

        Player5.health = 2000;
        Player5.score = 0;
        Player5.speed = 200;

        Player6.health = 2000;
        Player6.score = 0;
        Player6.speed = 200;

        p1AmethystStockpile = 0;
        p1CopperStockpile = 0;
        p1DiamondStockpile = 0;
        p1GoldStockpile = 0;
        p1PlatinumStockpile = 0;
        p1RubyStockpile = 0;
        p1SapphireStockpile = 0;
        p1SilverStockpile = 0;
        p1TopazStockpile = 0;
        engineHealth = 100;
        engineHealthMax = 100;
        gunHealth = 100;
        gunHealthMax = 100;
        gunFiringDistance = 30;
        drillHealth = 100;
        drillHealthMax = 100;
        shipv1Health = 100;
        shipv1HealthMax = 100;
        p1Defense = 1;
        p1Speed = 300f;
        isTurretV2 = false;
        isPersonalGunUnlocked = false;
        fireDelay = 100;
        isDrillV2 = false;

    }







}
