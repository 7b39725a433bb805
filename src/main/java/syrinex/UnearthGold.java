/*
 * Pool that creates a Gold at (0, 0) when none is free.
 */
package syrinex;

import com.badlogic.gdx.utils.Pool;

public class UnearthGold extends Pool<Gold> {
    @Override
    protected Gold newObject() {
        return new Gold(0,0);
    }
}
