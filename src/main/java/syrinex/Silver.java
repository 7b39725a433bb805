/*
 * Draws one animated silver gem that moves by itself along a growing, drifting oval. The
 * constructor loads the texture, cuts four 20-pixel frames and randomises the path, saving each
 * starting value. Each render calls getFrame, which moves rect one step through Update before
 * picking the looping frame, so motion advances once per drawn frame, not per second.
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

public class Silver extends Sprite {
    public enum  State{
        MAIN,ON
    }
    /**
     * Grown by speed on each step and added to both x and y, so the oval's centre drifts
     * diagonally.
     */
    private float timer=0.02f;
    private float angle=1f,angleSpeed=0.01f;
    private float widthX,heightY;
    private float speed;
    private float originX,originY,originSpeed;
    private float ovalIncreaserX;
    private float originOvalIncreaserX;
    private float ovalIncreaserY;
    private float originOvalIncreaserY;
    public State currentState;
    public State previousState;
    private Animation<TextureRegion> on;
    private float _stateTimer;
    private boolean isAnimationOver;
    private TextureRegion main;
    private Texture t1;
    public Color color;
    public Rectangle rect;
    private int _sw,_sh;
    public boolean isDead;
    public Silver(float _x,float _y) {
        rect=new Rectangle();
        // Truncated to whole pixels, but the first Update overwrites both, so this position only
        // lasts until the first draw.
        rect.x=(int) _x;
        rect.y=(int) _y;
        rect.width=20;
        rect.height=20;
        _sw=20;
        _sh=20;
        // Each instance loads its own texture, so each one needs its own dispose call.
        t1=new Texture(Gdx.files.internal("silver.png"));
        main=new TextureRegion(t1,0*_sw,0*_sh,_sw,_sh);
        Array<TextureRegion> frames=new Array<TextureRegion>();
        frames.add(new TextureRegion(t1,0*_sw,0*_sh,_sw,_sh));
        frames.add(new TextureRegion(t1,1*_sw,0*_sh,_sw,_sh));
        frames.add(new TextureRegion(t1,2*_sw,0*_sh,_sw,_sh));
        frames.add(new TextureRegion(t1,1*_sw,0*_sh,_sw,_sh));
        // Frames are columns 0, 1, 2, 1, so the loop swings back and forth; with a random step of
        // 0.08 seconds, a state timer of 0.25 shows index 3, column 1.
        on=new Animation<TextureRegion>(MathUtils.random(0.05f,0.1f),frames, Animation.PlayMode.LOOP);
        frames.clear();
        color=Color.WHITE;
        setBounds(0,0,_sw,_sh);
        setOriginCenter();
        setRegion(main);
        originX=(widthX= MathUtils.random(300f,350f));
        originY=(heightY= MathUtils.random(300f,340f));
        originSpeed=(speed= MathUtils.random(0.1f,0.4f));
        angle= MathUtils.random(1f,360f);
        originOvalIncreaserX=(ovalIncreaserX= MathUtils.random(1.2f,1.5f));
        originOvalIncreaserY=(ovalIncreaserY=MathUtils.random(1.2f,1.5f));

    }
    // Moves along a widening, drifting oval; restores the start values once off screen
    private void Update()
    {
        // Example: timer 0.02, widthX 320, angle 0 and ovalIncreaserX 1.3 give x = 0.02 + 320 +
        // 250 × 1.3 = 645.02.
        rect.x=timer+widthX+250f*MathUtils.cos(angle)*ovalIncreaserX;
        rect.y=timer+heightY+200f*MathUtils.sin(angle)*ovalIncreaserY;
        angle+=angleSpeed;
        // Wrapping by whole turns keeps the gem where it is on its path.
        if(angle>=360f)
            angle=angle%MathUtils.PI2;
        timer+=speed;
        if(angleSpeed<0.01f)
            angleSpeed+=0.02f;
        // Stretch grows until it reaches 5, which takes 190 steps in x and 76 in y from 1.2, for
        // radii of up to 1250 and 1000 pixels.
        if(ovalIncreaserX<5f)
            ovalIncreaserX+=0.02f;
        if(ovalIncreaserY<5f)
            ovalIncreaserY+=0.05f;

        // Restoring the saved start values leaves angle untouched, so the gem carries on from the
        // same point of its turn.
        if((rect.x<-206)|(rect.x>1920)|(rect.y<-206)|(rect.y>1010)) {
            widthX = originX;
            heightY = originY;
            speed = originSpeed;
            ovalIncreaserX = originOvalIncreaserX;
            ovalIncreaserY = originOvalIncreaserY;
            timer = 0f;
            angleSpeed=0.01f;
        }
    }
    public TextureRegion getFrame(OrthographicCamera camera, float dt)
    {
        Update();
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
        // previousState starts null, so the first call restarts at 0; dt added here only shows
        // from the next call, as the frame was picked above.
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
    public void render(ddd game, OrthographicCamera camera, float dt)
    {
        game.batch.setColor(color);
        game.batch.draw(getFrame(camera,dt), rect.x,rect.y);

    }
    public void dispose()
    {
        t1.dispose();
    }
}
