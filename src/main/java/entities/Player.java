/*
 * Drives one player character in a libGDX top-down scene: the constructor loads sounds and cuts
 * one 50x50-cell sprite sheet into still frames and animations, and getFrame advances the player
 * one step per call. getFrame runs update, which rebuilds the score text, moves rect through
 * handleInput (walking, jumping, falling), sets the fire, block, jump and duck flags and the stun
 * timer, and recycles finished balls. getState then reduces those flags to a single State by fixed
 * priority, and getFrame returns the matching region while timing the animation. The static facing
 * flags, health and score are shared by every Player, and Global_2 supplies speed, unlocks and
 * mute while receiving rect as the shared position.
 */
package entities;

import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import effects.Ballpit;
import effects.HealthBar;

import u.UIDe;
import u.Uinput;
import u.UsefulMethods;

/**
 * Position and collision live in rect (20x40), not in the Sprite bounds; the Sprite part only gets
 * fixed bounds and a first region in the constructor.
 */
public class Player extends Sprite {

    /**
     * getFrame compares these two to decide whether _stateTimer keeps running or restarts at 0.
     */
    public State currentState;
    public State previousState;

    /**
     * Walk animations loop two frames, while jump and kick animations play once (NORMAL) and then
     * hold their last frame.
     */
    private Animation<TextureRegion> walkLeft;
    private Animation<TextureRegion> walkRight;
    private Animation<TextureRegion> walkUp;
    private Animation<TextureRegion> walkDown;
    private Animation<TextureRegion> jumpUp;
    private Animation<TextureRegion> jumpDown;
    private Animation<TextureRegion> jumpLeft;
    private Animation<TextureRegion> jumpRight;
    private Animation<TextureRegion> kickLeft;
    private Animation<TextureRegion> kickRight;

    private Animation<TextureRegion> kickUp;
    private Animation<TextureRegion> kickDown;
    /**
     * getState picks one of these by how full the power bar is, so blocking shows a different loop
     * per quarter of powerBarMax.
     */
    private Animation<TextureRegion> block100;
    private Animation<TextureRegion> block75;
    private Animation<TextureRegion> block50;
    private Animation<TextureRegion> block25;
    private Animation<TextureRegion> block0;
    private Animation<TextureRegion> stunned;

    private Texture t1;
    private TextureRegion standLeft;
    private TextureRegion standRight;
    private TextureRegion standUp;
    private TextureRegion standDown;

    private TextureRegion duckLeft;
    private TextureRegion duckRight;
    private TextureRegion duckUp;
    private TextureRegion duckDown;
    private TextureRegion dying;

    /**
     * Seconds spent in the current state, used as the animation time for every animated state;
     * checkIfAnimationsAreDone also reads it to end kicks and start the stun.
     */
    private float _stateTimer;
    public Color color;

    // Collision Rectangle
    public Rectangle rect;

    // Shape Renderer for Collision Rectangles
    public ShapeRenderer sr;

    private boolean isAnimationOver;

    public boolean dead;

    /**
     * Set by handleInput on each call while the matching key is held, and cleared by checkIfDead
     * when dead or blocking, so they pick the animation but do not undo movement already made that
     * frame.
     */
    public boolean rmove;
    public boolean lmove;
    public boolean umove;
    public boolean dmove;
    public boolean isDying;
    /**
     * Facing flags, static and therefore shared by all Player instances. handleInput sets exactly
     * one of them each time a direction key is held, and the constructor starts with ri.
     */
    public static boolean ri;
    public static boolean le;
    public static boolean up;
    public static boolean dn;

    /**
     * Cell size of the sprite sheet: a region at column c and row r starts at (c * 50, r * 50).
     */
    private int _sw;
    private int _sh;

    public enum State {
        STANDLEFT, STANDRIGHT, STANDUP, STANDDOWN,
        WALKLEFT, WALKRIGHT, WALKUP, WALKDOWN,
        DUCKLEFT, DUCKRIGHT, DUCKUP, DUCKDOWN,
        JUMPLEFT, JUMPRIGHT, JUMPUP, JUMPDOWN,
        KICKLEFT, KICKRIGHT, KICKUP, KICKDOWN,
        DUCKKICKLEFT, DUCKKICKRIGHT, DUCKKICKUP, DUCKKICKDOWN,
        DYING, BLOCK100, BLOCK75, BLOCK50, BLOCK25, BLOCK0, STUNNED
    }

    protected int MoveBufferX = 0;
    protected int MoveBufferY = 0;

    /**
     * Counts MoveFalling calls, not seconds; it is never rearmed in this class.
     */
    private int fallUpTimer = 50;

    // SFX
    private Sound death;
    private Sound hurt;
    private Sound hurt2;
    private Sound hurt3;
    private Sound hurt4;
    private Sound hurt5;
    private Sound hurt6;
    private Sound sfx_kick;
    private Sound sfx_kick2;
    private Sound sfx_kick3;
    private Sound sfx_kick4;
    private Sound sfx_kick5;
    private Sound sfx_kick6;
    private Sound sfx_jump;
    private Sound sfx_block;

    public int SpeedScale = 100;
    /**
     * These follow the bought base speed in Global_2.p1Speed, which only the stores and the resets
     * change. handleInput picks this frame's speed from them into speed and leaves the base alone.
     * With a base of 100: diagonal 75, sprint 200, duck 50.
     */
    private float normSpeed = Global_2.p1Speed;
    private float diagSpeed = Global_2.p1Speed - (Global_2.p1Speed / 4);
    private float sprintSpeed = Global_2.p1Speed * 2;
    private float speed = Global_2.p1Speed;

    /**
     * jumpingTimer counts Jumping calls once the player is above y 41, starting at jumpMax; it is
     * positive while rising, then counts down to -jumpMax while falling.
     */
    private float jumpMax = 1;
    private float jumpingTimer = jumpMax;
    public boolean isJumping = false;
    public boolean isDucked;
    private boolean isJumped;
    /**
     * Boxed Float; comparisons with the primitive speed unbox it, so a null value here would throw
     * in handleInput.
     */
    private Float duckSpeed = Global_2.p1Speed / 2;
    
    public float swirlingObjects;
    
    private boolean isKicked;

    public boolean isBlocked;
    public boolean isKicking;
    /**
     * Stun cooldown. It is set when the BLOCK0 animation has played out, makes getState return
     * STUNNED ahead of every block state, and keeps isBlocked from being cleared when the block
     * key is released.
     */
    private boolean isDown;
    private int isDownTimer = 300;
    
    // Stats/Powerbar
    public int powerBarMax = 1000;
    /**
     * getState maps this to the block frames. With powerBarMax 1000: 800 gives BLOCK100, 750 gives
     * BLOCK75 (the test is strictly greater), 1 gives BLOCK25, and 0 or less gives BLOCK0 even
     * without blocking.
     */
    public int powerBarNumber = 1000;
    public HealthBar healthBar;
    /**
     * Multiplier on the jump's vertical step. Each jump start resets it to 2, and Jumping moves it
     * by 0.01 per call.
     */
    private float reducer = 2;


    /**
     * Rebuilt from score by updatep1ScoreDisplay at the start of every update, so the text a
     * screen draws follows the score.
     */
    public String p1displayScore = "P1: " + score;
    /**
     * Static, so every Player reads and writes the same health and score.
     */
    public static int health = 2000;
    public static int healthMax = 2000;
    public static int score = 0;
    
    // Projectiles
    public Array<Ball> balls;
    private Ballpit ballpit;
    private Vector2 sp;
    private Vector2 ep;
    private Vector3 mousePos;
    /**
     * Index of the last ball in balls. fireballstuff raises it only when the list was already
     * non-empty, and removal lowers it down to 0, so as long as only this class changes balls it
     * equals balls.size - 1, or 0 when empty.
     */
    private int ammo = 0;
    
    // Vehicle
	public boolean hasEngines = true;



    /**
     * rect gets the given position and a 20x40 size, while the sprite cell is 50x50. hurt5/hurt6
     * and sfx_kick5/sfx_kick6 load the same files as hurt/hurt2 and sfx_kick/sfx_kick2, so each
     * six-way random choice uses four distinct files.
     */
    public Player(int _x, int _y) {
        rect = new Rectangle();
        rect.x = (int) _x;
        rect.y = (int) _y;
        rect.width = 20;
        rect.height = 40;
        _sw = 50; //spritewidth
        _sh = 50; //spriteheight
        System.out.println("x: " + _x + "y: " + _y);
        
       healthBar = new HealthBar(_x,_y, 20, 2);
        
        // set-up projectiles
        balls = new Array<Ball>();
        ballpit = new Ballpit();

        death = Gdx.audio.newSound(Gdx.files.internal("sfx/death.ogg"));
        hurt = Gdx.audio.newSound(Gdx.files.internal("sfx/select.ogg"));
        hurt2 = Gdx.audio.newSound(Gdx.files.internal("sfx/select2.ogg"));
        hurt3 = Gdx.audio.newSound(Gdx.files.internal("sfx/select3.ogg"));
        hurt4 = Gdx.audio.newSound(Gdx.files.internal("sfx/select4.ogg"));
        hurt5 = Gdx.audio.newSound(Gdx.files.internal("sfx/select.ogg"));
        hurt6 = Gdx.audio.newSound(Gdx.files.internal("sfx/select2.ogg"));
        sfx_jump = Gdx.audio.newSound(Gdx.files.internal("sfx/jump.ogg"));
        sfx_block = Gdx.audio.newSound(Gdx.files.internal("sfx/mmm.ogg"));
        sfx_kick = Gdx.audio.newSound(Gdx.files.internal("sfx/kick.ogg"));
        sfx_kick2 = Gdx.audio.newSound(Gdx.files.internal("sfx/kick2.ogg"));
        sfx_kick3 = Gdx.audio.newSound(Gdx.files.internal("sfx/kick3.ogg"));
        sfx_kick4 = Gdx.audio.newSound(Gdx.files.internal("sfx/kick4.ogg"));
        sfx_kick5 = Gdx.audio.newSound(Gdx.files.internal("sfx/kick.ogg"));
        sfx_kick6 = Gdx.audio.newSound(Gdx.files.internal("sfx/kick2.ogg"));

        currentState = State.STANDRIGHT;
        previousState = State.STANDRIGHT;
        _stateTimer = 0;

        // Scratch list reused for every animation; it is cleared after each Animation is built so
        // the next one starts empty.
        Array<TextureRegion> frames = new Array<TextureRegion>();

        t1 = new Texture(Gdx.files.internal("player.png"));

        // Row 0, columns 0 to 3 hold the standing frames (left, right, up, down); row 1 repeats
        // that order for ducking. For example, standDown is the cell at x 150, y 0.
        standLeft = new TextureRegion(t1, 0 * _sw, 0 * _sh, _sw, _sh);
        standRight = new TextureRegion(t1, 1 * _sw, 0 * _sh, _sw, _sh);
        standUp = new TextureRegion(t1, 2 * _sw, 0 * _sh, _sw, _sh);
        standDown = new TextureRegion(t1, 3 * _sw, 0 * _sh, _sw, _sh);

        duckLeft = new TextureRegion(t1, 0 * _sw, 1 * _sh, _sw, _sh);
        duckRight = new TextureRegion(t1, 1 * _sw, 1 * _sh, _sw, _sh);
        duckUp = new TextureRegion(t1, 2 * _sw, 1 * _sh, _sw, _sh);
        duckDown = new TextureRegion(t1, 3 * _sw, 1 * _sh, _sw, _sh);
        dying = new TextureRegion(t1, 0 * _sw, 3 * _sh, _sw, _sh);

        // Each walk alternates its standing frame with the cell four columns further right, at 0.1
        // s per frame, which gives a 0.2 s looping cycle.
        frames.add(new TextureRegion(t1, 0 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 4 * _sw, 0 * _sh, _sw, _sh));
        walkLeft = new Animation(0.1f, frames, Animation.PlayMode.LOOP);
        frames.clear();

        frames.add(new TextureRegion(t1, 1 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 5 * _sw, 0 * _sh, _sw, _sh));
        walkRight = new Animation(0.1f, frames, Animation.PlayMode.LOOP);
        frames.clear();

        frames.add(new TextureRegion(t1, 2 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 6 * _sw, 0 * _sh, _sw, _sh));
        walkUp = new Animation(0.1f, frames, Animation.PlayMode.LOOP);
        frames.clear();

        frames.add(new TextureRegion(t1, 3 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 7 * _sw, 0 * _sh, _sw, _sh));
        walkDown = new Animation(0.1f, frames, Animation.PlayMode.LOOP);
        frames.clear();

        //jump
        frames.add(new TextureRegion(t1, 0 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 0 * _sw, 1 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 4 * _sw, 1 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 5 * _sw, 1 * _sh, _sw, _sh));

        jumpLeft = new Animation(0.1f, frames, Animation.PlayMode.NORMAL);
        frames.clear();

        frames.add(new TextureRegion(t1, 1 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 1 * _sw, 1 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 6 * _sw, 1 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 7 * _sw, 1 * _sh, _sw, _sh));

        jumpRight = new Animation(0.1f, frames, Animation.PlayMode.NORMAL);
        frames.clear();

        frames.add(new TextureRegion(t1, 2 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 2 * _sw, 1 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 0 * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 1 * _sw, 2 * _sh, _sw, _sh));

        jumpUp = new Animation(0.1f, frames, Animation.PlayMode.NORMAL);
        frames.clear();

        frames.add(new TextureRegion(t1, 3 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 3 * _sw, 1 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 2 * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 3 * _sw, 2 * _sh, _sw, _sh));

        jumpDown = new Animation(0.1f, frames, Animation.PlayMode.NORMAL);
        frames.clear();

        // Two frames at 0.1 s, played once. After 0.2 s in the state, isAnimationFinished turns
        // true, and checkIfAnimationsAreDone uses that to clear isKicking.
        frames.add(new TextureRegion(t1, 4 * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 5 * _sw, 2 * _sh, _sw, _sh));

        kickLeft = new Animation(0.1f, frames, Animation.PlayMode.NORMAL);
        frames.clear();

        frames.add(new TextureRegion(t1, 6 * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 7 * _sw, 2 * _sh, _sw, _sh));

        kickRight = new Animation(0.1f, frames, Animation.PlayMode.NORMAL);
        frames.clear();

        // Up and down reuse the left and right kick frames
        frames.add(new TextureRegion(t1, 4 * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 5 * _sw, 2 * _sh, _sw, _sh));

        kickUp = new Animation(0.1f, frames, Animation.PlayMode.NORMAL);
        frames.clear();

        frames.add(new TextureRegion(t1, 6 * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 7 * _sw, 2 * _sh, _sw, _sh));

        kickDown = new Animation(0.1f, frames, Animation.PlayMode.NORMAL);
        frames.clear();

        // Blocking animations
        frames.add(new TextureRegion(t1, 6 * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 7 * _sw, 2 * _sh, _sw, _sh));

        block100 = new Animation(0.1f, frames, Animation.PlayMode.LOOP);
        frames.clear();

        frames.add(new TextureRegion(t1, 4 * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 5 * _sw, 2 * _sh, _sw, _sh));

        block75 = new Animation(0.1f, frames, Animation.PlayMode.LOOP);
        frames.clear();

        frames.add(new TextureRegion(t1, 6 * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 7 * _sw, 2 * _sh, _sw, _sh));

        block50 = new Animation(0.1f, frames, Animation.PlayMode.LOOP);
        frames.clear();
        
        frames.add(new TextureRegion(t1, 4 * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 5 * _sw, 2 * _sh, _sw, _sh));

        block25 = new Animation(0.1f, frames, Animation.PlayMode.LOOP);
        frames.clear();

        frames.add(new TextureRegion(t1, 6 * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 7 * _sw, 2 * _sh, _sw, _sh));

        // Slower (0.2 s per frame) and played once: after 0.4 s in BLOCK0,
        // checkIfAnimationsAreDone sets isDown.
        block0 = new Animation(0.2f, frames, Animation.PlayMode.NORMAL);
        frames.clear();
        
        
        // Stunned animation
        frames.add(new TextureRegion(t1, 0 * _sw, 1 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 1 * _sw, 1 * _sh, _sw, _sh));

        stunned = new Animation(0.2f, frames, Animation.PlayMode.LOOP);
        frames.clear();

        color = new Color(Color.WHITE);
        setBounds(-10, -40, _sw, _sh);
        setRegion(standRight);
        ri = true; //draw to right

    }

    /**
     * The order matters: handleInput moves rect first, then checkIfDead clears the move flags, and
     * only then is the shared rect published and the action keys read.
     */
    public void update(float dt, OrthographicCamera camera) {
        updatep1ScoreDisplay();
        handleInput(dt, camera);
        checkIfDead();
        
        // Update shared location
        Global_2.P = rect;
        
       // Player Death-Check
        if (!isDying && hasEngines) {
        	//Fire if able
        if (UIDe.JustPressed(Uinput.PPMasterFire()) && Global_2.isPersonalGunUnlocked) {
        	// Firing also counts as a kick: isKicked and isKicking make getState show a KICK state
        	// in the facing direction until that animation ends.
        	fireballstuff(camera);
        	isKicked = true;
        	isKicking = true;
        	if (!Global_2.SetVolumeToZero) playRandomKickSound(6);
        }
        else if (!isKicking) {
        	isKicked = false;
        }
        	// Holding Fire
        	if ( (UIDe.Pressed(Uinput.PPMasterFire()) && !UIDe.JustPressed(Uinput.PPMasterFire()) && Global_2.isPersonalGunUnlocked)) {
	        fireballstuff(camera);
	        }
        
        // First press Inventory Block
        if (UIDe.JustPressed(Uinput.PPMasterInventory())) {
        	isBlocked = true;
        			if(!Global_2.SetVolumeToZero) sfx_block.play(0.1f);
        	    }
        
        // Holding down block once you've blocked
        if (UIDe.Pressed(Uinput.PPMasterInventory())) {
        			// The sound plays only while isBlocked is still false, so a call where the
        			// first-press branch already ran does not play it a second time.
        			if(!Global_2.SetVolumeToZero && !isBlocked) sfx_block.play(0.1f);
        	isBlocked = true;
        	    }
        else if (!isDown) { isBlocked = false;}
        
        
        // First press Jump
        if ((UIDe.Pressed(Uinput.PPMasterJump())) && !isJumping && !isBlocked && !isKicking) {
        		isJumped = true;
        		isJumping = true;
        				reducer = 2;
        					if(!Global_2.SetVolumeToZero) sfx_jump.play();
        	}
        
        else if (!isJumping) {
        		 // isJumped is cleared only once Jumping has ended the jump, which keeps the JUMP
        		 // states shown for the whole arc.
        		 isJumped = false;
        }

        
        // First press Duck
        if ((UIDe.Pressed(Uinput.PPMasterCrouch())) && !isJumping && !isBlocked && !isKicking) {
        	// Recomputed on every call, so ducking lasts only while the key is held, and it is
        	// refused during a jump, a block or a kick.
        	isDucked = true;
        }
        else { isDucked = false; }
        
        // Reads currentState and _stateTimer as left by the previous getFrame, because getState
        // runs only after update returns.
        checkIfAnimationsAreDone();
        
        // The stun counts update calls, not seconds: 300 calls, each adding 4 power. After that
        // the bar is set to exactly powerBarMax and the timer rearmed.
        if (isDown && isDownTimer > 0) { isDownTimer--; powerBarNumber+=4; }
        if (isDown && isDownTimer <= 0) { isDown = false; powerBarNumber = powerBarMax; isDownTimer = 300;}
        
        // Remove balls whose explosion has finished
        for (Ball b : new Array<Ball>(balls)) {
			if (b.explosion.isDead) {
				if (ammo > 0) { ammo--; }
				balls.removeValue(b, true);
				ballpit.free(b);
			}
		}
        
        }
    }
    
    /**
     * Launches a ball from rect's lower-left corner toward the mouse. camera.unproject turns the
     * pointer's screen pixels into world coordinates, so the target follows the camera's position
     * and zoom.
     */
    private void fireballstuff(OrthographicCamera camera) {
    	// Example: with 0 balls, ammo stays 0 and the new ball lands at index 0; with 2 balls and
    	// ammo 1, ammo becomes 2, the index the add below will use.
    	if (balls.size > 0) { ammo++; }  //if there's at least 1 ball, then we fire the 2nd ball, etc.
    	mousePos = camera.unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0));
 		Ball ball = ballpit.obtain();
 		ball.sp.x = rect.x;
 		ball.sp.y = rect.y;
		ball.ep.x = mousePos.x;
 		ball.ep.y = mousePos.y;
 		balls.add(ball);
 		sp = new Vector2(rect.x, rect.y);
 		ep = new Vector2(mousePos.x, mousePos.y);
 		balls.get(ammo).dir = UsefulMethods.GetDirection(sp, ep);
 		balls.get(ammo).rect.x = sp.x;
 		balls.get(ammo).rect.y = sp.y;
 		balls.get(ammo).fired = true;
 		// Pooled balls come back with their old flags: a freed ball had a dead explosion, and one
 		// that hit something has canHit cleared. Its life and all these flags are reset here.
 		balls.get(ammo).ballLife = 30;
 		balls.get(ammo).isDead = false;
 		balls.get(ammo).canHit = true;
 		balls.get(ammo).explosion.isDead = false;
     }
    
    /**
     * isKicking ends only when one of the four KICK states has played out. While a state with
     * higher priority shows instead, such as a block, it stays set.
     */
    private void checkIfAnimationsAreDone() {
    	if (isKicking) {
    	   if (currentState == State.KICKLEFT && kickLeft.isAnimationFinished(_stateTimer)) {
               isKicking = false;
               }
           if (currentState == State.KICKRIGHT && kickRight.isAnimationFinished(_stateTimer)) {
               isKicking = false; 
               }
           if (currentState == State.KICKUP && kickUp.isAnimationFinished(_stateTimer)) {
               isKicking = false;
               }
           if (currentState == State.KICKDOWN && kickDown.isAnimationFinished(_stateTimer)) {
               isKicking = false;
               }
    	}
    	// If you block until your power bar is empty, then you enter a "cooldown" period while you regain power without being able to block.
        if (currentState == State.BLOCK0 && block0.isAnimationFinished(_stateTimer)) {
            isDown = true;
            }

    
    }
    
    /**
     * Only the move flags are cleared, which changes the state getState picks. rect has already
     * moved in handleInput, and the flags are set again on the next call.
     */
    public void checkIfDead() {
    	// Stop moving if dead
        if (dead) {
        	rmove = false;
        	lmove = false;
        	umove = false;
        	dmove = false;
        }
        
        if (isBlocked) {
        	rmove = false;
        	lmove = false;
        	umove = false;
        	dmove = false;
        }

    }

    /**
     * Each call runs a whole step, update included; calling update separately in the same frame
     * would read input and move the player twice.
     */
    public TextureRegion getFrame(float dt, OrthographicCamera camera) {
        TextureRegion region;
        update(dt, camera);
        currentState = getState();
        switch (currentState) {
            case WALKRIGHT:
                region = walkRight.getKeyFrame(_stateTimer, true);
                break;
            case WALKLEFT:
                region = walkLeft.getKeyFrame(_stateTimer, true);
                break;
                case WALKUP:
                region = walkUp.getKeyFrame(_stateTimer, true);
                break;
                case WALKDOWN:
                region = walkDown.getKeyFrame(_stateTimer, true);
                break;
            case DUCKLEFT:
                region = duckLeft;
                break;
            case DUCKRIGHT:
                region = duckRight;
                break;
            case DUCKUP:
                region = duckUp;
                break;
            case DUCKDOWN:
                region = duckDown;
                break;
            case JUMPLEFT:
                region = jumpLeft.getKeyFrame(_stateTimer, false);
                break;
            case JUMPRIGHT:
                region = jumpRight.getKeyFrame(_stateTimer, false);
                break;
            case JUMPUP:
                region = jumpUp.getKeyFrame(_stateTimer, false);
                break;
            case JUMPDOWN:
                region = jumpDown.getKeyFrame(_stateTimer, false);
                break;
            case STANDLEFT:
                region = standLeft;
                break;
            case STANDRIGHT:
                region = standRight;
                break;
            case STANDUP:
                region = standUp;
                break;
            case STANDDOWN:
                region = standDown;
                break;
            case KICKLEFT:
                region = kickLeft.getKeyFrame(_stateTimer, false);
                break;
            case KICKRIGHT:
                region = kickRight.getKeyFrame(_stateTimer, false);
                break;
            case KICKUP:
                region = kickUp.getKeyFrame(_stateTimer, false);
                break;
            case KICKDOWN:
                region = kickDown.getKeyFrame(_stateTimer, false);
                break;
            case BLOCK100:
                region = block100.getKeyFrame(_stateTimer, true);
                break;
            case BLOCK75:
                region = block75.getKeyFrame(_stateTimer, true);
                break;
            case BLOCK50:
                region = block50.getKeyFrame(_stateTimer, true);
                break;
            case BLOCK25:
                region = block25.getKeyFrame(_stateTimer, true);
                break;
            case BLOCK0:
                region = block0.getKeyFrame(_stateTimer, false);
                break;
            case STUNNED:
                region = stunned.getKeyFrame(_stateTimer, true);
                break;

            case DYING:
                region = dying;
                break;
            default:
                region = standRight;


        }

        // The region above was chosen with the timer as it stood. A change of state restarts the
        // timer at 0, and only an unchanged state adds dt, so the next call's frame reflects the
        // reset.
        if (currentState != previousState) {
        	isAnimationOver = false; 
        }
        if (!isAnimationOver && currentState == previousState) {
            _stateTimer += dt;
        }
        else {
            _stateTimer = 0;
        }

        

        previousState = currentState;

        return region;
    }

    /**
     * Priority from first to last: dying, stunned, block tiers, empty power bar, kick, duck, jump,
     * diagonal walk, straight walk, standing. The first match wins, so a later state only shows
     * when every earlier flag is off.
     */
    public State getState() {
        if (isDying) {
            return State.DYING;
        }

        
        if (isDown) {
			return State.STUNNED;
		}
        
        if (isBlocked && powerBarNumber > (powerBarMax * .75)) {
			return State.BLOCK100;
		}
        
        if (isBlocked && powerBarNumber > (powerBarMax * .50)) {
			return State.BLOCK75;
		}
        
        if (isBlocked && powerBarNumber > (powerBarMax * .25)) {
			return State.BLOCK50;
		}
        
        if (isBlocked && powerBarNumber > 0) {
			return State.BLOCK25;
		}

		// Not tied to isBlocked: an empty bar shows BLOCK0 even when the block key is up.
		if (powerBarNumber <= 0) {
			
			return State.BLOCK0;
		}
       
        
        // can also kick while walking - this state needs to be checked first so as to avoid overriding the kicking state.
        if (isKicked && le) {
        	return State.KICKLEFT;
        	}

        if (isKicked && ri) {
        	return State.KICKRIGHT;
        	}

        if (isKicked && up) {
        	return State.KICKUP;
        	}

        if (isKicked && dn) {
        	return State.KICKDOWN;
        	}
        
        // now duck. Ducking while walking will cause you to duck only.
        
         if (isDucked && lmove) {
        	    return State.DUCKLEFT;
        }
        
        if (isDucked && rmove) {
    	    return State.DUCKRIGHT;
    }
        
        if (isDucked && umove) {
    	    return State.DUCKUP;
    }
        
        if (isDucked && dmove) {
        	    return State.DUCKDOWN;
        }        
 
        if (isDucked && le) {
        	    return State.DUCKLEFT;
        }
        
        if (isDucked && ri) {
    	    return State.DUCKRIGHT;
    }
        
        if (isDucked && up) {
    	    return State.DUCKUP;
    }
        
        if (isDucked && dn) {
        	    return State.DUCKDOWN;
        }   

        // now jumping afterwards.
        
        if (isJumped && lmove) {
    	    return State.JUMPLEFT;
    }
        
        if (isJumped && rmove) {
	    return State.JUMPRIGHT;
}
    
        if (isJumped && umove) {
	    return State.JUMPUP;
}
    
        if (isJumped && dmove) {
	    return State.JUMPDOWN;
}
        if (isJumped && le) {
    	    return State.JUMPLEFT;
    }
        
        if (isJumped && ri) {
	    return State.JUMPRIGHT;
}
    
        if (isJumped && up) {
	    return State.JUMPUP;
}
    
        if (isJumped && dn) {
	    return State.JUMPDOWN;
}       
        
        // now walking, after all these other exclusive states
        // check diagonal.
        if ((le && lmove && umove) || (le && lmove && dmove)) {
            return State.WALKLEFT;
        }
        
        if ((ri && rmove && dmove) || (ri && rmove && umove) ) {
            return State.WALKRIGHT;
        }
        if ((up && umove && lmove) || (up && umove && rmove)) {
            return State.WALKUP;
        }
        if ((dn && dmove && lmove) || (dn && dmove && rmove)) {
            return State.WALKDOWN;
        }
               
        // A single held key, checked in the order left, right, up, down; with left and right both
        // held, left wins here.
        if (lmove) {
            return State.WALKLEFT;
        }

        if (rmove) {
            return State.WALKRIGHT;
        }
        if (umove) {
            return State.WALKUP;
        }
        if (dmove) {
            return State.WALKDOWN;
        }
        
        // Finally standing, after all other states are checked.
        if (le) {
            return State.STANDLEFT;
        }

        if (ri) {
            return State.STANDRIGHT;
        }

        if (up) {
            return State.STANDUP;
        }

        if (dn) {
            return State.STANDDOWN;
        }
        
                
        
        // Fallback when no facing flag is set.
        return State.STANDRIGHT;


    }

    /**
     * isCT is always false here, so the Move methods always shift rect. Keys are read in the order
     * right, left, up, down, so the last held key in that order sets the facing; holding both left
     * and right moves by +speed*dt and -speed*dt, which cancel out, and leaves the player facing
     * left.
     */
    private void handleInput(float dt, OrthographicCamera camera) {
        boolean isCT = false;
    	
    	if (!isDying && hasEngines) {  
    	   // Basic movements
        if (UIDe.Pressed(Uinput.PPMasterRight())) {
            // The moves use speed as computed on the previous call; the speed chosen further down
            // applies from the next call.
            MoveRight(speed, isCT, dt);
            le = false;
            ri = true;
            up = false;
            dn = false;
            rmove = true;
        }
        else { rmove = false; }
        if (UIDe.Pressed(Uinput.PPMasterLeft())) {
            MoveLeft(speed, isCT, dt);
            le = true;
            ri = false;
            up = false;
            dn = false;
            lmove = true;
        }
        else { lmove = false; }
        if (UIDe.Pressed(Uinput.PPMasterUp())) {
            MoveUp(speed, isCT, dt);
            up = true;
            dn = false;
            le = false;
            ri = false;
            umove = true;
        }
        else { umove = false; }
        if (UIDe.Pressed(Uinput.PPMasterDown())) {
            MoveDown(speed, isCT, dt);
            up = false;
            dn = true;
            le = false;
            ri = false;
            dmove = true;
        }
        else { dmove = false; }
        
        // A purchase can raise the base while this player exists.
        normSpeed = Global_2.p1Speed;
        diagSpeed = normSpeed - (normSpeed / 4);
        sprintSpeed = normSpeed * 2;
        duckSpeed = normSpeed / 2;

        // Update speed based on modifying actions
        if (UIDe.Pressed(Uinput.PPMasterSprint())) {
        speed = sprintSpeed;
        }
        else speed = normSpeed;
        
        // Check if ducking
        if (isDucked) { speed = duckSpeed; }

       
        		// Update speed based on diagonal movement
        if (((umove && lmove) || (umove && rmove) || (dmove && lmove) || (dmove && rmove)) == true) {
        	
        	if (speed == sprintSpeed) { 
        		speed = sprintSpeed - (sprintSpeed/4); }
        	else if (speed == duckSpeed) { 
        		speed = duckSpeed - (duckSpeed/4); }
        	else  { speed = diagSpeed; }
        	}
        
        else if (sprintSpeed == speed || duckSpeed == speed) { }
        			else { speed = normSpeed; } 
    	}
        
        // Falling runs even when hasEngines is false, and uses the last speed chosen.
        if (isDying) {
            MoveFalling(speed, dt);
        }
        if (isJumping) {
        	// Jumping State
        	if (isDying) {}
        	else if (!isDying) Jumping(speed, dt);
        }
    }

    /**
     * Example: with speed 100 and dt 1/60, each call moves about 0.33 units up and right, about
     * 16.7 units over the 50 calls. The death sound check sees 49 because the timer is decremented
     * before it.
     */
    public void MoveFalling(float speed, float dt) {

        // For 50 calls the player drifts up and right at a fifth of speed, and the death sound
        // starts on the first of those calls. After that, dead is set.
        if (fallUpTimer > 0) {
            rect.y += speed * 0.2f * dt;
            rect.x += speed * 0.2f * dt;
            fallUpTimer--;

            if(!Global_2.SetVolumeToZero && fallUpTimer == 49) death.play();
        }
        else if (fallUpTimer <= 0) {
            rect.y -= 0 * speed * dt;
            dead = true;
        }
    }

    /**
     * At or below y 41, the player climbs 1 unit per call and the timer is left alone. Above that,
     * with speed 100 and dt 1/60: one rising call (reducer 1.99, about +3.32), then two falling
     * calls (about -3.32 and -3.33) as the timer goes 1, 0, -1. The timer is then reset and
     * isJumping cleared, ending about 3.33 below where the arc began.
     */
    public void Jumping(float speed, float dt) {
    	if (rect.y <= 41) {
    			rect.y++;
    			}
    		else {
    			if (jumpingTimer > 0) {
    				reducer -= 0.01;
    		rect.y += speed * reducer * dt; }
    		else {
    		rect.y -= reducer * speed * dt;
    				reducer += 0.01; }
    		if (jumpingTimer <= -(jumpMax)) { jumpingTimer = jumpMax; isJumping = false;}
    			else jumpingTimer--;}
    	
    }

    /**
     * When isColl is true, rect is left unchanged; otherwise rect moves by speed * dt, for example
     * 100 * 1/60, about 1.67 units per call.
     */
    public void MoveRight(float speed, boolean isColl, float dt) {
        if (isColl) {
            rect.x -= 0;

        } else {
            rect.x += speed * dt;

        }
    }


    public void MoveLeft(float speed, boolean isColl, float dt) {
        if (isColl) {
            rect.x += 0;
        } else {
            rect.x -= speed * dt;
        }
    }

    public void MoveUp(float speed, boolean isColl, float dt) {
        if (isColl) {
            rect.y -= 0;
        } else {
            rect.y += speed * dt;
        }
    }
    public void MoveDown(float speed, boolean isColl, float dt) {
        if (isColl) {
            rect.y += 0;
        } else {
            rect.y -= speed * dt;
        }
    }
    /**
     * MathUtils.random(1, n) includes both ends. A value of n above 6 can draw a number with no
     * matching sound, in which case nothing plays; the draw happens even when muted.
     */
    public void playRandomHurtSound(int numberOfSounds) {
    	int randomSound = MathUtils.random(1, numberOfSounds);
    	
    	if(!Global_2.SetVolumeToZero) {
    		if (randomSound == 1) { hurt.play(); }
	   		 else if (randomSound == 2) { hurt2.play(); }
	   		 else if (randomSound == 3) { hurt3.play(); }
	   		 else if (randomSound == 4) { hurt4.play(); }
	   		 else if (randomSound == 5) { hurt5.play(); }
	   		 else if (randomSound == 6) { hurt6.play(); }
    	}
   }
    
 /**
  * Same scheme as the hurt sounds, at volume 0.2; update calls it with 6.
  */
 public void playRandomKickSound(int numberOfSounds) {
    	int randomSound = MathUtils.random(1, numberOfSounds);
    	
    	if(!Global_2.SetVolumeToZero) {
    		if (randomSound == 1) { sfx_kick.play(0.2f); }
	   		 else if (randomSound == 2) { sfx_kick2.play(0.2f); }
	   		 else if (randomSound == 3) { sfx_kick3.play(0.2f); }
	   		 else if (randomSound == 4) { sfx_kick4.play(0.2f); }
	   		 else if (randomSound == 5) { sfx_kick5.play(0.2f); }
	   		 else if (randomSound == 6) { sfx_kick6.play(0.2f); }
    	}
   }
    
    public void updatep1ScoreDisplay() {

        this.p1displayScore = "P1: " + score ;
    }
    
    
    
    /**
     * Releases all fifteen sounds loaded in the constructor and the sheet texture. Every region
     * and animation refers to t1, so getFrame must not be drawn from after this.
     */
    public void dispose() {
        death.dispose();
        hurt.dispose();
        hurt2.dispose();
        hurt3.dispose();
        hurt4.dispose();
        hurt5.dispose();
        hurt6.dispose();
        sfx_jump.dispose();
        sfx_kick.dispose();
        sfx_kick2.dispose();
        sfx_kick3.dispose();
        sfx_kick4.dispose();
        sfx_kick5.dispose();
        sfx_kick6.dispose();
        sfx_block.dispose();
        t1.dispose();
    }
    
    
}
