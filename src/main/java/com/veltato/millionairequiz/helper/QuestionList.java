/*
 * Loads the questions for a category from the app database through Databasehelper.
 */
package com.veltato.millionairequiz.helper;

import android.content.Context;

import com.veltato.millionairequiz.utils.Databasehelper;

import java.io.IOException;
import java.util.List;

public class QuestionList {
    public List<Question> getQuestionListBaseOnCategory(Context context, String categorySelected){
        Databasehelper db = new Databasehelper(context);
        try {
            db.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return db.getAllQuestion(categorySelected);
    }
}
