/*
 * Runs a store screen between levels, where gems the player has stockpiled buy upgrades. After a
 * few staged loading frames, it draws the ship, its parts, the gem counts and a price list, and
 * turns left clicks on eight stacked rows into purchases. All stock, stats, health and timers are
 * static fields of Global_2, Player and ddd, so purchases change state shared with the other
 * screens. Each render frame does one of three things: draws the pause menu, advances loading, or
 * draws the store and then handles clicks, exit and loss checks and the arrival countdown, in that
 * order. Every path that leaves the screen disposes this screen's audio and player before setting
 * the next screen, then returns at once.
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
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import effects.FireParticle;
import effects.Torch;

import entities.EvilShip;
import entities.PausePerson;
import entities.Player;

import levelElements.Drill;
import levelElements.Engine;
import levelElements.Exit;
import levelElements.Gun;
import levelElements.Shipv1;

import u.DebugRenderer;
import u.UsefulMethods;

import syrinex.AmethystHUD;
import syrinex.CopperHUD;
import syrinex.DiamondHUD;
import syrinex.GoldHUD;
import syrinex.PlatinumHUD;
import syrinex.RubyHUD;
import syrinex.SapphireHUD;
import syrinex.SilverHUD;
import syrinex.TopazHUD;

/**
 * Implements libGDX's Screen, so the game calls show() when it becomes active, render() once per
 * frame, and resize, pause, resume, hide and dispose around those.
 */
public class Store implements Screen {

    /**
     * Game object that owns the shared SpriteBatch and font used for all drawing here; its static
     * TruckArriveTimer and GameSettings are also read and written by this screen.
     */
    final ddd game;

    //music stuff
    private Music levelMusic;

    private OrthographicCamera camera;
    /**
     * FitViewport keeps the fixed sw by sh world visible at any window size, letterboxing as
     * needed; every hard-coded draw and rectangle position below is in these world units.
     */
    private Viewport vport;

    /**
     * Created only in the second loading step, so it stays null until loading has reached that
     * step; the store branch and dispose() both dereference it.
     */
    private Player player;

    int currentFrame = 1;
    int MAX_FRAMES = 5;

    /**
     * World width and height handed to the viewport; the camera is centred on half of these, which
     * with 1920 by 1010 is (960, 505).
     */
    public int sw = 1920;
    public int sh = 1010;
    private PausePerson pp;
    private Sound enter;
    private Sound enter2;
    private Sound death;

    /**
     * Number of frames the dying state is held once Player.health reaches zero; it counts down by
     * one each unpaused store frame and is not reset in this class.
     */
    private int isDeadTimer = 40;

    /**
     * Set once the staged loading below has finished; until then render draws only the loading
     * text.
     */
    private boolean isEverythingLoaded;
    /**
     * Loading message drawn while isEverythingLoaded is false; it stays empty until the first step
     * runs.
     */
    private String whatIsLoading = "";
    /**
     * Frames still to wait before the next loading step may run; each step sets it to DTSpd, and
     * the loading branch decrements it once per frame.
     */
    private int delayTimer;
    private int DTSpd = 2;
    /**
     * Loading step flags, set in order: level first, then player together with isEvilShipsAdded,
     * which is what lets isEverythingLoaded become true.
     */
    private boolean isLevelAdded;
    private boolean isPlayerAdded;
    private Sound reverseSlide;
    private Sound click;
    private Sound click2;
    private Sound click3;
    private Sound click4;
    private Sound click5;
    private Sound click6;
    private Sound click7;
    private Sound boom;
    private boolean isEvilShipsAdded;
    private Torch torch;
    /**
     * Particles taken from the torch during loading and rendered each frame while the engine is
     * not broken.
     */
    public Array<FireParticle> fireParticles;
    private Shipv1 shipv1;
    private Engine engine;
    private Drill drill;
    private Gun gun;
    /**
     * Frames of camera shake left; update() shakes while it is positive and otherwise snaps the
     * camera back to cameraInitX and cameraInitY.
     */
    private int cameraShakeTimer;
    private float cameraInitX;
    private float cameraInitY;
    private boolean isCameraPositionInitialized;
    /**
     * One-shot guard so the death sound plays only on the first frame of the dying countdown.
     */
    private boolean onetime;
    private boolean playSoundOnce;
    /**
     * Guards the level-end branch so the settings write and screen switch happen once, even though
     * the conditions stay true on later frames.
     */
    private boolean onlyGoThroughLevelEndOnce;
    private AmethystHUD amethystHUD;
    private CopperHUD copperHUD;
    private DiamondHUD diamondHUD;
    private GoldHUD goldHUD;
    private PlatinumHUD platinumHUD;
    private RubyHUD rubyHUD;
    private SapphireHUD sapphireHUD;
    private SilverHUD silverHUD;
    private TopazHUD topazHUD;
    private Exit exit;
    /**
     * Passed to gun.render each frame; nothing in this class adds ships, so it stays empty here.
     */
    private Array<EvilShip> evilShips;
    /**
     * Clickable store rows, each 600 wide by 50 high at x 810 and stepped 52 apart downward from y
     * 670 to 306, which leaves a 2-unit gap so no point lies in two rows.
     */
    private Rectangle defenseRect;
    private Rectangle maxHealthRect;
    private Rectangle movementSpeedRect;
    private Rectangle turretRect;
    private Rectangle drillRect;
    private Rectangle attackRangeRect;
    private Rectangle fireRateRect;
    private Rectangle unlockPersonalGunRect;


    /**
     * Builds the camera, viewport, audio, HUD icons, ship parts and click rows; the player is not
     * created here but in the loading steps run by render.
     */
    public Store(final ddd game) {
        this.game = game;
        camera = new OrthographicCamera();
        // Camera position is set right after this from the viewport's world size, giving (960,
        // 505) for the default sw and sh.
        vport = new FitViewport(sw, sh, camera);
        System.out.println("trying to create all the things!");
        // music
        levelMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/dddGameMusic.ogg"));
        levelMusic.setLooping(true);
        levelMusic.setVolume(1f);

        camera.position.set(vport.getWorldWidth() / 2, vport.getWorldHeight() / 2, 0);

        reverseSlide = Gdx.audio.newSound(Gdx.files.internal("sfx/reverseSlide.ogg"));
        death = Gdx.audio.newSound(Gdx.files.internal("sfx/death.ogg"));
        click = Gdx.audio.newSound(Gdx.files.internal("sfx/click.ogg"));
        click2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click2.ogg"));
        click3 = Gdx.audio.newSound(Gdx.files.internal("sfx/click3.ogg"));
        click4 = Gdx.audio.newSound(Gdx.files.internal("sfx/click4.ogg"));
        click5 = Gdx.audio.newSound(Gdx.files.internal("sfx/click5.ogg"));
        click6 = Gdx.audio.newSound(Gdx.files.internal("sfx/click6.ogg"));
        click7 = Gdx.audio.newSound(Gdx.files.internal("sfx/click7.ogg"));
        boom = Gdx.audio.newSound(Gdx.files.internal("sfx/boom.ogg"));
        // Placed at half the window's pixel size from Gdx.graphics, not at half the world size the
        // camera uses.
        pp = new PausePerson(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
        // enter opens the same sound file as click7, but as its own Sound object, so each has to
        // be disposed on its own.
        enter = Gdx.audio.newSound(Gdx.files.internal("sfx/click7.ogg"));
        enter2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click8.ogg"));
        torch = new Torch();
        fireParticles = new Array<>();
        amethystHUD = new AmethystHUD(0, 0);
        copperHUD = new CopperHUD(0, 0);
        diamondHUD = new DiamondHUD(0, 0);
        goldHUD = new GoldHUD(0, 0);
        platinumHUD = new PlatinumHUD(0, 0);
        rubyHUD = new RubyHUD(0, 0);
        sapphireHUD = new SapphireHUD(0, 0);
        silverHUD = new SilverHUD(0, 0);
        topazHUD = new TopazHUD(0, 0);

        evilShips = new Array<>();
        // Guarantees at least 500 frames before the exit can be used: a timer of 120 becomes 620
        // and 0 becomes 500, while 500 or more is left as is.
        if (ddd.TruckArriveTimer < 500){
            ddd.TruckArriveTimer+=500;
        }
        // Ship and its three parts all start at Global_2.P's coordinates; each part's rect then
        // places its health bar below it during drawing.
        shipv1 = new Shipv1(Global_2.P.x, Global_2.P.y);
        engine = new Engine(Global_2.P.x,Global_2.P.y);
        drill = new Drill(Global_2.P.x,Global_2.P.y);
        gun = new Gun(Global_2.P.x,Global_2.P.y);
        exit = new Exit(200,200);
        // Row order from top to bottom matches the label order drawn in render: defense, max
        // health, speed, turret, drill, attack range, fire rate, personal gun.
        defenseRect = new Rectangle(810,670,600,50);
        maxHealthRect = new Rectangle(810,618,600,50);
        movementSpeedRect = new Rectangle(810,566,600,50);
        turretRect = new Rectangle(810,514,600,50);
        drillRect = new Rectangle(810,462,600,50);
        attackRangeRect = new Rectangle(810,410,600,50);
        fireRateRect = new Rectangle(810,358,600,50);
        unlockPersonalGunRect = new Rectangle(810,306,600,50);
        // Records the starting centre as the shake baseline; render sets the same values again on
        // its first frame.
        cameraInitX = camera.position.x;
        cameraInitY = camera.position.y;

    }

    /**
     * Called at the end of each unpaused store frame, after all other per-frame work; it moves
     * only the camera.
     */
    public void update(float dt) {
        if (cameraShakeTimer > 0){
            // Displaces the camera randomly each frame while the shake timer runs, then rebuilds
            // the matrices so the next frame's projection uses the new position.
            UsefulMethods.MoveCameraAroundRandomly(camera,1,4);
            camera.update();
            cameraShakeTimer--;
        }else{
            camera.position.x = cameraInitX;
            camera.position.y = cameraInitY;
            camera.update();
        }
    }


    /**
     * Installs a keyboard and mouse handler for the pause menu as this screen becomes active; it
     * replaces any earlier input processor and returns true to mark every event as handled.
     */
    @Override
    public void show() {

        Gdx.input.setInputProcessor(new InputAdapter() {
            @Override
            public boolean keyDown(int keyCode) {
                // Escape branches are tested from the unpaused case down to the least specific
                // paused case, so one press only steps back one level: key capture, then key
                // bindings, then unpause.
                if (keyCode == Input.Keys.ESCAPE && !Global_2.IsPaused) {
                    if (!Global_2.SetVolumeToZero){
                        enter.play(2f);
                    }
                    Global_2.IsPaused = true;
                } else if (keyCode == Input.Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings && Global_2.IsSetKey) {
                    if (!Global_2.SetVolumeToZero){
                        enter2.play(2f);
                    }
                    Global_2.IsSetKey = false;
                } else if (keyCode == Input.Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings) {
                    if (!Global_2.SetVolumeToZero){
                        enter2.play(2f);
                    }
                    Global_2.IsKeyBindings = false;
                    pp.IsSwitchingToKeyBindings = true;
                } else if  (keyCode == Input.Keys.ESCAPE && Global_2.IsPaused){
                    if (!Global_2.SetVolumeToZero){
                        enter2.play(2f);
                    }
                    Global_2.IsPaused = false;
                }
                // While capture is active, whatever key was pressed (other than the Escape
                // cancelled above) becomes the new binding.
                if (Global_2.IsSetKey){
                    Global_2.KeycodeSet = keyCode;
                }
                return true;
            }

            @Override
            public boolean touchDown(int x, int y, int pointer, int button) {
                // A mouse button can be bound too: while paused and capturing, its button code is
                // stored in the same slot as a key code.
                if (Global_2.IsSetKey && Global_2.IsPaused) {
                    Global_2.KeycodeSet = button;
                }
                return true;
            }
        });

    }

    @Override
    public void render(float delta) {
        // ScreenUtils.clear below repaints the whole buffer again with a dark brown, so that is
        // the colour seen behind the store.
        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        ScreenUtils.clear(0.05f, 0.02f, 0.01f, 1);
        // Applies the camera's matrices from the last update, so drawing this frame uses the
        // camera position reached at the end of the previous frame.
        game.batch.setProjectionMatrix(camera.combined);
        // The shake baseline is set to the world centre on the first render, as the constructor
        // did. From then on update() snaps the camera back to this point whenever no shake is
        // running.
        if (!isCameraPositionInitialized){
            cameraInitX = vport.getWorldWidth() * .5f;
            cameraInitY = vport.getWorldHeight() * .5f;
            isCameraPositionInitialized = true;
        }
        // The batch opened here is closed in the loading branch and just before the click rows in
        // the store branch.
        game.batch.begin();

        // While paused the camera is recentred on the world every frame and the rest of the
        // screen is skipped, so no timers, purchases or countdown advance.
        if (Global_2.IsPaused) {
            // Pause menu is drawn on black with the camera back at the world centre, undoing any
            // shake offset.
            ScreenUtils.clear(0, 0, 0, 1);
            camera.position.x = vport.getWorldWidth() * .5f;
            camera.position.y = vport.getWorldHeight() * .5f;
            camera.update();
            pp.RenderEntirePauseMenu(delta, game, game.font, levelMusic, camera);
        } else {
            // Runs one loading step per eligible frame. Starting with delayTimer at 0: frame 1
            // adds the particles and sets the delay to 2, which falls to 1; frame 2 lowers it to
            // 0; frame 3 creates the player and sets 2, which falls to 1; frame 4 reaches 0; frame
            // 5 marks loading done. The store first draws on frame 6.
            if (!isEverythingLoaded) {
                game.font.setColor(Color.GRAY);
                // Loading text is drawn twice, gray then dark gray, shifted 2 units left and up,
                // which gives a shadowed look; positions are measured from the camera's top-left
                // corner.
                game.font.draw(game.batch, whatIsLoading, camera.position.x - (vport.getWorldWidth() / 2) + 420, camera.position.y + (vport.getWorldHeight() / 2) - 247);
                game.font.setColor(Color.DARK_GRAY);
                game.font.draw(game.batch, whatIsLoading, camera.position.x - (vport.getWorldWidth() / 2) + 418, camera.position.y + (vport.getWorldHeight() / 2) - 245);
                if (!isLevelAdded && delayTimer <= 0) {
                    System.out.println("doing the level");
                    whatIsLoading = "Loading: there is aboslutely something here. Lets find out what it is";

                    // Takes 100 particles from the torch, all starting at Global_2.P's
                    // coordinates, which is also where the engine is placed.
                    for (int x = 0; x < 100; x++){
                        FireParticle firep = torch.obtain();
                        firep.rect.x = Global_2.P.x;
                        firep.rect.y = Global_2.P.y;
                        fireParticles.add(firep);
                    }

                    System.out.println("some dirt? behind, well not really, i mean, well yeah YEAH take the dirt");

                    isLevelAdded = true;
                    delayTimer = DTSpd;

                } else if (!isPlayerAdded && delayTimer <= 0) {
                    System.out.println("doing the Players");
                    whatIsLoading = "Loading: Constructing player";

                    player = new Player(480, 505);

                    delayTimer = DTSpd;

                    isPlayerAdded = true;
                    // Setting this with the player is what lets the completion check below pass
                    // once the delay has counted down again.
                    isEvilShipsAdded = true;
                }
                if (isEvilShipsAdded && delayTimer <= 0) {
                    System.out.println("now everything is done");
                    isEverythingLoaded = true;

                }
                if (delayTimer > 0) {
                    delayTimer--;
                }
                // Ends the batch here because the loading branch returns no further work this
                // frame.
                game.batch.end();
            } else {

                // Store scene draws back to front: exit, ship, then each part only while it is not
                // broken.
                exit.render(game,camera,delta);

                shipv1.render(game,camera,delta);

                if (!engine.isBroken){
                    engine.render(game,camera,delta);
                }
                if (!drill.isBroken){
                    drill.render(game,camera,delta);
                }
                if (!gun.isBroken) {
                    // Gun receives the evil-ship list, which it gets for targeting; here that list
                    // is empty.
                    gun.render(game, camera, delta,evilShips);
                }

                // Particles are drawn against the engine only while it works, and dead ones are
                // skipped rather than removed from the array.
                if (!engine.isBroken){
                    for (int fp = 0; fp < fireParticles.size; fp++){
                        if (!fireParticles.get(fp).isDead){
                            fireParticles.get(fp).render(game,camera,delta,engine);
                        }
                    }
                }

                // Player is tinted with its own colour and drawn 15 left and 4 down from its rect
                // corner, so the sprite lines up with its hitbox.
                game.batch.setColor(player.color);
                game.batch.draw(player.getFrame(delta, camera), player.rect.x - 15,
                    player.rect.y - 4);

                game.font.getData().setScale(1);

                // Each unbroken part gets a health bar 10 right of and 50 below its rect, fed from
                // the current and max health held in Global_2.
                if (!shipv1.isBroken){
                    game.batch.setColor(shipv1.healthBar.color);
                    shipv1.healthBar.render(game,camera,delta,shipv1.rect.x + 10,shipv1.rect.y - 50, Global_2.shipv1Health,Global_2.shipv1HealthMax);
                }
                if (!engine.isBroken) {
                    game.batch.setColor(engine.healthBar.color);
                    engine.healthBar.render(game, camera, delta, engine.rect.x + 10, engine.rect.y - 50, Global_2.engineHealth, Global_2.engineHealthMax);
                }
                if (!drill.isBroken) {
                    game.batch.setColor(drill.healthBar.color);
                    drill.healthBar.render(game, camera, delta, drill.rect.x + 10, drill.rect.y - 50, Global_2.drillHealth, Global_2.drillHealthMax);
                }
                if (!gun.isBroken) {
                    game.batch.setColor(gun.healthBar.color);
                    gun.healthBar.render(game, camera, delta, gun.rect.x + 10, gun.rect.y - 50, Global_2.gunHealth, Global_2.gunHealthMax);
                }

                // For each of the player's shots, a live shot draws itself; once dead it draws its
                // explosion until that explosion is dead too.
                for (int d = 0; d < player.balls.size; d++){
                    if (!player.balls.get(d).isDead) {
                        game.batch.setColor(player.balls.get(d).color);
                        game.batch.draw(player.balls.get(d).getFrame(camera, delta), player.balls.get(d).rect.x, player.balls.get(d).rect.y);
                    }else{
                        if (!player.balls.get(d).explosion.isDead){
                            game.batch.setColor(player.balls.get(d).explosion.getColor());
                            game.batch.draw(player.balls.get(d).explosion.getFrame(camera, delta),player.balls.get(d).explosion.rect.x, player.balls.get(d).explosion.rect.y);
                        }
                    }
                }
                // Gun shots follow the same rule as the player's: live shot, then explosion, then
                // nothing.
                for (int d = 0; d < gun.balls.size; d++){
                    if (!gun.balls.get(d).isDead) {
                        game.batch.setColor(gun.balls.get(d).color);
                        game.batch.draw(gun.balls.get(d).getFrame(camera, delta), gun.balls.get(d).rect.x, gun.balls.get(d).rect.y);
                    }else{
                        if (!gun.balls.get(d).explosion.isDead){
                            game.batch.setColor(gun.balls.get(d).explosion.getColor());
                            game.batch.draw(gun.balls.get(d).explosion.getFrame(camera, delta),gun.balls.get(d).explosion.rect.x, gun.balls.get(d).explosion.rect.y);
                        }
                    }
                }
                // Resets the tints left by the health bars and balls, so the HUD icons below draw
                // untinted.
                game.font.setColor(Color.WHITE);
                game.batch.setColor(Color.WHITE);
                game.font.getData().setScale(.7f);

                // Ship-side gem counts: the first five are stacked 20 units apart below the ship
                // and the last four in a second column 60 to the right, 25 apart.
                amethystHUD.render(game,camera,delta,shipv1.rect.x,shipv1.rect.y - 25);
                game.font.setColor(Color.PURPLE);
                // Each number is drawn twice, coloured at (+34, -14) then white at (+33, -13), so
                // the white copy sits on top with a coloured shadow 1 unit down and right.
                game.font.draw(game.batch,Global_2.p1AmethystStockpile+"",shipv1.rect.x + 34,shipv1.rect.y - 14);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch,Global_2.p1AmethystStockpile+"",shipv1.rect.x + 33,shipv1.rect.y - 13);

                topazHUD.render(game,camera,delta,shipv1.rect.x,shipv1.rect.y - 45);
                game.font.setColor(Color.GOLD);
                game.font.draw(game.batch,Global_2.p1TopazStockpile+"",shipv1.rect.x + 34,shipv1.rect.y - 34);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch,Global_2.p1TopazStockpile+"",shipv1.rect.x + 33,shipv1.rect.y - 33);

                sapphireHUD.render(game,camera,delta,shipv1.rect.x,shipv1.rect.y - 65);
                game.font.setColor(Color.BLUE);
                game.font.draw(game.batch,Global_2.p1SapphireStockpile+"",shipv1.rect.x + 34,shipv1.rect.y - 54);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch,Global_2.p1SapphireStockpile+"",shipv1.rect.x + 33,shipv1.rect.y - 53);

                rubyHUD.render(game,camera,delta,shipv1.rect.x,shipv1.rect.y - 85);
                game.font.setColor(Color.RED);
                game.font.draw(game.batch,Global_2.p1RubyStockpile+"",shipv1.rect.x + 34,shipv1.rect.y - 74);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch,Global_2.p1RubyStockpile+"",shipv1.rect.x + 33,shipv1.rect.y - 73);

                diamondHUD.render(game,camera,delta,shipv1.rect.x,shipv1.rect.y - 105);
                game.font.setColor(Color.CYAN);
                game.font.draw(game.batch,Global_2.p1DiamondStockpile+"",shipv1.rect.x + 34,shipv1.rect.y - 94);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch,Global_2.p1DiamondStockpile+"",shipv1.rect.x + 33,shipv1.rect.y - 93);

                copperHUD.render(game,camera,delta,shipv1.rect.x + 60,shipv1.rect.y - 30);
                game.font.setColor(Color.SALMON);
                game.font.draw(game.batch,Global_2.p1CopperStockpile+"",shipv1.rect.x + 101,shipv1.rect.y - 16);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch,Global_2.p1CopperStockpile+"",shipv1.rect.x + 100,shipv1.rect.y - 15);

                silverHUD.render(game,camera,delta,shipv1.rect.x + 60,shipv1.rect.y - 55);
                game.font.setColor(Color.GRAY);
                game.font.draw(game.batch,Global_2.p1SilverStockpile+"",shipv1.rect.x + 101,shipv1.rect.y - 41);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch,Global_2.p1SilverStockpile+"",shipv1.rect.x + 100,shipv1.rect.y - 40);

                goldHUD.render(game,camera,delta,shipv1.rect.x + 60,shipv1.rect.y - 80);
                game.font.setColor(Color.YELLOW);
                game.font.draw(game.batch,Global_2.p1GoldStockpile+"",shipv1.rect.x + 101,shipv1.rect.y - 66);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch,Global_2.p1GoldStockpile+"",shipv1.rect.x + 100,shipv1.rect.y - 65);

                platinumHUD.render(game,camera,delta,shipv1.rect.x + 60,shipv1.rect.y - 105);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch,Global_2.p1PlatinumStockpile+"",shipv1.rect.x + 101,shipv1.rect.y - 91);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch,Global_2.p1PlatinumStockpile+"",shipv1.rect.x + 100,shipv1.rect.y - 90);


                // Score is drawn at the top-left, white first and orange 1 unit up and right, so
                // here the orange copy is on top.
                game.font.getData().setScale(1);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, player.p1displayScore, 12, 998);
                game.font.setColor(Color.ORANGE);
                game.font.draw(game.batch, player.p1displayScore, 13, 999);

                    game.font.getData().setScale(.7f);
                    // Price list: each icon and number sits beside the row it belongs to. These
                    // costs are typed here separately from the checks further down, so a price
                    // change must be made in both places.
                    amethystHUD.render(game,camera,delta,700,530);
                    game.font.setColor(Color.PURPLE);
                    // Amethyst 30 at y 540 is the turret row's price, matching the check that
                    // takes 30 amethyst.
                    game.font.draw(game.batch,30+"",721,541);
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch,30+"",720,540);

                    // Topaz 10, copper 10, silver 5 and gold 1 at y 650 make up the max-health
                    // price, the same four amounts the max-health check takes.
                    topazHUD.render(game,camera,delta,700,640);
                    game.font.setColor(Color.GOLD);
                    game.font.draw(game.batch,10+"",721,651);
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch,10+"",720,650);

                    copperHUD.render(game,camera,delta,755,635);
                    game.font.setColor(Color.SALMON);
                    game.font.draw(game.batch,10+"",777,651);
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch,10+"",776,650);

                    silverHUD.render(game,camera,delta,635,635);
                    game.font.setColor(Color.GRAY);
                    game.font.draw(game.batch,5+"",666,651);
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch,5+"",665,650);

                    goldHUD.render(game,camera,delta,580,635);
                    game.font.setColor(Color.YELLOW);
                    game.font.draw(game.batch,1+"",605,651);
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch,1+"",604,650);


                    topazHUD.render(game,camera,delta,700,585);
                    game.font.setColor(Color.GOLD);
                    game.font.draw(game.batch,10+"",721,595);
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch,10+"",720,594);

                    sapphireHUD.render(game,camera,delta,700,480);
                    game.font.setColor(Color.BLUE);
                    game.font.draw(game.batch,20+"",721,491);
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch,20+"",720,490);

                    goldHUD.render(game,camera,delta,755,480);
                    game.font.setColor(Color.YELLOW);
                    game.font.draw(game.batch,10+"",777,491);
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch,10+"",776,490);


                    sapphireHUD.render(game,camera,delta,700,380);
                    game.font.setColor(Color.BLUE);
                    game.font.draw(game.batch,13+"",721,391);
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch,13+"",720,390);

                    // Ruby 10 at y 700 is the defense price; the remaining groups at 594, 490, 440
                    // and 390 match the speed, drill, attack range and fire rate checks.
                    rubyHUD.render(game,camera,delta,700,690);
                    game.font.setColor(Color.RED);
                    game.font.draw(game.batch,10+"",721,701);
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch,10+"",720,700);

                    diamondHUD.render(game,camera,delta,700,430);
                    game.font.setColor(Color.CYAN);
                    game.font.draw(game.batch,3+"",721,441);
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch,3+"",720,440);

                    // Bottom group at y 320 lists the six costs of the personal gun: copper 99,
                    // silver 60, gold 50, platinum 10, sapphire 40 and diamond 30.
                    copperHUD.render(game,camera,delta,755,320);
                    game.font.setColor(Color.SALMON);
                    game.font.draw(game.batch,99+"",777,333);
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch,99+"",776,334);

                    silverHUD.render(game,camera,delta,700,320);
                    game.font.setColor(Color.GRAY);
                    game.font.draw(game.batch,60+"",723,333);
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch,60+"",722,332);

                    goldHUD.render(game,camera,delta,650,320);
                    game.font.setColor(Color.YELLOW);
                    game.font.draw(game.batch,50+"",671,333);
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch,50+"",670,332);

                    platinumHUD.render(game,camera,delta,600,320);
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch,10+"",621,333);
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch,10+"",620,332);

                    sapphireHUD.render(game,camera,delta,500,320);
                    game.font.setColor(Color.BLUE);
                    game.font.draw(game.batch,40+"",521,332);
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch,40+"",520,331);

                    diamondHUD.render(game,camera,delta,550,320);
                    game.font.setColor(Color.CYAN);
                    game.font.draw(game.batch,30+"",565,331);
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch,30+"",564,330);

                    // The offsets move the whole text block 100 left and 200 down; the title's
                    // base of (659, 1111) ends up at (559, 911).
                    int ofx = 100;
                    int ofy = 200;
                    game.font.getData().setScale(2);
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch, "Welcome to the Store", 659 - ofx, 1111 - ofy);
                    game.font.setColor(Color.BROWN);
                    game.font.draw(game.batch, "Welcome to the Store", 660 - ofx, 1110 - ofy);
                    game.font.getData().setScale(1);

                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch, "Use the mouse to select which one you'd like and just press them.", 609 - ofx, 1041 - ofy);
                    game.font.setColor(Color.ORANGE);
                    game.font.draw(game.batch, "Use the mouse to select which one you'd like and just press them.", 610 - ofx, 1040 - ofy);

                    game.font.getData().setScale(.8f);
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch, "When done go out the exit, like move your SHIP out to it.", 609 - ofx, 1010 - ofy);
                    game.font.setColor(Color.GREEN);
                    game.font.draw(game.batch, "When done go out the exit, like move your SHIP out to it.", 610 - ofx, 1010 - ofy);
                    game.font.getData().setScale(1);


                    // Each label sits inside its click row: defense at (860, 699) is within the
                    // row spanning x 810 to 1410 and y 670 to 720.
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch, "DEFENSE + 1", 961 - ofx, 898 - ofy);
                    game.font.setColor(Color.RED);
                    game.font.draw(game.batch, "DEFENSE + 1", 960 - ofx, 899 - ofy);

                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch, "MAX HEALTH X 2", 961 - ofx, 848 - ofy);
                    game.font.setColor(Color.SALMON);
                    game.font.draw(game.batch, "MAX HEALTH X 2", 960 - ofx, 849 - ofy);

                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch, "MOVEMENT SPEED + 30", 961 - ofx, 798 - ofy);
                    game.font.setColor(Color.ORANGE);
                    game.font.draw(game.batch, "MOVEMENT SPEED + 30", 960 - ofx, 799 - ofy);

                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch, "TURRET + 1", 961 - ofx, 748 - ofy);
                    game.font.setColor(Color.PURPLE);
                    game.font.draw(game.batch, "TURRET + 1", 960 - ofx, 749 - ofy);

                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch, "DRILL + 1", 961 - ofx, 696 - ofy);
                    game.font.setColor(Color.GREEN);
                    game.font.draw(game.batch, "DRILL + 1", 960 - ofx, 697 - ofy);

                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch, "ATTACK RANGE + 20", 961 - ofx, 644 - ofy);
                    game.font.setColor(Color.YELLOW);
                    game.font.draw(game.batch, "ATTACK RANGE + 20", 960 - ofx, 645 - ofy);

                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch, "RATE OF FIRE - 1", 961 - ofx, 588 - ofy);
                    game.font.setColor(Color.BLUE);
                    game.font.draw(game.batch, "RATE OF FIRE - 1", 960 - ofx, 589 - ofy);

                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch, "UNLOCK PERSONAL GUN", 961 - ofx, 538 - ofy);
                    game.font.setColor(Color.GOLD);
                    game.font.draw(game.batch, "UNLOCK PERSONAL GUN", 960 - ofx, 539 - ofy);

                    // Countdown of ddd.TruckArriveTimer in frames. Its x is taken from the
                    // window's pixel width, giving 660 for a 1920-wide window, while the other
                    // text uses fixed world positions.
                    game.font.setColor(Color.BROWN);
                    game.font.draw(game.batch, "Digging! Can't get store until: " + ddd.TruckArriveTimer, (Gdx.graphics.getWidth() / 2) - 300, 998);
                    game.font.setColor(Color.ORANGE);
                    game.font.draw(game.batch, "Digging! Can't get store until: " + ddd.TruckArriveTimer, (Gdx.graphics.getWidth() / 2) - 300, 999);


                    game.font.setColor(Color.BROWN);
                    game.font.draw(game.batch, "Dig Down Dude!", 1680, 994);
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch, "Dig Down Dude!", 1681, 995);

                    // Leaves the font black at scale 1, which is the state the next frame starts
                    // from.
                    game.font.setColor(Color.BLACK);
                    game.font.getData().setScale(1);
                // Batch is ended before the row outlines, which are drawn with the camera's
                // combined matrix so they line up with the batch-drawn text.
                game.batch.end();
                DebugRenderer.DrawDebugRectangle(defenseRect, Color.RED,camera.combined);
                DebugRenderer.DrawDebugRectangle(maxHealthRect, Color.SALMON,camera.combined);
                DebugRenderer.DrawDebugRectangle(movementSpeedRect, Color.ORANGE,camera.combined);
                DebugRenderer.DrawDebugRectangle(turretRect, Color.PURPLE,camera.combined);
                DebugRenderer.DrawDebugRectangle(drillRect, Color.GREEN,camera.combined);
                DebugRenderer.DrawDebugRectangle(attackRangeRect, Color.YELLOW,camera.combined);
                DebugRenderer.DrawDebugRectangle(fireRateRect, Color.BLUE,camera.combined);
                DebugRenderer.DrawDebugRectangle(unlockPersonalGunRect, Color.GOLD,camera.combined);

                // Button 0 is libGDX's left mouse button, and a just-pressed test fires once per
                // click. Since the rows do not overlap, one click can buy at most one item; if it
                // cannot be afforded, only the click sound plays and nothing is taken.
                if (Gdx.input.isButtonJustPressed(0) && UsefulMethods.IsMouseInsideRectangle(defenseRect,camera)){
                    if (Global_2.p1RubyStockpile >= 10){
                        Global_2.p1RubyStockpile-=10;
                        Global_2.p1Defense++;
                        Player.score += 2000;
                    }else{
                        if (!Global_2.SetVolumeToZero){
                            click.play();
                        }
                    }
                }
                // Max-health purchase needs all four gems at once. It doubles every part's
                // maximum, so 100 becomes 200, but leaves current health values as they are.
                if (Gdx.input.isButtonJustPressed(0) && UsefulMethods.IsMouseInsideRectangle(maxHealthRect,camera)){
                    if (Global_2.p1CopperStockpile >= 10 && Global_2.p1TopazStockpile >= 10 && Global_2.p1SilverStockpile >= 5 && Global_2.p1GoldStockpile >= 1) {
                        Global_2.p1CopperStockpile -= 10;
                        Global_2.p1TopazStockpile -= 10;
                        Global_2.p1SilverStockpile -= 5;
                        Global_2.p1GoldStockpile -= 1;
                        Global_2.engineHealthMax *= 2;
                        Global_2.drillHealthMax *= 2;
                        Global_2.shipv1HealthMax *= 2;
                        Global_2.gunHealthMax *= 2;
                        Player.score += 4000;
                    } else {
                        if (!Global_2.SetVolumeToZero){
                        click.play();
                    }
                    }
                }
                // Every purchase adds to the static Player.score, so points carry over with the
                // player's other shared state.
                if (Gdx.input.isButtonJustPressed(0) && UsefulMethods.IsMouseInsideRectangle(movementSpeedRect,camera)){
                    if (Global_2.p1TopazStockpile >= 10) {
                        Global_2.p1TopazStockpile -= 10;
                        Global_2.p1Speed += 100.0f;
                        Player.score += 1000;
                    } else {
                        if (!Global_2.SetVolumeToZero){
                            click.play();
                        }
                    }
                }
                // Turret and drill upgrades only set a Global_2 flag; whatever reads those flags
                // is outside this class.
                if (Gdx.input.isButtonJustPressed(0) && UsefulMethods.IsMouseInsideRectangle(turretRect,camera)){
                    if (Global_2.p1AmethystStockpile >= 30) {
                        Global_2.p1AmethystStockpile -= 30;
                        Global_2.isTurretV2 = true;
                        Player.score += 5000;
                    } else {
                        if (!Global_2.SetVolumeToZero){
                            click.play();
                        }
                    }
                }
                if (Gdx.input.isButtonJustPressed(0) && UsefulMethods.IsMouseInsideRectangle(drillRect,camera)){
                    if (Global_2.p1SapphireStockpile >= 20 && Global_2.p1GoldStockpile >= 10) {
                        Global_2.p1SapphireStockpile -= 20;
                        Global_2.p1GoldStockpile -= 10;
                        Global_2.isDrillV2 = true;
                        Player.score += 5000;
                    } else {
                        if (!Global_2.SetVolumeToZero){
                            click.play();
                        }
                    }
                }
                // Adds 50 to the shared gun firing distance on each successful click, with no
                // upper limit here.
                if (Gdx.input.isButtonJustPressed(0) && UsefulMethods.IsMouseInsideRectangle(attackRangeRect,camera)){
                    if (Global_2.p1DiamondStockpile >= 3) {
                        Global_2.p1DiamondStockpile -= 3;
                        Global_2.gunFiringDistance += 50.0f;
                        Player.score += 1000;
                    } else {
                        if (!Global_2.SetVolumeToZero){
                            click.play();
                        }
                    }
                }
                if (Gdx.input.isButtonJustPressed(0) && UsefulMethods.IsMouseInsideRectangle(fireRateRect,camera)){
                    if (Global_2.p1SapphireStockpile >= 13) {
                        Global_2.p1SapphireStockpile -= 13;
                        // Fire delay is lowered by 30 but floored at 0: a delay of 45 becomes 15,
                        // and a second purchase takes it to 0 rather than -15.
                        if (Global_2.fireDelay >= 30) {
                            Global_2.fireDelay -= 30;
                        }else{
                            Global_2.fireDelay = 0;
                        }
                        Player.score += 1000;
                    } else {
                        if (!Global_2.SetVolumeToZero){
                            click.play();
                        }
                    }
                }
                // Most expensive item: all six stockpiles must cover their cost before any of them
                // is taken, so a partial shortfall costs nothing.
                if (Gdx.input.isButtonJustPressed(0) && UsefulMethods.IsMouseInsideRectangle(unlockPersonalGunRect,camera)){
                    if (Global_2.p1DiamondStockpile >= 30 && Global_2.p1PlatinumStockpile >= 10 && Global_2.p1SapphireStockpile >= 40 && Global_2.p1GoldStockpile >= 50 && Global_2.p1SilverStockpile >= 60 && Global_2.p1CopperStockpile >= 99) {
                        Global_2.p1DiamondStockpile -= 30;
                        Global_2.p1PlatinumStockpile -= 10;
                        Global_2.p1SapphireStockpile -= 40;
                        Global_2.p1GoldStockpile -= 50;
                        Global_2.p1SilverStockpile -= 60;
                        Global_2.p1CopperStockpile -= 99;
                        Global_2.isPersonalGunUnlocked = true;
                        Player.score += 10000;
                    } else {
                        if (!Global_2.SetVolumeToZero){
                            click.play();
                        }
                    }
                }

                // music
                if (!Global_2.IsMusicPaused) {
                    levelMusic.play();
                }

                // Sets the exit's flag if the ship overlaps it; the level-end check below reads
                // that flag later in the same frame.
                checkPlayerShipCollisions();

                // Q restarts the store: this screen's resources are freed and shared stats reset
                // before a fresh Store is built. The return stops anything from touching the
                // disposed sounds or player afterwards.
                if (Gdx.input.isKeyJustPressed(Input.Keys.Q)) {
                    System.out.println("\r\r\r\r\r\r\r");
                    dispose();
                    Global_2.resetPlayersStats();
                    game.setScreen(new Store(game));
                    return;
                }
                // Each exit path re-zeroes the camera, disposes, switches screen and returns
                // immediately, so no freed resource is used later in the frame.
                if (player.dead) {
                    System.out.println("you are a terrible player. Feel insulted?");
                    camera.position.y = 0;
                    camera.position.x = 0;
                    camera.update();
                    dispose();
                    game.setScreen(new LoseScreen(game,"You died!? Don't run into their ships!"));
                    return;
                }
                // Losing the ship ends the run even while the player is alive.
                if (Global_2.shipv1Health <= 0) {
                    System.out.println("ppffttt you let your ship die. looking at those rubies huh?");
                    camera.position.y = 0;
                    camera.position.x = 0;
                    camera.update();
                    dispose();
                    game.setScreen(new LoseScreen(game,"you let your ship be destroyed. This is one of the ways to lose."));
                    return;
                }
                // Once health is zero, the dying state is set each frame for isDeadTimer frames,
                // 40 by default, and the death sound plays on the first one only.
                if (Player.health <= 0){
                    if (isDeadTimer > 0){
                        isDeadTimer--;
                        if (!Global_2.SetVolumeToZero && !onetime){
                            onetime = true;
                            death.play();
                        }
                        player.isDying = true;
                    }
                }
                // Leaving needs all four conditions: the countdown has reached 0, the ship has
                // touched the exit, the player is not dying and health is not negative. The
                // once-only flag keeps the sequence from running twice.
                if (ddd.TruckArriveTimer <= 0 && exit.isClicked && !player.isDying && Player.health >= 0 && !onlyGoThroughLevelEndOnce){
                    onlyGoThroughLevelEndOnce = true;
                    player.updatep1ScoreDisplay();
                    Global_2.WhatLevel = 1;
                    // Saves level 1 to the game's settings and flushes it straight away, so the
                    // value is written before the next screen is built.
                    ddd.GameSettings.putInteger("whatLevel",1);
                    ddd.GameSettings.flush();
                    if (!Global_2.SetVolumeToZero && !playSoundOnce){
                        playSoundOnce = true;
                        reverseSlide.play();
                    }
                    // Level end then follows the same order as the loss exits: zero the camera,
                    // dispose, switch screen and return.
                    camera.position.y = 0;
                    camera.position.x = 0;
                    camera.update();
                    dispose();
                    game.setScreen(new LevelTwo(game));
                    return;
                }
                // Counts down one per unpaused store frame and stops at 0; pausing and loading
                // frames do not advance it.
                if (ddd.TruckArriveTimer > 0){
                    ddd.TruckArriveTimer--;
                }
                // Shake and camera reset run last, so their camera update takes effect when the
                // next frame sets the projection.
                update(delta);
            }
        }
    }

    /**
     * Sets exit.isClicked when the ship's rect overlaps the exit's rect. Nothing in this class
     * clears it, so once touched the exit stays marked for the rest of this screen.
     */
    private void checkPlayerShipCollisions() {

        if (shipv1.rect.overlaps(exit.rect)){
            System.out.println("clicked the exit");
            exit.isClicked = true;
        }
    }

    /**
     * Picks a number from 1 to numberOfSounds inclusive. The values 1 to 6 map to click, click2,
     * click4, click5, click6 and click7, and any other value plays nothing. With 3, for example,
     * one of click, click2 or click4 plays.
     */
    public void playRandomClickSound(int numberOfSounds){
        int randomSound = MathUtils.random(1,numberOfSounds);
        if (!Global_2.SetVolumeToZero) {
            if (randomSound == 1) {
                click.play();
            } else if (randomSound == 2) {
                click2.play();
            } else if (randomSound == 3) {
                click4.play();
            } else if (randomSound == 4) {
                click5.play();
            } else if (randomSound == 5) {
                click6.play();
            } else if (randomSound == 6) {
                click7.play();
            }
        }
    }

    @Override
    public void dispose() {
        enter.dispose();
        enter2.dispose();
        levelMusic.dispose();
        player.dispose();
        click.dispose();
        click2.dispose();
        click3.dispose();
        click4.dispose();
        click5.dispose();
        click6.dispose();
        click7.dispose();
        boom.dispose();
        death.dispose();
        reverseSlide.dispose();
    }

    /**
     * The viewport updates with centring on, which moves the camera back to the world centre.
     * Music restarts if it had stopped and the player has not paused it.
     */
    @Override
    public void resize(int width, int height) {
        vport.update(width, height, true);
        if (!levelMusic.isPlaying() && !Global_2.IsMusicPaused) {
            levelMusic.play();
        }
    }

    /**
     * Hide and pause only pause music that is playing and not user-paused, so resume() can restart
     * it under the same rule.
     */
    @Override
    public void hide() {
        if (levelMusic.isPlaying() && !Global_2.IsMusicPaused) {
            levelMusic.pause();
        }
    }

    @Override
    public void pause() {
        if (levelMusic.isPlaying() && !Global_2.IsMusicPaused) {
            levelMusic.pause();
        }
    }

    /**
     * Restarts the music only if it is not already playing and the player has not paused music in
     * the menu.
     */
    @Override
    public void resume() {
        if (!levelMusic.isPlaying() && !Global_2.IsMusicPaused) {
            levelMusic.play();
        }
    }

}
