/*
 * Draws an animated silver sprite at a point the caller supplies on every frame, using the same
 * four-frame looping strip as the moving gem. render hands followX and followY through getFrame to
 * Update, which copies them into rect before the frame is chosen, so the sprite sits exactly where
 * asked.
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

public class SilverHUD extends Sprite {
    public enum  State{
        MAIN,ON
    }
    public State currentState;
    public State previousState;
    private Animation<TextureRegion> on;
    private float _stateTimer;
    private boolean isAnimationOver;
    private TextureRegion main;
    private Texture t1;
    public Color color;
    public Rectangle rect=new Rectangle();
    private int _sw,_sh;
    public boolean isDead;
    public SilverHUD(float _x,float _y) {
        // Truncated to whole pixels; the first render overwrites both with the follow point.
        rect.x=(int) _x;
        rect.y=(int) _y;
        rect.width=20;
        rect.height=20;
        _sw=20;
        _sh=20;
        // Loaded per instance, so each sprite must be disposed on its own.
        t1=new Texture(Gdx.files.internal("silver.png"));
        main=new TextureRegion(t1,0*_sw,0*_sh,_sw,_sh);
        Array<TextureRegion> frames=new Array<TextureRegion>();
        frames.add(new TextureRegion(t1,0*_sw,0*_sh,_sw,_sh));
        frames.add(new TextureRegion(t1,1*_sw,0*_sh,_sw,_sh));
        frames.add(new TextureRegion(t1,2*_sw,0*_sh,_sw,_sh));
        frames.add(new TextureRegion(t1,1*_sw,0*_sh,_sw,_sh));
        // Frame time is random between 0.1 and 0.2 seconds.
        on=new Animation<TextureRegion>( MathUtils.random(0.1f,0.2f),frames, Animation.PlayMode.LOOP);
        frames.clear();
        color=Color.WHITE;
        setBounds(0,0,_sw,_sh);
        setOriginCenter();
        setRegion(main);
    }

    private void Update(float __x,float __y)
    {
        // rect jumps straight to the given point, with no smoothing, and holds it until the next
        // call.
        rect.x=__x;
        rect.y=__y;
    }
    public TextureRegion getFrame(OrthographicCamera camera, float dt,float __x,float __y)
    {
        Update(__x,__y);
        currentState=getState();
        TextureRegion region;
        switch (currentState)
        {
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
        if(currentState!=previousState)
            isAnimationOver=false;
        // previousState starts null, so the first call starts the animation at 0 seconds; since
        // getState always returns ON, every later call only adds dt.
        if(isAnimationOver||(currentState!=previousState))
            _stateTimer=0;
        else
            _stateTimer=_stateTimer+dt;

        previousState=currentState;
        return region;
    }
    public State getState()
    {
        return State.ON;
    }
    public void render(ddd game, OrthographicCamera camera, float dt,float followX,float followY)
    {
        // setColor stays set on the batch after this call, so later draws share the tint unless
        // they change it.
        game.batch.setColor(color);
        game.batch.draw(getFrame(camera,dt,followX,followY), rect.x,rect.y);

    }
    public void dispose()
    {
        t1.dispose();
    }
}
