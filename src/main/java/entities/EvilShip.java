/*
 * Simulates and draws one enemy ship per frame. render draws the region that getFrame returns, and
 * getFrame runs update first, so each draw call also advances the ship by one step. update pins
 * the gun and engine to the hull and runs a dying countdown. Otherwise it picks a new target every
 * walkTimerMax updates through getClosestEnemy, which scans the pickup lists plus a fixed point
 * and stores the winner in targetX/targetY. The ship then slides along a unit direction, and
 * getCorrectWalkingAnimation sets facing flags from the target; every sound is skipped while
 * Global_2.SetVolumeToZero is true.
 */
package entities;

import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.ld57.game.ddd;

import effects.HealthBar;

import java.util.HashMap;

import u.UsefulMethods;

import syrinex.Amethyst;
import syrinex.Copper;
import syrinex.Diamond;
import syrinex.Food;
import syrinex.Gold;
import syrinex.Platinum;
import syrinex.Ruby;
import syrinex.Sapphire;
import syrinex.Silver;
import syrinex.Topaz;

/**
 * An enemy ship that drifts toward the nearest live pickup and steers its gun, engine and health
 * bar along with it. The sprite texture and the sounds are loaded per instance, so each ship owns
 * its own copies and must release them through dispose().
 */
public class EvilShip extends Sprite {

	public int health = 100, healthMax = 100;
	private Texture t1;
	private TextureRegion main;
	public Color color;
	/**
	 * Scaled by dt and by the unit direction in update, so 100 moves about 1.67 units along the
	 * path in a 1/60 s step.
	 */
	public Float speed = 100f;

	public Rectangle rect;
	public boolean rmove, lmove, umove, dmove, isDying;
	/**
	 * Static, so every ship writes the same four flags; after a frame they hold the facing of
	 * whichever ship updated last.
	 */
	public static boolean r,l,u,d;
	private int _sw, _sh;

	protected int MoveBufferX = 0, MoveBufferY = 0;

	/**
	 * Each ship loads its own copies of these sounds in the constructor, so many ships mean many
	 * loaded sounds until dispose runs.
	 */
	private Sound sfx_death, hurt, hurt2, eat,
			eat2,eat3,eat4,eat5, eat6,eat7,eat8,eat9,eat10,eat11,roar,roar2,roar3,roar4,roar5;

	public int SpeedScale = 20;
	public boolean isJumping = false;
	Vector2 position = new Vector2();
	Vector2 velocity = new Vector2();
	Vector2 movement = new Vector2();
	Vector2 touch = new Vector2();
	Vector2 dir = new Vector2();
	/**
	 * sp is rebuilt at each retarget; ep is also overwritten as scratch by getClosestEnemy and
	 * then turned into the direction by GetDirection.
	 */
	public Vector2 sp = new Vector2(0, 0);
	public Vector2 ep = new Vector2(0, 0);

	/**
	 * When isFat is set, update ignores the pickups and heads for a point near (0, 0) instead.
	 */
	public boolean isWait = true, getDir, isDead, isEating, isFat;
	/**
	 * Counts update calls, not seconds, so the death phase lasts 40 frames whatever the frame
	 * rate.
	 */
	private int isDyingTimer = 40;
	private boolean playOnce;

	/**
	 * UTILITIES
	 */
	private float targetX, targetY;
	/**
	 * Drawn once per ship, 10 to 200 inclusive; with 10, the first update retargets, sets the
	 * timer to 10 and decrements it to 9, and the next retarget comes 10 updates later.
	 */
	private int walkTimer, walkTimerMax = MathUtils.random(10, 200);
	/**
	 * Fixed at construction: chosen ships set left/right facing, the others set up/down facing.
	 */
	private boolean isChosen;
	public boolean canHit = true;
	/**
	 * Nothing in this class clears this flag, so the eat sound in checkIfAnimationsAreDone plays
	 * at most once per ship.
	 */
	private boolean isOneEatSound;

	//GUN
	public EnemyGun enemyGun;
	//ENGINE
	public EnemyEngine enemyEngine;
	//HEALTH BAR
	public HealthBar healthBar;

	public int amethystStockpile;
	public int copperStockpile;
	public int diamondStockpile;
	public int goldStockpile;
	public int platinumStockpile;
	public int rubyStockpile;
	public int sapphireStockpile;
	public int silverStockpile;
	public int topazStockpile;

	/**
	 * Builds a 100x100 hitbox at (_x, _y) and creates the gun, engine and health bar at that same
	 * origin; update moves the gun and engine to their offsets.
	 */
	public EvilShip(int _x, int _y) {
		rect = new Rectangle();
		rect.x = _x;
		rect.y = _y;
		rect.width = 100;
		rect.height = 100;

		_sw = 100;
		_sh = 100;

		healthBar = new HealthBar(_x, _y,100, 2);

		enemyGun = new EnemyGun(_x, _y);
		enemyEngine = new EnemyEngine(_x, _y);

		// MathUtils.random(1, 2) is inclusive on both ends, so half the ships on average get
		// horizontal facing.
		if(MathUtils.random(1, 2) == 1){
			isChosen = true;
		}

		position.set(rect.getX(), rect.getY());

		sfx_death = Gdx.audio.newSound(Gdx.files.internal("sfx/death.ogg"));

		hurt = Gdx.audio.newSound(Gdx.files.internal("sfx/hurt.ogg"));
		hurt2 = Gdx.audio.newSound(Gdx.files.internal("sfx/hurt2.ogg"));

		eat = Gdx.audio.newSound(Gdx.files.internal("sfx/eat.ogg"));
		eat2 = Gdx.audio.newSound(Gdx.files.internal("sfx/eat2.ogg"));
		eat3 = Gdx.audio.newSound(Gdx.files.internal("sfx/eat3.ogg"));
		eat4 = Gdx.audio.newSound(Gdx.files.internal("sfx/eat4.ogg"));
		eat5 = Gdx.audio.newSound(Gdx.files.internal("sfx/eat5.ogg"));
		eat6 = Gdx.audio.newSound(Gdx.files.internal("sfx/eat6.ogg"));
		eat7 = Gdx.audio.newSound(Gdx.files.internal("sfx/eat7.ogg"));
		eat8 = Gdx.audio.newSound(Gdx.files.internal("sfx/eat8.ogg"));
		eat9 = Gdx.audio.newSound(Gdx.files.internal("sfx/eat9.ogg"));
		eat10 = Gdx.audio.newSound(Gdx.files.internal("sfx/eat10.ogg"));
		eat11 = Gdx.audio.newSound(Gdx.files.internal("sfx/eat11.ogg"));

		roar = Gdx.audio.newSound(Gdx.files.internal("sfx/roar.ogg"));
		roar2 = Gdx.audio.newSound(Gdx.files.internal("sfx/roar2.ogg"));
		roar3 = Gdx.audio.newSound(Gdx.files.internal("sfx/roar3.ogg"));
		roar4 = Gdx.audio.newSound(Gdx.files.internal("sfx/roar4.ogg"));
		roar5 = Gdx.audio.newSound(Gdx.files.internal("sfx/roar5.ogg"));

		t1 = new Texture(Gdx.files.internal("shipv1.png"));
		// The frame is the top-left 100x100 region of shipv1.png, and it is the only frame
		// getFrame ever returns.
		main = new TextureRegion(t1, 0 * _sw, 0 * _sh, _sw, _sh);

		// Each channel is drawn from 0.5 to 1, so the tint never goes darker than half brightness.
		color = new Color(MathUtils.random(0.5f, 1), MathUtils.random(0.5f, 1),
				MathUtils.random(0.5f, 1), 1);

		// The sprite bounds stay at the origin; render draws at rect.x/rect.y, so rect is the real
		// position.
		setBounds(0, 0, _sw, _sh);
		setRegion(main);

		// Because r is static, constructing any ship resets the shared facing to right.
		r = true; // by default we are facing right
	}

	/**
	 * libGDX sub and nor change ep in place and return it, so the caller's ep becomes the unit
	 * direction; if sp equals ep the length is zero, nor leaves the vector as zero, and the ship
	 * holds still.
	 */
	public Vector2 GetDirection(Vector2 sp, Vector2 ep) {
		return ep.sub(sp).nor();
	}

	public void update(float dt, OrthographicCamera camera, Array<Amethyst> amethystGems, 
																		Array<Copper> copperMetals, 
																		Array<Diamond> diamondGems, 
																		Array<Food> foodHealth, 
																		Array<Gold> goldMetals,
																		Array<Platinum> platinumMetals, 
																		Array<Ruby> rubyGems,
																		Array<Sapphire> sapphireGems,
																		Array<Silver> silverMetals,
																		Array<Topaz> topazGems) {

		// The gun and engine are placed before the hull moves below, so they trail the hull's
		// position by one update.
		enemyGun.rect.x = rect.x-5;
		enemyGun.rect.y = rect.y+100;

		// This assigns the same Color object, not a copy, so changing the ship's tint also changes
		// the gun's and the engine's.
		enemyGun.color = color;

		enemyEngine.rect.x = rect.x+100;
		enemyEngine.rect.y = rect.y+50;

		enemyEngine.color = color;

		// While the dying timer runs (40 updates), the death sound plays once and the ship stops
		// moving. Once it reaches 0, isDead follows.
		if (isDying && isDyingTimer > 0) {
			// playOnce keeps the death sound to a single play during the 40 countdown frames.
			if (!Global_2.SetVolumeToZero && !playOnce){
				playOnce = true;
				sfx_death.play(1.0f);
			}
			isDyingTimer--;
		} else {
			// Reached only once the countdown has hit zero; from then on the ship stays in the
			// isDead branch and never moves again.
			if (isDying && isDyingTimer <= 0) isDead = true;

			if (!isDead) {

				// walkTimer starts at 0, so the first update always picks a target before the ship
				// moves.
				if (walkTimer <= 0) {
					walkTimer = walkTimerMax;
					sp = new Vector2(rect.x, rect.y);
					
					if(!isFat) {

						getClosestEnemy(amethystGems,
								copperMetals,
								diamondGems,
								foodHealth,
								goldMetals, 
								platinumMetals,
								rubyGems, 
								sapphireGems, 
								silverMetals, 
								topazGems);

						ep = new Vector2(targetX, targetY);
						dir = GetDirection(sp, ep);
					}else {

						// The x goal is 0 and the y goal jitters by up to 20 either way, so a fat
						// ship drifts toward the left edge area near y = 0.
						ep = new Vector2(0, 0+(MathUtils.random(-20, 20)));
						dir = GetDirection(sp, ep);

					}
				}

				if (walkTimer > 0) {
					walkTimer--;
				}

				// dir keeps its value between retargets, so the ship moves in a straight line
				// until the timer next expires.
				rect.x += dir.x * speed * dt;
				rect.y += dir.y * speed * dt;
			}else{

				rect.x += 0;
				rect.y += 0;

				// Clearing playOnce here lets the death sound play again if isDying is later set
				// on a fresh countdown.
				playOnce = false;
			}
		}

		// Runs every frame, including during the death countdown, so the facing flags keep
		// following the last target.
		checkIfAnimationsAreDone();
		getCorrectWalkingAnimation(dt);
	}
	
	private void checkIfAnimationsAreDone() {
		
		// playRandomEatSound(5) chooses only among the first five eat sounds.
		if (isEating && !isOneEatSound) {
			isOneEatSound = true;

			if (!Global_2.SetVolumeToZero) playRandomEatSound(5);
		}
	}

	/**
	 * Keeps a running minimum, closestDistance, starting at 1000000; an item lowers it only if it
	 * is both nearer and not dead. A dead item at 300 followed by a live one at 450 leaves 450 as
	 * the best. The winner goes to setTargetToClosestItem, which is how update reads it.
	 */
	private Vector2 getClosestEnemy(Array<Amethyst> amethystGems, 
									Array<Copper> copperMetals, 
									Array<Diamond> diamondGems, 
									Array<Food> foodHealth,
			    					Array<Gold> goldMetals, 
			    					Array<Platinum> platinumMetals, 
			    					Array<Ruby> rubyGems, 
									Array<Sapphire> sapphireGems, 
									Array<Silver> silverMetals, 
									Array<Topaz> topazGems) {
		
		float closestDistance = 1000000;
		Vector2 _sp = new Vector2(rect.x, rect.y);;
		// Starts as a copy of the field ep, so _ep is never null even when nothing beats the
		// starting minimum.
		Vector2 _ep = new Vector2(ep.x, ep.y);;
		
		// Keys are the running minimum after each item, so equal keys simply overwrite one another
		// with the same best point.
		HashMap<Float, Vector2> _distances = new HashMap<Float, Vector2>();
		
		//AMETHYST GEMS
		for(Amethyst am : amethystGems){
			ep = new Vector2(am.rect.x, am.rect.y);
			float dist = UsefulMethods.GetDistance(_sp, ep);
			
			if(dist < closestDistance){
				if(!am.isDead){
					closestDistance = dist;
					_ep = ep;
				
				}
			}
			_distances.put(closestDistance, _ep);
			
		}
		//COPPER METALS
		for(Copper cp : copperMetals){
			ep = new Vector2(cp.rect.x, cp.rect.y);
			float dist = UsefulMethods.GetDistance(_sp, ep);
			
			if(dist < closestDistance){
				if(!cp.isDead){
					closestDistance = dist;
					_ep = ep;
				
				}	
				
			}
			_distances.put(closestDistance, _ep);
		}
		//DIAMONDS
		for(Diamond cp : diamondGems){
			ep = new Vector2(cp.rect.x, cp.rect.y);
			float dist = UsefulMethods.GetDistance(_sp, ep);
			
			if(dist < closestDistance){
				if(!cp.isDead){
					closestDistance = dist;
					_ep = ep;
				
				}	
				
			}
			_distances.put(closestDistance, _ep);
		}
		//FOOD
		for(Food cp : foodHealth){
			ep = new Vector2(cp.rect.x, cp.rect.y);
			float dist = UsefulMethods.GetDistance(_sp, ep);
			
			if(dist < closestDistance){
				if(!cp.isDead){
					closestDistance = dist;
					_ep = ep;
				
				}	
				
			}
			_distances.put(closestDistance, _ep);
		}
		//GOLD
		for(Gold cp : goldMetals){
			ep = new Vector2(cp.rect.x, cp.rect.y);
			float dist = UsefulMethods.GetDistance(_sp, ep);
			
			if(dist < closestDistance){
				if(!cp.isDead){
					closestDistance = dist;
					_ep = ep;
				
				}	
				
			}
			_distances.put(closestDistance, _ep);
		}
		//PLATINUM
		for(Platinum cp : platinumMetals){
			ep = new Vector2(cp.rect.x, cp.rect.y);
			float dist = UsefulMethods.GetDistance(_sp, ep);
			
			if(dist < closestDistance){
				if(!cp.isDead){
					closestDistance = dist;
					_ep = ep;
				
				}	
				
			}
			_distances.put(closestDistance, _ep);
		}
		//RUBY
		for(Ruby cp : rubyGems){
			ep = new Vector2(cp.rect.x, cp.rect.y);
			float dist = UsefulMethods.GetDistance(_sp, ep);
			
			if(dist < closestDistance){
				if(!cp.isDead){
					closestDistance = dist;
					_ep = ep;
				
				}	
				
			}
			_distances.put(closestDistance, _ep);
		}
		//SAPPHIRE
		for(Sapphire cp : sapphireGems){
			ep = new Vector2(cp.rect.x, cp.rect.y);
			float dist = UsefulMethods.GetDistance(_sp, ep);
			
			if(dist < closestDistance){
				if(!cp.isDead){
					closestDistance = dist;
					_ep = ep;
				
				}	
				
			}
			_distances.put(closestDistance, _ep);
		}
		//SILVER
		for(Silver cp : silverMetals){
			ep = new Vector2(cp.rect.x, cp.rect.y);
			float dist = UsefulMethods.GetDistance(_sp, ep);
			
			if(dist < closestDistance){
				if(!cp.isDead){
					closestDistance = dist;
					_ep = ep;
				
				}	
				
			}
			_distances.put(closestDistance, _ep);
		}
		//SILVER
		for(Silver cp : silverMetals){
			ep = new Vector2(cp.rect.x, cp.rect.y);
			float dist = UsefulMethods.GetDistance(_sp, ep);
			
			if(dist < closestDistance){
				if(!cp.isDead){
					closestDistance = dist;
					_ep = ep;
				
				}	
				
			}
			_distances.put(closestDistance, _ep);
		}
		//TOPAZ
		for(Topaz cp : topazGems){
			ep = new Vector2(cp.rect.x, cp.rect.y);
			float dist = UsefulMethods.GetDistance(_sp, ep);
			
			if(dist < closestDistance){
				if(!cp.isDead){
					closestDistance = dist;
					_ep = ep;
				
				}	
				
			}
			_distances.put(closestDistance, _ep);
		}
		//FIXED POINT (960, 505)
		ep = new Vector2(960, 505);
		float dist = UsefulMethods.GetDistance(_sp, ep);
		
		if(dist < closestDistance){	
			closestDistance = dist;
			_ep = ep;
			
		}
		_distances.put(closestDistance, _ep);

		//GET THE SMALLEST OF THE DIST. WE HAVE
		_distances.put(closestDistance, _ep); //add final closest distance
		
		// The running minimum only ever decreases, so the smallest key equals the final
		// closestDistance and the lookup returns _ep.
		for (Float key : _distances.keySet()) {
			if(key < closestDistance){
				closestDistance = key;
			}
		}
		//return the corresponding vector 2
		Vector2 td = _distances.get(closestDistance);
		
		//check if the vector2 is empty
		if(!isEmpty(td)){
			setTargetToClosestItem(td.x, td.y);
		}else{
			Vector2 oopsNoOneIsLeft = new Vector2(960, 505);
			td = oopsNoOneIsLeft;
		}
		
		//return the result
		return td;
	}
	
	private boolean isEmpty(Vector2 v){
		if(v == null)
			return true;
		return false;
	}
	

	private void setTargetToClosestItem(float _x, float _y) {
		targetX = _x;
		targetY = _y;
	}
	
	/**
	 * Ties go to the second branch: with targetX == rect.x a chosen ship faces left, and with
	 * targetY == rect.y an unchosen ship faces down.
	 */
	private void getCorrectWalkingAnimation(float dt) {
		if(isChosen){
				if(targetX > rect.x){
					rmove = true;
					lmove = false;
					r = true;
					l = false;
					u = false;
					d = false;
					
				}else if(targetX <= rect.x){
					lmove = true;
					rmove = false;
					l = true;
					r = false;
					u = false;
					d = false;
					
				}
		}else{
				if(targetY > rect.y){
					umove = true;
					dmove = false;
					u = true;
					d = false;
					l = false;
					r = false;
				}else if(targetY <= rect.y){
					dmove = true;
					umove = false;
					d = true;
					u = false;
					l = false;
					r = false;
				}
		}
		
	}

	/**
	 * Calls update before returning the frame, so every call moves the ship; calling it twice in
	 * one frame moves it twice.
	 */
	public TextureRegion getFrame(OrthographicCamera camera, float dt, 
														Array<Amethyst> amethystGems, 
														Array<Copper> copperMetals, 
														Array<Diamond> diamondGems, 
														Array<Food> foodHealth, 
														Array<Gold> goldMetals, 
														Array<Platinum> platinumMetals, 
														Array<Ruby> rubyGems, 
														Array<Sapphire> sapphireGems, 
														Array<Silver> silverMetals, 
														Array<Topaz> topazGems) {

		update(dt, camera, amethystGems, copperMetals,diamondGems,foodHealth,goldMetals,platinumMetals,rubyGems,sapphireGems,silverMetals,topazGems);

		return main;
	}

	/**
	 * MathUtils.random is inclusive, so any numberOfSounds above 2 includes draws that play
	 * nothing; with 4, half the calls are silent.
	 */
	public void playRandomHurtSound(int numberOfSounds){
		int randomSound = MathUtils.random(1, numberOfSounds);

		if(!Global_2.SetVolumeToZero){

			if(randomSound == 1){
				hurt.play();
			}else
			if(randomSound == 2){
				hurt2.play();
			}
		}
	}

	/**
	 * Eleven sounds are mapped, so numberOfSounds from 1 to 11 always plays one, and larger values
	 * leave some draws silent.
	 */
	public void playRandomEatSound(int numberOfSounds){
		int randomSound = MathUtils.random(1, numberOfSounds);

		if(!Global_2.SetVolumeToZero){
			if(randomSound == 1){
				eat.play();
			}else
				if(randomSound == 2){
					eat2.play();
				}else
					if(randomSound == 3){
						eat3.play();
					}else
						if(randomSound == 4){
							eat4.play();
						}else
							if(randomSound == 5){
								eat5.play();
							}else
								if(randomSound == 6){
									eat6.play();
								}else
									if(randomSound == 7){
										eat7.play();
									}else
										if(randomSound == 8){
											eat8.play();
										}else
											if(randomSound == 9){
												eat9.play();
											}else
												if(randomSound == 10){
													eat10.play();
												}else
													if(randomSound == 11){
														eat11.play();
													}

		}
	}

	/**
	 * Five roars are mapped; a draw above 5 plays nothing.
	 */
	public void playRandomRoarSound(int numberOfSounds){
		int randomSound = MathUtils.random(1, numberOfSounds);

		if(!Global_2.SetVolumeToZero){
				if(randomSound == 1){
					roar.play();
				}else
					if(randomSound == 2){
						roar2.play();
					}else
						if(randomSound == 3){
							roar3.play();
						}else
							if(randomSound == 4){
								roar4.play();
							}else
								if(randomSound == 5){
									roar5.play();
								}
		}
	}

	/**
	 * Frees every sound and the texture that the constructor loaded; render and the sound methods
	 * use them, so call this only once the ship is no longer drawn or played.
	 */
	public void dispose() {
		sfx_death.dispose();

		hurt.dispose();
		hurt2.dispose();

		eat.dispose();
		eat2.dispose(); 
		eat3.dispose();
		eat4.dispose();
		eat5.dispose();
		eat6.dispose();
		eat7.dispose();
		eat8.dispose();
		eat9.dispose();
		eat10.dispose();
		eat11.dispose();

		roar.dispose();
		roar2.dispose();
		roar3.dispose();
		roar4.dispose();
		roar5.dispose();
		t1.dispose();
	}

	/**
	 * Drawing and simulating happen in this one call through getFrame, so the ship moves only on
	 * frames where render is called.
	 */
	public void render(ddd game, OrthographicCamera camera, float delta, Array<Amethyst> amethystGems, 
													 				 Array<Copper> copperMetals, 
													 				 Array<Diamond> diamondGems, 
													 				 Array<Food> foodHealth, 
													 				 Array<Gold> goldMetals, 
													 				 Array<Platinum> platinumMetals, 
													 				 Array<Ruby> rubyGems, 
													 				 Array<Sapphire> sapphireGems, 
													 				 Array<Silver> silverMetals, 
													 				 Array<Topaz> topazGems) 
	{
		game.batch.draw(getFrame(camera, delta, amethystGems, copperMetals, diamondGems, foodHealth, goldMetals, platinumMetals, rubyGems, sapphireGems, silverMetals, topazGems), rect.x, rect.y);

	}
}
