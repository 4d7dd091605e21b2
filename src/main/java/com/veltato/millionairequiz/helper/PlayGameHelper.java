/*
 * Fills one quiz screen and animates it. The constructor binds a question list, the index of the
 * question to show, the question text view and four answer buttons. setRandomAnswer writes the
 * question text, places the right answer in a random button and returns that button's number.
 * setAnimation hides the buttons and slides them in one after another. When the last button
 * finishes, it calls back into the context, which must implement PlayGameHelperListener.
 * resetButtonForNextQuiz restores the default answer background on all four buttons.
 */
package com.veltato.millionairequiz.helper;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.veltato.millionairequiz.R;
import com.veltato.millionairequiz.utils.AnimationUtil;
import com.veltato.millionairequiz.utils.Utils;

import java.util.List;

public class PlayGameHelper {
    private Context context;
    private List<Question> questionList;
    private int quizNumber;
    private TextView textQuestion;
    private Button btnOne;
    private Button btnTwo;
    private Button btnThree;
    private Button btnFour;

    /**
     * The hosting context implements this callback to learn when the fourth button's slide-in has
     * finished.
     */
    public interface PlayGameHelperListener{
        void OnAnimationEnd();
    }

    public PlayGameHelper(Context context, List<Question> questionList, int quizNumber, TextView textQuestion,
                          Button btnOne, Button btnTwo, Button btnThree, Button btnFour){
        this.context = context;
        this.questionList = questionList;
        // quizNumber is fixed here, so each call to setRandomAnswer shows the same question, and
        // it must be a valid index into questionList.
        this.quizNumber = quizNumber;
        this.textQuestion = textQuestion;
        this.btnOne = btnOne;
        this.btnTwo = btnTwo;
        this.btnThree = btnThree;
        this.btnFour = btnFour;
    }

    /**
     * A draw from Utils.randInt(1,4) picks the slot for the right answer, whose text is trimmed.
     * The three wrong answers fill the other slots in A, B, C, D order. For example, with ran 3, C
     * holds the right answer, A gets wrong answer one, B gets two and D gets three, and the method
     * returns 3. Every value other than 1, 2 or 3 selects slot 4. Each label is the a, b, c or d
     * string resource followed by a space.
     */
    public int setRandomAnswer(){
        String a = context.getResources().getString(R.string.a);
        String b = context.getResources().getString(R.string.b);
        String c = context.getResources().getString(R.string.c);
        String d = context.getResources().getString(R.string.d);
        int rightAnswer;
        int ran = Utils.randInt(1,4);
        Question ques  = questionList.get(quizNumber);
        this.textQuestion.setText(ques.getQuestion());
        if(ran == 1){
            rightAnswer = 1;
            btnOne.setText(a + " " + ques.getRightAnswer().trim());
            btnTwo.setText(b + " " + ques.getWrongAnswerOne());
            btnThree.setText(c + " " + ques.getWrongAnswerTwo());
            btnFour.setText(d + " " + ques.getWrongAnswerThree());
        }else if(ran == 2){
            rightAnswer = 2;
            btnTwo.setText(b + " " + ques.getRightAnswer().trim());
            btnOne.setText(a + " " + ques.getWrongAnswerOne());
            btnThree.setText(c + " " + ques.getWrongAnswerTwo());
            btnFour.setText(d + " " + ques.getWrongAnswerThree());
        }else if(ran == 3){
            rightAnswer = 3;
            btnThree.setText(c + " " + ques.getRightAnswer().trim());
            btnOne.setText(a + " " + ques.getWrongAnswerOne());
            btnTwo.setText(b + " " + ques.getWrongAnswerTwo());
            btnFour.setText(d + " " + ques.getWrongAnswerThree());
        }else {
            rightAnswer = 4;
            btnFour.setText(d + " " + ques.getRightAnswer().trim());
            btnOne.setText(a + " " + ques.getWrongAnswerOne());
            btnTwo.setText(b + " " + ques.getWrongAnswerTwo());
            btnThree.setText(c + " " + ques.getWrongAnswerThree());
        }

        return rightAnswer;
    }

    /**
     * Any running animations are cleared and all buttons are hidden first, so that a replay starts
     * from a blank state. Then four delayed tasks reveal the buttons 800 ms apart, at 500, 1300,
     * 2100 and 2900 ms. new Handler() binds to the calling thread's Looper, so this method must
     * run on a thread that has one, such as the UI thread.
     */
    public void setAnimation(){
        btnOne.clearAnimation();
        btnTwo.clearAnimation();
        btnThree.clearAnimation();
        btnFour.clearAnimation();
        btnOne.setVisibility(View.INVISIBLE);
        btnTwo.setVisibility(View.INVISIBLE);
        btnThree.setVisibility(View.INVISIBLE);
        btnFour.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                btnOne.setVisibility(View.VISIBLE);
                AnimationUtil.moveFromRight(context, btnOne, null);
            }
        }, 500);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                btnTwo.setVisibility(View.VISIBLE);
                AnimationUtil.moveFromRight(context, btnTwo, null);
            }
        }, 1300);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                btnThree.setVisibility(View.VISIBLE);
                AnimationUtil.moveFromRight(context, btnThree, null);
            }
        }, 2100);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                btnFour.setVisibility(View.VISIBLE);
                // Only the fourth button gets a listener. The callback therefore fires once per
                // setAnimation call, after the last slide ends.
                AnimationUtil.moveFromRight(context, btnFour, new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ((PlayGameHelperListener)context).OnAnimationEnd();

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }, 2900);
    }

    public void resetButtonForNextQuiz(){
        btnOne.setBackgroundResource(R.drawable.play_selector_answer);
        btnTwo.setBackgroundResource(R.drawable.play_selector_answer);
        btnThree.setBackgroundResource(R.drawable.play_selector_answer);
        btnFour.setBackgroundResource(R.drawable.play_selector_answer);
    }
}
