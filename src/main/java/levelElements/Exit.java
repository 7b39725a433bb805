/*
 * Draws a 100x100 image from exit.png at the fixed position given to the constructor; nothing in
 * this class moves it or reacts to input.
 */
package levelElements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.ld57.game.ddd;

public class Exit  extends Sprite {
	//#####################################################
	//regions
	private TextureRegion main;
	private Texture sheet;
	
	//colour
	public Color color;
    
	public Rectangle rect = new Rectangle();
	
	
	private int _sw;
 	private int _sh;
 	
 	/**
 	 * Neither flag is read in this class; render draws whatever their values are.
 	 */
 	public boolean isClicked;
 	public boolean isShowing;
	
	//#####################################################
	
	public Exit(float _x, float _y){
		rect.x =  (int) _x;
		rect.y = (int)  _y;
		rect.width = 100;
		rect.height = 100;
		
		_sw = 100;
 		_sh = 100;
 		
 
		//#################################################
		//regions
		
		sheet = new Texture(Gdx.files.internal("exit.png"));
		
		//USUALLY position y is done with the row
		main = new TextureRegion(sheet, _sw * 0, _sh * 0, _sw, _sh); 
		
		//colour
		color = Color.WHITE;
		
		//#################################################
		//set region
		setBounds(0, 0,  _sw, _sh);
		setOriginCenter();
	
		//#################################################
		setRegion(main);
	
		
	}
	
	public TextureRegion getTextureRegion(){	return main;}
	
	public void render (ddd game, OrthographicCamera camera ,float dt){
		//color
		game.batch.setColor(color);
	  	// rect keeps the truncated constructor values, so (12.7, 40.2) draws at (12, 40) and -3.7
	  	// truncates toward zero to -3.
	  	game.batch.draw(getTextureRegion(), rect.x, rect.y);
	}
	
	
	public void dispose () {
		sheet.dispose();
	}
	
}
