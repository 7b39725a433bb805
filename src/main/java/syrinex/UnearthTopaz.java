/*
 * Pool that creates a Topaz when none is free; its path soon replaces (0, 0).
 */
package syrinex;

import com.badlogic.gdx.utils.Pool;

public class UnearthTopaz extends Pool<Topaz> {
    @Override
    protected Topaz newObject() {
        return new Topaz(0,0);
    }
}
