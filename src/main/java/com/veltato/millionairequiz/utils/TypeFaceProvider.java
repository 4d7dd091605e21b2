package com.veltato.millionairequiz.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads each font from assets/fonts/<name>.ttf once and hands the same Typeface back after that.
 */
public class TypeFaceProvider {
    private static HashMap<String, Typeface> typefaces = new HashMap<String, Typeface>();

    public static Typeface getTypeFace(Context context, String name) {
        Typeface typeface = typefaces.get(name);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
            typefaces.put(name, typeface);
        }
        return typeface;
    }
}
