/*
 * Draws a store icon at the corner of rect, using the first 100x100 frame of its texture. rect is
 * public and is set only in the constructor, so it is the icon's only position.
 */
package levelElements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.ld57.game.ddd;

/**
 * Levels / StoreIcon
 */
public class StoreIcon extends Sprite {

    private TextureRegion main;
    private Texture texture;
    public Color color;
    public Rectangle rect = new Rectangle();
    private int _sw;
    private int _sh;
    public boolean canHit;
    public boolean isShowing;

    public StoreIcon(float _x, float _y){

        // The coordinates are cut to whole numbers, so a start of 10.7 becomes 10.
        rect.x = (int)_x;
        rect.y = (int)_y;
        rect.width = 100;
        rect.height = 100;

        _sw = 100;
        _sh = 100;

        this.texture = new Texture(Gdx.files.internal("store.png"));
        this.main = new TextureRegion(texture, (0 * _sw), (0 * _sh), _sw, _sh);

        this.color = Color.WHITE;

        this.setBounds(0f, 0f, _sw, _sh);
        this.setOriginCenter();
        this.setRegion(main);
    }

    public TextureRegion getTextureRegion(){
        return this.main;
    }

    public void render(ddd game, OrthographicCamera camera, float dt)
    {
        // The tint stays set on the shared batch for any later draws.
        game.batch.setColor(this.color);
        game.batch.draw(this.getTextureRegion(), this.rect.x, this.rect.y);
    }

    public void dispose()
    {
        // Releases the texture, so the icon cannot be drawn after this.
        texture.dispose();
    }
}
