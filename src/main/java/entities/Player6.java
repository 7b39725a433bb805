package entities;

/**
 * Player 6 is not in the game yet; only the stats that Global_2's resets and LoseScreen use.
 */
public class Player6 {

    public static int health = 2000;
    public static int score = 0;
    public static float speed = 200;

}
