/*
 * Draws a randomly tinted, animated 50-pixel food item that circles a growing oval while its
 * centre drifts, and puts it back on its starting path once it leaves a fixed screen area. The
 * constructor picks the tint, frame time, oval centre, drift speed, start angle and growth
 * factors, and keeps the starting values for that reset. Each render sets the tint and calls
 * getFrame, which steps the motion once and then returns the current frame. Motion advances once
 * per call and ignores dt, so its pace follows the call rate.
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

public class Food extends Sprite {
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

    private float timer = 0.02f;
    private float angle = 1.0f;
    private float angleSpeed = 0.01f;
    private float widthX;
    private float heightY;
    private float speed;
    private float originX, originY, originSpeed, ovalIncreaserX, originOvalIncreaserX, ovalIncreaserY, originOvalIncreaserY;

    public Food(float _x, float _y) {
        rect = new Rectangle();
        rect.x = (int) _x;
        rect.y = (int) _y;
        rect.width = 50;
        rect.height = 50;
        _sw = 50;
        _sh = 50;
        texture = new Texture(Gdx.files.internal("food.png"));

        main = new TextureRegion(texture, 0 * _sw, 0 * _sh, _sw, _sh);

        Array<TextureRegion> frames = new Array<TextureRegion>();

        // Columns 0, 1, 2, 1 of the top row give a loop that plays forward and then back.
        frames.add(new TextureRegion(texture, 0 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(texture, 1 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(texture, 2 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(texture, 1 * _sw, 0 * _sh, _sw, _sh));
        on = new Animation<TextureRegion>(MathUtils.random(0.1f,0.4f), frames, Animation.PlayMode.LOOP);
        frames.clear();
        // Each channel is at least 0.01 and alpha is 1, so every item gets its own fully opaque
        // tint.
        color = new Color(MathUtils.random(0.01f,1.0f),MathUtils.random(0.01f,1.0f),MathUtils.random(0.01f,1.0f),1);

        setBounds(0, 0, _sw, _sh);
        setOriginCenter();
        setRegion(main);

        widthX = MathUtils.random(300f,350f);
        heightY = MathUtils.random(300f,340f);
        speed = MathUtils.random(0.1f,0.4f);

        // These starting values are what Update restores after the item leaves the screen.
        originX = widthX;
        originY = heightY;
        originSpeed = speed;

        angle = MathUtils.random(1f,360.0f);
        originOvalIncreaserX = ovalIncreaserX = MathUtils.random(1.2f,1.5f);
        originOvalIncreaserY = ovalIncreaserY = MathUtils.random(1.2f,1.5f);
    }

    // Moves along a drifting, widening oval; starts over once it leaves the screen
    private void Update() {

        // MathUtils.cos and sin take radians; with timer 0.02, widthX 320, angle 0 and
        // ovalIncreaserX 1.3, x is 0.02 + 320 + 250 * 1 * 1.3 = 645.02.
        rect.x = timer + widthX + (250 * MathUtils.cos(angle) * ovalIncreaserX);
        rect.y = timer + heightY + (200 * MathUtils.sin(angle)* ovalIncreaserY);

        angle += angleSpeed;
        if(angle >= 360.0f)
            angle = angle % MathUtils.PI2;
        // The same drift is added to x and y, so the oval's centre slides diagonally by speed on
        // each call.
        timer += speed;
        if (angleSpeed <0.01f) {
            angleSpeed += 0.02f;
        }
        // Growth stops near a factor of 5, so the oval reaches about 1250 by 1000 pixels; starting
        // from 1.3, y gets there after about 74 calls and x after about 185.
        if (ovalIncreaserX < 5.0f) {
            ovalIncreaserX += 0.02f;
        }
        if (ovalIncreaserY < 5.0f) {
            ovalIncreaserY += 0.05f;
        }
        // Leaving x -206..1920 or y -206..1010 restores the starting path, but angle keeps its
        // value, so motion resumes from the current point on the oval.
        if(rect.x < -206 | rect.x > 1920 | rect.y < -206 | rect.y > 1010){
            widthX  = originX;
            heightY = originY;
            speed = originSpeed;
            ovalIncreaserX=originOvalIncreaserX;
            ovalIncreaserY = originOvalIncreaserY;
            timer = 0;
            angleSpeed = 0.01f;
        }
    }

    public TextureRegion getFrame(OrthographicCamera camera, float dt) {
        TextureRegion region;
        // Motion is stepped before the frame is chosen, so render draws at the position just
        // computed.
        Update();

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

    public void render(ddd game, OrthographicCamera camera, float dt) {
        game.batch.setColor(color);
            game.batch.draw(getFrame(camera,dt),rect.x,rect.y);

    }

    public void dispose() {
        // Every region shares this texture, so the item cannot be drawn after dispose.
        texture.dispose();
    }
}
