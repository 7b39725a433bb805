package u;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;

/**
 * Outlines rectangles with a ShapeRenderer; the stores draw their buy buttons this way.
 */
public class DebugRenderer {

    private static ShapeRenderer shapeRenderer;

    /**
     * Must run outside batch.begin() and end().
     */
    public static void DrawDebugRectangle(Rectangle rect, Color color, Matrix4 projection) {
        if (shapeRenderer == null) {
            shapeRenderer = new ShapeRenderer();
        }
        shapeRenderer.setProjectionMatrix(projection);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(color);
        shapeRenderer.rect(rect.x, rect.y, rect.width, rect.height);
        shapeRenderer.end();
    }
}
