/*
 * Runs a store screen: a short staged loading phase, then a frame loop that draws the ship, its
 * parts, shots and ore counts, and sells upgrades for ore through clickable rows. Ore stockpiles,
 * upgrade stats, pause and volume flags, the shared position P and the truck timer are static
 * values shared with other screens, so purchases here change what later screens read. render
 * drives everything: each frame it picks the pause menu, loading or the store, then handles
 * clicks, exit, restart and the countdown, and calls update last for camera shake. Leaving by
 * surrender, restart or the exit disposes this screen's audio and player, sets the next screen and
 * returns at once.
 */
package com.ld57.game;

import static Global.Global_2.*;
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

public class LoserStore implements Screen {
	/**
	 * Supplies the shared sprite batch and font used by every draw call here, plus setScreen for
	 * leaving.
	 */
	final ddd game;

	private Music levelMusic;

	private OrthographicCamera camera;
	private Viewport vport;
	
	private Player player;
	
	int currentFrame = 1;
	int MAX_FRAMES = 5;
	
	/**
	 * World size for the FitViewport; the camera rests at its centre, (960, 505), and all button
	 * and text coordinates below assume this world.
	 */
	public int sw = 1920; // screenwidth
	public int sh = 1010; // screenheight
	
	private PausePerson pp;
	private Sound enter;
	private Sound enter2;
	private Sound death;
	private boolean isEverythingLoaded;
	/**
	 * Status text shown during loading; it stays empty until the first loading step sets it.
	 */
	private String whatIsLoading = "";
	/**
	 * Frames to wait before the next loading step may run; set to DTSpd after each step and
	 * counted down once per loading frame.
	 */
	private int delayTimer;
	private int DTSpd = 2;
	private boolean isLevelAdded;
	private boolean isPlayerAdded;
	private Sound reverseSlide;
	private Sound click, click2, click3, click4, click5, click6, click7;
	private Sound boom;
	/**
	 * Set together with isPlayerAdded; once it is true and delayTimer has run out, loading ends.
	 */
	private boolean isEvilShipsAdded;
	
	private Torch torch;
	/**
	 * Filled once during loading and drawn only while the engine is intact.
	 */
	public Array<FireParticle> fireParticles;
	private Shipv1 shipv1;
	private Engine engine;
	private Drill drill;
	private Gun gun;
	/**
	 * Frames of camera shake left; while above zero update jitters the camera, and at zero it
	 * snaps back to cameraInitX and cameraInitY.
	 */
	private int cameraShakeTimer;
	private float cameraInitX;
	private float cameraInitY;
	private boolean isCameraPositionInitialized;
	/**
	 * Shared by the surrender and exit paths, so reverseSlide plays at most once for this screen.
	 */
	private boolean playSoundOnce;
	/**
	 * Latches the exit branch so the level switch runs only once, even if its condition still
	 * holds on later frames.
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
	private Array<EvilShip> evilShips;
	/**
	 * Hit areas for the upgrade rows in world coordinates, each 600 by 50 starting at x 810 and
	 * set 52 apart vertically, so no two overlap and one click buys at most one upgrade.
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
	 * endGameRect spans y 106 to 156, well below the upgrade column, so it never overlaps a
	 * purchase row.
	 */
	private Rectangle endGameRect;

	public LoserStore(final ddd game) {
		this.game = game;
		
		camera = new OrthographicCamera();
        vport = new FitViewport(sw, sh, camera);

		System.out.println("trying to create all the things!");
        
		// game audio
		levelMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/dddGameMusic.ogg"));
		levelMusic.setLooping(true);
		levelMusic.setVolume(1);
		// With a 1920 by 1010 world this puts the camera at (960, 505), so world and screen
		// coordinates line up until a shake moves it.
		camera.position.set(vport.getWorldWidth() / 2, vport.getWorldHeight() / 2, 0);

		// other audio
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
		// Placed from the window size at construction time, not from the world size.
		pp = new PausePerson(Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()/2);
		enter = Gdx.audio.newSound(Gdx.files.internal("sfx/click7.ogg"));
		enter2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click8.ogg"));
		torch = new Torch();
		fireParticles = new Array<FireParticle>();
		amethystHUD = new AmethystHUD(0, 0);
		copperHUD = new CopperHUD(0, 0);
		diamondHUD = new DiamondHUD(0, 0);
		goldHUD = new GoldHUD(0, 0);
		platinumHUD = new PlatinumHUD(0, 0);
		rubyHUD = new RubyHUD(0, 0);
		sapphireHUD = new SapphireHUD(0, 0);
		silverHUD = new SilverHUD(0, 0);
		topazHUD = new TopazHUD(0, 0);
		evilShips = new Array<EvilShip>();
		
		// truck time delay
		if (TruckArriveTimer < 500) {
			TruckArriveTimer += 500;
		}
		
		// player ship
		shipv1 = new Shipv1(P.x,P.y);
		engine = new Engine(P.x, P.y);
		drill = new Drill(P.x, P.y);
		gun = new Gun(P.x, P.y);
		
		// exit
		exit = new Exit(200,200);
		
		// ore selection, weapon upgrades
		defenseRect = new Rectangle(810, 670, 600, 50);
		maxHealthRect = new Rectangle(810, 618, 600, 50);
		movementSpeedRect = new Rectangle(810, 566, 600, 50);
		turretRect = new Rectangle(810, 514, 600, 50);
		drillRect = new Rectangle(810, 462, 600, 50);
		attackRangeRect = new Rectangle(810, 410, 600, 50);
		fireRateRect = new Rectangle(810, 358, 600, 50);
		unlockPersonalGunRect = new Rectangle(810, 306, 600, 50);
		endGameRect = new Rectangle(1155, 106, 600, 50);
		// Rest position for the camera; the first render assigns the same world centre again.
		cameraInitX = camera.position.x;
		cameraInitY = camera.position.y;
	}

	/**
	 * Advances camera shake once per store frame. It is called only at the end of the store branch
	 * of render, so shake is frozen while paused or loading, and because render sets the
	 * projection matrix before calling it, a move made here shows on the next frame.
	 */
	public void update(float dt) {
		if (cameraShakeTimer > 0) {
			UsefulMethods.MoveCameraAroundRandomly(camera, 1, 4);
			camera.update();
			cameraShakeTimer--;
		}
		else {
			camera.position.x = cameraInitX;
			camera.position.y = cameraInitY;
			camera.update();
		}
	}


	/**
	 * Installs a fresh input processor each time the screen is shown; both handlers return true,
	 * marking every event as handled.
	 */
	@Override
	public void show() { // needs this for input listening
		Gdx.input.setInputProcessor(new InputAdapter(){
			@Override
			public boolean keyDown(int keyCode) { // user presses a key
				// Only one Escape branch runs per press, tested in this order: pause when running,
				// cancel a pending key capture, leave the key bindings page, then unpause.
				if (keyCode == Input.Keys.ESCAPE && !IsPaused) {
					if (!SetVolumeToZero) { enter.play(2); }
					IsPaused = true;
				}
				else if (keyCode == Input.Keys.ESCAPE && IsPaused && IsKeyBindings
						&& IsSetKey) {
					if (!SetVolumeToZero) { enter2.play(2); }
					IsSetKey = false;
				}
				else if (keyCode == Input.Keys.ESCAPE && IsPaused && IsKeyBindings) {
					if (!SetVolumeToZero) { enter2.play(2); }
					IsKeyBindings = false;
					pp.IsSwitchingToKeyBindings = true;
				}
				else if (keyCode == Input.Keys.ESCAPE && IsPaused) {
					if (!SetVolumeToZero) { enter2.play(2); }
					IsPaused = false;
				}
					
				// Runs for any key after the Escape branches; unlike touchDown it does not require
				// IsPaused.
				if (IsSetKey) {
					KeycodeSet = keyCode;
				}
				return true;
			}
			
            // A mouse press during capture stores the button code in the same KeycodeSet used for
            // key codes.
            public boolean touchDown(int x, int y, int pointer, int button) {
				if (IsSetKey && IsPaused) {
	            	KeycodeSet = button;
	            }
	            return true;
            }  
		});
	}



	/**
	 * Called every frame. Only the store branch handles clicks, counts down TruckArriveTimer and
	 * calls update, so pause and loading frames freeze the store's state.
	 */
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Replaces the black clear just above with a dark brown background.
		ScreenUtils.clear(0.05f, 0.02f, 0.01f, 1);
		// Set before begin, so this frame draws with the camera exactly as the previous frame's
		// update left it.
		game.batch.setProjectionMatrix(camera.combined);
		
		if (!isCameraPositionInitialized) {
			// The rest position is the world centre, as set in the constructor.
			cameraInitX = vport.getWorldWidth()*0.5f;
			cameraInitY = vport.getWorldHeight()*0.5f;
			isCameraPositionInitialized = true;
		}
		
		game.batch.begin();
		
		/**
         * ---------------------------------------------------------
         * ---------------------------------------------------------
         * Pause Menu
         * ---------------------------------------------------------
         * 
         * ---------------------------------------------------------
         * ---------------------------------------------------------
         */
		if (IsPaused){
			// While paused, the camera is recentred on the world every frame, so any shake offset
			// is dropped before the pause menu is drawn.
			ScreenUtils.clear(0, 0, 0, 1);
			camera.position.x = vport.getWorldWidth()*0.5f;
			camera.position.y = vport.getWorldHeight()*0.5f;
			camera.update();
            pp.RenderEntirePauseMenu(delta, game, game.font, levelMusic, camera);
        }else if (!isEverythingLoaded) {
			
        	// show what is currently loading
        	game.font.setColor(Color.GRAY);
			// With the camera at rest this puts the text at (420, 763); the dark gray copy, offset
			// by -2 and +2, draws on top of the gray one to give a shadow.
			game.font.draw(game.batch, whatIsLoading, camera.position.x - 960 + 420, camera.position.y + 505 - 247);
			game.font.setColor(Color.DARK_GRAY);
			game.font.draw(game.batch, whatIsLoading, camera.position.x - 960 + 418, camera.position.y + 505 - 245);

			// load level first
			if (!isLevelAdded && delayTimer <= 0) {
				
				System.out.println("doing the level");
				whatIsLoading = "Loading: there is aboslutely something here. Lets find out what it is";
				
				// engine fire particles
				for (int x = 0; x < 100; x++) {
					FireParticle firep = torch.obtain();
					firep.rect.x = P.x;
					firep.rect.y = P.y;
					fireParticles.add(firep);
				}
				
				System.out.println("some dirt? behind, well not really, i mean, well yeah YEAH take the dirt");
				
				isLevelAdded = true;

				delayTimer = DTSpd;
			}
			else if (!isPlayerAdded && delayTimer <= 0) {
				System.out.println("doing the Players");
				
				whatIsLoading = "Loading: Constructing player";
				player = new Player(480, 505);
				
				delayTimer = DTSpd;
				isPlayerAdded = true;
				// Also marks the last stage; the evilShips list is left empty, and loading ends on
				// the next frame whose delay has run out.
				isEvilShipsAdded = true;
			}
			
			// Tested after the steps, so it cannot fire in the same frame that just set delayTimer
			// to 2.
			if (isEvilShipsAdded && delayTimer <= 0) {
				System.out.println("now everything is done");
				isEverythingLoaded = true;
			}
			
			
			//////////////// this has to be at the end //////////////////////
			
			if (delayTimer > 0) {
				// Because the count-down follows the checks, a delay of 2 set by a step becomes 1
				// in that same frame and 0 in the next, leaving one idle frame before the next
				// step.
				delayTimer--;
			}
			////////////////////////////////////////////////////////////////
			
			
			game.batch.end();
	    } else {
	    	
	    	// Draw order sets the layering: exit, ship, intact parts and engine fire, then the
	    	// player and the overlays on top.
	    	exit.render(game, camera, delta);
	    	
	    	// render truck
	    	shipv1.render(game, camera, delta);
	    	
	    	if (!engine.isBroken) {
	    		engine.render(game, camera, delta);
	    	}
	    	
	    	if (!drill.isBroken) {
	    		drill.render(game, camera, delta);
	    	}
	    	
	    	if (!gun.isBroken) {
	    		// The gun receives the evilShips list, which stays empty on this screen.
	    		gun.render(game, camera, delta, evilShips);
	    	}
	    	
	    	// render the engine's fireps BEFORE you render the player
	    	if (!engine.isBroken) {
	    		// Particles draw only while the engine is intact; dead particles are skipped
	    		// rather than removed.
	    		for (int fp = 0; fp < fireParticles.size; fp++) {
	    			if (!fireParticles.get(fp).isDead) {
	    				fireParticles.get(fp).render(game, camera, delta, engine);
	    			}
	    		}
	    	}
	    	
	    	game.batch.setColor(player.color);
	    	// The -15 and -4 offsets place the sprite frame relative to the player's hit
	    	// rectangle.
	    	game.batch.draw(player.getFrame(delta, camera), player.rect.x - 15, player.rect.y - 4);
	    	game.font.getData().setScale(1);
			
	    	// show truck health and weapon health
	    	if (!shipv1.isBroken) {
	    		// Each bar is passed its part's current health and the shared maximum; bars of
	    		// broken parts are not drawn.
	    		game.batch.setColor(shipv1.healthBar.color);
	    		shipv1.healthBar.render(game, camera, delta, shipv1.rect.x + 10, shipv1.rect.y - 50, shipv1Health, shipv1HealthMax);
	    	}
	    	if (!engine.isBroken) {
	    		game.batch.setColor(engine.healthBar.color);
	    		engine.healthBar.render(game, camera, delta, engine.rect.x + 10, engine.rect.y - 50, engineHealth, engineHealthMax);
	    	}
	    	if (!drill.isBroken) {
	    		game.batch.setColor(drill.healthBar.color);
	    		drill.healthBar.render(game, camera, delta, drill.rect.x + 10, drill.rect.y - 50, drillHealth, drillHealthMax);
	    	}
	    	if (!gun.isBroken) {
	    		game.batch.setColor(gun.healthBar.color);
	    		gun.healthBar.render(game, camera, delta, gun.rect.x + 10, gun.rect.y - 50, gunHealth, gunHealthMax);
	    	}
	    	
	    	// draw balls and explosions
	    	for (int d = 0; d < player.balls.size; d++) {
	    		// A ball draws itself while alive; once it is dead, its explosion draws until that
	    		// is dead too, after which the entry draws nothing.
	    		if (!player.balls.get(d).isDead) {
	    			game.batch.setColor(player.balls.get(d).color);
					game.batch.draw(player.balls.get(d).getFrame(camera, delta), player.balls.get(d).rect.x, player.balls.get(d).rect.y);
	    		}
	    		else if (!player.balls.get(d).explosion.isDead) {
					game.batch.setColor(player.balls.get(d).explosion.getColor());
					game.batch.draw(player.balls.get(d).explosion.getFrame(camera, delta), player.balls.get(d).explosion.rect.x, player.balls.get(d).explosion.rect.y);
				}
	    	}
	    	for (int d = 0; d < gun.balls.size; d++) {
	    		// Same two-stage drawing for the gun's own shots.
	    		if (!gun.balls.get(d).isDead) {
	    			game.batch.setColor(gun.balls.get(d).color);
					game.batch.draw(gun.balls.get(d).getFrame(camera, delta), gun.balls.get(d).rect.x, gun.balls.get(d).rect.y);
	    		}
	    		else if (!gun.balls.get(d).explosion.isDead) {
					game.batch.setColor(gun.balls.get(d).explosion.getColor());
					game.batch.draw(gun.balls.get(d).explosion.getFrame(camera, delta), gun.balls.get(d).explosion.rect.x, gun.balls.get(d).explosion.rect.y);
				}
	    	}
			
			// render all the various ores you've mined over your adventure
			// amethyst
			game.font.setColor(Color.WHITE);
	    	game.batch.setColor(Color.WHITE);
	    	game.font.getData().setScale(0.7f);
			// Ore counts sit in two columns under the ship: the left column at the ship's x, with
			// rows 20 apart from y-25, and the right column at x+60, with rows 25 apart from y-30.
			// Each count is drawn in its ore colour 1 right and 1 down, then in white, which gives
			// a coloured shadow.
			amethystHUD.render(game, camera, delta, shipv1.rect.x, shipv1.rect.y - 25);
			game.font.setColor(Color.PURPLE);
			game.font.draw(game.batch, "" + p1AmethystStockpile, shipv1.rect.x + 34, shipv1.rect.y - 14);
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "" + p1AmethystStockpile, shipv1.rect.x + 33, shipv1.rect.y - 13);
			
	    	// topaz
			topazHUD.render(game, camera, delta, shipv1.rect.x, shipv1.rect.y - 45);
			game.font.setColor(Color.GOLD);
			game.font.draw(game.batch, "" + p1TopazStockpile, shipv1.rect.x + 34, shipv1.rect.y - 34);
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "" + p1TopazStockpile, shipv1.rect.x + 33, shipv1.rect.y - 33);
			
	    	// sapphire
			sapphireHUD.render(game, camera, delta, shipv1.rect.x, shipv1.rect.y - 65);
			game.font.setColor(Color.BLUE);
			game.font.draw(game.batch, "" + p1SapphireStockpile, shipv1.rect.x + 34, shipv1.rect.y - 54);
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "" + p1SapphireStockpile, shipv1.rect.x + 33, shipv1.rect.y - 53);
			
	    	// ruby
			rubyHUD.render(game, camera, delta, shipv1.rect.x, shipv1.rect.y - 85);
			game.font.setColor(Color.RED);
			game.font.draw(game.batch, "" + p1RubyStockpile, shipv1.rect.x + 34, shipv1.rect.y - 74);
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "" + p1RubyStockpile, shipv1.rect.x + 33, shipv1.rect.y - 73);
			
	    	// diamond
			diamondHUD.render(game, camera, delta, shipv1.rect.x, shipv1.rect.y - 105);
			game.font.setColor(Color.CYAN);
			game.font.draw(game.batch, "" + p1DiamondStockpile, shipv1.rect.x + 34, shipv1.rect.y - 94);
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "" + p1DiamondStockpile, shipv1.rect.x + 33, shipv1.rect.y - 93);
			
	    	// copper
			copperHUD.render(game, camera, delta, shipv1.rect.x + 60, shipv1.rect.y - 30);
			game.font.setColor(Color.SALMON);
			game.font.draw(game.batch, "" + p1CopperStockpile, shipv1.rect.x + 101, shipv1.rect.y - 16);
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "" + p1CopperStockpile, shipv1.rect.x + 100, shipv1.rect.y - 15);
			
	    	// silver
			silverHUD.render(game, camera, delta, shipv1.rect.x + 60, shipv1.rect.y - 55);
			game.font.setColor(Color.GRAY);
			game.font.draw(game.batch, "" + p1SilverStockpile, shipv1.rect.x + 101, shipv1.rect.y - 41);
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "" + p1SilverStockpile, shipv1.rect.x + 100, shipv1.rect.y - 40);
			
	    	// gold
			goldHUD.render(game, camera, delta, shipv1.rect.x + 60, shipv1.rect.y - 80);
			game.font.setColor(Color.YELLOW);
			game.font.draw(game.batch, "" + p1GoldStockpile, shipv1.rect.x + 101, shipv1.rect.y - 66);
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "" + p1GoldStockpile, shipv1.rect.x + 100, shipv1.rect.y - 65);
			
	    	// platinum
			platinumHUD.render(game, camera, delta, shipv1.rect.x + 60, shipv1.rect.y - 105);
			// Platinum uses white for both passes, so its shadow blends into the text.
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "" + p1PlatinumStockpile, shipv1.rect.x + 101, shipv1.rect.y - 91);
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "" + p1PlatinumStockpile, shipv1.rect.x + 100, shipv1.rect.y - 90);
			game.font.getData().setScale(1);
	    	
	    	// show on the upper left corner your score
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, player.p1displayScore, 12, 998);
			game.font.setColor(Color.ORANGE);
			game.font.draw(game.batch, player.p1displayScore, 13, 999);
			game.font.getData().setScale(0.7f);
			
			// From here on, the price tags beside the upgrade rows sit at fixed world positions,
			// and each number equals an amount the matching click handler below checks. For
			// example, the ruby 10 at y 700 sits beside defenseRect (y 670 to 720), and buying
			// that row needs 10 rubies.
			amethystHUD.render(game, camera, delta, 700, 530);
			game.font.setColor(Color.PURPLE);
			game.font.draw(game.batch, "30", 721, 541);
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "30", 720, 540);
			
			topazHUD.render(game, camera, delta, 700, 640);
			game.font.setColor(Color.GOLD);
			game.font.draw(game.batch, "10", 721, 651);
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "10", 720, 650);
			
			// Together with the topaz 10 and gold 1 nearby, the copper 10 and silver 5 around y
			// 635 to 650 make up the max health cost.
			copperHUD.render(game, camera, delta, 755, 635);
			game.font.setColor(Color.SALMON);
			game.font.draw(game.batch, "10", 777, 651);
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "10", 776, 650);
			
			silverHUD.render(game, camera, delta, 635, 635);
			game.font.setColor(Color.GRAY);
			game.font.draw(game.batch, "5", 666, 651);
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "5", 665, 650);
			
			goldHUD.render(game, camera, delta, 580, 635);
			game.font.setColor(Color.YELLOW);
			game.font.draw(game.batch, "1", 605, 651);
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "1", 604, 650);
			
			// Topaz 10 at y 585 is the movement speed row, sapphire 20 with gold 10 at 480 is the
			// drill row, diamond 3 at 430 is attack range, and sapphire 13 at 380 is fire rate.
			topazHUD.render(game, camera, delta, 700, 585);
			game.font.setColor(Color.GOLD);
			game.font.draw(game.batch, "10", 721, 595);
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "10", 720, 594);
			
			sapphireHUD.render(game, camera, delta, 700, 480);
			game.font.setColor(Color.BLUE);
			game.font.draw(game.batch, "20", 721, 491);
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "20", 720, 490);
			
			goldHUD.render(game, camera, delta, 755, 480);
			game.font.setColor(Color.YELLOW);
			game.font.draw(game.batch, "10", 777, 491);
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "10", 776, 490);
			
			sapphireHUD.render(game, camera, delta, 700, 380);
			game.font.setColor(Color.BLUE);
			game.font.draw(game.batch, "13", 721, 391);
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "13", 720, 390);
			
			rubyHUD.render(game, camera, delta, 700, 690);
			game.font.setColor(Color.RED);
			game.font.draw(game.batch, "10", 721, 701);
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "10", 720, 700);
			
			diamondHUD.render(game, camera, delta, 700, 430);
			game.font.setColor(Color.CYAN);
			game.font.draw(game.batch, "3", 721, 441);
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "3", 720, 440);
			
			// The six tags on y 320 are the personal gun price: copper 99, silver 60, gold 50,
			// platinum 10, sapphire 40 and diamond 30.
			copperHUD.render(game, camera, delta, 755, 320);
			game.font.setColor(Color.SALMON);
			game.font.draw(game.batch, "99", 777, 333);
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "99", 776, 334);
			
			silverHUD.render(game, camera, delta, 700, 320);
			game.font.setColor(Color.GRAY);
			game.font.draw(game.batch, "60", 723, 333);
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "60", 722, 332);
			
			goldHUD.render(game, camera, delta, 650, 320);
			game.font.setColor(Color.YELLOW);
			game.font.draw(game.batch, "50", 671, 333);
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "50", 670, 332);
			
			platinumHUD.render(game, camera, delta, 600, 320);
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "10", 621, 333);
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "10", 620, 332);
			
			sapphireHUD.render(game, camera, delta, 500, 320);
			game.font.setColor(Color.BLUE);
			game.font.draw(game.batch, "40", 521, 332);
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "40", 520, 331);
			
			diamondHUD.render(game, camera, delta, 550, 320);
			game.font.setColor(Color.CYAN);
			game.font.draw(game.batch, "30", 565, 331);
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "30", 564, 330);
			
			// ofx and ofy shift the whole text block 100 left and 200 down; for example, "DEFENSE
			// + 1" lands at (860, 699), inside defenseRect.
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
			game.font.getData().setScale(0.8f);
			
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "When done go out the exit, like move your SHIP out to it.", 609 - ofx, 1010 - ofy);
			game.font.setColor(Color.GREEN);
			game.font.draw(game.batch, "When done go out the exit, like move your SHIP out to it.", 610 - ofx, 1010 - ofy);
			game.font.getData().setScale(1);
			
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "DEFENSE + 1", 961 - ofx, 898 - ofy);
			game.font.setColor(Color.RED);
			game.font.draw(game.batch, "DEFENSE + 1", 960 - ofx, 899 - ofy); // ruby
			
			game.font.setColor(Color.WHITE);
			// Each label's y minus ofy falls inside its row; here 849 - 200 = 649 lies within
			// maxHealthRect (618 to 668).
			game.font.draw(game.batch, "MAX HEALTH X 2", 961 - ofx, 848 - ofy);
			game.font.setColor(Color.SALMON);
			game.font.draw(game.batch, "MAX HEALTH X 2", 960 - ofx, 849 - ofy); // copper, topaz, silver, gold
			
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "MOVEMENT SPEED + 30", 961 - ofx, 798 - ofy);
			game.font.setColor(Color.ORANGE);
			game.font.draw(game.batch, "MOVEMENT SPEED + 30", 960 - ofx, 799 - ofy); // topaz
			
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "TURRET + 1", 961 - ofx, 748 - ofy);
			game.font.setColor(Color.PURPLE);
			game.font.draw(game.batch, "TURRET + 1", 960 - ofx, 749 - ofy); // amethyst
			
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "DRILL + 1", 961 - ofx, 696 - ofy);
			game.font.setColor(Color.GREEN);
			game.font.draw(game.batch, "DRILL + 1", 960 - ofx, 697 - ofy); // sapphire + gold
			
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "ATTACK RANGE + 20", 961 - ofx, 644 - ofy);
			game.font.setColor(Color.YELLOW);
			game.font.draw(game.batch, "ATTACK RANGE + 20", 960 - ofx, 645 - ofy); // diamond 
			
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "RATE OF FIRE - 1", 961 - ofx, 588 - ofy);
			game.font.setColor(Color.BLUE);
			game.font.draw(game.batch, "RATE OF FIRE - 1", 960 - ofx, 589 - ofy); // sapphire
			
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "UNLOCK PERSONAL GUN", 961 - ofx, 538 - ofy);
			game.font.setColor(Color.GOLD);
			game.font.draw(game.batch, "UNLOCK PERSONAL GUN", 960 - ofx, 539 - ofy); // diamond, platinum, sapphire, gold, silver, copper
			
			game.font.setColor(Color.RED);
			// At (1160, 138) this text lies inside endGameRect.
			game.font.draw(game.batch, "Willingly Surrender, give up. Lose. Click here.", 1260 - ofx, 338 - ofy);
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "Willingly Surrender, give up. Lose. Click here.", 1261 - ofx, 339 - ofy);

	    	game.font.setColor(Color.BROWN);
	    	// The x position uses the window width, not the world width, so this label shifts when
	    	// the window is resized while the other text keeps its world positions.
	    	game.font.draw(game.batch, "Digging! Can't get store until: " + TruckArriveTimer, Gdx.graphics.getWidth()/2-300, 998);
			game.font.setColor(Color.ORANGE);
			game.font.draw(game.batch, "Digging! Can't get store until: " + TruckArriveTimer, Gdx.graphics.getWidth()/2-300, 999);
			
			game.font.setColor(Color.BROWN);
			game.font.draw(game.batch, "Dig Down Dude!", 1680, 994);
			game.font.setColor(Color.WHITE);
			game.font.draw(game.batch, "Dig Down Dude!", 1681, 995);
			game.font.setColor(Color.BLACK);
			
    		// put back to default scale
	    	game.font.getData().setScale(1);
	    	
	    	// The batch is ended before DebugRenderer draws the row outlines with the same camera
	    	// matrix.
	    	game.batch.end();
	    	
	    	// draw buttons
	    	DebugRenderer.DrawDebugRectangle(defenseRect, Color.RED, camera.combined);
	        DebugRenderer.DrawDebugRectangle(maxHealthRect, Color.SALMON, camera.combined);
	        DebugRenderer.DrawDebugRectangle(movementSpeedRect, Color.ORANGE, camera.combined);
	        DebugRenderer.DrawDebugRectangle(turretRect, Color.PURPLE, camera.combined);
	        DebugRenderer.DrawDebugRectangle(drillRect, Color.GREEN, camera.combined);
	        DebugRenderer.DrawDebugRectangle(attackRangeRect, Color.YELLOW, camera.combined);
	        DebugRenderer.DrawDebugRectangle(fireRateRect, Color.BLUE, camera.combined);
	        DebugRenderer.DrawDebugRectangle(unlockPersonalGunRect, Color.GOLD, camera.combined);
	        DebugRenderer.DrawDebugRectangle(endGameRect, Color.WHITE, camera.combined);
	        
	        // listen for mouse presses for buttons
	        if (Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) && UsefulMethods.IsMouseInsideRectangle(defenseRect, camera)) {
	        	if (p1RubyStockpile >= 10) {
	        		p1RubyStockpile -= 10;
		        	p1Defense += 1;
		        	Player.score += 2000;
	        	} else if (!SetVolumeToZero) { click.play(); }
	        }
	        
	        if (Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) && UsefulMethods.IsMouseInsideRectangle(maxHealthRect, camera)) {
	        	if (p1CopperStockpile >= 10 && p1TopazStockpile >= 10 && p1SilverStockpile >= 5 && p1GoldStockpile >= 1) {
	        		p1CopperStockpile -= 10;
	        		p1TopazStockpile -= 10;
	        		p1SilverStockpile -= 5;
	        		p1GoldStockpile -= 1;
		        	// Only the maxima double, and current health is left as it was; for example, a
		        	// maximum of 100 becomes 200 while health keeps its old value.
		        	engineHealthMax *= 2;	
		        	drillHealthMax *= 2;
		        	shipv1HealthMax *= 2;	
		        	gunHealthMax *= 2;
		        	Player.score += 4000;
	        	} else if (!SetVolumeToZero) { click.play(); }
	        }
	        
	        if (Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) && UsefulMethods.IsMouseInsideRectangle(movementSpeedRect, camera)) {
	        	if (p1TopazStockpile >= 10) {
	        		p1TopazStockpile -= 10;
		        	p1Speed += 100;
		        	Player.score += 1000;
	        	} else if (!SetVolumeToZero) { click.play(); }
	        }
	        
	        if (Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) && UsefulMethods.IsMouseInsideRectangle(turretRect, camera)) {
	        	if (p1AmethystStockpile >= 30) {
	        		p1AmethystStockpile -= 30;
		        	isTurretV2 = true;
		        	Player.score += 5000;
	        	} else if (!SetVolumeToZero) { click.play(); }
	        }
	        
	        if (Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) && UsefulMethods.IsMouseInsideRectangle(drillRect, camera)) {
	        	if (p1SapphireStockpile >= 20 && p1GoldStockpile >= 10) {
	        		p1SapphireStockpile -= 20;
	        		p1GoldStockpile -= 10;
		        	isDrillV2 = true;
		        	Player.score += 5000;
	        	} else if (!SetVolumeToZero) { click.play(); }
	        }
	        
	        if (Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) && UsefulMethods.IsMouseInsideRectangle(attackRangeRect, camera)) {
	        	if (p1DiamondStockpile >= 3) {
	        		p1DiamondStockpile -= 3;
		        	gunFiringDistance += 50;
		        	Player.score += 1000;
	        	} else if (!SetVolumeToZero) { click.play(); }
	        }
	        
	        if (Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) && UsefulMethods.IsMouseInsideRectangle(fireRateRect, camera)) {
	        	if (p1SapphireStockpile >= 13) {
	        		p1SapphireStockpile -= 13;
	        		// Lowers the delay by 30 but never below zero: 45 becomes 15, and a second
	        		// purchase turns 15 into 0.
	        		if (fireDelay >= 30) {
	        			fireDelay -= 30;
	        		} else {
	        			fireDelay = 0;
	        		}
		        	Player.score += 1000;
	        	} else if (!SetVolumeToZero) { click.play(); }
	        }
	        
	        if (Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) && UsefulMethods.IsMouseInsideRectangle(unlockPersonalGunRect, camera)) {
	        	if (p1DiamondStockpile >= 30 && p1PlatinumStockpile >= 10 && p1SapphireStockpile >= 40 && 
	        			p1GoldStockpile >= 50 && p1SilverStockpile >= 60 && p1CopperStockpile >= 99) {
	        		p1DiamondStockpile -= 30;
	        		p1PlatinumStockpile -= 10;
	        		p1SapphireStockpile -= 40;
	        		p1GoldStockpile -= 50;
	        		p1SilverStockpile -= 60;
	        		p1CopperStockpile -= 99;
	        		isPersonalGunUnlocked = true;
		        	Player.score += 10000;
	        	} else if (!SetVolumeToZero) { click.play(); }
	        }
	        
	        // Surrender path. The return right after setScreen keeps the rest of this frame from
	        // using the music and player that dispose has just released.
	        if (Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) && UsefulMethods.IsMouseInsideRectangle(endGameRect, camera)) {
	        	player.updatep1ScoreDisplay();
        		if (!SetVolumeToZero && !playSoundOnce)  { playSoundOnce = true; reverseSlide.play(); }
        		camera.position.y = 0;
    			camera.position.x = 0;
            	camera.update();
        		dispose();
        		resetAllStats();
            	game.setScreen(new TitleScreen(game));
            	return;
	        }
			
			// update the music	
			if (!IsMusicPaused) {
				// play is called on every store frame unless the player paused the music.
				levelMusic.play();
			}
			
			// ship and exit collisions
			checkPlayerShipCollisions();
			
			// restart the store
			if (Gdx.input.isKeyJustPressed(Input.Keys.Q)) {
            	System.out.println("\r\r\r\r\r\r\r");
            	// reset player as well
            	dispose();
            	resetPlayersStats();
            	game.setScreen(new LoserStore(game));
            	return;
			}
			
			// if the exit is reached,
			if (TruckArriveTimer <= 0 && exit.isClicked 
					&& !player.isDying && Player.health >= 0 && !onlyGoThroughLevelEndOnce) {
				
				onlyGoThroughLevelEndOnce = true;
				
				player.updatep1ScoreDisplay();
				
				// set your advancement here
            	WhatLevel = 1;
        		ddd.GameSettings.putInteger("whatLevel", 1);
        		ddd.GameSettings.flush();
        		
        		if (!SetVolumeToZero && !playSoundOnce)  { playSoundOnce = true; reverseSlide.play(); }
        		camera.position.y = 0;
    			camera.position.x = 0;
            	camera.update();
    		    dispose();
    		    // Only the ship is healed to its maximum; the engine, drill and gun keep their
    		    // current health.
    		    shipv1Health = shipv1HealthMax; // heal up
            	game.setScreen(new GameScreen(game)); // back to the normal level screen with new healthmax points
            	return;
			}
			
			// count down the truck arrive timer
			if (TruckArriveTimer > 0) {
				TruckArriveTimer--;
			}
	    	
			// update comes last, after every branch that may leave the screen has already
			// returned.
			update(delta);
			
		}
	}
	/**
	 * Only ever sets exit.isClicked and never clears it, so a single overlap is enough for the
	 * exit check in render.
	 */
	private void checkPlayerShipCollisions() {
		// Check collisions
        if (shipv1.rect.overlaps(exit.rect)) {
        	System.out.println("clicked the exit");
        	exit.isClicked = true;
    	}
	}
	
	/**
	 * Picks a number from 1 to numberOfSounds inclusive and plays the matching click. click3 is
	 * not among the six, and any number above 6 plays nothing; for example, numberOfSounds 3 picks
	 * click, click2 or click4 evenly.
	 */
	public void playRandomClickSound(int numberOfSounds) {
		int randomSound = MathUtils.random(1, numberOfSounds);
		if (!SetVolumeToZero) {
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
	 * Releases the sounds, the music and the player. It expects the player to exist, which loading
	 * guarantees only from its third frame onward; render calls it from the store branch just
	 * before switching screens.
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
	 * Refits the viewport to the new window and recentres the camera on the world, then starts the
	 * music unless the player paused it.
	 */
	@Override
	public void resize(int width, int height) {
		vport.update(width, height, true);
		if (!levelMusic.isPlaying() && !IsMusicPaused) {
			levelMusic.play();
    	}   
	}

	/**
	 * Pauses the music only when it is playing and the player has not paused it, leaving
	 * IsMusicPaused untouched.
	 */
	@Override
	public void hide() {		
		if (levelMusic.isPlaying() && !IsMusicPaused) {
			levelMusic.pause();
    	}
	}

	/**
	 * Same check as hide, so losing focus pauses the music without changing the player's music
	 * setting.
	 */
	@Override
	public void pause() {
		if (levelMusic.isPlaying() && !IsMusicPaused) {
			levelMusic.pause();
    	}
	}

	/**
	 * Restarts the music only if it is stopped and the player has not paused it.
	 */
	@Override
	public void resume() {
        if (!levelMusic.isPlaying() && !IsMusicPaused){
        	levelMusic.play();
        }
	}

}
