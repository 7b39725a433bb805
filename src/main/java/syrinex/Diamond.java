/*
 * Draws a 15-pixel diamond that loops a four-frame sparkle while it circles an ellipse that keeps
 * widening and whose centre drifts diagonally. The constructor picks a random centre, drift speed,
 * start phase and stretch, and stores copies for later resets. Each render call goes through
 * getFrame, which first moves rect through Update and then picks the animation frame, so the draw
 * uses the new position. Leaving the allowed area makes Update restore the saved values, and the
 * orbit restarts small. Each instance loads its own texture and must be disposed once.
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

public class Diamond extends Sprite {
    public enum State {MAIN, ON}

    public State currentState;
    public State previousState;

    /**
     * A looping sequence of columns 0, 1, 2, 1 from the first row, so the sparkle runs forward and
     * then back.
     */
    private Animation<TextureRegion> on;

    private float _stateTimer;

    private boolean isAnimationOver;

    private TextureRegion main;
    private Texture texture;

    public Color color;

    public Rectangle rect;

    private int _sw;
    private int _sh;

    public boolean isDead;

    /**
     * Only the first Update replaces these coordinates; before that rect sits at x and y cut to
     * whole numbers.
     */
    public Diamond(final float x, float y) {
        rect = new Rectangle();

        rect.x = (int) x;
        rect.y = (int) y;

        rect.width = 15;
        rect.height = 15;

        _sw = 15;
        _sh = 15;

        texture = new Texture(Gdx.files.internal("diamond.png"));

        main = new TextureRegion(texture, 0 * _sw, 0 * _sh, _sw, _sh);

        Array<TextureRegion> frames = new Array<>();

        frames.add(new TextureRegion(texture, 0 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(texture, 1 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(texture, 2 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(texture, 1 * _sw, 0 * _sh, _sw, _sh));

        // Each diamond's frame time falls between 0.1 and 0.4 seconds, so at 0.4 one loop takes
        // 1.6 seconds.
        on = new Animation<>(MathUtils.random(0.1f, 0.4f), frames, Animation.PlayMode.LOOP);
        // Animation has already copied the frames, so clearing this list does not affect it.
        frames.clear();

        color = Color.WHITE;

        // -------------------------------------------------------------
        setBounds(0, 0, _sw, _sh);
        setOriginCenter();

        setRegion(main);

        // -------------------------------------------------------------

        originX =  widthX = MathUtils.random(300f, 350f);
        originY =  heightY = MathUtils.random(300f, 340f);

        originSpeed = speed = MathUtils.random(0.1f, 0.4f);

        // Read as radians by cos and sin, so this range only sets a random starting phase.
        angle = MathUtils.random(1f, 360f);

        originOvalIncreaserX = ovalIncreaserX = MathUtils.random(1.2f, 1.5f);
        originOvalIncreaserY = ovalIncreaserY = MathUtils.random(1.2f, 1.5f);
    }

    // ------------------------------------------------------------
    private float timer = 0.02f;
    private float angle = 1;
    private float angleSpeed = 0.01f;

    private float widthX;
    private float heightY;

    private float speed;

    /**
     * Saved copies that Update uses to restart the orbit.
     */
    private float originX;
    private float originY;
    private float originSpeed;

    private float ovalIncreaserX;
    private float originOvalIncreaserX;
    private float ovalIncreaserY;
    private float originOvalIncreaserY;

    // this is what makes a textureRegion move around in an ellipse
    private void Update() {
        // The centre is (widthX + timer, heightY + timer), and the horizontal offset is 250 times
        // cos times the stretch; widthX 300, stretch 1.4 and cos −1 with timer 0 give x = 300 −
        // 350 = −50.
        rect.x = timer + widthX + 250 * MathUtils.cos(angle) * ovalIncreaserX;
        rect.y = timer + heightY + 200 * MathUtils.sin(angle) * ovalIncreaserY;
        angle += angleSpeed;

        // Reduces the phase to 0 to 2π after it reaches 360, which leaves cos and sin unchanged.
        if (angle >= 360) angle = angle % MathUtils.PI2;

        timer += speed;

        if (angleSpeed < 0.01f) angleSpeed += 0.02f;
        // The stretch grows until it passes 5, so the ellipse widens over a few hundred calls and
        // at last swings beyond the bounds tested below.
        if (ovalIncreaserX < 5f) ovalIncreaserX += 0.02f;
        if (ovalIncreaserY < 5f) ovalIncreaserY += 0.05f;

        // The bounds test reads the position already stored in rect, so an out-of-range frame is
        // drawn once and the reset takes effect on the next call.
        boolean outOfLeft = rect.x < -206;

        boolean outOfRight = rect.x > 1920;

        boolean outOfUp = rect.y < -206;

        boolean outOfDown = rect.y > 1010;

        if (outOfLeft | outOfRight | outOfUp | outOfDown) {
            widthX = originX;
            heightY = originY;

            speed = originSpeed;

            ovalIncreaserX = originOvalIncreaserX;
            ovalIncreaserY = originOvalIncreaserY;

            // The drift restarts from 0 but the angle does not, so the new orbit begins at the
            // current phase.
            timer = 0f;
            angleSpeed = 0.01f;
        }
    }

    // ------------------------------------------------------------
    public TextureRegion getFrame(OrthographicCamera camera, float tpf) {
        // Moves the diamond first, so render draws at the updated rect.
        Update();
        currentState = getState();
        TextureRegion region;
        switch (currentState) {
            case MAIN:
                region = main;
                break;
            case ON:
                region = on.getKeyFrame(_stateTimer, true);
                break;
            default:
                region = on.getKeyFrame(_stateTimer, true);
                break;
        }
        if (currentState != previousState) isAnimationOver = false;
        // Because previousState starts as null, the first call zeroes the clock; later calls add
        // tpf after the frame has been read.
        if (isAnimationOver | currentState != previousState) _stateTimer = 0;
        else _stateTimer = _stateTimer + tpf;

        previousState = currentState;
        return region;
    }

    // ------------------------------------------------------------
    public State getState() {
        // Always ON, so getFrame takes the animated frame.
        return State.ON;
    }

    // ------------------------------------------------------------
    public void render(ddd game, OrthographicCamera camera, float tpf) {
        // The batch keeps this tint for whatever is drawn afterwards.
        game.batch.setColor(color);
        game.batch.draw(getFrame(camera, tpf), rect.x, rect.y);
    }

    // ------------------------------------------------------------
    public void dispose() {
        // Frees the texture; the regions cut from it must not be drawn after this.
        texture.dispose();
    }
}
