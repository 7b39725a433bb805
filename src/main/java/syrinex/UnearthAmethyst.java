/*
 * Pool that creates an Amethyst at (0, 0) when none is free.
 */
package syrinex;

import com.badlogic.gdx.utils.Pool;

public class UnearthAmethyst extends Pool<Amethyst> {
    @Override
    protected Amethyst newObject() {
        return new Amethyst(0,0);
    }
}
