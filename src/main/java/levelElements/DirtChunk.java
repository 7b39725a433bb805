/*
 * Draws a 50x50 dirt tile, picked at random from ten cells of dirt.png, that moves along the same
 * drifting, widening oval as Dirt, but its oval grows more slowly on both axes. The constructor
 * cuts the ten regions, picks a tint and one region, and randomises the orbit. Each render call
 * runs update once and then draws at the new position. update restores the starting orbit values
 * when the tile leaves the bounds. Each instance owns its texture until dispose releases it.
 */
package levelElements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.ld57.game.ddd;

public class DirtChunk   extends Sprite {
	//#####################################################
	//regions
	private TextureRegion 
				main,
				main2,
				main3,
				main4,
				main5,
				main6,
				main7,
				main8,
				main9,
				main10,
				texture;
	
	private Texture sheet;
	
	//colour
	public Color color;
    
	/**
	 * Sized 25x25, but only its x and y are read here; the draw uses the region's own 50x50 size.
	 */
	public Rectangle rect;
	
	
	private int _sw;
 	private int _sh;
 	
	
 
 	public boolean isDead;
 	
 	private float timer = 0.02F;
	private float angle = 1;
	private float angleSpeed = 0.01F;
	
	private float widthX;
	private float heightY;
	private float speed;
	private float originX;
	private float originY;
	private float originSpeed;
	
	private float ovalIncreaserX;
	private float originOvalIncreaserX;
	private float ovalIncreaserY;
	private float originOvalIncreaserY;
	//#####################################################
	
	public DirtChunk(float _x, float _y){
		rect = new Rectangle();
		
		rect.x =  (int) _x;
		rect.y = (int)  _y;
		rect.width = 25;
		rect.height = 25;
		
		_sw = 50;
 		_sh = 50;
 		
		//#################################################
		//regions
		
		sheet = new Texture(Gdx.files.internal("dirt.png"));
		
		//USUALLY position y is done with the row
		main = new TextureRegion(sheet, _sw * 0, _sh * 0, _sw, _sh);
		// Row 0 gives four cells at x 0, 50, 100 and 150, row 1 repeats that at y 50, and row 2
		// has two cells at y 100, so the sheet must be at least 200x150.
		main2 = new TextureRegion(sheet, _sw * 1, _sh * 0, _sw, _sh);
		main3 = new TextureRegion(sheet, _sw * 2, _sh * 0, _sw, _sh);
		main4 = new TextureRegion(sheet, _sw * 3, _sh * 0, _sw, _sh);
		
		main5 = new TextureRegion(sheet, _sw * 0, _sh * 1, _sw, _sh);
		main6 = new TextureRegion(sheet, _sw * 1, _sh * 1, _sw, _sh);
		main7 = new TextureRegion(sheet, _sw * 2, _sh * 1, _sw, _sh);
		main8 = new TextureRegion(sheet, _sw * 3, _sh * 1, _sw, _sh);
		
		main9 = new TextureRegion(sheet, _sw * 0, _sh * 2, _sw, _sh);
		main10 = new TextureRegion(sheet, _sw * 1, _sh * 2, _sw, _sh);
		
		color = new Color(
				MathUtils.random(0.1f, 0.2f),
				MathUtils.random(0.05f, 0.1f),
				MathUtils.random(0.001f, 0.002f),
				1
				);
		
		
		//#################################################
		//set region
		setBounds(0, 0,  _sw, _sh);
		setOriginCenter();
	
		//#################################################
		setTheRegion();
		
		//random position & speed
		originX = widthX = MathUtils.random(300f, 350f);
		originY = heightY = MathUtils.random(300f, 340f);
		originSpeed = speed = MathUtils.random(0.1f, 4);
		angle = MathUtils.random(1f, 360f);
		originOvalIncreaserX = ovalIncreaserX = MathUtils.random(1.2f, 1.5f);
		originOvalIncreaserY = ovalIncreaserY = MathUtils.random(1.2f, 1.5f);
		//#################################################
		
	}
	
	private void update(){
		// Example: with timer 0.02, heightY 320, ovalIncreaserY 1.5 and sin(angle) -1, y is 0.02 +
		// 320 - 300 = 20.02; the tests below reset the tile once y passes 1010 or drops under
		// -206.
		rect.x = timer + widthX + 250 * MathUtils.cos(angle) * ovalIncreaserX;
		rect.y =  timer + heightY + 200 * MathUtils.sin(angle) * ovalIncreaserY;
		
		
		//increase angle
		angle = angle + angleSpeed;
		if (angle >= 360){	
			angle = 1;
		}
		timer = timer + speed;

		if (angleSpeed < 0.01f){
			angleSpeed = angleSpeed + 0.02f;
		}
		
		if (ovalIncreaserX < 5){
			// At 0.01 and 0.04 per call from a start of 1.2, the X scale reaches 5 after about 380
			// calls and the Y scale after about 95.
			ovalIncreaserX = ovalIncreaserX + 0.01f;
		}
		if (ovalIncreaserY < 5){
			ovalIncreaserY = ovalIncreaserY + 0.04f;
		}
		
		// A local int flag, separate from the public isDead field, which update leaves unchanged;
		// any one of the four edge tests sets it to 1.
		int isDead = 0;
		isDead = rect.x < - 206 ? 1 : 0;
		isDead = isDead | (rect.x > 1920 ? 1 : 0); //right
		isDead = isDead | (rect.y < - 206 ? 1 : 0); //top
		isDead = isDead |  (rect.y > 1010 ? 1 : 0); //bottom
		
		// Restores the saved centre, drift speed and scales and zeroes timer, but angle and the
		// chosen region keep their current values, so the tile restarts from a different point on
		// the oval.
		if (isDead != 0){
			widthX = originX;
			heightY = originY;
			speed = originSpeed;
			
			ovalIncreaserX = originOvalIncreaserX;
			ovalIncreaserY = originOvalIncreaserY;
			
			timer = 0.0f;
			
			angleSpeed = 0.01f;
		}
	}
	
	/**
	 * MathUtils.random(1, 10) includes both ends, so each of the ten regions has an equal chance;
	 * this runs only from the constructor, so a tile keeps its region for life.
	 */
	private void setTheRegion(){
		int number = MathUtils.random(1, 10);
		 if (number == 1){
			  texture = main;
		  }else if (number == 2){
			  texture = main2;
		  }else if (number == 3){
			  texture = main3;
		  }else if (number == 4){
			  texture = main4;
		  }else if (number == 5){
			  texture = main5;
		  }else if (number == 6){
			  texture = main6;
		  }else if (number == 7){
			  texture = main7;
		  }else if (number == 8){
			  texture = main8;
		  }else if (number == 9){
			  texture = main9;
		  }else if (number == 10){
			  texture = main10;
		  }else{
			  texture = main; 
		  }
	}
	
	public TextureRegion getTextureRegion(){	return texture;	}  
	
	public void render (ddd game, OrthographicCamera camera ,float dt){

		// update runs before drawing, so the tile is drawn at this call's position; dt is not
		// read, so speed is per call.
		update();
		
		//color
		game.batch.setColor(color);
	  	
	  	game.batch.draw(getTextureRegion(), rect.x, rect.y);
	  
	}
	
	
	public void dispose () {
		sheet.dispose();
	}
	
}
