/*
 * Draws a 25x25 drill sprite that follows Global_2.P at 70 units to its left. It shows a looping
 * six-frame animation until isBroken is set, and then a single broken frame. render calls
 * getFrame, which moves rect, asks getState for the state and picks the region. getFrame also
 * keeps a timer that runs while the state holds and restarts from zero when it changes. All frames
 * come from the first row of drill.png, which each instance loads and dispose releases.
 */
package levelElements;

import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.ld57.game.ddd;

import effects.HealthBar;

public class Drill   extends Sprite {
	//#####################################################
	//regions
	private TextureRegion main;
	private TextureRegion broken;
	private Texture sheet;
	
	//colour
	public Color color;
    
	public Rectangle rect = new Rectangle();
	
	
	private int _sw;
 	private int _sh;
 	
	
 	/**
 	 * Created at the constructor position; nothing in this class moves or draws it.
 	 */
 	public HealthBar healthBar;
 	/**
 	 * Set from outside; getState and getTextureRegion read it to switch to the broken frame.
 	 */
 	public boolean isBroken;
 	
 	/**
 	 * Only ever set to false in this class, so the timer keeps running for as long as the state
 	 * stays the same.
 	 */
 	private boolean isAnimationOver;
 	
	private Animation<TextureRegion> on;
	private float _stateTimer;
 	
 	 public enum State {
 		MAIN,
 		BROKEN,
 		ON
 	}


	/**
	 * previousState starts out null, so the first getFrame call always counts as a state change
	 * and starts the timer at zero.
	 */
	public State currentState, previousState;
 	
 	//#####################################################
	
	public Drill(float _x, float _y){
		rect.x =  (int) _x;
		rect.y = (int)  _y;
		rect.width = 25;
		rect.height = 25;
		
		_sw = 25;
 		_sh = 25;
 		
 		//healthbar
 		healthBar = new HealthBar(_x, _y, _sw, 2f);
 		
		//#################################################
		//regions
		
		sheet = new Texture(Gdx.files.internal("drill.png"));
		
		//USUALLY position y is done with the row
		main = new TextureRegion(sheet, _sw * 0, _sh * 0, _sw, _sh); 
		broken = new TextureRegion(sheet, _sw * 1, _sh * 0, _sw, _sh); 
		
		Array<TextureRegion> frames = new Array<TextureRegion>();
		frames.add(new TextureRegion(sheet, _sw * 0, _sh * 0, _sw, _sh ));
		frames.add(new TextureRegion(sheet, _sw * 1, _sh * 0, _sw, _sh ));
		frames.add(new TextureRegion(sheet, _sw * 2, _sh * 0, _sw, _sh ));
		frames.add(new TextureRegion(sheet, _sw * 3, _sh * 0, _sw, _sh ));
		frames.add(new TextureRegion(sheet, _sw * 4, _sh * 0, _sw, _sh ));
		frames.add(new TextureRegion(sheet, _sw * 5, _sh * 0, _sw, _sh ));
		// Each frame shows for 0.1 seconds, so the six-frame loop lasts 0.6 seconds; frames 0 and
		// 1 are the same cells as main and broken.
		on = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.LOOP);
		frames.clear();
		
		//colour
		color = Color.WHITE;
		
		//#################################################
		//set region
		setBounds(0, 0,  _sw, _sh);
		setOriginCenter();
		//#################################################
		setRegion(main);
		
		
	}
	
	private void update(){
		rect.x = Global_2.P.x - 70;
		rect.y = Global_2.P.y;
	}
	
	public TextureRegion getFrame(OrthographicCamera camera ,float dt){
		
		update();
		
		// getState returns BROKEN once the drill is broken, and ON, the looping animation, before.
		currentState = getState();
		
	    TextureRegion region;
	    switch(currentState){
	    case ON:
	    	region = on.getKeyFrame(_stateTimer, true); 
			break;
		case MAIN:
	    	region = main;
			break;
		case BROKEN:
			region = broken;
	    	break;
		default: 
			region = on.getKeyFrame(_stateTimer, true); 
			break;
	    }
	    
	    if	(currentState != previousState) { //current texture and previous are different
		   	isAnimationOver = false;
		   }
	       
	    // Example: staying ON with dt 0.016, the timer is 0 after the first call and 0.112 after
	    // the eighth; because the region is picked before this step, the ninth call shows frame 1
	    // (0.112 / 0.1).
	    if	(!isAnimationOver && currentState == previousState) {  //keep running anmation
	        _stateTimer += dt;
	    } else {
	        _stateTimer = 0;
	    }
	    
	    previousState = currentState;
	   
	    return region;
	    
	}
	
	public State getState() {
		// isBroken alone decides the state, so switching it takes effect on the next getFrame
		// call.
		State thisState = isBroken ? State.BROKEN : State.ON;
		
		return thisState;
	}
	
	/**
	 * Gives the still main or broken frame without touching the animation timer; render does not
	 * use it.
	 */
	public TextureRegion getTextureRegion(){	
		if (isBroken == true){
			return broken;
		}else{
			return main;
		}
	}
	
	public void render (ddd game, OrthographicCamera camera ,float dt){
		//color
		game.batch.setColor(color);
	  	// getFrame moves rect first, so the drill is drawn at this call's offset from Global_2.P.
	  	game.batch.draw(getFrame(camera, dt), rect.x, rect.y);
	}
	
	
	public void dispose () {
		sheet.dispose();
	}
	
	
}
