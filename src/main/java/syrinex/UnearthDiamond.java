/*
 * Pool that creates a Diamond at (0, 0) when none is free.
 */
package syrinex;

import com.badlogic.gdx.utils.Pool;

public class UnearthDiamond extends Pool<Diamond> {
    @Override
    protected Diamond newObject() {
        return new Diamond(0,0);
    }
}
