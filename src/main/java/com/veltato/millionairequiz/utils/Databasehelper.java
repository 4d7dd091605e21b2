/*
 * Keeps the quiz questions in one SQLite table and reads them back as Question objects.
 * createDataBase fills the table from a bundled text file, but only while the table is empty, and
 * getAllQuestion queries it by category in insertion order. The load must therefore run before the
 * first query, or no rows come back. onUpgrade drops the table, and it stays empty until
 * createDataBase runs again.
 */
package com.veltato.millionairequiz.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.veltato.millionairequiz.helper.GameManager;
import com.veltato.millionairequiz.helper.Question;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The question database. createDataBase fills it once from assets/questions.txt, where each line
 * is category|level|question|right answer|wrong answer|wrong answer|wrong answer.
 */
public class Databasehelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "questions.db";
    private static final int DATABASE_VERSION = 1;
    private static final String QUESTION_FILE = "questions.txt";
    private static final String TABLE_QUESTION = "question";
    /**
     * Query column order. getAllQuestion reads cursor columns by these indexes, 0 for id up to 7
     * for level, in the order the Question constructor takes them.
     */
    private static final String[] COLUMNS = {"id", "question", "category", "right_answer",
            "wrong_answer_one", "wrong_answer_two", "wrong_answer_three", "level"};

    /**
     * Kept for its assets, which createDataBase opens.
     */
    private Context context;

    public Databasehelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_QUESTION + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "question TEXT, category TEXT, right_answer TEXT, wrong_answer_one TEXT, "
                + "wrong_answer_two TEXT, wrong_answer_three TEXT, level INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_QUESTION);
        onCreate(db);
    }

    /**
     * Loads the question bank only while the table is empty, so later calls leave it as it is.
     * The rows go in one transaction: a failed read leaves the table empty for the next try.
     */
    public void createDataBase() throws IOException {
        SQLiteDatabase db = getWritableDatabase();
        // Any row at all counts as loaded, so a second call reads nothing.
        if (DatabaseUtils.queryNumEntries(db, TABLE_QUESTION) > 0) {
            return;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(QUESTION_FILE), "UTF-8"));
        db.beginTransaction();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // split drops trailing empty strings, so a line whose last answer is empty gives
                // six fields and is skipped, as is a blank line. No field can hold a pipe. For
                // example, history|3|Q|A|B|C|D gives seven fields and level 3.
                String[] fields = line.split("\\|");
                if (fields.length != 7) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("category", fields[0]);
                // A level that is not a number throws here. The transaction then ends without
                // success, and no row from this load is kept.
                values.put("level", Integer.parseInt(fields[1]));
                values.put("question", fields[2]);
                values.put("right_answer", fields[3]);
                values.put("wrong_answer_one", fields[4]);
                values.put("wrong_answer_two", fields[5]);
                values.put("wrong_answer_three", fields[6]);
                db.insert(TABLE_QUESTION, null, values);
            }
            // Reached only after the whole file is read, so endTransaction keeps all rows or none.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            reader.close();
        }
    }

    /**
     * Questions of one category, compared case-insensitively, or every question for "All".
     */
    public List<Question> getAllQuestion(String category) {
        List<Question> questionList = new ArrayList<Question>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor;
        if (GameManager.ALL.equalsIgnoreCase(category)) {
            // Ordering by the autoincrement id returns questions in file order.
            cursor = db.query(TABLE_QUESTION, COLUMNS, null, null, null, null, "id");
        } else {
            // COLLATE NOCASE lets a category match in any letter case.
            cursor = db.query(TABLE_QUESTION, COLUMNS, "category = ? COLLATE NOCASE", new String[]{category}, null, null, "id");
        }
        while (cursor.moveToNext()) {
            questionList.add(new Question(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7)));
        }
        cursor.close();
        // Closes the helper's database after each query. The next getReadableDatabase or
        // getWritableDatabase call opens it again.
        close();
        return questionList;
    }
}
