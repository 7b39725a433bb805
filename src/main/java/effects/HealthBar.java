/*
 * Draws a one-pixel texture stretched into a bar whose width is the health fraction of a fixed
 * full width. The bar follows a target point that the caller passes, along with the current health
 * and maximum, on every render. Between calls the bar keeps only its last position and color.
 */
package effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.ld57.game.ddd;

public class HealthBar extends Sprite {

	private TextureRegion main;
	private Texture t1;
	public Color color;

	private Rectangle rect;
	private int _sw;
	private int _sh;

	private int barWidth;
	private int barHeight;

	public HealthBar(float _x, float _y, float _barWidth, float _barHeight) {
		// The full width and the thickness are truncated to whole pixels here.
		barWidth = (int) _barWidth;
		barHeight = (int) _barHeight;

		rect = new Rectangle();
		rect.x = (int) _x;
		rect.y = (int) _y;
		rect.width = 100;
		rect.height = 5;

		_sw = 1;
		_sh = 1;

		t1 = new Texture(Gdx.files.internal("onePixel.png"));

		main = new TextureRegion(t1, 0 * _sw, 0 * _sh, _sw, _sh);
		color = Color.GREEN;

		setBounds(0, 0, _sw, _sh);
		setOriginCenter();
		setRegion(main);
	}

	private void update(float __x, float __y) {
		// The bar sits 10 pixels left of and 45 pixels above the followed point.
		rect.x = __x - 10;
		rect.y = __y + 45;
	}

	public TextureRegion getTextureRegion() {
		return main;
	}

	public void render(ddd game, OrthographicCamera camera, float dt, float personRectXToFollow,
			float personRectYToFollow, int health, int healthMax) {
		update(personRectXToFollow, personRectYToFollow);
		// The float cast avoids integer division. With health 30, max 100 and full width 25, the
		// bar is 7.5 pixels wide. healthMax must be nonzero.
		float w = ((float) health / healthMax) * barWidth;
		// The thresholds use integer division, and later checks override earlier ones. With max
		// 100 the bar is green at 50 and above, yellow below that, orange at 33 or less and red at
		// 16 or less.
		if (health >= healthMax / 2) {
			color = Color.GREEN;
		}
		if (health < healthMax / 2) {
			color = Color.YELLOW;
		}
		if (health <= healthMax / 3) {
			color = Color.ORANGE;
		}
		if (health <= healthMax / 6) {
			color = Color.RED;
		}
		game.batch.setColor(color);
		// The region is stretched to the computed width and the bar height.
		game.batch.draw(getTextureRegion(), rect.x, rect.y, w, barHeight);
	}

	public void dispose() {
		t1.dispose();
	}
}
