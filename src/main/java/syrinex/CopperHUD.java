/*
 * Loads copper.png, cuts three 20-pixel columns from its first row into a looping 0, 1, 2, 1
 * animation, and draws the current frame at coordinates supplied on each call. render hands those
 * coordinates through getFrame to Update, which writes them into rect before the frame is chosen,
 * so each draw lands where the caller asked. The animation clock starts at 0 on the first call and
 * then grows by each tpf. dispose frees the texture the instance loaded.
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

// animated texture drawn at the position passed in on each render
public class CopperHUD extends Sprite {
    public enum State {MAIN, ON}

    public State currentState;
    public State previousState;

    private Animation<TextureRegion> on;

    private float _stateTimer;

    private boolean isAnimationOver;

    private TextureRegion main;
    private Texture texture;

    public Color color;

    public Rectangle rect = new Rectangle();

    private int _sw;
    private int _sh;

    public boolean isDead;

    /**
     * These coordinates last only until the first render replaces them.
     */
    public CopperHUD(final float x, float y) {
        rect.x = (int) x;
        rect.y = (int) y;

        rect.width = 20;
        rect.height = 20;

        _sw = 20;
        _sh = 20;

        texture = new Texture(Gdx.files.internal("copper.png"));

        main = new TextureRegion(texture, 0 * _sw, 0 * _sh, _sw, _sh);

        Array<TextureRegion> frames = new Array<>();

        frames.add(new TextureRegion(texture, 0 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(texture, 1 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(texture, 2 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(texture, 1 * _sw, 0 * _sh, _sw, _sh));

        // The frame time is drawn between 0.1 and 0.2 seconds, slower than the orbiting copper's
        // 0.05 to 0.1.
        on = new Animation<>(MathUtils.random(0.1F, 0.2F), frames, Animation.PlayMode.LOOP);
        // The animation holds its own copy of the frames, so the list can be emptied.
        frames.clear();

        color = Color.WHITE;

        // -------------------------------------------------------------
        setBounds(0, 0, _sw, _sh);
        setOriginCenter();

        setRegion(main);
    }

    // ------------------------------------------------------------
    private void Update(float newX, float newY) {
        // Takes the caller's position as given; rect does not move between calls.
        rect.x = newX;
        rect.y = newY;
    }

    // ------------------------------------------------------------
    public TextureRegion getFrame(OrthographicCamera camera, float tpf, float updateX, float updateY) {
        // Setting the position first means the draw in render uses this call's coordinates.
        Update(updateX, updateY);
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
        // A null previousState resets the clock on the first call; afterwards tpf is added once
        // the frame has been read.
        if (isAnimationOver | currentState != previousState) _stateTimer = 0;
        else _stateTimer = _stateTimer + tpf;

        previousState = currentState;
        return region;
    }

    // ------------------------------------------------------------
    public State getState() {
        // Fixed at ON, so the animated frame is always returned.
        return State.ON;
    }

    // ------------------------------------------------------------
    public void render(ddd game, OrthographicCamera camera, float tpf, float updateX, float updateY) {
        // The tint is left on the batch for later draws.
        game.batch.setColor(color);
        game.batch.draw(getFrame(camera, tpf, updateX, updateY), rect.x, rect.y);
    }

    // ------------------------------------------------------------
    public void dispose() {
        // Frees the texture that main and the frames are cut from.
        texture.dispose();
    }
}
