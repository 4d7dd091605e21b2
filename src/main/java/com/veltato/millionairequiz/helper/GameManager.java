/*
 * Holds the game's shared static settings and lookup tables. The mutable fields at the top carry
 * session state such as the level, the selected mode and category, and a music flag, and any class
 * can read or change them. The constants define the helper names, the question categories and the
 * two game modes. Each helper name is paired with a right and a wrong percentage and with a skill
 * list of categories, which Help.getRightOrWrongResult combines to decide whether a helper gives a
 * correct answer.
 */
package com.veltato.millionairequiz.helper;

public class GameManager {
    /**
     * These five non-final statics form a single process-wide copy that any class can read or
     * reassign. Nothing here resets them between games.
     */
    public static boolean isLeftGame = false;
    public static int level = 0;
    /**
     * Music.pause reads this flag. When it is false, one pause is skipped and the flag is set back
     * to true, so it works as a one-shot exemption.
     */
    public static boolean shouldPauseMusic = true;
    /**
     * This works even though CLASSIC_MODE and ALL are declared further down, because both are
     * compile-time constant strings and their values are inlined.
     */
    public static String mode = GameManager.CLASSIC_MODE;
    public static String category = GameManager.ALL;

    //interest
    public static final String STUDENT = "Student";
    /**
     * Helper names are matched against the name passed to Help.getRightOrWrongResult with
     * equalsIgnoreCase, so differences in case still match.
     */
    public static final String TOP_ANALYZER = "Top Analyzer";
    public static final String MONSTER_1000_YEAR = "Monster 1000 Year";
    public static final String IT_KING = "IT King";
    public static final String FB_KING = "FB King";
    public static final String LIER = "Lier";
    public static final String ONE_MILLION_KNOW = "one million know";
    public static final String ARMY = "army";
    public static final String ASTRONOMER = "astronomer";

    //category
    public static final String ALL = "All";
    /**
     * These category values are compared case-insensitively with the skill arrays below. ALL
     * appears in no skill array, so a category of ALL always selects each helper's WRONG
     * percentage.
     */
    public static final String SPORT = "Sports";
    public static final String ART = "Arts";
    public static final String GENERAL_KNOWLEADGE = "General Knowledge";
    public static final String EXAM = "Exam";
    public static final String HISTORY = "History";
    public static final String TOURIST = "Tourism";
    public static final String TEMPLE = "Temple";
    public static final String ASEAN = "Asian";

    //game mode
    public static final String CLASSIC_MODE = "classic";
    /**
     * TIME_MODE is the only mode constant besides CLASSIC_MODE, which is the default value of
     * mode.
     */
    public static final String TIME_MODE = "time";

    //right and wrong percentage
    public static final int STUDENT_RIGHT_PERCENTAGE = 100;
    /**
     * Each pair is a threshold from 1 to 100. Help draws a number from 1 to 100 and returns a
     * right answer when the draw is at most the threshold. The RIGHT value applies when the
     * category is in the helper's skill list, and WRONG applies otherwise. For example, IT_KING on
     * History uses 97, so a draw of 98 gives a wrong answer, while on Arts it uses 95.
     */
    public static final int STUDENT_WRONG_PERCENTAGE = 95;
    public static final int TOP_ANALYZER_RIGHT_PERCENTAGE = 100;
    public static final int TOP_ANALYZER_WRONG_PERCENTAGE = 95;
    public static final int MONSTER_1000_YEAR_RIGHT_PERCENTAGE = 100;
    public static final int MONSTER_1000_YEAR_WRONG_PERCENTAGE = 95;
    public static final int IT_KING_RIGHT_PERCENTAGE = 97;
    public static final int IT_KING_WRONG_PERCENTAGE = 95;
    public static final int LIER_RIGHT_PERCENTAGE = 50;
    public static final int LIER_WRONG_PERCENTAGE = 50;
    public static final int ONE_MILLION_KNOW_RIGHT_PERCENTAGE = 97;
    public static final int ONE_MILLION_KNOW_WRONG_PERCENTAGE = 97;
    public static final int FB_KING_RIGHT_PERCENTAGE = 97;
    public static final int FB_KING_WRONG_PERCENTAGE = 85;
    public static final int ARMY_RIGHT_PERCENTAGE = 75;
    public static final int ARMY_WRONG_PERCENTAGE = 75;
    public static final int ASTRONOMER_RIGHT_PERCENTAGE = 90;
    public static final int ASTRONOMER_WRONG_PERCENTAGE = 90;

    //countdown time
    public static final int COUNTDOWN_TIME = 30;

    //right skills
    public static final String[] MONSTER_1000_YEAR_SKILL = {HISTORY, TEMPLE};
    /**
     * Each array lists the categories in which that helper uses its RIGHT percentage.
     * Help.isRightSkill scans the array with equalsIgnoreCase.
     */
    public static final String[] TOP_ANALYZER_SKILL = {ASEAN};
    public static final String[] STUDENT_SKILL = {GENERAL_KNOWLEADGE, EXAM, TOURIST};
    public static final String[] IT_KING_SKILL = {GENERAL_KNOWLEADGE, EXAM, HISTORY, SPORT};
    public static final String[] FB_KING_SKILL = {GENERAL_KNOWLEADGE, ART};
    public static final String[] LIER_SKILL = {GENERAL_KNOWLEADGE};
    public static final String[] ONE_MILLION_KNOW_SKILL = {GENERAL_KNOWLEADGE};
    public static final String[] ARMY_SKILL = {GENERAL_KNOWLEADGE};
    public static final String[] ASTRONOMER_SKILL = {GENERAL_KNOWLEADGE};
}
