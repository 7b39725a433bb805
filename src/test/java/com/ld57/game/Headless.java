package com.ld57.game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import Global.Global_2;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;

import u.Uinput;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.HashSet;
import java.util.Set;


/**
 * Runs the real game without a display: libGDX's headless backend for files, settings and audio,
 * a GL that accepts every call, a 1920x1010 window unless a test resizes it, and an input whose
 * keys, buttons and mouse the tests set. The settings live under the test JVM's own user.home
 * (see pom.xml).
 */
public final class Headless {

    public static final Set<Integer> keys = new HashSet<>();
    public static final Set<Integer> justKeys = new HashSet<>();
    public static final Set<Integer> buttons = new HashSet<>();
    public static final Set<Integer> justButtons = new HashSet<>();
    public static int mouseX;
    public static int mouseY;
    public static int width;
    public static int height;
    public static InputProcessor processor;

    private static HeadlessApplication app;
    private static Audio audio;

    private Headless() {
    }

    /**
     * A new game on its title screen, with every shared stat as on a first start. With
     * firstStart, the settings are emptied first, as on a machine that never ran the game.
     */
    public static ddd start(boolean firstStart) {
        if (app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.updatesPerSecond = -1;
            app = new HeadlessApplication(new ApplicationAdapter() {
            }, config);
            Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, Headless::gl);
            Gdx.graphics = new MockGraphics() {
                @Override
                public int getWidth() {
                    return width;
                }

                @Override
                public int getHeight() {
                    return height;
                }

                @Override
                public float getDeltaTime() {
                    return 1 / 60f;
                }
            };
            Gdx.input = fakeInput();
            audio = Gdx.audio;
        }
        Gdx.app = app;
        Gdx.audio = audio;
        width = 1920;
        height = 1010;
        keys.clear();
        justKeys.clear();
        buttons.clear();
        justButtons.clear();
        if (firstStart) {
            Gdx.app.getPreferences("DigDownDude").clear();
            Gdx.app.getPreferences("DigDownDude").flush();
        }
        Global_2.resetAllStats();
        Global_2.IsPaused = false;
        Global_2.IsKeyBindings = false;
        Global_2.IsSetKey = false;
        Global_2.SetVolumeToZero = false;
        Global_2.IsMusicPaused = false;
        ddd.TruckArriveTimer = 0;
        ddd game = new ddd();
        game.create();
        if (firstStart) {
            // a first start keeps the bindings already in memory, which a new JVM has as defaults
            Uinput.LoadDefaultInputs();
        }
        return game;
    }

    /**
     * One frame, after which nothing counts as just pressed.
     */
    public static void frame(ddd game) {
        game.render();
        justKeys.clear();
        justButtons.clear();
    }

    public static void frames(ddd game, int n) {
        for (int i = 0; i < n; i++) {
            frame(game);
        }
    }

    /**
     * A key pressed and let go within one frame, sent to the screen's input processor too.
     */
    public static void tap(ddd game, int key) {
        justKeys.add(key);
        processor.keyDown(key);
        frame(game);
    }

    /**
     * A left click at a point of the 1920x1010 world, whose camera is centred on the window.
     */
    public static void click(ddd game, float worldX, float worldY) {
        mouseX = (int) worldX;
        mouseY = (int) (1010 - worldY);
        justButtons.add(Input.Buttons.LEFT);
        buttons.add(Input.Buttons.LEFT);
        processor.touchDown(mouseX, mouseY, 0, Input.Buttons.LEFT);
        frame(game);
        buttons.remove(Input.Buttons.LEFT);
    }

    /**
     * Renders the level until its staged loading is done.
     */
    public static void load(ddd game) {
        frames(game, 8);
    }

    /**
     * From here on every sound and music the screens load is a Mockito mock, to verify what plays.
     */
    public static void mockAudio() {
        Audio mocked = mock(Audio.class);
        when(mocked.newSound(any())).thenAnswer(i -> mock(Sound.class));
        when(mocked.newMusic(any())).thenAnswer(i -> mock(Music.class));
        Gdx.audio = mocked;
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Input fakeInput() {
        Input input = mock(Input.class, withSettings().stubOnly());
        when(input.isKeyPressed(anyInt())).thenAnswer(i -> keys.contains(i.<Integer>getArgument(0)));
        when(input.isKeyJustPressed(anyInt())).thenAnswer(i -> justKeys.contains(i.<Integer>getArgument(0)));
        when(input.isButtonPressed(anyInt())).thenAnswer(i -> buttons.contains(i.<Integer>getArgument(0)));
        when(input.isButtonJustPressed(anyInt())).thenAnswer(i -> justButtons.contains(i.<Integer>getArgument(0)));
        when(input.isTouched()).thenAnswer(i -> !buttons.isEmpty());
        when(input.justTouched()).thenAnswer(i -> !justButtons.isEmpty());
        when(input.getX()).thenAnswer(i -> mouseX);
        when(input.getY()).thenAnswer(i -> mouseY);
        doAnswer(i -> processor = i.getArgument(0)).when(input).setInputProcessor(any());
        return input;
    }

    /**
     * Every GL call succeeds: ints are 1, strings empty, and queried IntBuffers get a 1, so shaders
     * compile and textures, batches and fonts build.
     */
    private static Object gl(Object proxy, Method method, Object[] arguments) {
        for (Object argument : arguments == null ? new Object[0] : arguments) {
            if (argument instanceof IntBuffer && ((IntBuffer) argument).remaining() > 0) {
                ((IntBuffer) argument).put(((IntBuffer) argument).position(), 1);
            }
        }
        Class<?> type = method.getReturnType();
        if (type == int.class) {
            return 1;
        }
        if (type == String.class) {
            return "";
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == float.class) {
            return 0f;
        }
        return null;
    }
}
