/*
 * Runs one playable digging level as a libGDX Screen. The constructor loads music and sounds and
 * builds empty item arrays with their sources. render() then fills the level over several frames
 * behind a loading message, and after that draws the field, ship, parts, enemies, shots and HUD
 * and runs the collision checks every frame. Pause state, mute, ship part health, stockpiles and
 * the truck countdown are statically imported globals shared with other screens, so this class
 * reads and writes them rather than owning them. Each frame ends with the level still running or
 * with a switch to a LoseScreen, a WinScreen or a fresh instance; every switch disposes this
 * screen's sounds first and returns at once.
 */
package com.ld57.game;

import static Global.Global_2.*;
import static com.ld57.game.ddd.GameSettings;
import static com.ld57.game.ddd.TruckArriveTimer;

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
 * The owning game drives this class through the Screen callbacks: show installs input, render does
 * all per-frame work, and resize, pause, resume and hide only manage the viewport and music.
 * Leaving the level always goes through game.setScreen from inside render.
 */
public class LevelThree implements Screen
{
    /**
     * Shared game object. It supplies the sprite batch and font that every draw call here uses,
     * and the setScreen that replaces this level with a win, lose or restarted screen.
     */
    final ddd game;
    
    private Music levelMusic;
    private OrthographicCamera camera;
    private Viewport vport;
    private Player player;
    int currentFrame=1;
    int MAX_FRAMES=5;
    
    /**
     * World size in world units handed to the FitViewport. Much of the code below assumes this
     * 1920 by 1010 world, such as the spawn point 960,505 (exactly half of each) used for every
     * pooled item, and the HUD text rows near y 995.
     */
    public int sw=1920;
    public int sh=1010;
    
    /**
     * Enemy ships. The constructor gives an empty array and loading replaces it with 100 ships. A
     * destroyed ship is removed, so size counts the ships still in play: it selects the damage
     * values in both damage tables, and at zero it makes the store icon visible and reachable.
     */
    private Array<EvilShip> evilShips;
    
    //sounds
    private PausePerson pp;
    /**
     * Played on the Escape press that opens the pause menu. It loads the same file as click7 but
     * is a separate Sound object, so it is disposed on its own in dispose().
     */
    private Sound enter;
    /**
     * Played on every Escape press that steps back out of a paused state: cancelling key capture,
     * closing key bindings or unpausing.
     */
    private Sound enter2;
    /**
     * Death sound. It plays at most once per level instance, guarded by onetime, when the player's
     * health first drops to zero or below.
     */
    private Sound death;
    
    /**
     * Frames of dying time. It is decremented once per playing frame while Player.health is at or
     * below zero, so the dying branch in render runs for at most 40 frames.
     */
    private int isDeadTimer=40;
  
    //loading
    private boolean isEverythingLoaded;
    /**
     * Loading status text drawn during loading. It starts empty, so the first loading frame draws
     * nothing, and each stage overwrites it with its own message.
     */
    private String whatIsLoading="";
    /**
     * Frames left before the next loading stage may run. It starts at zero, so the level stage
     * runs on the very first unpaused frame, and it is counted down by one at the end of each
     * loading frame.
     */
    private int delayTimer;
    /**
     * Value delayTimer is reset to after each loading stage. Traced with 2: frame 1 adds the
     * level, frames 3 and 5 add the player and the ships, frame 7 marks loading done, and frame 8
     * is the first frame of play.
     */
    private int DTSpd=2;
    /**
     * Loading stage flags. They are set in order (level, then player, then enemy ships), and the
     * else-if chain in render only reaches a later stage after the earlier flag is set.
     */
    private boolean isLevelAdded;
    private boolean isPlayerAdded;
    
    /**
     * Played once when the level is won, guarded by playSoundOnce. dispose() runs right after the
     * play call.
     */
    private Sound reverseSlide;
    
    private Sound click;
    private Sound click2;
    private Sound click3;
    private Sound click4;
    private Sound click5;
    private Sound click6;
    private Sound click7;
    private Sound boom;
    
    /**
     * Gate for the enemy ship stage. It is set only when the player stage finishes, so enemy ships
     * are never created before the player exists.
     */
    private boolean evilShipLoop;
    /**
     * Set when the enemy ships are built. Together with delayTimer reaching zero, it is the
     * condition that ends loading.
     */
    private boolean isEvilShipsAdded;
    
    /**
     * Engine fire particles. Loading puts 100 of them at P.x,P.y, and render draws them only while
     * the engine is not broken, passing the engine to each particle's render.
     */
    public Array<FireParticle> fireParticles;
    /**
     * Hands out FireParticle objects through obtain(). Loading calls it 100 times to fill
     * fireParticles.
     */
    private Torch torch;
    
    /**
     * Source of Dirt pieces. Loading takes 2000 of them, all placed at the world centre, and
     * render draws every piece that is not dead.
     */
    private Tunnel tunnel;
    private Array<Dirt> dirts;
    
    /**
     * Source of DirtChunk pieces. Loading takes 1300 of them at the world centre, and they are
     * drawn right after the plain dirt.
     */
    private DirtTunnel dirtTunnel;
    private Array<DirtChunk> dirtChunks;
    
    /**
     * Each Unearth source hands out one kind of item through obtain(). They are used twice: during
     * loading, and when a destroyed enemy ship drops its stockpile back into the level.
     */
    private UnearthRubies rubies;
    /**
     * Rubies still lying in the level. Pickups remove items from this array, so its size is both
     * the number left to collect and the count used by the end-of-level bonus; the other item
     * arrays below follow the same rule.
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
     * The player's ship hull and its three parts, all created at P.x,P.y. Each has an isBroken
     * flag: a broken engine, drill or gun is no longer drawn and no longer shows a health bar.
     */
    private Shipv1 shipv1;
    private Engine engine;
    private Drill drill;
    private Gun gun;
    
    /**
     * Frames of camera shake left. While it is positive, update() jitters the camera and lowers it
     * by one each frame; at zero, update() puts the camera back at its rest position.
     */
    private int cameraShakeTimer;
    /**
     * Camera rest position. The constructor sets it from the camera's starting position, and the
     * first render frame resets it to the world centre; update() returns the camera here whenever
     * it is not shaking.
     */
    private float cameraInitX;
    private float cameraInitY;
    /**
     * Ensures the rest position is set from the viewport exactly once, on the first render call.
     */
    private boolean isCameraPositionInitialized;
    /**
     * Stops the death sound from replaying during each of the dying frames.
     */
    private boolean onetime;
    /**
     * Stops the win sound from playing more than once.
     */
    private boolean playSoundOnce;
    /**
     * Latches the win path, so the end bonus is added to the score only once. The Q restart clears
     * it before building the new instance.
     */
    private boolean onlyGoThroughLevelEndOnce;
    
    //overall sumz
    private AmethystHUD amethystHUD;
    /**
     * HUD icons, one per stockpile kind. Their positions are passed in on each render call as
     * offsets from the hull, so the (0,0) given here is never used for drawing.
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
     * Source of the explosion animations. Loading takes 500 of them at the world centre, and a
     * killed enemy ship moves all of them around its wreck and revives them.
     */
    private Fireworks fireworks;
    /**
     * Pooled explosions. Only entries with isDead false are drawn, and they are reused rather than
     * created each time an enemy ship dies.
     */
    private Array<Explosion> explosions;
    /**
     * Store icon at world 400,400. It is drawn only when no enemy ships remain, and its canHit
     * flag is one of the conditions for winning.
     */
    private StoreIcon storeIcon;
    
    /**
     * Must run before render because every draw and collision loop reads the arrays and sources
     * built here. Building the arrays is cheap; loading fills them over later frames, so the
     * constructor itself stays short.
     */
    public LevelThree(final ddd gam)
    {
        game=gam;
        camera=new OrthographicCamera();
        // FitViewport keeps the 1920 by 1010 world aspect at any window size by adding letterbox
        // bars, so all world coordinates below stay valid.
        vport=new FitViewport(sw, sh, camera);
        System.out.println("trying to create all the things!");
        // Looping level music at full volume. It only starts playing from render, resize or
        // resume, and never while the global IsMusicPaused is set.
        levelMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/dddGameMusic.ogg"));
        levelMusic.setLooping(true);levelMusic.setVolume(1.0f);
        // Centres the camera so that the world's lower-left corner maps to the screen's lower-left
        // corner.
        camera.position.set(vport.getWorldWidth() / 2, vport.getWorldHeight() / 2, 0);
        
        reverseSlide=Gdx.audio.newSound(Gdx.files.internal("sfx/reverseSlide.ogg"));
        
        death=Gdx.audio.newSound(Gdx.files.internal("sfx/death.ogg"));
        
        click=Gdx.audio.newSound(Gdx.files.internal("sfx/click.ogg"));
        click2=Gdx.audio.newSound(Gdx.files.internal("sfx/click2.ogg"));
        click3=Gdx.audio.newSound(Gdx.files.internal("sfx/click3.ogg"));
        click4=Gdx.audio.newSound(Gdx.files.internal("sfx/click4.ogg"));
        click5=Gdx.audio.newSound(Gdx.files.internal("sfx/click5.ogg"));
        click6=Gdx.audio.newSound(Gdx.files.internal("sfx/click6.ogg"));
        click7=Gdx.audio.newSound(Gdx.files.internal("sfx/click7.ogg"));
        boom=Gdx.audio.newSound(Gdx.files.internal("sfx/boom.ogg"));
        
        // The pause menu figure is placed from the window's pixel size, not the world size,
        // slightly left of centre and 235 below the top.
        pp=new PausePerson(Gdx.graphics.getWidth()/2-210,Gdx.graphics.getHeight()-235f);
        enter=Gdx.audio.newSound(Gdx.files.internal("sfx/click7.ogg"));
        enter2=Gdx.audio.newSound(Gdx.files.internal("sfx/click8.ogg"));
        
        evilShips=new Array<EvilShip>();
        
        // Tops up the shared countdown for a new level instance, including a Q restart. For
        // example, 0 becomes 2000, 999 becomes 2999, and 1200 stays 1200, so a level never starts
        // with fewer than 1000 ticks.
        if(TruckArriveTimer<1000){TruckArriveTimer+=2000;}
        
        // The item arrays start empty. They are filled only during loading, so every draw loop
        // over them runs zero times until loading ends.
        fireParticles=new Array<FireParticle>();
        torch=new Torch();
        
        tunnel=new Tunnel();
        dirts=new Array<Dirt>();
        
        rubies=new UnearthRubies();
        rubyGems=new Array<Ruby>();
        
        amethysts=new UnearthAmethyst();
        amethystGems=new Array<Amethyst>();
        
        sapphires=new UnearthSapphire();
        sapphireGems=new Array<Sapphire>();

        coppers=new UnearthCopper();
        copperMetals=new Array<Copper>();
        
        diamonds=new UnearthDiamond();
        diamondGems=new Array<Diamond>();
        
        foods=new UnearthFood();
        foodHealth=new Array<Food>();
        
        golds=new UnearthGold();
        goldMetals=new Array<Gold>();
        
        platinums=new UnearthPlatinum();
        platinumMetals=new Array<Platinum>();
        
        silvers=new UnearthSilver();
        silverMetals=new Array<Silver>();
        
        topazs=new UnearthTopaz();
        topazGems=new Array<Topaz>();
        
        // HUD icon objects. They are independent of the item arrays and only show the player's
        // global stockpile counts next to the hull.
        amethystHUD=new AmethystHUD(0,0);
        copperHUD=new CopperHUD(0,0);
        diamondHUD=new DiamondHUD(0,0);
        goldHUD=new GoldHUD(0,0);
        platinumHUD=new PlatinumHUD(0,0);
        rubyHUD=new RubyHUD(0,0);
        sapphireHUD=new SapphireHUD(0,0);
        silverHUD=new SilverHUD(0,0);
        topazHUD=new TopazHUD(0,0);
        
        fireworks=new Fireworks();
        explosions=new Array<Explosion>();
        
        // Chunky dirt source and its array. They are filled during loading like the plain dirt
        // above.
        dirtTunnel=new DirtTunnel();
        dirtChunks=new Array<DirtChunk>();
        
        // Hull and parts share one start point. Their later positions come from their own render
        // methods, and the health bars follow each part's rect.
        shipv1=new Shipv1(P.x,P.y);
        engine=new Engine(P.x,P.y);
        drill=new Drill(P.x,P.y);
        gun=new Gun(P.x,P.y);
        storeIcon=new StoreIcon(400,400);
        // Provisional rest position. It holds only until the first render call replaces it with
        // the world centre.
        cameraInitX=camera.position.x;
        cameraInitY=camera.position.y;
    }
    /**
     * Runs at the end of every playing frame, after all drawing and collisions. A camera move made
     * here therefore shows up in the next frame, through the projection set at the start of
     * render.
     */
    public void update(float dt)
    {
        // While the shake timer is positive, the camera is jittered through UsefulMethods and the
        // timer drops by one per frame; at zero, the else branch puts the camera back.
        if(cameraShakeTimer>0)
        {
            UsefulMethods.MoveCameraAroundRandomly(camera, 1, 4);
            camera.update();
            cameraShakeTimer--;
        }
        else
        {
            // Snapping back every frame also undoes any move left over from elsewhere, so the
            // playing view never drifts away from the rest position.
            camera.position.x=cameraInitX;
            camera.position.y=cameraInitY;
            camera.update();
        }
    }
    /**
     * Installs a new input processor each time the screen is shown. It replaces whatever processor
     * was there before, so keys and clicks come here only while this level is the current screen.
     */
    @Override public void show()
    {
        // The handler only changes pause and key-binding globals; movement and other play input
        // are read elsewhere by polling.
        Gdx.input.setInputProcessor(new InputAdapter()
        {
            @Override
                public boolean keyDown(int keycode)
                {
                    // The Escape branches are tested in this order so that one press closes only
                    // the innermost open state: opening the pause menu when unpaused, otherwise
                    // cancelling key capture, otherwise leaving key bindings, otherwise unpausing.
                    if(keycode == Input.Keys.ESCAPE && !IsPaused)
                    {
                        if(!SetVolumeToZero){enter.play(2.0f);}
                        IsPaused = true;
                    }
                    else if(keycode == Input.Keys.ESCAPE && IsPaused && IsKeyBindings && IsSetKey)
                    {
                        // Escape while a key binding is being captured cancels only the capture
                        // and leaves the bindings menu open.
                        if(!SetVolumeToZero){enter2.play(2.0f);}
                        IsSetKey = false;
                    }
                    else if(keycode == Input.Keys.ESCAPE && IsPaused && IsKeyBindings)
                    {
                        // Closes the bindings screen and tells the pause menu figure to switch
                        // views, while the game stays paused.
                        if(!SetVolumeToZero){enter2.play(2.0f);}
                        IsKeyBindings = false;
                        pp.IsSwitchingToKeyBindings=true;
                    }
                    else if(keycode == Input.Keys.ESCAPE && IsPaused)
                    {
                        // The last Escape case resumes play. Checking IsPaused here is enough,
                        // because the earlier branches already handled the bindings and capture
                        // states.
                        if(!SetVolumeToZero){enter2.play(2.0f);}
                        IsPaused = false;
                    }

                    // Runs after the Escape chain. An Escape that cancelled capture has already
                    // cleared IsSetKey, so it is not stored as the new binding, but any other key
                    // pressed during capture is.
                    if(IsSetKey)
                    {
                        KeycodeSet = keycode;
                    }

                    // Returning true reports every key as handled, so no later processor would
                    // receive it.
                    return true;
                }

                // Mouse buttons can also be bound. During capture in the pause menu, the button
                // index is stored in KeycodeSet, the same variable that holds key codes.
                public boolean touchDown(int x, int y, int pointer, int button)
                {
                    // Clicks outside capture mode are swallowed as handled and change nothing.
                    if(IsSetKey && IsPaused)
                    {
                       KeycodeSet = button;
                    }
                    
                    return true;
                }
        });
    }
    /**
     * Each frame picks exactly one of three branches after the batch begins: the pause menu, a
     * loading step, or the full game frame. Only the game branch runs collisions, countdowns and
     * screen switches.
     */
    @Override
    public void render(float delta) {
        // The GL clear here is overridden by the ScreenUtils.clear call two lines down, and the
        // colour of that second clear is the background you see.
        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        ScreenUtils.clear(0.09f, 0.02f, 0.01f, 1);
        
        // The projection is taken before the batch begins, so a camera move made by update() at
        // the end of the previous frame is applied now.
        game.batch.setProjectionMatrix(camera.combined);
        // On the first frame the camera's rest position becomes the world centre. That is the
        // same centre the pause branch uses, so update() restores the camera to it after a shake
        // or an unpause.
        if(!isCameraPositionInitialized)
        {
            cameraInitX=vport.getWorldWidth()*0.5f;
            cameraInitY=vport.getWorldHeight()*0.5f;
            isCameraPositionInitialized=true;
        }
        // The loading and game branches end the batch themselves, and the game branch does so
        // before the collision checks and any screen switch.
        game.batch.begin();
        
            // While paused, the world is neither drawn nor advanced: no collisions, no truck
            // countdown and no camera update() run, so play resumes exactly where it stopped.
            if(IsPaused)
            {
                // Blacks out the level behind the menu, and recentres the camera so the menu is
                // not drawn through a shaken view.
                ScreenUtils.clear(0, 0, 0, 1);
                camera.position.x=vport.getWorldWidth()*0.5f;
                camera.position.y=vport.getWorldHeight()*0.5f;
                camera.update();
                // The pause menu gets the batch owner, font, level music and camera, so it can
                // draw and act on them itself.
                pp.RenderEntirePauseMenu(delta,game,game.font,levelMusic,camera);
            }
            else
            {
                // One loading stage per allowed frame. The status text is drawn every frame, and
                // delayTimer spaces the stages out so the message for each stage gets shown.
                if(!isEverythingLoaded)
                {
                    // Drawn twice, 2 units apart, with the darker copy last so it sits on top as
                    // the face over a gray shadow. At rest the face is at 960-960+418=418,
                    // 505+505-245=765.
                    game.font.setColor(Color.GRAY);
                    game.font.draw(game.batch, whatIsLoading, 
                    camera.position.x-1920*0.5f+420, camera.position.y+505-247);
                    game.font.setColor(Color.DARK_GRAY);
                    game.font.draw(game.batch, whatIsLoading, 
                    camera.position.x-1920*0.5f+418, camera.position.y+505-245);

                    // First stage: fills every level array in a single frame.
                    if(!isLevelAdded && delayTimer <=0)
                    {
                        System.out.println("doing the level");
                        // The status message set here is first drawn on the next loading frame,
                        // because this frame's text was already drawn above.
                        whatIsLoading="Loading: there is aboslutely something here. Lets find out what it is";
                        //torch
                        for(int x=0;x<100;x++)
                        {
                            // Torch particles start at P.x,P.y; their own render moves them from
                            // there.
                            FireParticle firep=torch.obtain();
                            firep.rect.x=P.x;
                            firep.rect.y=P.y;
                            fireParticles.add(firep);
                        }
                        
                        //tunnel
                        System.out.println("down into the depths, *scuse me* here's your sign. Like anyone wouldn't be able to figure that out. Into the tunnel we go");
                        // Every dirt piece starts at the world centre 960,505; where each one ends
                        // up is left to its render method.
                        for(int x=0;x<2000;x++)
                        {
                            Dirt dirt=tunnel.obtain();
                            dirt.rect.x=960;
                            dirt.rect.y=505;
                            dirts.add(dirt);
                        }
                        
                        //rubygems
                        System.out.println("add ruby gems, no, not that rubygems (rails) ;-)");
                        // MathUtils.random with int bounds includes both ends, so between 20 and
                        // 40 rubies. The other ranges are amethyst 40 to 80, sapphire 40 to 60,
                        // copper 40 to 120, diamond 4 to 20, food 40 to 80, gold 8 to 32, platinum
                        // 4 to 8, silver 40 to 80 and topaz 40 to 110.
                        for(int x=0,n=MathUtils.random(20,40);x<n;x++)
                        {
                            Ruby ruby=rubies.obtain();

                            ruby.rect.x=960;
                            ruby.rect.y=505;

                            rubyGems.add(ruby);
                        }

                        //ameth
                        System.out.println("add ameth amethys a crap uh ... a-meth-yst there got it.");
                        // Amethysts also spawn at the world centre. Their count is rolled once per
                        // level, so the end bonus differs between runs.
                        for(int x=0,n=MathUtils.random(40,80);x<n;x++)
                        {
                            Amethyst amethyst=amethysts.obtain();

                            amethyst.rect.x=960;
                            amethyst.rect.y=505;

                            amethystGems.add(amethyst);
                        }

                        //sapphire
                        System.out.println("add sapphire gems, blueeee blew blast blueberries?");
                        // Sapphire count is rolled fresh for each level instance, including after
                        // a Q restart.
                        for(int x=0,n=MathUtils.random(40,60);x<n;x++)
                        {
                            Sapphire sapphire=sapphires.obtain();

                            sapphire.rect.x=960;
                            sapphire.rect.y=505;

                            sapphireGems.add(sapphire);
                        }

                        //copper
                        System.out.println("add copper metal, like a penny that we lose money to make, much like my mind when I made this game.");
                        // Copper has the widest spawn range, from 40 up to 120 pieces.
                        for(int x=0,n=MathUtils.random(40,120);x<n;x++)
                        {
                            Copper copper=coppers.obtain();
                            copper.rect.x=960;
                            copper.rect.y=505;
                            copperMetals.add(copper);
                        }

                        //diamond
                        System.out.println("add diamond gems ping ping ping");
                        // Diamonds are the rarest gem, 4 to 20 pieces. They are worth 13 when
                        // picked up and 2 each in the end bonus.
                        for(int x=0,n=MathUtils.random(4,20);x<n;x++)
                        {
                            Diamond diamond=diamonds.obtain();
                            diamond.rect.x=960;
                            diamond.rect.y=505;
                            diamondGems.add(diamond);
                        }

                        //food
                        System.out.println("add food because we all need it, ships? yeah, the ships too");
                        // Food is counted separately from the stockpiles. Picking it up restores
                        // health instead of adding to a stockpile.
                        for(int x=0,n=MathUtils.random(40,80);x<n;x++)
                        {
                            Food food=foods.obtain();
                            food.rect.x=960;
                            food.rect.y=505;
                            foodHealth.add(food);
                        }

                        //gold
                        System.out.println("add gold because it's so heavy we wont be able to move an inch");
                        // Gold is 8 to 32 pieces, worth 15 each on pickup.
                        for(int x=0,n=MathUtils.random(8,32);x<n;x++)
                        {
                            Gold gold=golds.obtain();
                            gold.rect.x=960;
                            gold.rect.y=505;
                            goldMetals.add(gold);
                        }

                        //platinum
                        System.out.println("add platinum because it's even heavier than gold. Who would be stupid enought to grab this stuff?? *cough* Luffy");
                        // Platinum is the scarcest item at 4 to 8 pieces, and the most valuable:
                        // 25 on pickup and 8 in the end bonus.
                        for(int x=0,n=MathUtils.random(4,8);x<n;x++)
                        {
                            Platinum platinum=platinums.obtain();
                            platinum.rect.x=960;
                            platinum.rect.y=505;
                            platinumMetals.add(platinum);
                        }

                        //silver
                        System.out.println("add sliver idiot, it's silver, because it is the best of both worlds in weight and value");
                        // Silver is 40 to 80 pieces, worth 8 each on pickup.
                        for(int x=0,n=MathUtils.random(40,80);x<n;x++)
                        {
                            Silver silver=silvers.obtain();
                            silver.rect.x=960;
                            silver.rect.y=505;
                            silverMetals.add(silver);
                        }

                        //topaz
                        System.out.println("another gem? What on earth man, you had type and create all these things by hand. Just move on we want to play the game already!");
                        // Topaz is 40 to 110 pieces, worth 3 each on pickup.
                        for(int x=0,n=MathUtils.random(40,110);x<n;x++)
                        {
                            Topaz topaz=topazs.obtain();
                            topaz.rect.x=960;
                            topaz.rect.y=505;
                            topazGems.add(topaz);
                        }
                        
                        System.out.println("boom, boom, boom! fireworks!");
                        // All 500 explosions are taken now so that no objects need creating when
                        // an enemy ship dies. Only entries with isDead false are drawn.
                        for(int x=0;x<500;x++)
                        {
                            Explosion explosion=fireworks.obtain();
                            explosion.rect.x=960;
                            explosion.rect.y=505;
                            explosions.add(explosion);
                        }
                        
                        System.out.println("down into the dirtTunnel? This one is Chunky");
                        // Chunky dirt is the last thing filled in this stage; the player and the
                        // enemy ships follow in later stages.
                        for(int x=0;x<1300;x++)
                        {
                            DirtChunk dirtChunk=dirtTunnel.obtain();
                            dirtChunk.rect.x=960;
                            dirtChunk.rect.y=505;
                            dirtChunks.add(dirtChunk);
                        }
                        
                        System.out.println("some dirt? behind, well not really, i mean, well yeah YEAH take the dirt");
                        
                        // Marks the stage done and starts the two-frame wait before the player
                        // stage can run.
                        isLevelAdded=true;
                        delayTimer=DTSpd;
                    }
                    else
                        if(!isPlayerAdded  && delayTimer <=0)
                        {
                            System.out.println("doing the Players");
                            whatIsLoading="Loading: Constructing player";
                            // The player starts at world 480,505, a quarter of the way across and
                            // at mid height.
                            player=new Player(480,505);
                            delayTimer=DTSpd;
                            isPlayerAdded=true;
                            // Opens the enemy ship stage, which needs both this flag and
                            // delayTimer back at zero.
                            evilShipLoop=true;
                        }
                        else
                            if(!isEvilShipsAdded && delayTimer <=0)
                            {
                                System.out.println("doing the evilShips");
                                // This repeats the outer guard and additionally requires the
                                // player stage to have set evilShipLoop.
                                if(evilShipLoop && delayTimer <=0)
                                {
                                    whatIsLoading="Loading: we've got other ship(s) looking for treasure!";
                                    System.out.println("harrr harrr harr harr harrrrrr! Gather up all the crew!");
                                    // A fresh array replaces the empty one from the constructor
                                    // before it is filled.
                                    evilShips=new Array<EvilShip>();

                                    // Adds 100 ships in one frame, each at a random x from 1650 to
                                    // 1750 and y from 42 to 814 inclusive, along the right side of
                                    // the world.
                                    for(int x=0;x<100;x++)
                                    {
                                        evilShips.add(new EvilShip(MathUtils.random(1650,1750)
                                            ,MathUtils.random(42,814)));
                                        // The test is true only when x is 0. The first ship sets
                                        // the flag and the delay, and the loop still adds the
                                        // remaining 99 in the same frame.
                                        if(x+1==1){isEvilShipsAdded=true;delayTimer=DTSpd;}
                                    }
                                    isEvilShipsAdded=true;
                                }
                            }
                    // Loading finishes only after the enemy stage is done and its delay has run
                    // out. Trace with DTSpd 2: set at frame 5, decremented to 1 and then 0,
                    // checked true at frame 7.
                    if(isEvilShipsAdded && delayTimer <=0)
                    {
                        System.out.println("now everything is done");
                        isEverythingLoaded=true;
                    }
                    // Never drops below zero, so the stage tests of the form delayTimer <=0 all
                    // pass once the wait is over.
                    if(delayTimer>0)
                    {
                        delayTimer--;
                    }

                    // Ends the batch that began before the branch; the game branch ends its own
                    // batch further down.
                    game.batch.end();
                }
                else
                {
                    // Evil ships are removed from the array when destroyed, so the store icon
                    // appears only after every one has been sunk.
                    if(evilShips.size<=0)
                    {
                        storeIcon.render(game,camera,delta);
                    }
                    // Draw order sets layering, with later draws on top: dirt, chunks, items,
                    // hull, parts, engine fire, player, health bars, enemies and their shots, the
                    // player's shots, explosions, gun shots, then the HUD text.
                    for(int d=0;d<dirts.size;d++)
                    {
                        if(!dirts.get(d).isDead)
                        {
                            dirts.get(d).render(game,camera,delta);
                        }
                    }
                    for(int dc=0;dc<dirtChunks.size;dc++)
                    {
                        if(!dirtChunks.get(dc).isDead)
                        {
                            dirtChunks.get(dc).render(game,camera,delta);
                        }
                    }
                    for(int d=0;d<rubyGems.size;d++)
                    {
                        if(!rubyGems.get(d).isDead)
                        {
                            rubyGems.get(d).render(game,camera,delta);
                        }
                    }

                    for(int d=0;d<amethystGems.size;d++)
                    {
                        if(!amethystGems.get(d).isDead)
                        {
                            amethystGems.get(d).render(game,camera,delta);
                        }
                    }

                    for(int d=0;d<sapphireGems.size;d++)
                    {
                        if(!sapphireGems.get(d).isDead)
                        {
                            sapphireGems.get(d).render(game,camera,delta);
                        }
                    }

                    for(int d=0;d<copperMetals.size;d++)
                    {
                        if(!copperMetals.get(d).isDead)
                        {
                            copperMetals.get(d).render(game,camera,delta);
                        }
                    }

                    for(int d=0;d<diamondGems.size;d++)
                    {
                        if(!diamondGems.get(d).isDead)
                        {
                            diamondGems.get(d).render(game,camera,delta);
                        }
                    }

                    for(int d=0;d<foodHealth.size;d++)
                    {
                        if(!foodHealth.get(d).isDead)
                        {
                            foodHealth.get(d).render(game,camera,delta);
                        }
                    }

                    for(int d=0;d<goldMetals.size;d++)
                    {
                        if(!goldMetals.get(d).isDead)
                        {
                            goldMetals.get(d).render(game,camera,delta);
                        }
                    }

                    for(int d=0;d<platinumMetals.size;d++)
                    {
                        if(!platinumMetals.get(d).isDead)
                        {
                            platinumMetals.get(d).render(game,camera,delta);
                        }
                    }

                    for(int d=0;d<silverMetals.size;d++)
                    {
                        if(!silverMetals.get(d).isDead)
                        {
                            silverMetals.get(d).render(game,camera,delta);
                        }
                    }

                    for(int d=0;d<topazGems.size;d++)
                    {
                        if(!topazGems.get(d).isDead)
                        {
                            topazGems.get(d).render(game,camera,delta);
                        }
                    }
                    
                    // The hull is drawn even when broken; only its health bar is hidden once
                    // isBroken is set.
                    shipv1.render(game,camera,delta);
                    
                    // A broken part is neither drawn nor given a health bar. The collision code
                    // also stops hitting a part once its global health is at or below zero.
                    if(!engine.isBroken)
                    {
                        engine.render(game,camera,delta);
                    }

                    if(!drill.isBroken)
                    {
                        drill.render(game,camera,delta);
                    }

                    // The gun's render receives the enemy list, so it can use the enemy ships
                    // while it is drawn.
                    if(!gun.isBroken)
                    {
                        gun.render(game,camera,delta,evilShips);
                    }

                    // Engine fire is tied to the engine: once the engine is broken, none of the
                    // particles are drawn.
                    if(!engine.isBroken)
                    {
                        for(int fp=0;fp<fireParticles.size;fp++)
                        {
                            if(!fireParticles.get(fp).isDead)
                            {
                                fireParticles.get(fp).render(game,camera,delta,engine);
                            }
                        }
                    }

                    // Tints the player frame. The colour stays on the batch until the next
                    // setColor call.
                    game.batch.setColor(player.color);

                    // The player frame is drawn 15 left and 4 below its rect, so the sprite sits
                    // offset from its hit box.
                    game.batch.draw(player.getFrame(delta,camera),player.rect.x-15,player.rect.y-4);

                    // Health bars use font scale 1; the HUD counts further down switch to 0.7 and
                    // back.
                    game.font.getData().setScale(1f);
                    // Health values come from globals rather than from the parts, so a bar shows
                    // what the collision code last subtracted.
                    if(!shipv1.isBroken)
                    {
                        game.batch.setColor(shipv1.healthBar.color);
                        shipv1.healthBar.render(game,camera,delta,shipv1.rect.x+10,shipv1.rect.y-50,shipv1Health,shipv1HealthMax);
                    }

                    if(!engine.isBroken)
                    {
                        game.batch.setColor(engine.healthBar.color);
                        engine.healthBar.render(game,camera,delta,engine.rect.x+10,engine.rect.y-50,engineHealth,engineHealthMax);
                    }

                    if(!drill.isBroken)
                    {
                        game.batch.setColor(drill.healthBar.color);
                        drill.healthBar.render(game,camera,delta,drill.rect.x+10,drill.rect.y-50,drillHealth,drillHealthMax);
                    }

                    if(!gun.isBroken)
                    {
                        game.batch.setColor(gun.healthBar.color);
                        gun.healthBar.render(game,camera,delta,gun.rect.x+10,gun.rect.y-50,gunHealth,gunHealthMax);
                    }

                    //Game
                    for(int d=0;d<evilShips.size;d++)
                    {
                        // Ships with isDead set are skipped. A ship killed this frame is removed
                        // from the array during collisions, so this is the only place such a ship
                        // could still be drawn.
                        if(!evilShips.get(d).isDead)
                        {
                            game.batch.setColor(evilShips.get(d).color);
                            // The ship's render receives every item array, so it can act on the
                            // items still lying in the level.
                            evilShips.get(d).render(game,camera,delta
                            ,amethystGems,copperMetals,diamondGems
                            ,foodHealth,goldMetals,platinumMetals
                            ,rubyGems,sapphireGems,silverMetals
                            ,topazGems);
                            // Each enemy ship shows three bars (hull, engine, gun), and each bar
                            // is drawn in its own colour just before it.
                            game.batch.setColor(evilShips.get(d).healthBar.color);
                            evilShips.get(d).healthBar.render(game,camera,delta,evilShips.get(d).rect.x+10,evilShips.get(d).rect.y-50,evilShips.get(d).health,evilShips.get(d).healthMax);

                            //enemyEngine
                            game.batch.setColor(evilShips.get(d).enemyEngine.healthBar.color);
                            evilShips.get(d).enemyEngine.healthBar.render(game,camera,delta,evilShips.get(d).enemyEngine.rect.x+10,evilShips.get(d).enemyEngine.rect.y-50,evilShips.get(d).enemyEngine.health,evilShips.get(d).enemyEngine.healthMax);
                            evilShips.get(d).enemyEngine.render(game,camera,delta);

                            //enemyGun
                            game.batch.setColor(evilShips.get(d).enemyGun.healthBar.color);
                            evilShips.get(d).enemyGun.healthBar.render(game,camera,delta,evilShips.get(d).enemyGun.rect.x+10,evilShips.get(d).enemyGun.rect.y-50,evilShips.get(d).enemyGun.health,evilShips.get(d).enemyGun.healthMax);
                            evilShips.get(d).enemyGun.render(game,camera,delta,shipv1,engine,gun,drill);
                            // A live ball draws its own frame. A dead ball keeps showing its
                            // explosion until that is also dead, and after that nothing is drawn,
                            // although the ball stays in the array.
                            for(int eg=0;eg<evilShips.get(d).enemyGun.balls.size;eg++)
                            {
                                if(!evilShips.get(d).enemyGun.balls.get(eg).isDead)
                                {
                                    game.batch.setColor(evilShips.get(d).enemyGun.balls.get(eg).color);
                                    game.batch.draw(evilShips.get(d).enemyGun.balls.get(eg).getFrame(camera,delta),
                                    evilShips.get(d).enemyGun.balls.get(eg).rect.x,
                                    evilShips.get(d).enemyGun.balls.get(eg).rect.y);
                                }
                                else if(!evilShips.get(d).enemyGun.balls.get(eg).explosion.isDead)
                                {
                                    game.batch.setColor(evilShips.get(d).enemyGun.balls.get(eg).explosion.getColor());
                                    game.batch.draw(evilShips.get(d).enemyGun.balls.get(eg).explosion.getFrame(camera,delta),
                                    evilShips.get(d).enemyGun.balls.get(eg).explosion.rect.x,
                                    evilShips.get(d).enemyGun.balls.get(eg).explosion.rect.y);
                                }
                            }
                        }
                    }

                    // The player's shots use the same live-ball-then-explosion rule as the enemy
                    // shots.
                    for(int d=0;d<player.balls.size;d++)
                    {
                        if(!player.balls.get(d).isDead)
                        {
                            game.batch.setColor(player.balls.get(d).color);
                            game.batch.draw(player.balls.get(d).getFrame(camera,delta),
                            player.balls.get(d).rect.x,
                            player.balls.get(d).rect.y);
                        }
                        else if(!player.balls.get(d).explosion.isDead)
                        {
                            game.batch.setColor(player.balls.get(d).explosion.getColor());
                            game.batch.draw(player.balls.get(d).explosion.getFrame(camera,delta),
                            player.balls.get(d).explosion.rect.x,
                            player.balls.get(d).explosion.rect.y);
                        }
                    }

                    // Only revived explosions are drawn. They stay dead from loading until an
                    // enemy ship is destroyed.
                    for(int d=0;d<explosions.size;d++)
                    {
                        if(!explosions.get(d).isDead)
                        {
                            explosions.get(d).render(game,camera,delta);
                        }
                    }

                    // Gun shots are drawn the same way as the other shots. These are also the only
                    // shots that can damage enemy guns and engines.
                    for(int d=0;d<gun.balls.size;d++)
                    {
                        if(!gun.balls.get(d).isDead)
                        {
                        game.batch.setColor(gun.balls.get(d).color);
                        game.batch.draw(gun.balls.get(d).getFrame(camera,delta),
                        gun.balls.get(d).rect.x,
                        gun.balls.get(d).rect.y);
                        }
                        else if(!gun.balls.get(d).explosion.isDead)
                        {
                            game.batch.setColor(gun.balls.get(d).explosion.getColor());
                            game.batch.draw(gun.balls.get(d).explosion.getFrame(camera,delta),
                            gun.balls.get(d).explosion.rect.x,
                            gun.balls.get(d).explosion.rect.y);
                        }
                    }
                    // Clears any tint left by the last shot or explosion, so the HUD icons draw
                    // untinted.
                    game.font.setColor(Color.WHITE);
                    game.batch.setColor(Color.WHITE);

                    // Stockpile counts use a 0.7 font scale, in two columns beside the hull. The
                    // left column steps down by 20 from y-25 and the right column, at x+60, steps
                    // down by 25 from y-30.
                    game.font.getData().setScale(0.7f);
                    // Each count is drawn twice: a coloured copy one unit right and down, then a
                    // white copy on top. For amethyst that is x+34,y-14 in purple and then
                    // x+33,y-13 in white.
                    amethystHUD.render(game,camera,delta,shipv1.rect.x,shipv1.rect.y-25);
                    game.font.setColor(Color.PURPLE);
                    game.font.draw(game.batch, p1AmethystStockpile+"", shipv1.rect.x+34, shipv1.rect.y-14);
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch, p1AmethystStockpile+"", shipv1.rect.x+33, shipv1.rect.y-13);

                    topazHUD.render(game,camera,delta,shipv1.rect.x,shipv1.rect.y-45);
                    game.font.setColor(Color.GOLD);
                    game.font.draw(game.batch,p1TopazStockpile+"", shipv1.rect.x+34, shipv1.rect.y-34);
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch,p1TopazStockpile+"", shipv1.rect.x+33, shipv1.rect.y-33);

                    sapphireHUD.render(game,camera,delta,shipv1.rect.x,shipv1.rect.y-65);
                    game.font.setColor(Color.BLUE);
                    game.font.draw(game.batch,p1SapphireStockpile+"", shipv1.rect.x+34, shipv1.rect.y-54);
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch,p1SapphireStockpile+"", shipv1.rect.x+33, shipv1.rect.y-53);

                    rubyHUD.render(game,camera,delta,shipv1.rect.x,shipv1.rect.y-85);
                    game.font.setColor(Color.RED);
                    game.font.draw(game.batch,p1RubyStockpile+"", shipv1.rect.x+34, shipv1.rect.y-74);
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch,p1RubyStockpile+"", shipv1.rect.x+33, shipv1.rect.y-73);

                    diamondHUD.render(game,camera,delta,shipv1.rect.x,shipv1.rect.y-105);
                    game.font.setColor(Color.CYAN);
                    game.font.draw(game.batch,p1DiamondStockpile+"", shipv1.rect.x+34, shipv1.rect.y-94);
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch,p1DiamondStockpile+"", shipv1.rect.x+33, shipv1.rect.y-93);

                    // The right column holds the metals, and its numbers start 41 units right of
                    // the icon.
                    copperHUD.render(game,camera,delta,shipv1.rect.x+60,shipv1.rect.y-30);
                    game.font.setColor(Color.SALMON);
                    game.font.draw(game.batch,p1CopperStockpile+"", shipv1.rect.x+101, shipv1.rect.y-16);
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch,p1CopperStockpile+"", shipv1.rect.x+100, shipv1.rect.y-15);

                    silverHUD.render(game,camera,delta,shipv1.rect.x+60,shipv1.rect.y-55);
                    game.font.setColor(Color.GRAY);
                    game.font.draw(game.batch,p1SilverStockpile+"", shipv1.rect.x+101, shipv1.rect.y-41);
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch,p1SilverStockpile+"", shipv1.rect.x+100, shipv1.rect.y-40);

                    goldHUD.render(game,camera,delta,shipv1.rect.x+60,shipv1.rect.y-80);
                    game.font.setColor(Color.YELLOW);
                    game.font.draw(game.batch,p1GoldStockpile+"", shipv1.rect.x+101, shipv1.rect.y-66);
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch,p1GoldStockpile+"", shipv1.rect.x+100, shipv1.rect.y-65);

                    platinumHUD.render(game,camera,delta,shipv1.rect.x+60,shipv1.rect.y-105);
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch,p1PlatinumStockpile+"", shipv1.rect.x+101, shipv1.rect.y-91);
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch,p1PlatinumStockpile+"", shipv1.rect.x+100, shipv1.rect.y-90);

                    game.font.getData().setScale(1f);

                    //OverallStats
                    game.font.setColor(Color.WHITE);
                    // The score is drawn white first and orange one unit up and right on top, so
                    // the white shows as an edge.
                    game.font.draw(game.batch,player.p1displayScore,12,998);
                    game.font.setColor(Color.ORANGE);
                    game.font.draw(game.batch,player.p1displayScore,13,999);
                    
                    // Shows the raw remaining truck countdown. The store can only end the level
                    // once it reaches zero.
                    game.font.setColor(Color.BROWN);
                    game.font.draw(game.batch,"Digging! Can't get store until: "+TruckArriveTimer,Gdx.graphics.getWidth()/2-300,998);
                    game.font.setColor(Color.ORANGE);
                    game.font.draw(game.batch,"Digging! Can't get store until: "+TruckArriveTimer,Gdx.graphics.getWidth()/2-300,999);
                    
                    game.font.setColor(Color.BROWN);
                    // Title text at the top right, brown under a white copy shifted by one unit.
                    game.font.draw(game.batch,"Dig Down Dude!",1680,994);
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch,"Dig Down Dude!",1681,995);
                    
                    game.font.setColor(Color.BLACK);
                    game.font.getData().setScale(1.0f);
                    // The batch is closed before the collision checks and any screen switch, so
                    // dispose() and setScreen never run with the batch open.
                    game.batch.end();
                    // Music is started on every playing frame unless IsMusicPaused is set, so it
                    // comes back after the pause menu or a hide without any extra step.
                    if(IsMusicPaused){}else{levelMusic.play();}

                    // Enemy ships are checked first. A ship sunk here drops its stockpile into the
                    // item arrays, and the item checks below see those drops in the same frame.
                    checkEvilShipCollisions(evilShips,shipv1);
                    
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
                    
                    // The store check runs last, after the item and ship arrays have been updated
                    // this frame.
                    checkPlayerShipCollisions();

                    // Q restarts the level. This instance's sounds are disposed, the shared stats
                    // are reset, the win latch is cleared and a new LevelThree takes over; the
                    // return stops the rest of this frame from touching the disposed sounds.
                    if(Gdx.input.isKeyJustPressed(Input.Keys.Q))
                    {
                        System.out.println("\r\r\r\r\r\r\r");
                        dispose();
                        resetPlayersStats();
                        onlyGoThroughLevelEndOnce=false;
                        game.setScreen(new LevelThree(game));
                        return;
                    }

                    // Losing by player death resets the camera to the origin before switching
                    // screens, and return stops the frame there.
                    if(player.dead)
                    {
                        System.out.println("you are a terrible player. Feel insulted?");
                        camera.position.y = 0;
                        camera.position.x = 0;
                        camera.update();
                        dispose();
                        game.setScreen(new LoseScreen(game,"You died!? Don't run into their shiPs!"));
                        return;
                    }
                    
                    // The hull's health is a separate way to lose. It is tested every frame after
                    // the collisions that lower it.
                    if(shipv1Health<=0)
                    {
                        System.out.println("ppffttt you let your shiP die. looking at those rubies huh?");
                        camera.position.y = 0;
                        camera.position.x = 0;
                        camera.update();
                        dispose();
                        game.setScreen(new LoseScreen(game,"you let your shiP be destroyed. This is one of the ways to lose."));
                        return;
                    }
                    
                    // Starts the dying phase once health reaches zero or below. It lasts at most
                    // 40 frames, and player.isDying also blocks the win path below.
                    if(Player.health<=0 && isDeadTimer>0)
                    {
                        isDeadTimer--;
                        // onetime keeps the death sound from restarting on each of the dying
                        // frames.
                        if(!SetVolumeToZero && !onetime){onetime=true;death.play();}
                        player.isDying=true;
                    }
                    // Winning needs all of these at once: the countdown at zero, the store icon
                    // touched while no enemy ships remained, the player not dying, health not
                    // negative, and the end path not already taken.
                    if(TruckArriveTimer<=0 && storeIcon.canHit 
                    && !player.isDying 
                    && Player.health>=0
                    && !onlyGoThroughLevelEndOnce)
                    {
                        // Set before anything else so that the bonus below cannot be applied
                        // twice, even if this code were reached again.
                        onlyGoThroughLevelEndOnce=true;
                        // End-of-level bonus is taken from the items still lying in the level, not
                        // the ones collected, since collected items are removed from these arrays.
                        // Gems are added first, then the metals, weighted 2, 4, 6 and 8. Example:
                        // start 50; 5 amethyst and 1 diamond give 50+5+2=57; then 2 copper add 4
                        // for 61; 1 silver adds 4 for 65; 1 gold 6 for 71; 1 platinum 8 for 79.
                        Player.score+=amethystGems.size;
                        Player.score+=rubyGems.size;
                        Player.score+=topazGems.size;
                        Player.score+=sapphireGems.size;
                        Player.score+=diamondGems.size*2;
                        Player.score+=copperMetals.size*2;
                        Player.score+=silverMetals.size*4;
                        Player.score+=goldMetals.size*6;
                        Player.score+=platinumMetals.size*8;
                        player.updatep1ScoreDisplay();
                        // Writes level 1 both to the shared global and to the saved settings, and
                        // flushes so the value is stored.
                        WhatLevel=1;
                        GameSettings.putInteger("whatLevel", 1);
                        GameSettings.flush();
                        // Win sound is played before dispose(), which also releases reverseSlide.
                        if(!SetVolumeToZero && !playSoundOnce){playSoundOnce=true;reverseSlide.play();}
                        camera.position.y = 0;
                        camera.position.x = 0;
                        camera.update();
                        dispose();
                        game.setScreen(new WinScreen(game));
                        return;
                    }
                    
                    // Counts down once per playing frame and stops at zero. For example, at 60
                    // frames per second a fresh 2000 lasts about 33 seconds.
                    if(TruckArriveTimer>0){TruckArriveTimer--;}
                    // The camera update comes last, so a shake started during this frame's
                    // collisions is applied on the next frame.
                    update(delta);
                }
        }
    }
    
    /**
     * The store icon becomes hittable only when the hull overlaps it with no enemy ships left.
     * Nothing here clears canHit afterwards, so touching it once is enough.
     */
    private void checkPlayerShipCollisions() 
    {
        // Uses the hull's rect, not the player's, so the ship itself has to reach the store.
        if(shipv1.rect.overlaps(storeIcon.rect)&&evilShips.size<=0)
        {
            storeIcon.canHit=true;
        }
    }
    
    /**
     * Each item check has the same shape. Hull overlap gives the player the item's score and one
     * more global stockpile unit; an enemy ship overlapping an item that is still alive takes it,
     * adds to its own stockpile, and lowers the player's score by the same amount. Topaz is worth
     * 3.
     */
    private void checkTopazCollisions(Array<Topaz> topazGems)
    {
        for(Topaz d:topazGems)
        {
            // Player pickups are tested first, and they set isDead, so the enemy test below cannot
            // also claim an item the hull has just taken.
            if(d.rect.overlaps(shipv1.rect))
            {
                if(!SetVolumeToZero){player.playRandomKickSound(6);}
                Player.score+=3;
                p1TopazStockpile++;
                d.isDead=true;
                topazGems.removeValue(d,true);
            }
            for(EvilShip es:evilShips)
            {
               // The !d.isDead test means only the first enemy ship found overlapping the item
               // takes it; later ships in the list see it as dead.
               if(es.rect.overlaps(d.rect) && !d.isDead) 
               {
                   if(!SetVolumeToZero){player.playRandomKickSound(6);}
                   Player.score-=3;
                   es.topazStockpile++;
                   d.isDead=true;
                   topazGems.removeValue(d,true);
               }
            }
        }
    }
    
    /**
     * Silver is worth 8, added on hull pickup or subtracted when an enemy ship takes it.
     */
    private void checkSilverCollisions(Array<Silver> silverMetals)
    {
        for(Silver d:silverMetals)
        {
            if(d.rect.overlaps(shipv1.rect))
            {
                if(!SetVolumeToZero){player.playRandomKickSound(6);}
                Player.score+=8;
                p1SilverStockpile++;
                d.isDead=true;
                silverMetals.removeValue(d,true);
            }
            for(EvilShip es:evilShips)
            {
               if(es.rect.overlaps(d.rect) && !d.isDead) 
               {
                   if(!SetVolumeToZero){player.playRandomKickSound(6);}
                   Player.score-=8;
                   es.silverStockpile++;
                   d.isDead=true;
                   silverMetals.removeValue(d,true);
               }
            }
        }    
    }

    /**
     * Sapphire is worth 6 either way: added on hull pickup, subtracted on enemy pickup.
     */
    private void checkSapphireCollisions(Array<Sapphire> sapphireGems)
    {
        for(Sapphire d:sapphireGems)
        {
            if(d.rect.overlaps(shipv1.rect))
            {
                if(!SetVolumeToZero){player.playRandomKickSound(6);}
                Player.score+=6;
                p1SapphireStockpile++;
                d.isDead=true;
                sapphireGems.removeValue(d,true);
            }
            for(EvilShip es:evilShips)
            {
               if(es.rect.overlaps(d.rect) && !d.isDead) 
               {
                   if(!SetVolumeToZero){player.playRandomKickSound(6);}
                   Player.score-=6;
                   es.sapphireStockpile++;
                   d.isDead=true;
                   sapphireGems.removeValue(d,true);
               }
            }
        }
    }
                    
    /**
     * Ruby is worth 7 either way.
     */
    private void checkRubyCollisions(Array<Ruby> rubyGems)
    {
        for(Ruby d:rubyGems)
        {
            if(d.rect.overlaps(shipv1.rect))
            {
                if(!SetVolumeToZero){player.playRandomKickSound(6);}
                Player.score+=7;
                p1RubyStockpile++;
                d.isDead=true;
                rubyGems.removeValue(d,true);
            }
            for(EvilShip es:evilShips)
            {
               if(es.rect.overlaps(d.rect) && !d.isDead) 
               {
                   if(!SetVolumeToZero){player.playRandomKickSound(6);}
                   Player.score-=7;
                   es.rubyStockpile++;
                   d.isDead=true;
                   rubyGems.removeValue(d,true);
               }
            }
        }
    }
    
    /**
     * Platinum is worth 25 either way, the largest swing of any item.
     */
    private void checkPlatinumCollisions(Array<Platinum> platinumMetals)
    {
        for(Platinum d:platinumMetals)
        {
            if(d.rect.overlaps(shipv1.rect))
            {
                if(!SetVolumeToZero){player.playRandomKickSound(6);}
                Player.score+=25;
                p1PlatinumStockpile++;
                d.isDead=true;
                platinumMetals.removeValue(d,true);
            }
            for(EvilShip es:evilShips)
            {
               if(es.rect.overlaps(d.rect) && !d.isDead) 
               {
                   if(!SetVolumeToZero){player.playRandomKickSound(6);}
                   Player.score-=25;
                   es.platinumStockpile++;
                   d.isDead=true;
                   platinumMetals.removeValue(d,true);
               }
            }
        }
    }
    
    /**
     * Gold is worth 15 either way.
     */
    private void checkGoldCollisions(Array<Gold> goldMetals)
    {
        for(Gold d:goldMetals)
        {
            if(d.rect.overlaps(shipv1.rect))
            {
                if(!SetVolumeToZero){player.playRandomKickSound(6);}
                Player.score+=15;
                p1GoldStockpile++;
                d.isDead=true;
                goldMetals.removeValue(d,true);
            }
            for(EvilShip es:evilShips)
            {
               if(es.rect.overlaps(d.rect) && !d.isDead) 
               {
                   if(!SetVolumeToZero){player.playRandomKickSound(6);}
                   Player.score-=15;
                   es.goldStockpile++;
                   d.isDead=true;
                   goldMetals.removeValue(d,true);
               }
            }
        }
    }
    
    /**
     * Food adds or subtracts 1 point and gives no stockpile. Instead it heals the player by 30 on
     * hull pickup, or the enemy ship by 20 on enemy pickup.
     */
    private void checkFoodCollisions(Array<Food> foodHealth)
    {
        for(Food d:foodHealth)
        {
            if(d.rect.overlaps(shipv1.rect))
            {
                if(!SetVolumeToZero){player.playRandomKickSound(6);}
                Player.score+=1;
                // Adds 30 and then clamps to the maximum. For example, with a maximum of 100,
                // health 90 becomes 120 and is clamped back to 100.
                if(Player.health<=Player.healthMax)
                {Player.health+=30;}if(Player.health>=Player.healthMax){Player.health=Player.healthMax;}
                d.isDead=true;
                foodHealth.removeValue(d,true);
            }
            for(EvilShip es:evilShips)
            {
               if(es.rect.overlaps(d.rect) && !d.isDead) 
               {
                   if(!SetVolumeToZero){player.playRandomKickSound(6);}
                   Player.score-=1;
                   // Enemy healing follows the same clamp. With a maximum of 100, health 95 plus
                   // 20 is 115, clamped to 100.
                   if(es.health<=es.healthMax)
                   {es.health+=20;}if(es.health>=es.healthMax){es.health=es.healthMax;}
                   d.isDead=true;
                   foodHealth.removeValue(d,true);
               }
            }
        }
    }
    
    /**
     * Diamond is worth 13 either way.
     */
    private void checkDiamondCollisions(Array<Diamond> diamondGems)
    {
        for(Diamond d:diamondGems)
        {
            if(d.rect.overlaps(shipv1.rect))
            {
                if(!SetVolumeToZero){player.playRandomKickSound(6);}
                Player.score+=13;
                p1DiamondStockpile++;
                d.isDead=true;
                diamondGems.removeValue(d,true);
            }
            for(EvilShip es:evilShips)
            {
               if(es.rect.overlaps(d.rect) && !d.isDead) 
               {
                   if(!SetVolumeToZero){player.playRandomKickSound(6);}
                   Player.score-=13;
                   es.diamondStockpile++;
                   d.isDead=true;
                   diamondGems.removeValue(d,true);
               }
            }
        }
    }
    
    /**
     * Copper is worth 1 either way.
     */
    private void checkCopperCollisions(Array<Copper> copperMetals)
    {
        for(Copper d:copperMetals)
        {
            if(d.rect.overlaps(shipv1.rect))
            {
                if(!SetVolumeToZero){player.playRandomKickSound(6);}
                Player.score+=1;
                p1CopperStockpile++;
                d.isDead=true;
                copperMetals.removeValue(d,true);
            }
            for(EvilShip es:evilShips)
            {
               if(es.rect.overlaps(d.rect) && !d.isDead) 
               {
                   if(!SetVolumeToZero){player.playRandomKickSound(6);}
                   Player.score-=1;
                   es.copperStockpile++;
                   d.isDead=true;
                   copperMetals.removeValue(d,true);
               }
            }
        }
    }
    
    /**
     * Amethyst is worth 1 either way.
     */
    private void checkAmethystCollisions(Array<Amethyst> amethystGems)
    {
        for(Amethyst d:amethystGems)
        {
            if(d.rect.overlaps(shipv1.rect))
            {
                if(!SetVolumeToZero){player.playRandomKickSound(6);}
                Player.score+=1;
                p1AmethystStockpile++;
                d.isDead=true;
                amethystGems.removeValue(d,true);
            }
            for(EvilShip es:evilShips)
            {
               if(es.rect.overlaps(d.rect) && !d.isDead) 
               {
                   if(!SetVolumeToZero){player.playRandomKickSound(6);}
                   Player.score-=1;
                   es.amethystStockpile++;
                   d.isDead=true;
                   amethystGems.removeValue(d,true);
               }
            }
        }
    }
    
    /**
     * Handles all damage for one frame: enemy ships ramming the player, enemy shots hitting the
     * hull and parts, and the player's shots hitting enemy hulls, guns and engines.
     */
    public void checkEvilShipCollisions(Array<EvilShip> evilShips,Shipv1 shipv1)
    { 
        // Loops over a copy because a destroyed ship is removed from evilShips inside the loop;
        // the copy lets iteration continue over the ships that are left.
        for(EvilShip d:new Array<EvilShip>(evilShips))
        {
            if(!d.isDead)
            {
                // Ramming uses the player's rect, not the hull's, and costs 50 health and 2 points
                // per hit.
                if(Player.health>0&&d.rect.overlaps(player.rect)&&d.canHit&&!d.isDying)
                {
                    d.canHit=false;
                    // For example, at 100 health, two hits leave 0, which sets isDying and costs
                    // another 100 points.
                    Player.health -= 50;
                    if(!SetVolumeToZero){player.playRandomHurtSound(6);}
                    Player.score-=2;
                    // The 100-point penalty applies once, because isDying is set in the same step.
                    if(!player.isDying && Player.health<=0)
                    {
                        Player.score-=100;
                        if(!SetVolumeToZero){click.play();}
                        player.isDying=true;
                    }
                }
                else
                {
                    // canHit is set again on any frame without a qualifying hit. With constant
                    // overlap this alternates: hit, re-arm, hit, so contact damage lands on every
                    // other frame.
                    d.canHit=true;
                }

                // Each check needs b.canHit and clears it, so one enemy ball hits at most one
                // target, tested in this order: hull, gun, engine, drill. ballLife set to 0 is
                // left for the ball's own update to act on.
                for(Ball b:d.enemyGun.balls)
                {
                    // Hull hits use the damage table for the player's side: 30 when one ship
                    // remains, down to 1 when there are 12 or more.
                    if(shipv1Health>0&&b.rect.overlaps(shipv1.rect)&&b.canHit&&!b.isDead)
                    {
                        b.canHit=false;
                        // After b.canHit is cleared, the later part checks for this ball all fail,
                        // even if the ball overlaps several parts.
                        b.ballLife=0;
                        shipv1Health -= getDamageBasedOnHowManyShipsThereAre(evilShips);
                        if(!SetVolumeToZero){player.playRandomHurtSound(6);}
                        Player.score-=1;
                        if(!shipv1.isBroken && shipv1Health<=0)
                        {
                            Player.score-=100;
                            if(!SetVolumeToZero){click.play();}
                            shipv1.isBroken=true;
                        }
                    }
                    
                    // Gun damage follows the same rule as the hull. When the gun breaks it stops
                    // being drawn, and its shots are no longer fired from a drawn gun.
                    if(gunHealth>0&&b.rect.overlaps(gun.rect)&&b.canHit&&!b.isDead)
                    {
                        b.canHit=false;
                        b.ballLife=0;
                        gunHealth -= getDamageBasedOnHowManyShipsThereAre(evilShips);
                        if(!SetVolumeToZero){player.playRandomHurtSound(6);}
                        Player.score-=1;
                        if(!gun.isBroken && gunHealth<=0)
                        {
                            Player.score-=100;
                            if(!SetVolumeToZero){click.play();}
                            gun.isBroken=true;
                        }
                    }
                    
                    // Engine hits work the same way.
                    if(engineHealth>0&&b.rect.overlaps(engine.rect)&&b.canHit&&!b.isDead)
                    {
                        b.canHit=false;
                        b.ballLife=0;
                        engineHealth -= getDamageBasedOnHowManyShipsThereAre(evilShips);
                        if(!SetVolumeToZero){player.playRandomHurtSound(6);}
                        Player.score-=1;
                        if(!engine.isBroken && engineHealth<=0)
                        {
                            Player.score-=100;
                            if(!SetVolumeToZero){click.play();}
                            engine.isBroken=true;
                            // A broken engine also clears the player's hasEngines flag and hides
                            // the engine fire.
                            player.hasEngines=false;
                        }
                    }
                    
                    // Drill hits work the same way as the other parts.
                    if(drillHealth>0&&b.rect.overlaps(drill.rect)&&b.canHit&&!b.isDead)
                    {
                        b.canHit=false;
                        b.ballLife=0;
                        drillHealth -= getDamageBasedOnHowManyShipsThereAre(evilShips);
                        if(!SetVolumeToZero){player.playRandomHurtSound(6);}
                        Player.score-=1;
                        if(!drill.isBroken && drillHealth<=0)
                        {
                            Player.score-=100;
                            if(!SetVolumeToZero){click.play();}
                            drill.isBroken=true;
                        }
                    }
                }
                // The player's own balls only hit the hull, with the same damage, score and drops.
                for(Array<Ball> shots:Array.with(gun.balls,player.balls))
                for(Ball b:shots)
                {
                    // Array.with builds a two-element list of the gun's and the player's ball
                    // arrays so one loop body serves both. The health>0 test stops a ship that
                    // died earlier in this pass from taking more hits.
                    if(d.health>0&&b.rect.overlaps(d.rect)&&b.canHit&&!b.isDead)
                    {
                        b.canHit=false;
                        b.ballLife=0;
                        // The enemy damage table grows with the number of ships: 10 when one
                        // remains and 30 when there are 12 or more. For example, with 100 ships
                        // each hit does 30.
                        d.health -= getDamageBasedOnHowManyEnemyShipsThereAre(evilShips);
                        if(!SetVolumeToZero){click.play();}
                        Player.score+=1;
                        // A kill is worth 100 points on top of the 1 for the hit. The isDead test
                        // keeps the bonus from being paid twice.
                        if(!d.isDead && d.health<=0)
                        {
                            Player.score+=100;
                            if(!SetVolumeToZero){click.play();}
                            d.isDead=true;

                            // Every pooled explosion is reused at once, each placed at a random
                            // offset of up to 100 in x and y from the wreck and revived.
                            for(int x=0;x<explosions.size;x++)
                            {
                                explosions.get(x).rect.x=d.rect.x+MathUtils.random(-100f,100f);
                                explosions.get(x).rect.y=d.rect.y+MathUtils.random(-100f,100f);
                                explosions.get(x).isDead=false;explosions.get(x).isResetAnimation=false;
                            }
                            // Dropped items go back into the level at the world centre 960,505,
                            // not at the wreck. Each stockpile unit creates one item, so the loot
                            // enemy ships took is returned one for one.
                            if(d.amethystStockpile>0)
                            {
                                for(int x=0;x<d.amethystStockpile;x++)
                                {
                                    Amethyst amethyst=amethysts.obtain();
        
                                    amethyst.rect.x=960;
                                    amethyst.rect.y=505;
        
                                    amethystGems.add(amethyst);
                                }
                            }
                            if(d.copperStockpile>0)
                            {
                                for(int x=0;x<d.copperStockpile;x++)
                                {
                                    Copper copper=coppers.obtain();
                                
                                    copper.rect.x=960;
                                    copper.rect.y=505;
                                
                                    copperMetals.add(copper);
                                }
                            }
                            if(d.diamondStockpile>0)
                            {
                                for(int x=0;x<d.diamondStockpile;x++)
                                {
                                    Diamond diamond=diamonds.obtain();
        
                                    diamond.rect.x=960;
                                    diamond.rect.y=505;
        
                                    diamondGems.add(diamond);
                                }
                            }
                            if(d.goldStockpile>0)
                            {
                                for(int x=0;x<d.goldStockpile;x++)
                                {
                                    Gold gold=golds.obtain();
        
                                    gold.rect.x=960;
                                    gold.rect.y=505;
        
                                    goldMetals.add(gold);
                                }
                            }
                            if(d.platinumStockpile>0)
                            {
                                for(int x=0;x<d.platinumStockpile;x++)
                                {
                                    Platinum platinum=platinums.obtain();
                                
                                    platinum.rect.x=960;
                                    platinum.rect.y=505;
                                
                                    platinumMetals.add(platinum);
                                }
                            }
                            if(d.rubyStockpile>0)
                            {
                                for(int x=0;x<d.rubyStockpile;x++)
                                {
                                    Ruby ruby=rubies.obtain();
        
                                    ruby.rect.x=960;
                                    ruby.rect.y=505;
        
                                    rubyGems.add(ruby);
                                }
                            }
                            if(d.sapphireStockpile>0)
                            {
                                for(int x=0;x<d.sapphireStockpile;x++)
                                {
                                    Sapphire sapphire=sapphires.obtain();
        
                                    sapphire.rect.x=960;
                                    sapphire.rect.y=505;
        
                                    sapphireGems.add(sapphire);
                                }
                            }
                            if(d.silverStockpile>0)
                            {
                                for(int x=0;x<d.silverStockpile;x++)
                                {
                                    Silver silver=silvers.obtain();
        
                                    silver.rect.x=960;
                                    silver.rect.y=505;
        
                                    silverMetals.add(silver);
                                }
                            }
                            if(d.topazStockpile>0)
                            {
                                for(int x=0;x<d.topazStockpile;x++)
                                {
                                    Topaz topaz=topazs.obtain();
        
                                    topaz.rect.x=960;
                                    topaz.rect.y=505;
        
                                    topazGems.add(topaz);
                                }
                            }
                            
                            // The ship is removed from the real array, not the copy. Its size
                            // falls by one, which raises enemy damage and lowers the damage to the
                            // player's parts on later hits.
                            evilShips.removeValue(d,true);
                        }
                    }
                    
                    // The comparison is by reference, so only gun shots can hit an enemy gun;
                    // player shots skip this check. A ball already used on the hull fails b.canHit
                    // here.
                    if(d.enemyGun.health>0&&shots==gun.balls&&b.rect.overlaps(d.enemyGun.rect)&&b.canHit&&!b.isDead)
                    {
                        System.out.println("collidng with the gun!");
                        b.canHit=false;
                        b.ballLife=0;
                        d.enemyGun.health -= getDamageBasedOnHowManyEnemyShipsThereAre(evilShips);
                        if(!SetVolumeToZero){player.playRandomHurtSound(6);}
                        Player.score+=1;
                        if(!d.enemyGun.isBroken && d.enemyGun.health<=0)
                        {
                            Player.score+=100;
                            if(!SetVolumeToZero){click.play();}
                            d.enemyGun.isBroken=true;
                        }
                    }
                    
                    // Enemy engines take gun shots only.
                    if(d.enemyEngine.health>0&&shots==gun.balls&&b.rect.overlaps(d.enemyEngine.rect)&&b.canHit&&!b.isDead)
                    {
                        System.out.println("collidng with the engine!");
                        b.canHit=false;
                        b.ballLife=0;
                        d.enemyEngine.health -= getDamageBasedOnHowManyEnemyShipsThereAre(evilShips);
                        if(!SetVolumeToZero){player.playRandomHurtSound(6);}
                        Player.score+=1;
                        if(!d.enemyEngine.isBroken && d.enemyEngine.health<=0)
                        {
                            Player.score+=100;
                            if(!SetVolumeToZero){click.play();}
                            d.enemyEngine.isBroken=true;
                            // Breaking an enemy engine sets that ship's speed to zero.
                            d.speed=0f;
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Damage dealt to the player's parts falls as enemy ships multiply, two counts at a time. An
     * empty list or a single ship gives 30, 2 or 3 ships give 20, and 12 or more give 1.
     */
    private int getDamageBasedOnHowManyShipsThereAre(Array<EvilShip> evilShips) 
    {
        int s = evilShips.size;
        if(s<=1)
            return 30;
        if(s==2||s==3)
            return 20;
        if(s==4||s==5)
            return 10;
        if(s==6||s==7)
            return 5;
        if(s==8||s==9)
            return 3;
        if(s==10||s==11)
            return 2;
        return 1;
    }
    /**
     * Damage dealt to enemy ships rises with their count, the opposite of the table above. With 0
     * or 1 ship it is 10, with 10 or 11 it is 20, and with 12 or more it is 30.
     */
    private int getDamageBasedOnHowManyEnemyShipsThereAre(Array<EvilShip> evilShips) 
    {
        int s=evilShips.size;
        if(s<=1)
            return 10;
        if(s==2||s==3)
            return 12;
        if(s==4||s==5)
            return 14;
        if(s==6||s==7)
            return 16;
        if(s==8||s==9)
            return 18;
        if(s==10||s==11)
            return 20;
        return 30;
    }
    /**
     * Picks a random number from 1 to numberOfSounds inclusive and plays nothing while muted.
     */
    public void playRandomClickSound(int numberOfSounds)
    {
        int randomSound=MathUtils.random(1,numberOfSounds);
        if(!SetVolumeToZero)
        {
            // The numbers 1 to 6 map to click, click2, click4, click5, click6 and click7. A roll
            // above 6 plays nothing, so asking for 8 sounds gives silence on rolls 7 and 8.
            if(randomSound==1)
                click.play();
            else
                if(randomSound==2)
                    click2.play();
                else
                    if(randomSound==3)
                        click4.play();
                    else
                        if(randomSound==4)
                            click5.play();
                        else
                            if(randomSound==5)
                                click6.play();
                            else
                                if(randomSound==6)
                                    click7.play();
        }
    }
    /**
     * Releases the music, the sounds created in the constructor and the player. Every render path
     * that calls this returns right after switching screens, so the released sounds are not played
     * again from this instance.
     */
    @Override
    public void dispose()
    {
        enter.dispose();enter2.dispose();
        levelMusic.dispose();player.dispose();
        click.dispose();click2.dispose();
        click3.dispose();click4.dispose();
        click5.dispose();click6.dispose();
        click7.dispose();boom.dispose();
        death.dispose();reverseSlide.dispose();
    }
    @Override
    public void resize(int width, int height) 
    {
        // Passing true re-centres the camera on the world, after which update() puts it back at
        // the rest position on the next playing frame.
        vport.update(width, height, true);
        // Restarts the music after a resize unless the player has paused music globally.
        if(!levelMusic.isPlaying() && !IsMusicPaused){levelMusic.play();}
    }
    /**
     * Pauses the music only if it is actually playing and the player has not paused music
     * globally, so the global music setting is left unchanged.
     */
    @Override
    public void hide() 
    {
        // called when this screen is no longer the current screen for a Game.
        if(levelMusic.isPlaying() && !IsMusicPaused){levelMusic.pause();}
    }
    /**
     * Pausing the app mirrors hide: music stops only if it was playing and music is not globally
     * paused.
     */
    @Override
    public void pause() 
    {
        if(levelMusic.isPlaying() && !IsMusicPaused){levelMusic.pause();} // part of the Screen interface. has to be implemented
    }
    /**
     * Resuming restarts the music under the same global check that resize and render use.
     */
    @Override
    public void resume() 
    {
       if(!levelMusic.isPlaying() && !IsMusicPaused){levelMusic.play();} // part of the Screen interface. has to be implemented
    }
}
