package entities;

/**
 * Player 3 is not in the game yet; only the stats that Global_2's resets and LoseScreen use.
 */
public class Player3 {

    public static int health = 2000;
    public static int score = 0;
    public static float speed = 200;

}
