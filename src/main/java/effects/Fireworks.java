package effects;

import com.badlogic.gdx.utils.Pool;

/**
 * Builds an Explosion at (0, 0), whose rect therefore starts at (50, 50).
 */
public class Fireworks extends Pool<Explosion> {

	@Override
	protected Explosion newObject() {
		return new Explosion(0, 0);
	}

}
