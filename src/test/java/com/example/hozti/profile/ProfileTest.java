/*
 * Drives ProfileActivity and the ProfileFragment it hosts in frameProfile against StubServer,
 * reading the form through the fragment's views and the stored login through SessionManager.
 * Before each test a new user with full profile fields is registered, given a profile image and
 * one extra image through direct multipart posts, and then logged in, so the session starts with
 * two images. open builds the screen and waits for its three catalogues. click runs the main
 * looper after each tap. laidOut sizes dialog lists so their rows exist. Photo tests feed results
 * back through receiveResult.
 */
package com.example.hozti.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.hozti.R;
import com.example.hozti.StubServer;
import com.example.hozti.activity.ActivityHome;
import com.example.hozti.activity.ProfileActivity;
import com.example.hozti.adapter.UserImageFullAdapter;
import com.example.hozti.awesomeimagepicker.activities.AlbumSelectActivity;
import com.example.hozti.awesomeimagepicker.models.Image;
import com.example.hozti.fragment.ProfileFragment;
import com.example.hozti.model.ImageData;
import com.example.hozti.model.UserList;
import com.example.hozti.utils.SessionManager;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 7: ProfileActivity/ProfileFragment against the stand-in server, a registered user stored as the session. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    /**
     * Id of the user registered in setUp, used by upload and by the direct delete-image call.
     */
    private String userId;
    private Activity activity;
    private ProfileFragment frag;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // "7" plus nanoTime modulo 10^9 changes with time, so each test registers its own user.
        String mobile = "7" + (System.nanoTime() % 1000000000L);
        userId = StubServer.register("mobile_number", mobile, "password", "pw", "first_name", "Asha",
                "last_name", "Rao", "email", "asha@example.com", "gender", "female", "dob", "5/3/1990",
                "city_name", "Pune", "interested_in", "male", "married_status", "", "tagline", "Hello",
                "hobby", "Music,Cooking", "language", "English,Hindi").getUser_id();
        upload("add-profile-image", "profile_image", jpeg(40, 30));
        // Only the reply to the second upload is parsed into the session user, as the server's
        // copy after both uploads.
        UserList u = user(upload("add-extra-image", "extra_image", jpeg(40, 30)));
        StubServer.logIn(u);
    }

    @After
    public void idle() {
        // Runs main-looper tasks the test left pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeProfileButtonOpensFormWithStoredLogin() {
        Activity home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        // Lets the home screen's startup work run for 2 s of looper time before the profile tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(home.findViewById(R.id.profile));
        open(shadowOf(home).getNextStartedActivity());
        assertEquals("Asha", text(R.id.edtFirstName));
        assertEquals("Rao", text(R.id.edtLastName));
        assertEquals("asha@example.com", text(R.id.edtEmail));
        assertEquals("Pune", text(R.id.spinnerCity));
        assertFalse(view(R.id.edtMobile).isEnabled());
        assertEquals("5/3/1990", text(R.id.tvDOB));
        // married_status was registered empty, so the placeholder shows; hobbies and languages are
        // shown with a trailing comma.
        assertEquals("Select Your Status", text(R.id.spinnermarried));
        assertEquals("Music,Cooking,", text(R.id.tvHobby));
        assertEquals("English,Hindi,", text(R.id.tvLan));
        // interested_in male ticks radioMaleI, gender female ticks radioFemale, and the own-gender
        // radio cannot be changed.
        assertTrue(checked(R.id.radioMaleI) && checked(R.id.radioFemale) && !view(R.id.radioMale).isEnabled());
        assertEquals("Hello", text(R.id.edtBio));
        assertEquals(2, strip().getAdapter().getItemCount());
    }

    @Test
    public void marriedDialogListsStatusesAndPickShowsInForm() {
        open(null);
        click(view(R.id.spinnermarried));
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView list = laidOut(d.findViewById(R.id.recyclerviewCity));
        // Five statuses; picking Divorced writes it to the form and closes the dialog.
        assertEquals(5, list.getAdapter().getItemCount());
        click(row(list, "Divorced"));
        assertEquals("Divorced", text(R.id.spinnermarried));
        assertFalse(d.isShowing());
    }

    @Test
    public void hobbyAndLanguageDialogsTickStoredFilterAndWriteTickedNames() {
        open(null);
        // Stored Music and Cooking start ticked. Searching "trav" finds Travelling, which gets
        // ticked, and Cooking is unticked, which leaves "Travelling,Music".
        multiSelect(R.id.llHobby, "Music", "Cooking", "trav", "Travelling");
        assertEquals("Travelling,Music", text(R.id.tvHobby));
        multiSelect(R.id.llLan, "English", "Hindi", "fre", "French");
        assertEquals("English,French", text(R.id.tvLan));
    }

    /** Opens the dialog, checks the catalogue and the stored ticks, ticks one found by search, unticks one, Done. */
    private void multiSelect(int rowId, String keep, String drop, String query, String add) {
        click(view(rowId));
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView list = laidOut(d.findViewById(R.id.recycler_view));
        // The catalogue has 10 entries, and the query must narrow it to exactly one row, the entry
        // to add.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(ticked(list, keep) && ticked(list, drop) && !ticked(list, add));
        SearchView search = d.findViewById(R.id.search_view);
        search.setQuery(query, false);
        assertEquals(1, laidOut(list).getAdapter().getItemCount());
        click(row(list, add));
        // Clearing the query brings back the full list, which is laid out again so the row to drop
        // is attached.
        search.setQuery("", false);
        click(row(laidOut(list), drop));
        click(d.findViewById(R.id.done));
        assertFalse(d.isShowing());
    }

    @Test
    public void datePickerAndPrivacySwitch() {
        open(null);
        click(view(R.id.tvDOB));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so (2001, 1, 9) is 9 February 2001, shown as
        // day/month/year "9/2/2001".
        picker.updateDate(2001, 1, 9);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("9/2/2001", text(R.id.tvDOB));
        // Each tap flips the privacy label, first to Private, then back to Public.
        click(view(R.id.switchPrivacy));
        assertEquals("Private", text(R.id.tvPrivacy));
        click(view(R.id.switchPrivacy));
        assertEquals("Public", text(R.id.tvPrivacy));
    }

    @Test
    public void saveUpdatesServerAndSessionAndReopenShowsIt() throws Exception {
        open(null);
        ((TextView) view(R.id.edtFirstName)).setText("Meera");
        ((TextView) view(R.id.edtBio)).setText("New bio");
        click(view(R.id.switchPrivacy));
        click(view(R.id.btnUpdate));
        // Waits until the stored session shows the new name before reading the server's copy.
        StubServer.await(() -> "Meera".equals(session().getFirst_name()));
        // Logging in again with the stored mobile number and "pw" returns the server's record.
        // Fields left untouched must be as registered: an empty status and two hobbies. One
        // privacy tap gives Private.
        UserList server = user(StubServer.post("login", "username", session().getMobile_number(), "password", "pw").toString());
        assertEquals("New bio", server.getTagline());
        assertEquals("", server.getMarried_status());
        assertEquals("[Music, Cooking]", server.getHobby().toString());
        assertEquals("Private", server.getPrivacy_mobile_number());
        // A fresh activity must show the saved values.
        open(null);
        assertEquals("Meera", text(R.id.edtFirstName));
        assertEquals("New bio", text(R.id.edtBio));
    }

    @Test
    public void galleryPhotoBecomesProfileImageOnServerAndSession() throws Exception {
        // Gallery is dialog item 1, and its request action is ACTION_PICK; the new profile URL
        // must serve bytes.
        assertEquals(Intent.ACTION_PICK, pickPhoto(1, new Intent().setData(Uri.fromFile(jpeg(60, 40)))));
        assertTrue(get(profileUrl()).length > 0);
    }

    @Test
    public void cameraPhotoBecomesProfileImage() {
        // Camera is item 0, and its result carries a 30×20 bitmap in the "data" extra.
        Intent result = new Intent().putExtra("data", Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pickPhoto(0, result));
    }

    @Test
    public void firstPhotoOfAUserWithNoImagesBecomesTheProfileImage() throws Exception {
        // Noor has no images, so pickPhoto starts from an empty URL; afterwards the session must
        // hold exactly one image.
        StubServer.logIn(StubServer.register("mobile_number", "7" + (System.nanoTime() % 1000000000L), "password", "pw",
                "first_name", "Noor", "gender", "female", "interested_in", "male"));
        pickPhoto(1, new Intent().setData(Uri.fromFile(jpeg(60, 40))));
        assertEquals(1, session().getImage().size());
    }

    /** ivEdit, permissions granted, picks item `item` of the photo dialog, returns `result`; waits for the new profile image. */
    private String pickPhoto(int item, Intent result) {
        // Camera and storage permissions are granted first, so no permission request comes between
        // the tap and the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open(null);
        String before = profileUrl();
        click(view(R.id.ivEdit));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        // The next started activity is the picker request, and its result is delivered back with
        // RESULT_OK.
        Intent request = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        // Waits until the session's profile image URL differs from the one read before the tap.
        StubServer.await(() -> !before.equals(profileUrl()));
        Intent inner = request.getParcelableExtra(Intent.EXTRA_INTENT);
        // For a chooser request, the action of the wrapped EXTRA_INTENT is returned; otherwise the
        // request's own action is returned.
        return inner != null ? inner.getAction() : request.getAction();
    }

    @Test
    public void morePhotosFromAlbumPickerAreCompressedUploadedAndShown() throws Exception {
        open(null);
        click(view(R.id.btnMore));
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumSelectActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(5, request.getIntExtra("limit", 0));
        File big = jpeg(1600, 1200);
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image(big.getPath(), true));
        images.add(new Image(jpeg(50, 50).getPath(), true));
        // One 1600×1200 image and one 50×50 image are returned, so the session grows from 2 to 4
        // images.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("images", images));
        StubServer.await(() -> session().getImage().size() == 4);
        assertTrue(strip().getAdapter() instanceof UserImageFullAdapter);
        assertEquals(4, strip().getAdapter().getItemCount());
        // Index 2 is the first new image, the big one; the server's bytes for it must be fewer
        // than the original file, so it was shrunk before upload.
        assertTrue(get(session().getImage().get(2).getImage_url()).length < big.length());
    }

    @Test
    public void stripPhotoDialogClosesSetsProfileAndDeletes() {
        open(null);
        RecyclerView strip = laidOut(strip());
        // Tapping strip row 1 opens the viewer on page 1; Close leaves the profile flag on image
        // 0.
        click(strip.findViewHolderForAdapterPosition(1).itemView);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(1, ((ViewPager) d.findViewById(R.id.viewPager)).getCurrentItem());
        click(d.findViewById(R.id.btnClose));
        assertFalse(d.isShowing());
        assertEquals("Yes", session().getImage().get(0).getIs_profile());

        click(strip.findViewHolderForAdapterPosition(1).itemView);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSetProfile));
        // Set Profile on image 1 moves the "Yes" flag to it.
        StubServer.await(() -> "Yes".equals(session().getImage().get(1).getIs_profile()));

        click(laidOut(strip()).findViewHolderForAdapterPosition(0).itemView);
        // Deleting image 0 leaves one image, which must then be the profile image.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete));
        StubServer.await(() -> session().getImage().size() == 1 && strip().getAdapter().getItemCount() == 1);
        assertEquals("Yes", session().getImage().get(0).getIs_profile());
    }

    @Test
    public void deleteOfImageGoneFromServerShowsMessageAndKeepsSession() throws Exception {
        open(null);
        // Removes the image on the server first, so the delete from the screen gets "Image not
        // found" and the session must still list both images.
        StubServer.post("delete-image", "user_id", userId, "image_id", session().getImage().get(1).get_id());
        click(laidOut(strip()).findViewHolderForAdapterPosition(1).itemView);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete));
        StubServer.await(() -> "Image not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, session().getImage().size());
    }

    @Test
    public void saveWithoutConnectionShowsMessageAndSendsNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // start, not open, so nothing waits for catalogues while offline.
        start(null);
        ((TextView) view(R.id.edtFirstName)).setText("Offline");
        click(view(R.id.btnUpdate));
        // Runs a second of looper time so any toast is shown; the stored first name must stay
        // Asha.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(activity.getString(R.string.check_internet), ShadowToast.getTextOfLatestToast());
        assertEquals("Asha", session().getFirst_name());
    }

    // ---- helpers ----

    /** Opens the profile screen and waits for the three catalogues it fetches. */
    private void open(Intent intent) {
        start(intent);
        // open returns once all three private lists in the fragment are non-empty.
        StubServer.await(() -> loaded("mArriedStatuses") && loaded("hobbyArrayList") && loaded("languageArrayList"));
    }

    private void start(Intent intent) {
        activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        frag = (ProfileFragment) activity.getFragmentManager().findFragmentById(R.id.frameProfile);
    }

    private boolean loaded(String name) {
        try {
            Field f = ProfileFragment.class.getDeclaredField(name);
            f.setAccessible(true);
            // Reads a private list field by name; a missing field becomes an AssertionError that
            // fails the test.
            return !((List<?>) f.get(frag)).isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps and lets the main looper run, as between a user's taps (ButterKnife drops taps until it has). */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(int id) {
        return frag.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private boolean checked(int id) {
        return ((CompoundButton) view(id)).isChecked();
    }

    private RecyclerView strip() {
        return (RecyclerView) view(R.id.recyclerview);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Measures and lays out at exactly 480×1600 px, so the RecyclerView attaches rows that row
        // and ticked can find.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row is either a TextView itself or holds dialog_item_name; only attached children
            // are searched, and a missing name fails the test.
            TextView t = row instanceof TextView ? (TextView) row : row.findViewById(R.id.dialog_item_name);
            if (t.getText().toString().equals(name)) return row;
        }
        throw new AssertionError("no row " + name);
    }

    private static boolean ticked(RecyclerView list, String name) {
        return ((CheckBox) row(list, name).findViewById(R.id.dialog_item_checkbox)).isChecked();
    }

    private static UserList session() {
        // A new SessionManager on each call reads the stored login again, so waits see later
        // writes.
        return new SessionManager(RuntimeEnvironment.getApplication()).getLogin();
    }

    private static String profileUrl() {
        // The URL of the first image flagged "Yes"; "" when there is none, which is the starting
        // value for a user without images.
        for (ImageData i : session().getImage()) if ("Yes".equals(i.getIs_profile())) return i.getImage_url();
        return "";
    }

    private static UserList user(String json) {
        // Maps the first entry of the reply's result_data to a UserList.
        return new Gson().fromJson(new JsonParser().parse(json).getAsJsonObject().getAsJsonArray("result_data").get(0), UserList.class);
    }

    private String upload(String path, String part, File file) throws Exception {
        // Multipart form with user_id and the file under the given part name, posted to
        // StubServer.BASE + "/api/" + path.
        return post(path, new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("user_id", userId)
                .addFormDataPart(part, file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file)));
    }

    private static String post(String path, MultipartBody.Builder body) throws Exception {
        // try-with-resources closes the response after its body is read as text.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(StubServer.BASE + "/api/" + path)
                .post(body.build()).build()).execute()) {
            return r.body().string();
        }
    }

    private static byte[] get(String url) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().bytes();
        }
    }

    /** A real JPEG of noise, w x h. */
    private static File jpeg(int w, int h) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        // Seeding with w*31+h gives the same pixels for the same size; random noise compresses
        // poorly as JPEG, so the 1600×1200 file stays large.
        Random r = new Random(w * 31 + h);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) img.setRGB(x, y, r.nextInt(0xffffff));
        File f = File.createTempFile("photo", ".jpg");
        ImageIO.write(img, "jpg", f);
        return f;
    }
}
