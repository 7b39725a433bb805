/*
 * Pool that creates a Ruby at (0, 0) when none is free.
 */
package syrinex;

import com.badlogic.gdx.utils.Pool;

public class UnearthRubies extends Pool<Ruby> {
    @Override
    protected Ruby newObject() {
        return new Ruby(0,0);
    }
}
