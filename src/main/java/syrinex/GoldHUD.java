/*
 * Draws a 20-pixel gold icon that loops through a short animation at whatever point the caller
 * passes on each frame. The constructor cuts the frames from one texture and picks a random frame
 * time. render sets the batch tint, then calls getFrame, which moves rect to the follow point
 * before returning the current frame and advancing the animation clock by dt. getFrame is meant to
 * run once per drawn frame, since each call both moves the icon and advances time.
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

public class GoldHUD extends Sprite {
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

    public  enum State {MAIN, ON}

    /**
     * The given position is cast to int and is overwritten by the follow point on the first
     * render.
     */
    public GoldHUD(float _x, float _y) {
        rect = new Rectangle();
        rect.x = (int) _x;
        rect.y = (int) _y;
        rect.width = 20;
        rect.height = 20;
        _sw = 20;
        _sh = 20;
        texture = new Texture(Gdx.files.internal("gold.png"));

        main = new TextureRegion(texture, 0 * _sw, 0 * _sh, _sw, _sh);

        Array<TextureRegion> frames = new Array<TextureRegion>();

        // Columns 0, 1, 2, 1 of the top row give a loop that plays forward then back without a
        // jump.
        frames.add(new TextureRegion(texture, 0 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(texture, 1 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(texture, 2 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(texture, 1 * _sw, 0 * _sh, _sw, _sh));
        // A random frame time between 0.1 and 0.2 seconds keeps several icons from blinking in
        // step.
        on = new Animation<TextureRegion>(MathUtils.random(0.1f, 0.2f), frames, Animation.PlayMode.LOOP);
        frames.clear();
        color = Color.WHITE;

        setBounds(0, 0, _sw, _sh);
        setOriginCenter();
        setRegion(main);
    }

    private void Update(float followX, float followY) {

        rect.x = followX;
        rect.y = followY;

    }

    public TextureRegion getFrame(OrthographicCamera camera, float dt , float followX, float followY) {
        TextureRegion region;
        // Position is updated first, so the icon is drawn exactly at this call's follow point.
        Update(followX, followY);

        currentState = getState();

        switch (currentState) {
            case ON:
                region = on.getKeyFrame(_stateTimer, true);
                break;
            case MAIN:
                region = main;
                break;
            default:
                region = on.getKeyFrame(_stateTimer, true);
        }

        if (currentState != previousState) {
            isAnimationOver = false;
        }
        // On the first call previousState is null, so the timer starts at 0; later calls add dt,
        // e.g. two calls of 0.1 give 0.2.
        if (isAnimationOver || (currentState != previousState))
            _stateTimer = 0;
        else
            _stateTimer = _stateTimer + dt;
        previousState = currentState;
        return region;
    }

    public State getState() {
        return State.ON;

    }

    public void render(ddd game, OrthographicCamera camera, float dt,float followX, float followY) {
        game.batch.setColor(color);
        game.batch.draw(getFrame(camera, dt,followX,followY), rect.x, rect.y);

    }

    public void dispose() {
        // Every region shares this texture, so the icon cannot be drawn after dispose.
        texture.dispose();
    }
}
