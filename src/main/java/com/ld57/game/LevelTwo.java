/*
 * A libGDX screen for one digging level, where the player's ship collects treasure and fights
 * enemy ships. The constructor loads sounds and music and builds empty pools, arrays and ship
 * parts. render() then fills the level over several frames behind a loading message. After that,
 * each frame it draws everything, runs the collision checks that move treasure into the player's
 * or an enemy's stockpile, and decides whether to restart, lose or go on to the store. Score,
 * health, stockpiles, part health and pause and volume flags live in static fields on Global_2,
 * Player and ddd, so they are shared with the other screens. show() must run first so the Escape
 * pause handling is in place.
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
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import effects.DirtTunnel;
import effects.Explosion;
import effects.FireParticle;
import effects.Fireworks;
import effects.Torch;
import effects.Tunnel;

import entities.Ball;
import entities.EvilShip;
import entities.PausePerson;
import entities.Player;

import levelElements.Dirt;
import levelElements.DirtChunk;
import levelElements.Drill;
import levelElements.Engine;
import levelElements.Gun;
import levelElements.Shipv1;
import levelElements.StoreIcon;

import u.UsefulMethods;

import syrinex.Amethyst;
import syrinex.AmethystHUD;
import syrinex.Copper;
import syrinex.CopperHUD;
import syrinex.Diamond;
import syrinex.DiamondHUD;
import syrinex.Food;
import syrinex.Gold;
import syrinex.GoldHUD;
import syrinex.Platinum;
import syrinex.PlatinumHUD;
import syrinex.Ruby;
import syrinex.RubyHUD;
import syrinex.Sapphire;
import syrinex.SapphireHUD;
import syrinex.Silver;
import syrinex.SilverHUD;
import syrinex.Topaz;
import syrinex.TopazHUD;
import syrinex.UnearthAmethyst;
import syrinex.UnearthCopper;
import syrinex.UnearthDiamond;
import syrinex.UnearthFood;
import syrinex.UnearthGold;
import syrinex.UnearthPlatinum;
import syrinex.UnearthRubies;
import syrinex.UnearthSapphire;
import syrinex.UnearthSilver;
import syrinex.UnearthTopaz;

/**
 * Holds every pool, live-object array and sound the level uses. A single render() call per frame
 * drives loading, drawing, collisions and screen changes.
 */
public class LevelTwo implements Screen {
    /**
     * Supplies the shared SpriteBatch and font and switches screens. The batch is begun and ended
     * around each frame's drawing in render().
     */
    final ddd game;

    private Music levelMusic;

    private OrthographicCamera camera;
    private Viewport vport;

    private Player player;
    int currentFrame = 1;
    int MAX_FRAMES = 5;

    /**
     * World size given to the FitViewport. Half of each, 960 and 505, is the world centre, which
     * is where the camera starts and where treasure, dirt and explosions are spawned.
     */
    public int sw = 1920;
    public int sh = 1010;

    private Array<EvilShip> evilShips;
    private PausePerson pp;
    private Sound enter;
    private Sound enter2;

    private Sound death;
    /**
     * Frames left in the dying phase once Player.health reaches zero or below. Each such frame
     * marks the player as dying, and the death sound plays on the first of them only.
     */
    private int isDeadTimer = 40;

    /**
     * Set once the staged loading in render() has finished. From then on render() takes the
     * draw-and-update branch instead of drawing the loading text.
     */
    private boolean isEverythingLoaded;
    /**
     * Loading message drawn twice each loading frame, as a shadowed caption. Each loading stage
     * replaces it with a new message.
     */
    private String whatIsLoading = "";
    /**
     * Frames to wait before the next loading stage may run. It is decremented at the end of every
     * loading frame.
     */
    private int delayTimer;
    /**
     * Wait, in frames, set after each loading stage. With 2, each stage is followed by two frames
     * that do no work.
     */
    private int DTSpd = 2;

    /**
     * Loading-stage flags, checked in order: level contents first, then the player.
     */
    private boolean isLevelAdded;
    private boolean isPlayerAdded;

    /**
     * Sound effects. Every one of them is released in dispose(), which runs before each screen
     * switch.
     */
    private Sound reverseSlide; //sfx
    private Sound click;
    private Sound click2;
    private Sound click3;
    private Sound click4;
    private Sound click5;
    private Sound click6;
    private Sound click7;
    private Sound boom;

    /**
     * Set when the player stage finishes. It allows the enemy-ship stage to build its ships.
     */
    private boolean evilShipLoop;
    /**
     * Final loading flag. Once it is set and the delay has run out, loading is complete.
     */
    private boolean isEvilShipsAdded;


    /**
     * Pool that hands out the torch fire particles. They are drawn next to the engine, and only
     * while the engine is not broken.
     */
    private Torch torch;
    /**
     * Live fire particles. The array is public, so code outside this class can reach it.
     */
    public Array<FireParticle> fireParticles;

    /**
     * Pool and live array for the fine dirt particles drawn first, behind everything else.
     */
    private Tunnel tunnel;
    private Array<Dirt> dirts;



    /**
     * Pool and live array for the larger dirt chunks, drawn just after the fine dirt.
     */
    private DirtTunnel dirtTunnel;
    private Array<DirtChunk> dirtChunks;

    //syrinex
    private UnearthRubies rubies;
    /**
     * Each treasure kind pairs an Unearth* pool, whose obtain() supplies items, with an array of
     * the items still in play. The collision checks remove an item from its array when a ship
     * picks it up. A destroyed enemy ship puts its stockpile back into these arrays.
     */
    private Array<Ruby> rubyGems;

    private UnearthSapphire sapphires;
    private Array<Sapphire> sapphireGems;

    private UnearthAmethyst amethysts;
    private Array<Amethyst> amethystGems;

    private UnearthCopper coppers;
    private Array<Copper> copperMetals;

    private UnearthDiamond diamonds;
    private Array<Diamond> diamondGems;

    private UnearthFood foods;
    private Array<Food> foodHealth;

    private UnearthGold golds;
    private Array<Gold> goldMetals;

    private UnearthPlatinum platinums;
    private Array<Platinum> platinumMetals;

    private UnearthSilver silvers;
    private Array<Silver> silverMetals;

    private UnearthTopaz topazs;
    private Array<Topaz> topazGems;

    /**
     * The player's ship hull and its three attachable parts, all created at Global_2.P. Each has a
     * health bar and an isBroken flag. A broken part is no longer drawn or hit.
     */
    private Shipv1 shipv1;
    private Engine engine;
    private Drill drill;
    private Gun gun;

    /**
     * Frames of camera shake left. While it is zero, update() holds the camera at the rest
     * position cameraInitX and cameraInitY.
     */
    private int cameraShakeTimer;
    private float cameraInitX;
    private float cameraInitY;
    /**
     * Makes render() set the camera rest position only on its first call.
     */
    private boolean isCameraPositionInitialized;

    /**
     * One-shot flags, so the death sound and the level-end slide sound each play at most once.
     */
    private boolean onetime;
    private boolean playSoundOnce;

    /**
     * Stops the level-end scoring and store transition from running more than once. A restart with
     * Q clears it before building the new screen.
     */
    private boolean onlyGoThroughLevelEndOnce;

    //HUD overlays

    private AmethystHUD amethystHUD;
    /**
     * HUD icons for the nine stockpile kinds. They are built at the origin, and their real
     * positions are passed to render() each frame, relative to the ship hull.
     */
    private CopperHUD copperHUD;
    private DiamondHUD diamondHUD;
    private GoldHUD goldHUD;
    private PlatinumHUD platinumHUD;
    private RubyHUD rubyHUD;
    private SapphireHUD sapphireHUD;
    private SilverHUD silverHUD;
    private TopazHUD topazHUD;

    /**
     * The fireworks pool fills the explosions array once during loading. Those same explosion
     * objects are moved and restarted around each enemy ship as it is destroyed.
     */
    private Fireworks fireworks;
    private Array<Explosion> explosions;

    /**
     * Store icon. It is drawn only after every enemy ship is gone, and touching it with the hull
     * sets the canHit flag that the level-end check needs.
     */
    private StoreIcon storeIcon;
    /**
     * Does only the cheap setup: viewport, audio, pools, empty arrays, HUD and ship parts. The
     * thousands of particles and the treasure are added later, a stage at a time, inside render().
     */
    public LevelTwo(final ddd game) {

        this.game = game;
        camera = new OrthographicCamera();
        vport = new FitViewport(sw, sh, camera);

        //create all the things
        System.out.println("trying to create all the things!");
        // The music loops at full volume but is not started here. render() starts it on loaded
        // frames, and resize() or resume() start it when the player has not paused it.
        levelMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/dddGameMusic.ogg"));
        levelMusic.setLooping(true);
        levelMusic.setVolume(1);

        // Centres the camera on the world, at 960 by 505 for the 1920 by 1010 world.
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


        pp = new PausePerson(Gdx.graphics.getWidth() / 2 - 210, Gdx.graphics.getHeight()-235f);

        // enter and enter2 are separate Sound objects for the pause menu keys. enter loads the
        // same file as click7 but is disposed of on its own.
        enter = Gdx.audio.newSound(Gdx.files.internal("sfx/click7.ogg"));
        enter2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click8.ogg"));
        evilShips = new Array<>();

        // The store timer is shared through ddd. If it is below 1000 it is topped up by 2000: 0
        // becomes 2000, 999 becomes 2999, and 1000 is left as it is. render() lowers it by one per
        // loaded frame, and the level can end only when it is zero or below.
        if(ddd.TruckArriveTimer < 1000) {
            ddd.TruckArriveTimer +=2000;
        }

        fireParticles = new Array<>();
        torch = new Torch();

        tunnel = new Tunnel();
        dirts = new Array<>();

        rubies = new UnearthRubies();
        rubyGems = new Array<>();

        amethysts = new UnearthAmethyst();
        amethystGems = new Array<>();

        sapphires = new UnearthSapphire();
        sapphireGems = new Array<>();

        coppers = new UnearthCopper();
        copperMetals = new Array<>();

        diamonds = new UnearthDiamond();
        diamondGems = new Array<>();

        foods = new UnearthFood();
        foodHealth = new Array<>();

        golds = new UnearthGold();
        goldMetals = new Array<>();

        platinums = new UnearthPlatinum();
        platinumMetals = new Array<>();

        silvers = new UnearthSilver();
        silverMetals = new Array<>();

        topazs = new UnearthTopaz();
        topazGems = new Array<>();

        amethystHUD = new AmethystHUD(0,0);
        copperHUD = new CopperHUD(0, 0);
        diamondHUD = new DiamondHUD(0, 0);
        goldHUD = new GoldHUD(0, 0);
        platinumHUD = new PlatinumHUD(0, 0);
        rubyHUD = new RubyHUD(0,0);
        sapphireHUD = new SapphireHUD(0, 0);
        silverHUD = new SilverHUD(0, 0);
        topazHUD = new TopazHUD(0,0);


        fireworks = new Fireworks();
        explosions = new Array<>();

        dirtTunnel = new DirtTunnel();
        dirtChunks = new Array<>();

        // Every ship part starts at the same shared position, Global_2.P.
        shipv1 = new Shipv1(Global_2.P.x, Global_2.P.y);
        engine = new Engine(Global_2.P.x, Global_2.P.y);
        drill = new Drill(Global_2.P.x, Global_2.P.y);
        gun = new Gun(Global_2.P.x, Global_2.P.y);

        storeIcon = new StoreIcon(400, 400);

        // Stores the camera centre as the shake rest position. render() sets the same values again
        // on its first frame.
        cameraInitX = camera.position.x;
        cameraInitY = camera.position.y;

    }
    /**
     * Called at the end of each loaded frame. It shakes the camera randomly while cameraShakeTimer
     * is positive, decrementing it once per call, and otherwise snaps the camera back to the rest
     * position. It calls camera.update() in both cases, so the next frame's projection matches.
     */
    public void update(float dt) {
        if (cameraShakeTimer > 0) {
            // Moves the camera randomly using UsefulMethods, with the arguments 1 and 4.
            UsefulMethods.MoveCameraAroundRandomly(camera, 1, 4);
            camera.update();
            cameraShakeTimer--;
        } else {
            // Without this reset, any shake offset would stay in place after the timer runs out.
            camera.position.x = cameraInitX;
            camera.position.y = cameraInitY;
            camera.update();
        }
    }

    @Override
    public void show() {
        // Installs this screen's key and mouse handler, which replaces any handler set earlier.
        // The Escape branches are else-if, so one press takes only the first that matches. When
        // not paused, it pauses. When a key is being set, it cancels that. When in key bindings,
        // it leaves them. Otherwise it unpauses. Each branch plays a click unless volume is muted.
        Gdx.input.setInputProcessor(new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                if (keycode == Input.Keys.ESCAPE && !Global_2.IsPaused) {
                    if(!Global_2.SetVolumeToZero) {
                        enter.play(2.0f);
                    }
                    Global_2.IsPaused = true;
                } else if (keycode == Input.Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings && Global_2.IsSetKey) {
                    if(!Global_2.SetVolumeToZero) {
                        enter2.play(2.0f);
                    }
                    Global_2.IsSetKey = false;
                } else if (keycode == Input.Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings) {
                    if(!Global_2.SetVolumeToZero) {
                        enter2.play(2.0f);
                    }
                    Global_2.IsKeyBindings = false;
                    // Leaving the key-bindings page goes back to the pause menu, so IsPaused stays
                    // true here.
                    pp.IsSwitchingToKeyBindings = true;
                } else if (keycode == Input.Keys.ESCAPE && Global_2.IsPaused) {
                    if(!Global_2.SetVolumeToZero) {
                        enter2.play(2.0f);
                    }
                    Global_2.IsPaused = false;
                }
                // Record the pressed key while a key binding is being set
                if (Global_2.IsSetKey) {
                    Global_2.KeycodeSet = keycode;
                }
                // Returning true marks every key event as handled.
                return true;
            }

            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                // While a key is being set from the pause menu, a mouse button can also be chosen.
                // Its button index is stored in the same field as a keycode would be.
                if (Global_2.IsSetKey && Global_2.IsPaused) {
                    Global_2.KeycodeSet = button;
                }

                return true;
            }
        });
    }

    /**
     * Every frame, while paused, the pause menu is drawn and nothing else happens. During loading,
     * one loading stage runs per ready frame. After loading, the level is drawn, collisions are
     * checked, and the restart, lose and level-end tests run before update(). Each of those tests
     * may dispose of this screen and return at once.
     */
    @Override
    public void render(float delta) {
        // The clear through ScreenUtils.clear sets the final background, a very dark brown. On the
        // paused path it is cleared again to black.
        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL30.GL_COLOR_BUFFER_BIT);
        ScreenUtils.clear(.07f, .02f, .01f, 1);

        // Uses the camera's combined matrix as it was after the previous frame's update().
        game.batch.setProjectionMatrix(camera.combined);

        // On the first frame the shake rest position is set to the world centre, as the
        // constructor already did.
        if (!isCameraPositionInitialized) {
            cameraInitX = vport.getWorldWidth() * 0.5f;
            cameraInitY = vport.getWorldHeight() * 0.5f;
            isCameraPositionInitialized = true;
        }

        // The loading branch and the loaded branch each call batch.end() themselves, before the
        // collision and screen-change code runs.
        game.batch.begin();

        // While paused the camera is held at the world centre each frame, so the pause menu is
        // drawn in a fixed place and any shake offset is dropped.
        if (Global_2.IsPaused) {
            ScreenUtils.clear(0,0,0, 1);
            // Writes straight over any shake offset. update() is not called while paused, so
            // nothing moves the camera again until play resumes.
            camera.position.x = vport.getWorldWidth() * 0.5f; // Update camera position
            camera.position.y = vport.getWorldHeight() * 0.5f;
            camera.update();
            pp.RenderEntirePauseMenu(delta, game, game.font, levelMusic, camera);
        }
        else {
            // Loading runs one stage per ready frame. Trace with DTSpd 2: frame 1 adds the level
            // and ends with delay 1. Frame 2 drops to 0. Frame 3 adds the player. Frame 5 adds the
            // ships and sets delay 2. Frame 7 passes the finish test, and frame 8 is the first
            // drawn frame.
            if (!isEverythingLoaded) {
                game.font.setColor(Color.GRAY);
                // The caption is drawn in gray, then in dark gray 2 pixels away, which gives a
                // shadow. The camera x minus 960 is the left edge of the view, so the text sits
                // 420 pixels in from it.
                game.font.draw(game.batch, whatIsLoading, camera.position.x - 960 + 420, camera.position.y + 505 - 247);

                game.font.setColor(Color.DARK_GRAY);
                game.font.draw(game.batch, whatIsLoading, camera.position.x - 960 + 418, camera.position.y + 505 - 245);

                // Each stage is tried only once its flag is clear and the delay has reached zero.
                // The else-if chain makes sure no more than one stage runs in a single frame.
                if (!isLevelAdded && delayTimer <= 0) {
                    System.out.println("doing the level");
                    whatIsLoading = "Loading: there is aboslutely something here. Lets find out what it is";

                    //100 sparks of torch fire, tied to the engine when rendered
                    for (int x = 0; x < 100; x++) {
                        FireParticle firep = torch.obtain();
                        // The sparks start at the ship's shared position. When drawn, they are
                        // positioned relative to the engine.
                        firep.rect.x = Global_2.P.x;
                        firep.rect.y = Global_2.P.y;
                        fireParticles.add(firep);
                    }
                    System.out.println("down into the depths, *scuse me* here's your sign. Like anyone wouldn't be able to figure that out. Into the tunnel we go");
                    //move to position
                    for (int x = 0; x < 2000; x++) {
                        // All 2000 dirt particles start at the world centre, 960 by 505.
                        Dirt dirt = tunnel.obtain();
                        dirt.rect.x = 960;
                        dirt.rect.y = 505;
                        dirts.add(dirt);
                    }

                    System.out.println("add ruby gems, no, not that rubygems (rails) ;-)");
                    // MathUtils.random(int, int) includes both ends, so between 10 and 20 rubies
                    // are made. The other kinds below use their own ranges: amethyst 20 to 40,
                    // sapphire 20 to 30, copper 20 to 60, diamond 2 to 10, food 20 to 40, gold 4
                    // to 16, platinum 2 to 4, silver 20 to 40 and topaz 20 to 55.
                    for (int x = 0, n = MathUtils.random(10, 20); x < n; x++) {
                        Ruby ruby = rubies.obtain();
                        ruby.rect.x = 960;
                        ruby.rect.y = 505;
                        rubyGems.add(ruby);
                    }

                    System.out.println("add ameth amethys a crap uh ... a-meth-yst there got it.");
                    for (int x = 0, n = MathUtils.random(20, 40); x < n; x++) {
                        Amethyst amethyst = amethysts.obtain();
                        amethyst.rect.x = 960;
                        amethyst.rect.y = 505;
                        amethystGems.add(amethyst);
                    }

                    System.out.println("add sapphire gems, blueeee blew blast blueberries?");
                    for (int x = 0, n = MathUtils.random(20, 30); x < n; x++) {
                        Sapphire sapphire = sapphires.obtain();
                        sapphire.rect.x = 960;
                        sapphire.rect.y = 505;
                        sapphireGems.add(sapphire);
                    }

                    System.out.println("add copper metal, like a penny that we lose money to make, much like my mind when I made this game.");
                    for (int x = 0, n = MathUtils.random(20, 60); x < n; x++) {
                        Copper copper = coppers.obtain();
                        copper.rect.x = 960;
                        copper.rect.y = 505;
                        copperMetals.add(copper);
                    }

                    System.out.println("add diamond gems ping ping ping");
                    for (int x = 0, n = MathUtils.random(2, 10); x < n; x++) {
                        Diamond diamond = diamonds.obtain();
                        diamond.rect.x = 960;
                        diamond.rect.y = 505;
                        diamondGems.add(diamond);
                    }

                    System.out.println("add food because we all need it, ships? yeah, the ships too");
                    for (int x = 0, n = MathUtils.random(20, 40); x < n; x++) {
                        Food food = foods.obtain();
                        food.rect.x = 960;
                        food.rect.y = 505;
                        foodHealth.add(food);
                    }

                    System.out.println("add gold because it's so heavy we wont be able to move an inch");
                    for (int x = 0, n = MathUtils.random(4, 16); x < n; x++) {
                        Gold gold = golds.obtain();
                        gold.rect.x = 960;
                        gold.rect.y = 505;
                        goldMetals.add(gold);
                    }

                    System.out.println("add platinum because it's even heavier than gold. Who would be stupid enought to grab this stuff?? *cough* Luffy");
                    for (int x = 0, n = MathUtils.random(2, 4); x < n; x++) {
                        Platinum platinum = platinums.obtain();
                        platinum.rect.x = 960;
                        platinum.rect.y = 505;
                        platinumMetals.add(platinum);
                    }

                    System.out.println("add sliver idiot, it's silver, because it is the best of both worlds in weight and value");
                    for (int x = 0, n = MathUtils.random(20, 40); x < n; x++) {
                        Silver silver = silvers.obtain();
                        silver.rect.x = 960;
                        silver.rect.y = 505;
                        silverMetals.add(silver);
                    }

                    System.out.println("another gem? What on earth man, you had type and create all these things by hand. Just move on we want to play the game already!");

                    for (int x = 0, n = MathUtils.random(20, 55); x < n; x++) {
                        Topaz topaz = topazs.obtain();
                        topaz.rect.x = 960;
                        topaz.rect.y = 505;
                        topazGems.add(topaz);
                    }

                    System.out.println("boom, boom, boom! fireworks!");
                    // 500 explosions are taken from the pool now and kept in the array. Destroyed
                    // enemy ships reuse them instead of obtaining new ones.
                    for (int x = 0; x < 500; x++) {
                        Explosion explosion = fireworks.obtain();
                        explosion.rect.x = 960;
                        explosion.rect.y = 505;
                        explosions.add(explosion);
                    }
                    System.out.println("down into the dirtTunnel? This one is Chunky");
                    // 1100 dirt chunks, also placed at the world centre.
                    for (int x = 0; x < 1100; x++) {
                        DirtChunk dirtChunk = dirtTunnel.obtain();
                        dirtChunk.rect.x = 960;
                        dirtChunk.rect.y = 505;
                        dirtChunks.add(dirtChunk);
                    }

                    System.out.println("some dirt? behind, well not really, i mean, well yeah YEAH take the dirt");

                    // Marks the level stage done and starts the wait before the player stage.
                    isLevelAdded = true;
                    delayTimer = DTSpd;
                } else if (!isPlayerAdded && delayTimer <= 0) {
                    System.out.println("doing the Players");
                    whatIsLoading = "Loading: Constructing player";

                    // The player starts at half the world width's midpoint, 480, at mid height.
                    player = new Player(480, 505);
                    delayTimer = DTSpd;
                    isPlayerAdded = true;
                    // Allows the enemy-ship stage to run once the delay has counted down.
                    evilShipLoop = true;
                } else if (!isEvilShipsAdded && delayTimer <= 0) {
                    System.out.println("doing the evilShips");

                    // The outer test has already checked the delay, so the loop below runs as soon
                    // as evilShipLoop is set.
                    if (evilShipLoop && delayTimer <= 0) {
                        whatIsLoading = "Loading: we've got other ship(s) looking for treasure!";
                        System.out.println("harrr harrr harr harr harrrrrr! Gather up all the crew!");
                        // A fresh array, so the ships built here are the only enemies in play.
                        evilShips = new Array<>();
                        for (int x = 0; x < 10; x++) {
                            // Ten ships are placed near the right edge, with x from 1650 to 1750
                            // and y from 42 to 814, both inclusive.
                            evilShips.add(new EvilShip(MathUtils.random(1650, 1750), MathUtils.random(42, 814)));
                            // True only on the first pass, x equal to 0. It sets the flag and the
                            // wait at once, and later passes leave them as they are.
                            if((x+1) == 1) {
                                isEvilShipsAdded = true;
                                delayTimer = DTSpd;
                            }
                        }
                    isEvilShipsAdded = true;
                    }
                }
                // Loading ends only after the ships exist and their wait has run out. Until then
                // this check fails, because the ship stage has just set delayTimer to DTSpd.
                if (isEvilShipsAdded  && delayTimer <= 0)
                {
                    System.out.println("now everything is done");
                    isEverythingLoaded = true;
                }
                // Counts down the wait between stages, stopping at zero.
                if(delayTimer > 0) delayTimer--;
                game.batch.end();
            }
            else { //loaded: render and update the level

                // The store icon appears once evilShips is empty. Ships leave that array only when
                // destroyed in checkEvilShipCollisions.
                if(evilShips.size <= 0) {
                    storeIcon.render(game, camera, delta);
                }

                //dirt first
                for(int d = 0; d< dirts.size; d++) {
                    if(!dirts.get(d).isDead) {
                        dirts.get(d).render(game, camera, delta);
                    }
                }

                for(int dc = 0; dc < dirtChunks.size; dc++) {
                    if(!dirtChunks.get(dc).isDead) {
                        dirtChunks.get(dc).render(game, camera, delta);
                    }
                }



                //then rubyGems
                for(int d = 0; d< rubyGems.size; d++) {
                    // Items that are marked dead but still in the array are skipped. The collision
                    // checks mark items dead and remove them in the same step.
                    if(!rubyGems.get(d).isDead) {
                        rubyGems.get(d).render(game, camera, delta);
                    }
                }

                for(int d = 0; d< amethystGems.size; d++) {
                    if(!amethystGems.get(d).isDead) {
                        amethystGems.get(d).render(game, camera, delta);
                    }
                }

                for(int d = 0; d< sapphireGems.size; d++) {
                    if(!sapphireGems.get(d).isDead) {
                        sapphireGems.get(d).render(game, camera, delta);
                    }
                }

                for(int d = 0; d< copperMetals.size; d++) {
                    if(!copperMetals.get(d).isDead) {
                        copperMetals.get(d).render(game, camera, delta);
                    }
                }

                for(int d = 0; d< diamondGems.size; d++) {
                    if(!diamondGems.get(d).isDead) {
                        diamondGems.get(d).render(game, camera, delta);
                    }
                }

                for(int d = 0; d< foodHealth.size; d++) {
                    if(!foodHealth.get(d).isDead) {
                        foodHealth.get(d).render(game, camera, delta);
                    }
                }

                for(int d = 0; d< goldMetals.size; d++) {
                    if(!goldMetals.get(d).isDead) {
                        goldMetals.get(d).render(game, camera, delta);
                    }
                }

                for(int d = 0; d< platinumMetals.size; d++) {
                    if(!platinumMetals.get(d).isDead) {
                        platinumMetals.get(d).render(game, camera, delta);
                    }
                }

                for(int d = 0; d< silverMetals.size; d++) {
                    if(!silverMetals.get(d).isDead) {
                        silverMetals.get(d).render(game, camera, delta);
                    }
                }

                for(int d = 0; d< topazGems.size; d++) {
                    if(!topazGems.get(d).isDead) {
                        topazGems.get(d).render(game, camera, delta);
                    }
                }

                // The hull is drawn even when broken. The three parts below are hidden once
                // broken.
                shipv1.render(game, camera, delta);

                if(!engine.isBroken) engine.render(game, camera, delta);
                if(!drill.isBroken) drill.render(game, camera, delta);
                // The gun is also passed the enemy list.
                if(!gun.isBroken) gun.render(game, camera, delta, evilShips);

                if(!engine.isBroken) {//fire particles only while the engine is intact
                    for (int fp = 0; fp < fireParticles.size; fp++) {
                        if (!fireParticles.get(fp).isDead) {
                            // Each spark is drawn relative to the engine. The whole loop is
                            // skipped once the engine breaks.
                            fireParticles.get(fp).render(game, camera, delta, engine);
                        }
                    }
                }

                // The batch tint is set before each draw that needs it, because the tint carries
                // over to whatever is drawn next.
                game.batch.setColor(player.color);
                // The player frame is drawn 15 pixels left of and 4 pixels below the player's rect
                // origin.
                game.batch.draw(player.getFrame(delta, camera), player.rect.x-15, player.rect.y-4);
                game.font.getData().setScale(1f);
                //render ship healthbars while the parts are not broken
                if(!shipv1.isBroken) {
                    game.batch.setColor(shipv1.healthBar.color);
                    // Each health bar sits 10 pixels right of and 50 pixels below its part. Part
                    // health and its maximum come from Global_2, so they outlast this screen.
                    shipv1.healthBar.render(game, camera, delta, shipv1.rect.x + 10, shipv1.rect.y - 50,  Global_2.shipv1Health, Global_2.shipv1HealthMax);
                }
                if(!engine.isBroken) {
                    game.batch.setColor(engine.healthBar.color);
                    engine.healthBar.render(game, camera, delta, engine.rect.x + 10, engine.rect.y - 50,  Global_2.engineHealth, Global_2.engineHealthMax);
                }

                if(!drill.isBroken) {
                    game.batch.setColor(drill.healthBar.color);
                    drill.healthBar.render(game, camera, delta, drill.rect.x + 10, drill.rect.y - 50,  Global_2.drillHealth, Global_2.drillHealthMax);
                }

                if(!gun.isBroken){
                    game.batch.setColor(gun.healthBar.color);
                    gun.healthBar.render(game, camera, delta, gun.rect.x + 10, gun.rect.y - 50,  Global_2.gunHealth, Global_2.gunHealthMax);
                }
                //EVIL SHIP WANTS TO STEAL ALL THE TREASURE!
                for(int d = 0; d < evilShips.size; d++) {
                    // A live ship is given all ten treasure arrays when drawn. It then shows its
                    // own health bar, engine and gun, and its gun's shots. Those shots are passed
                    // the player's four parts.
                    if(!evilShips.get(d).isDead) {
                        game.batch.setColor(evilShips.get(d).color);
                        evilShips.get(d).render(game, camera, delta, amethystGems, copperMetals, diamondGems, foodHealth, goldMetals, platinumMetals, rubyGems, sapphireGems, silverMetals, topazGems);
                        game.batch.setColor(evilShips.get(d).healthBar.color);
                        evilShips.get(d).healthBar.render(game, camera, delta, evilShips.get(d).rect.x + 10, evilShips.get(d).rect.y - 50,  evilShips.get(d).health, evilShips.get(d).healthMax);

                        game.batch.setColor(evilShips.get(d).enemyEngine.healthBar.color);
                        evilShips.get(d).enemyEngine.healthBar.render(game, camera, delta, evilShips.get(d).enemyEngine.rect.x + 10, evilShips.get(d).enemyEngine.rect.y - 50,  evilShips.get(d).enemyEngine.health, evilShips.get(d).enemyEngine.healthMax);
                        evilShips.get(d).enemyEngine.render(game, camera, delta);

                        game.batch.setColor(evilShips.get(d).enemyGun.healthBar.color);
                        evilShips.get(d).enemyGun.healthBar.render(game, camera, delta, evilShips.get(d).enemyGun.rect.x + 10, evilShips.get(d).enemyGun.rect.y - 50,  evilShips.get(d).enemyGun.health, evilShips.get(d).enemyGun.healthMax);
                        evilShips.get(d).enemyGun.render(game, camera,delta, shipv1, engine, gun, drill);
                        // A shot still in flight is drawn as itself. A dead shot keeps drawing its
                        // explosion until that explosion is dead too.
                        for(int eg = 0; eg<evilShips.get(d).enemyGun.balls.size; eg++) {
                            if(!evilShips.get(d).enemyGun.balls.get(eg).isDead) {
                                game.batch.setColor(evilShips.get(d).enemyGun.balls.get(eg).color);
                                game.batch.draw(evilShips.get(d).enemyGun.balls.get(eg).getFrame(camera, delta), evilShips.get(d).enemyGun.balls.get(eg).rect.x, evilShips.get(d).enemyGun.balls.get(eg).rect.y);
                            } else { //draw explosion too
                                if(!evilShips.get(d).enemyGun.balls.get(eg).explosion.isDead) {
                                    game.batch.setColor(evilShips.get(d).enemyGun.balls.get(eg).explosion.getColor());
                                    game.batch.draw(evilShips.get(d).enemyGun.balls.get(eg).explosion.getFrame(camera, delta), evilShips.get(d).enemyGun.balls.get(eg).explosion.rect.x, evilShips.get(d).enemyGun.balls.get(eg).explosion.rect.y);
                                }
                            }
                        }
                    }
                }

                // The player's own shots are drawn the same way: the ball while alive, then its
                // explosion.
                for(int d = 0; d< player.balls.size; d++) {
                    if(!player.balls.get(d).isDead) {
                        game.batch.setColor(player.balls.get(d).color);
                        game.batch.draw(player.balls.get(d).getFrame(camera, delta), player.balls.get(d).rect.x, player.balls.get(d).rect.y);
                    } else {
                        if(!player.balls.get(d).explosion.isDead) {
                            game.batch.setColor(player.balls.get(d).explosion.getColor());
                            game.batch.draw(player.balls.get(d).explosion.getFrame(camera, delta), player.balls.get(d).explosion.rect.x, player.balls.get(d).explosion.rect.y);
                        }
                    }
                }

                for(int d = 0; d< explosions.size; d++) {
                    if(!explosions.get(d).isDead) {
                        explosions.get(d).render(game, camera, delta);
                    }
                }

                // Shots from the ship-mounted gun, drawn in the same way.
                for(int d = 0; d< gun.balls.size; d++) {
                    if(!gun.balls.get(d).isDead) {
                        game.batch.setColor(gun.balls.get(d).color);
                        game.batch.draw(gun.balls.get(d).getFrame(camera, delta), gun.balls.get(d).rect.x, gun.balls.get(d).rect.y);
                    } else {
                        if(!gun.balls.get(d).explosion.isDead) {
                            game.batch.setColor(gun.balls.get(d).explosion.getColor());
                            game.batch.draw(gun.balls.get(d).explosion.getFrame(camera, delta), gun.balls.get(d).explosion.rect.x, gun.balls.get(d).explosion.rect.y);
                        }
                    }
                }
                game.font.setColor(Color.WHITE);
                game.batch.setColor(Color.WHITE);
                // The stockpile counts use a 0.7 font scale, which is set back to 1 afterwards.
                // Each count is drawn in colour 1 pixel down and to the right, then in white on
                // top, to give an outline.
                game.font.getData().setScale(.7f);
                // The gem column runs down from 25 to 105 pixels below the hull, in steps of 20.
                // The metal column further below starts 60 pixels to the right and steps by 25.
                amethystHUD.render(game, camera, delta, shipv1.rect.x, shipv1.rect.y -25);
                game.font.setColor(Color.PURPLE);
                game.font.draw(game.batch, ""+Global_2.p1AmethystStockpile, shipv1.rect.x + 34, shipv1.rect.y - 14);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, ""+Global_2.p1AmethystStockpile, shipv1.rect.x + 33, shipv1.rect.y - 13);

                topazHUD.render(game, camera, delta, shipv1.rect.x, shipv1.rect.y -45);
                game.font.setColor(Color.GOLD);
                game.font.draw(game.batch, ""+Global_2.p1TopazStockpile, shipv1.rect.x + 34, shipv1.rect.y - 34);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, ""+Global_2.p1TopazStockpile, shipv1.rect.x + 33, shipv1.rect.y - 33);

                sapphireHUD.render(game, camera, delta, shipv1.rect.x, shipv1.rect.y -65);
                game.font.setColor(Color.BLUE);
                game.font.draw(game.batch, ""+Global_2.p1SapphireStockpile, shipv1.rect.x + 34, shipv1.rect.y - 54);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, ""+Global_2.p1SapphireStockpile, shipv1.rect.x + 33, shipv1.rect.y - 53);

                rubyHUD.render(game, camera, delta, shipv1.rect.x, shipv1.rect.y -85);
                game.font.setColor(Color.RED);
                game.font.draw(game.batch, ""+Global_2.p1RubyStockpile, shipv1.rect.x + 34, shipv1.rect.y - 74);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, ""+Global_2.p1RubyStockpile, shipv1.rect.x + 33, shipv1.rect.y - 73);

                diamondHUD.render(game, camera, delta, shipv1.rect.x, shipv1.rect.y -105);
                game.font.setColor(Color.CYAN);
                game.font.draw(game.batch, ""+Global_2.p1DiamondStockpile, shipv1.rect.x + 34, shipv1.rect.y - 94);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, ""+Global_2.p1DiamondStockpile, shipv1.rect.x + 33, shipv1.rect.y - 93);

                //metals
                copperHUD.render(game, camera, delta, shipv1.rect.x + 60, shipv1.rect.y -30);
                game.font.setColor(Color.SALMON);
                game.font.draw(game.batch, ""+Global_2.p1CopperStockpile, shipv1.rect.x + 101, shipv1.rect.y - 16);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, ""+Global_2.p1CopperStockpile, shipv1.rect.x + 100, shipv1.rect.y - 15);

                silverHUD.render(game, camera, delta, shipv1.rect.x + 60, shipv1.rect.y -55);
                game.font.setColor(Color.GRAY);
                game.font.draw(game.batch, ""+Global_2.p1SilverStockpile, shipv1.rect.x + 101, shipv1.rect.y - 41);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, ""+Global_2.p1SilverStockpile, shipv1.rect.x + 100, shipv1.rect.y - 40);

                goldHUD.render(game, camera, delta, shipv1.rect.x + 60, shipv1.rect.y -80);
                game.font.setColor(Color.YELLOW);
                game.font.draw(game.batch, ""+Global_2.p1GoldStockpile, shipv1.rect.x + 101, shipv1.rect.y - 66);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, ""+Global_2.p1GoldStockpile, shipv1.rect.x + 100, shipv1.rect.y - 65);

                platinumHUD.render(game, camera, delta, shipv1.rect.x + 60, shipv1.rect.y -105);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, ""+Global_2.p1PlatinumStockpile, shipv1.rect.x + 101, shipv1.rect.y - 91);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, ""+Global_2.p1PlatinumStockpile, shipv1.rect.x + 100, shipv1.rect.y - 90);
                game.font.getData().setScale(1f);

                //UI TEXT CUZ WHY NOT?
                game.font.setColor(Color.WHITE);
                // The score text is drawn twice, 1 pixel apart, in white and then orange.
                game.font.draw(game.batch, player.p1displayScore, 12, 998);
                game.font.setColor(Color.ORANGE);
                game.font.draw(game.batch, player.p1displayScore, 13, 999);

                game.font.setColor(Color.BROWN);
                // Shows the store timer counting down. Horizontal placement uses the window width
                // from Gdx.graphics, not the world width.
                game.font.draw(game.batch, "Digging! Can't get store until: "+ddd.TruckArriveTimer, Gdx.graphics.getWidth()/2-300, 998);
                game.font.setColor(Color.ORANGE);
                game.font.draw(game.batch, "Digging! Can't get store until: "+ddd.TruckArriveTimer, Gdx.graphics.getWidth()/2-300, 999);

                game.font.setColor(Color.BROWN);
                game.font.draw(game.batch, "Dig Down Dude!", 1680, 994);

                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "Dig Down Dude!", 1681, 995);

                game.font.setColor(Color.BLACK);

                game.font.getData().setScale(1f);
                /////END UI TEXT CUZ WHY NOT::

                game.batch.end();

                // Called every loaded frame, so the music starts once loading ends and plays again
                // after the player clears IsMusicPaused.
                if(!Global_2.IsMusicPaused) {
                    levelMusic.play();
                }


                // Enemy ships are checked first. A ship destroyed here has its stockpile put back
                // in play before the treasure checks that follow.
                checkEvilShipCollisions(evilShips, shipv1);
                checkAmethystCollisions(amethystGems);
                checkCopperCollisions(copperMetals);
                checkDiamondCollisions(diamondGems);
                checkFoodCollisions(foodHealth);
                checkGoldCollisions(goldMetals);
                checkPlatinumCollisions(platinumMetals);
                checkRubyCollisions(rubyGems);
                checkSapphireCollisions(sapphireGems);
                checkSilverCollisions(silverMetals);
                checkTopazCollisions(topazGems);
                // Sets the store icon's canHit flag for the level-end check below.
                checkPlayerShipCollisions();

                // Q restarts the level. Stats are reset before the new screen's constructor runs,
                // and the return means this disposed screen is not used again this frame.
                if(Gdx.input.isKeyJustPressed(Input.Keys.Q)) {
                    System.out.println("\r\r\r\r\r\r\r");
                    dispose();
                    Global_2.resetPlayersStats();
                    onlyGoThroughLevelEndOnce = false;
                    game.setScreen(new LevelTwo(game));
                    return;
                }

                if (player.dead) {
                    System.out.println("you are a terrible player. Feel insulted?");
                    // The camera is moved to the origin before the switch. dispose() is called
                    // first so the screen's sounds are released, then the return ends the frame.
                    camera.position.y = 0;
                    camera.position.x = 0;
                    camera.update();
                    dispose();
                    game.setScreen(new LoseScreen(game, "You died!? Don't run into their shiPs!"));
                    return;
                }

                // Losing the hull ends the level straight away, even when the player is still
                // alive.
                if(Global_2.shipv1Health <= 0) {
                    System.out.println("ppffttt you let your shiP die. looking at those rubies huh?");
                    camera.position.y = 0;
                    camera.position.x = 0;
                    camera.update();
                    dispose();
                    game.setScreen(new LoseScreen(game, "you let your shiP be destroyed. This is one of the ways to lose."));
                    return;
                }

                // While health is zero or below, this runs for up to 40 frames. It marks the
                // player as dying, which blocks the level-end test below.
                if(Player.health <= 0 && isDeadTimer > 0) {
                    isDeadTimer--;
                    if(!Global_2.SetVolumeToZero) {
                        if(!onetime) {
                            onetime = true;
                            death.play();
                        }
                    }
                    player.isDying = true;
                }

                // The level ends once the store timer is at zero or below, the hull has touched
                // the store icon after every enemy is gone, the player is not dying and health is
                // at least zero. The flag keeps this from running twice.
                if(ddd.TruckArriveTimer <= 0 && storeIcon.canHit && !player.isDying && Player.health >= 0 && !onlyGoThroughLevelEndOnce) {
                    onlyGoThroughLevelEndOnce = true;
                    // Gems left in the arrays are added, and then the metals, weighted 2, 4, 6 and
                    // 8. Example: score 50 with 3 amethyst, 2 ruby, 0 topaz, 0 sapphire and 1
                    // diamond gives 57, then 2 copper add 4 to make 61, and so on through silver,
                    // gold and platinum.
                    Player.score += amethystGems.size;
                    Player.score += rubyGems.size;
                    Player.score += topazGems.size;
                    Player.score += sapphireGems.size;
                    Player.score += diamondGems.size*2;
                    Player.score += copperMetals.size*2;
                    Player.score += silverMetals.size*4;
                    Player.score += goldMetals.size*6;
                    Player.score += platinumMetals.size*8;

                    //then update player displayed score
                    player.updatep1ScoreDisplay();

                    // Saves the level index 1 under the key whatLevel and flushes it, so the value
                    // is stored at once.
                    Global_2.WhatLevel = 1;
                    ddd.GameSettings.putInteger("whatLevel", 1);
                    ddd.GameSettings.flush();

                    if(!Global_2.SetVolumeToZero) {
                        if(!playSoundOnce) {
                            playSoundOnce = true;
                            reverseSlide.play();
                        }
                    }

                    camera.position.y = 0;
                    camera.position.x = 0;
                    camera.update();
                    dispose();
                    // Store2 is built with the same game object, so the static score and
                    // stockpiles carry over to it.
                    game.setScreen(new Store2(game));
                    return;
                }

                // The timer only ticks on loaded frames that reach this point, so it pauses while
                // the game is paused or loading.
                if(ddd.TruckArriveTimer > 0) {
                    ddd.TruckArriveTimer--;
                }

                //entire Update
                update(delta);
            }
        }
    }

    /**
     * Makes the store reachable once the hull overlaps the icon while no enemies remain. Nothing
     * in this method clears canHit again.
     */
    private void checkPlayerShipCollisions() {
        if(shipv1.rect.overlaps(storeIcon.rect) && evilShips.size <= 0) {
            storeIcon.canHit = true;
        }
    }

    /**
     * Every treasure check works the same way. If the hull overlaps an item, the player scores,
     * the stockpile grows and the item is removed. Any enemy overlapping an item that is still
     * alive takes it instead and costs the player the same points. Topaz is worth 3.
     */
    private void checkTopazCollisions(Array<Topaz> topazGems) {
        for(Topaz d : topazGems) {
            if(d.rect.overlaps(shipv1.rect)) {
                if(!Global_2.SetVolumeToZero) player.playRandomKickSound(6);
                Player.score+=3;
                Global_2.p1TopazStockpile++;
                d.isDead = true;
                topazGems.removeValue(d, true);
            }

            for(EvilShip es : evilShips) {
                // The isDead test stops an item the player has just collected, or one an earlier
                // enemy took, from being counted again.
                if(es.rect.overlaps(d.rect) && !d.isDead) {
                    if(!Global_2.SetVolumeToZero) player.playRandomKickSound(6);
                    Player.score-=3;
                    es.topazStockpile++;
                    d.isDead = true;
                    topazGems.removeValue(d, true);
                }
            }
        }
    }

    /**
     * Silver is worth 8, and an enemy taking it costs the player 8.
     */
    private void checkSilverCollisions(Array<Silver> silverMetals) {
        for(Silver d : silverMetals) {
            if(d.rect.overlaps(shipv1.rect)) {
                if(!Global_2.SetVolumeToZero) player.playRandomKickSound(6);
                Player.score+=8;
                Global_2.p1SilverStockpile++;
                d.isDead = true;
                silverMetals.removeValue(d, true);
            }

            for(EvilShip es : evilShips) {
                if(es.rect.overlaps(d.rect) && !d.isDead) {
                    if(!Global_2.SetVolumeToZero) player.playRandomKickSound(6);
                    Player.score-=8;
                    es.silverStockpile++;
                    d.isDead = true;
                    silverMetals.removeValue(d, true);
                }
            }
        }
    }

    /**
     * Sapphire is worth 6, and an enemy taking it costs the player 6.
     */
    private void checkSapphireCollisions(Array<Sapphire> sapphireGems) {
        for(Sapphire d : sapphireGems) {
            if(d.rect.overlaps(shipv1.rect)) {
                if(!Global_2.SetVolumeToZero) player.playRandomKickSound(6);
                Player.score+=6;
                Global_2.p1SapphireStockpile++;
                d.isDead = true;
                sapphireGems.removeValue(d, true);
            }

            for(EvilShip es : evilShips) {
                if(es.rect.overlaps(d.rect) && !d.isDead) {
                    if(!Global_2.SetVolumeToZero) player.playRandomKickSound(6);
                    Player.score-=6;
                    es.sapphireStockpile++;
                    d.isDead = true;
                    sapphireGems.removeValue(d, true);
                }
            }
        }
    }

    /**
     * Ruby is worth 7, and an enemy taking it costs the player 7.
     */
    private void checkRubyCollisions(Array<Ruby> rubyGems) {
        for(Ruby d : rubyGems) {
            if(d.rect.overlaps(shipv1.rect)) {
                if(!Global_2.SetVolumeToZero) player.playRandomKickSound(6);
                Player.score+=7;
                Global_2.p1RubyStockpile++;
                d.isDead = true;
                rubyGems.removeValue(d, true);
            }

            for(EvilShip es : evilShips) {
                if(es.rect.overlaps(d.rect) && !d.isDead) {
                    if(!Global_2.SetVolumeToZero) player.playRandomKickSound(6);
                    Player.score-=7;
                    es.rubyStockpile++;
                    d.isDead = true;
                    rubyGems.removeValue(d, true);
                }
            }
        }
    }

    /**
     * Platinum is the most valuable, worth 25 each way.
     */
    private void checkPlatinumCollisions(Array<Platinum> platinumMetals) {
        for(Platinum d : platinumMetals) {
            if(d.rect.overlaps(shipv1.rect)) {
                if(!Global_2.SetVolumeToZero) player.playRandomKickSound(6);
                Player.score+=25;
                Global_2.p1PlatinumStockpile++;
                d.isDead = true;
                platinumMetals.removeValue(d, true);
            }

            for(EvilShip es : evilShips) {
                if(es.rect.overlaps(d.rect) && !d.isDead) {
                    if(!Global_2.SetVolumeToZero) player.playRandomKickSound(6);
                    Player.score-=25;
                    es.platinumStockpile++;
                    d.isDead = true;
                    platinumMetals.removeValue(d, true);
                }
            }
        }
    }

    /**
     * Gold is worth 15 each way.
     */
    private void checkGoldCollisions(Array<Gold> goldMetals) {
        for(Gold d : goldMetals) {
            if(d.rect.overlaps(shipv1.rect)) {
                if(!Global_2.SetVolumeToZero) player.playRandomKickSound(6);
                Player.score+=15;
                Global_2.p1GoldStockpile++;
                d.isDead = true;
                goldMetals.removeValue(d, true);
            }

            for(EvilShip es : evilShips) {
                if(es.rect.overlaps(d.rect) && !d.isDead) {
                    if(!Global_2.SetVolumeToZero) player.playRandomKickSound(6);
                    Player.score-=15;
                    es.goldStockpile++;
                    d.isDead = true;
                    goldMetals.removeValue(d, true);
                }
            }
        }
    }

    /**
     * Food is worth 1 point and heals the ship that collects it. The player gains 30 health, and
     * an enemy ship gains 20, each capped at its maximum.
     */
    private void checkFoodCollisions(Array<Food> foodHealth) {
        for(Food d : foodHealth) {
            if(d.rect.overlaps(shipv1.rect)) {
                if(!Global_2.SetVolumeToZero) player.playRandomKickSound(6);
                Player.score++;
                //then update player health
                if (Player.health <= Player.healthMax) {
                    Player.health += 30;
                }
                if (Player.health >= Player.healthMax) {
                    //set health to healthMax
                    Player.health = Player.healthMax;
                }
                d.isDead = true;
                foodHealth.removeValue(d, true);
            }

            for(EvilShip es : evilShips) {
                if(es.rect.overlaps(d.rect) && !d.isDead) {
                    if(!Global_2.SetVolumeToZero) player.playRandomKickSound(6);
                    Player.score--;
                    // Same add-then-clamp as for the player. With a maximum of 100, 95 becomes 115
                    // and is then set to 100.
                    if (es.health <= es.healthMax) {
                        es.health += 20;
                    }
                    if (es.health >= es.healthMax) {
                        //set health to healthMax
                        es.health = es.healthMax;
                    }
                    d.isDead = true;
                    foodHealth.removeValue(d, true);
                }
            }
        }
    }

    /**
     * Diamond is worth 13 each way.
     */
    private void checkDiamondCollisions(Array<Diamond> diamondGems) {
        for(Diamond d : diamondGems) {
            if(d.rect.overlaps(shipv1.rect)) {
                if(!Global_2.SetVolumeToZero) player.playRandomKickSound(6);
                Player.score+=13;
                Global_2.p1DiamondStockpile++;
                d.isDead = true;
                diamondGems.removeValue(d, true);
            }

            for(EvilShip es : evilShips) {
                if(es.rect.overlaps(d.rect) && !d.isDead) {
                    if(!Global_2.SetVolumeToZero) player.playRandomKickSound(6);
                    Player.score-=13;
                    es.diamondStockpile++;
                    d.isDead = true;
                    diamondGems.removeValue(d, true);
                }
            }
        }
    }

    /**
     * Copper is worth 1 each way.
     */
    private void checkCopperCollisions(Array<Copper> copperMetals) {
        for(Copper d : copperMetals) {
            if(d.rect.overlaps(shipv1.rect)) {
                if(!Global_2.SetVolumeToZero) player.playRandomKickSound(6);
                Player.score++;
                Global_2.p1CopperStockpile++;
                d.isDead = true;
                copperMetals.removeValue(d, true);
            }

            for(EvilShip es : evilShips) {
                if(es.rect.overlaps(d.rect) && !d.isDead) {
                    if(!Global_2.SetVolumeToZero) player.playRandomKickSound(6);
                    Player.score--;
                    es.copperStockpile++;
                    d.isDead = true;
                    copperMetals.removeValue(d, true);
                }
            }
        }
    }

    /**
     * Amethyst is worth 1 each way.
     */
    private void checkAmethystCollisions(Array<Amethyst> amethystGems) {
        for(Amethyst d : amethystGems) {
            if(d.rect.overlaps(shipv1.rect)) {
                if(!Global_2.SetVolumeToZero) player.playRandomKickSound(6);
                Player.score++;
                Global_2.p1AmethystStockpile++;
                d.isDead = true;
                amethystGems.removeValue(d, true);
            }

            for(EvilShip es : evilShips) {
                if(es.rect.overlaps(d.rect) && !d.isDead) {
                    if(!Global_2.SetVolumeToZero) player.playRandomKickSound(6);
                    Player.score--;
                    es.amethystStockpile++;
                    d.isDead = true;
                    amethystGems.removeValue(d, true);
                }
            }
        }
    }

    /**
     * Does three jobs for each live enemy ship: contact damage to the player, the enemy's shots
     * against the player's hull and parts, and the player's shots against that enemy. It loops
     * over a copy of the array, because a destroyed ship is removed from the original partway
     * through.
     */
    public void checkEvilShipCollisions(Array<EvilShip> evilShips, Shipv1 shipv1) {
        for (EvilShip d : new Array<EvilShip>(evilShips)) {
            if(!d.isDead) {
                // Contact costs 50 health and 2 points. canHit switches each frame while the ships
                // overlap: a hit clears it, and the next frame's failed test sets it again. This
                // gives damage every second frame of contact.
                if (Player.health > 0 && d.rect.overlaps(player.rect) && d.canHit && !d.isDying) {
                    d.canHit = false;
                    Player.health -= 50;
                    if (!Global_2.SetVolumeToZero) player.playRandomHurtSound(6);
                    Player.score -= 2;
                    // Only the hit that first takes health to zero or below gives the extra
                    // 100-point loss and marks the player as dying.
                    if (!player.isDying && Player.health <= 0) {
                        Player.score -= 100;
                        if (!Global_2.SetVolumeToZero) click.play();
                        player.isDying = true;
                    }
                } else {
                    d.canHit = true;
                }

                // Each enemy shot is tested against the hull, then the gun, the engine and the
                // drill. The first hit clears canHit and sets ballLife to 0, so one shot damages
                // one part at most. Damage per hit goes down as more enemy ships remain.
                for(Ball b : d.enemyGun.balls) {
                    //while shipv1 still has health
                    if (Global_2.shipv1Health > 0) {
                        if (b.rect.overlaps(shipv1.rect) && b.canHit && !b.isDead) {
                            b.canHit = false;
                            b.ballLife = 0;
                            // With 10 ships left, each hit takes 2 from the hull. With a single
                            // ship left, each hit takes 30.
                            Global_2.shipv1Health -= getDamageBasedOnHowManyShipsThereAre(evilShips);
                            if (!Global_2.SetVolumeToZero) player.playRandomHurtSound(6);
                            Player.score--;
                            // The isBroken test lets the 100-point loss apply only once for each
                            // part.
                            if (!shipv1.isBroken && Global_2.shipv1Health <= 0) {
                                Player.score -= 100;
                                if (!Global_2.SetVolumeToZero) click.play();
                                shipv1.isBroken = true;

                            }
                        }
                    }
                    //while gun still has health
                    if (Global_2.gunHealth > 0) {
                        if (b.rect.overlaps(gun.rect) && b.canHit && !b.isDead) {
                            b.canHit = false;
                            b.ballLife = 0;
                            Global_2.gunHealth -= getDamageBasedOnHowManyShipsThereAre(evilShips);
                            if (!Global_2.SetVolumeToZero) player.playRandomHurtSound(6);
                            Player.score--;
                            if (!gun.isBroken && Global_2.gunHealth <= 0) {
                                Player.score -= 100;
                                if (!Global_2.SetVolumeToZero) click.play();
                                gun.isBroken = true;
                            }
                        }
                    }
                    //while engine still has health
                    if (Global_2.engineHealth > 0) {
                        if (b.rect.overlaps(engine.rect) && b.canHit && !b.isDead) {
                            b.canHit = false;
                            b.ballLife = 0;
                            Global_2.engineHealth -= getDamageBasedOnHowManyShipsThereAre(evilShips);
                            if (!Global_2.SetVolumeToZero) player.playRandomHurtSound(6);
                            Player.score--;
                            if (!engine.isBroken && Global_2.engineHealth <= 0) {
                                Player.score -= 100;
                                if (!Global_2.SetVolumeToZero) click.play();
                                engine.isBroken = true;
                                // Losing the engine also takes engines away from the player.
                                player.hasEngines = false;
                            }
                        }
                    }
                    //while drill still has health
                    if (Global_2.drillHealth > 0) {
                        if (b.rect.overlaps(drill.rect) && b.canHit && !b.isDead) {
                            b.canHit = false;
                            b.ballLife = 0;
                            Global_2.drillHealth -= getDamageBasedOnHowManyShipsThereAre(evilShips);
                            if (!Global_2.SetVolumeToZero) player.playRandomHurtSound(6);
                            Player.score--;
                            if (!drill.isBroken && Global_2.drillHealth <= 0) {
                                Player.score -= 100;
                                if (!Global_2.SetVolumeToZero) click.play();
                                drill.isBroken = true;
                            }
                        }
                    }
                }

                // The player's gun balls are tested against this ship's hull, then its gun, then
                // its engine. As above, canHit stops one ball from scoring on two targets. The
                // player's own balls only hit the hull, with the same damage, score and drops.
                for (Array<Ball> shots : Array.with(gun.balls, player.balls))
                for (Ball b : shots) {
                    if (d.health > 0) {
                        if (b.rect.overlaps(d.rect) && b.canHit && !b.isDead) {
                            b.canHit = false;
                            b.ballLife = 0;
                            // Damage to enemies goes up as more of them remain. With 10 ships it
                            // is 20 per hit, and with one ship left it is 10.
                            d.health -= getDamageBasedOnHowManyEnemyShipsThereAre(evilShips);
                            if (!Global_2.SetVolumeToZero) click.play();
                            Player.score++;
                            // A kill gives 100 points, scatters every pooled explosion within 100
                            // pixels of the ship and restarts them, puts the ship's stockpile back
                            // at the world centre, and removes the ship from the live array.
                            if (!d.isDead && d.health <= 0) {
                                Player.score += 100;
                                if (!Global_2.SetVolumeToZero) click.play();
                                d.isDead = true;

                                //on Death make all treasure that was hold dropped
                                //big explosion kill!
                                for (int x = 0; x < explosions.size; x++) {
                                    explosions.get(x).rect.x = d.rect.x + MathUtils.random(-100f, 100f);
                                    explosions.get(x).rect.y = d.rect.y + MathUtils.random(-100f, 100f);
                                    explosions.get(x).isDead = false;
                                    explosions.get(x).isResetAnimation = false;
                                }

                                //add in gems
                                if (d.amethystStockpile > 0) {
                                    for (int x = 0; x < d.amethystStockpile; x++) {
                                        Amethyst amethyst = amethysts.obtain();
                                        amethyst.rect.x = 960;
                                        amethyst.rect.y = 505;
                                        amethystGems.add(amethyst);
                                    }
                                }

                                if (d.copperStockpile > 0) {
                                    for (int x = 0; x < d.copperStockpile; x++) {
                                        Copper copper = coppers.obtain();
                                        copper.rect.x = 960;
                                        copper.rect.y = 505;
                                        copperMetals.add(copper);
                                    }
                                }

                                if (d.diamondStockpile > 0) {
                                    for (int x = 0; x < d.diamondStockpile; x++) {
                                        Diamond diamond = diamonds.obtain();
                                        diamond.rect.x = 960;
                                        diamond.rect.y = 505;
                                        diamondGems.add(diamond);
                                    }
                                }

                                if (d.goldStockpile > 0) {
                                    for (int x = 0; x < d.goldStockpile; x++) {
                                        Gold gold = golds.obtain();
                                        gold.rect.x = 960;
                                        gold.rect.y = 505;
                                        goldMetals.add(gold);
                                    }
                                }

                                if (d.platinumStockpile > 0) {
                                    for (int x = 0; x < d.platinumStockpile; x++) {
                                        Platinum platinum = platinums.obtain();
                                        platinum.rect.x = 960;
                                        platinum.rect.y = 505;
                                        platinumMetals.add(platinum);
                                    }
                                }

                                if (d.rubyStockpile > 0) {
                                    for (int x = 0; x < d.rubyStockpile; x++) {
                                        Ruby ruby = rubies.obtain();
                                        ruby.rect.x = 960;
                                        ruby.rect.y = 505;
                                        rubyGems.add(ruby);
                                    }
                                }

                                if (d.sapphireStockpile > 0) {
                                    for (int x = 0; x < d.sapphireStockpile; x++) {
                                        Sapphire sapphire = sapphires.obtain();
                                        sapphire.rect.x = 960;
                                        sapphire.rect.y = 505;
                                        sapphireGems.add(sapphire);
                                    }
                                }

                                if (d.silverStockpile > 0) {
                                    for (int x = 0; x < d.silverStockpile; x++) {
                                        Silver silver = silvers.obtain();
                                        silver.rect.x = 960;
                                        silver.rect.y = 505;
                                        silverMetals.add(silver);
                                    }
                                }

                                if (d.topazStockpile > 0) {
                                    for (int x = 0; x < d.topazStockpile; x++) {
                                        Topaz topaz = topazs.obtain();
                                        topaz.rect.x = 960;
                                        topaz.rect.y = 505;
                                        topazGems.add(topaz);
                                    }
                                }
                                // Removing the ship here changes evilShips.size, so later damage
                                // calculations in this same call already use the new count.
                                evilShips.removeValue(d, true);
                            }
                        }
                    }
                    // Only shots from the mounted gun can hit an enemy's gun or engine. A shot
                    // that has already hit the hull has canHit cleared and is ignored here.
                    if (d.enemyGun.health > 0 && shots == gun.balls) {
                        if (b.rect.overlaps(d.enemyGun.rect) && b.canHit && !b.isDead) {
                            System.out.println("collidng with the gun!");
                            b.canHit = false;
                            b.ballLife = 0;
                            d.enemyGun.health -= getDamageBasedOnHowManyEnemyShipsThereAre(evilShips);
                            if (!Global_2.SetVolumeToZero) player.playRandomHurtSound(6);
                            Player.score++;
                            if (!d.enemyGun.isBroken && d.enemyGun.health <= 0) {
                                Player.score += 100;
                                if (!Global_2.SetVolumeToZero) click.play();
                                d.enemyGun.isBroken = true;

                            }
                        }
                    }

                    if (d.enemyEngine.health > 0 && shots == gun.balls) { // if you are alive and well
                        if (b.rect.overlaps(d.enemyEngine.rect) && b.canHit && !b.isDead) {
                            System.out.println("collidng with the engine!");
                            b.canHit = false;
                            b.ballLife = 0;
                            d.enemyEngine.health -= getDamageBasedOnHowManyEnemyShipsThereAre(evilShips);
                            if (!Global_2.SetVolumeToZero) player.playRandomHurtSound(6);
                            Player.score++;
                            if (!d.enemyEngine.isBroken && d.enemyEngine.health <= 0) {
                                Player.score += 100;
                                if (!Global_2.SetVolumeToZero) click.play();
                                d.enemyEngine.isBroken = true;
                                // A broken enemy engine stops the ship by setting its speed to 0.
                                d.speed = 0f;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Damage each enemy shot deals to the player's parts, falling in pairs as the ship count
     * rises. At most 1 ship gives 30, including none. 2 or 3 give 20, 4 or 5 give 10, 6 or 7 give
     * 5, 8 or 9 give 3, 10 or 11 give 2, and 12 or more give 1.
     */
    private int getDamageBasedOnHowManyShipsThereAre(Array<EvilShip> evilShips) {
        int s = evilShips.size;
        if(s<=1) return 30;
        else if(s ==2 || s ==3) return 20;
        else if(s ==4 || s ==5) return 10;
        else if(s ==6 || s ==7) return 5;
        else if(s ==8 || s ==9) return 3;
        else if(s ==10 || s ==11) return 2;
        else return 1;
    }
    /**
     * Damage each player shot deals to an enemy, rising with the ship count. At most 1 ship gives
     * 10, 2 or 3 give 12, and so on up to 20 for 10 or 11. 12 or more give 30.
     */
    private int getDamageBasedOnHowManyEnemyShipsThereAre(Array<EvilShip> evilShips) {
        int s = evilShips.size;
        if(s<=1) return 10;
        else if(s ==2 || s ==3) return 12;
        else if(s ==4 || s ==5) return 14;
        else if(s ==6 || s ==7) return 16;
        else if(s ==8 || s ==9) return 18;
        else if(s ==10 || s ==11) return 20;
        else return 30;
    }

    /**
     * Picks a number from 1 to numberOfSounds, both included. With 6, the values map to click,
     * click2, then click4 through click7. A number above 6 plays nothing, and nothing plays when
     * volume is muted.
     */
    public void playRandomClickSound(int numberOfSounds) {
        int randomSound = MathUtils.random(1, numberOfSounds);
        if(!Global_2.SetVolumeToZero) {
            if (randomSound == 1) click.play();
            else if (randomSound == 2) click2.play();
            else if (randomSound == 3) click4.play();
            else if (randomSound == 4) click5.play();
            else if (randomSound == 5) click6.play();
            else if (randomSound == 6) click7.play();
        }
    }

    /**
     * Releases the pause sounds, the music, the player and every sound effect. render() calls it
     * just before each setScreen, and returns straight after, so nothing disposed is used again.
     */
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

    @Override
    public void resize(int width, int height) {
        // Passing true recentres the camera on the world for the new window size.
        vport.update(width, height, true);
        // Starts the music again after a resize unless the player has muted it through
        // IsMusicPaused.
        if (!levelMusic.isPlaying() && !Global_2.IsMusicPaused) { // only resume music if it was not paused by the player
            levelMusic.play();
        }
    }

    @Override
    public void hide() {
        // Pauses the music when the screen is hidden. When the player has already paused it with
        // IsMusicPaused, the music is left as it is.
        if (levelMusic.isPlaying() && !Global_2.IsMusicPaused) {
            levelMusic.pause();
        }
    }

    @Override
    public void pause() {
        // Does the same when the application is paused, so a player-chosen pause remains in force.
        if (levelMusic.isPlaying() && !Global_2.IsMusicPaused) {
            levelMusic.pause();
        }
    }

    @Override
    public void resume() {
        // Restarts the music on resume, but only when the player did not choose to pause it.
        if (!levelMusic.isPlaying() && !Global_2.IsMusicPaused) { // only resume music if it was not paused by the player
            levelMusic.play();
        }
    }
}
