package com.wellatro.news.ui.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.wellatro.news.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiRequest;
import unnamed.ApiServerRule;
import unnamed.FileUtil;
import unnamed.PasswordLoginTest;
import unnamed.ProfileImageUtils;

/**
 * The signed-in reader's profile page, opened by its launch method: a photo taken with the camera
 * for the avatar is uploaded as the reader's new profile picture, and the page says it shows once
 * approved.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileAvatarTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    private static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void aPhotoTakenForTheAvatarBecomesTheProfilePicture() throws Exception {
        assertEquals(0, PasswordLoginTest.login("ada", "ada-password"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ProfilePageActivity.launch(from);
        ProfilePageActivity page = Robolectric.buildActivity(ProfilePageActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.profile_avatar).performClick();
        ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lsv_choices);
        assertEquals(page.getString(R.string.device_camera), choices.getAdapter().getItem(1));
        shadowOf(choices).performItemClick(1);
        Intent capture = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        shadowOf(page).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        String approval = page.getString(R.string.profile_image_wait_for_approval);
        for (int i = 0; i < 300 && !approval.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(approval, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.findViewById(R.id.profile_loading).getVisibility());

        // the server names the photo as the reader's picture, and the app keeps it under that address
        String profile = new JSONObject(new String(read(ApiRequest.getMainUrl() + "user/user-info?utk=u1"), "UTF-8"))
                .getJSONObject("result").getString("profile");
        byte[] avatar = Files.readAllBytes(Paths.get(ProfileImageUtils.getAvatarPath()));
        assertArrayEquals(avatar, read(profile));
        assertArrayEquals(avatar, Files.readAllBytes(Paths.get(FileUtil.getCachePath(profile, 0))));
    }
}
