/*
 * Holds one quiz question: its id, text, category, level and four answers, one right and three
 * wrong. Values are set only through the full constructor and read through getters, and there are
 * no setters. PlayGameHelper uses the answer texts to fill the answer buttons.
 */
package com.veltato.millionairequiz.helper;

public class Question {
    private int ID;
    private String question;
    private String category;
    private String rightAnswer;
    private String wrongAnswerOne;
    private String wrongAnswerTwo;
    private String wrongAnswerThree;
    /**
     * level is stored as text, not as a number.
     */
    private String level;

    /**
     * The no-argument constructor leaves ID at 0 and every string field null.
     */
    public Question(){

    }

    public Question(int ID, String question, String category, String rightAnswer, String wrongAnswerOne, String wrongAnswerTwo, String wrongAnswerThree, String level){
        this.ID = ID;
        this.question = question;
        this.category = category;
        this.rightAnswer = rightAnswer;
        this.wrongAnswerOne = wrongAnswerOne;
        this.wrongAnswerTwo = wrongAnswerTwo;
        this.wrongAnswerThree = wrongAnswerThree;
        this.level = level;
    }

    public int getID(){return ID;}
    public String getQuestion(){return question;}
    public String getCategory(){return category;}
    public String getRightAnswer(){return rightAnswer;}
    public String getWrongAnswerOne(){return wrongAnswerOne;}
    public String getWrongAnswerTwo(){return wrongAnswerTwo;}
    public String getWrongAnswerThree(){return wrongAnswerThree;}
    public String getLevel(){return level;}
}
