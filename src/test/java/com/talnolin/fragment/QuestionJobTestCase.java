package com.talnolin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melviren.R;
import com.talnolin.AppTestCase;
import com.talnolin.activities.IndexActivity;
import com.talnolin.activities.question.HelpDetailActivity;
import com.talnolin.vo.apis.QuestionData;


import java.util.ArrayList;
import java.util.List;

import localapi.PetApi;
import localapi.QuestionApi;
import localapi.Store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The help tab and the screens of the question jobs, as a user reaches them. */
public abstract class QuestionJobTestCase extends AppTestCase {

    /** A user of the local server with one pet (a dog of that name), logged in; returns the pet's pid. */
    protected static String userWithPet(String mobile, String petName) {
        loggedInUser(mobile);
        return PetApi.addPet(Store.userByMobile(mobile).uid, petName, 0);
    }

    /** A question of the medical page, asked by a user of its own about his cat; returns its tid. */
    protected static String asked(String askerMobile, String content) {
        int asker = account(askerMobile).uid;
        return QuestionApi.addQuestion(asker, PetApi.addPet(asker, "咪咪", 1), 1, content);
    }

    /** The details of a question of the medical page, opened from its row on the help tab. */
    protected static HelpDetailActivity details(String content) {
        IndexActivity index = open(IndexActivity.class);
        ListView list = page(helpTab(index), 0);
        list.performItemClick(row(list, content), positionOf(list, content), 0);
        HelpDetailActivity details = follow(index);
        waitFor(() -> !details.findViewById(R.id.common_loading).isShown());
        return details;
    }

    /** The help tab of the index screen, opened by its bottom button. */
    protected static SeekHelpFt helpTab(IndexActivity index) {
        index.findViewById(R.id.index_bottom_video).performClick();
        waitFor(() -> SeekHelpFt.handler != null);
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (f instanceof SeekHelpFt) {
                return (SeekHelpFt) f;
            }
        }
        throw new AssertionError("no help tab");
    }

    /** The list of a page of the help tab: 0 medical, 1 care. */
    protected static ListView page(SeekHelpFt help, int page) {
        return page(help.adapter.getItem(page));
    }

    /** The whole view of a page of the help tab, with its answer box. */
    protected static View pageView(SeekHelpFt help, int page) {
        return help.adapter.getItem(page).getView();
    }

    /** The list of a question page (a HealthFragment). */
    protected static ListView page(Fragment page) {
        return (ListView) page.getView().findViewById(R.id.common_listview);
    }

    /** The question texts a question list shows, top down. */
    protected static List<String> shown(ListView list) {
        List<String> contents = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof QuestionData) {
                contents.add(((QuestionData) item).getTalk().getContent());
            }
        }
        return contents;
    }

    /** The position in the list of the question with that text, once the list shows it. */
    protected static int positionOf(ListView list, String content) {
        waitFor(() -> shown(list).contains(content));
        return list.getHeaderViewsCount() + shown(list).indexOf(content);
    }

    /** The row of the question with that text, as the list builds it. */
    protected static View row(ListView list, String content) {
        return list.getAdapter().getView(positionOf(list, content), null, list);
    }

    /** Presses the right button of a screen's common head. */
    protected static void pressRight(Activity screen) {
        ViewGroup head = (ViewGroup) screen.findViewById(R.id.common_head);
        head.getChildAt(head.getChildCount() - 1).performClick();
    }

    /** The result of a finished screen reaches the one that started it. */
    protected static void answer(Activity caller, Intent opened, Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
