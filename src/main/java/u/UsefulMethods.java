package u;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

/**
 * Small helpers shared by the screens and the guns.
 */
public class UsefulMethods {

    /**
     * Unit vector from sp toward ep; neither point is changed. Equal points give a zero vector.
     */
    public static Vector2 GetDirection(Vector2 sp, Vector2 ep) {
        return ep.cpy().sub(sp).nor();
    }

    public static float GetDistance(Vector2 sp, Vector2 ep) {
        return sp.dst(ep);
    }

    /**
     * True when the mouse, unprojected through the camera into world units, lies inside rect.
     */
    public static boolean IsMouseInsideRectangle(Rectangle rect, OrthographicCamera camera) {
        Vector3 mousePos = camera.unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0));
        return rect.contains(mousePos.x, mousePos.y);
    }

    /**
     * One step of a camera shake: each axis moves by min to max units in a random direction. The
     * caller updates the camera and puts it back once the shake is over.
     */
    public static void MoveCameraAroundRandomly(OrthographicCamera camera, int min, int max) {
        camera.position.x += MathUtils.randomSign() * MathUtils.random(min, max);
        camera.position.y += MathUtils.randomSign() * MathUtils.random(min, max);
    }
}
