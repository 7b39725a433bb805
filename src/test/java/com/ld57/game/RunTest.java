/*
 * Plays headless ddd games through each route a run can take: level 1, the stores and levels 2 and
 * 3 to the win screen, the lose screen and loser store, and Q restarts. Screens are reached with
 * the Run helpers, and their private state, such as item arrays, enemy ships, guns and music, is
 * read and changed through Headless.field, while shared progress lives in static Global_2 and
 * Player fields. Store purchases are made by clicking fixed rows at x 900, and the score label and
 * win text are checked by spying on game.font just before the frame that draws them.
 */
package com.ld57.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import Global.Global_2;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import entities.Ball;
import entities.EvilShip;
import entities.Player;

import levelElements.Gun;

import org.junit.jupiter.api.Test;

import syrinex.Ruby;

/**
 * The way through the levels, the stores and the lose path, each step reached from the start.
 */
class RunTest {

    /**
     * Field names of each collectable array on a level screen, food included; size reads the
     * current length of one of them by name.
     */
    private static final String[] ITEMS = {"amethystGems", "rubyGems", "topazGems", "sapphireGems", "diamondGems",
        "copperMetals", "silverMetals", "goldMetals", "platinumMetals", "foodHealth"};

    private static int size(Screen level, String items) {
        return Headless.<Array<?>>field(level, items).size;
    }

    @Test
    void levelOneEndsAtTheStoreIconOnlyWithNoEnemyLeftAndTheCountdownOut() {
        ddd game = Run.levelOne();
        Screen level = game.getScreen();
        // every item still lying in the level is parked out of reach, so none is picked up
        for (String items : ITEMS) {
            for (Object item : Headless.<Array<?>>field(level, items)) {
                // Moving an item to (-5000, -5000) and flagging it dead keeps it in its array, so
                // it still counts toward the end-of-level bonus below.
                Headless.<Rectangle>field(item, "rect").setPosition(-5000, -5000);
                setDead(item);
            }
        }
        // The player is put where Run.finishLevel puts it and the countdown is out, but enemy
        // ships remain, so two frames leave the level open.
        Global_2.P.setPosition(470, 450);
        ddd.TruckArriveTimer = 0;
        Headless.frames(game, 2);
        assertSame(level, game.getScreen());

        // With the enemies gone but 50 left on the countdown, the level still stays open.
        Headless.<Array<EvilShip>>field(level, "evilShips").clear();
        ddd.TruckArriveTimer = 50;
        Headless.frames(game, 2);
        assertSame(level, game.getScreen());

        ddd.TruckArriveTimer = 0;
        Player.score = 10;
        // every copper dug up already: the score is kept, and what is left adds to it
        Headless.<Array<?>>field(level, "copperMetals").clear();
        // The expected score is the kept 10 plus one per amethyst, ruby, topaz and sapphire, 2 per
        // diamond, 4 per silver, 6 per gold and 8 per platinum still lying in the level; copper
        // was cleared and food is not counted. For example, 3 rubies and one gold left give 10 + 3
        // + 6 = 19.
        int bonus = 10 + size(level, "amethystGems") + size(level, "rubyGems") + size(level, "topazGems")
            + size(level, "sapphireGems") + size(level, "diamondGems") * 2 + size(level, "silverMetals") * 4
            + size(level, "goldMetals") * 6 + size(level, "platinumMetals") * 8;
        Headless.frame(game);
        assertInstanceOf(Store.class, game.getScreen());
        assertEquals(bonus, Player.score);
        // Finishing level 1 stores 1 as whatLevel in the settings.
        assertEquals(1, ddd.GameSettings.getInteger("whatLevel"));
    }

    private static void setDead(Object item) {
        try {
            // isDead is set through getField, so it must be a public field; a class without it
            // fails the test with an AssertionError.
            item.getClass().getField("isDead").setBoolean(item, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    void theStoreSellsEachUpgradeForItsCostAndRefusesWithoutIt() {
        ddd game = Run.levelOne();
        // Audio is mocked before the store opens so its click sound can be verified at the end.
        Headless.mockAudio();
        Run.finishLevel(game);
        Store store = assertInstanceOf(Store.class, game.getScreen());
        // The score starts at 0, so the total after the purchases is the sum of what each one
        // adds.
        Player.score = 0;

        // Each row is clicked with the stock it needs set just before; the rows at 640 and 590
        // share the stock set before 640, and the rows at 430 and 380 share the three diamonds.
        Global_2.p1RubyStockpile = 10;
        Headless.click(game, 900, 690);
        assertEquals(2, Global_2.p1Defense);
        Global_2.p1CopperStockpile = 10;
        Global_2.p1TopazStockpile = 20;
        Global_2.p1SilverStockpile = 5;
        Global_2.p1GoldStockpile = 11;
        Headless.click(game, 900, 640);
        assertEquals(200, Global_2.shipv1HealthMax);
        assertEquals(200, Global_2.engineHealthMax);
        Headless.click(game, 900, 590);
        assertEquals(400f, Global_2.p1Speed);
        Global_2.p1AmethystStockpile = 30;
        Headless.click(game, 900, 540);
        assertTrue(Global_2.isTurretV2);
        Global_2.p1SapphireStockpile = 33;
        Headless.click(game, 900, 490);
        assertTrue(Global_2.isDrillV2);
        Global_2.p1DiamondStockpile = 3;
        Headless.click(game, 900, 430);
        assertEquals(80, Global_2.gunFiringDistance);
        Headless.click(game, 900, 380);
        assertEquals(70, Global_2.fireDelay);
        Global_2.p1DiamondStockpile = 30;
        Global_2.p1PlatinumStockpile = 10;
        Global_2.p1SapphireStockpile = 40;
        Global_2.p1GoldStockpile = 50;
        Global_2.p1SilverStockpile = 60;
        Global_2.p1CopperStockpile = 99;
        Headless.click(game, 900, 330);
        assertTrue(Global_2.isPersonalGunUnlocked);
        // Eight purchases add 2000 + 4000 + 1000 + 5000 + 5000 + 1000 + 1000 + 10000 = 29000 to
        // the score, and all stockpiles end at 0.
        assertEquals(2000 + 4000 + 1000 + 5000 + 5000 + 1000 + 1000 + 10000, Player.score);
        assertEquals(0, Global_2.p1RubyStockpile + Global_2.p1CopperStockpile + Global_2.p1TopazStockpile
            + Global_2.p1SilverStockpile + Global_2.p1GoldStockpile + Global_2.p1AmethystStockpile
            + Global_2.p1SapphireStockpile + Global_2.p1DiamondStockpile + Global_2.p1PlatinumStockpile);

        // Nine rubies are one short of the defense upgrade, so stock and defense stay as they are.
        Global_2.p1RubyStockpile = 9;
        Headless.click(game, 900, 690);
        assertEquals(9, Global_2.p1RubyStockpile);
        assertEquals(2, Global_2.p1Defense);
        // With Mockito's default count, exactly one play of the store's click sound is recorded
        // over all nine clicks.
        verify(Headless.<Sound>field(store, "click")).play();
    }

    @Test
    void theRunGoesThroughBothStoresAndLevelsToTheWinScreenWithTheFinalScore() {
        ddd game = Run.levelOne();
        Run.finishLevel(game);
        assertInstanceOf(Store.class, game.getScreen());
        Run.leaveStore(game);
        assertInstanceOf(LevelTwo.class, game.getScreen());
        Run.finishLevel(game);
        assertInstanceOf(Store2.class, game.getScreen());

        // the second store sells as the first does
        Global_2.p1RubyStockpile = 10;
        Headless.click(game, 900, 690);
        assertEquals(2, Global_2.p1Defense);
        assertEquals(0, Global_2.p1RubyStockpile);

        Run.leaveStore(game);
        assertInstanceOf(LevelThree.class, game.getScreen());
        Run.finishLevel(game);
        assertInstanceOf(WinScreen.class, game.getScreen());
        // The font is spied only now, so the next frame's draw of the final score line is checked
        // against Player.score as it stands.
        game.font = spy(game.font);
        Headless.frame(game);
        verify(game.font).draw(any(), eq("P1 Score: " + Player.score), anyFloat(), anyFloat());
    }

    @Test
    void dyingOrLosingTheShipOpensTheLoseScreenAndEnterTheLoserStoreWithEverythingKept() {
        ddd game = Run.levelOne();
        // Rubies are cleared so none is picked up while dying and the stockpile of 7 stays exact.
        Headless.<Array<?>>field(game.getScreen(), "rubyGems").clear();
        Global_2.p1RubyStockpile = 7;
        Global_2.p1Defense = 3;
        Run.die(game);
        assertInstanceOf(LoseScreen.class, game.getScreen());

        // Enter on an unpaused lose screen opens the loser store, keeping stock and upgrades,
        // setting health to 2000 and storing isFairyEvent as true.
        Headless.tap(game, Keys.ENTER);
        assertInstanceOf(LoserStore.class, game.getScreen());
        assertEquals(7, Global_2.p1RubyStockpile);
        assertEquals(3, Global_2.p1Defense);
        assertEquals(2000, Player.health);
        assertTrue(ddd.GameSettings.getBoolean("isFairyEvent"));

        // a store is lost too when the ship is destroyed there
        game = Run.levelOne();
        Run.finishLevel(game);
        // A new run's store is lost the same way once the ship's health is 0 for a frame.
        Global_2.shipv1Health = 0;
        Headless.frame(game);
        assertInstanceOf(LoseScreen.class, game.getScreen());
    }

    @Test
    void theLoserStoreLeadsBackToAHealedLevelOneOrEndsTheGame() {
        ddd game = Run.levelOne();
        Run.die(game);
        Headless.tap(game, Keys.ENTER);
        Headless.load(game);
        // Defense is bought in the loser store and the ship left at 40 health; leaving returns to
        // a GameScreen with the ship's health back at its maximum.
        Global_2.p1RubyStockpile = 10;
        Headless.click(game, 900, 690);
        assertEquals(2, Global_2.p1Defense);
        Global_2.shipv1Health = 40;
        Run.leaveStore(game);
        assertInstanceOf(GameScreen.class, game.getScreen());
        assertEquals(Global_2.shipv1HealthMax, Global_2.shipv1Health);

        Run.die(game);
        assertInstanceOf(LoseScreen.class, game.getScreen());
        // Audio is mocked before Enter so the second loser store's music is a mock; its earlier
        // calls are cleared so only what follows the click below is checked.
        Headless.mockAudio();
        Headless.tap(game, Keys.ENTER);
        Headless.load(game);
        Global_2.p1GoldStockpile = 4;
        Music music = Headless.field(game.getScreen(), "levelMusic");
        clearInvocations(music);
        // Clicking (1200, 130) in the loser store ends the run: the title opens and gold, defense
        // and score go back to their starting values.
        Headless.click(game, 1200, 130);
        assertInstanceOf(TitleScreen.class, game.getScreen());
        // the store's music, once released, is not played again
        verify(music).dispose();
        verify(music, never()).play();
        assertEquals(0, Global_2.p1GoldStockpile);
        assertEquals(1, Global_2.p1Defense);
        assertEquals(0, Player.score);
        // The title's text is drawn through the wrapping draw overload that takes a target width,
        // alignment and wrap flag.
        game.font = spy(game.font);
        Headless.frame(game);
        verify(game.font).draw(any(), eq("buttercups and daisies"), anyFloat(), anyFloat(), anyFloat(), anyInt(), anyBoolean());
    }

    @Test
    void theBoughtPersonalGunShootsTowardTheMouseAndHurtsEnemyShipsInEveryLevel() {
        ddd game = Run.levelOne();
        // The personal gun is unlocked directly instead of bought.
        Global_2.isPersonalGunUnlocked = true;
        EvilShip enemy = aimAtAnEnemyShip(game);
        Headless.frame(game);
        Player player = Headless.field(game.getScreen(), "player");
        // The expected direction is the unit vector from the player's rect corner to the enemy's
        // rect plus 50 on each axis, where aimAtAnEnemyShip put the mouse.
        Vector2 toMouse = new Vector2(enemy.rect.x + 50 - player.rect.x, enemy.rect.y + 50 - player.rect.y).nor();
        Ball ball = player.balls.first();
        assertEquals(toMouse.x, ball.dir.x, 0.01f);
        assertEquals(toMouse.y, ball.dir.y, 0.01f);
        Headless.frames(game, 30);
        assertTrue(enemy.health < enemy.healthMax);

        // Levels 2 and 3 are reached through their stores, and the same aiming setup must hurt an
        // enemy there too.
        for (Class<?> level : new Class<?>[] {LevelTwo.class, LevelThree.class}) {
            Run.finishLevel(game);
            Run.leaveStore(game);
            assertInstanceOf(level, game.getScreen());
            enemy = aimAtAnEnemyShip(game);
            Headless.frames(game, 30);
            assertTrue(enemy.health < enemy.healthMax);
        }
    }

    @Test
    void personalGunShotsStillHurtOnceTheirBallsComeBackFromThePool() {
        ddd game = Run.levelOne();
        Global_2.isPersonalGunUnlocked = true;
        EvilShip enemy = aimAtAnEnemyShip(game);
        // A health of 1000000 keeps the ship alive through all 300 frames so its health can be
        // compared.
        enemy.health = 1000000;
        // a ball lives 30 frames and its explosion about 43 more; by now every shot is a reused ball
        Headless.frames(game, 240);
        int health = enemy.health;
        Headless.frames(game, 60);
        assertTrue(enemy.health < health);
    }

    /**
     * The loaded level left with one enemy ship, parked 150 right of the player, with both guns
     * broken and no food about, so only the player's own shots hurt and the player keeps the
     * engine; the fire button held with the mouse on the ship's middle.
     */
    private static EvilShip aimAtAnEnemyShip(ddd game) {
        Screen level = game.getScreen();
        Headless.<Gun>field(level, "gun").isBroken = true;
        Headless.<Array<?>>field(level, "foodHealth").clear();
        Array<EvilShip> evilShips = Headless.field(level, "evilShips");
        // Only the first enemy ship is kept.
        evilShips.truncate(1);
        EvilShip enemy = evilShips.first();
        enemy.speed = 0f;
        enemy.enemyGun.isBroken = true;
        enemy.rect.setPosition(Global_2.P.x + 150, Global_2.P.y);
        // The mouse sits on the ship's middle: x as in the world, y mirrored as 1010 minus the
        // world y because screen y counts down from the top.
        Headless.mouseX = (int) enemy.rect.x + 50;
        Headless.mouseY = (int) (1010 - enemy.rect.y - 50);
        // The left button is both just pressed and held, so the first frame fires and later frames
        // keep firing.
        Headless.justButtons.add(Input.Buttons.LEFT);
        Headless.buttons.add(Input.Buttons.LEFT);
        return enemy;
    }

    @Test
    void inEveryLevelEngineHitsScoreAnItemGoesToOneShipAndTheEndKeepsTheScore() {
        ddd game = Run.levelOne();
        for (int level = 1; level <= 3; level++) {
            Screen screen = game.getScreen();
            Array<EvilShip> evilShips = Headless.field(screen, "evilShips");
            // One enemy ship is kept, stopped, disarmed and parked 300 right and 300 above the
            // player, and one frame runs before the level gun's first ball is taken.
            evilShips.truncate(1);
            EvilShip enemy = evilShips.first();
            enemy.speed = 0f;
            enemy.enemyGun.isBroken = true;
            enemy.rect.setPosition(Global_2.P.x + 300, Global_2.P.y + 300);
            Headless.frame(game);

            // a turret ball breaks the enemy's engine: 1 for the hit and 100 for the break
            Ball ball = Headless.<Gun>field(screen, "gun").balls.first();
            // The ball is stopped inside the enemy engine with 30 frames of life and the engine at
            // 1 health, so the next frame's hit must break it; >= allows other scoring in that
            // frame.
            ball.dir.set(0, 0);
            ball.ballLife = 30;
            ball.rect.setPosition(enemy.enemyEngine.rect.x + 5, enemy.enemyEngine.rect.y + 5);
            enemy.enemyEngine.health = 1;
            int score = Player.score;
            Headless.frame(game);
            assertTrue(enemy.enemyEngine.isBroken);
            assertTrue(Player.score >= score + 100);

            // a ruby under both the ship and the enemy ship goes to the player alone
            Array<Ruby> rubyGems = Headless.field(screen, "rubyGems");
            // Only the ruby nearest the world's middle is left; the player is put on it at +5, -10
            // and the enemy at -40, -40 so both overlap it.
            Ruby ruby = Run.middleRuby(screen);
            rubyGems.clear();
            rubyGems.add(ruby);
            Global_2.P.setPosition(ruby.rect.x + 5, ruby.rect.y - 10);
            enemy.rect.setPosition(ruby.rect.x - 40, ruby.rect.y - 40);
            int rubies = Global_2.p1RubyStockpile;
            Headless.frame(game);
            assertEquals(rubies + 1, Global_2.p1RubyStockpile);
            assertEquals(0, enemy.rubyStockpile);

            // every copper dug up: the level's end keeps the score
            Headless.<Array<?>>field(screen, "copperMetals").clear();
            // With copper cleared and the score at 10, finishing the level must not drop it below
            // 10; the store is then left to reach the next level.
            Player.score = 10;
            Run.finishLevel(game);
            assertTrue(Player.score >= 10);
            Run.leaveStore(game);
        }
    }

    @Test
    void theP1ScoreAtTheTopFollowsAPickupAndAPurchase() {
        ddd game = Run.levelOne();
        // The font is spied from the start so each P1 label draw at (12, 998) is recorded.
        game.font = spy(game.font);
        Ruby ruby = Run.middleRuby(game.getScreen());
        int score = Player.score;
        // The player is placed on the ruby at +5, -10, so one frame picks it up and changes the
        // score.
        Global_2.P.setPosition(ruby.rect.x + 5, ruby.rect.y - 10);
        Headless.frame(game);
        assertNotEquals(score, Player.score);
        // a frame draws the score as the frame before left it
        score = Player.score;
        Headless.frame(game);
        verify(game.font, atLeastOnce()).draw(any(), eq("P1: " + score), eq(12f), eq(998f));

        Run.finishLevel(game);
        // A ruby purchase in the store changes the score, and the next frame must draw the new
        // value.
        Global_2.p1RubyStockpile = 10;
        Headless.click(game, 900, 690);
        score = Player.score;
        Headless.frame(game);
        verify(game.font, atLeastOnce()).draw(any(), eq("P1: " + score), eq(12f), eq(998f));
    }

    @Test
    void qRestartsEveryStoreLevelAndTheLoseScreen() {
        // The run passes the first store, level 2, the second store, level 3, the lose screen and
        // the loser store, and Q restarts each in place.
        ddd game = Run.levelOne();
        Run.finishLevel(game);
        restarts(game);
        Run.leaveStore(game);
        restarts(game);
        Run.finishLevel(game);
        restarts(game);
        Run.leaveStore(game);
        restarts(game);
        Run.die(game);
        restarts(game);
        Headless.tap(game, Keys.ENTER);
        Headless.load(game);
        restarts(game);
    }

    private static void restarts(ddd game) {
        // Q must give a new screen of the same class, unpaused; the new screen is loaded before
        // the next step.
        Screen before = game.getScreen();
        Headless.tap(game, Keys.Q);
        assertNotSame(before, game.getScreen());
        assertSame(before.getClass(), game.getScreen().getClass());
        assertFalse(Global_2.IsPaused);
        Headless.load(game);
    }
}
