/*
 * A one-pixel flame particle rises briefly, then falls and drifts sideways while its color steps
 * from yellow to gray as its life counts down. It then respawns at an offset from the given
 * Engine's rect. Each render runs one update step, so motion and aging are per frame and ignore
 * dt.
 */
package effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.ld57.game.ddd;

import levelElements.Engine;

public class FireParticle extends Sprite {

	private TextureRegion main;
	private Texture t1;
	public Color color;

	public Rectangle rect;
	/**
	 * MAXLIFE is drawn between 50 and 100 per instance, and life loses 2 per step, so one cycle
	 * lasts 25 to 50 steps.
	 */
	private int MAXLIFE = MathUtils.random(50, 100);
	private int life = MAXLIFE;

	private float speed = 0.1f;
	private float originSpeed = 0.1f;
	private int _sw;
	private int _sh;

	public boolean isDead;

	/**
	 * The sideways drift direction and strength are fixed for the particle's lifetime, and
	 * respawning does not change them.
	 */
	private float Xspeed = MathUtils.random(-1f, 1f);

	public FireParticle(float _x, float _y) {
		rect = new Rectangle();
		rect.x = (int) _x;
		rect.y = (int) _y;
		rect.width = 1;
		rect.height = 1;

		_sw = 1;
		_sh = 1;

		t1 = new Texture(Gdx.files.internal("onePixel.png"));

		main = new TextureRegion(t1, 0 * _sw, 0 * _sh, _sw, _sh);

		color = new Color(MathUtils.random(0.1f, 1), MathUtils.random(0.1f, 0.3f), MathUtils.random(0.1f, 0.3f), 1);

		setBounds(0, 0, _sw, _sh);
		setOriginCenter();
		setRegion(main);
	}

	private void update(Engine engine) {

		// Speed starts at 0.1 and loses 0.01 to 0.04 each step. It turns negative after roughly 3
		// to 10 steps, and from then on the particle sinks faster and faster.
		rect.y += speed * MathUtils.random(0.5f, 10);
		speed -= MathUtils.random(0.01f, 0.04f);

		rect.x += Xspeed * MathUtils.random(0.01f, 0.5f);
		if (isDead) {
			rect.x += 0;
			rect.y += 0;
		}

		if (life > 0)
			life -= 2;
		// Later checks override earlier ones. With MAXLIFE 100 and life 50, the color passes
		// through GOLD, then settles on ORANGE because 50 <= 60.
		if (life >= MAXLIFE * 0.8) {
			color = Color.YELLOW;
		}
		if (life < MAXLIFE * 0.8) {
			color = Color.GOLD;
		}
		if (life <= MAXLIFE * 0.6) {
			color = Color.ORANGE;
		}
		if (life <= MAXLIFE * 0.4) {
			color = Color.RED;
		}
		if (life <= MAXLIFE * 0.2) {
			color = Color.GRAY;
		}
		// Respawn restores life and speed and moves the particle to 22 right and 10 up from the
		// engine's corner.
		if (life <= 0) {
			life = MAXLIFE;
			speed = originSpeed;
			rect.x = engine.rect.x + 22;
			rect.y = engine.rect.y + 10;
		}
	}

	public TextureRegion getTextureRegion() {
		return main;
	}

	public void render(ddd game, OrthographicCamera camera, float dt, Engine engine) {
		update(engine);
		game.batch.setColor(color);
		game.batch.draw(getTextureRegion(), rect.x, rect.y);
	}

	public void dispose() {
		t1.dispose();
	}
}
