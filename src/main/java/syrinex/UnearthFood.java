/*
 * Pool that creates a Food at (0, 0) when none is free.
 */
package syrinex;

import com.badlogic.gdx.utils.Pool;

public class UnearthFood extends Pool<Food> {
    @Override
    protected Food newObject() {
        return new Food(0,0);
    }
}
