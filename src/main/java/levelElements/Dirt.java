/*
 * Draws one small, randomly tinted square that circles along a slowly widening oval whose centre
 * drifts diagonally, moving one step per render call. The constructor picks the tint, orbit
 * centre, drift speed, starting angle and oval scales at random. It keeps copies of most of these,
 * so Update can restart the path once the square passes outside a fixed screen range. Each
 * instance loads its own texture, which dispose releases.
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

public class Dirt   extends Sprite {
	//#####################################################
	//regions
	private TextureRegion main;
	
	private Texture sheet;
	
	//colour
	public Color color;
    
	public Rectangle rect;
	
	
	private int _sw;
 	private int _sh;
 	
	
 
 	public boolean isDead;
 	
 	/**
 	 * Added to both x and y on each update, so the oval drifts diagonally by speed per call; it
 	 * starts at 0.02 but a reset sets it to 0.
 	 */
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
	
	public Dirt(float _x, float _y){
		rect = new Rectangle();
		
		// Update overwrites rect.x and rect.y on its first call, so the constructor arguments
		// matter only until the first render.
		rect.x =  (int) _x;
		rect.y = (int)  _y;
		rect.width = 10;
		rect.height = 10;
		
		_sw = 10;
 		_sh = 10;
 		
		//#################################################
		//regions
		
		sheet = new Texture(Gdx.files.internal("onePixel.png"));
		
		//USUALLY position y is done with the row
		main = new TextureRegion(sheet, _sw * 0, _sh * 0, _sw, _sh); 
		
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
		setRegion(main);
		
		//random position & speed
		originX = widthX = MathUtils.random(300f, 350f);
		originY = heightY = MathUtils.random(300f, 340f);
		originSpeed = speed = MathUtils.random(0.1f, 4);
		angle = MathUtils.random(1f, 360f);
		originOvalIncreaserX = ovalIncreaserX = MathUtils.random(1.2f, 1.5f);
		originOvalIncreaserY = ovalIncreaserY = MathUtils.random(1.2f, 1.5f);
		//#################################################
		
	}
	
	private void Update(){
		// Example: with timer 0.02, widthX 320, ovalIncreaserX 1.2 and cos(angle) 1, x is 0.02 +
		// 320 + 300 = 620.02; MathUtils.cos and sin take radians, so an angleSpeed of 0.01 is
		// about 0.57 degrees per call.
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
		
		// Each scale grows every call until it reaches at least 5, which stretches the oval;
		// starting from 1.2, X needs about 190 calls and Y about 76.
		if (ovalIncreaserX < 5){
			ovalIncreaserX = ovalIncreaserX + 0.02f;
		}
		if (ovalIncreaserY < 5){
			ovalIncreaserY = ovalIncreaserY + 0.05f;
		}
		
		// A local flag, separate from the public isDead field, which this method leaves unchanged.
		int isDead = 0;
		isDead = rect.x < - 206 ? 1 : 0;
		isDead = isDead | (rect.x > 1920 ? 1 : 0); //right
		isDead = isDead | (rect.y < - 206 ? 1 : 0); //top
		isDead = isDead |  (rect.y > 1010 ? 1 : 0); //bottom
		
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
	
	public TextureRegion getTextureRegion(){	return main;	}
	
	public void render (ddd game, OrthographicCamera camera ,float dt){

		// Motion advances once per render call and dt is not read, so drift and turning are per
		// call, not per second.
		Update();
		
		//color
		game.batch.setColor(color);
	  	
	  	game.batch.draw(getTextureRegion(), rect.x, rect.y);
	  
	}
	
	
	public void dispose () {
		sheet.dispose();
	}
	
}
