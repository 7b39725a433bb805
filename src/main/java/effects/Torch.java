package effects;

import com.badlogic.gdx.utils.Pool;

/**
 * Builds a FireParticle at (0, 0) only when obtain() finds the pool empty.
 */
public class Torch extends Pool<FireParticle> {

	@Override
	protected FireParticle newObject() {
		return new FireParticle(0, 0);
	}

}
