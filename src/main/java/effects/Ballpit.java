package effects;

import com.badlogic.gdx.utils.Pool;

import entities.Ball;

/**
 * Builds a dead Ball at (0, 0) only when obtain() finds the pool empty; the gun that fires it
 * sets its points, direction and life.
 */
public class Ballpit extends Pool<Ball> {

	@Override
	protected Ball newObject() {
		return new Ball(0, 0, 0, 0);
	}

}
