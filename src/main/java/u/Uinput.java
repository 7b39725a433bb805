/*
 * Holds the input bindings as static values that the rest of the game reads through static
 * getters. The fields start with built-in defaults. LoadDefaultInputs either writes a full default
 * set of bindings to GameSettings and flushes it, or, when the stored flag already reads true,
 * copies the stored bindings into the fields. Keyboard and mouse bindings are int codes, while
 * joypad bindings and the per-action packs are strings. The getters only return the current field
 * values, so they show stored settings only after LoadDefaultInputs has run on a store that
 * already holds them.
 */
package u;

import static com.ld57.game.ddd.GameSettings;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;

/**
 * Backend / Uinput
 */
public class Uinput {

    // single player keys
    private static int left = Keys.A;
    private static int right = Keys.D;
    private static int up = Keys.W;
    private static int down = Keys.S;
    /**
     * fire and select hold mouse button codes from Input.Buttons rather than key codes, so they
     * must be tested as mouse buttons, because the two numbering schemes overlap.
     */
    private static int fire = Buttons.LEFT;
    private static int jump = Keys.SPACE;
    private static int inventory = Keys.R;
    private static int crouch = Keys.SHIFT_LEFT;
    private static int sprint = Keys.CONTROL_LEFT;
    private static int select = Buttons.RIGHT;
    private static int start = Keys.ESCAPE;

    // player one keys
    private static int ppleft = Keys.A;
    private static int ppright = Keys.D;
    private static int ppup = Keys.W;
    private static int ppdown = Keys.S;
    /**
     * Aim keys exist only for player one; the single-player set has no aim bindings.
     */
    private static int ppaimleft = Keys.LEFT;
    private static int ppaimright = Keys.RIGHT;
    private static int ppaimup = Keys.UP;
    private static int ppaimdown = Keys.DOWN;
    private static int ppfire = Buttons.LEFT;
    private static int ppjump = Keys.SPACE;
    private static int ppinventory = Keys.R;
    private static int ppcrouch = Keys.SHIFT_LEFT;
    private static int ppsprint = Keys.CONTROL_LEFT;
    private static int ppselect = Buttons.RIGHT;
    private static int ppstart = Keys.ESCAPE;

    // player one joypad buttons
    private static String ppJoyLSRight = "cRd2";
    /**
     * Until LoadDefaultInputs reads an existing store, these initial strings are what the joypad
     * getters return; the strings it writes as stored defaults are not the same as these.
     */
    private static String ppJoyLSLeft = "cLd2";
    private static String ppJoyLSUp = "cUd2";
    private static String ppJoyLSDown = "cDd2";
    /**
     * The right-stick fields start with the same strings as the left-stick ones, and after loading
     * they take the separate pp_aim_*_button values instead.
     */
    private static String ppJoyRSRight = "cRd2";
    private static String ppJoyRSLeft = "cLd2";
    private static String ppJoyRSUp = "cUd2";
    private static String ppJoyRSDown = "cDd2";
    private static String ppJoyFire = "bDd2";
    private static String ppJoyJump = "bLd2";
    private static String ppJoyInventory = "bRd2";
    private static String ppJoyCrouch = "bRTd2";
    private static String ppJoySprint = "bLTd2";
    private static String ppJoySelect = "bSeld2";
    private static String ppJoyStart = "bStd2";

    /**
     * Each master string is one action's input pack. The same strings are written as stored
     * defaults under keys equal to the field names, so loading leaves them unchanged unless the
     * store holds other values.
     */
    private static String ppmasterright = "Right_IsKeyboard_PausePlayer";
    private static String ppmasterleft = "Left_IsKeyboard_PausePlayer";
    private static String ppmasterup = "Up_IsKeyboard_PausePlayer";
    private static String ppmasterdown = "Down_IsKeyboard_PausePlayer";
    private static String ppmasteraimright = "Aim_Right_IsKeyboard_PausePlayer";
    private static String ppmasteraimleft = "Aim_Left_IsKeyboard_PausePlayer";
    private static String ppmasteraimup = "Aim_Up_IsKeyboard_PausePlayer";
    private static String ppmasteraimdown = "Aim_Down_IsKeyboard_PausePlayer";
    private static String ppmasterfire = "Fire_IsMouse_PausePlayer";
    private static String ppmasterjump = "Jump_IsKeyboard_PausePlayer";
    private static String ppmasterinventory = "Inventory_IsKeyboard_PausePlayer";
    private static String ppmastercrouch = "Crouch_IsKeyboard_PausePlayer";
    private static String ppmastersprint = "Sprint_IsKeyboard_PausePlayer";
    private static String ppmasterselect = "Select_IsMouse_PausePlayer";
    private static String ppmasterstart = "Start_IsKeyboard_PausePlayer";

    /**
     * Reads the IsFirstTimeRunningGame flag and takes one of two branches. When the flag reads
     * false, it stores the defaults and sets the flag true; otherwise it loads every binding from
     * the store into the fields. The first branch does not touch the fields, so on that call they
     * keep their initial values, which for the joypad fields differ from what was stored; a later
     * call loads the stored set.
     */
    public static void LoadDefaultInputs() {
        // The flag is the only stored value read before branching.
        boolean first = GameSettings.getBoolean("IsFirstTimeRunningGame");

        // The flag is written first, but the only call that asks the store to save is the flush at
        // the end of this branch, so the flag and the defaults go out together.
        if (first == false) {
            GameSettings.putBoolean("IsFirstTimeRunningGame", true);

            // player one
            GameSettings.putInteger("pp_left_key", Keys.A);
            GameSettings.putInteger("pp_right_key", Keys.D);
            GameSettings.putInteger("pp_up_key", Keys.W);
            GameSettings.putInteger("pp_down_key", Keys.S);
            GameSettings.putInteger("pp_aim_left_key", Keys.LEFT);
            GameSettings.putInteger("pp_aim_right_key", Keys.RIGHT);
            GameSettings.putInteger("pp_aim_up_key", Keys.UP);
            GameSettings.putInteger("pp_aim_down_key", Keys.DOWN);
            GameSettings.putInteger("pp_fire_key", Buttons.LEFT);
            // pp_cancel_key is stored with the same mouse button as pp_select_key.
            GameSettings.putInteger("pp_cancel_key", Buttons.RIGHT);
            GameSettings.putInteger("pp_select_key", Buttons.RIGHT);
            GameSettings.putInteger("pp_jump_key", Keys.SPACE);
            GameSettings.putInteger("pp_inventory_key", Keys.R);
            GameSettings.putInteger("pp_crouch_key", Keys.SHIFT_LEFT);
            GameSettings.putInteger("pp_sprint_key", Keys.CONTROL_LEFT);
            GameSettings.putInteger("pp_start_key", Keys.ESCAPE);

            GameSettings.putInteger("playerOneController",0);

            // input packs
            GameSettings.putString("ppmasterright", "Right_IsKeyboard_PausePlayer");
            GameSettings.putString("ppmasterleft", "Left_IsKeyboard_PausePlayer");
            GameSettings.putString("ppmasterup", "Up_IsKeyboard_PausePlayer");
            GameSettings.putString("ppmasterdown", "Down_IsKeyboard_PausePlayer");
            GameSettings.putString("ppmasteraimright", "Aim_Right_IsKeyboard_PausePlayer");
            GameSettings.putString("ppmasteraimleft", "Aim_Left_IsKeyboard_PausePlayer");
            GameSettings.putString("ppmasteraimup", "Aim_Up_IsKeyboard_PausePlayer");
            GameSettings.putString("ppmasteraimdown", "Aim_Down_IsKeyboard_PausePlayer");
            GameSettings.putString("ppmasterfire", "Fire_IsMouse_PausePlayer");
            GameSettings.putString("ppmasterjump", "Jump_IsKeyboard_PausePlayer");
            GameSettings.putString("ppmasterinventory", "Inventory_IsKeyboard_PausePlayer");
            GameSettings.putString("ppmastercrouch", "Crouch_IsKeyboard_PausePlayer");
            GameSettings.putString("ppmastersprint", "Sprint_IsKeyboard_PausePlayer");
            GameSettings.putString("ppmasterselect", "Select_IsMouse_PausePlayer");
            GameSettings.putString("ppmasterstart", "Start_IsKeyboard_PausePlayer");

            // joypads
            GameSettings.putString("pp_aim_right_button", "RScRd");
            // Aim directions are stored under pp_aim_*_button keys and loaded into the right-stick
            // fields, while the pp_*_button direction keys go to the left-stick fields.
            GameSettings.putString("pp_aim_left_button", "RScLd");
            GameSettings.putString("pp_aim_up_button", "RScUd");
            GameSettings.putString("pp_aim_down_button", "RScDd");

            GameSettings.putString("pp_right_button", "cRd");
            GameSettings.putString("pp_left_button", "cLd");
            GameSettings.putString("pp_up_button", "cUd");
            GameSettings.putString("pp_down_button", "cDd");

            // Action buttons use the same pp_<action>_button key pattern that the load branch
            // reads back.
            GameSettings.putString("pp_fire_button", "bDd");
            GameSettings.putString("pp_jump_button", "bLd");
            GameSettings.putString("pp_inventory_button", "bRd");
            GameSettings.putString("pp_crouch_button", "bRTd");
            GameSettings.putString("pp_sprint_button", "bLTd");
            GameSettings.putString("pp_select_button", "bSeld");
            GameSettings.putString("pp_start_button", "bStd");
            GameSettings.flush(); // Save this

        }else{
            // single player
            left = GameSettings.getInteger("pp_left_key");
            right = GameSettings.getInteger("pp_right_key");
            up = GameSettings.getInteger("pp_up_key");
            down = GameSettings.getInteger("pp_down_key");
            // fire and select read pp_fire_key and pp_select_key, which hold mouse button codes in
            // the stored defaults.
            fire = GameSettings.getInteger("pp_fire_key");
            select = GameSettings.getInteger("pp_select_key");
            jump = GameSettings.getInteger("pp_jump_key");
            inventory = GameSettings.getInteger("pp_inventory_key");
            crouch = GameSettings.getInteger("pp_crouch_key");
            sprint = GameSettings.getInteger("pp_sprint_key");
            start = GameSettings.getInteger("pp_start_key");

            // player one
            ppleft = GameSettings.getInteger("pp_left_key");
            ppright = GameSettings.getInteger("pp_right_key");
            ppup = GameSettings.getInteger("pp_up_key");
            ppdown = GameSettings.getInteger("pp_down_key");
            // Only player one gets the aim keys from the store.
            ppaimleft = GameSettings.getInteger("pp_aim_left_key");
            ppaimright = GameSettings.getInteger("pp_aim_right_key");
            ppaimup = GameSettings.getInteger("pp_aim_up_key");
            ppaimdown = GameSettings.getInteger("pp_aim_down_key");
            ppfire = GameSettings.getInteger("pp_fire_key");
            ppselect = GameSettings.getInteger("pp_select_key");
            ppjump = GameSettings.getInteger("pp_jump_key");
            ppinventory = GameSettings.getInteger("pp_inventory_key");
            ppcrouch = GameSettings.getInteger("pp_crouch_key");
            ppsprint = GameSettings.getInteger("pp_sprint_key");
            ppstart = GameSettings.getInteger("pp_start_key");

            // joypads
            ppJoyLSRight = GameSettings.getString("pp_right_button");
            ppJoyLSLeft = GameSettings.getString("pp_left_button");
            ppJoyLSUp = GameSettings.getString("pp_up_button");
            ppJoyLSDown = GameSettings.getString("pp_down_button");

            // The right-stick fields come from the aim entries, so changing pp_aim_*_button
            // changes what these getters return.
            ppJoyRSRight = GameSettings.getString("pp_aim_right_button");
            ppJoyRSLeft = GameSettings.getString("pp_aim_left_button");
            ppJoyRSUp = GameSettings.getString("pp_aim_up_button");
            ppJoyRSDown = GameSettings.getString("pp_aim_down_button");

            ppJoyFire = GameSettings.getString("pp_fire_button");
            ppJoySelect = GameSettings.getString("pp_select_button");
            ppJoyJump = GameSettings.getString("pp_jump_button");
            ppJoyInventory = GameSettings.getString("pp_inventory_button");
            ppJoyCrouch = GameSettings.getString("pp_crouch_button");
            ppJoySprint = GameSettings.getString("pp_sprint_button");
            ppJoyStart = GameSettings.getString("pp_start_button");

            // input packs
            ppmasterright = GameSettings.getString("ppmasterright");
            // Pack strings are copied as stored, with no check of their content.
            ppmasterleft = GameSettings.getString("ppmasterleft");
            ppmasterup = GameSettings.getString("ppmasterup");
            ppmasterdown = GameSettings.getString("ppmasterdown");
            ppmasteraimright = GameSettings.getString("ppmasteraimright");
            ppmasteraimleft = GameSettings.getString("ppmasteraimleft");
            ppmasteraimup = GameSettings.getString("ppmasteraimup");
            ppmasteraimdown = GameSettings.getString("ppmasteraimdown");
            ppmasterfire = GameSettings.getString("ppmasterfire");
            ppmasterjump = GameSettings.getString("ppmasterjump");
            ppmasterinventory = GameSettings.getString("ppmasterinventory");
            ppmastercrouch = GameSettings.getString("ppmastercrouch");
            ppmastersprint = GameSettings.getString("ppmastersprint");
            ppmasterselect = GameSettings.getString("ppmasterselect");
            ppmasterstart = GameSettings.getString("ppmasterstart");
        }
    }

    /**
     * The single-player getters return the current field, which keeps its built-in default until
     * LoadDefaultInputs loads an existing store. The value is a key code, except for Fire and
     * Select, which give mouse button codes.
     */
    public static int Left(){
        return Uinput.left;
    }
    public static int Right(){
        return Uinput.right;
    }
    public static int Up(){
        return Uinput.up;
    }
    public static int Down(){
        return Uinput.down;
    }
    public static int Fire(){
        return Uinput.fire;
    }
    public static int Select(){
        return Uinput.select;
    }
    public static int Jump(){
        return Uinput.jump;
    }
    public static int Inventory(){
        return Uinput.inventory;
    }
    public static int Crouch(){
        return Uinput.crouch;
    }
    public static int Sprint(){
        return Uinput.sprint;
    }
    public static int Start(){
        return Uinput.start;
    }

    /**
     * The aim getters exist only for player one and return key codes from Keys.
     */
    public static int PPAimLeft(){
        return Uinput.ppaimleft;
    }
    public static int PPAimRight(){
        return Uinput.ppaimright;
    }
    public static int PPAimUp(){
        return Uinput.ppaimup;
    }
    public static int PPAimDown(){
        return Uinput.ppaimdown;
    }

    /**
     * The player-one movement and action getters match the single-player getters after loading,
     * because both sets read the same stored keys.
     */
    public static int PPLeft(){
        return Uinput.ppleft;
    }
    public static int PPRight(){
        return Uinput.ppright;
    }
    public static int PPUp(){
        return Uinput.ppup;
    }
    public static int PPDown(){
        return Uinput.ppdown;
    }
    public static int PPFire(){
        return Uinput.ppfire;
    }
    public static int PPSelect(){
        return Uinput.ppselect;
    }
    public static int PPJump(){
        return Uinput.ppjump;
    }
    public static int PPInventory(){
        return Uinput.ppinventory;
    }
    public static int PPCrouch(){
        return Uinput.ppcrouch;
    }
    public static int PPSprint(){
        return Uinput.ppsprint;
    }
    public static int PPStart(){
        return Uinput.ppstart;
    }


    /**
     * The master getters return each action's pack string as loaded, with no parsing here.
     */
    public static String PPMasterRight(){
        return Uinput.ppmasterright;
    }

    public static String PPMasterLeft(){
        return Uinput.ppmasterleft;
    }

    public static String PPMasterUp(){
        return Uinput.ppmasterup;
    }

    public static String PPMasterDown(){
        return Uinput.ppmasterdown;
    }

    public static String PPMasterAimRight(){
        return Uinput.ppmasteraimright;
    }

    public static String PPMasterAimLeft(){
        return Uinput.ppmasteraimleft;
    }

    public static String PPMasterAimUp(){
        return Uinput.ppmasteraimup;
    }

    public static String PPMasterAimDown(){
        return Uinput.ppmasteraimdown;
    }

    public static String PPMasterFire(){
        return Uinput.ppmasterfire;
    }

    public static String PPMasterJump(){
        return Uinput.ppmasterjump;
    }

    public static String PPMasterInventory(){
        return Uinput.ppmasterinventory;
    }

    public static String PPMasterSprint(){
        return Uinput.ppmastersprint;
    }

    public static String PPMasterCrouch(){
        return Uinput.ppmastercrouch;
    }

    public static String PPMasterSelect(){
        return Uinput.ppmasterselect;
    }

    public static String PPMasterStart(){
        return Uinput.ppmasterstart;
    }

    /**
     * The joypad getters return button strings: the left-stick ones come from pp_*_button and the
     * right-stick ones from pp_aim_*_button.
     */
    public static String PPJoyLSRight(){
        return Uinput.ppJoyLSRight;
    }
    public static String PPJoyLSLeft(){
        return Uinput.ppJoyLSLeft;
    }
    public static String PPJoyLSUp(){
        return Uinput.ppJoyLSUp;
    }
    public static String PPJoyLSDown(){
        return Uinput.ppJoyLSDown;
    }
    public static String PPJoyRSRight(){
        return Uinput.ppJoyRSRight;
    }
    public static String PPJoyRSLeft(){
        return Uinput.ppJoyRSLeft;
    }
    public static String PPJoyRSUp(){
        return Uinput.ppJoyRSUp;
    }
    public static String PPJoyRSDown(){
        return Uinput.ppJoyRSDown;
    }
    /**
     * Action button strings come from pp_<action>_button; for example, PPJoyFire returns the value
     * stored under pp_fire_button.
     */
    public static String PPJoyFire(){
        return Uinput.ppJoyFire;
    }
    public static String PPJoyJump(){
        return Uinput.ppJoyJump;
    }
    public static String PPJoyInventory(){
        return Uinput.ppJoyInventory;
    }
    public static String PPJoyCrouch(){
        return Uinput.ppJoyCrouch;
    }
    public static String PPJoySprint(){
        return Uinput.ppJoySprint;
    }
    public static String PPJoySelect(){
        return Uinput.ppJoySelect;
    }
    /**
     * Returns the string loaded from pp_start_button, or the initial string if no existing store
     * has been read.
     */
    public static String PPJoyStart(){
        return Uinput.ppJoyStart;
    }
}
