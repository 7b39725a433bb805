/*
 * Draws a 25x25 engine sprite that sits 55 units to the right of Global_2.P, showing the first
 * cell of engine.png or, once isBroken is set, the second. render calls getFrame, which
 * repositions rect and then returns the matching region.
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
import com.ld57.game.ddd;

import effects.HealthBar;

public class Engine   extends Sprite {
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
 	 * Created at the constructor position; this class neither moves nor draws it.
 	 */
 	public HealthBar healthBar;
 	public boolean isBroken;
	
	//#####################################################
	
	public Engine(float _x, float _y){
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
		
		sheet = new Texture(Gdx.files.internal("engine.png"));
		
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
	
	private void update(){
		
		// Recomputed on every getFrame call, so rect follows Global_2.P with no lag; with the
		// drill at -70, the engine sits 125 units to the drill's right.
		rect.x = Global_2.P.x + 55;
		rect.y = Global_2.P.y;
	}
	
	public TextureRegion getFrame(OrthographicCamera camera ,float dt){
		
		update();
	    
	    return getTextureRegion();
	    
	}
	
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
	  	// The batch colour set above stays in effect for later draws until something else sets it.
	  	game.batch.draw(getFrame(camera, dt), rect.x, rect.y);
	}
	
	
	public void dispose () {
		sheet.dispose();
	}
	
}
