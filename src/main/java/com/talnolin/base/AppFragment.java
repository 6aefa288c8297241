/*
 * Fragment base class that routes clicks to its own onClick, which does nothing until a subclass
 * overrides it, and starts activities with optional extras.
 */
package com.talnolin.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Fragment的基类，和AppAct一样提供跳转和点击绑定
 */
public abstract class AppFragment extends Fragment implements View.OnClickListener {

    /**
     * 在root中查找控件并绑定Click
     */
    public void setOnClickListener(View root, int... ids) {
        // A null ids array is ignored, but each given id must exist under root; otherwise
        // findViewById returns null and the call throws.
        if (ids != null) {
            for (int id : ids) {
                root.findViewById(id).setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    public final void forward(Class<?> clazz) {
        forward(clazz, null);
    }

    public final void forward(Class<?> clazz, Bundle bundle) {
        // A null class starts nothing; a null bundle starts the activity with no extras.
        if (clazz != null) {
            Intent intent = new Intent(getActivity(), clazz);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }
}
