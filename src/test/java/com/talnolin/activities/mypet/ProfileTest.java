/*
 * Tests the personal data editor reached from the home screen's "my" tab. myTab() opens the index
 * screen, switches to that tab and waits until the fragment's loading view is hidden. save()
 * presses the header's last child. One test changes the nickname and icon, then checks the stored
 * account and the uploaded file's bytes. It then reopens the tab to see the new name. The other
 * test shows an empty nickname is refused and the stored name is left as it was.
 */
package com.talnolin.activities.mypet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.AppTestCase;
import com.talnolin.activities.IndexActivity;
import com.talnolin.fragment.MyPetFragment;
import com.talnolin.model.album.LocalImageHelper;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import localapi.Account;
import localapi.Store;

import static com.talnolin.activities.login.LogInTest.toasted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestCase {

    /** The app's home screen on its "my" tab (MyPetFragment), once the USER_PROFILE answer is shown. */
    static IndexActivity myTab() {
        IndexActivity index = open(IndexActivity.class);
        index.findViewById(R.id.index_bottom_mine).performClick();
        // petFragment is static, so checking that its activity is this index screen stops a
        // fragment left from an earlier screen from ending the wait.
        waitFor(() -> MyPetFragment.petFragment.getActivity() == index
                && MyPetFragment.petFragment.getView().findViewById(R.id.common_loading).getVisibility() != View.VISIBLE);
        return index;
    }

    /** Presses the header's right-hand button ("保存"). */
    static void save(Activity screen) {
        ViewGroup head = (ViewGroup) screen.findViewById(R.id.common_head);
        // Uses the header's last child, so this depends on the save button sitting last in
        // common_head.
        head.getChildAt(head.getChildCount() - 1).performClick();
    }

    @Test
    public void changeNicknameAndIcon() throws IOException {
        loggedInUser("13944440001");
        IndexActivity index = myTab();
        assertEquals("13944440001", ((TextView) index.findViewById(R.id.mobile_text)).getText().toString());
        assertEquals("2", ((TextView) index.findViewById(R.id.my_discount_coupon_tv)).getText().toString());
        assertEquals(View.GONE, index.findViewById(R.id.isExpert_iv).getVisibility());
        index.findViewById(R.id.mypet_user).performClick();
        EditPersonalDataActivity edit = follow(index);

        // the album hands back the picture the user ticked
        edit.findViewById(R.id.takephoto).performClick();
        Intent album = started(edit);
        // Five arbitrary bytes. The stored upload is later compared to them exactly, so the file
        // must reach the store unchanged.
        byte[] picture = {(byte) 0xff, (byte) 0xd8, 7, 7, 7};
        File file = new File(edit.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(picture);
        }
        LocalImageHelper.LocalFile picked = new LocalImageHelper.LocalFile();
        picked.setPath(file.getPath());
        LocalImageHelper.getInstance().getCheckedItems().add(picked);
        // The result carries no data. The picture reaches the screen only through
        // LocalImageHelper's checked items, so they must be filled before this call.
        shadowOf(edit).receiveResult(album, Activity.RESULT_OK, null);

        type(edit, R.id.nickname_et, "阿黄");
        save(edit);
        waitFor(edit::isFinishing);
        toasted("修改成功");
        Account account = Store.userByMobile("13944440001");
        assertEquals("阿黄", account.nickname);
        // The last path segment of the icon URL is the store's file key, so ".../abc.jpg" gives
        // "abc.jpg".
        assertArrayEquals(picture, Store.file(account.icon.substring(account.icon.lastIndexOf('/') + 1)).bytes);

        // Opening the tab again loads the profile anew, and the title now shows the saved
        // nickname.
        IndexActivity later = myTab();
        assertEquals("阿黄", ((TextView) later.findViewById(R.id.common_head_title_text)).getText().toString());
    }

    @Test
    public void anEmptyNicknameIsNotSent() {
        loggedInUser("13944440002");
        IndexActivity index = myTab();
        index.findViewById(R.id.mypet_user).performClick();
        EditPersonalDataActivity edit = follow(index);
        type(edit, R.id.nickname_et, "");
        save(edit);
        toasted("请输入昵称");
        // The stored nickname is still the default the account was created with.
        assertEquals("用户0002", Store.userByMobile("13944440002").nickname);
    }
}
