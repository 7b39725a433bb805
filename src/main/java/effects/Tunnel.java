/*
 * Pool that hands out Dirt objects, building each new one at point (0, 0).
 */
package effects;

import com.badlogic.gdx.utils.Pool;

import levelElements.Dirt;

public class Tunnel extends Pool<Dirt> {

	@Override
	protected Dirt newObject() {
		return new Dirt(0, 0);
	}

}
