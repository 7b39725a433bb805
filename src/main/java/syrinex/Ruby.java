/*
 * Moves a 15-pixel ruby along an oval that drives itself, and loops a glint animation on it. Each
 * render call goes through getFrame. getFrame runs Update first, so the position advances one step
 * per drawn frame whatever dt is, and then chooses the key frame. The constructor randomizes the
 * path once and keeps copies in origin fields. Update restores those copies when the gem passes
 * the bounds. The instance owns its texture until dispose.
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

public class Ruby extends Sprite {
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
    public Rectangle rect;

    private int _sw, _sh;

    public boolean isDead;

    private float timer = 0.02f, angle = 1, angleSpeed=0.01f;
    private float widthX, heightY, speed, originX, originY, originSpeed, ovalIncreaserX, originOvalIncreaserX, ovalIncreaserY, originOvalIncreaserY;

    public Ruby(float x, float y){
        rect = new Rectangle();
        rect.x = (int)x;
        rect.y = (int)y;

        rect.width = 15f;
        rect.height = 15f;
        _sw = 15;
        _sh = 15;
        texture = new Texture(Gdx.files.internal("ruby.png"));
        main = new TextureRegion(texture, 0 * _sw, 0 * _sh, _sw, _sh);

        Array<TextureRegion> frames = new Array<TextureRegion>();
        frames.add(new TextureRegion(texture, 0 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(texture, 1 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(texture, 2 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(texture, 1 * _sw, 0 * _sh, _sw, _sh));
        // The frames are columns 0, 1, 2 and 1 of the sheet. Each instance picks one duration per
        // frame between 0.1 and 0.4 seconds.
        on = new Animation<TextureRegion>(MathUtils.random(0.1f,0.4f), frames, Animation.PlayMode.LOOP);

        frames.clear();

        color = Color.WHITE;
        setBounds(0, 0, _sw, _sh);
        setOriginCenter();
        setRegion(main);

        // Each ruby gets its own centre, drift per step, starting angle and oval stretch. The
        // origin copies are what a reset goes back to. The first Update also replaces the position
        // given to the constructor.
        widthX = MathUtils.random(300f, 350f);
        originX = widthX;
        heightY = MathUtils.random(300f, 340f);
        originY = heightY;
        speed = MathUtils.random(0.1f, 0.4f);
        originSpeed = speed;
        angle = MathUtils.random(1f, 360f);
        ovalIncreaserX = MathUtils.random(1.2f,1.5f);
        ovalIncreaserY = MathUtils.random(1.2f,1.5f);
        originOvalIncreaserX = ovalIncreaserX;
        originOvalIncreaserY = ovalIncreaserY;
    }

    // Drifts along a widening oval and starts over once it leaves the screen area.
    private void Update(){
        // The angle is taken in radians. Worked example: widthX 320, timer 0, ovalIncreaserX 1.2
        // and a cosine of 1 give x = 320 + 300 = 620. Timer is added to both axes, so the whole
        // oval slides diagonally as it grows.
        rect.x = (timer+widthX + 250 * MathUtils.cos(angle) * ovalIncreaserX);
        rect.y = (timer+heightY + 200* MathUtils.sin(angle) * ovalIncreaserY);
        // At 0.01 radians per call, one lap takes about 628 calls. An angle of 360 or more is
        // folded back into 0 to 2π.
        angle += angleSpeed;
        if(angle >= 360){
            angle = angle % MathUtils.PI2;
        }
        timer += speed;
        if(angleSpeed < 0.01f) angleSpeed += 0.02f;
        // The stretch grows by 0.02 per call on x and by 0.05 on y, up to about 5. Starting from
        // 1.2, y reaches that cap after about 76 calls. The y radius is then about 1000, which
        // carries y past 1010 when the sine is large.
        if(ovalIncreaserX < 5) ovalIncreaserX+=0.02f;
        if(ovalIncreaserY < 5) ovalIncreaserY+=0.05f;

        // The reset keeps the current angle, so the path resumes mid-lap. The out-of-range
        // position set above is still drawn this frame. The next call recomputes the position from
        // the restored values.
        if(rect.x<-206 | rect.x > 1920 | rect.y<-206 | rect.y > 1010){
            widthX = originX;
            heightY = originY;
            speed = originSpeed;
            ovalIncreaserX = originOvalIncreaserX;
            ovalIncreaserY = originOvalIncreaserY;
            timer = 0;
            angleSpeed = 0.01f;
        }
    }

    public TextureRegion getFrame(OrthographicCamera camera, float dt){
        Update();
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


        // The timer starts at zero on the first call, because previousState is null. After that it
        // grows by dt, while the region returned was chosen from the timer before this step.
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

    public void render(ddd game, OrthographicCamera camera, float dt){
        // The gem is drawn at rect, not at the Sprite's own bounds, with the current tint.
        game.batch.setColor(color);
        game.batch.draw(getFrame(camera, dt), rect.x, rect.y);
    }

    public void dispose(){
        texture.dispose();
    }
}
