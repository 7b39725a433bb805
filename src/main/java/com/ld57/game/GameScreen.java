/*
 * Runs one level of the digging game as a libGDX Screen. The constructor loads the sounds and
 * creates the item suppliers, the HUD icons and the ship parts. render then builds the level over
 * several frames before it switches to play. During play, each frame draws every live item, runs
 * collision checks that move score and stock into shared static fields, counts down the store
 * timer and finally calls update to settle the camera. Pausing, key rebinding and muting come from
 * Global_2 flags that the input handler installed by show also writes. The level ends by disposing
 * this screen and handing over to a lose screen, the store or a fresh copy of itself.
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
 * State is split between these fields and statics held elsewhere. Player.score, Player.health,
 * ddd.TruckArriveTimer, the Global_2 stockpiles and the part health values all outlive one screen.
 * A new GameScreen therefore starts from whatever those hold, unless Global_2.resetPlayersStats
 * runs first, as it does for the Q restart.
 */
public class GameScreen implements Screen {
    /**
     * Supplies the shared batch and font used for all drawing, and performs every screen switch
     * this class makes.
     */
    final ddd game;

    private Music levelMusic;

    private OrthographicCamera camera;

    private Viewport vport;

    private Player player;

    int currentFrame = 1;
    int MAX_FRAMES = 5;

    /**
     * World size in units. The FitViewport keeps this 1920 by 1010 area in view at any window
     * size, which is why level items spawn at 960, 505, the centre of that area.
     */
    public int sw = 1920;
    public int sh = 1010;

    /**
     * Enemy ships. An empty array lets the store icon be drawn and hit, and the array's size sets
     * the damage dealt in both directions.
     */
    private Array<EvilShip> evilShips;

    private PausePerson pp;

    /**
     * enter plays at volume 2.0 when Escape pauses the game, and enter2 plays for every other
     * Escape handled while paused.
     */
    private Sound enter;
    private Sound enter2;

    /**
     * Played once when the player's health runs out, guarded by onetime.
     */
    private Sound death;

    /**
     * Frames left in the dying countdown. render lowers it by one per play frame while
     * Player.health is at or below zero and the count is still positive.
     */
    private int isDeadTimer = 40;

    /**
     * Set only when the last loading step has settled. Until then render stays in the loading
     * branch and never reaches the play branch.
     */
    private boolean isEverythingLoaded;

    /**
     * Text shown on the loading screen. Each loading step replaces it with its own message.
     */
    private String whatIsLoading = "";

    /**
     * Frames to wait before the next loading step may run. Each step sets it to DTSpd, and the
     * loading branch counts it down once per frame.
     */
    private int delayTimer;

    /**
     * Delay between loading steps. With 2, a step sets the timer to 2, the same frame lowers it to
     * 1, the next frame lowers it to 0, and the step after that runs on the following frame, so
     * one empty frame separates each step.
     */
    private int DTSpd = 2;

    private boolean isLevelAdded;

    private boolean isPlayerAdded;

    /**
     * Played once as the level hands over to the store.
     */
    private Sound reverseSlide;

    /**
     * click plays on each hit and each breakage in the collision checks, and playRandomClickSound
     * picks among six of these.
     */
    private Sound click;
    private Sound click2;
    private Sound click3;
    private Sound click4;
    private Sound click5;
    private Sound click6;
    private Sound click7;

    private Sound boom;

    /**
     * Set when the player is created, and tested by the enemy ship loading step, so ships are only
     * made once the player exists.
     */
    private boolean evilShipLoop;

    private boolean isEvilShipsAdded;

    private Torch torch;

    /**
     * The effect arrays keep every item obtained at load and skip dead ones when drawing. Gems,
     * metals and food are instead removed from their arrays as soon as they are collected.
     */
    public Array<FireParticle> fireParticles;
    private Tunnel tunnel;
    private Array<Dirt> dirts;
    private DirtTunnel dirtTunnel;
    private Array<DirtChunk> dirtChunks;

    /**
     * Each Unearth object supplies new items through obtain, and its array holds the items still
     * in the level. The same suppliers refill the arrays when a destroyed enemy ship drops what it
     * collected.
     */
    private UnearthRubies rubies;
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
     * The player's hull and its three parts, all created at Global_2.P. The collision checks set
     * isBroken on a part whose Global_2 health reaches zero, and render then stops drawing it.
     */
    private Shipv1 shipv1;
    private Engine engine;
    private Drill drill;
    private Gun gun;

    /**
     * While above zero, update shakes the camera and lowers this by one per frame. At zero, update
     * holds the camera at cameraInitX, cameraInitY.
     */
    private int cameraShakeTimer;

    private float cameraInitX;
    private float cameraInitY;

    /**
     * One-shot guards. The camera centre is fixed on the first render, onetime limits the death
     * sound to one play, and playSoundOnce does the same for the store slide sound.
     */
    private boolean isCameraPositionInitialized;

    private boolean onetime;

    private boolean playSoundOnce;

    /**
     * Keeps the store hand-over, and the scoring of leftover items, to a single pass. The Q
     * restart clears it before building the new screen.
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

    /**
     * 500 explosions are obtained from fireworks at load. A destroyed enemy ship moves all of them
     * around its own position and restarts them.
     */
    private Fireworks fireworks;
    private Array<Explosion> explosions;

    /**
     * Becomes hittable only when the player's hull overlaps it with no enemy ships left, and the
     * store hand-over in render needs that.
     */
    private StoreIcon storeIcon;

    /**
     * Builds everything that does not depend on the player: music looping at full volume, every
     * sound, the item suppliers with empty arrays, the HUD icons, the ship parts and the store
     * icon at 400, 400. The player and the enemy ships are created later, by render's loading
     * steps.
     */
    public GameScreen(final ddd gam) {
        this.game = gam;
        //screen width, screen height
        camera = new OrthographicCamera();
        // A FitViewport scales the 1920 by 1010 world to the window while keeping its aspect
        // ratio, adding borders instead of stretching it.
        vport = new FitViewport(sw, sh, camera);

        System.out.println("trying to create all the things!");

        levelMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/dddGameMusic.ogg"));
        levelMusic.setLooping(true);
        levelMusic.setVolume(1.0f);

        // Centres the camera at 960, 505, so world position 0, 0 sits at the bottom-left corner of
        // the view.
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

        pp = new PausePerson(Gdx.graphics.getWidth() / 2 - 210, Gdx.graphics.getHeight() - 235.0f);

        enter = Gdx.audio.newSound(Gdx.files.internal("sfx/click7.ogg"));
        enter2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click8.ogg"));

        evilShips = new Array<EvilShip>();

        // Gives the store countdown a fresh span. A value below 1000 gains 2000, so 0 becomes 2000
        // and 600 becomes 2600, while 1200 is left unchanged. render lowers it by one per play
        // frame, so starting from 2000 the store stays out of reach for 2000 frames.
        if (ddd.TruckArriveTimer < 1000) {
            ddd.TruckArriveTimer += 2000;
        }

        fireParticles = new Array<FireParticle>();

        torch = new Torch();

        tunnel = new Tunnel();

        dirts = new Array<Dirt>();

        rubies = new UnearthRubies();
        rubyGems = new Array<Ruby>();

        amethysts = new UnearthAmethyst();
        amethystGems = new Array<Amethyst>();

        sapphires = new UnearthSapphire();
        sapphireGems = new Array<Sapphire>();

        coppers = new UnearthCopper();
        copperMetals = new Array<Copper>();

        diamonds = new UnearthDiamond();
        diamondGems = new Array<Diamond>();

        foods = new UnearthFood();
        foodHealth = new Array<Food>();

        golds = new UnearthGold();
        goldMetals = new Array<Gold>();

        platinums = new UnearthPlatinum();
        platinumMetals = new Array<Platinum>();

        silvers = new UnearthSilver();
        silverMetals = new Array<Silver>();

        topazs = new UnearthTopaz();
        topazGems = new Array<Topaz>();

        amethystHUD = new AmethystHUD(0, 0);
        copperHUD = new CopperHUD(0, 0);
        diamondHUD = new DiamondHUD(0, 0);
        goldHUD = new GoldHUD(0, 0);
        platinumHUD = new PlatinumHUD(0, 0);
        rubyHUD = new RubyHUD(0, 0);
        sapphireHUD = new SapphireHUD(0, 0);
        silverHUD = new SilverHUD(0, 0);
        topazHUD = new TopazHUD(0, 0);

        fireworks = new Fireworks();
        explosions = new Array<Explosion>();

        dirtTunnel = new DirtTunnel();
        dirtChunks = new Array<DirtChunk>();

        shipv1 = new Shipv1(Global_2.P.x, Global_2.P.y);
        engine = new Engine(Global_2.P.x, Global_2.P.y);
        drill = new Drill(Global_2.P.x, Global_2.P.y);
        gun = new Gun(Global_2.P.x, Global_2.P.y);

        storeIcon = new StoreIcon(400, 400);

        // These centre values are set again on the first render, to the same world centre.
        cameraInitX = camera.position.x;
        cameraInitY = camera.position.y;
    }

    /**
     * Called as the last step of each play frame in render, after the collision and level-end
     * checks, so frames that switch screens never reach it.
     */
    public void update(float dt) {
        // While the shake count is positive, the camera is moved at random and the count drops by
        // one each frame. At zero, the camera snaps back to the stored centre and stays there,
        // which also undoes any offset the shake left behind.
        if (cameraShakeTimer > 0) {
            // camera shake animation in update
            UsefulMethods.MoveCameraAroundRandomly(camera, 1, 4);
            camera.update();
            cameraShakeTimer--;
        } else {
            camera.position.x = cameraInitX;
            camera.position.y = cameraInitY;
            camera.update();
        }
    }

    /**
     * Installs a new input handler each time the screen is shown. The handler only changes
     * Global_2 flags and the captured key, and render and the pause menu act on those flags on
     * later frames.
     */
    public void show() {
        Gdx.input.setInputProcessor(new InputAdapter() {

            // The Escape branches run from most to least specific. When playing, Escape pauses.
            // When paused, it first cancels a pending key capture, then leaves the key bindings
            // menu, and only otherwise resumes. In any other order, one Escape inside the bindings
            // menu would unpause the whole game.
            @Override
            public boolean keyDown(int keycode) {
                // player 1 controls
                if (keycode == Input.Keys.ESCAPE && !Global_2.IsPaused) {
                    if (!Global_2.SetVolumeToZero) {
                        enter.play(2.0f);
                    }

                    Global_2.IsPaused = true;
                } else if (keycode == Input.Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings && Global_2.IsSetKey) {
                    if (!Global_2.SetVolumeToZero) {
                        enter2.play(2.0f);
                    }

                    Global_2.IsSetKey = false;
                } else if (keycode == Input.Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings) {
                    if (!Global_2.SetVolumeToZero) {
                        enter2.play(2.0f);
                    }

                    Global_2.IsKeyBindings = false;
                    // Leaving the bindings menu clears IsKeyBindings but keeps the game paused,
                    // and it raises the switching flag on pp.
                    pp.IsSwitchingToKeyBindings = true;
                } else if (keycode == Input.Keys.ESCAPE && Global_2.IsPaused) {
                    if (!Global_2.SetVolumeToZero) {
                        enter2.play(2.0f);
                    }

                    Global_2.IsPaused = false;
                }

                // Stores any key pressed while a capture is pending. Because this runs after the
                // Escape branches, an Escape that has just cancelled the capture is not stored.
                if (Global_2.IsSetKey) {
                    Global_2.KeycodeSet = keycode;
                }

                return true;  // return true to indicate the event was handled
            }

            // A mouse button pressed while paused and capturing goes into the same KeycodeSet
            // field as key codes, so a button number and a key code with equal values cannot be
            // told apart there.
            @Override
            public boolean touchDown(int x, int y, int pointer, int button) {
                if (Global_2.IsSetKey && Global_2.IsPaused) {
                    Global_2.KeycodeSet = button;
                }

                return true;  // return true to indicate the event was handled
            }
        });
    }

    /**
     * Each frame does exactly one of three things: it draws the pause menu, it advances loading by
     * one step, or it plays one frame of the level. The play branch finishes all drawing and ends
     * the batch before the collision and level-end checks run, so their changes appear on the next
     * frame.
     */
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // This later clear decides the visible background, a dark brown, covering the black clear
        // above.
        ScreenUtils.clear(0.05f, 0.02f, 0.01f, 1f);

        // tell the SpriteBatch to render in the
        // coordinate system specified by the camera.
        game.batch.setProjectionMatrix(camera.combined);

        // Runs once. From then on, update returns the camera to the centre of the 1920 × 1010
        // world.
        if (!isCameraPositionInitialized) {
            cameraInitX = vport.getWorldWidth() * 0.5f;
            cameraInitY = vport.getWorldHeight() * 0.5f;
            isCameraPositionInitialized = true;
        }

        // begin a new batch
        game.batch.begin();

        // While paused, loading and play state are left untouched, so the store countdown,
        // collisions and dying timer all stand still. The screen is cleared to black and the
        // camera is centred for the menu.
        if (Global_2.IsPaused) {
            ScreenUtils.clear(0, 0, 0, 1f);

            // Centres on the world, so the pause menu sits in a fixed place wherever the shake
            // left the camera.
            camera.position.x = vport.getWorldWidth() * 0.5f;
            camera.position.y = vport.getWorldHeight() * 0.5f;

            camera.update();

            // The pause menu receives the game, the font, the level music and the camera, and is
            // drawn within the batch begun above.
            pp.RenderEntirePauseMenu(delta, game, game.font, levelMusic, camera);
        }
        else {
            // Loading runs one guarded step per frame. With DTSpd at 2: frame 1 builds the level
            // and leaves delayTimer at 1, frame 2 brings it to 0, and frame 3 adds the player.
            // Frame 5 adds the enemy ship. On frame 7 the delay is 0, so loading is marked done
            // and play starts on frame 8.
            if (!isEverythingLoaded) {

                // The loading text is drawn twice, in gray and then in dark gray 2 units left and
                // 2 up, giving a shadow. With the camera at its centre, the x value works out to
                // 960 - 960 + 420 = 420.
                game.font.setColor(Color.GRAY);
                game.font.draw(game.batch, whatIsLoading, camera.position.x - 960 + 420, camera.position.y + 505 - 247);
                game.font.setColor(Color.DARK_GRAY);
                game.font.draw(game.batch, whatIsLoading, camera.position.x - 960 + 418, camera.position.y + 505 - 245);

                if (!isLevelAdded && delayTimer <= 0) {
                    System.out.println("doing the level");

                    whatIsLoading = "Loading: there is aboslutely something here. Lets find out what it is";

                    // The 100 fire particles start at Global_2.P, where the ship parts were
                    // created. They are drawn only while the engine is unbroken.
                    for (int x = 0; x < 100; x++) {
                        FireParticle firep = torch.obtain();
                        firep.rect.x = Global_2.P.x;
                        firep.rect.y = Global_2.P.y;
                        fireParticles.add(firep);
                    }

                    System.out.println("down into the depths, *scuse me* here's your sign. Like anyone wouldn't be able to figure that out. Into the tunnel we go");

                    // The 2000 dirt pieces, like every gem and metal below, all start at the world
                    // centre, 960, 505.
                    for (int x = 0; x < 2000; x++) {
                        Dirt dirt = tunnel.obtain();
                        dirt.rect.x = 960;
                        dirt.rect.y = 505;
                        dirts.add(dirt);
                    }

                    System.out.println("add ruby gems, no, not that rubygems (rails) ;-)");

                    // The count is rolled once, between 5 and 10, and the same holds for every
                    // random-count loop below.
                    for (int x = 0, n = MathUtils.random(5, 10); x < n; x++) {
                        Ruby ruby = rubies.obtain();
                        ruby.rect.x = 960;
                        ruby.rect.y = 505;
                        rubyGems.add(ruby);
                    }

                    System.out.println("add ameth amethys a crap uh ... a-meth-yst there got it.");

                    for (int x = 0, n = MathUtils.random(10, 20); x < n; x++) {
                        Amethyst amethyst = amethysts.obtain();
                        amethyst.rect.x = 960;
                        amethyst.rect.y = 505;
                        amethystGems.add(amethyst);
                    }

                    System.out.println("add sapphire gems, blueeee blew blast blueberries?");

                    for (int x = 0, n = MathUtils.random(10, 15); x < n; x++) {
                        Sapphire sapphire = sapphires.obtain();
                        sapphire.rect.x = 960;
                        sapphire.rect.y = 505;
                        sapphireGems.add(sapphire);
                    }

                    System.out.println("add copper metal, like a penny that we lose money to make, much like my mind when I made this game.");

                    for (int x = 0, n = MathUtils.random(10, 30); x < n; x++) {
                        Copper copper = coppers.obtain();
                        copper.rect.x = 960;
                        copper.rect.y = 505;
                        copperMetals.add(copper);
                    }

                    System.out.println("add diamond gems ping ping ping");

                    // MathUtils.random with two ints includes both ends, so a level begins with 1
                    // to 5 diamonds.
                    for (int x = 0, n = MathUtils.random(1, 5); x < n; x++) {
                        Diamond diamond = diamonds.obtain();
                        diamond.rect.x = 960;
                        diamond.rect.y = 505;
                        diamondGems.add(diamond);
                    }

                    System.out.println("add food because we all need it, ships? yeah, the ships too");

                    for (int x = 0, n = MathUtils.random(10, 20); x < n; x++) {
                        Food food = foods.obtain();
                        food.rect.x = 960;
                        food.rect.y = 505;
                        foodHealth.add(food);
                    }

                    System.out.println("add gold because it's so heavy we wont be able to move an inch");

                    for (int x = 0, n = MathUtils.random(2, 8); x < n; x++) {
                        Gold gold = golds.obtain();
                        gold.rect.x = 960;
                        gold.rect.y = 505;
                        goldMetals.add(gold);
                    }

                    System.out.println("add platinum because it's even heavier than gold. Who would be stupid enought to grab this stuff?? *cough* Luffy");

                    // random(1, 2) gives 1 or 2, so every level starts with at least one platinum,
                    // worth 25 points when collected.
                    for (int x = 0, n = MathUtils.random(1, 2); x < n; x++) {
                        Platinum platinum = platinums.obtain();
                        platinum.rect.x = 960;
                        platinum.rect.y = 505;
                        platinumMetals.add(platinum);
                    }

                    System.out.println("add sliver idiot, it's silver, because it is the best of both worlds in weight and value");

                    for (int x = 0, n = MathUtils.random(10, 20); x < n; x++) {
                        Silver silver = silvers.obtain();
                        silver.rect.x = 960;
                        silver.rect.y = 505;
                        silverMetals.add(silver);
                    }

                    System.out.println("another gem? What on earth man, you had type and create all these things by hand. Just move on we want to play the game already!");

                    for (int x = 0, n = MathUtils.random(10, 25); x < n; x++) {
                        Topaz topaz = topazs.obtain();
                        topaz.rect.x = 960;
                        topaz.rect.y = 505;
                        topazGems.add(topaz);
                    }

                    System.out.println("boom, boom, boom! fireworks!");

                    // These 500 explosions are reused later: destroying an enemy ship moves all of
                    // them to that ship.
                    for (int x = 0; x < 500; x++) {
                        Explosion explosion = fireworks.obtain();
                        explosion.rect.x = 960;
                        explosion.rect.y = 505;
                        explosions.add(explosion);
                    }

                    System.out.println("down into the dirtTunnel? This one is Chunky");

                    for (int x = 0; x < 1000; x++) {
                        DirtChunk dirtChunk = dirtTunnel.obtain();
                        dirtChunk.rect.x = 960;
                        dirtChunk.rect.y = 505;
                        dirtChunks.add(dirtChunk);
                    }

                    System.out.println("some dirt? behind, well not really, i mean, well yeah YEAH take the dirt");

                    // Marks the level step done and restarts the delay. The countdown at the
                    // bottom of this branch then drops delayTimer to 1 in this same frame.
                    isLevelAdded = true;

                    delayTimer = DTSpd;
                }
                else if (!isPlayerAdded && delayTimer <= 0) {
                    System.out.println("doing the Players");

                    whatIsLoading = "Loading: Constructing player";

                    // The player always starts at 480, 505: a quarter of the way across the world,
                    // at mid height.
                    player = new Player(480, 505);

                    delayTimer = DTSpd;
                    isPlayerAdded = true;
                    // Opens the enemy ship step, which tests this flag again before building
                    // ships.
                    evilShipLoop = true;
                }
                else if (!isEvilShipsAdded && delayTimer <= 0) {
                    System.out.println("doing the evilShips");

                    if (evilShipLoop && delayTimer <= 0) {
                        whatIsLoading = "Loading: we've got other ship(s) looking for treasure!";

                        System.out.println("harrr harrr harr harr harrrrrr! Gather up all the crew!");
                        // A fresh array replaces the one made in the constructor, so the level
                        // starts with only the ships built here.
                        evilShips = new Array<EvilShip>();
                        // The loop body runs once, so a single enemy ship is made at a random x of
                        // 1650 to 1750 and a random y of 42 to 814, near the right edge. On that
                        // pass x + 1 == 1 holds, so the ship step is marked done and the delay
                        // restarts.
                        for (int x = 0; x < 1; x++) {
                            evilShips.add(new EvilShip(MathUtils.random(1650, 1750), MathUtils.random(42, 814)));

                            if (x + 1 == 1) {
                                isEvilShipsAdded = true;
                                delayTimer = DTSpd;
                            }
                        }

                        isEvilShipsAdded = true;
                    }
                }

                // Tested on every loading frame. It passes only after the delay that follows the
                // ship step has run out.
                if (isEvilShipsAdded && delayTimer <= 0) {
                    System.out.println("now everything is done");

                    isEverythingLoaded = true;
                }

                // The countdown runs after the steps, so a step that has just set 2 leaves 1 for
                // the next frame.
                if (delayTimer > 0)
                    delayTimer--;

                // The loading branch ends the batch itself. The play branch ends it further down,
                // before the collision checks.
                game.batch.end();
            }
            else {
                // The store icon is drawn only once no enemy ship is left, the same condition
                // checkPlayerShipCollisions needs before the icon can be hit.
                if (evilShips.size <= 0)
                    storeIcon.render(game, camera, delta);

                // Draw order decides layering, each layer over the last: dirt and chunks, then
                // items, the hull and parts, fire, the player, health bars, enemy ships with their
                // shots, explosions, the player's shots, and the HUD on top.
                for (int d = 0; d < dirts.size; d++) {
                    if (!dirts.get(d).isDead) {
                        dirts.get(d).render(game, camera, delta);
                    }
                }

                for (int dc = 0; dc < dirtChunks.size; dc++) {
                    if (!dirtChunks.get(dc).isDead) {
                        dirtChunks.get(dc).render(game, camera, delta);
                    }
                }

                for (int d = 0; d < rubyGems.size; d++) {
                    if (!rubyGems.get(d).isDead) {
                        rubyGems.get(d).render(game, camera, delta);
                    }
                }

                for (int d = 0; d < amethystGems.size; d++) {
                    if (!amethystGems.get(d).isDead) {
                        amethystGems.get(d).render(game, camera, delta);
                    }
                }

                for (int d = 0; d < sapphireGems.size; d++) {
                    if (!sapphireGems.get(d).isDead) {
                        sapphireGems.get(d).render(game, camera, delta);
                    }
                }

                for (int d = 0; d < copperMetals.size; d++) {
                    if (!copperMetals.get(d).isDead) {
                        copperMetals.get(d).render(game, camera, delta);
                    }
                }

                for (int d = 0; d < diamondGems.size; d++) {
                    if (!diamondGems.get(d).isDead) {
                        diamondGems.get(d).render(game, camera, delta);
                    }
                }

                for (int d = 0; d < foodHealth.size; d++) {
                    if (!foodHealth.get(d).isDead) {
                        foodHealth.get(d).render(game, camera, delta);
                    }
                }

                for (int d = 0; d < goldMetals.size; d++) {
                    if (!goldMetals.get(d).isDead) {
                        goldMetals.get(d).render(game, camera, delta);
                    }
                }

                for (int d = 0; d < platinumMetals.size; d++) {
                    if (!platinumMetals.get(d).isDead) {
                        platinumMetals.get(d).render(game, camera, delta);
                    }
                }

                for (int d = 0; d < silverMetals.size; d++) {
                    if (!silverMetals.get(d).isDead) {
                        silverMetals.get(d).render(game, camera, delta);
                    }
                }

                for (int d = 0; d < topazGems.size; d++) {
                    if (!topazGems.get(d).isDead) {
                        topazGems.get(d).render(game, camera, delta);
                    }
                }

                // The hull is drawn without an isBroken check. Once its health reaches 0, the
                // level-end check later in this frame switches to the lose screen.
                shipv1.render(game, camera, delta);

                if (!engine.isBroken) {
                    engine.render(game, camera, delta);
                }

                if (!drill.isBroken) {
                    drill.render(game, camera, delta);
                }

                if (!gun.isBroken) {
                    // The gun is the one part whose render also receives the enemy ship array.
                    gun.render(game, camera, delta, evilShips);
                }

                // Fire particles are drawn only while the engine is unbroken, and each receives
                // the engine when it renders.
                if (!engine.isBroken) {
                    for (int fp = 0; fp < fireParticles.size; fp++) {
                        if (!fireParticles.get(fp).isDead) {
                            fireParticles.get(fp).render(game, camera, delta, engine);
                        }
                    }
                }

                // The batch colour set here tints the player frame, and it stays in force for the
                // next draw until another setColor call.
                game.batch.setColor(player.color);
                // The player frame is drawn 15 units left of and 4 units below the corner of the
                // player rectangle.
                game.batch.draw(player.getFrame(delta, camera), player.rect.x - 15, player.rect.y - 4);

                game.font.getData().setScale(1);

                // Each health bar sits 10 units right of and 50 units below its part's corner, and
                // reads current and maximum health from Global_2. A hit taken in this frame's
                // collision checks shows on the next frame's bar.
                if (!shipv1.isBroken) {
                    game.batch.setColor(shipv1.healthBar.color);
                    shipv1.healthBar.render(game, camera, delta, shipv1.rect.x + 10, shipv1.rect.y - 50, Global_2.shipv1Health, Global_2.shipv1HealthMax);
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

                // For each live enemy ship: the ship renders with every item array, then its hull
                // bar, its engine bar and engine, its gun bar and gun, and finally its shots. A
                // shot still flying is drawn as a ball, and a spent one draws its explosion until
                // that is dead too.
                for (int d = 0; d < evilShips.size; d++) {
                    if (!evilShips.get(d).isDead) {
                        game.batch.setColor(evilShips.get(d).color);
                        evilShips.get(d).render(game, camera, delta, amethystGems, copperMetals, diamondGems, foodHealth, goldMetals, platinumMetals, rubyGems, sapphireGems, silverMetals, topazGems);

                        game.batch.setColor(evilShips.get(d).healthBar.color);
                        evilShips.get(d).healthBar.render(game, camera, delta, evilShips.get(d).rect.x + 10, evilShips.get(d).rect.y - 50, evilShips.get(d).health, evilShips.get(d).healthMax);

                        game.batch.setColor(evilShips.get(d).enemyEngine.healthBar.color);
                        evilShips.get(d).enemyEngine.healthBar.render(game, camera, delta, evilShips.get(d).enemyEngine.rect.x + 10, evilShips.get(d).enemyEngine.rect.y - 50, evilShips.get(d).enemyEngine.health, evilShips.get(d).enemyEngine.healthMax);

                        evilShips.get(d).enemyEngine.render(game, camera, delta);

                        game.batch.setColor(evilShips.get(d).enemyGun.healthBar.color);
                        evilShips.get(d).enemyGun.healthBar.render(game, camera, delta, evilShips.get(d).enemyGun.rect.x + 10, evilShips.get(d).enemyGun.rect.y - 50, evilShips.get(d).enemyGun.health, evilShips.get(d).enemyGun.healthMax);

                        // The enemy gun renders with the player's hull and all three parts.
                        evilShips.get(d).enemyGun.render(game, camera, delta, shipv1, engine, gun, drill);

                        for (int eg = 0; eg < evilShips.get(d).enemyGun.balls.size; eg++) {
                            if (!evilShips.get(d).enemyGun.balls.get(eg).isDead) {
                                game.batch.setColor(evilShips.get(d).enemyGun.balls.get(eg).color);
                                game.batch.draw(evilShips.get(d).enemyGun.balls.get(eg).getFrame(camera, delta), evilShips.get(d).enemyGun.balls.get(eg).rect.x, evilShips.get(d).enemyGun.balls.get(eg).rect.y);
                            } else {
                                if (!evilShips.get(d).enemyGun.balls.get(eg).explosion.isDead) {
                                    game.batch.setColor(evilShips.get(d).enemyGun.balls.get(eg).explosion.getColor());
                                    game.batch.draw(evilShips.get(d).enemyGun.balls.get(eg).explosion.getFrame(camera, delta), evilShips.get(d).enemyGun.balls.get(eg).explosion.rect.x, evilShips.get(d).enemyGun.balls.get(eg).explosion.rect.y);
                                }
                            }
                        }
                    }
                }

                // The player's own shots use the same rule: the ball while it is alive, then its
                // explosion until that dies.
                for (int d = 0; d < player.balls.size; d++) {
                    if (!player.balls.get(d).isDead) {
                        game.batch.setColor(player.balls.get(d).color);
                        game.batch.draw(player.balls.get(d).getFrame(camera, delta), player.balls.get(d).rect.x, player.balls.get(d).rect.y);
                    } else {
                        if (!player.balls.get(d).explosion.isDead) {
                            game.batch.setColor(player.balls.get(d).explosion.getColor());
                            game.batch.draw(player.balls.get(d).explosion.getFrame(camera, delta), player.balls.get(d).explosion.rect.x, player.balls.get(d).explosion.rect.y);
                        }
                    }
                }

                for (int d = 0; d < explosions.size; d++) {
                    if (!explosions.get(d).isDead) {
                        explosions.get(d).render(game, camera, delta);
                    }
                }


                // The gun's shots are drawn even after the gun breaks, so shots already fired
                // still play out.
                for (int d = 0; d < gun.balls.size; d++) {
                    if (!gun.balls.get(d).isDead) {
                        game.batch.setColor(gun.balls.get(d).color);
                        game.batch.draw(gun.balls.get(d).getFrame(camera, delta), gun.balls.get(d).rect.x, gun.balls.get(d).rect.y);
                    } else {
                        if (!gun.balls.get(d).explosion.isDead) {
                            game.batch.setColor(gun.balls.get(d).explosion.getColor());
                            game.batch.draw(gun.balls.get(d).explosion.getFrame(camera, delta), gun.balls.get(d).explosion.rect.x, gun.balls.get(d).explosion.rect.y);
                        }
                    }
                }

                game.font.setColor(Color.WHITE);
                game.batch.setColor(Color.WHITE);

                // The stock HUD uses font scale 0.7 and sits in two columns under the hull. Gems
                // are at the hull's x, 20 units apart, starting 25 below it. Metals are 60 units
                // to the right, 25 apart, starting 30 below. Each count is drawn in its own
                // colour, then in white 1 left and 1 up, so the coloured copy shows as a shadow.
                game.font.getData().setScale(0.7f);
                amethystHUD.render(game, camera, delta, shipv1.rect.x, shipv1.rect.y - 25);
                game.font.setColor(Color.PURPLE);
                game.font.draw(game.batch, "" + Global_2.p1AmethystStockpile , shipv1.rect.x + 34f, shipv1.rect.y - 14f);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "" + Global_2.p1AmethystStockpile , shipv1.rect.x + 33f, shipv1.rect.y - 13f);

                topazHUD.render(game, camera, delta, shipv1.rect.x, shipv1.rect.y - 45);
                game.font.setColor(Color.GOLD);
                game.font.draw(game.batch, "" + Global_2.p1TopazStockpile , shipv1.rect.x + 34f, shipv1.rect.y - 34f);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "" + Global_2.p1TopazStockpile , shipv1.rect.x + 33f, shipv1.rect.y - 33f);

                sapphireHUD.render(game, camera, delta, shipv1.rect.x, shipv1.rect.y - 65);
                game.font.setColor(Color.BLUE);
                game.font.draw(game.batch, "" + Global_2.p1SapphireStockpile , shipv1.rect.x + 34f, shipv1.rect.y - 54f);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "" + Global_2.p1SapphireStockpile , shipv1.rect.x + 33f, shipv1.rect.y - 53f);

                rubyHUD.render(game, camera, delta, shipv1.rect.x, shipv1.rect.y - 85);
                game.font.setColor(Color.RED);
                game.font.draw(game.batch, "" + Global_2.p1RubyStockpile , shipv1.rect.x + 34f, shipv1.rect.y - 74f);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "" + Global_2.p1RubyStockpile , shipv1.rect.x + 33f, shipv1.rect.y - 73f);

                diamondHUD.render(game, camera, delta, shipv1.rect.x, shipv1.rect.y - 105);
                game.font.setColor(Color.CYAN);
                game.font.draw(game.batch, "" + Global_2.p1DiamondStockpile , shipv1.rect.x + 34f, shipv1.rect.y - 94f);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "" + Global_2.p1DiamondStockpile , shipv1.rect.x + 33f, shipv1.rect.y - 93f);

                copperHUD.render(game, camera, delta, shipv1.rect.x + 60, shipv1.rect.y - 30);
                game.font.setColor(Color.SALMON);
                game.font.draw(game.batch, "" + Global_2.p1CopperStockpile , shipv1.rect.x + 101f, shipv1.rect.y - 16f);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "" + Global_2.p1CopperStockpile , shipv1.rect.x + 100f, shipv1.rect.y - 15f);

                silverHUD.render(game, camera, delta, shipv1.rect.x + 60, shipv1.rect.y - 55);
                game.font.setColor(Color.GRAY);
                game.font.draw(game.batch, "" + Global_2.p1SilverStockpile , shipv1.rect.x + 101f, shipv1.rect.y - 41f);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "" + Global_2.p1SilverStockpile , shipv1.rect.x + 100f, shipv1.rect.y - 40f);

                goldHUD.render(game, camera, delta, shipv1.rect.x + 60, shipv1.rect.y - 80);
                game.font.setColor(Color.YELLOW);
                game.font.draw(game.batch, "" + Global_2.p1GoldStockpile , shipv1.rect.x + 101f, shipv1.rect.y - 66f);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "" + Global_2.p1GoldStockpile , shipv1.rect.x + 100f, shipv1.rect.y - 65f);

                platinumHUD.render(game, camera, delta, shipv1.rect.x + 60, shipv1.rect.y - 105);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "" + Global_2.p1PlatinumStockpile , shipv1.rect.x + 101f, shipv1.rect.y - 91f);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "" + Global_2.p1PlatinumStockpile , shipv1.rect.x + 100f, shipv1.rect.y - 90f);

                game.font.getData().setScale(1);

                game.font.setColor(Color.WHITE);
                // The score is drawn at the top left, first in white and then in orange 1 unit
                // right and up.
                game.font.draw(game.batch, player.p1displayScore, 12, 998);
                game.font.setColor(Color.ORANGE);
                game.font.draw(game.batch, player.p1displayScore, 13, 999);

                game.font.setColor(Color.BROWN);
                // This x comes from the window width in pixels, not the 1920-unit world. With a
                // 1920-pixel window it is 960 - 300 = 660.
                game.font.draw(game.batch, "Digging! Can't get store until: " + ddd.TruckArriveTimer, Gdx.graphics.getWidth() / 2 - 300, 998);
                game.font.setColor(Color.ORANGE);
                game.font.draw(game.batch, "Digging! Can't get store until: " + ddd.TruckArriveTimer, Gdx.graphics.getWidth() / 2 - 300, 999);

                game.font.setColor(Color.BROWN);
                game.font.draw(game.batch, "Dig Down Dude!", 1680, 994);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "Dig Down Dude!", 1681, 995);
                game.font.setColor(Color.BLACK);

                game.font.getData().setScale(1);

                // All drawing ends here, before the checks below. Whatever they change appears on
                // the next frame.
                game.batch.end();

                if (!Global_2.IsMusicPaused)
                    levelMusic.play();

                // update all the collisions
                checkEvilShipCollisions(evilShips, shipv1);

                // Enemy ships are checked first, so a ship destroyed now has already put its stock
                // back into the item arrays before the item checks run.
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

                // Runs after the item checks, and the canHit it may set is read by the store check
                // later in this same frame.
                checkPlayerShipCollisions();

                // Q restarts the level: the sounds and music are released, shared stats are reset,
                // and a new GameScreen replaces this one. The return stops the rest of the frame
                // from touching the released sounds.
                if (Gdx.input.isKeyJustPressed(Input.Keys.Q)) {
                    System.out.println("\r\r\r\r\r\r\r");
                    dispose();
                    Global_2.resetPlayersStats();
                    onlyGoThroughLevelEndOnce = false;
                    game.setScreen(new GameScreen(game));
                    return;
                }

                // level end scenarios
                if (player.dead) {
                    // Every level end below works the same way: it moves the camera to 0, 0,
                    // disposes this screen, switches screens and returns at once, so nothing later
                    // in the frame uses the released sounds.
                    System.out.println("you are a terrible player. Feel insulted?");
                    camera.position.y = 0;
                    camera.position.x = 0;
                    camera.update();
                    dispose();
                    game.setScreen(new LoseScreen(game, "You died!? Don't run into their shiPs!"));
                    return;
                }

                if (Global_2.shipv1Health <= 0) {
                    System.out.println("ppffttt you let your shiP die. looking at those rubies huh?");
                    camera.position.y = 0;
                    camera.position.x = 0;
                    camera.update();
                    dispose();
                    game.setScreen(new LoseScreen(game, "you let your shiP be destroyed. This is one of the ways to lose."));
                    return;
                }

                // When health runs out, the dying state starts. The death sound plays once, and
                // isDeadTimer counts down 40 frames. The switch to the lose screen, though, waits
                // for player.dead in the check above.
                if (Player.health <= 0 && isDeadTimer > 0) {
                    isDeadTimer--;

                    if (!Global_2.SetVolumeToZero && !onetime) {
                        onetime = true;
                        death.play();
                    }

                    player.isDying = true;
                }

                // level end scenarios
                if (ddd.TruckArriveTimer <= 0 && storeIcon.canHit && !player.isDying && Player.health >= 0 && !onlyGoThroughLevelEndOnce) {
                    // The store hand-over needs all of these together: the countdown at 0, the
                    // store icon hit, the player not dying, health at 0 or more, and this pass not
                    // yet taken.
                    onlyGoThroughLevelEndOnce = true;

                    // Gems still left in the level are added to the score, with diamonds counting
                    // double, and each metal still in the level adds 2, 4, 6 or 8. Example: a
                    // score of 50 after the gem additions, with 2 copper, 1 silver, 1 gold and 1
                    // platinum left, gives 50 + 4 + 4 + 6 + 8 = 72.
                    Player.score += amethystGems.size;
                    Player.score += rubyGems.size;
                    Player.score += topazGems.size;
                    Player.score += sapphireGems.size;
                    Player.score += diamondGems.size * 2;
                    Player.score += copperMetals.size * 2;
                    Player.score += silverMetals.size * 4;
                    Player.score += goldMetals.size * 6;
                    Player.score += platinumMetals.size * 8;

                    player.updatep1ScoreDisplay();

                    // Level 1 is saved under the key whatLevel and flushed before the store screen
                    // is built.
                    Global_2.WhatLevel = 1;
                    ddd.GameSettings.putInteger("whatLevel", 1);
                    ddd.GameSettings.flush();

                    if (!Global_2.SetVolumeToZero && !playSoundOnce) {
                        playSoundOnce = true;
                        reverseSlide.play();
                    }

                    camera.position.y = 0;
                    camera.position.x = 0;
                    camera.update();
                    dispose();
                    game.setScreen(new Store(game));
                    return;
                }

                // Falls by one per play frame and stops at 0. Paused and loading frames leave it
                // unchanged.
                if (ddd.TruckArriveTimer > 0) {
                    ddd.TruckArriveTimer--;
                }

                // update runs last, so the shake and recentring apply to the camera used by the
                // next frame's drawing.
                update(delta);
            }
        }
    }

    /**
     * Nothing in this class clears canHit again, so once the hull touches the icon with no ships
     * left, the icon stays hittable.
     */
    private void checkPlayerShipCollisions() {
        if (shipv1.rect.overlaps(storeIcon.rect) && evilShips.size <= 0) {
            storeIcon.canHit = true;
        }
    }

    /**
     * Shared rule for every item check. An item touching the hull adds its value to Player.score
     * and one to its Global_2 stockpile, then is marked dead and removed. An enemy ship touching a
     * live item takes it instead: Player.score loses the same value and that ship's own stockpile
     * gains one. The !d.isDead test stops an item already taken by the hull, or by an earlier
     * ship, from counting twice. Topaz is worth 3.
     */
    private void checkTopazCollisions(Array<Topaz> topazGems) {
        for (Topaz d : topazGems) {
            if (d.rect.overlaps(shipv1.rect)) {
                if (!Global_2.SetVolumeToZero)
                    player.playRandomKickSound(6);

                Player.score += 3;
                Global_2.p1TopazStockpile++;
                d.isDead = true;
                topazGems.removeValue(d, true);
            }

            for (EvilShip es : evilShips) {
                if (es.rect.overlaps(d.rect) && !d.isDead) {
                    if (!Global_2.SetVolumeToZero)
                        player.playRandomKickSound(6);

                    Player.score -= 3;
                    es.topazStockpile++;
                    d.isDead = true;
                    topazGems.removeValue(d, true);
                }
            }
        }
    }

    /**
     * Silver is worth 8 and follows the same rule as topaz.
     */
    private void checkSilverCollisions(Array<Silver> silverMetals) {
        for (Silver d : silverMetals) {
            if (d.rect.overlaps(shipv1.rect)) {
                if (!Global_2.SetVolumeToZero)
                    player.playRandomKickSound(6);

                Player.score += 8;
                Global_2.p1SilverStockpile++;
                d.isDead = true;
                silverMetals.removeValue(d, true);
            }

            for (EvilShip es : evilShips) {
                if (es.rect.overlaps(d.rect) && !d.isDead) {
                    if (!Global_2.SetVolumeToZero)
                        player.playRandomKickSound(6);

                    Player.score -= 8;
                    es.silverStockpile++;
                    d.isDead = true;
                    silverMetals.removeValue(d, true);
                }
            }
        }
    }

    /**
     * Sapphire is worth 6 and follows the same rule as topaz.
     */
    private void checkSapphireCollisions(Array<Sapphire> sapphireGems) {
        for (Sapphire d : sapphireGems) {
            if (d.rect.overlaps(shipv1.rect)) {
                if (!Global_2.SetVolumeToZero)
                    player.playRandomKickSound(6);

                Player.score += 6;
                Global_2.p1SapphireStockpile++;
                d.isDead = true;
                sapphireGems.removeValue(d, true);
            }

            for (EvilShip es : evilShips) {
                if (es.rect.overlaps(d.rect) && !d.isDead) {
                    if (!Global_2.SetVolumeToZero)
                        player.playRandomKickSound(6);

                    Player.score -= 6;
                    es.sapphireStockpile++;
                    d.isDead = true;
                    sapphireGems.removeValue(d, true);
                }
            }
        }
    }

    /**
     * Ruby is worth 7 and follows the same rule as topaz.
     */
    private void checkRubyCollisions(Array<Ruby> rubyGems) {
        for (Ruby d : rubyGems) {
            if (d.rect.overlaps(shipv1.rect)) {
                if (!Global_2.SetVolumeToZero)
                    player.playRandomKickSound(6);

                Player.score += 7;
                Global_2.p1RubyStockpile++;
                d.isDead = true;
                rubyGems.removeValue(d, true);
            }

            for (EvilShip es : evilShips) {
                if (es.rect.overlaps(d.rect) && !d.isDead) {
                    if (!Global_2.SetVolumeToZero)
                        player.playRandomKickSound(6);

                    Player.score -= 7;
                    es.rubyStockpile++;
                    d.isDead = true;
                    rubyGems.removeValue(d, true);
                }
            }
        }
    }

    /**
     * Platinum is worth 25, the highest value of any item, and follows the same rule as topaz.
     */
    private void checkPlatinumCollisions(Array<Platinum> platinumMetals) {
        for (Platinum d : platinumMetals) {
            if (d.rect.overlaps(shipv1.rect)) {
                if (!Global_2.SetVolumeToZero)
                    player.playRandomKickSound(6);

                Player.score += 25;
                Global_2.p1PlatinumStockpile++;
                d.isDead = true;
                platinumMetals.removeValue(d, true);
            }

            for (EvilShip es : evilShips) {
                if (es.rect.overlaps(d.rect) && !d.isDead) {
                    if (!Global_2.SetVolumeToZero)
                        player.playRandomKickSound(6);

                    Player.score -= 25;
                    es.platinumStockpile++;
                    d.isDead = true;
                    platinumMetals.removeValue(d, true);
                }
            }
        }
    }

    /**
     * Gold is worth 15 and follows the same rule as topaz.
     */
    private void checkGoldCollisions(Array<Gold> goldMetals) {
        for (Gold d : goldMetals) {
            if (d.rect.overlaps(shipv1.rect)) {
                if (!Global_2.SetVolumeToZero)
                    player.playRandomKickSound(6);

                Player.score += 15;
                Global_2.p1GoldStockpile++;
                d.isDead = true;
                goldMetals.removeValue(d, true);
            }

            for (EvilShip es : evilShips) {
                if (es.rect.overlaps(d.rect) && !d.isDead) {
                    if (!Global_2.SetVolumeToZero)
                        player.playRandomKickSound(6);

                    Player.score -= 15;
                    es.goldStockpile++;
                    d.isDead = true;
                    goldMetals.removeValue(d, true);
                }
            }
        }
    }

    /**
     * Food scores 1 and goes into no stockpile. Instead it heals whoever takes it: the player by
     * 30, or an enemy ship by 20.
     */
    private void checkFoodCollisions(Array<Food> foodHealth) {
        for (Food d : foodHealth) {
            if (d.rect.overlaps(shipv1.rect)) {
                if (!Global_2.SetVolumeToZero)
                    player.playRandomKickSound(6);

                Player.score++;

                // eating food restores health
                if (Player.health <= Player.healthMax) {
                    // Health at or below the maximum gains 30, and anything above the maximum is
                    // pulled back down. Example: 90 of 100 becomes 100.
                    Player.health += 30;
                }
                if (Player.health >= Player.healthMax) {
                    Player.health = Player.healthMax;
                }

                d.isDead = true;
                foodHealth.removeValue(d, true);
            }

            for (EvilShip es : evilShips) {
                if (es.rect.overlaps(d.rect) && !d.isDead) {
                    if (!Global_2.SetVolumeToZero)
                        player.playRandomKickSound(6);

                    Player.score--;

                    // Same rule for the enemy ship, with 20 per food: 95 of 100 becomes 100.
                    if (es.health <= es.healthMax) {
                        es.health += 20;
                    }
                    if (es.health >= es.healthMax) {
                        es.health = es.healthMax;
                    }

                    d.isDead = true;
                    foodHealth.removeValue(d, true);
                }
            }
        }
    }

    /**
     * Diamond is worth 13 and follows the same rule as topaz.
     */
    private void checkDiamondCollisions(Array<Diamond> diamondGems) {
        for (Diamond d : diamondGems) {
            if (d.rect.overlaps(shipv1.rect)) {
                if (!Global_2.SetVolumeToZero)
                    player.playRandomKickSound(6);

                Player.score += 13;
                Global_2.p1DiamondStockpile++;
                d.isDead = true;
                diamondGems.removeValue(d, true);
            }

            for (EvilShip es : evilShips) {
                if (es.rect.overlaps(d.rect) && !d.isDead) {
                    if (!Global_2.SetVolumeToZero)
                        player.playRandomKickSound(6);

                    Player.score -= 13;
                    es.diamondStockpile++;
                    d.isDead = true;
                    diamondGems.removeValue(d, true);
                }
            }
        }
    }

    /**
     * Copper is worth 1 when collected. This differs from the level-end bonus in render, where
     * each copper still in the level adds 2.
     */
    private void checkCopperCollisions(Array<Copper> copperMetals) {
        for (Copper d : copperMetals) {
            if (d.rect.overlaps(shipv1.rect)) {
                if (!Global_2.SetVolumeToZero)
                    player.playRandomKickSound(6);

                Player.score++;
                Global_2.p1CopperStockpile++;
                d.isDead = true;
                copperMetals.removeValue(d, true);
            }

            for (EvilShip es : evilShips) {
                if (es.rect.overlaps(d.rect) && !d.isDead) {
                    if (!Global_2.SetVolumeToZero)
                        player.playRandomKickSound(6);

                    Player.score--;
                    es.copperStockpile++;
                    d.isDead = true;
                    copperMetals.removeValue(d, true);
                }
            }
        }
    }

    /**
     * Amethyst is worth 1 and follows the same rule as topaz. Each amethyst left at level end also
     * adds 1.
     */
    private void checkAmethystCollisions(Array<Amethyst> amethystGems) {
        for (Amethyst d : amethystGems) {
            if (d.rect.overlaps(shipv1.rect)) {
                if (!Global_2.SetVolumeToZero)
                    player.playRandomKickSound(6);

                Player.score++;
                Global_2.p1AmethystStockpile++;
                d.isDead = true;
                amethystGems.removeValue(d, true);
            }

            for (EvilShip es : evilShips) {
                if (es.rect.overlaps(d.rect) && !d.isDead) {
                    if (!Global_2.SetVolumeToZero)
                        player.playRandomKickSound(6);

                    Player.score--;
                    es.amethystStockpile++;
                    d.isDead = true;
                    amethystGems.removeValue(d, true);
                }
            }
        }
    }

    /**
     * Handles every hit involving enemy ships: rams on the player, enemy shots on the hull and its
     * three parts, and the player's two kinds of shots on each ship and its parts. It walks a copy
     * of evilShips, so removing a destroyed ship inside the loop does not disturb the iteration.
     */
    public void checkEvilShipCollisions(Array<EvilShip> evilShips, Shipv1 shipv1) {
        for (EvilShip d : new Array<EvilShip>(evilShips)) {
            if (!d.isDead) {
                // ramming the player
                if (Player.health > 0 && d.rect.overlaps(player.rect) && d.canHit && !d.isDying) {
                    // canHit alternates while a ship stays on the player. A hit clears it, the
                    // next frame's else branch sets it again, and the hit after that lands, so a
                    // lasting overlap costs 50 health every other frame.
                    d.canHit = false;

                    // Each ram costs 50 health and 2 points. When health first drops to 0 or below
                    // while the player is not yet dying, a further 100 points are lost and the
                    // dying state begins.
                    Player.health -= 50;

                    if (!Global_2.SetVolumeToZero)
                        player.playRandomHurtSound(6);

                    Player.score -= 2;

                    if (!player.isDying && Player.health <= 0) {
                        Player.score -= 100;

                        if (!Global_2.SetVolumeToZero)
                            click.play();

                        player.isDying = true;
                    }
                }
                else {
                    d.canHit = true;
                }

                // enemy balls hitting the player's ship parts
                for (Ball b : d.enemyGun.balls) {
                    // Each shot can hit only one target. The first overlap clears canHit and sets
                    // ballLife to 0, and every later test needs canHit. So the order hull, gun,
                    // engine, drill decides which part takes a shot that overlaps two of them.
                    // Each hit costs 1 point, and a part that breaks costs another 100.
                    if (Global_2.shipv1Health > 0 && b.rect.overlaps(shipv1.rect) && b.canHit && !b.isDead) {
                        b.canHit = false;
                        b.ballLife = 0;

                        // Damage depends on how many enemy ships remain. With one ship left, each
                        // hit takes 30.
                        Global_2.shipv1Health -= getDamageBasedOnHowManyShipsThereAre(evilShips);

                        if (!Global_2.SetVolumeToZero)
                            player.playRandomHurtSound(6);

                        Player.score--;

                        if (!shipv1.isBroken && Global_2.shipv1Health <= 0) {
                            Player.score -= 100;

                            if (!Global_2.SetVolumeToZero)
                                click.play();

                            shipv1.isBroken = true;
                        }
                    }

                    if (Global_2.gunHealth > 0 && b.rect.overlaps(gun.rect) && b.canHit && !b.isDead) {
                        b.canHit = false;
                        b.ballLife = 0;

                        Global_2.gunHealth -= getDamageBasedOnHowManyShipsThereAre(evilShips);

                        if (!Global_2.SetVolumeToZero)
                            player.playRandomHurtSound(6);

                        Player.score--;

                        if (!gun.isBroken && Global_2.gunHealth <= 0) {
                            Player.score -= 100;

                            if (!Global_2.SetVolumeToZero)
                                click.play();

                            gun.isBroken = true;
                        }
                    }

                    if (Global_2.engineHealth > 0 && b.rect.overlaps(engine.rect) && b.canHit && !b.isDead) {
                        b.canHit = false;
                        b.ballLife = 0;

                        Global_2.engineHealth -= getDamageBasedOnHowManyShipsThereAre(evilShips);

                        if (!Global_2.SetVolumeToZero)
                            player.playRandomHurtSound(6);

                        Player.score--;

                        if (!engine.isBroken && Global_2.engineHealth <= 0) {
                            Player.score -= 100;

                            if (!Global_2.SetVolumeToZero)
                                click.play();

                            engine.isBroken = true;
                            // A broken engine also sets player.hasEngines to false.
                            player.hasEngines = false;
                        }
                    }

                    if (Global_2.drillHealth > 0 && b.rect.overlaps(drill.rect) && b.canHit && !b.isDead) {
                        b.canHit = false;
                        b.ballLife = 0;

                        Global_2.drillHealth -= getDamageBasedOnHowManyShipsThereAre(evilShips);

                        if (!Global_2.SetVolumeToZero)
                            player.playRandomHurtSound(6);

                        Player.score--;

                        if (!drill.isBroken && Global_2.drillHealth <= 0) {
                            Player.score -= 100;

                            if (!Global_2.SetVolumeToZero)
                                click.play();

                            drill.isBroken = true;
                        }
                    }
                }

                // player's gun balls hitting the enemy ship and its parts
                for (Ball b : gun.balls) {
                    // Gun shots can hit an enemy ship's hull, gun and engine. Damage rises with
                    // the number of ships: with one ship, each hit takes 10. Each hit scores 1
                    // point.
                    if (d.health > 0 && b.rect.overlaps(d.rect) && b.canHit && !b.isDead) {
                        b.canHit = false;
                        b.ballLife = 0;

                        d.health -= getDamageBasedOnHowManyEnemyShipsThereAre(evilShips);

                        if (!Global_2.SetVolumeToZero)
                            click.play();

                        Player.score++;

                        // A destroyed ship scores 100. Then every explosion moves to a random spot
                        // within 100 units of the ship and restarts. Next, the ship's stockpiles
                        // drop back into the level as new items at 960, 505, and finally the ship
                        // leaves evilShips. Example: a ship holding 3 rubies and 2 gold puts 3
                        // rubies and 2 gold back at the world centre.
                        if (!d.isDead && d.health <= 0) {
                            Player.score += 100;

                            if (!Global_2.SetVolumeToZero)
                                click.play();

                            d.isDead = true;

                            for (int x = 0; x < explosions.size; x++) {
                                explosions.get(x).rect.x = d.rect.x + MathUtils.random(-100f, 100f);
                                explosions.get(x).rect.y = d.rect.y + MathUtils.random(-100f, 100f);
                                explosions.get(x).isDead = false;
                                explosions.get(x).isResetAnimation = false;
                            }

                            // drop everything the destroyed ship collected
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

                            // Removing the last ship empties evilShips, which lets the store icon
                            // draw and be hit. Because the loop walks a copy, d is still at hand
                            // for the gun and engine checks below.
                            evilShips.removeValue(d, true);
                        }
                    }

                    // A hit on the enemy gun scores 1 and plays a hurt sound. Breaking it scores
                    // 100 and sets isBroken.
                    if (d.enemyGun.health > 0 && b.rect.overlaps(d.enemyGun.rect) && b.canHit && !b.isDead) {
                        System.out.println("collidng with the gun!");
                        b.canHit = false;
                        b.ballLife = 0;

                        d.enemyGun.health -= getDamageBasedOnHowManyEnemyShipsThereAre(evilShips);

                        if (!Global_2.SetVolumeToZero)
                            player.playRandomHurtSound(6);

                        Player.score++;

                        if (!d.enemyGun.isBroken && d.enemyGun.health <= 0) {
                            Player.score += 100;

                            if (!Global_2.SetVolumeToZero)
                                click.play();

                            d.enemyGun.isBroken = true;
                        }
                    }

                    // Engine hits score like hull hits too: 1 point each, and 100 when the engine
                    // breaks.
                    if (d.enemyEngine.health > 0 && b.rect.overlaps(d.enemyEngine.rect) && b.canHit && !b.isDead) {
                        System.out.println("collidng with the engine!");
                        b.canHit = false;
                        b.ballLife = 0;

                        d.enemyEngine.health -= getDamageBasedOnHowManyEnemyShipsThereAre(evilShips);

                        if (!Global_2.SetVolumeToZero)
                            player.playRandomHurtSound(6);

                        Player.score++;

                        if (!d.enemyEngine.isBroken && d.enemyEngine.health <= 0) {
                            Player.score += 100;

                            if (!Global_2.SetVolumeToZero)
                                click.play();

                            d.enemyEngine.isBroken = true;
                            // A broken enemy engine also stops the ship by setting its speed to 0.
                            d.speed = 0f;
                        }
                    }
                }

                // The player's own shots hit only the hull. The damage, scoring and destruction
                // rules are the same as for the gun's shots above.
                for (Ball b : player.balls) {
                    if (d.health > 0 && b.rect.overlaps(d.rect) && b.canHit && !b.isDead) {
                        b.canHit = false;
                        b.ballLife = 0;

                        d.health -= getDamageBasedOnHowManyEnemyShipsThereAre(evilShips);

                        if (!Global_2.SetVolumeToZero)
                            click.play();

                        Player.score++;

                        if (!d.isDead && d.health <= 0) {
                            Player.score += 100;

                            if (!Global_2.SetVolumeToZero)
                                click.play();

                            d.isDead = true;

                            for (int x = 0; x < explosions.size; x++) {
                                explosions.get(x).rect.x = d.rect.x + MathUtils.random(-100f, 100f);
                                explosions.get(x).rect.y = d.rect.y + MathUtils.random(-100f, 100f);
                                explosions.get(x).isDead = false;
                                explosions.get(x).isResetAnimation = false;
                            }

                            // drop everything the destroyed ship collected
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

                            evilShips.removeValue(d, true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Damage per enemy shot on the player's parts, falling as the ship count rises: 30 for 0 or 1
     * ship, 20 for 2 or 3, 10 for 4 or 5, 5 for 6 or 7, 3 for 8 or 9, 2 for 10 or 11, and 1 for 12
     * or more. Example: with 5 ships, a part at 100 health lasts 10 hits.
     */
    private int getDamageBasedOnHowManyShipsThereAre(Array<EvilShip> evilShips) {
        int s = evilShips.size;
        if (s <= 1)
            return 30;
        else if (s == 2 || s == 3) {
            return 20;
        } else if (s == 4 || s == 5) {
            return 10;
        } else if (s == 6 || s == 7) {
            return 5;
        } else if (s == 8 || s == 9) {
            return 3;
        } else if (s == 10 || s == 11) {
            return 2;
        }

        return 1;
    }

    /**
     * Damage per player shot on enemy ships, rising with the ship count: 10 for 0 or 1 ship, then
     * 12, 14, 16, 18 and 20 for each later pair, and 30 for 12 or more. Example: with one ship, a
     * part at 100 health falls after 10 hits.
     */
    private int getDamageBasedOnHowManyEnemyShipsThereAre(Array<EvilShip> evilShips) {
        int s = evilShips.size;
        if (s <= 1)
            return 10;
        else if (s == 2 || s == 3) {
            return 12;
        } else if (s == 4 || s == 5) {
            return 14;
        } else if (s == 6 || s == 7) {
            return 16;
        } else if (s == 8 || s == 9) {
            return 18;
        } else if (s == 10 || s == 11) {
            return 20;
        }

        return 30;
    }

    /**
     * Picks a number from 1 to numberOfSounds, both ends included, and plays the matching click: 1
     * to 6 map to click, click2, click4, click5, click6 and click7. Any higher number plays
     * nothing, and nothing plays at all when volume is set to zero.
     */
    public void playRandomClickSound(int numberOfSounds) {
        int randomSound = MathUtils.random(1, numberOfSounds);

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

    /**
     * Releases every sound, the music and the player. render calls this right before each screen
     * switch and returns straight after. The item suppliers, arrays and HUD objects are not
     * released here.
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

    /**
     * The true argument recentres the camera on the world as the viewport resizes. That matches
     * the centre update holds the camera at.
     */
    @Override
    public void resize(int width, int height) {
        // resizes the game for specific screen sizes
        vport.update(width, height, true);

        // resume the music if it should be playing
        if (!levelMusic.isPlaying() && !Global_2.IsMusicPaused) {
            levelMusic.play();
        }
    }

    /**
     * Pauses the music when another screen takes over, unless music was already paused by the
     * player.
     */
    @Override
    public void hide() {
        // invoked when this screen is no longer the current screen for a Game
        if (levelMusic.isPlaying() && !Global_2.IsMusicPaused) {
            levelMusic.pause();
        }
    }

    /**
     * On an app pause, music stops only if it is playing and was not paused by the player, so
     * resume can restart it.
     */
    @Override
    public void pause() {
        // invoked when the game is paused
        if (levelMusic.isPlaying() && !Global_2.IsMusicPaused) {
            levelMusic.pause();
        }
    }

    /**
     * Restarts the music after an app pause, unless the player has paused music.
     */
    @Override
    public void resume() {
        // invoked when the game returns from a paused state
        if (!levelMusic.isPlaying() && !Global_2.IsMusicPaused) {
            levelMusic.play();
        }
    }
}
