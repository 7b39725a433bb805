/*
 * Pool that creates a Sapphire at (0, 0) when none is free.
 */
package syrinex;

import com.badlogic.gdx.utils.Pool;

public class UnearthSapphire extends Pool<Sapphire> {

    @Override
    protected Sapphire newObject() {
        return new Sapphire(0,0);
    }
}
