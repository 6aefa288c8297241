/*
 * Switches the visible fragment in one container when a RadioGroup button is checked, choosing the
 * fragment by the button's child index. The constructor adds fragments[0] and starts listening to
 * the group. onCheckedChanged pauses the current fragment, then adds or resumes the target. It
 * shows the target, hides the other added fragments and records currentTab before calling the
 * optional extra listener.
 */
package com.talnolin.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

/**
 * 底部RadioGroup切换Fragment：第index个按钮选中时显示第index个Fragment
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {

    private Fragment[] fragments;
    private RadioGroup rgs;
    private FragmentActivity fragmentActivity;
    private int fragmentContentId;
    /**
     * Index of the fragment on screen; it starts at 0 to match the fragment the constructor adds.
     */
    private int currentTab;
    private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;

    public FragmentTabAdapter(FragmentActivity fragmentActivity, Fragment[] fragments, int fragmentContentId, RadioGroup rgs) {
        this.fragments = fragments;
        this.rgs = rgs;
        this.fragmentActivity = fragmentActivity;
        this.fragmentContentId = fragmentContentId;

        // 默认显示第一页
        fragmentActivity.getSupportFragmentManager().beginTransaction()
                .add(fragmentContentId, fragments[0]).commit();
        rgs.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The checked button's child index picks the fragment, so the RadioGroup must have one
        // child per fragment, in the same order. An id that matches no child, such as -1 after
        // clearCheck, changes nothing.
        for (int i = 0; i < rgs.getChildCount(); i++) {
            if (rgs.getChildAt(i).getId() == checkedId) {
                Fragment fragment = fragments[i];
                FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
                // 切换时当前页暂停，再次显示的页恢复
                fragments[currentTab].onPause();
                if (fragment.isAdded()) {
                    fragment.onResume();
                } else {
                    // The first time a tab is selected, its fragment is added in this transaction
                    // instead of being resumed.
                    ft.add(fragmentContentId, fragment);
                }
                // Example: tab 0 is shown and child 2, never added, is checked. fragments[0] is
                // paused, fragments[2] is added and shown, fragments[0] is hidden, fragments[1] is
                // skipped because it is not added, and currentTab becomes 2.
                for (int j = 0; j < fragments.length; j++) {
                    if (j == i) {
                        ft.show(fragments[j]);
                    } else if (fragments[j].isAdded()) {
                        ft.hide(fragments[j]);
                    }
                }
                ft.commit();
                currentTab = i;

                if (onRgsExtraCheckedChangedListener != null) {
                    onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(radioGroup, checkedId, i);
                }
            }
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
        this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
    }

    /**
     * 切换tab时的额外操作
     */
    public interface OnRgsExtraCheckedChangedListener {
        void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index);
    }
}
