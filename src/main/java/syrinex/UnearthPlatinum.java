/*
 * Pool that creates a Platinum at (0, 0) when none is free.
 */
package syrinex;

import com.badlogic.gdx.utils.Pool;

public class UnearthPlatinum extends Pool<Platinum> {
    @Override
    protected Platinum newObject() {
        return new Platinum(0,0);
    }
}
