/*
 * Pool that creates a Copper at (0, 0) when none is free.
 */
package syrinex;

import com.badlogic.gdx.utils.Pool;

public class UnearthCopper extends Pool<Copper> {
    @Override
    protected Copper newObject() {
        return new Copper(0,0);
    }
}
