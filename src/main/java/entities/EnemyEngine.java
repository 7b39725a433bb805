/*
 * A fixed 25-pixel engine sprite with health draws the first cell of its sheet normally and the
 * second once isBroken is set. It builds its own HealthBar, but drawing that bar and changing
 * health or isBroken are left to callers.
 */
package entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.ld57.game.ddd;

import effects.HealthBar;

public class EnemyEngine extends Sprite {

	public int health = 100;
	public int healthMax = 100;

	private TextureRegion main;
	private TextureRegion broken;
	private Texture t1;
	public Color color;

	public Rectangle rect = new Rectangle();
	public boolean isBroken;

	private int _sw;
	private int _sh;

	public HealthBar healthBar;

	public EnemyEngine(float _x, float _y) {

		rect.x = (int) _x + 0;
		rect.y = (int) _y + 0;
		rect.width = 25;
		rect.height = 25;

		_sw = 25;
		_sh = 25;

		// The bar's full width matches the sprite's 25-pixel width and it is 2 pixels thick.
		// HealthBar.render places it 10 left of and 45 above whatever point it receives.
		healthBar = new HealthBar(_x, _y, _sw, 2);

		t1 = new Texture(Gdx.files.internal("engine.png"));

		main = new TextureRegion(t1, 0 * _sw, 0 * _sh, _sw, _sh);
		broken = new TextureRegion(t1, 1 * _sw, 0 * _sh, _sw, _sh);
		color = Color.WHITE;

		setBounds(0, 0, _sw, _sh);
		setOriginCenter();
		setRegion(main);
	}

	private void update() {
	}

	public TextureRegion getFrame(OrthographicCamera camera, float dt) {
		update();
		return getTextureRegion();
	}

	public TextureRegion getTextureRegion() {
		// The broken look is the 25-pixel cell just right of the normal one on the same sheet row.
		if (isBroken) {
			return broken;
		}

		return main;
	}

	public void render(ddd game, OrthographicCamera camera, float dt) {
		game.batch.setColor(color);
		game.batch.draw(getFrame(camera, dt), rect.x, rect.y);
	}

	public void dispose() {
		t1.dispose();
	}
}
