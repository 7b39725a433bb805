package u;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

/**
 * Answers for an input pack from Uinput, such as "Right_IsKeyboard_PausePlayer": the part before
 * "_Is" names the action, whose binding Uinput holds, and "_IsMouse_" marks a mouse button where
 * the rest are keys.
 */
public class UIDe {

    public static boolean Pressed(String pack) {
        if (IsMouse(pack)) {
            return Gdx.input.isButtonPressed(Code(pack));
        }
        return Gdx.input.isKeyPressed(Code(pack));
    }

    public static boolean JustPressed(String pack) {
        if (IsMouse(pack)) {
            return Gdx.input.isButtonJustPressed(Code(pack));
        }
        return Gdx.input.isKeyJustPressed(Code(pack));
    }

    private static boolean IsMouse(String pack) {
        return pack.contains("_IsMouse_");
    }

    private static int Code(String pack) {
        switch (pack.substring(0, pack.indexOf("_Is"))) {
            case "Left": return Uinput.PPLeft();
            case "Right": return Uinput.PPRight();
            case "Up": return Uinput.PPUp();
            case "Down": return Uinput.PPDown();
            case "Fire": return Uinput.PPFire();
            case "Jump": return Uinput.PPJump();
            case "Inventory": return Uinput.PPInventory();
            case "Crouch": return Uinput.PPCrouch();
            case "Sprint": return Uinput.PPSprint();
            case "Select": return Uinput.PPSelect();
            default: return Keys.UNKNOWN;
        }
    }
}
