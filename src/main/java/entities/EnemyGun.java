/*
 * An enemy turret that, while not broken, waits a per-gun delay and then launches a pooled Ball
 * toward the nearest unbroken ship part. render calls getFrame, which runs update before picking
 * the intact or broken region, so the firing logic advances only when the gun is drawn. update
 * first returns balls whose explosion has died to the Ballpit, then fires when the timer reaches
 * zero. fireballstuff calls getClosestEnemy, which stores the target in targetX and targetY before
 * the ball's start and end points are set.
 */
package entities;

import com.badlogic.gdx.Gdx;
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

import effects.Ballpit;
import effects.HealthBar;

import java.util.HashMap;

import levelElements.Drill;
import levelElements.Engine;
import levelElements.Gun;
import levelElements.Shipv1;

import u.UsefulMethods;

public class EnemyGun extends Sprite{
	/***VARIABLES****************************************************************************/
	//Game
	public int health = 100, healthMax = 100;
	/**
	 * Copied into each fired ball's ballLife.
	 */
	public int firingDistance = 100;
	
	//TextureRegion and Objects
	private TextureRegion main, broken;
	private Texture texture;
	public Color color;
	public Rectangle rect;
	public boolean isBroken;
	
	//Screen Properties
	private int _sw, _sh;

	//UI
	public HealthBar healthBar;
	
	//Projectiles
	public Array<Ball> balls;
	private Ballpit ballpit;
	private int timer;
	public Vector2 sp, ep;
	
	Vector2 dir;
	
	/**
	 * Index into balls of the ball that fireballstuff sets up. It rises before a shot when balls
	 * is non-empty and falls when a dead ball is removed.
	 */
	private int ammo;
	private float targetX, targetY;
	
	/**
	 * The constructor replaces this with a random value from 80 to 130, counted in update calls.
	 */
	public int fireDelay = 100;

	
	/***CONSTRUCTOR**************************************************************************/
	public EnemyGun(float _x, float _y) {
		sp  =  new Vector2(0.0f, 0.0f);
		
		ep  =  new Vector2(0.0f, 0.0f);
		dir = new Vector2();
		
		rect = new Rectangle();
		rect.x = (int) _x; 
		rect.y = (int) _y; 
		rect.width = 25; 
		rect.height = 25;
		
		_sw = 25;
		_sh = 25;
		
		healthBar   =  new HealthBar(_x, _y, _sw, 2f);
		
		balls       =  new Array<Ball>();
		ballpit     =  new Ballpit(); 
		
		fireDelay = MathUtils.random(80, 130);
		
		texture = new Texture(Gdx.files.internal("gun.png"));
		// The sheet holds 25-pixel frames side by side: the intact frame at x 0 and the broken
		// frame at x 25.
		main = new TextureRegion(texture, 0*_sw, 0*_sh, _sw, _sh);
		broken = new TextureRegion(texture, 1*_sw, 0*_sh, _sw, _sh);
		
		color = Color.WHITE;
		// Initialize this EnemyGun
        setBounds(0, 0, _sw, _sh);
        setOriginCenter();
        setRegion(main);
	}
	
	
	
	/***METHODS******************************************************************************/
	private void update(OrthographicCamera camera, Shipv1 shipv1, Engine engine, Gun gun, Drill drill) {
		if (!this.isBroken) {
			// Iterates over a copy because removeValue changes balls during the loop.
			for ( Ball b : new Array<Ball>(balls) ) {
				if(b.explosion.isDead) {
					if(ammo > 0) {
					ammo-=1;
					}
					balls.removeValue(b, true);
					ballpit.free(b);
				}
			}
			
			// timer starts at 0, so the first update fires at once.
			if(timer <= 0) {
				timer = fireDelay;
				
				fireballstuff(camera, shipv1, engine, gun, drill);
			}
			// Firing sets timer to fireDelay and this line drops it by one in the same call. With
			// a delay of 100, the next shot comes 100 updates later.
			if(timer > 0) timer--;
		}

			
		
	}
	
	private void fireballstuff(OrthographicCamera camera, Shipv1 shipv1, Engine engine, Gun gun, Drill drill){
		//spawn balls
		if(balls.size > 0) ammo+=1;
	
		// The return value is not used. The target arrives through targetX and targetY. If every
		// part is broken, those fields keep the previous target, which starts at 0,0.
		this.getClosestEnemy(shipv1, engine, gun, drill);
																	
		sp = new Vector2(rect.x, rect.y);
		ep = new Vector2(this.targetX, this.targetY);
				
		Ball ball = ballpit.obtain();
		ball.sp.x = rect.x;ball.sp.y = rect.y;
		ball.ep.x = ep.x;ball.ep.y = ep.y;
				
		balls.add(ball);
				
		// Example: on the first shot balls is empty, so ammo stays 0 and the new ball is at index
		// 0. On the second shot the size is 1, so ammo becomes 1, matching the newly added ball.
		balls.get(ammo).dir = UsefulMethods.GetDirection(sp,  ep);
		balls.get(ammo).rect.x = sp.x;
		balls.get(ammo).rect.y = sp.y;
		
		balls.get(ammo).fired = true;
		balls.get(ammo).ballLife = firingDistance;
			
		balls.get(ammo).isDead = false;
		balls.get(ammo).canHit = true;
		balls.get(ammo).explosion.isDead = false;
	}
	
	public Vector2 GetDirection(Vector2 sp, Vector2 ep) {
	    return ep.sub(sp).nor();
	}
	
	// Targets the nearest part of the ship that is not broken
	private Vector2 getClosestEnemy(Shipv1 shipv1, Engine engine, Gun gun, Drill drill) {
		// Starting value larger than the expected distances, so any unbroken part replaces it.
		float closestDistance = 1000000;
		float dist_to_Shipv1, dist_to_Engine, dist_to_Gun, dist_to_Drill;
		
		Vector2 _sp = new Vector2(this.rect.x, this.rect.y);
		Vector2 _ep = new Vector2(this.ep.x, this.ep.y);
		HashMap<Float, Vector2> _distances = new HashMap<Float, Vector2>();
		Vector2 td;
		
		if(!shipv1.isBroken) {
			// Overwrites the ep field. fireballstuff resets it after this method returns.
			ep = new Vector2( shipv1.rect.x,  shipv1.rect.y);
			
			dist_to_Shipv1 = UsefulMethods.GetDistance(_sp, ep);
			
			if(dist_to_Shipv1 < closestDistance) {
				closestDistance = dist_to_Shipv1;
				_ep = ep;
			}
			
			// The key is the running minimum, so each entry maps the closest distance found so far
			// to its point. An equal key replaces the earlier entry.
			_distances.put(closestDistance, _ep);
		}
		

		if(!engine.isBroken) {
			ep = new Vector2( engine.rect.x,  engine.rect.y);
			
			dist_to_Engine = UsefulMethods.GetDistance(_sp, ep);
			
			if(dist_to_Engine < closestDistance) {
				closestDistance = dist_to_Engine;
				_ep = ep;
			}
			_distances.put(closestDistance, _ep);
		}
		
		
		if(!gun.isBroken) {
			ep = new Vector2( gun.rect.x,  gun.rect.y);
			
			dist_to_Gun = UsefulMethods.GetDistance(_sp, ep);
			
			if(dist_to_Gun < closestDistance) {
				closestDistance = dist_to_Gun;
				_ep = ep;
			}
			_distances.put(closestDistance, _ep);
		}
		
		
		if(!drill.isBroken) {
			ep = new Vector2( drill.rect.x,  drill.rect.y);
			
			dist_to_Drill = UsefulMethods.GetDistance(_sp, ep);
			
			if(dist_to_Drill < closestDistance) {
				closestDistance = dist_to_Drill;
				_ep = ep;
			}
			_distances.put(closestDistance, _ep);
		}
		
		
		// The smallest key already equals closestDistance, so this loop leaves it unchanged.
		for(float key : _distances.keySet()) {
			if(key < closestDistance) {
				closestDistance = key;
			}
		}
		
		// When all four parts are broken the map is empty, get returns null, and the gun's own
		// position is returned instead.
		td = _distances.get(closestDistance);
		if(!isEmpty(td)) setTargetToClosestItem(td.x, td.y);
		else {
			Vector2 oopsNoOneIsLeft = new Vector2(this.rect.x, this.rect.y);
			td = oopsNoOneIsLeft;
		}
		return td;
	}
	private boolean isEmpty(Vector2 v) {
		if(v == null) return true;
		
		return false;
	}
	private void setTargetToClosestItem(float _x, float _y) {
		targetX = _x;
		targetY = _y;
	}
	
	public TextureRegion getFrame(OrthographicCamera camera, float dt, Shipv1 shipv1, Engine engine, Gun gun, Drill drill) {
		update(camera, shipv1, engine, gun, drill);
		return getTextureRegion();
	}
	
	public TextureRegion getTextureRegion() {
		if (this.isBroken) {
			return this.broken;
		}
		return this.main;
	}
	
	public void render(ddd game, OrthographicCamera camera, float dt, Shipv1 shipv1, Engine engine, Gun gun, Drill drill) {
		// The tint stays set on the shared batch for draws that follow.
		game.batch.setColor( this.color );
		game.batch.draw(getFrame(camera, dt, shipv1, engine, gun, drill),  rect.x,  rect.y);
	}

	/**
	 * Each gun loads its own texture in the constructor, so each instance must release it here.
	 */
	public void dispose() {
		texture.dispose();
		for (Ball b : balls) {
			b.dispose();
		}
	}
	
}
