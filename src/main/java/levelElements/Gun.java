/*
 * Draws a 25x25 gun that sits 50 units left of Global_2.P and 70 above it, and while not broken it
 * fires Ball objects at the nearest live EvilShip. Each render call runs update through getFrame.
 * update moves rect, returns balls whose explosion has finished to the Ballpit and counts the fire
 * timer down. When the timer reaches zero and the ship list is not empty, it aims with
 * getClosestEnemy and launches a ball from the gun's corner. balls and ammo are kept in step so
 * that ammo indexes the newest ball.
 */
package levelElements;

import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.ld57.game.ddd;

import effects.Ballpit;
import effects.HealthBar;

import entities.Ball;
import entities.EvilShip;

import java.util.HashMap;

import u.UsefulMethods;

public class Gun extends Sprite {
	//#####################################################
	//regions
	private TextureRegion main;
	private TextureRegion broken;
	private Texture sheet;
	
	//colour
	public Color color;
    
	public Rectangle rect;
	
	
	private int _sw;
 	private int _sh;
 	
 	
 	//fire angle
 	public Vector2 sp = new Vector2(0,0);
 	Vector2 dir;
 	public Vector2 ep = new Vector2(0,0);
 	
	
 	public HealthBar healthBar;
 	public boolean isBroken;
 	
 	//fire ball
  	public Array<Ball> balls;
  	private Ballpit ballpit;

  	private int timer;
  	
  	/**
  	 * Index of the newest ball: fireballstuff raises it before adding when balls is not empty, and
  	 * update lowers it on each removal, keeping it at balls.size - 1, or 0 when empty; with two
  	 * balls it is 1, and a third shot makes it 2.
  	 */
  	private int ammo;

	private float targetX;
	private float targetY;
	//#####################################################
	
	public Gun(float _x, float _y){
		 dir = new Vector2();
		
		rect = new Rectangle();
		rect.x =  (int) _x;
		rect.y = (int)  _y;
		rect.width = 25;
		rect.height = 25;
		
		_sw = 25;
 		_sh = 25;
 		
 		//healthbar
 		healthBar = new HealthBar(_x, _y, _sw, 2f);
 		
 		//fire ball
 		balls = new Array<Ball>();
 		ballpit = new Ballpit();
 		
		//#################################################
		//regions
		
		sheet = new Texture(Gdx.files.internal("gun.png"));
		
		//USUALLY position y is done with the row
		main = new TextureRegion(sheet, _sw * 0, _sh * 0, _sw, _sh); 
		broken = new TextureRegion(sheet, _sw * 1, _sh * 0, _sw, _sh); 
		
		//colour
		color = Color.WHITE;
		
		//#################################################
		//set region
		setBounds(0, 0,  _sw, _sh);
		setOriginCenter();
	
		//#################################################
		setRegion(main);
	
		
	}
	
	private void update(OrthographicCamera camera, Array<EvilShip> evilShips){
		rect.x = Global_2.P.x - 50;
		rect.y = Global_2.P.y + 70;
		
		if (isBroken == false){
			// Iterates over a copy so removeValue can shrink balls during the loop; passing true
			// makes removeValue compare by identity.
			for (Ball b : new Array<Ball>(balls)){
		    	if (b.explosion.isDead == true){
		    		if (ammo > 0){
		    			ammo--;
		    		}
		    		balls.removeValue(b, true);
		    		ballpit.free(b);
		    	}
		    }
			
			if (timer <= 0 && evilShips.size > 0){
				timer = Global_2.fireDelay;
				fireballstuff(camera, evilShips);
			}
	    
			// Decrementing in the same call that fires makes the gap fireDelay calls: with a delay
			// of 3, a shot on call 1 leaves 2, then 1, then 0 on call 3, and call 4 fires again.
			if (timer > 0){
				timer--;
			}
		}
	  
	}
	
	private void fireballstuff(OrthographicCamera camera, Array<EvilShip> enemyShips){
		
		// Keeps ammo pointing at the slot the new ball will take once it is added below.
		if(balls.size > 0){
			ammo++;
		}	
		
		// update fires only while the list holds a ship, so a target is found here.
		getClosestEnemy( enemyShips);
		
			 sp = new Vector2(rect.x, rect.y);
			 ep = new Vector2(targetX, targetY);
		     Ball ball = ballpit.obtain();
		     
		     ball.sp.x = rect.x;
		     ball.sp.y = rect.y;
		     
		     ball.ep.x = ep.x;
		     ball.ep.y = ep.y;
		     
		     balls.add(ball);
		     // balls.get(ammo) is the ball just added only while ammo equals balls.size - 1; its
		     // direction comes from the fresh sp and ep vectors built above.
		     balls.get(ammo).dir = UsefulMethods.GetDirection(sp, ep);
		     balls.get(ammo).rect.x = sp.x;
		     balls.get(ammo).rect.y = sp.y;
		     
		     balls.get(ammo).fired = true;
		     
		     balls.get(ammo).ballLife = Global_2.gunFiringDistance ;
		    
		     balls.get(ammo).isDead = false;
		     balls.get(ammo).canHit = true;
		     // Clearing explosion.isDead keeps update from removing the new ball on the next call,
		     // since removal keys on that flag.
		     balls.get(ammo).explosion.isDead = false;
	}
	
	public Vector2 GetDirection( Vector2 sp,  Vector2 ep){
		// Vector2.sub and nor change ep in place and return it, so the caller's ep becomes the
		// unit vector from sp: sp (0,0) and ep (3,4) give (0.6,0.8), and equal points give (0,0).
		return ep.sub(sp).nor();
	}
	
	private Vector2 getClosestEnemy(Array<EvilShip> enemyShips){
		// Starts high so the first live ship becomes the closest; a ship farther away than
		// 1,000,000 is never chosen.
		float closestDistance =  1000000;

		
		Vector2 _ep;
		HashMap<Float, Vector2> _distances = new HashMap<Float, Vector2>();
		Vector2 _sp = new Vector2(rect.x, rect.y);
		_ep = new Vector2(ep.x, ep.y);
		 
		for (EvilShip w : enemyShips){
			if (w.isDead == false){
				ep = new Vector2(w.rect.x, w.rect.y);
				float dist = UsefulMethods.GetDistance(_sp, ep);
				if(dist < closestDistance  && w.isDead == false){
					closestDistance = dist;
					_ep = ep; 
				}
				// Stores the running minimum, not this ship's own distance; distances 300, 120 and
				// 200 give keys 300 and 120, and the 120 entry is written twice with the same
				// vector.
				_distances.put(closestDistance, _ep);
			}
			
		 }
		
		 //find the smallest key in the hashmap
		 for (float key: _distances.keySet()) {
		     if(key < closestDistance){
		    	 
		    	closestDistance = key;
		     }
		 }
		 
		 //get the coresponding vector2 of closest distance
		 Vector2 td = _distances.get(closestDistance);
		 
		 // When no ship is live the map is empty and td is null, so targetX and targetY keep their
		 // last values (0, 0 before any target), and the next shot uses them.
		 if (isEmpty(td) == false){
			 setTargetToClosestItem(td.x, td.y);
		 }else{
			 Vector2  oopsNoOneIsLeft = new Vector2(rect.x, rect.y);
			 td=  oopsNoOneIsLeft;
		 }
		 
		 return td;
	}
	
	private boolean isEmpty(Vector2 v){
		if ( v == null){
			return true;
		}else{
			return false;
		}
		
	}
	
	private void setTargetToClosestItem(float _x, float _y ){
		targetX = _x;
		targetY = _y;
	}
	
	public TextureRegion getFrame(OrthographicCamera camera ,float dt, Array<EvilShip> evilShips){
		
		update(camera, evilShips);
	    
	    return getTextureRegion();
	    
	}
	
	public TextureRegion getTextureRegion(){	
		if (isBroken == true){
			return broken;
		}else{
			return main;
		}
	}
	
	public void render (ddd game, OrthographicCamera camera ,float dt, Array<EvilShip> evilShips){
		//color
		game.batch.setColor(color);
	  	// getFrame runs update, so the gun moves and may fire during drawing; skipping render for
	  	// a frame also skips that frame's firing and cleanup.
	  	game.batch.draw(getFrame(camera, dt, evilShips), rect.x, rect.y);
	}
	
	
	public void dispose () {
		sheet.dispose();
	}
	
}
