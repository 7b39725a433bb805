/*
 * Draws a 100-pixel ship that follows the player. Each render calls getFrame, which first moves
 * rect to an offset from the shared player position and then picks the intact or broken frame from
 * isBroken. Both frames come from one texture, and dispose releases it.
 */
package levelElements;

import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.ld57.game.ddd;

import effects.HealthBar;

/**
 * Levels / Ship
 */
public class Shipv1 extends Sprite {

    private TextureRegion main;
    private TextureRegion broken;
    private Texture texture;
    public Color color;
    public Rectangle rect = new Rectangle();
    public boolean isBroken;
    private int _sw;
    private int _sh;
    public HealthBar healthBar;

    public Shipv1(float _x, float _y){

        rect.x = (int)_x;
        rect.y = (int)_y;
        rect.width = 100;
        rect.height = 100;

        _sw = 100;
        _sh = 100;

        this.healthBar = new HealthBar(_x,_y,100f,2f);

        this.texture = new Texture(Gdx.files.internal("shipv1.png"));
        // The sheet holds 100x100 frames side by side: the intact frame starts at x 0 and the
        // broken one at x 100.
        this.main = new TextureRegion(texture, (0 * _sw), (0 * _sh), _sw, _sh);
        this.broken = new TextureRegion(texture, (1 * _sw), (0 * _sh), _sw, _sh);

        this.color = Color.WHITE;

        this.setBounds(0f, 0f, _sw, _sh);
        this.setOriginCenter();
        this.setRegion(main);

    }

    // follows the player position
    private void update(){
        // For a player at (200, 100) the ship is drawn from (155, 70).
        this.rect.x = Global_2.P.x - 45f;
        this.rect.y = Global_2.P.y - 30f;
    }

    public TextureRegion getFrame(OrthographicCamera camera, float dt){
        update();
        return this.getTextureRegion();
    }

    public TextureRegion getTextureRegion(){
        if(this.isBroken){
            return this.broken;
        }

        return this.main;
    }

    public void render(ddd game, OrthographicCamera camera, float dt)
    {
        // The tint stays set on the batch after this call, so later draws in the same batch use it
        // too.
        game.batch.setColor(this.color);
        game.batch.draw(this.getFrame(camera,dt), this.rect.x, this.rect.y);
    }

    public void dispose()
    {
        texture.dispose();
    }
}
