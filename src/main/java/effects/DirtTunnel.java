/*
 * Pool that hands out DirtChunk objects, building each new one at point (0, 0).
 */
package effects;

import com.badlogic.gdx.utils.Pool;

import levelElements.DirtChunk;

public class DirtTunnel extends Pool<DirtChunk> {

	@Override
	protected DirtChunk newObject() {
		return new DirtChunk(0, 0);
	}

}
