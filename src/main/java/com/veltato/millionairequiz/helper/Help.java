/*
 * Computes the random outcomes of the in-game help features. One constructor chooses two answer
 * slots, numbered 1 to 4, to hide, and it never chooses the slot given as the answer.
 * calculatePercentage fills four percentages that always total exactly 100, with A drawn in the 50
 * to 90 range. getRightOrWrongResult looks up a helper name in GameManager, checks whether the
 * category is in that helper's skill list, and turns the matching percentage into a random true or
 * false. All randomness comes from Utils.randInt.
 */
package com.veltato.millionairequiz.helper;

import android.util.Log;

import com.veltato.millionairequiz.utils.Utils;

public class Help {
    private int viewToHideOne;
    private int viewToHideTwo;
    private int percentageA;
    private int percentageB;
    private int percentageC;
    private int percentageD;

    /**
     * This constructor leaves both hide slots and all percentages at 0 until calculatePercentage
     * is called.
     */
    public Help(){

    }

    /**
     * aswNumber is the slot of the correct answer. The draw from Utils.randInt(1,3) picks one of
     * three pairs, and none of the pairs contains aswNumber, so the correct answer always stays
     * visible. For example, with aswNumber 2 and ran 3, slots 3 and 4 are hidden and slots 1 and 2
     * remain. Any draw outside 1..3 leaves both fields at 0.
     */
    public Help(int aswNumber){
        int ran = Utils.randInt(1,3);
        if(aswNumber == 1){
            switch (ran){
                case 1:
                    viewToHideOne = 2;
                    viewToHideTwo = 3;
                    break;
                case 2:
                    viewToHideOne = 2;
                    viewToHideTwo = 4;
                    break;
                case 3:
                    viewToHideOne = 3;
                    viewToHideTwo = 4;
                    break;
            }
        }else if(aswNumber == 2){
            switch (ran){
                case 1:
                    viewToHideOne = 1;
                    viewToHideTwo = 3;
                    break;
                case 2:
                    viewToHideOne = 1;
                    viewToHideTwo = 4;
                    break;
                case 3:
                    viewToHideOne = 3;
                    viewToHideTwo = 4;
                    break;
            }
        }else if(aswNumber == 3){
            switch (ran){
                case 1:
                    viewToHideOne = 1;
                    viewToHideTwo = 2;
                    break;
                case 2:
                    viewToHideOne = 1;
                    viewToHideTwo = 4;
                    break;
                case 3:
                    viewToHideOne = 2;
                    viewToHideTwo = 4;
                    break;
            }
        }else{
            switch (ran){
                case 1:
                    viewToHideOne = 1;
                    viewToHideTwo = 3;
                    break;
                case 2:
                    viewToHideOne = 2;
                    viewToHideTwo = 3;
                    break;
                case 3:
                    viewToHideOne = 1;
                    viewToHideTwo = 2;
                    break;
            }
        }
    }

    public int getViewToHideOne(){
        return viewToHideOne;
    }

    public int getViewToHideTwo(){
        return viewToHideTwo;
    }

    /**
     * Draws A once, then redraws B, C and D together, each from 1 to 100 minus A, until the four
     * values total exactly 100. For example, with A = 70 the remainder is 30. A draw of 20, 15 and
     * 5 totals 110 and is repeated, while 10, 12 and 8 totals 100 and ends the loop. The number of
     * passes is not bounded, and total and i only feed the log line.
     */
    public void calculatePercentage(){
        percentageA = Utils.randInt(50,90);
        int remainFromA = 100 - percentageA;
        int total = 0;
        int i = 0;
        do{
            i++;
            percentageB = Utils.randInt(1, remainFromA);
            percentageC = Utils.randInt(1,remainFromA);
            percentageD = Utils.randInt(1,remainFromA);
            total = percentageA + percentageB + percentageC + percentageD;
            Log.d("audience","total "+ i + " = "+ total);
        }while(percentageA + percentageB + percentageC + percentageD != 100);
    }

    /**
     * These four getters return 0 until calculatePercentage has run.
     */
    public int getA(){
        return percentageA;
    }
    public int getB(){
        return percentageB;
    }
    public int getC(){
        return percentageC;
    }
    public int getD(){
        return percentageD;
    }

    /**
     * name and category must be non-null because equalsIgnoreCase is called on each of them. A
     * name that matches none of the nine helpers skips the draw and returns true. For example,
     * ARMY on Sports is not a skill match, so it uses 75, and a draw of 80 returns false.
     */
    public boolean getRightOrWrongResult(String name, String category){
        Log.d("phone","Name = " + name);
        Log.d("phone","Category = "+ category);
        boolean result = true;
        boolean isRightSkill;
        if(name.equalsIgnoreCase(GameManager.MONSTER_1000_YEAR)){
            isRightSkill = isRightSkill(category,GameManager.MONSTER_1000_YEAR_SKILL);
            result = getRandomResult(isRightSkill, GameManager.MONSTER_1000_YEAR_RIGHT_PERCENTAGE,GameManager.MONSTER_1000_YEAR_WRONG_PERCENTAGE);
        }else if(name.equalsIgnoreCase(GameManager.IT_KING)){
            isRightSkill = isRightSkill(category,GameManager.IT_KING_SKILL);
            result = getRandomResult(isRightSkill, GameManager.IT_KING_RIGHT_PERCENTAGE,GameManager.IT_KING_WRONG_PERCENTAGE);
        }else if(name.equalsIgnoreCase(GameManager.TOP_ANALYZER)){
            isRightSkill = isRightSkill(category,GameManager.TOP_ANALYZER_SKILL);
            result = getRandomResult(isRightSkill, GameManager.TOP_ANALYZER_RIGHT_PERCENTAGE,GameManager.TOP_ANALYZER_WRONG_PERCENTAGE);
        }else if(name.equalsIgnoreCase(GameManager.STUDENT)) {
            isRightSkill = isRightSkill(category,GameManager.STUDENT_SKILL);
            result = getRandomResult(isRightSkill, GameManager.STUDENT_RIGHT_PERCENTAGE, GameManager.STUDENT_WRONG_PERCENTAGE);
        }else if(name.equalsIgnoreCase(GameManager.LIER)) {
            isRightSkill = isRightSkill(category,GameManager.LIER_SKILL);
            result = getRandomResult(isRightSkill, GameManager.LIER_RIGHT_PERCENTAGE, GameManager.LIER_WRONG_PERCENTAGE);
        } else if (name.equalsIgnoreCase(GameManager.ONE_MILLION_KNOW)) {
            isRightSkill = isRightSkill(category,GameManager.ONE_MILLION_KNOW_SKILL);
            result = getRandomResult(isRightSkill, GameManager.ONE_MILLION_KNOW_RIGHT_PERCENTAGE, GameManager.ONE_MILLION_KNOW_WRONG_PERCENTAGE);
        }else if (name.equalsIgnoreCase(GameManager.FB_KING)) {
            isRightSkill = isRightSkill(category,GameManager.FB_KING_SKILL);
            result = getRandomResult(isRightSkill, GameManager.FB_KING_RIGHT_PERCENTAGE, GameManager.FB_KING_WRONG_PERCENTAGE);
        }else if (name.equalsIgnoreCase(GameManager.ARMY)){
            isRightSkill = isRightSkill(category,GameManager.ARMY_SKILL);
            result = getRandomResult(isRightSkill, GameManager.ARMY_RIGHT_PERCENTAGE, GameManager.ARMY_WRONG_PERCENTAGE);
        }else if (name.equalsIgnoreCase(GameManager.ASTRONOMER)){
            isRightSkill = isRightSkill(category,GameManager.ASTRONOMER_SKILL);
            result = getRandomResult(isRightSkill, GameManager.ASTRONOMER_RIGHT_PERCENTAGE, GameManager.ASTRONOMER_WRONG_PERCENTAGE);
        }
        return result;
    }

    /**
     * Returns true if any entry equals category, ignoring case. The loop keeps scanning after a
     * match, and an empty array returns false.
     */
    private boolean isRightSkill(String category,String[] questionSkill){
        boolean isRighSkill = false;
        for(int i = 0 ; i < questionSkill.length; i++){
            if (category.equalsIgnoreCase(questionSkill[i])) {
                isRighSkill = true;
            }
        }
        return isRighSkill;
    }

    /**
     * Draws from Utils.randInt(1,100) and returns true when the draw is at or below the chosen
     * threshold. For example, STUDENT on Exam uses 100, so every draw up to 100 passes. LIER uses
     * 50 in both cases, so a draw of 51 fails.
     */
    private boolean getRandomResult(boolean isRightSkill, int rightPercentage, int wrongPercentage){
        boolean result = false;
        int ran = Utils.randInt(1,100);
        if(isRightSkill){
            Log.d("phone","User selected right skill");
            if(ran <= rightPercentage){
                result = true;
                Log.d("phone","After random get right answer");
            }
        }else{
            Log.d("phone","User selected wrong skill");
            if( ran <= wrongPercentage){
                result = true;
                Log.d("phone","After random get right answer");
            }
        }

        if(!result){
            Log.d("phone","After random get wrong answer");
        }


        return result;
    }
}
