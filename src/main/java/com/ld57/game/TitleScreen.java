/*
 * Runs the title screen: it draws layered, moving copies of the title text, bobbing captions, a
 * trailing credit line and a start prompt, and it starts the game on SPACE or a touch. The
 * constructor loads the audio and picks random rise speeds. show plays a select sound, installs a
 * key and touch handler and starts looping music. Each render frame either hands drawing to the
 * PausePerson pause menu or calls dropTitleLetters and then advances the timers and sine phases it
 * reads next frame. The handler and render share state only through static Global_2 flags and pp,
 * and dispose must run before the screen is replaced.
 */
package com.ld57.game;

import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import entities.PausePerson;

import u.UsefulMethods;

public class TitleScreen implements Screen {

    /**
     * Supplies the shared batch and font for every draw call and the setScreen used to leave this
     * screen.
     */
    final ddd game;

    private OrthographicCamera camera;
    /**
     * World is 1920 by 1010 units. resize calls update with centering on, which puts the camera at
     * the world middle (960, 505) before the first frame records its position.
     */
    private Viewport vport;
    private PausePerson pp;


    private Sound enter;
    private Sound enter2;

    private Music chillMusic;

    /**
     * Captured once on the first render frame. Whenever no shake is running, the camera is put
     * back here every frame.
     */
    private float cameraInitX;
    private float cameraInitY;
    private boolean isCameraPositionInitialized;

    /**
     * Frames of shake left. dropTitleLetters counts it down by one per frame while it is positive.
     */
    private int cameraShakeTimer;

    private Sound thump;

    /**
     * Rises while at or below .648 and falls once it reaches .670, changing by a random .0005 to
     * .001 each frame, so it keeps moving inside that band.
     */
    private float timer = .02f;
    /**
     * Moves within roughly .5 to .501 and feeds the small sideways drift of the start prompt and
     * the "say what?" line.
     */
    private float timer2 = .2f;
    private boolean up;
    private boolean up2;

    /**
     * Phase of the first caption's sine bob. angle2 to angle6 start 60 apart so the six captions
     * do not move in step.
     */
    private float angle = 1;
    private float widthX;
    private float heightY;

    private float angle2 = 60;
    private float widthX2;
    private float heightY2;

    private float angle3 = 120;
    private float widthX3;
    private float heightY3;

    private float angle4 = 180;
    private float widthX4;
    private float heightY4;

    private float angle5 = 240;
    private float widthX5;
    private float heightY5;

    private float angle6 = 300;
    private float widthX6;
    private float heightY6;

    /**
     * Position of the bright head of the credit trail. It starts near the bottom-left corner.
     */
    private float nameZoomX = 16;
    private float nameZoomY = 16;

    /**
     * Vertical offsets of the eight stacks of title copies. Each grows by its own speed every
     * frame, so a stack climbs in this y-up camera until it respawns below the screen.
     */
    private float textUp = 16;
    private float textUp2 = 16;
    private float textUp3 = 16;
    private float textUp4 = 16;
    private float textUp5 = 16;
    private float textUp6 = 16;
    private float textUp7 = 16;
    private float textUp8 = 16;

    /**
     * Horizontal base of each stack. It is re-picked at random whenever that stack respawns.
     */
    private float textX = 16;
    private float textX2 = 16;
    private float textX3 = 16;
    private float textX4 = 16;
    private float textX5 = 16;
    private float textX6 = 16;
    private float textX7 = 16;
    private float textX8 = 16;

    /**
     * Direction flags for the credit trail. They decide which side the 150 fading copies trail on.
     */
    private boolean isNameZoomRight;
    private boolean isNameZoomUp;

    private Sound sfx_titlescreen;

    /**
     * Ramps from 0 to 100 in steps of 0.3, which takes about 334 frames, and then restarts. It
     * scales the sweep of the two travelling captions.
     */
    private float timer3;
    private float upLocation;

    /**
     * Cursor position in world units, recomputed each frame before any drawing.
     */
    private Vector3 mousePos;

    /**
     * Position of the title copy that follows the mouse. x is the cursor x; y is the cursor y plus
     * a sine bob.
     */
    private float widthMouse;
    private float heightMouse;
    private float angle7 = 60;

    /**
     * Starting rise speeds, chosen in the constructor from 11 to 15. Each respawn later picks a
     * new speed from 3 to 15.
     */
    private float textUpSpeed ;
    private float textUpSpeed2;
    private float textUpSpeed3;
    private float textUpSpeed4;
    private float textUpSpeed5;
    private float textUpSpeed6;
    private float textUpSpeed7;
    private float textUpSpeed8;

    public TitleScreen(final ddd game) {

        this.game = game;

        camera = new OrthographicCamera();

        // Fixed world size that the camera and all layout numbers below are written against.
        vport = new FitViewport(1920f, 1010f, camera);

        sfx_titlescreen = Gdx.audio.newSound(Gdx.files.internal("sfx/select.ogg"));

        // Placed from the window size at construction time, so a later resize does not move it.
        pp = new PausePerson(Gdx.graphics.getWidth() / 2 - 210, Gdx.graphics.getHeight() - 235f);

        enter = Gdx.audio.newSound(Gdx.files.internal("sfx/click.ogg"));
        enter2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click2.ogg"));

        chillMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/dddMusic.ogg"));
        // Looping lets the track play on through the whole title screen and the pause menu.
        chillMusic.setLooping(true);

        thump = Gdx.audio.newSound(Gdx.files.internal("sfx/click3.ogg"));

        // Each stack gets its own speed so the stacks drift apart in height from the first frames.
        textUpSpeed  = MathUtils.random(11f, 15f);
        textUpSpeed2 = MathUtils.random(11f, 15f);
        textUpSpeed3 = MathUtils.random(11f, 15f);
        textUpSpeed4 = MathUtils.random(11f, 15f);
        textUpSpeed5 = MathUtils.random(11f, 15f);
        textUpSpeed6 = MathUtils.random(11f, 15f);
        textUpSpeed7 = MathUtils.random(11f, 15f);
        textUpSpeed8 = MathUtils.random(11f, 15f);

    }

    @Override
    public void show() {


        // Every sound in this class checks the global mute flag first. Music is governed by
        // IsMusicPaused instead.
        if (!Global_2.SetVolumeToZero) {
            sfx_titlescreen.play();
        }

        // The else-if order matters. It opens the pause menu when not paused, and while paused it
        // tests the most specific state first: leave set-key mode, then leave key bindings, then
        // unpause. If plain unpause came first, ESC inside a submenu would close the whole menu.
        Gdx.input.setInputProcessor(new InputAdapter() {
            @Override
            public boolean keyDown(int keyCode) {
                if (keyCode == Input.Keys.ESCAPE && !Global_2.IsPaused) {

                    if (!Global_2.SetVolumeToZero) {
                        enter.play(2.0f);
                    }

                    Global_2.IsPaused = true;
                } else if (keyCode == Input.Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings && Global_2.IsSetKey) {

                    if (!Global_2.SetVolumeToZero) {
                        enter2.play(2.0f);
                    }

                    Global_2.IsSetKey = false;
                } else if (keyCode == Input.Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings) {

                    if (!Global_2.SetVolumeToZero) {
                        enter2.play(2.0f);
                    }

                    Global_2.IsKeyBindings = false;
                    // Tells the pause menu a switch is under way after leaving the key-bindings
                    // page. The handling lives in PausePerson.
                    pp.IsSwitchingToKeyBindings = true;
                } else if (keyCode == Input.Keys.ESCAPE && Global_2.IsPaused) {

                    if (!Global_2.SetVolumeToZero) {
                        enter2.play(2.0f);
                    }

                    Global_2.IsPaused = false;
                }
                else if (((keyCode == Input.Keys.SPACE) || (Gdx.input.isTouched())) && !Global_2.IsPaused) {// SPACE

                    // Player stats are reset before GameScreen is built, so the new run starts
                    // from fresh values.
                    Global_2.resetPlayersStats();
                    // Audio is released before switching. Game.setScreen then calls hide, which
                    // removes this handler.
                    dispose();

                    ScreenUtils.clear(0, 0, 0, 1);
                    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

                    game.setScreen(new GameScreen(game));

                }


                // Runs after the chain, so every key pressed in set-key mode is stored for the
                // pause menu. ESC is the exception: its branch has already cleared IsSetKey, so it
                // only leaves the mode and is not recorded.
                if (Global_2.IsSetKey && Global_2.IsPaused) {
                    Global_2.KeycodeSet = keyCode;
                }

                // Returning true marks every key as handled.
                return true;

            }

            @Override
            public boolean touchDown(int x, int y, int pointer, int button) {

                if (Global_2.IsSetKey) {
                    // In set-key mode a mouse button's number goes into the same slot a key code
                    // would. Pause state is not checked here.
                    Global_2.KeycodeSet = button;

                }

                return true;
            }

        });

        // Volume is set every time the screen is shown, but playback starts only if the global
        // music pause is off.
        chillMusic.setVolume(0.7f);
        if (!Global_2.IsMusicPaused) {
            chillMusic.play();
        }

    }

    @Override
    public void render(float delta) {

        //clear screen
        ScreenUtils.clear(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        //use the camera's projection
        game.batch.setProjectionMatrix(camera.combined);

        // Runs once, after resize has centred the camera, so the shake code has a resting point to
        // return to.
        if (!isCameraPositionInitialized) {
            cameraInitX = camera.position.x;
            cameraInitY = camera.position.y;

            isCameraPositionInitialized = true;
        }

        game.batch.begin();

        // While paused, the pause menu draws everything and the title animation and timers stop
        // advancing.
        if (Global_2.IsPaused == true) {

            pp.RenderEntirePauseMenu(delta, game, game.font, chillMusic, camera);

        } else {

            // Converts window pixels, which have y pointing down, into world units with y pointing
            // up. It must run before dropTitleLetters reads mousePos.
            mousePos = camera.unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0));

            // Draws inside the open batch and also updates positions for the next frame, which is
            // why it must run before the batch ends.
            dropTitleLetters(camera);

            game.batch.end();

            if (timer <= .648f) {
                up = true;
            }

            if (up) {
                timer += MathUtils.random(.001f, .0005f);
            } else {
                timer -= MathUtils.random(.001f, .0005f);
            }

            if (timer >= .670f) {
                up = false;
            }

            // Step sizes of up to .0005 are larger than the .001 band, so timer2 overshoots each
            // bound by at most one step before it turns.
            if (timer2 <= .5f) {
                up2 = true;
            }

            if (up2) {
                timer2 += MathUtils.random(.0001f, .0005f);
            } else {
                timer2 -= MathUtils.random(.0001f, .0005f);
            }

            if (timer2 >= .501f) {
                up2 = false;
            }

//****************************************************************************

            if (timer3 >= 100) {
                // A new sweep factor is picked at the start of each 0 to 100 ramp of timer3. The
                // travelling captions therefore take a new path every cycle.
                upLocation = MathUtils.random(.01f, .07f);
                timer3 = 0;
            }

            if (timer3 < 100) {
                timer3 += 0.3f;
            }

            //Sinusoidal wave method
            heightY += 100 * MathUtils.sin(angle);
            angle += .01f;

            // At .01 per frame the wrap comes after about 35,900 frames. MathUtils.sin takes
            // radians, so the jump back to 1 is not a whole turn.
            if (angle >= 360) {
                angle = 1;
            }

            //Sinusoidal wave method
            heightY2 += 100 * MathUtils.sin(angle2);
            angle2 += .01f;

            if (angle2 >= 360) {
                angle2 = 1;
            }

            //Sinusoidal wave method
            heightY3 += 100 * MathUtils.sin(angle3);
            angle3 += .01f;

            if (angle3 >= 360) {
                angle3 = 1;
            }

            //Sinusoidal wave method
            heightY4 += 100 * MathUtils.sin(angle4);
            angle4 += .01f;

            if (angle4 >= 360) {
                angle4 = 1;
            }

            //Sinusoidal wave method
            heightY5 += 100 * MathUtils.sin(angle5);
            angle5 += .01f;

            if (angle5 >= 360) {
                angle5 = 1;
            }

            //Sinusoidal wave method
            heightY6 += 100 * MathUtils.sin(angle6);
            angle6 += .01f;

            if (angle6 >= 360) {
                angle6 = 1;
            }


            //Sinusoidal wave method
            heightMouse = mousePos.y + (100 * MathUtils.sin(angle7));
            angle7 += .01f;

            if (angle7 >= 360) {
                angle7 = 1;
            }

            if (Gdx.input.isKeyJustPressed(Input.Keys.Q)) {

                System.out.println("\r" +
                    "\r" +
                    "\r" +
                    "\r" +
                    "\r" +
                    "\r" +
                    "\r"
                );

                // Releases this screen's audio and rebuilds the title screen from scratch, with
                // new random speeds and reloaded sounds.
                dispose();
                game.setScreen(new TitleScreen(game));

            }


        }

    }

    public void dropTitleLetters(OrthographicCamera camera) {

        // x positions below are the left edge of a 1200-wide box, and the text is centred within
        // it.
        float targetWidth = 1200;
        int halign = Align.center;
        boolean wrap = false;
        float yOffset = 50;

        //drop letters
        for (int i = 0; i < 23; i++) {
            game.font.getData().setScale(setScaleSize(i));
            game.font.setColor(Color.BROWN);
            // The offset shrinks as i grows. For a 1920 by 1010 window, i = 0 (scaleY 3) is
            // shifted 725.8 right and 1066.6 up, while i = 20 (scaleY 1) is shifted 241.9 right
            // and 355.5 up, each before the 50-unit drop.
            game.font.draw(game.batch, "Dig Down Dude!", textX + Gdx.graphics.getWidth() * .126f * setScaleSizeY(i), ((textUp + i) + Gdx.graphics.getHeight() * .352f * setScaleSizeY(i)) - yOffset, targetWidth, halign, wrap);
            // The green copy is drawn over the brown one at the same spot but 0.1 smaller, so a
            // brown rim shows around it.
            game.font.getData().setScale(setScaleSize2(i));
            game.font.setColor(Color.GREEN);
            game.font.draw(game.batch, "Dig Down Dude!", textX2 + Gdx.graphics.getWidth() * .126f * setScaleSizeY(i), ((textUp2 + i) + Gdx.graphics.getHeight() * .352f * setScaleSizeY(i)) - yOffset, targetWidth, halign, wrap);

            // --------------

            game.font.getData().setScale(setScaleSize(i));
            game.font.setColor(Color.BROWN);
            // Stacks 3, 4, 7 and 8 use .028 instead of .126, so their layers spread much less
            // sideways.
            game.font.draw(game.batch, "Dig Down Dude!", textX3 + Gdx.graphics.getWidth() * .028f * setScaleSizeY(i), ((textUp3 + i) + Gdx.graphics.getHeight() * .352f * setScaleSizeY(i)) - yOffset, targetWidth, halign, wrap);
            game.font.getData().setScale(setScaleSize2(i));
            game.font.setColor(Color.GREEN);
            game.font.draw(game.batch, "Dig Down Dude!", textX4 + Gdx.graphics.getWidth() * .028f * setScaleSizeY(i), ((textUp4 + i) + Gdx.graphics.getHeight() * .352f * setScaleSizeY(i)) - yOffset, targetWidth, halign, wrap);

            // --------------

            game.font.getData().setScale(setScaleSize(i));
            game.font.setColor(Color.BROWN);
            game.font.draw(game.batch, "Dig Down Dude!", textX5 + Gdx.graphics.getWidth() * .126f * setScaleSizeY(i), ((textUp5 + i) + Gdx.graphics.getHeight() * .352f * setScaleSizeY(i)) - yOffset, targetWidth, halign, wrap);
            game.font.getData().setScale(setScaleSize2(i));
            game.font.setColor(Color.GREEN);
            game.font.draw(game.batch, "Dig Down Dude!", textX6 + Gdx.graphics.getWidth() * .126f * setScaleSizeY(i), ((textUp6 + i) + Gdx.graphics.getHeight() * .352f * setScaleSizeY(i)) - yOffset, targetWidth, halign, wrap);

            // --------------

            game.font.getData().setScale(setScaleSize(i));
            game.font.setColor(Color.BROWN);
            game.font.draw(game.batch, "Dig Down Dude!", textX7 + Gdx.graphics.getWidth() * .028f * setScaleSizeY(i), ((textUp7 + i) + Gdx.graphics.getHeight() * .352f * setScaleSizeY(i)) - yOffset, targetWidth, halign, wrap);
            game.font.getData().setScale(setScaleSize2(i));
            game.font.setColor(Color.GREEN);
            game.font.draw(game.batch, "Dig Down Dude!", textX8 + Gdx.graphics.getWidth() * .028f * setScaleSizeY(i), ((textUp8 + i) + Gdx.graphics.getHeight() * .352f * setScaleSizeY(i)) - yOffset, targetWidth, halign, wrap);

        }

        // The font is shared, so its scale must go back to 1 before the normal-size text.
        game.font.getData().setScale(1f);

        game.font.setColor(Color.YELLOW);
        // For a 1920 by 1010 window with timer2 = .5, x = 480 * .151 + 100 + .5 = 172.98 and y =
        // 224.4 * 1.209 = 271.4.
        game.font.draw(game.batch, "Press SPACE to Start!", (((Gdx.graphics.getWidth() * timer2 / 2) * .151f) + 100) + timer2, (Gdx.graphics.getHeight() / 4.5f) * 1.209f, targetWidth, halign, wrap);

        if (ddd.GameSettings.getBoolean("isFairyEvent")) {
            game.font.setColor(Color.GREEN);
            game.font.draw(game.batch, "get power?", widthX, heightY, targetWidth, halign, wrap);
        } else {
            game.font.setColor(Color.GREEN);
            game.font.draw(game.batch, "get power?", widthX, heightY, targetWidth, halign, wrap);
        }

        if (ddd.GameSettings.getBoolean("isFairyEvent")) {
            game.font.setColor(Color.ORANGE);
            game.font.draw(game.batch, "get resources", widthX2, heightY2, targetWidth, halign, wrap);
        } else {
            game.font.setColor(Color.ORANGE);
            game.font.draw(game.batch, "get resources", widthX2, heightY2, targetWidth, halign, wrap);
        }

        if (ddd.GameSettings.getBoolean("isFairyEvent")) {
            game.font.setColor(Color.RED);
            game.font.draw(game.batch, "get more power", widthX3, heightY3, targetWidth, halign, wrap);
        } else {
            game.font.setColor(Color.RED);
            game.font.draw(game.batch, "get more power", widthX3, heightY3, targetWidth, halign, wrap);
        }

        if (ddd.GameSettings.getBoolean("isFairyEvent")) {
            game.font.setColor(Color.BLUE);
            game.font.draw(game.batch, "made in 48 hours!", widthX4, heightY4, targetWidth, halign, wrap);
        } else {
            game.font.setColor(Color.BLUE);
            game.font.draw(game.batch, "made in 48 hours!", widthX4, heightY4, targetWidth, halign, wrap);
        }

        if (ddd.GameSettings.getBoolean("isFairyEvent")) {
            game.font.setColor(Color.PURPLE);
            game.font.draw(game.batch, "unicorns", widthX5, heightY5, targetWidth, halign, wrap);
        } else {
            game.font.setColor(Color.PURPLE);
            game.font.draw(game.batch, "unicorns", widthX5, heightY5, targetWidth, halign, wrap);
        }

        if (ddd.GameSettings.getBoolean("isFairyEvent")) {
            game.font.setColor(Color.YELLOW);
            game.font.draw(game.batch, "eat food", widthX6, heightY6, targetWidth, halign, wrap);
        } else {
            game.font.setColor(Color.YELLOW);
            game.font.draw(game.batch, "eat food", widthX6, heightY6, targetWidth, halign, wrap);
        }

        // This caption and the "say what?" line appear only when the isFairyEvent setting is true.
        if (ddd.GameSettings.getBoolean("isFairyEvent")) {
            game.font.setColor(Color.GOLDENROD);
            // It drifts away from the sixth caption as timer3 climbs. With timer3 = 50 and
            // upLocation = .05, it sits 1000 right of and 500 above that caption.
            game.font.draw(game.batch, "buttercups and daisies", widthX6 + 400 * timer3 * upLocation, heightY6 + 100 * timer3 * 0.1f, targetWidth, halign, wrap);
        }

        if (ddd.GameSettings.getBoolean("isFairyEvent")) {

            game.font.getData().setScale(.5f);
            game.font.setColor(Color.CYAN);
            game.font.draw(game.batch, "say what?", 800, 100 + timer2, targetWidth, halign, wrap);
            game.font.getData().setScale(1f);

        }

        //jumping text
        game.font.setColor(Color.SCARLET);
        // It grows out from the world origin as timer3 climbs. With widthX6 = 219 and heightY6
        // near 300, at timer3 = 50 it reaches about (547, 1500), so it leaves the top once timer3
        // passes about 34, then snaps back when timer3 restarts.
        game.font.draw(game.batch, "weeeeeeeeeeeeeeeeeeeeee!", (widthX6 * timer3) * upLocation, (heightY6 * timer3) * 0.1f, targetWidth, halign, wrap);

        //mouse text
        game.font.setColor(Color.BROWN);
        // Shifting by half the 1200-wide centred box puts the text's centre on the cursor. The
        // brown copy sits 10 below as a shadow.
        game.font.draw(game.batch, "Dig Down Dude!", widthMouse - 600, (heightMouse) - 10, targetWidth, halign, wrap);
        game.font.setColor(Color.CHARTREUSE);
        game.font.draw(game.batch, "Dig Down Dude!", widthMouse - 600, (heightMouse), targetWidth, halign, wrap);

        //reset the colour
        game.font.setColor(Color.WHITE);

        // These are the bases render adds the sine bob to. getWidth()/2 is integer division. With
        // a 1920-wide window this gives 960 * 0.15 + 75 = 219, and all six captions share it,
        // differing only in phase.
        widthX = (Gdx.graphics.getWidth() / 2) * 0.15f + 75;
        heightY = (Gdx.graphics.getHeight() / 4) * 1.2f;

        widthX2 = (Gdx.graphics.getWidth() / 2) * 0.15f + 75;
        heightY2 = (Gdx.graphics.getHeight() / 4) * 1.2f;

        widthX3 = (Gdx.graphics.getWidth() / 2) * 0.15f + 75;
        heightY3 = (Gdx.graphics.getHeight() / 4) * 1.2f;

        widthX4 = (Gdx.graphics.getWidth() / 2) * 0.15f + 75;
        heightY4 = (Gdx.graphics.getHeight() / 4) * 1.2f;

        widthX5 = (Gdx.graphics.getWidth() / 2) * 0.15f + 75;
        heightY5 = (Gdx.graphics.getHeight() / 4) * 1.2f;

        widthX6 = (Gdx.graphics.getWidth() / 2) * 0.15f + 75;
        heightY6 = (Gdx.graphics.getHeight() / 4) * 1.2f;

        // Resets the mouse copy to the bare cursor. render then adds the bob before the next draw.
        widthMouse = mousePos.x;
        heightMouse = mousePos.y;

        // White, because the colour was reset above. Its factors (.15, 1.2) differ slightly from
        // the yellow prompt's (.151, 1.209), so for a 1010-tall window the two sit about 1 unit
        // apart sideways and 2 apart vertically.
        game.font.draw(game.batch, "press SPACE to Start!", (((Gdx.graphics.getWidth() * timer2 / 2) * .15f) + 100), (Gdx.graphics.getHeight() / 4.5f) * 1.2f, targetWidth, halign, wrap);

        //launch name
        game.font.getData().setScale(1f);

        // 150 fading copies spaced 10 apart diagonally. The flags put them on the side opposite
        // the head's movement, so they read as a trail.
        for (int i = 0; i < 150; i++) {

            // Red and green stay fixed while blue comes from setColorNumber. Copy i = 3 gets blue
            // .7, and copies from i = 11 on get blue 1.
            game.font.setColor(0.9f, 0.7f, setColorNumber(i), 1);
            if (isNameZoomRight && isNameZoomUp) {
                game.font.draw(game.batch, "By Moleworks!", nameZoomX - (i * 10), (nameZoomY - (i * 10)));
            } else if (isNameZoomRight && isNameZoomUp == false) {
                game.font.draw(game.batch, "By Moleworks!", nameZoomX - (i * 10), (nameZoomY + (i * 10)));
            } else if (isNameZoomRight == false && isNameZoomUp) {
                game.font.draw(game.batch, "By Moleworks!", nameZoomX + (i * 10), (nameZoomY - (i * 10)));
            } else
                game.font.draw(game.batch, "By Moleworks!", nameZoomX + (i * 10), (nameZoomY + (i * 10)));
        }

        game.font.getData().setScale(1f);
        game.font.setColor(Color.BROWN);
        // The brown head is drawn last so it sits on top of its own trail.
        game.font.draw(game.batch, "By Moleworks!", nameZoomX, nameZoomY);
        game.font.getData().setScale(1f);

        // Respawned stacks get an x from -500 to 1420, so some start partly off the left edge.
        float offsetX = -500f;

        // The head bounces between 16 and 1674, moving a random 2 to 4 units per frame.
        if (nameZoomX <= 16) {
            isNameZoomRight = true;
        }
        if (nameZoomX >= 1674) {
            isNameZoomRight = false;
        }
        if (isNameZoomRight) {
            nameZoomX += MathUtils.random(2f, 4f);
        } else {
            nameZoomX -= MathUtils.random(2f, 4f);
        }
//-----  -----------------------------------------------

        if (nameZoomY <= 16 + 48) {
            nameZoomY = 1010;
        }
        if (nameZoomY >= 1110) {
            isNameZoomUp = false;
        }
        nameZoomY = 16;
        if (isNameZoomUp) {
            nameZoomY += MathUtils.random(2f, 4f);
        } else {
            nameZoomY -= MathUtils.random(2f, 4f);

        }

        //------------- drop letters speed
        if(textUp >= 960){
            textUp = -1010;
            textUpSpeed = MathUtils.random( 3f,15f);
            textX = MathUtils.random(offsetX, 1920 + offsetX);
        }
        textUp += textUpSpeed;

        //------------- drop letters speed
        if(textUp2 >= 960){
            textUp2 = -1010;
            textUpSpeed2 = MathUtils.random( 3f,15f);
            textX2 = MathUtils.random(offsetX, 1920 + offsetX);
        }
        textUp2 += textUpSpeed2;

        //------------- drop letters speed
        if(textUp3 >= 960){
            textUp3 = -1010;
            textUpSpeed3 = MathUtils.random( 3f,15f);
            textX3 = MathUtils.random(offsetX, 1920 + offsetX);
        }
        textUp3 += textUpSpeed3;

        //------------- drop letters speed
        if(textUp4 >= 960){
            textUp4 = -1010;
            textUpSpeed4 = MathUtils.random( 3f,15f);
            textX4 = MathUtils.random(offsetX, 1920 + offsetX);
        }
        textUp4 += textUpSpeed4;

        //------------- drop letters speed
        if(textUp5 >= 960){
            textUp5 = -1010;
            textUpSpeed5 = MathUtils.random( 3f,15f);
            textX5 = MathUtils.random(offsetX, 1920 + offsetX);
        }
        textUp5 += textUpSpeed5;

        //------------- drop letters speed
        if(textUp6 >= 960){
            textUp6 = -1010;
            textUpSpeed6 = MathUtils.random( 3f,15f);
            textX6 = MathUtils.random(offsetX, 1920 + offsetX);
        }
        textUp6 += textUpSpeed6;

        //------------- drop letters speed
        if(textUp7 >= 960){
            textUp7 = -1010;
            textUpSpeed7 = MathUtils.random( 3f,15f);
            textX7 = MathUtils.random(offsetX, 1920 + offsetX);
        }
        textUp7 += textUpSpeed7;

        //------------- drop letters speed
        if(textUp8 >= 960){
            textUp8 = -1010;
            textUpSpeed8 = MathUtils.random( 3f,15f);
            textX8 = MathUtils.random(offsetX, 1920 + offsetX);
        }
        textUp8 += textUpSpeed8;

        // shake camera
        if (cameraShakeTimer > 0) {
            UsefulMethods.MoveCameraAroundRandomly(camera, 1, 1);
            camera.update();
            cameraShakeTimer--;
        } else {
            camera.position.x = cameraInitX;
            camera.position.y = cameraInitY;
            camera.update();

        }

    }

 //---------- private methods ----------

    private float setScaleSize(int i) {
        // Brown-layer scale table, from 4 at i = 0 down by 0.2 per step to 0.2 at i = 19, then 0.1
        // at i = 20. Any other index gets 3.
        if (i == 0) {
            return 4;
        } else if (i == 1) {
            return 3.8f;
        } else if (i == 2) {
            return 3.6f;
        } else if (i == 3) {
            return 3.4f;
        } else if (i == 4) {
            return 3.2f;
        } else if (i == 5) {
            return 3;
        } else if (i == 6) {
            return 2.8f;
        } else if (i == 7) {
            return 2.6f;
        } else if (i == 8) {
            return 2.4f;
        } else if (i == 9) {
            return 2.2f;
        } else if (i == 10) {
            return 2;
        } else if (i == 11) {
            return 1.8f;
        } else if (i == 12) {
            return 1.6f;
        } else if (i == 13) {
            return 1.4f;
        } else if (i == 14) {
            return 1.2f;
        } else if (i == 15) {
            return 1;
        } else if (i == 16) {
            return 0.8f;
        } else if (i == 17) {
            return 0.6f;
        } else if (i == 18) {
            return 0.4f;
        } else if (i == 19) {
            return 0.2f;
        } else if (i == 20) {
            return 0.1f;
        }
        return 3;
    }

    /**
     * Green-layer scale table, one tenth below setScaleSize for i = 0 to 19, so the brown rim
     * stays visible. i = 20 gets .09 and any other index gets 3.
     */
    private float setScaleSize2(int i) {
        if (i == 0) {
            return 3.9f;
        } else if (i == 1) {
            return 3.7f;
        } else if (i == 2) {
            return 3.5f;
        } else if (i == 3) {
            return 3.3f;
        } else if (i == 4) {
            return 3.1f;
        } else if (i == 5) {
            return 2.9f;
        } else if (i == 6) {
            return 2.7f;
        } else if (i == 7) {
            return 2.5f;
        } else if (i == 8) {
            return 2.3f;
        } else if (i == 9) {
            return 2.1f;
        } else if (i == 10) {
            return 1.9f;
        } else if (i == 11) {
            return 1.7f;
        } else if (i == 12) {
            return 1.5f;
        } else if (i == 13) {
            return 1.3f;
        } else if (i == 14) {
            return 1.1f;
        } else if (i == 15) {
            return 0.9f;
        } else if (i == 16) {
            return 0.7f;
        } else if (i == 17) {
            return 0.5f;
        } else if (i == 18) {
            return 0.3f;
        } else if (i == 19) {
            return 0.1f;
        } else if (i == 20) {
            return 0.09f;
        }

        return 3;
    }

//-----------------------------------------------------------------

    private float setScaleSizeY(int i) {
        // Spread factor for layer offsets, falling by 0.1 from 3 at i = 0 to 1 at i = 20. Any
        // other index gets 3.
        if (i == 0) {
            return 3;
        } else if (i == 1) {
            return 2.9f;
        } else if (i == 2) {
            return 2.8f;
        } else if (i == 3) {
            return 2.7f;
        } else if (i == 4) {
            return 2.6f;
        } else if (i == 5) {
            return 2.5f;
        } else if (i == 6) {
            return 2.4f;
        } else if (i == 7) {
            return 2.3f;
        } else if (i == 8) {
            return 2.2f;
        } else if (i == 9) {
            return 2.1f;
        } else if (i == 10) {
            return 2;
        } else if (i == 11) {
            return 1.9f;
        } else if (i == 12) {
            return 1.8f;
        } else if (i == 13) {
            return 1.7f;
        } else if (i == 14) {
            return 1.6f;
        } else if (i == 15) {
            return 1.5f;
        } else if (i == 16) {
            return 1.4f;
        } else if (i == 17) {
            return 1.3f;
        } else if (i == 18) {
            return 1.2f;
        } else if (i == 19) {
            return 1.1f;
        } else if (i == 20) {
            return 1;
        }
        return 3;
    }

    /**
     * Blue channel for the credit trail: 1 at i = 0, falling by 0.1 to 0.1 at i = 9 and 10, then 1
     * for every later copy.
     */
    private float setColorNumber(int i) {
        if (i == 0) {
            return 1f;
        } else if (i == 1) {
            return 0.9f;
        } else if (i == 2) {
            return 0.8f;
        } else if (i == 3) {
            return 0.7f;
        } else if (i == 4) {
            return 0.6f;
        } else if (i == 5) {
            return 0.5f;
        } else if (i == 6) {
            return 0.4f;
        } else if (i == 7) {
            return 0.3f;
        } else if (i == 8) {
            return 0.2f;
        } else if (i == 9) {
            return 0.1f;
        } else if (i == 10) {
            return 0.1f;
        }
        return 1f;
    }

    @Override
    public void hide() {

        // Detaches the key and touch handler so it stops acting once another screen is shown.
        Gdx.input.setInputProcessor(null);

    }

    @Override
    public void resize(int width, int height) {

        // The true flag re-centres the camera on the 1920 by 1010 world for any window size.
        vport.update(width, height, true);

    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {

    }

    /**
     * Both the SPACE path and the Q path call this before switching screens. The sounds must not
     * be played after this runs.
     */
    @Override
    public void dispose() {

        sfx_titlescreen.dispose();
        enter.dispose();
        enter2.dispose();
        thump.dispose();
        chillMusic.dispose();

    }
}
