/*
 * Pins a 15-pixel sapphire icon to caller-given coordinates every frame and loops a glint on it.
 * render hands the follow point to getFrame. getFrame copies it into rect through Update, chooses
 * the key frame from the state timer, then advances that timer. The icon is drawn at rect using
 * the tint. Each instance has its own sapphire.png texture, freed by dispose.
 */
package syrinex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.ld57.game.ddd;

public class SapphireHUD extends Sprite {
    public enum State {
        MAIN, ON
    }

    public State currentState;
    public State previousState;
    private Animation<TextureRegion> on;

    private float _stateTimer;
    private boolean isAnimationOver;
    private TextureRegion main;

    private Texture texture;

    public Color color;
    public Rectangle rect = new Rectangle();

    private int _sw, _sh;

    public boolean isDead;

    /**
     * The start position is truncated to whole pixels, then replaced by the follow point on the
     * first getFrame call.
     */
    public SapphireHUD(float x, float y){
        rect.x = (int)x;
        rect.y = (int)y;

        rect.width = 15f;
        rect.height = 15f;
        _sw = 15;
        _sh = 15;
        texture = new Texture(Gdx.files.internal("sapphire.png"));
        main = new TextureRegion(texture, 0 * _sw, 0 * _sh, _sw, _sh);

        // Frames come from columns 0, 1, 2 and 1 of the strip. One duration between 0.1 and 0.2
        // seconds is drawn per instance.
        Array<TextureRegion> frames = new Array<TextureRegion>();
        frames.add(new TextureRegion(texture, 0 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(texture, 1 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(texture, 2 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(texture, 1 * _sw, 0 * _sh, _sw, _sh));
        on = new Animation<TextureRegion>(MathUtils.random(0.1f,0.2f), frames, Animation.PlayMode.LOOP);

        frames.clear();

        color = Color.WHITE;
        setBounds(0, 0, _sw, _sh);
        setOriginCenter();
        setRegion(main);
    }

    private void Update(float x, float y){
     rect.x = x;
     rect.y = y;
    }

    public TextureRegion getFrame(OrthographicCamera camera, float dt, float x, float y){
        Update(x,y);
        TextureRegion region;
        currentState = getState();

        switch (currentState){
            case ON:
                region = on.getKeyFrame(_stateTimer, true);
                break;
            case MAIN:
                region = main;
                break;
            default:
               region = on.getKeyFrame(_stateTimer, true);
                break;
        }


        // With previousState null on the first call, the timer starts at zero. It then grows by dt
        // after each frame choice. With 0.2-second frames, a timer of 0.45 shows index 2.
        if(currentState != previousState){
            isAnimationOver = false;
        }

        if( isAnimationOver == true || currentState != previousState){
            _stateTimer = 0;
        }else{
            _stateTimer += dt;
        }
        previousState = currentState;
        return region;
    }

    public State getState(){
        return State.ON;
    }

    public void render(ddd game, OrthographicCamera camera, float dt, float followX, float followY){
        // The batch keeps this tint after the draw.
        game.batch.setColor(color);
        game.batch.draw(getFrame(camera, dt, followX, followY), rect.x, rect.y);
    }

    public void dispose(){
        // After dispose the regions point at a freed texture, so render must not follow.
        texture.dispose();
    }
}
