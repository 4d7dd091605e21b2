/*
 * Keeps a stack of Screen entries that mirrors the app's back stack, each wrapping a Robolectric
 * ActivityController whose lifecycle is driven by hand. Each command that changes state (start,
 * tap, back, waitSeconds, answer) ends with settle(). settle() drains the main looper, then
 * repeatedly either opens or records the next intent the top activity started, or closes a
 * finishing activity, until a pass changes nothing. open() and close() pause, stop, restart and
 * resume the screens beneath, so only screens hidden by a non-floating window are stopped. find(),
 * texts() and shot() read the top activity's own windows, dialogs and popups included, through
 * topWindows().
 */
package com.veltato.millionairequiz;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.veltato.millionairequiz.view.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's part of a start: MainActivity launched under Robolectric and used by typed commands
 * (tap ID, back, wait SECONDS, shot FILE.png, ok, cancel, quit). Activities that the app starts
 * are created from their intents; a finished one hands its result to the one that started it.
 * Intents that leave the app are printed; one started for a result waits for ok or cancel.
 * Tests drive the app through the same calls.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {

    /**
     * One activity on the stack, with the controller that moves its lifecycle; parent is the
     * screen that started it, and requestCode is -1 when no result was asked for, so close() sends
     * a result only for codes of 0 or more. stopped records that stop() was called, so stop and
     * restart are never repeated.
     */
    static class Screen {
        ActivityController<? extends Activity> controller;
        Activity activity;
        Screen parent;
        int requestCode;
        boolean stopped;
    }

    /**
     * Bottom to top in start order; open() appends, while close() removes a finishing screen
     * wherever it sits.
     */
    private final List<Screen> stack = new ArrayList<>();
    /** Intents that left the app, in order. */
    public final List<Intent> outside = new ArrayList<>();
    /**
     * The screen that started an outside activity for a result, and its code; a second such intent
     * overwrites both, and answer() clears them so one reply is delivered once.
     */
    private Screen waitingFor;
    private int waitingCode;
    /**
     * Compared by identity in settle(), so the same toast is printed once, while a new toast with
     * equal text still prints.
     */
    private CharSequence lastToast;

    public Phone() {
        // Robolectric's MediaPlayer knows no data source until the host describes it.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
    }

    public Phone start() {
        // The launch screen has no parent and code -1, so closing it sends no result and empties
        // the stack, which run() reports as the app closing.
        open(null, new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), MainActivity.class), -1);
        settle();
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity;
    }

    /** Taps a view by its id name, in the top activity, else in an open popup or dialog. */
    public boolean tap(String idName) {
        View v = find(idName);
        // A missing, disabled or unclickable view is not clicked, yet settle() still runs; the
        // return value only tells run() whether to complain.
        boolean tapped = v != null && v.isEnabled() && v.isClickable();
        if (tapped) {
            v.performClick();
        }
        settle();
        return tapped;
    }

    public View find(String idName) {
        // The app's ids are tried first, then the framework's; a name known to neither stays 0 and
        // matches nothing.
        int id = top().getResources().getIdentifier(idName, "id", "com.veltato.millionairequiz");
        if (id == 0) {
            id = top().getResources().getIdentifier(idName, "id", "android");
        }
        // Windows are tried in topWindows() order and only a shown view counts, so a hidden view
        // with the id in one window does not mask a visible one in another.
        for (View root : topWindows()) {
            View v = id == 0 ? null : root.findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    public void back() {
        // If the activity finishes in response, settle() sees isFinishing and closes its screen.
        top().onBackPressed();
        settle();
    }

    /** The main looper and the clock move on, in steps, so screens open as they would. */
    public void waitSeconds(double seconds) {
        // Steps of 100 ms, settling after each, so a screen started by a delayed post opens before
        // later posts run; wait 0.25 makes three steps (0, 100, 200), 300 ms in all, as the loop
        // rounds up.
        for (long ms = 0; ms < seconds * 1000; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
        }
    }

    /** Answers the outside screen that was started for a result. */
    public boolean answer(boolean ok) {
        if (waitingFor == null) {
            return false;
        }
        Screen s = waitingFor;
        waitingFor = null;
        // The result goes to the screen that asked, not necessarily the top one, with no data
        // intent.
        shadowOf(s.activity).callOnActivityResult(waitingCode, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        settle();
        return true;
    }

    public String texts() {
        StringBuilder sb = new StringBuilder();
        for (View root : topWindows()) {
            collect(root, sb);
        }
        return sb.toString();
    }

    public void shot(String file) throws Exception {
        View decor = top().getWindow().getDecorView();
        // The bitmap takes the decor's size, at least 1x1 so an unmeasured window still gives a
        // valid bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        List<View> windows = topWindows();
        // The decor goes last, so the walk from the end draws it first and the topmost popup last.
        windows.add(windows.remove(0));
        for (int i = windows.size() - 1; i >= 0; i--) {
            View w = windows.get(i);
            canvas.save();
            // Centres each window on the bitmap: a 900x600 dialog on a 1080x1920 decor is drawn at
            // (90, 660).
            canvas.translate((bitmap.getWidth() - w.getWidth()) / 2f, (bitmap.getHeight() - w.getHeight()) / 2f);
            w.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The top activity's window, then its popups and dialogs, topmost first. */
    private List<View> topWindows() {
        // The window manager lists roots in the order they were added, so walking it from the end
        // puts the newest, topmost windows first.
        List<View> all = WindowManagerGlobal.getInstance().getWindowViews();
        List<View> windows = new ArrayList<>();
        if (top() != null) {
            windows.add(top().getWindow().getDecorView());
        }
        for (int i = all.size() - 1; i >= 0; i--) {
            Context c = all.get(i).getContext();
            // A dialog's context may be a wrapper around the activity, so wrappers are peeled
            // until an Activity or a non-wrapper remains; windows of other activities are skipped.
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            // The decor was added up front, so contains() keeps it from appearing twice.
            if (c == top() && !windows.contains(all.get(i))) {
                windows.add(all.get(i));
            }
        }
        return windows;
    }

    private void collect(View v, StringBuilder sb) {
        // A view that is not VISIBLE is skipped along with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // A view without an id (View.NO_ID is -1) prints an empty name, since
            // getResourceEntryName throws for it; each line reads "  name: text".
            String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
            sb.append("  ").append(name).append(": ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Runs what is due, then follows started activities and finished ones until all is still. */
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        boolean moved = true;
        // One change per pass: a started intent or, failing that, the highest finishing screen;
        // the looper is then idled so the change can post more work.
        while (moved && !stack.isEmpty()) {
            moved = false;
            Screen top = stack.get(stack.size() - 1);
            ShadowActivity.IntentForResult started = shadowOf(top.activity).getNextStartedActivityForResult();
            if (started != null) {
                moved = true;
                // Only explicit intents for this package open in place; implicit intents and other
                // packages count as leaving the app.
                if (started.intent.getComponent() != null
                        && started.intent.getComponent().getPackageName().equals("com.veltato.millionairequiz")) {
                    open(top, started.intent, started.requestCode);
                } else {
                    outside.add(started.intent);
                    System.out.println("-> outside the app: " + started.intent.getAction() + " " + started.intent.getDataString()
                            + (started.requestCode >= 0 ? " (waiting for ok or cancel)" : ""));
                    Bundle extras = started.intent.getExtras();
                    if (extras != null) {
                        for (String key : extras.keySet()) {
                            Object value = extras.get(key);
                            if (value instanceof Bitmap) {
                                // Bitmap extras print as their size, such as 1080x1920, instead of
                                // their toString.
                                value = ((Bitmap) value).getWidth() + "x" + ((Bitmap) value).getHeight();
                            }
                            System.out.println("     " + key + "=" + value);
                        }
                    }
                    // A negative code means a plain startActivity, so nothing waits for an answer.
                    if (started.requestCode >= 0) {
                        waitingFor = top;
                        waitingCode = started.requestCode;
                    }
                }
            }
            // Only one screen closes per pass, so indexes stay valid after the removal.
            for (int i = stack.size() - 1; i >= 0 && !moved; i--) {
                if (stack.get(i).activity.isFinishing()) {
                    close(stack.get(i));
                    moved = true;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once the stack is still, so only the latest toast of this settle is printed.
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            System.out.println("-> toast: " + toast);
        }
    }

    private void open(Screen parent, Intent intent, int requestCode) {
        if (parent != null) {
            // The starter pauses before the new activity is created, as Android pauses the old
            // activity first.
            parent.controller.pause();
        }
        Screen s = new Screen();
        Class<? extends Activity> cls;
        try {
            // The class comes from the intent's component, so the intent must be explicit; setup()
            // takes the activity through create, start, resume and visible.
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        s.controller = Robolectric.buildActivity(cls, intent).setup();
        s.activity = s.controller.get();
        s.parent = parent;
        s.requestCode = requestCode;
        stack.add(s);
        // Every lower screen not yet stopped is stopped, unless the new window floats, since a
        // floating activity leaves those below it paused but visible.
        for (int i = stack.size() - 2; i >= 0 && !s.activity.getWindow().isFloating(); i--) {
            if (!stack.get(i).stopped) {
                stack.get(i).controller.stop();
                stack.get(i).stopped = true;
            }
        }
    }

    private void close(Screen s) {
        boolean wasTop = top() == s.activity;
        stack.remove(s);
        // Only closing the top screen changes the others' lifecycles; a finishing screen lower
        // down is just stopped and destroyed.
        if (wasTop) {
            s.controller.pause();
            Screen under = top() == null ? null : stack.get(stack.size() - 1);
            int visible = stack.size() - 1;
            // Walks down from the new top past floating windows, each of which lets the one below
            // show; for [A, B floating], visible ends at 0, so A and B are restarted.
            while (visible > 0 && stack.get(visible).activity.getWindow().isFloating()) {
                visible--;
            }
            for (int i = visible; i < stack.size(); i++) {
                if (stack.get(i).stopped) {
                    stack.get(i).controller.restart();
                    stack.get(i).stopped = false;
                }
            }
            if (under != null) {
                // A result goes back only when a result was asked for and the starter is now on
                // top, and it arrives before the starter resumes, as on Android.
                if (s.parent == under && s.requestCode >= 0) {
                    ShadowActivity shadow = shadowOf(s.activity);
                    shadowOf(under.activity).callOnActivityResult(s.requestCode, shadow.getResultCode(), shadow.getResultIntent());
                }
                under.controller.resume();
            }
        }
        // A screen already stopped when it was covered is not stopped twice.
        if (!s.stopped) {
            s.controller.stop();
        }
        s.controller.destroy();
    }

    @Test
    public void run() throws Exception {
        // Reads commands until quit or the end of input, printing the new top screen after each,
        // or stopping once the stack is empty.
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        start();
        System.out.println(screen());
        for (String line; (line = in.readLine()) != null; ) {
            // Splits into the command word and the rest, so "shot my file.png" keeps its space; a
            // blank line becomes the empty command, which skips the reprint.
            String[] cmd = line.trim().split("\\s+", 2);
            String arg = cmd.length > 1 ? cmd[1] : "";
            switch (cmd[0]) {
                case "tap":
                    if (!tap(arg)) {
                        System.out.println("no tappable view " + arg + " on this screen");
                    }
                    break;
                case "back": back(); break;
                case "wait": waitSeconds(Double.parseDouble(arg)); break;
                case "shot": shot(arg); System.out.println("saved " + arg); break;
                case "ok": case "cancel":
                    if (!answer(cmd[0].equals("ok"))) {
                        System.out.println("no outside screen is waiting");
                    }
                    break;
                case "quit": return;
                case "": continue;
                default: System.out.println("commands: tap ID, back, wait SECONDS, shot FILE.png, ok, cancel, quit");
            }
            if (stack.isEmpty()) {
                System.out.println("the app has closed");
                return;
            }
            System.out.println(screen());
        }
    }

    private String screen() {
        return "== " + top().getClass().getSimpleName() + "\n" + texts();
    }

    public static void main(String[] args) {
        // Runs this class through JUnit so Robolectric sets up Android; the exit code is 0 only if
        // run() ends without failure.
        System.exit(JUnitCore.runClasses(Phone.class).wasSuccessful() ? 0 : 1);
    }
}
