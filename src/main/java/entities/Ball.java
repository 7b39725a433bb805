/*
 * A projectile flies at constant speed from a start point toward an end point. When its countdown
 * ends, it moves its own Explosion to where it stopped and arms it. It starts dead; to launch it,
 * a caller must clear isDead, set fired for it to move and give ballLife a positive count, or it
 * explodes on the first update. Movement is scaled by dt, but the countdown drops by one per
 * update call. Each ball picks one of ten textures at random when built and keeps it.
 */
package entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.ld57.game.ddd;

import effects.Explosion;

import u.UsefulMethods;

public class Ball extends Sprite {

	public enum State {
		MAIN
	}

	public State currentState;
	public State previousState;
	protected Animation<TextureRegion> main;
	private Texture t1;

	private TextureRegion main2;
	private TextureRegion main3;
	private TextureRegion main4;
	private TextureRegion main5;
	private TextureRegion main6;
	private TextureRegion main7;
	private TextureRegion main8;
	private TextureRegion main9;
	private TextureRegion main10;

	private TextureRegion texture;

	public Color color;
	public Color _color;
	public Rectangle rect;
	public float speed = 400f;
	public float height = 100;
	private int _sw;
	private int _sh;

	protected boolean isAnimationOver;
	protected float _stateTimer;

	public Vector2 sp;
	public Vector2 ep;
	public Vector2 dir;
	public Vector2 initDir;

	public float dist;
	public float newDist;

	public boolean isDead = true;
	public boolean fired;

	public int ballLife = 0;
	public boolean firedOne;

	public Explosion explosion;
	public boolean canHit;

	public Ball(float _x, float _y, float endingPointX, float endingPointY) {
		rect = new Rectangle();
		// The drawn rect is offset by (30, 50) from the start point, but the direction uses the
		// raw points, so the flight path runs parallel to the start-to-end line.
		rect.x = (int) _x + 30;
		rect.y = (int) _y + 50;
		rect.width = 10;
		rect.height = 10;

		_sw = 10;
		_sh = 10;

		sp = new Vector2(_x, _y);
		ep = new Vector2(endingPointX, endingPointY);

		// GetDirection returns a fresh vector each call, so dir and initDir start equal but are
		// separate objects.
		dir = GetDirection(sp, ep);
		initDir = GetDirection(sp, ep);

		dist = UsefulMethods.GetDistance(sp, ep);

		canHit = true;

		explosion = new Explosion(_x, _y);

		t1 = new Texture(Gdx.files.internal("bomb.png"));

		Array<TextureRegion> frames = new Array<TextureRegion>();

		// row 1
		frames.add(new TextureRegion(t1, 0 * _sw, 0 * _sh, _sw, _sh));
		// The looping animation uses the sheet's first two cells at 0.1 s each.
		frames.add(new TextureRegion(t1, 1 * _sw, 0 * _sh, _sw, _sh));

		main = new Animation(0.1f, frames, Animation.PlayMode.LOOP);

		// row 1
		main2 = new TextureRegion(t1, 1 * _sw, 0 * _sh, _sw, _sh);
		main3 = new TextureRegion(t1, 2 * _sw, 0 * _sh, _sw, _sh);
		main4 = new TextureRegion(t1, 3 * _sw, 0 * _sh, _sw, _sh);
		// row 2
		main5 = new TextureRegion(t1, 0 * _sw, 1 * _sh, _sw, _sh);
		main6 = new TextureRegion(t1, 1 * _sw, 1 * _sh, _sw, _sh);
		main7 = new TextureRegion(t1, 2 * _sw, 1 * _sh, _sw, _sh);
		main8 = new TextureRegion(t1, 3 * _sw, 1 * _sh, _sw, _sh);
		// row 3
		main9 = new TextureRegion(t1, 0 * _sw, 2 * _sh, _sw, _sh);
		main10 = new TextureRegion(t1, 1 * _sw, 2 * _sh, _sw, _sh);
		frames.clear();

		// Each ball gets its own random tint, with every channel between 0.01 and 1.
		color = new Color(MathUtils.random(0.01f, 1f), MathUtils.random(0.01f, 1f), MathUtils.random(0.01f, 1f), 1f);

		setBounds(0, 0, _sw, _sh);
		setOriginCenter();
		setTheRegion();
		setRegion(main.getKeyFrame(_stateTimer, true));
	}

	private void setTheRegion() {
		// The pick is uniform over 1 to 10. Choice 1 stores the animation's frame at timer 0 as a
		// fixed region, so that ball does not animate either.
		int randomTexture = MathUtils.random(1, 10);
		if (randomTexture == 1) {
			texture = main.getKeyFrame(_stateTimer, true);
		} else if (randomTexture == 2) {
			texture = main2;
		} else if (randomTexture == 3) {
			texture = main3;
		} else if (randomTexture == 4) {
			texture = main4;
		} else if (randomTexture == 5) {
			texture = main5;
		} else if (randomTexture == 6) {
			texture = main6;
		} else if (randomTexture == 7) {
			texture = main7;
		} else if (randomTexture == 8) {
			texture = main8;
		} else if (randomTexture == 9) {
			texture = main9;
		} else if (randomTexture == 10) {
			texture = main10;
		} else
			texture = main.getKeyFrame(_stateTimer, true);
	}

	public TextureRegion getTextureRegion() {
		return texture;
	}

	/**
	 * The vector runs from sp to ep and is scaled to length 1. If the points coincide, nor leaves
	 * a zero vector and the ball does not move.
	 */
	public Vector2 GetDirection(Vector2 sp, Vector2 ep) {
		// work on a copy so the end point itself stays unchanged
		return ep.cpy().sub(sp).nor();
	}

	public void update(State cs, float dt) {
		if (isDead) {
			System.out.println("ball isdead: " + isDead);
		} else {
			if (fired) {
				// At 400 px/s and dt of 1/60, the ball moves about 6.67 pixels per frame along
				// dir.
				rect.x += dir.x * speed * dt;
				rect.y += dir.y * speed * dt;
			}

			// The countdown is per call. With ballLife 60, the value reaches 0 on the 60th update
			// and the ball explodes then.
			if (ballLife > 0)
				ballLife--;

			if (ballLife <= 0) {
				isDead = true;
				fired = false;
				// The explosion takes the ball's current corner, and clearing both of its flags
				// makes its next update restart the animation and sound.
				explosion.rect.x = this.rect.x;
				explosion.rect.y = this.rect.y;
				explosion.isDead = false;
				explosion.isResetAnimation = false;
			}
		}
	}

	public TextureRegion getFrame(OrthographicCamera camera, float dt) {
		currentState = getState();

		update(currentState, dt);

		// getState always returns MAIN, so only the first call, with previousState null, zeroes
		// the timer. The timer has no effect on the fixed texture returned.
		if (currentState != previousState) {
			isAnimationOver = false;
		}

		if (!isAnimationOver && currentState == previousState) {
			_stateTimer += dt;
		} else {
			_stateTimer = 0;
		}
		previousState = currentState;
		return texture;
	}

	public State getState() {
		return State.MAIN;
	}

	/**
	 * Draws only the ball's chosen texture; the explosion is drawn by whoever renders it.
	 */
	public void render(ddd game, OrthographicCamera camera, float dt) {
		game.batch.setColor(color);
		game.batch.draw(getFrame(camera, dt), rect.x, rect.y);
	}

	public void dispose() {
		t1.dispose();
	}
}
