/*
 * Shows the game-over screen for a given message. show() plays an entry sound, starts looping
 * music and installs a key handler that drives the shared pause and key-binding flags in Global_2.
 * On Enter while unpaused, that handler resets player stats, frees the audio, sets a saved setting
 * and moves to LoserStore. render() clears the frame, draws the store icon, and then draws either
 * the pause menu or the staged text animation in dropTitleLetters. It also steps two oscillating
 * timers that feed the prompt positions. The animation runs in a fixed order: the message drops
 * in, then the scores shrink in, then a delay, then the prompts and a bouncing trail line. Each
 * landing starts a short camera shake and a thump.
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
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import entities.PausePerson;
import entities.Player;
import entities.Player2;
import entities.Player3;
import entities.Player4;
import entities.Player5;
import entities.Player6;

import levelElements.StoreIcon;

import u.UsefulMethods;

public class LoseScreen implements Screen {

    final ddd game;
    private OrthographicCamera camera;

    private Viewport vport;
    private PausePerson pp;
    private Sound enter, enter2;
    private Music chillMusic;
    private float cameraInitX, cameraInitY;
    private boolean isCameraPositionInitialized;
    /**
     * Used as a font scale, so the message starts 100 times normal size and shrinks by 1 per
     * frame.
     */
    private float titleTimerOne = 100;//we want to simulate dropping text
    private float titleTimerTwo = MathUtils.random(50f,70f);//secondary line of text
    private boolean isTitleLettersDown;

    /**
     * Stage gates: _isTwo turns on when the message has landed, _isThree when the score block has
     * landed.
     */
    private boolean _isTwo, _isThree;
    /**
     * Counted in frames; each landing sets it to 15.
     */
    private int cameraShakeTimer;
    private Sound thump;
    private Sound sfx_titlescreen;

    /**
     * Starting font scale of the final prompt, chosen at random per screen so the stages don't
     * land on identical frame counts.
     */
    private float menuItemTimer0 = MathUtils.random(40f,60f);
    private boolean isMenuDone;

    /**
     * timer and timer2 drift up and down each frame, and dropTitleLetters multiplies them into
     * text positions to make the prompts jitter.
     */
    private float timer = 0.5f;
    private float timer2 = 0.5f;
    private boolean up;
    private boolean up2;
    /**
     * Vertical fraction of the screen for the message; above 1.0, so the text starts off the top
     * of the screen.
     */
    private float _posY = 1.502f;
    private float _posYS = 0.001f;
    private float _rateOfDrop = 0.001f;

    /**
     * Frames to wait after the score block lands before the final prompts appear; 40 to 60 gives
     * 41 to 61 frames, since the count must go below zero.
     */
    private int _isDelayTimer = MathUtils.random(40,60);
    private boolean _isDelay;

    private String message;
    private float nameZoomX, nameZoomY;
    private boolean isNameZoomRight;
    private boolean isNameZoomUp;
    private StoreIcon storeIcon;

    public LoseScreen(final ddd game, String _message) {
        this.game = game;
        camera = new OrthographicCamera();
        // FitViewport 1920 by 1010 keeps that world size and letterboxes the rest of the window.
        vport = new FitViewport(1920, 1010, camera);
        storeIcon = new StoreIcon(300,300);
        sfx_titlescreen = Gdx.audio.newSound(Gdx.files.internal("sfx/select2.ogg"));
        // The pause menu position is taken from the window size when the screen is constructed,
        // not updated on resize.
        pp = new PausePerson(Gdx.graphics.getWidth() / 2 - 210, Gdx.graphics.getHeight() - 235f);
        enter = Gdx.audio.newSound(Gdx.files.internal("sfx/click.ogg"));
        enter2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click2.ogg"));
        chillMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/dddMusic.ogg"));
        chillMusic.setLooping(true);
        thump = Gdx.audio.newSound(Gdx.files.internal("sfx/select3.ogg"));
        // Shown after "What? " in the dropping title and inside the bouncing line.
        message = _message;
    }

    @Override
    public void show() {
        if (!Global_2.SetVolumeToZero) {
            sfx_titlescreen.play();
        }
        Gdx.input.setInputProcessor(new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {

                // The Escape branches are tested from the deepest menu outward, and their order
                // matters. While setting a key, both the IsSetKey and IsKeyBindings conditions
                // hold, so the more specific branch must come first or Escape would leave the
                // key-binding menu instead of cancelling the capture.
                if (keycode == Input.Keys.ESCAPE && !Global_2.IsPaused) {
                    if (!Global_2.SetVolumeToZero) {
                        enter.play(2);
                    }
                    Global_2.IsPaused = true;
                } else if (keycode == Input.Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings && Global_2.IsSetKey) {
                    if (!Global_2.SetVolumeToZero) {
                        enter2.play(2);
                    }
                    //if esc is pressed, take us back to the keybindings screen, reset IsSetKey
                    Global_2.IsSetKey = false;
                } else if (keycode == Input.Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings) {
                    if (!Global_2.SetVolumeToZero) {
                        enter2.play(2);
                    }
                    //if esc is pressed, take us back to the main pause menu, reset IsKeyBindings
                    Global_2.IsKeyBindings = false;
                    pp.IsSwitchingToKeyBindings = true;
                } else if (keycode == Input.Keys.ESCAPE && Global_2.IsPaused) {
                    if (!Global_2.SetVolumeToZero) {
                        enter2.play(2);
                    }
                    Global_2.IsPaused = false;
                } else if ((keycode == Input.Keys.ENTER || Gdx.input.isTouched()) && Global_2.IsPaused == false) {

                    System.out.println("trying to leave!!");

                    Global_2.resetPlayersStats();
                    // The audio is freed before switching, because this screen is replaced and
                    // render for it will not run again.
                    LoseScreen.this.dispose();

                    ScreenUtils.clear(0, 0, 0, 1);
                    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
                    System.out.println("we are ready to go to the titlescreen!!");
                    // Saves the isFairyEvent flag and flushes it right away so it persists.
                    ddd.GameSettings.putBoolean("isFairyEvent", true);
                    ddd.GameSettings.flush();
                    game.setScreen(new LoserStore(game));

                }

                // Runs after the branches above. An Escape that cancels capture has already
                // cleared IsSetKey, so Escape itself is never stored as a binding.
                if (Global_2.IsSetKey && Global_2.IsPaused) {
                    Global_2.KeycodeSet = keycode;
                }

                return true;

            }

            public boolean touchDown(int x, int y, int pointer, int button) {

                // Unlike keyDown, this does not check IsPaused, so any click while IsSetKey is on
                // stores the mouse button number.
                if (Global_2.IsSetKey) {
                    Global_2.KeycodeSet = button;
                }

                return true;
            }

        });

        // The music volume is set on every show, even if the music stays silent because
        // IsMusicPaused is on.
        chillMusic.setVolume(0.7f);
        if (!Global_2.IsMusicPaused) {
            chillMusic.play();
        }

    }
    @Override
    public void render(float delta) {

        ScreenUtils.clear(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        game.batch.setProjectionMatrix(camera.combined);
        //record the camera's starting position once so the shake can restore it
        if (!isCameraPositionInitialized) {
            cameraInitX = camera.position.x;
            cameraInitY = camera.position.y;
            isCameraPositionInitialized = true;
        }

        // batch.end() is only called in the unpaused branch below, after dropTitleLetters.
        game.batch.begin();
        storeIcon.render(game, camera, delta);

        // Check for pause.
        if (Global_2.IsPaused) {
            pp.RenderEntirePauseMenu(delta, game, game.font, chillMusic, camera);
        } else {

            dropTitleLetters(camera);

            game.batch.end();

            // timer moves between about 0.648 and 0.67, with steps of 0.0005 to 0.001 per frame.
            // MathUtils.random with a larger first argument still returns values between the two
            // bounds.
            if (timer <= 0.648f) {
                up = true;
            }
            if (up) {
                timer += MathUtils.random(0.001f,0.0005f);
            } else {
                timer -= MathUtils.random(0.001f,0.0005f);
            }
            if (timer >= 0.67f) {
                up = false;
            }

            //flashing press enter code!
            if (timer2 <= 0.5f) {
                up2 = true;
            }
            if (up2) {
                timer2 += MathUtils.random(0.0001f,0.0005f);
            } else {
                timer2 -= MathUtils.random(0.0001f,0.0005f);
            }
            if (timer2 >= 0.501f) {
                up2 = false;
            }

            // Q replaces this screen with a fresh LoseScreen, which replays the whole animation
            // with a new message.
            if (Gdx.input.isKeyJustPressed(Input.Keys.Q)) {
                System.out.println("\r\r\r\r\r\r\r");
                dispose();
                game.setScreen(new LoseScreen(game, "ok, why did you restart this?"));
            }

        }


    }

    public void dropTitleLetters(OrthographicCamera camera) {

        if (!isTitleLettersDown) {

            final float _targetWidth = 750f;
            final int _halign = 0;
            final boolean _wrap = true;
            final float _endPosX = 0.902f;
            final float _endPosXS = 0.91f;
            final float _endScale = 3.0f;//we end up here after dropping
            final float _endMenuScale = 1.0f;//we shrink here
            final float _o = 0f;

            //title letters drop
                game.font.getData().setScale(titleTimerOne);
                game.font.setColor(Color.FIREBRICK);
                // The FIREBRICK copy sits slightly left of the RED copy, at 0.207 versus 0.21 of
                // the width, to give a shadow.
                game.font.draw(game.batch, "What? " + message, Gdx.graphics.getWidth() * 0.207f, Gdx.graphics.getHeight() * _posY - _o, _targetWidth, _halign, _wrap);
                game.font.setColor(Color.RED);
                game.font.draw(game.batch, "What? " + message, Gdx.graphics.getWidth() * 0.21f, Gdx.graphics.getHeight() * _posY - _o, _targetWidth, _halign, _wrap);
            // game.font is shared, so its scale is put back to 1 right after use; otherwise later
            // text would keep the huge scale.
            game.font.getData().setScale(1f);
            titleTimerOne -= 1f;
            // Starting from 100 and taking 1 off per frame, the scale reaches 3 after 97 frames.
            // The shake and thump fire only once because _isTwo is set on the same frame.
            if (titleTimerOne <= _endScale) {
                titleTimerOne = _endScale; //we end up here after dropping
                if (!_isTwo) {
                    cameraShakeTimer = 15;
                    if (!Global_2.SetVolumeToZero) {
                        thump.play();
                    }
                }
                _isTwo = true;
            }

            // The clamp is checked before the step, so _posY can go up to one step below 0.902 for
            // a frame before it is snapped back.
            if (_posY <= _endPosX) {
                _posY = _endPosX;
            }
            if (_posY > _endPosX) {
                _posY -= _rateOfDrop;
            }

            if (_posYS >= _endPosXS) {
                _posYS = _endPosXS;
            }
            if (_posYS < _endPosXS) {
                _posYS += _rateOfDrop;
            }

            // The drop speeds up: the rate starts at 0.001, gains 0.0001 per frame and caps at
            // 0.01. That covers about 0.49 of the screen in the first 90 frames and then 0.01 per
            // frame, so the 0.6 drop takes about 100 frames.
            if (_rateOfDrop >= 0.01f) {
                _rateOfDrop = 0.01f;
            } else {
                _rateOfDrop += 0.0001f;
            }

            if (_isTwo) {

                // The shadow copy is drawn 0.02 larger than the front copy once both have reached
                // full size.
                if (titleTimerTwo > _endMenuScale) {
                    game.font.getData().setScale(titleTimerTwo);
                } else {
                    game.font.getData().setScale(_endMenuScale + 0.02f);
                }
                game.font.setColor(Color.RED);
                game.font.draw(game.batch, "P1 Score: " + Player.score, Gdx.graphics.getWidth() * 0.101f - _o, Gdx.graphics.getHeight() * 0.401f, _targetWidth, _halign, _wrap);
                game.font.draw(game.batch, "P2 Score: " + Player2.score + " (you wish! not implemented)", Gdx.graphics.getWidth() * 0.285f - _o, Gdx.graphics.getHeight() * 0.351f, _targetWidth, _halign, _wrap);
                game.font.draw(game.batch, "P3 Score: " + Player3.score + " (you wish! not implemented)", Gdx.graphics.getWidth() * 0.285f - _o, Gdx.graphics.getHeight() * 0.301f, _targetWidth, _halign, _wrap);
                game.font.draw(game.batch, "P4 Score: " + Player4.score + " (you wish! not implemented)", Gdx.graphics.getWidth() * 0.285f - _o, Gdx.graphics.getHeight() * 0.251f, _targetWidth, _halign, _wrap);
                game.font.draw(game.batch, "P5 Score: " + Player5.score + " (you wish! not implemented)", Gdx.graphics.getWidth() * 0.285f - _o, Gdx.graphics.getHeight() * 0.201f, _targetWidth, _halign, _wrap);
                game.font.draw(game.batch, "P6 Score: " + Player6.score + " (you wish! not implemented)", Gdx.graphics.getWidth() * 0.285f - _o, Gdx.graphics.getHeight() * 0.151f, _targetWidth, _halign, _wrap);
                game.font.draw(game.batch, "your scores... why?! :(", Gdx.graphics.getWidth() * 0.341f - _o, Gdx.graphics.getHeight() * 0.401f, _targetWidth, _halign, _wrap);

                game.font.draw(game.batch, "Just, try again", Gdx.graphics.getWidth() * 0.441f - _o, Gdx.graphics.getHeight() * 0.101f, _targetWidth, _halign, _wrap);

                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "Press Enter To Start", Gdx.graphics.getWidth() * 0.01f - 100, Gdx.graphics.getHeight() * timer2 / 2 * 1.401f, _targetWidth, _halign, _wrap);

                if (titleTimerTwo > _endMenuScale) {
                    game.font.getData().setScale(titleTimerTwo);
                } else {
                    game.font.getData().setScale(_endMenuScale);
                }
                game.font.setColor(Color.ORANGE); //This is the back part of the Press Enter text
                game.font.draw(game.batch, "Press Enter To Start", Gdx.graphics.getWidth() * 0.01f - 101, Gdx.graphics.getHeight() * timer2 / 2 * 1.4f, _targetWidth, _halign, _wrap);

                game.font.getData().setScale(_endMenuScale);

                // _endMenuScale is 1, so this shrinks the score block by one scale unit per frame.
                // A random start of 50 to 70 lands in about 49 to 69 frames.
                titleTimerTwo -= _endMenuScale;
                if (titleTimerTwo <= _endMenuScale) {
                    titleTimerTwo = _endMenuScale;
                    if (!_isThree) {
                        cameraShakeTimer = 15;
                        if (!Global_2.SetVolumeToZero) {
                            thump.play();
                        }
                    }
                    _isThree = true;
                }

            }

            // The countdown only starts once the score block has landed, and it keeps the last
            // prompts back for a random pause.
            if (_isThree && _isDelayTimer >= 0) {
                _isDelayTimer--;
            }
            if (_isThree && _isDelayTimer < 0) {
                _isDelay = true;
            }

            if (_isThree && _isDelay) {

                if (menuItemTimer0 > _endMenuScale) {
                    game.font.getData().setScale(menuItemTimer0);
                } else {
                    game.font.getData().setScale(_endMenuScale + 0.02f);
                }
                game.font.setColor(Color.DARK_GRAY); //This is the back part of the PRESS ENTER text
                // Both copies scale their positions by the oscillating timers. The dark copy
                // follows timer2 and the red copy follows timer, so they drift apart slightly.
                game.font.draw(game.batch, "PRESS ENTER?!,      ...      please.", Gdx.graphics.getWidth() * timer2 / 4 * 0.366f, Gdx.graphics.getHeight() * timer2 / 2 * 0.79f);
                if (menuItemTimer0 > _endMenuScale) {
                    game.font.getData().setScale(menuItemTimer0);
                } else {
                    game.font.getData().setScale(_endMenuScale);
                }
                game.font.setColor(Color.RED);
                game.font.draw(game.batch, "PRESS ENTER?!,      ...      please.", Gdx.graphics.getWidth() * timer / 4 * 0.283f, Gdx.graphics.getHeight() * timer / 2 * 0.60f);
                game.font.getData().setScale(0.6f);
                game.font.draw(game.batch, "this text is so tiny and so cute!", Gdx.graphics.getWidth() * 0.1f - 520, Gdx.graphics.getHeight() * 0.101f - 50, _targetWidth, _halign, _wrap);

                menuItemTimer0 -= _endMenuScale;
                if (menuItemTimer0 <= _endMenuScale) {
                    menuItemTimer0 = _endMenuScale;
                    if (!isMenuDone) {
                        cameraShakeTimer = 15;
                        if (!Global_2.SetVolumeToZero) {
                            thump.play();
                        }
                    }
                    isMenuDone = true;
                }

                game.font.getData().setScale(_endMenuScale);

                // Ten copies are drawn, each 10 pixels further opposite to the current direction
                // of motion, to leave a fading trail behind the MAROON line.
                for (int i = 0; i < 10; i++) {
                    game.font.setColor(setColorNumber(i), 0, 0, 1);//the trail fades from bright red toward dark red

                    if (isNameZoomRight && isNameZoomUp) {
                        game.font.draw(game.batch, "You, please, like, what, no really, " + message + " hahaha!", nameZoomX - 10 * i, nameZoomY - 10 * i);
                    } else if (isNameZoomRight && !isNameZoomUp) {
                        game.font.draw(game.batch, "You, please, like, what, no really, " + message + " hahaha!", nameZoomX - 10 * i, nameZoomY + 10 * i);
                    } else if (!isNameZoomRight && isNameZoomUp) {
                        game.font.draw(game.batch, "You, please, like, what, no really, " + message + " hahaha!", nameZoomX + 10 * i, nameZoomY - 10 * i);
                    } else {
                        game.font.draw(game.batch, "You, please, like, what, no really, " + message + " hahaha!", nameZoomX + 10 * i, nameZoomY + 10 * i);
                    }
                }
                game.font.setColor(Color.MAROON);
                game.font.draw(game.batch, "You, please, like, what, no really, " + message + " hahaha!", nameZoomX, nameZoomY);

                game.font.getData().setScale(_endMenuScale);
                //the name zoom stuff
                if (nameZoomX <= 16) {
                    isNameZoomRight = true;
                }
                if (nameZoomX >= 1120) {
                    isNameZoomRight = false;
                }
                if (isNameZoomRight) {
                    nameZoomX += MathUtils.random(2f,4f);
                } else {
                    nameZoomX -= MathUtils.random(2f,4f);
                }

                // y always falls by exactly 2 per frame. From 0 it reaches -16 after 8 frames,
                // then wraps to 1010 at the top.
                if (nameZoomY <= -16) {
                    nameZoomY = 1010;
                }
                nameZoomY -= MathUtils.random(2f,2f);
            }



            // Each landing gives 15 frames of random camera moves. After that the camera is put
            // back every frame to the position recorded on the first render.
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
    }

    /**
     * Index 0 gives the brightest red for the copy nearest the line.
     */
    private float setColorNumber(int i) {
        //red channel, falling from 1.0 by 0.1 per step down to 0.1
        if (i == 0) {
            return 1.0f;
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
        } else if (i == 10){
            return 0.1f;
        }
        return 1.0f;
    }

    @Override
    public void hide() {
        // Removes the anonymous handler so its key logic stops running once another screen is
        // shown.
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recenters the camera in the new viewport.
        vport.update(width, height, true);

    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // Frees every Sound and the Music loaded in the constructor. Either Enter or Q calls this
        // before switching screens.
        sfx_titlescreen.dispose();
        enter.dispose();
        enter2.dispose();
        thump.dispose();
        chillMusic.dispose();
    }
}
