/*
 * Plays a one-shot explosion: the constructor cuts a 4-by-3 grid of 50-pixel cells from one sheet
 * into a non-looping animation and loads a sound. Clearing isDead and isResetAnimation, as Ball
 * does, arms it again. The next render then zeroes the timer, plays the sound unless muted, and
 * draws frames at rect while the timer grows by dt on each call. Once the timer passes the last
 * frame, update sets isDead again.
 */
package effects;

import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.ld57.game.ddd;

public class Explosion extends Sprite {

	public enum State {
		MAIN
	}

	public State currentState;
	public State previousState;
	private Animation<TextureRegion> main;
	private Texture t1;
	public Color color;

	public Rectangle rect;
	public float speed = 200f;
	private int _sw;
	private int _sh;
	private boolean isAnimationOver;
	private float _stateTimer;

	public boolean isDead;
	public boolean isResetAnimation;
	public boolean canHit;

	private Sound boom;

	public Explosion(float _x, float _y) {
		rect = new Rectangle();
		// The drawing position is shifted 50 pixels up and right of the given point, and render
		// draws at rect.
		rect.x = (int) _x + 50;
		rect.y = (int) _y + 50;
		rect.width = 50;
		rect.height = 50;

		_sw = 50;
		_sh = 50;

		boom = Gdx.audio.newSound(Gdx.files.internal("sfx/boom.ogg"));

		t1 = new Texture(Gdx.files.internal("explosion.png"));

		Array<TextureRegion> frames = new Array<TextureRegion>();

		// row 1
		frames.add(new TextureRegion(t1, 0 * _sw, 0 * _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 1 * _sw, 0 * _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 2 * _sw, 0 * _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 3 * _sw, 0 * _sh, _sw, _sh));
		// row 2
		frames.add(new TextureRegion(t1, 0 * _sw, 1 * _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 1 * _sw, 1 * _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 2 * _sw, 1 * _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 3 * _sw, 1 * _sh, _sw, _sh));
		// row 3
		frames.add(new TextureRegion(t1, 0 * _sw, 2 * _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 1 * _sw, 2 * _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 2 * _sw, 2 * _sh, _sw, _sh));
		frames.add(new TextureRegion(t1, 3 * _sw, 2 * _sh, _sw, _sh));

		// There are 12 frames at 0.06 s each, so isAnimationFinished turns true once the timer
		// reaches 12 × 0.06 = 0.72 s.
		main = new Animation(0.06f, frames, Animation.PlayMode.NORMAL);
		// Animation copies the frames into its own array, so clearing the list here leaves the
		// animation intact.
		frames.clear();

		color = Color.WHITE;

		setBounds(0, 0, _sw, _sh);
		setOriginCenter();
		setRegion(main.getKeyFrame(_stateTimer, true));
	}

	public void update(State cs, float dt) {
		if (!isDead) {
			if (!isResetAnimation) {
				// Setting the flag first makes the restart run once per arming, so the sound does
				// not replay every frame.
				isResetAnimation = true;
				_stateTimer = 0;
				setRegion(main.getKeyFrame(_stateTimer));
				if (Global_2.SetVolumeToZero == false)
					boom.play(0.1f);
			}
		}

		// This check runs whether or not the effect is dead, so the finished state is re-marked on
		// every later call.
		if (main.isAnimationFinished(_stateTimer)) {
			isDead = true;
		}

	}

	public TextureRegion getFrame(OrthographicCamera camera, float dt) {
		currentState = getState();

		TextureRegion region;
		// The update runs before the frame is picked, so a restart zeroes the timer before this
		// frame is chosen. The timer is advanced only afterwards, so the drawn frame lags dt
		// behind.
		update(currentState, dt);
		switch (currentState) {
		case MAIN:
			region = main.getKeyFrame(_stateTimer, false);
			break;
		default:
			region = main.getKeyFrame(_stateTimer, false);
			break;
		}

		// getState always returns MAIN, so previousState differs only on the first call, while it
		// is still null. That call zeroes the timer, and every later call adds dt.
		if (currentState != previousState) {
			isAnimationOver = false;
		}

		if (!isAnimationOver && currentState == previousState) {
			_stateTimer += dt;
		} else {
			_stateTimer = 0;
		}
		previousState = currentState;
		return region;
	}

	public State getState() {
		return State.MAIN;
	}

	/**
	 * Draws at rect at the texture's own 50-by-50 size, tinted by color.
	 */
	public void render(ddd game, OrthographicCamera camera, float dt) {
		game.batch.setColor(color);
		game.batch.draw(getFrame(camera, dt), rect.x, rect.y);
	}

	/**
	 * Each instance loads its own texture and sound, so each one has to be disposed.
	 */
	public void dispose() {
		t1.dispose();
		boom.dispose();
	}
}
