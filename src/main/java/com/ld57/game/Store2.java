/*
 * Runs an in-game store screen where the player spends resource stockpiles, held as statics on
 * Global_2, on upgrades. The constructor loads audio and builds the HUD icons, level pieces and
 * eight clickable 600x50 rows. Each frame, render does one of three things: it draws the pause
 * menu while Global_2.IsPaused is set, or it steps a short loading sequence across several frames,
 * or it draws the store and applies purchases from left clicks. After a purchase check it tests
 * the lose and exit conditions and counts down ddd.TruckArriveTimer. The input processor installed
 * in show only toggles pause and key-binding state. Every screen change first calls dispose and
 * then returns at once, so no disposed asset is used later in that frame.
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

public class Store2 implements Screen {
    /**
     * Supplies the shared batch and font used for all drawing, and setScreen for leaving this
     * screen.
     */
    final ddd game;
    private Music levelMusic;
    private OrthographicCamera camera;
    private Viewport vport;
    private Player player;
    int currentFrame = 1;
    int MAX_FRAMES = 5;
    /**
     * World size in units. It is passed to the FitViewport, so the camera always shows a 1920x1010
     * world, with bars added when the window aspect ratio differs.
     */
    public int sw = 1920;
    public int sh = 1010;
    private PausePerson pp;
    private Sound enter;
    private Sound enter2;
    private Sound death;
    /**
     * Frames left in the dying phase. It only counts down while Player.health <= 0, so from 40 the
     * dying branch runs at most 40 times.
     */
    private int isDeadTimer = 40;
    /**
     * Set once the third loading stage finishes. Until then render shows only the loading text.
     */
    private boolean isEverythingLoaded;
    /**
     * Text shown by the loading branch. It is empty on the first frame, so nothing readable
     * appears until stage one has run.
     */
    private String whatIsLoading = "";
    /**
     * Frames to wait before the next loading stage may run. Each stage sets it to DTSpd, and the
     * loading branch lowers it by one per frame.
     */
    private int delayTimer;
    /**
     * Gap in frames between loading stages.
     */
    private int DTSpd = 2;
    private boolean isLevelAdded;
    /**
     * Set together with isEvilShipsAdded in stage two, which makes stage three only a wait for the
     * delay to expire.
     */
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
    public Array<FireParticle> fireParticles;
    private Shipv1 shipv1;
    private Engine engine;
    private Drill drill;
    private Gun gun;
    /**
     * While positive, update shakes the camera and lowers it by one each frame. At zero the camera
     * snaps back to the rest position.
     */
    private int cameraShakeTimer;
    /**
     * Rest position that update restores after shaking. render overwrites it on the first frame
     * with the world centre.
     */
    private float cameraInitX;
    private float cameraInitY;

    private boolean isCameraPositionInitialized;
    /**
     * Ensures the death sound plays once per screen instance, however many dying frames follow.
     */
    private boolean onetime;
    private boolean playSoundOnce;
    /**
     * Guards the exit transition so its save and sound run a single time.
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
    private Array<EvilShip>evilShips;
    /**
     * Click areas for the eight upgrades. Each is 600 wide and 50 tall at x 810, stepping down 52
     * units from y 670 to y 306. That leaves a 2-unit gap, for example defenseRect spans y 670-720
     * and maxHealthRect spans 618-668, so a click can fall inside at most one row.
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
     * Builds everything the screen needs except the player and the torch particles. Those are
     * created by the staged loading in render, so player is null until loading stage two has run.
     */
    public Store2(final ddd game) {
        this.game = game;
        camera = new OrthographicCamera();
        vport = new FitViewport(sw, sh, camera);

        System.out.println("trying to create all the things!");

        // Music loops and is started from render, resize and resume. It is paused from hide and
        // pause whenever Global_2.IsMusicPaused is off.
        levelMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/" + "dddGameMusic.ogg"));
        levelMusic.setLooping(true);
        levelMusic.setVolume(1); //if it gets too loud, go ahead and change the volume.



        // Centres the camera on the world, at (960, 505) for the 1920x1010 world.
        camera.position.set(vport.getWorldWidth() / 2, vport.getWorldHeight() / 2, 0);

        //Sound effects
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

        // pp is placed at half the window size in pixels, not in world units, so its start point
        // depends on the window size when the screen is built.
        pp = new PausePerson(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);

        // Loads the same file as click7, but as a separate Sound object that is disposed on its
        // own.
        enter = Gdx.audio.newSound(Gdx.files.internal("sfx/click7.ogg"));
        enter2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click8.ogg"));
        torch = new Torch();
        // Filled with 100 particles in loading stage one. The pool they come from is the torch.
        fireParticles = new Array<>();

        amethystHUD = new AmethystHUD(0,0);
        copperHUD = new CopperHUD(0,0);
        diamondHUD = new DiamondHUD(0,0);
        goldHUD = new GoldHUD(0,0);
        platinumHUD = new PlatinumHUD(0,0);
        rubyHUD = new RubyHUD(0,0);
        sapphireHUD = new SapphireHUD(0,0);
        silverHUD = new SilverHUD(0,0);
        topazHUD = new TopazHUD(0,0);

        evilShips = new Array<EvilShip>();
        // Guarantees at least 500 frames before the exit can work. An entry value of 120 becomes
        // 620, while a value of 600 stays 600. render lowers it by one per loaded, unpaused frame.
        if(ddd.TruckArriveTimer < 500){
            ddd.TruckArriveTimer += 500;
        }

        // All four ship pieces start at the same Global_2.P position.
        shipv1 = new Shipv1(Global_2.P.x,Global_2.P.y);
        engine = new Engine(Global_2.P.x,Global_2.P.y);
        drill = new Drill(Global_2.P.x,Global_2.P.y);
        gun = new Gun(Global_2.P.x,Global_2.P.y);
        exit = new Exit(200,200);

        // Row y values run 670, 618, 566, 514, 462, 410, 358, 306. The price icons and labels
        // drawn in render sit inside these bands, for example the ruby "10" at y 690 lies in
        // defenseRect.
        defenseRect = new Rectangle(810, 670, 600, 50);
        maxHealthRect = new Rectangle(810, 618, 600, 50);
        movementSpeedRect = new Rectangle(810, 566, 600, 50);
        turretRect = new Rectangle(810, 514, 600, 50);
        drillRect = new Rectangle(810, 462, 600, 50);
        attackRangeRect = new Rectangle(810, 410, 600, 50);
        fireRateRect = new Rectangle(810, 358, 600, 50);
        unlockPersonalGunRect = new Rectangle(810, 306, 600, 50);

        // Stores the centre set above as the shake rest position. render sets it again on its
        // first frame.
        cameraInitX = camera.position.x ;
        cameraInitY = camera.position.y;
    }

    /**
     * Applies or ends the camera shake. render calls it last in the loaded branch, so the new
     * camera position is first used in the next frame's projection matrix.
     */
    public void update(float dt) {
        if(cameraShakeTimer > 0){
            // Moves the camera by a random offset each shaking frame. camera.update must follow so
            // the combined matrix reflects the move.
            UsefulMethods.MoveCameraAroundRandomly(camera,1,4);
            camera.update();
            cameraShakeTimer--;
        }else{
            camera.position.x = cameraInitX;
            camera.position.y = cameraInitY;
            camera.update();
        }
    }//end update

    @Override
    public void show() {
        // Replaces any previous input processor, so while this screen is shown, keys and clicks go
        // only to this handler and to polling through Gdx.input.
        Gdx.input.setInputProcessor(
            new InputAdapter() {
                @Override
                public boolean keyDown(int keyCode) {
                    // here you can use keyCode to check the currently pressed button
                    // keycodes are all static ints in the Keys class, like: Keys.SPACE, Keys.W, etc..
                    if (keyCode == Input.Keys.ESCAPE && !Global_2.IsPaused) {
                        if (!Global_2.SetVolumeToZero)
                            enter.play(2);
                        Global_2.IsPaused = true;
                    } else if (keyCode == Input.Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings && Global_2.IsSetKey) {
                        if (!Global_2.SetVolumeToZero)
                            enter2.play(2);
                        Global_2.IsSetKey = false;
                    } else if (keyCode == Input.Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings) {
                        if (!Global_2.SetVolumeToZero)
                            enter2.play(2);
                        Global_2.IsKeyBindings = false;
                        // Tells pp to switch its view back from the key-binding menu.
                        pp.IsSwitchingToKeyBindings = true;
                    } else if (keyCode == Input.Keys.ESCAPE && Global_2.IsPaused) {
                        if (!Global_2.SetVolumeToZero)
                            enter2.play(2);
                        Global_2.IsPaused = false;
                    }

                    // Runs after the ESC chain, so an ESC that just closed set-key mode is not
                    // stored as a binding. Any other key pressed while set-key mode is on is
                    // stored.
                    if (Global_2.IsSetKey)
                        Global_2.KeycodeSet = keyCode;

                    // Returning true marks every key as handled.
                    return true;
                }

                @Override
                public boolean touchDown(int x, int y, int pointer, int button) {
                    // Lets a mouse button be bound. The button code goes into the same KeycodeSet
                    // field as key codes.
                    if (Global_2.IsSetKey && Global_2.IsPaused)
                        Global_2.KeycodeSet = button;
                    return true;
                }
            }
        );
    }//end show

    @Override
    public void render(float delta) {


        Gdx.gl.glClearColor(0,0,0,0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        ScreenUtils.clear(0.05f, 0.02f, 0.01f, 1);
        // Set every frame because update and the pause branch move the camera between frames.
        game.batch.setProjectionMatrix(camera.combined);

        // This runs on the first render and sets the shake rest position to the world centre, as
        // the constructor did.
        if(!isCameraPositionInitialized){
            cameraInitX = vport.getWorldWidth()*0.5f;
            cameraInitY = vport.getWorldHeight()*0.5f;
            isCameraPositionInitialized = true;
        }

        // The loading and store branches each call end on the batch before leaving render.
        game.batch.begin();

        // While paused, nothing in the store is updated or drawn and TruckArriveTimer does not
        // count down. The camera is centred on the world for the pause menu.
        if (Global_2.IsPaused) {
            // Centres the camera for the pause menu. Once unpaused, update moves it back to the
            // rest position, which is the same centre when no shake is active.
            ScreenUtils.clear(0, 0, 0, 1);
            camera.position.x = vport.getWorldWidth() * 0.5f;
            camera.position.y = vport.getWorldHeight() * 0.5f;
            camera.update();
            pp.RenderEntirePauseMenu(delta, game, game.font, levelMusic, camera);

        } else if (!isEverythingLoaded) {

            // Draws the text twice, 2 units apart, grey then dark grey for a shadow effect. With
            // the camera at (960, 505) the text lands at x 420, y 763.
            game.font.setColor(Color.GRAY);
            game.font.draw(game.batch,whatIsLoading, camera.position.x - 960+420, (camera.position.y + 505) - 247);
            game.font.setColor(Color.DARK_GRAY);
            game.font.draw(game.batch,whatIsLoading, camera.position.x - 960+418, (camera.position.y + 505) - 245);

            // Loading runs one stage per frame once delayTimer reaches zero. Starting from 0:
            // frame 1 runs stage one (delay 2, then 1), frame 2 lowers it to 0, frame 3 runs stage
            // two (2, then 1), frame 4 lowers it to 0, and frame 5 sets isEverythingLoaded. The
            // store is first drawn on frame 6.
            if(!isLevelAdded && delayTimer <= 0){
                System.out.println("doing the level");
                whatIsLoading = "Loading: there is aboslutely something here. Lets find out what it is";



                // Takes 100 particles from the torch pool and puts them all at Global_2.P. They
                // are only drawn later, and only while the engine is not broken.
                for(int x = 0; x < 100; x++){ //add the torch particles
                    FireParticle firep = torch.obtain();
                    firep.rect.x = Global_2.P.x;
                    firep.rect.y = Global_2.P.y;
                    fireParticles.add(firep);
                }

                System.out.println("some dirt? behind, well not really, i mean, well yeah YEAH take the dirt");
                isLevelAdded = true;
                delayTimer = DTSpd;
            }else if (!isPlayerAdded &&delayTimer <= 0){
                System.out.println("doing the Players");
                whatIsLoading = "Loading: Constructing player";
                // Once the player exists, dispose becomes valid, because dispose calls
                // player.dispose.
                player = new Player(480, 505);
                delayTimer = DTSpd;
                isPlayerAdded = true;
                isEvilShipsAdded = true;

            }
            // Checked after the stage branches, so stage three needs the delay set by stage two to
            // run out first.
            if (isEvilShipsAdded && delayTimer <= 0){
                System.out.println("now everything is done");
                isEverythingLoaded = true;
            }

            if(delayTimer > 0){
                delayTimer--;
            }

            game.batch.end();
        } else {

            // Drawing order sets the layering: exit, ship, parts, particles, player, health bars,
            // projectiles, then the HUD and text on top.
            exit.render(game,camera,delta);
            shipv1.render(game,camera,delta);

            // A broken part is neither drawn here nor given a health bar below.
            if(!engine.isBroken){
                engine.render(game,camera,delta);
            }
            if(!drill.isBroken){
                drill.render(game,camera,delta);
            }
            if(!gun.isBroken){
                // The gun also receives evilShips, which stays empty in this screen.
                gun.render(game,camera,delta,evilShips);
            }

            //these are the torch particles
            if(!engine.isBroken) {
                // Each live particle is drawn with the engine passed in, and only while the engine
                // is not broken.
                for (int fp = 0; fp < fireParticles.size; fp++) {
                    if (!fireParticles.get(fp).isDead) {
                        fireParticles.get(fp).render(game, camera, delta, engine);
                    }
                }
            }

            //this sprite is the player
            game.batch.setColor(player.color);
            // Draws the player frame at 15 units left of and 4 units below its rect.
            game.batch.draw(player.getFrame(delta,camera),player.rect.x-(15),player.rect.y-(4));


            game.font.getData().setScale(1);




            // Each health bar sits 10 right of and 50 below its part's rect, filled from the
            // part's current and maximum health in Global_2.
            if(!shipv1.isBroken){
                //draw shipv1's healthbar
                game.batch.setColor(shipv1.healthBar.color);
                shipv1.healthBar.render(game,camera,delta,shipv1.rect.x+10,shipv1.rect.y-50,Global_2.shipv1Health,Global_2.shipv1HealthMax);
            }
            if(!engine.isBroken){
                //draw engine's healthbar
                game.batch.setColor(engine.healthBar.color);
                engine.healthBar.render(game,camera,delta,engine.rect.x+10,engine.rect.y-50,Global_2.engineHealth,Global_2.engineHealthMax);
            }
            if(!drill.isBroken){
                //draw drill's healthBar
                game.batch.setColor(drill.healthBar.color);
                drill.healthBar.render(game,camera,delta,drill.rect.x+10,drill.rect.y-50,Global_2.drillHealth,Global_2.drillHealthMax);
            }
            if(!gun.isBroken){
                //draw gun's healthBar
                game.batch.setColor(gun.healthBar.color);
                gun.healthBar.render(game,camera,delta,gun.rect.x+10,gun.rect.y-50,Global_2.gunHealth,Global_2.gunHealthMax);
            }


            // Dead projectiles stay in the array. They are drawn through their explosion until
            // that explosion is also dead, and after that nothing is drawn for them.
            for(int d = 0; d < player.balls.size; d++){
                if(!player.balls.get(d).isDead){
                    game.batch.setColor(player.balls.get(d).color);
                    game.batch.draw(player.balls.get(d).getFrame(camera,delta),player.balls.get(d).rect.x, player.balls.get(d).rect.y);
                }else{ //IMPORTANT
                    //the ball is dead, so draw its explosion while it lasts
                    if(!player.balls.get(d).explosion.isDead){
                        game.batch.setColor(player.balls.get(d).explosion.getColor());
                        game.batch.draw(player.balls.get(d).explosion.getFrame(camera,delta),player.balls.get(d).explosion.rect.x, player.balls.get(d).explosion.rect.y);
                    }
                }
            }

            // The gun's projectiles use the same live-or-explosion drawing as the player's.
            for(int d = 0; d < gun.balls.size; d++){
                if(!gun.balls.get(d).isDead){
                    game.batch.setColor(gun.balls.get(d).color);
                    game.batch.draw(gun.balls.get(d).getFrame(camera,delta),gun.balls.get(d).rect.x, gun.balls.get(d).rect.y);
                }else{ //IMPORTANT
                    //the ball is dead, so draw its explosion while it lasts
                    if(!gun.balls.get(d).explosion.isDead){
                        game.batch.setColor(gun.balls.get(d).explosion.getColor());
                        game.batch.draw(gun.balls.get(d).explosion.getFrame(camera,delta),gun.balls.get(d).explosion.rect.x, gun.balls.get(d).explosion.rect.y);
                    }
                }
            }


            //render resouce  hud FOR shipv1 now
            game.font.setColor(Color.WHITE);
            game.batch.setColor(Color.WHITE);
            game.font.getData().setScale(0.7f);
            // Resource counts are drawn in two columns below the ship. The left column, at the
            // ship's x, steps down 20 units per row. The right column, at x+60, steps down 25
            // units per row. Each number is drawn in its colour 1 unit right and 1 unit lower
            // first, then in white on top. For example, the amethyst count goes at (ship.x+34,
            // ship.y-14), then (ship.x+33, ship.y-13).
            amethystHUD.render(game,camera,delta,shipv1.rect.x,shipv1.rect.y - 25);
            game.font.setColor(Color.PURPLE);
            game.font.draw(game.batch,""+Global_2.p1AmethystStockpile,shipv1.rect.x + 34, shipv1.rect.y - 14);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,""+Global_2.p1AmethystStockpile,shipv1.rect.x + 33, shipv1.rect.y - 13);
            topazHUD.render(game,camera,delta,shipv1.rect.x,shipv1.rect.y - 45);
            game.font.setColor(Color.GOLD);
            game.font.draw(game.batch,""+Global_2.p1TopazStockpile,shipv1.rect.x + 34, shipv1.rect.y - 34);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,""+Global_2.p1TopazStockpile,shipv1.rect.x + 33, shipv1.rect.y - 33);
            sapphireHUD.render(game,camera,delta,shipv1.rect.x,shipv1.rect.y - 65);
            game.font.setColor(Color.BLUE);
            game.font.draw(game.batch,""+Global_2.p1SapphireStockpile,shipv1.rect.x + 34, shipv1.rect.y - 54);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,""+Global_2.p1SapphireStockpile,shipv1.rect.x + 33, shipv1.rect.y - 53);
            rubyHUD.render(game,camera,delta,shipv1.rect.x,shipv1.rect.y - 85);
            game.font.setColor(Color.RED);
            game.font.draw(game.batch,""+Global_2.p1RubyStockpile,shipv1.rect.x + 34, shipv1.rect.y - 74);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,""+Global_2.p1RubyStockpile,shipv1.rect.x + 33, shipv1.rect.y - 73);
            diamondHUD.render(game,camera,delta,shipv1.rect.x,shipv1.rect.y - 105);
            game.font.setColor(Color.CYAN);
            game.font.draw(game.batch,""+Global_2.p1DiamondStockpile,shipv1.rect.x + 34, shipv1.rect.y - 94);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,""+Global_2.p1DiamondStockpile,shipv1.rect.x + 33, shipv1.rect.y - 93);
            copperHUD.render(game,camera,delta,shipv1.rect.x+60,shipv1.rect.y - 30);
            game.font.setColor(Color.SALMON);
            game.font.draw(game.batch,""+Global_2.p1CopperStockpile,shipv1.rect.x + 101, shipv1.rect.y - 16);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,""+Global_2.p1CopperStockpile,shipv1.rect.x + 100, shipv1.rect.y - 15);
            silverHUD.render(game,camera,delta,shipv1.rect.x+60,shipv1.rect.y - 55);
            game.font.setColor(Color.GRAY);
            game.font.draw(game.batch,""+Global_2.p1SilverStockpile,shipv1.rect.x + 101, shipv1.rect.y - 41);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,""+Global_2.p1SilverStockpile,shipv1.rect.x + 100, shipv1.rect.y - 40);
            goldHUD.render(game,camera,delta,shipv1.rect.x+60,shipv1.rect.y - 80);
            game.font.setColor(Color.YELLOW);
            game.font.draw(game.batch,""+Global_2.p1GoldStockpile,shipv1.rect.x + 101, shipv1.rect.y - 66);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,""+Global_2.p1GoldStockpile,shipv1.rect.x + 100, shipv1.rect.y - 65);
            platinumHUD.render(game,camera,delta,shipv1.rect.x+60,shipv1.rect.y - 105);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,""+Global_2.p1PlatinumStockpile,shipv1.rect.x + 101, shipv1.rect.y - 91);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,""+Global_2.p1PlatinumStockpile,shipv1.rect.x + 100, shipv1.rect.y - 90);


            //render p1 current score
            game.font.getData().setScale(1);
            game.font.setColor(Color.WHITE);
            // Drawn in white first, then in orange 1 unit up and right, so the orange copy is on
            // top.
            game.font.draw(game.batch,player.p1displayScore,12,998);
            game.font.setColor(Color.ORANGE);
            game.font.draw(game.batch,player.p1displayScore,12+1,998+1);

            //player store display

            game.font.getData().setScale(0.7f);
            // Price labels at fixed world positions, placed inside each upgrade's row band. The
            // amethyst "30" at y 530 falls in turretRect (514-564), and the four maximum-health
            // prices at y 635-640 fall in maxHealthRect (618-668). These are plain text, so
            // changing a price in the click code does not update them.
            amethystHUD.render(game,camera,delta,700,530);
            game.font.setColor(Color.PURPLE);
            game.font.draw(game.batch,"30",700+21,530+11);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"30",700+20,530+10);

            topazHUD.render(game,camera,delta,700,640);
            game.font.setColor(Color.GOLD);
            game.font.draw(game.batch,"10",700+21,640+11);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"10",700+20,640+10);
            copperHUD.render(game,camera,delta,755,635);
            game.font.setColor(Color.SALMON);
            game.font.draw(game.batch,"10",755+22,635+16);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"10",755+21,635+15);
            silverHUD.render(game,camera,delta,635,635);
            game.font.setColor(Color.GRAY);
            game.font.draw(game.batch,"5",635+31,635+16);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"5",635+30,635+15);
            goldHUD.render(game,camera,delta,580,635);
            game.font.setColor(Color.YELLOW);
            game.font.draw(game.batch,"1",580+25,635+16);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"1",580+24,635+15);

            topazHUD.render(game,camera,delta,700,585);
            game.font.setColor(Color.GOLD);
            game.font.draw(game.batch,"10",700+21,585+10);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"10",700+20,585+9);

            sapphireHUD.render(game,camera,delta,700,480);
            game.font.setColor(Color.BLUE);
            game.font.draw(game.batch,"20",700+21,480+11);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"20",700+20,480+10);
            goldHUD.render(game,camera,delta,755,480);
            game.font.setColor(Color.YELLOW);
            game.font.draw(game.batch,"10",755+22,480+11);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"10",755+21,480+10);

            sapphireHUD.render(game,camera,delta,700,380);
            game.font.setColor(Color.BLUE);
            game.font.draw(game.batch,"13",700+21,380+11);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"13",700+20,380+10);

            rubyHUD.render(game,camera,delta,700,690);
            game.font.setColor(Color.RED);
            game.font.draw(game.batch,"10",700+21,690+11);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"10",700+20,690+10);
            diamondHUD.render(game,camera,delta,700,430);
            game.font.setColor(Color.CYAN);
            game.font.draw(game.batch,"3",700+21,430+11);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"3",700+20,430+10);

            copperHUD.render(game,camera,delta,755,320);
            game.font.setColor(Color.SALMON);
            game.font.draw(game.batch,"99",755+22,320+13);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"99",755+21,320+14);
            silverHUD.render(game,camera,delta,700,320);
            game.font.setColor(Color.GRAY);
            game.font.draw(game.batch,"60",700+23,320+13);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"60",700+22,320+12);
            goldHUD.render(game,camera,delta,650,320);
            game.font.setColor(Color.YELLOW);
            game.font.draw(game.batch,"50",650+21,320+13);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"50",650+20,320+12);
            platinumHUD.render(game,camera,delta,600,320);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"10",600+21,320+13);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"10",600+20,320+12);
            sapphireHUD.render(game,camera,delta,500,320);
            game.font.setColor(Color.BLUE);
            game.font.draw(game.batch,"40",500+21,320+12);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"40",500+20,320+11);
            diamondHUD.render(game,camera,delta,550,320);
            game.font.setColor(Color.CYAN);
            game.font.draw(game.batch,"30",550+15,320+11);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"30",550+14,320+10);

            //render the text of the store stuff
            int ofx = 100;
            int ofy = 200;
            game.font.getData().setScale(2);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"Welcome to the Store",659-ofx,1111-ofy);
            game.font.setColor(Color.BROWN);
            game.font.draw(game.batch,"Welcome to the Store",659+1-ofx,1111-1-ofy);


            game.font.getData().setScale(1);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"Use the mouse to select which one you'd like and just press them.",609-ofx,1031+10-ofy);
            game.font.setColor(Color.ORANGE);
            game.font.draw(game.batch,"Use the mouse to select which one you'd like and just press them.",609+1-ofx,1031+9-ofy);

            game.font.getData().setScale(0.8f);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"When done go out the exit, like move your SHIP out to it.",609-ofx,981+29-ofy);
            game.font.setColor(Color.GREEN);
            game.font.draw(game.batch,"When done go out the exit, like move your SHIP out to it.",609+1-ofx,981+29-ofy);

            game.font.getData().setScale(1);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"DEFENSE + 1",961-ofx,893+5-ofy);
            game.font.setColor(Color.RED);
            game.font.draw(game.batch,"DEFENSE + 1",960-ofx,893+6-ofy);

            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"MAX HEALTH X 2",961-ofx,843+5-ofy);
            game.font.setColor(Color.SALMON);
            game.font.draw(game.batch,"MAX HEALTH X 2",960-ofx,843+6-ofy);

            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"MOVEMENT SPEED + 30",961-ofx,793+5-ofy);
            game.font.setColor(Color.ORANGE);
            game.font.draw(game.batch,"MOVEMENT SPEED + 30",960-ofx,793+6-ofy);

            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"TURRET + 1",961-ofx,743+5-ofy);
            game.font.setColor(Color.PURPLE);
            game.font.draw(game.batch,"TURRET + 1",960-ofx,743+6-ofy);

            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"DRILL + 1",961-ofx,691+5-ofy);
            game.font.setColor(Color.GREEN);
            game.font.draw(game.batch,"DRILL + 1",960-ofx,691+6-ofy);

            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"ATTACK RANGE + 20",961-ofx,639+5-ofy);
            game.font.setColor(Color.YELLOW);
            game.font.draw(game.batch,"ATTACK RANGE + 20",960-ofx,639+6-ofy);

            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"RATE OF FIRE - 1",961-ofx,583+5-ofy);
            game.font.setColor(Color.BLUE);
            game.font.draw(game.batch,"RATE OF FIRE - 1",960-ofx,583+6-ofy);

            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"UNLOCK PERSONAL GUN",961-ofx,533+5-ofy);
            game.font.setColor(Color.GOLD);
            game.font.draw(game.batch,"UNLOCK PERSONAL GUN",960-ofx,533+6-ofy);

            //don't go to store!
            game.font.setColor(Color.BROWN);
            // The x position uses the window width in pixels, not the 1920-unit world. With a
            // 1920-pixel-wide window it sits at x 660, and other window widths move it.
            game.font.draw(game.batch,"Digging! Can't get store until: "+ddd.TruckArriveTimer,Gdx.graphics.getWidth()/2-300,1010-12);
            game.font.setColor(Color.ORANGE);
            game.font.draw(game.batch,"Digging! Can't get store until: "+ddd.TruckArriveTimer,Gdx.graphics.getWidth()/2-300,1010-11);

            game.font.setColor(Color.BROWN);
            game.font.draw(game.batch,"Dig Down Dude!",1680,1004-10);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"Dig Down Dude!",1680+1,1004-9);

            // Leaves the font black at scale 1 for the next code that uses it.
            game.font.setColor(Color.BLACK);
            game.font.getData().setScale(1);

            // The batch is ended before the debug rectangles, so they are drawn outside the sprite
            // batch with the same camera matrix.
            game.batch.end();

            /*
            * Each upgrade needs all of its resources in the stockpile, otherwise the click sound plays.
            *
            * Defense Up (+1) : 10 rubies
            * Max Health Up (x2) : 10 copper, 10 topaz, 5 silver, 1 gold
            * Movement Speed Up : 10 topaz
            * Turret Upgrade : 30 amethysts
            * Drill Upgrade : 20 sapphires & 10 gold
            * Attack Range Upgrade : 3 diamonds
            * Fire Rate Upgrade : 13 sapphires
            * Unlock personal gun : 30 diamonds, 10 platinum, 40 sapphire, 50 gold, 60 silver, 99 copper
            * */

            DebugRenderer.DrawDebugRectangle(defenseRect, Color.RED, camera.combined);
            DebugRenderer.DrawDebugRectangle(maxHealthRect, Color.SALMON, camera.combined);
            DebugRenderer.DrawDebugRectangle(movementSpeedRect, Color.ORANGE, camera.combined);
            DebugRenderer.DrawDebugRectangle(turretRect, Color.PURPLE, camera.combined);
            DebugRenderer.DrawDebugRectangle(drillRect, Color.GREEN, camera.combined);
            DebugRenderer.DrawDebugRectangle(attackRangeRect, Color.YELLOW, camera.combined);
            DebugRenderer.DrawDebugRectangle(fireRateRect, Color.BLUE, camera.combined);
            DebugRenderer.DrawDebugRectangle(unlockPersonalGunRect, Color.GOLD, camera.combined);

            // isButtonJustPressed is true only on the frame the button goes down, so one click
            // buys at most once. Each row is tested separately, but the rows do not overlap, so at
            // most one purchase or one fail click results.
            if(Gdx.input.isButtonJustPressed(Input.Buttons.LEFT)){ //if mouse button down
                if(UsefulMethods.IsMouseInsideRectangle(defenseRect,camera)){
                    // Every purchase checks all costs before subtracting, so a purchase never
                    // drives a stockpile below zero. Player.score is a static and gains a fixed
                    // bonus per purchase.
                    if(Global_2.p1RubyStockpile >= 10){
                        Global_2.p1RubyStockpile -= 10;
                        Global_2.p1Defense++;
                        Player.score += 2000;
                    }else{ //play invalid sound
                        if(!Global_2.SetVolumeToZero)
                            click.play();
                    }
                }//end mouse inside rect

                if(UsefulMethods.IsMouseInsideRectangle(maxHealthRect,camera)){
                    // All four resources must be present before any is taken. If one is short,
                    // nothing is deducted.
                    if(Global_2.p1CopperStockpile >= 10 && Global_2.p1TopazStockpile >= 10 && Global_2.p1SilverStockpile >= 5 && Global_2.p1GoldStockpile >= 1){
                        Global_2.p1CopperStockpile -= 10;
                        Global_2.p1TopazStockpile -= 10;
                        Global_2.p1SilverStockpile -= 5;
                        Global_2.p1GoldStockpile -= 1;
                        // Doubles only the maximum health of the four parts. Current health values
                        // are left as they are, so for example 50 of 100 becomes 50 of 200.
                        Global_2.engineHealthMax *= 2;
                        Global_2.drillHealthMax *= 2;
                        Global_2.shipv1HealthMax *= 2;
                        Global_2.gunHealthMax *= 2;
                        Player.score += 4000;
                    }else{ //play invalid sound
                        if(!Global_2.SetVolumeToZero)
                            click.play();
                    }
                }//end mouse inside rect

                if(UsefulMethods.IsMouseInsideRectangle(movementSpeedRect,camera)){
                    if(Global_2.p1TopazStockpile >= 10){
                        Global_2.p1TopazStockpile -= 10;
                        // Adds 100 to Global_2.p1Speed for each purchase.
                        Global_2.p1Speed += 100;
                        Player.score += 1000;
                    }else{ //play invalid sound
                        if(!Global_2.SetVolumeToZero)
                            click.play();
                    }
                }//end mouse inside rect

                if(UsefulMethods.IsMouseInsideRectangle(turretRect,camera)){
                    if(Global_2.p1AmethystStockpile >= 30){
                        Global_2.p1AmethystStockpile -= 30;
                        // Sets the turret flag. This screen does not read it.
                        Global_2.isTurretV2 = true;
                        Player.score += 5000;
                    }else{ //play invalid sound
                        if(!Global_2.SetVolumeToZero)
                            click.play();
                    }
                }//end mouse inside rect

                if(UsefulMethods.IsMouseInsideRectangle(drillRect,camera)){
                    if(Global_2.p1SapphireStockpile >= 20 && Global_2.p1GoldStockpile >= 10){
                        Global_2.p1SapphireStockpile -= 20;
                        Global_2.p1GoldStockpile -= 10;
                        Global_2.isDrillV2 = true;
                        Player.score += 5000;
                    }else{ //play invalid sound
                        if(!Global_2.SetVolumeToZero)
                            click.play();
                    }
                }//end mouse inside rect

                if(UsefulMethods.IsMouseInsideRectangle(attackRangeRect,camera)){
                    if(Global_2.p1DiamondStockpile >= 3){
                        Global_2.p1DiamondStockpile -= 3;
                        // Adds 50 to the gun's firing distance per purchase.
                        Global_2.gunFiringDistance += 50;
                        Player.score += 1000;
                    }else{ //play invalid sound
                        if(!Global_2.SetVolumeToZero)
                            click.play();
                    }
                }//end mouse inside rect

                if(UsefulMethods.IsMouseInsideRectangle(fireRateRect,camera)){
                    if(Global_2.p1SapphireStockpile >= 13){
                        Global_2.p1SapphireStockpile -= 13;
                        // Lowers the delay by 30 but never below zero. For example, 40 becomes 10,
                        // and the next purchase sets it to 0. Once at zero, further purchases
                        // still cost 13 sapphires.
                        if(Global_2.fireDelay >= 30){
                            Global_2.fireDelay -= 30;
                        }else{
                            Global_2.fireDelay = 0;
                        }
                        Player.score += 1000;
                    }else{ //play invalid sound
                        if(!Global_2.SetVolumeToZero)
                            click.play();
                    }
                }//end mouse inside rect

                if(UsefulMethods.IsMouseInsideRectangle(unlockPersonalGunRect,camera)){
                    // The most expensive row. All six resources are checked first, then all six
                    // are taken together.
                    if(Global_2.p1DiamondStockpile >= 30 && Global_2.p1PlatinumStockpile >= 10 && Global_2.p1SapphireStockpile >= 40 && Global_2.p1GoldStockpile >= 50 && Global_2.p1SilverStockpile >= 60 && Global_2.p1CopperStockpile >= 99){
                        Global_2.p1DiamondStockpile -= 30;
                        Global_2.p1PlatinumStockpile -= 10;
                        Global_2.p1SapphireStockpile -= 40;
                        Global_2.p1GoldStockpile -= 50;
                        Global_2.p1SilverStockpile -= 60;
                        Global_2.p1CopperStockpile -= 99;
                        Global_2.isPersonalGunUnlocked = true;
                        Player.score += 10000;
                    }else{ //play invalid sound
                        if(!Global_2.SetVolumeToZero)
                            click.play();
                    }
                }//end mouse inside rect
            }//end mouse button down


            // Called every loaded frame, so the music starts or resumes whenever IsMusicPaused is
            // off.
            if(!Global_2.IsMusicPaused)
                levelMusic.play();

            // Must run before the exit check below so that an overlap on this frame can lead to
            // leaving on this same frame.
            checkPlayerShipCollisions();

            // Q restarts the store. It disposes this screen's audio and player, resets the player
            // stats, and builds a fresh Store2. That constructor adds 500 to TruckArriveTimer
            // again only if the timer is below 500.
            if(Gdx.input.isKeyJustPressed(Input.Keys.Q)){
                System.out.println("\r\r\r\r\r\r\r");
                dispose();
                Global_2.resetPlayersStats();
                game.setScreen(new Store2(game));
                // Returning at once keeps the rest of render from touching disposed assets.
                return;
            }


            if(player.dead){
                System.out.println("you are a terrible player. Feel insulted?");
                // The camera is moved to the origin before dispose and the screen change. The same
                // is done on every other exit path.
                camera.position.y = 0;
                camera.position.x = 0;
                camera.update();
                dispose();
                game.setScreen(new LoseScreen(game,"You died!? Don't run into their ships!"));
                return;
            }

            // Losing the ship ends the run even when the player is alive.
            if(Global_2.shipv1Health <= 0){
                System.out.println("ppffttt you let your ship die. looking at those rubies huh?");
                camera.position.y = 0;
                camera.position.x = 0;
                camera.update();
                dispose();
                game.setScreen(new LoseScreen(game,"you let your ship be destroyed. This is one of the ways to lose."));
                return;
            }

            // Counts down the dying window and marks the player as dying, which blocks the exit
            // check below. The mute test comes before the onetime test, so if sound is muted
            // onetime stays false, and the death sound can still play later in the window if sound
            // is turned back on.
            if (Player.health <= 0 && isDeadTimer > 0) {
                isDeadTimer--;

                if (!Global_2.SetVolumeToZero)
                    if (!onetime) {
                        onetime = true;
                        death.play();
                    }

                player.isDying = true;
            }

            // Leaving needs four things: the countdown at zero, the exit flag set by the ship
            // overlap, a player who is not dying, and Player.health at 0 or above.
            if(ddd.TruckArriveTimer <= 0){
                if(exit.isClicked && !player.isDying && Player.health >= 0){
                    if(!onlyGoThroughLevelEndOnce){
                        onlyGoThroughLevelEndOnce = true;
                        // Saves the level index 1 to ddd.GameSettings and flushes it right away,
                        // so the value survives even if the game closes during the switch to
                        // LevelThree.
                        player.updatep1ScoreDisplay();
                        Global_2.WhatLevel = 1;
                        ddd.GameSettings.putInteger("whatLevel",1);
                        ddd.GameSettings.flush();

                        if (!Global_2.SetVolumeToZero)
                            if (!playSoundOnce) {
                                playSoundOnce = true;
                                reverseSlide.play();
                            }
                        camera.position.y = 0;
                        camera.position.x = 0;
                        camera.update();
                        dispose();
                        game.setScreen(new LevelThree(game));
                        return;
                    }
                }
            }

            // Counts in frames, not seconds, and only in loaded, unpaused frames. 620 frames is
            // about ten seconds at 60 frames per second.
            if(ddd.TruckArriveTimer > 0){
                ddd.TruckArriveTimer--;
            }

            // Runs last so the shake or snap-back takes effect from the next frame's projection.
            update(delta);
        }
    }

    /**
     * Tests the ship's rect, not the player's, against the exit. Once set, exit.isClicked stays
     * set in this code even after the ship moves away.
     */
    private void checkPlayerShipCollisions() {
        if(shipv1.rect.overlaps(exit.rect)){
            System.out.println("clicked the exit");
            exit.isClicked = true;
        }
    }

    /**
     * Picks a number from 1 to numberOfSounds inclusive. Values 1 to 6 map to click, click2,
     * click4, click5, click6 and click7, in that order, and any value above 6 plays nothing.
     * Nothing plays while sound is muted.
     */
    public void playRandomClickSound(int numberOfSounds) {
        int randomSound = MathUtils.random(1, numberOfSounds);
        if (!Global_2.SetVolumeToZero) {
            if (randomSound == 1)
                click.play();
            else if (randomSound == 2)
                click2.play();
            else if (randomSound == 3)
                click4.play();
            else if (randomSound == 4)
                click5.play();
            else if (randomSound == 5)
                click6.play();
            else if (randomSound == 6) //if you change this value, change the number the FIRST line too.
                click7.play();
        }
    }

    @Override
    public void dispose(){
        // Frees the audio and the player. player must already exist, which holds here because
        // every dispose call in render is in the loaded branch. A Sound that is still playing
        // stops when it is disposed.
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
        // Passing true re-centres the camera on the world, which matches the shake rest position
        // whenever no shake is running.
        vport.update(width, height, true);

        // A resize also starts the music unless it has been paused from the menu.
        if (!levelMusic.isPlaying() && !Global_2.IsMusicPaused) {
            levelMusic.play();
        }
    }

    @Override
    public void hide() {
        // Pauses the music when the screen is hidden, unless it was already paused from the menu,
        // in which case it is left alone.
        if (levelMusic.isPlaying() && !Global_2.IsMusicPaused) {
            levelMusic.pause();
        }
    }

    @Override
    public void pause() {
        // Same check as hide, applied when the app itself is paused.
        if (levelMusic.isPlaying() && !Global_2.IsMusicPaused) {
            levelMusic.pause();
        }

    }

    @Override
    public void resume() {
        // Restarts the music on resume only when it is not playing and has not been paused from
        // the menu.
        if (!levelMusic.isPlaying() && !Global_2.IsMusicPaused) {
            levelMusic.play();
        }
    }


}//end driver class
