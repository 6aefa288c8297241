package com.talnolin.activities.mypet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.AppTestCase;
import com.talnolin.model.album.LocalImageHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens of the pet jobs hand results to each other; these pass them on as the system would. */
public abstract class PetJobTestCase extends AppTestCase {

    /** The screen last opened by next(); its result goes back with answer(). */
    protected Intent opened;

    /** Opens the screen that the given one started last. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from) {
        opened = started(from);
        try {
            return show((Class<T>) Class.forName(opened.getComponent().getClassName()), opened);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The finished screen's result reaches the screen that opened it (by next()). */
    protected void answer(Activity caller, Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * Opens the screen as the phone does, where its first text field takes the focus as the screen
     * opens (the test host only reports a focus that is set on it).
     */
    protected static <T extends Activity> T show(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).create();
        EditText first = firstField(controller.get().getWindow().getDecorView());
        if (first != null) {
            first.requestFocus();
            shadowOf(controller.get()).setCurrentFocus(first);
        }
        return controller.start().postCreate(null).resume().visible().get();
    }

    protected static <T extends Activity> T show(Class<T> screen) {
        return show(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static EditText firstField(View view) {
        if (view instanceof EditText && view.getVisibility() == View.VISIBLE) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText field = firstField(((ViewGroup) view).getChildAt(i));
                if (field != null) {
                    return field;
                }
            }
        }
        return null;
    }

    /** A picture file (a 1x1 PNG) in the app's cache. */
    protected static File picture(Activity screen, String name) throws IOException {
        File file = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4sSABAAP8Aclfu/0gAAAAAElFTkSuQmCC"));
        }
        return file;
    }

    /** Pictures chosen in the album screen that the caller opened. */
    protected static void albumPicked(Activity caller, Intent album, String... names) throws IOException {
        for (String name : names) {
            File file = picture(caller, name);
            LocalImageHelper.LocalFile picked = new LocalImageHelper.LocalFile();
            picked.setPath(file.getPath());
            picked.setOriginalUri("file://" + file.getPath());
            LocalImageHelper.getInstance().getCheckedItems().add(picked);
        }
        shadowOf(caller).receiveResult(album, Activity.RESULT_OK, null);
    }

    /**
     * Picks a day in the calendar sheet that is showing, months back from the month it shows (the
     * sheet keeps the month last picked), and confirms.
     */
    protected static void pickDay(int monthsBack, int day) {
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        for (int i = 0; i < monthsBack; i++) {
            sheet.getContentView().findViewById(R.id.left).performClick();
        }
        GridView days = sheet.getContentView().findViewById(R.id.gridview);
        String text = day < 10 ? "0" + day : String.valueOf(day);
        for (int i = 0; i < days.getAdapter().getCount(); i++) {
            TextView cell = days.getAdapter().getView(i, null, days).findViewById(R.id.text);
            if (text.equals(cell.getText().toString())) {
                days.performItemClick(cell, i, 0);
            }
        }
        sheet.getContentView().findViewById(R.id.btnSubmit).performClick();
    }
}
