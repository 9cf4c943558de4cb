/*
 * Shows the signed-in user's stored profile in a form and sends edits, photos and extra images to
 * the server. setContent starts three option fetches (marital statuses, languages, hobbies) whose
 * lists feed the picker dialogs, and setdata fills the form from sessionManager.getLogin(). Photo
 * and extra-image picks return through onActivityResult, which sets the shared file and path
 * fields and starts uploads; checkRegistration later sends the form with those same fields. Each
 * server call is an enqueued Retrofit call, and every profile-changing call that succeeds replaces
 * the stored login with the first user returned. The hobby and language dialogs keep parallel
 * selection state in the fields declared after moreLan.
 */
package com.example.hozti.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.hozti.OnItemClickListenerMarried;
import com.example.hozti.R;
import com.example.hozti.activity.SettingActivity;
import com.example.hozti.adapter.CityListAdapter;
import com.example.hozti.adapter.MarriedListAdapter;
import com.example.hozti.adapter.PagerUserImageAdapter;
import com.example.hozti.adapter.SelectableAdapter;
import com.example.hozti.adapter.UserImageFullAdapter;
import com.example.hozti.adapter.UserImageStringAdapter;
import com.example.hozti.awesomeimagepicker.activities.AlbumSelectActivity;
import com.example.hozti.awesomeimagepicker.models.Image;
import com.example.hozti.chat.utils.Utils;
import com.example.hozti.model.City;
import com.example.hozti.model.UserList;
import com.example.hozti.multiselectdialog.MultiSelectDialog;
import com.example.hozti.multiselectdialog.MultiSelectModel;
import com.example.hozti.multiselectdialog.MultiSelectModelLAn;
import com.example.hozti.multiselectdialog.MutliSelectAdapter;
import com.example.hozti.multiselectdialog.MutliSelectLanAdapter;
import com.example.hozti.multiselectdialog.RecyclerViewEmptySupport;
import com.example.hozti.retrofit.APIClient;
import com.example.hozti.retrofit.APIInterface;
import com.example.hozti.retrofit.response.ListResponse;
import com.example.hozti.utils.BaseFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.iceteck.silicompressorr.SiliCompressor;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the multi-select submit listener itself, but onSelected only logs and onCancel does
 * nothing, so the dialogs write their results straight into tvHobby and tvLan instead.
 */
public class ProfileFragment extends BaseFragment implements MultiSelectDialog.SubmitCallbackListener {
    private static final int INTENT_REQUEST_GET_IMAGES = 13;
    /**
     * Filled from the stored mobile number and made read-only in setdata; checkRegistration sends
     * no mobile field.
     */
    @BindView(R.id.edtMobile)
    EditText edtMobile;
    @BindView(R.id.edtEmail)
    EditText Email;
    @BindView(R.id.edtLastName)
    EditText LastName;
    @BindView(R.id.edtFirstName)
    EditText FirstName;
    /**
     * Typed free text rather than a pick list; its trimmed text is sent as city_name on save.
     */
    @BindView(R.id.spinnerCity)
    EditText spinnerCity;
    /**
     * Shows the birthdate, but the value actually sent is bdate, which is kept in step with this
     * label.
     */
    @BindView(R.id.tvDOB)
    TextView Birthdate;
    /**
     * The label doubles as the value: checkRegistration sends its text, except the placeholder
     * "Select Your Status", which becomes "".
     */
    @BindView(R.id.spinnermarried)
    TextView spinnermarried;
    /**
     * Its text is sent unchanged as the hobby field, so whatever setdata or the hobby dialog last
     * wrote here is what the server gets.
     */
    @BindView(R.id.tvHobby)
    TextView tvHobby;
    /**
     * Same role as tvHobby for languages: the displayed text is the language value sent on save.
     */
    @BindView(R.id.tvLan)
    TextView tvLan;
    @BindView(R.id.edtBio)
    EditText edtBio;
    @BindView(R.id.radioGender)
    RadioGroup radioGender;
    /**
     * radioFemale and radioMale show the user's own gender; setdata disables whichever one does
     * not match the stored gender.
     */
    @BindView(R.id.radioFemale)
    RadioButton radioFemale;
    @BindView(R.id.radioMale)
    RadioButton radioMale;
    @BindView(R.id.radioBoth)
    RadioButton radioBoth;
    /**
     * radioMaleI, radioFemaleI and radioBoth choose who the user is interested in and drive
     * user_type_interested.
     */
    @BindView(R.id.radioMaleI)
    RadioButton radioMaleI;
    @BindView(R.id.radioFemaleI)
    RadioButton radioFemaleI;
    @BindView(R.id.ivProfile)
    ImageView ivProfile;
    @BindView(R.id.ivSetting)
    ImageView ivSetting;
    /**
     * Shows either the stored images through UserImageFullAdapter or, right after an extra-image
     * pick, the new local files through UserImageStringAdapter.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Only the label tvPrivacy changes with the switch; the label text, "Private" or "Public", is
     * what checkRegistration sends.
     */
    @BindView(R.id.switchPrivacy)
    Switch switchPrivacy;
    @BindView(R.id.tvPrivacy)
    TextView tvPrivacy;
    int hobbyid;
    int languge;
    /**
     * Snapshot of the stored login taken in setdata; the hobby and language dialogs read their
     * preselected names from it.
     */
    UserList data;
    /**
     * Pager adapter over the stored images, built in setdata and rebuilt each time setprofile
     * opens; updateExtraimage notifies it after a successful upload.
     */
    PagerUserImageAdapter Adapter;
    /**
     * Stays null when no stored image is flagged as profile; setprofile overwrites it whenever its
     * dialog opens.
     */
    String imag_id;
    int cityId;
    int married;
    /**
     * Static, so the last gallery URI is shared by every instance of this fragment; it is set only
     * on a gallery result.
     */
    public static Uri selectedImage;
    CityListAdapter mAdapter;
    UserImageFullAdapter userImageFullAdapter;
    ArrayList<City> cityArrayList = new ArrayList<>();
    private List<String> spinerData = new ArrayList<String>();
    ArrayList<String> hobbyArrayList = new ArrayList<>();
    private ArrayList<String> spinerhobbyData = new ArrayList<String>();
    ArrayList<String> mArriedStatuses = new ArrayList<>();
    MarriedListAdapter marriedListAdapter;
    private List<String> spinerDataMarried = new ArrayList<String>();
    ArrayList<String> languageArrayList = new ArrayList<>();
    private List<String> spinerDataLanguge = new ArrayList<String>();
    /**
     * Today's date, captured when the date dialog opens and used as its starting selection.
     */
    private int mYear, mMonth, mDay;
    /**
     * Birthdate string sent as dob. It starts as the stored value and is replaced by the picker's
     * day/month/year text.
     */
    private String bdate;
    private List<String> mPath;
    /**
     * Profile photo waiting to be sent as the profile_image part. The gallery and camera results
     * set it, and updateProfile and checkRegistration read it. Nothing here resets it, so a save
     * after a photo change sends that photo again.
     */
    File file;
    @BindView(R.id.adView)
    AdView mAdView;
    /**
     * Local paths of the compressed copies from the latest extra-image pick. It is cleared at the
     * start of each pick and read by updateExtraimage and checkRegistration.
     */
    private ArrayList<String> path = new ArrayList<>();
    SelectableAdapter adapter;
    private String userChoosenTask;
    /**
     * Request codes for the gallery (1) and camera (0) intents; the album picker uses 2000, so
     * onActivityResult can tell all three apart.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    File compressedImageFile = null;
    /**
     * Sent as interested on save; holds "male" until a checked interested-in button sets it.
     */
    String user_type_interested = "male";
    /**
     * Filled in step with path during an extra-image pick and handed to updateExtraimage.
     */
    private ArrayList<String> newImage = new ArrayList<>();

    /**
     * Supplies the layout resource for this fragment's view.
     */
    @Override
    protected int setFragmentLayout() {
        return R.layout.fragment_profile;
    }

    /**
     * Starts the three option fetches, which answer asynchronously; until each one succeeds, its
     * dialog lists nothing. The banner ad request goes out at the same time.
     */
    @Override
    protected void setContent(View view) {
        getMarried();
        getLanguge();
        getHobby();
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Reveals the banner only once an ad has actually loaded, so a failed load leaves
                // the view as the layout declares it.
                mAdView.setVisibility(View.VISIBLE);
            }
        });
        mAdView.loadAd(adRequest);
    }

    /**
     * Fills the form every time the view is created, including after refreshfragment detaches and
     * reattaches this fragment.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setdata();
    }

    /**
     * Copies the stored login into the form fields and the selection state; nothing is sent to the
     * server here.
     */
    private void setdata() {
        data = sessionManager.getLogin();
        Log.e("====data===", data.toString());
        edtMobile.setText(data.getMobile_number());
        edtBio.setText(data.getTagline());
        FirstName.setText(sessionManager.getLogin().getFirst_name());
        LastName.setText(sessionManager.getLogin().getLast_name());
        Birthdate.setText(sessionManager.getLogin().getDob());
        bdate = sessionManager.getLogin().getDob();

        // An empty stored status shows the placeholder text, which checkRegistration turns back
        // into "" on save.
        if (data.getMarried_status().equals("")) {
            spinnermarried.setText("Select Your Status");
        } else {
            spinnermarried.setText(data.getMarried_status());
        }
        // The mobile number is shown but can be neither edited nor focused.
        edtMobile.setEnabled(false);
        edtMobile.setFocusable(false);

        // Appends each stored hobby followed by a comma, so ["Music", "Art"] shows as
        // "Music,Art,". That text, trailing comma included, is sent on save unless the hobby
        // dialog rewrites it.
        if (! (data.getHobby() == null || data.getHobby().isEmpty())) {
            for (int i = 0; i < data.getHobby().size(); i++) {
                tvHobby.append(data.getHobby().get(i));
                tvHobby.append(",");
            }
        }


        // Stores the saved language list itself as the language dialog's preselection, so its
        // check marks start from the languages the user already has.
        preSelectIDsListLan(data.getLanguage());
        if (! (data.getLanguage() == null || data.getLanguage().isEmpty())) {
            for (int i = 0; i < data.getLanguage().size(); i++) {
                tvLan.append(data.getLanguage().get(i));
                tvLan.append(",");
            }
        }

        // Matching ignores case. "female" and "male" check their own buttons, and any other stored
        // value, such as "both" or an empty string, checks radioBoth.
        if (sessionManager.getLogin().getInterested_in().equalsIgnoreCase("female")) {
            radioFemaleI.setChecked(true);
        } else if (sessionManager.getLogin().getInterested_in().equalsIgnoreCase("male")) {
            radioMaleI.setChecked(true);
        } else {
            radioBoth.setChecked(true);
        }
        // Keeps the label in step with the switch, because the label text, not the switch state,
        // is the privacy value sent on save.
        switchPrivacy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    tvPrivacy.setText("Private");

                } else {
                    tvPrivacy.setText("Public");
                }
            }
        });

        // Checks the stored gender and disables the opposite button so it can't be picked; a value
        // other than "female" or "male" leaves both buttons unchecked and enabled.
        if (sessionManager.getLogin().getGender().equalsIgnoreCase("female")) {
            radioFemale.setChecked(true);
            radioMale.setEnabled(false);
        } else if (sessionManager.getLogin().getGender().equalsIgnoreCase("male")) {
            radioMale.setChecked(true);
            radioFemale.setEnabled(false);
        }
        spinnerCity.setText(sessionManager.getLogin().getCity_name());
        Email.setText(sessionManager.getLogin().getEmail());
        // An empty image list hides the strip. Otherwise a horizontal list shows every stored
        // image, and the adapter is handed this fragment.
        if (data.getImage().isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            Log.e("recyclerview", "visible");
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            userImageFullAdapter = new UserImageFullAdapter(getActivity(), sessionManager.getLogin().getImage(), this);
            recyclerView.setAdapter(userImageFullAdapter);
        }
        // Checks every image for the "Yes" profile flag. If several are flagged, the last one sets
        // both imag_id and the picture; if none is flagged, imag_id stays null and ivProfile is
        // left unchanged.
        for (int i = 0; i < sessionManager.getLogin().getImage().size(); i++) {
            if (sessionManager.getLogin().getImage().get(i).getIs_profile().equals("Yes")) {
                imag_id = sessionManager.getLogin().getImage().get(i).get_id();
                // Loads the profile picture by URL, caching the decoded result on disk and showing
                // the calendar drawable while it loads.
                Glide.with(this).load(sessionManager.getLogin().getImage().get(i).getImage_url()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.ic_calendar).into(ivProfile);
            }
        }
        // Built here so updateExtraimage has a pager adapter to notify even before setprofile has
        // been opened.
        Adapter = new PagerUserImageAdapter(getActivity(), data.getImage());
    }

    @OnClick(R.id.ivSetting)
    void setting() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    /**
     * Opens the album picker with a limit of 5; the chosen images come back under request code
     * 2000.
     */
    @OnClick(R.id.fabMoreImage)
    void Moreimage() {
        Intent intent = new Intent(getActivity(), AlbumSelectActivity.class);
        intent.putExtra("limit", 5);
        startActivityForResult(intent, 2000);
    }

    /**
     * Acts only on the button that became checked and ignores the callback for the button being
     * cleared, so the field names the selected button.
     */
    @OnCheckedChanged({R.id.radioMaleI, R.id.radioFemaleI, R.id.radioBoth})
    void onuserTypeIntrested(RadioButton button, boolean isChecked) {
        if (isChecked) {
            switch (button.getId()) {
                case R.id.radioMaleI:
                    user_type_interested = "male";
                    break;
                case R.id.radioFemaleI:
                    user_type_interested = "female";
                    break;
                case R.id.radioBoth:
                    user_type_interested = "both";
                    break;
            }
            Log.e("genderI===", user_type_interested);
        }
    }

    /**
     * Shows the menu_setting menu anchored to the given view.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(getActivity(), v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_setting, popup.getMenu());
        popup.show();
    }

    /**
     * Request code 2000 (extra images) is tested before the result code, while the gallery and
     * camera branches run only on RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Picked images arrive as a parcelable list under "images"; each entry's path
                    // is the file that gets compressed.
                    ArrayList<Image> images = data.getParcelableArrayListExtra("images");
                    String outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
                    Log.e("Uri======", images.toString());
                    // Clearing both lists makes each pick replace the previous one: picking three
                    // images and then two leaves two paths to show and upload.
                    path.clear();
                    newImage.clear();
                    // An empty pick shows nothing new and uploads nothing.
                    if (images.size() > 0) {
                        for (int i = 0; i < images.size(); i++) {
                            String fil = images.get(i).path;
                            File f = new File(outputDir);
                            // The compressed copy is written into the public Pictures directory,
                            // and that copy is what gets shown and uploaded.
                            String filePath = SiliCompressor.with(getContext()).compress(fil, f);
                            Log.e("fdsdfssd", filePath);
                            path.add(filePath);
                            newImage.add(filePath);
                        }
                        // Swaps the strip to the just-picked local files. It goes back to the
                        // stored images only when the upload succeeds and rebuilds
                        // UserImageFullAdapter.
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        UserImageStringAdapter s = new UserImageStringAdapter(getActivity(), path);
                        recyclerView.setAdapter(s);
                        updateExtraimage(newImage);
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // A content URI is turned into a file path through the MediaStore DATA column; any
            // other scheme uses the URI's own path.
            if (requestCode == SELECT_FILE) {
                selectedImage = data.getData();
                String mediaPath = null;
                if ((selectedImage != null) && "content".equals(selectedImage.getScheme())) {
                    final Cursor cursor = getActivity().getContentResolver()
                            .query(selectedImage, new String[] { MediaStore.Images.ImageColumns.DATA },
                                    null, null, null);
                    // The projection has one column, so column 0 is the DATA value of the first
                    // matching row.
                    cursor.moveToFirst();
                    mediaPath = cursor.getString(0);
                    cursor.close();
                } else {
                    mediaPath = selectedImage.getPath();
                }
                // The original file is set first and replaced by the compressed copy on success,
                // so a compression IOException leaves the uncompressed original to be uploaded.
                file = new File(mediaPath);
                try {
                    compressedImageFile = new Compressor(getActivity()).compressToFile(file);
                    file = compressedImageFile;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The preview comes straight from the picked URI, before the server has answered.
                ivProfile.setImageURI(selectedImage);
                updateProfile(imag_id);
            } else if (requestCode == REQUEST_CAMERA) {
                // Without an output URI the camera returns only a small thumbnail Bitmap under
                // "data", so that thumbnail is what gets saved and uploaded.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Encodes the photo as JPEG at quality 90 into memory before anything touches
                // disk.
                photo.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                // Named by the current time in milliseconds at the root of external storage, so
                // each capture gets its own file.
                File destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
                // file names the destination only once the photo is written; a failed write shows
                // a message and uploads nothing.
                try {
                    destination.createNewFile();
                    // try-with-resources closes the stream even when the write throws.
                    try (FileOutputStream fo = new FileOutputStream(destination)) {
                        printLog("--image" + fo);
                        fo.write(bytes.toByteArray());
                    }
                    file = destination;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    showToast(getString(R.string.something_wrong));
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast(getString(R.string.something_wrong));
                    return;
                }
                // The preview shows the captured bitmap only after it has been written out.
                ivProfile.setImageBitmap(photo);
                updateProfile(imag_id);
            }
        }
    }

    /**
     * Ends the session, then finishes the host activity.
     */
    @OnClick(R.id.tvLogout)
    void LogOut() {
        sessionManager.logoutUser();
        getActivity().finish();
    }

    /**
     * Opens the date picker at today rather than at the stored birthdate.
     */
    @OnClick(R.id.tvDOB)
    void tvDOB() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear counts from 0, hence the +1: day 5 with monthOfYear 2 gives text
                // starting "5/3/". Day and month are not zero-padded.
                Birthdate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                // bdate gets the same text, so the value saved matches the label.
                bdate = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Lists mArriedStatuses as fetched by getMarried, rebuilding the adapter on each open. Picking
     * an item only changes the label; the value reaches the server on the next save.
     */
    @OnClick(R.id.spinnermarried)
    public void selectMarried() {
        final Dialog dialog = new Dialog(getActivity());
        // A window feature has to be requested before setContentView, hence this order.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.layout_married);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        RecyclerView recyclerViewCity = dialog.findViewById(R.id.recyclerviewCity);
        Log.e("married===", mArriedStatuses.toString());
        setLinearRecyclerView(recyclerViewCity);
        marriedListAdapter = new MarriedListAdapter(getActivity(), mArriedStatuses, new OnItemClickListenerMarried() {
            @Override
            public void onItemClick(String item) {
                spinnermarried.setText(item);
                dialog.dismiss();
            }
        });
        recyclerViewCity.setAdapter(marriedListAdapter);
        dialog.show();
    }

    /**
     * Keeps cities whose name contains the text, ignoring case, so "ri" keeps "Paris". Order stays
     * as in cityArrayList, and the result replaces the adapter's list.
     */
    private void filter(String text) {
        //new array list that will hold the filtered data
        ArrayList<City> filterdNames = new ArrayList<>();
        //looping through existing elements
        for (City s : cityArrayList) {
            //if the existing elements contains the search input
            if (s.getCity_name().toLowerCase().contains(text.toLowerCase())) {
                //adding the element to filtered list
                filterdNames.add(s);
            }
        }
        //calling a method of the adapter class and passing the filtered list
        mAdapter.filterList(filterdNames);
    }

    /**
     * Asks for camera and storage permissions, then opens the photo-source dialog once the check
     * has reported back.
     */
    @OnClick(R.id.fabEdit)
    void Edit() {
        Dexter.withActivity(getActivity())
                .withPermissions(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {

                        selectImage();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Goes on to the system permission prompt without showing an explanation
                        // first.
                        token.continuePermissionRequest();
                    }

                }).check();
    }

    /**
     * Options are matched by their label text. "Take Photo" and "Choose from Library" start the
     * camera or the gallery, and "Cancel" only closes the dialog.
     */
    private void selectImage() {
        final CharSequence[] items = { "Take Photo", "Choose from Library",
                "Cancel" };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    cameraIntent();

                } else if (items[item].equals("Choose from Library")) {
                    userChoosenTask = "Choose from Library";
                    galleryIntent();

                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Picks any image type through ACTION_PICK wrapped in a chooser; the result returns under
     * SELECT_FILE.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    /**
     * No output URI is given, so the result carries only the thumbnail bitmap read in
     * onActivityResult.
     */
    private void cameraIntent() {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Builds the hobby multi-select dialog from hobbyArrayList, ticks the hobbies already saved
     * and filters by search text. On DONE it writes the chosen names into tvHobby; nothing is sent
     * until save.
     */
    @OnClick(R.id.fabMore)
    void more() {

        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_multi_select);
        dialog.setTitle("Title...");

        // set the custom dialog components - text, image and button
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        RecyclerViewEmptySupport recycler_view = dialog.findViewById(R.id.recycler_view);
        SearchView mSearchView = dialog.findViewById(R.id.search_view);
        dialogTitle = dialog.findViewById(R.id.title);
        dialogSubmit = dialog.findViewById(R.id.done);
        dialogCancel = dialog.findViewById(R.id.cancel);
        View emptyView = dialog.findViewById(R.id.list_empty1);
        recycler_view.setEmptyView(emptyView);
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ArrayList<MultiSelectModel> dummy = new ArrayList<>();
        for (int i = 0; i < hobbyArrayList.size(); i++) {
            // nextInt(91) returns 0 to 90, so ids fall between 10 and 100; selection here is
            // matched by name, not by id.
            dummy.add(new MultiSelectModel(new Random().nextInt(91) + 10, hobbyArrayList.get(i)));
        }
        final ArrayList<Integer> preselected = new ArrayList<>();
        preselected.add(1);
        preselected.add(3);

        // Stores the models and keeps a copy whose order decides the order of names in the result
        // string.
        multiSelectList(dummy);
        // The saved hobby list becomes the preselection; a null list leaves the previous
        // preselection in place.
        preSelectIDsList(data.getHobby());
        // The max equals the hobby count and the min is 0, so an empty selection passes the DONE
        // checks and clears tvHobby.
        setMaxSelectionLimit(dummy.size());
        setMinSelectionLimit(0);
        dialogSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts the names in the shared selection list, which checkForSelection also
                // reads when building the result.
                if (selectedIdsForCallback.size() >= minSelectionLimit) {
                    if (selectedIdsForCallback.size() <= maxSelectionLimit) {
                        // Remembers the accepted selection as a separate copy.
                        tempPreviouslySelectedIdsList = new ArrayList<>(selectedIdsForCallback);
                        if (submitCallbackListener != null) {
                            submitCallbackListener.onSelected(getSelectNameList(), getSelectedDataString());
                        }
                        Log.e("====selected ids===", getSelectedDataString());

                        // Names come out in model order, not pick order: models Art, Music, Travel
                        // with Travel and Art chosen give "Art,Travel".
                        tvHobby.setText(getSelectedDataString());
                        dialog.dismiss();

                    } else {
                        // For the too-many message, a set maxSelectionMessage wins; otherwise the
                        // message joins the limit with the plural or singular word, so limit 3
                        // gives the upto text, "3" and the options text.
                        String youCanOnlySelectUpto = getResources().getString(R.string.you_can_only_select_upto);
                        String options = getResources().getString(R.string.options);
                        String option = getResources().getString(R.string.option);

                        String msg = null;
                        if (maxSelectionMessage != null) {
                            msg = maxSelectionMessage;

                        } else if (maxSelectionLimit > 1) {
                            msg = youCanOnlySelectUpto + " " + maxSelectionLimit + " " + options;

                        } else {
                            msg = youCanOnlySelectUpto + " " + maxSelectionLimit + " " + option;
                        }
                        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                    }

                } else {
                    // The too-few message follows the same rule with the minimum; a min of 1 picks
                    // the singular word.
                    String pleaseSelectAtleast = getResources().getString(R.string.please_select_atleast);
                    String options = getResources().getString(R.string.options);
                    String option = getResources().getString(R.string.option);

                    String msg = null;
                    if (minSelectionMessage != null) {
                        msg = minSelectionMessage;
                    } else {
                        if (minSelectionLimit > 1) {
                            msg = pleaseSelectAtleast + " " + minSelectionLimit + " " + options;
                        } else {
                            msg = pleaseSelectAtleast + " " + minSelectionLimit + " " + option;
                        }
                    }

                    Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                }

            }
        });

        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The title size is in sp (25), and the button labels are shown upper-cased.
        dialogTitle.setText(title);
        dialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        dialogSubmit.setText(positiveText.toUpperCase());
        dialogCancel.setText(negativeText.toUpperCase());

        // Check marks are applied to the models before the adapter is created, so the list opens
        // with the saved hobbies ticked.
        mainListOfAdapter = setCheckedIDS(mainListOfAdapter, previouslySelectedIdsList);
        mutliSelectAdapter = new MutliSelectAdapter(mainListOfAdapter, getContext());
        recycler_view.setAdapter(mutliSelectAdapter);

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Assigns the same list object, not a copy. From here on selectedIdsForCallback
                // and previouslySelectedIdsList are one list, so a change through either one is
                // seen by both.
                selectedIdsForCallback = previouslySelectedIdsList;
                mainListOfAdapter = setCheckedIDS(mainListOfAdapter, selectedIdsForCallback);
                // Filters a fresh list for display; mainListOfAdapter itself keeps every model
                // with its check state.
                ArrayList<MultiSelectModel> temp = filter(mainListOfAdapter, newText);
                mutliSelectAdapter.setData(temp, newText.toLowerCase(), mutliSelectAdapter);
                return false;
            }
        });
        // Opens the search field at once and then drops its focus.
        mSearchView.onActionViewExpanded();
        mSearchView.clearFocus();

        dialog.show();
    }

    /**
     * Deletes the image at index pos of the stored login's images, so pos must index that list as
     * it is at the time of the call.
     */
    public void deletePostdata(int pos) {
        /**
         * Checking internet connection
         */
        if (!isInternetOn(getContext())) {
            showToast(getString(R.string.check_internet));
            return;
        }
        // Sends the user id and the id of the image at pos.
        Call<ListResponse<UserList>> call = APIClient.getClient().create(APIInterface.class).deletpost(sessionManager.getLogin().getUser_id(), sessionManager.getLogin().getImage().get(pos).get_id());
        call.enqueue(new Callback<ListResponse<UserList>>() {
            @Override
            public void onResponse(Call<ListResponse<UserList>> call, Response<ListResponse<UserList>> response) {
                if (response.body() != null) {
                    // On success the returned user replaces the stored login, the strip is rebuilt
                    // from it, and the fragment view is recreated so setdata reloads the form.
                    if (response.body().getResult()) {
                        sessionManager.storeLogin(response.body().getResultData().get(0));
                        userImageFullAdapter = new UserImageFullAdapter(getActivity(), sessionManager.getLogin().getImage(), ProfileFragment.this);
                        recyclerView.setAdapter(userImageFullAdapter);
                        refreshfragment();
                    }
                    // The server message shows whenever a body came back, whether the delete
                    // succeeded or not.
                    showToast(response.body().getResponseMsg());
                }
                hideLoading();
            }

            @Override
            public void onFailure(Call<ListResponse<UserList>> call, Throwable t) {
                hideLoading();
            }
        });
    }

    /**
     * Same flow as the hobby dialog, using languageArrayList, the language views and the separate
     * language selection fields.
     */
    @OnClick(R.id.more_lan)
    void moreLan() {

        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_multi_select_language);
        dialog.setTitle("Title...");

        // set the custom dialog components - text, image and button
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        RecyclerViewEmptySupport recycler_viewlan = dialog.findViewById(R.id.recycler_view);
        SearchView mSearchViewlan = dialog.findViewById(R.id.search_view);
        dialogTitlel = dialog.findViewById(R.id.title);
        dialogSubmitl = dialog.findViewById(R.id.done);
        dialogCancell = dialog.findViewById(R.id.cancel);
        View emptyViewlan = dialog.findViewById(R.id.list_empty1);
        recycler_viewlan.setEmptyView(emptyViewlan);
        recycler_viewlan.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        ArrayList<MultiSelectModelLAn> dummy = new ArrayList<>();
        for (int i = 0; i < languageArrayList.size(); i++) {
            // Ids again fall between 10 and 100; language selection is matched by name.
            dummy.add(new MultiSelectModelLAn(new Random().nextInt(91) + 10, languageArrayList.get(i)));
        }

        final ArrayList<Integer> preselected = new ArrayList<>();

        preSelectIDsList(data.getLanguage());
        // Stores the language models and the ordered copy used to build the result string.
        multiSelectListLan(dummy);

        // The max equals the language count and the min is 0, so an empty DONE is accepted and
        // clears tvLan.
        setMaxSelectionLimitlan(dummy.size());
        setMinSelectionLimitLan(0);

        dialogSubmitl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedIdsForCallback2.size() >= minSelectionLimit1) {
                    if (selectedIdsForCallback2.size() <= maxSelectionLimit1) {
                        tempPreviouslySelectedIdsListLan = new ArrayList<>(selectedIdsForCallback2);
                        if (submitCallbackListenerLan != null) {
                            submitCallbackListenerLan.onSelected(getSelectNameListLan(), getSelectedDataStringLan());
                        }
                        Log.e("====selected ids===", getSelectedDataStringLan());

                        // The chosen languages, joined with commas in model order, replace the
                        // label that is sent on save.
                        tvLan.setText(getSelectedDataStringLan());
                        dialog.dismiss();

                    } else {
                        String youCanOnlySelectUpto = getResources().getString(R.string.you_can_only_select_upto);
                        String options = getResources().getString(R.string.options);
                        String option = getResources().getString(R.string.option);

                        String msg = null;
                        if (maxSelectionMessage1 != null) {
                            msg = maxSelectionMessage1;

                        } else if (maxSelectionLimit1 > 1) {
                            msg = youCanOnlySelectUpto + " " + maxSelectionLimit1 + " " + options;

                        } else {
                            msg = youCanOnlySelectUpto + " " + maxSelectionLimit1 + " " + option;
                        }
                        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                    }

                } else {
                    String pleaseSelectAtleast = getResources().getString(R.string.please_select_atleast);
                    String options = getResources().getString(R.string.options);
                    String option = getResources().getString(R.string.option);

                    String msg = null;
                    if (minSelectionMessage1 != null) {
                        msg = minSelectionMessage1;
                    } else {
                        if (minSelectionLimit1 > 1) {
                            msg = pleaseSelectAtleast + " " + minSelectionLimit1 + " " + options;
                        } else {
                            msg = pleaseSelectAtleast + " " + minSelectionLimit1 + " " + option;
                        }
                    }

                    Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                }

            }
        });
        dialogCancell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialogTitlel.setText(title);
        dialogTitlel.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        dialogSubmitl.setText(positiveText.toUpperCase());
        dialogCancell.setText(negativeText.toUpperCase());

        // Ticks the languages preselected by setdata before the adapter is created.
        mainListOfAdapter2 = setCheckedIDSLAN(mainListOfAdapter2, previouslySelectedIdsListLan);
        mutliSelectLanAdapter = new MutliSelectLanAdapter(mainListOfAdapter2, getContext());
        recycler_viewlan.setAdapter(mutliSelectLanAdapter);

        mSearchViewlan.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Language search resets the selection to the stored language list object itself
                // (an empty list when none is stored), then reapplies check marks before filtering.
                selectedIdsForCallback2 = previouslySelectedIdsListLan;
                mainListOfAdapter2 = setCheckedIDSLAN(mainListOfAdapter2, selectedIdsForCallback2);
                // Shows only names containing the search text, ignoring case; mainListOfAdapter2
                // still holds every model.
                ArrayList<MultiSelectModelLAn> templan = filterlan(mainListOfAdapter2, newText);
                mutliSelectLanAdapter.setData(templan, newText.toLowerCase(), mutliSelectLanAdapter);
                return false;
            }
        });
        // Opens the search field straight away and then drops its focus.
        mSearchViewlan.onActionViewExpanded();
        mSearchViewlan.clearFocus();

        dialog.show();
    }

    /******************************* sorts out selected item data **************************************************/
    private String title;
    private String titlelan;
    private TextView dialogTitle, dialogSubmit, dialogCancel, dialogTitlel, dialogSubmitl, dialogCancell;
    /**
     * Title text size in sp for both dialogs; positiveText and negativeText are shown upper-cased
     * on their buttons.
     */
    private float titleSize = 25;
    private String positiveText = "DONE";
    private String negativeText = "CANCEL";
    /**
     * Static and public, so the selected hobby names are one list shared by every instance of this
     * fragment and reachable from other classes; checkForSelection matches against it.
     */
    public static ArrayList<String> selectedIdsForCallback = new ArrayList<>();
    /**
     * Hobby names to tick when the dialog opens; preSelectIDsList stores the caller's list itself,
     * not a copy.
     */
    private ArrayList<String> previouslySelectedIdsList = new ArrayList<>();
    private ArrayList<String> tempPreviouslySelectedIdsList = new ArrayList<>();
    private MutliSelectAdapter mutliSelectAdapter;
    private MultiSelectDialog.SubmitCallbackListener submitCallbackListener;
    /**
     * Hobby models shown in the dialog, with their ticked state set by setCheckedIDS.
     */
    public ArrayList<MultiSelectModel> mainListOfAdapter = new ArrayList<>();
    /**
     * Ordered copy made by multiSelectList; the result string and the name list both walk it.
     */
    private ArrayList<MultiSelectModel> tempMainListOfAdapter = new ArrayList<>();
    /**
     * Defaults to 1, but more() sets it to 0 before the dialog is used.
     */
    private int minSelectionLimit = 1;
    private String minSelectionMessage = null;
    /**
     * 0 means no limit has been set yet, and multiSelectList then uses the list size.
     */
    private int maxSelectionLimit = 0;
    private String maxSelectionMessage = null;
    /********************************* for Language **************************************************/

    private MutliSelectLanAdapter mutliSelectLanAdapter;
    private MultiSelectDialog.SubmitCallbackListenerLan submitCallbackListenerLan;
    public ArrayList<MultiSelectModelLAn> mainListOfAdapter2 = new ArrayList<>();

    private float titleSizelan = 25;

    /**
     * Language counterpart of selectedIdsForCallback, also static and shared.
     */
    public static ArrayList<String> selectedIdsForCallback2 = new ArrayList<>();
    private ArrayList<String> previouslySelectedIdsListLan = new ArrayList<>();
    private ArrayList<String> tempPreviouslySelectedIdsListLan = new ArrayList<>();
    private ArrayList<MultiSelectModelLAn> tempMainListOfAdapterlan = new ArrayList<>();

    /**
     * Language limits and messages, with the same meaning as the hobby fields above.
     */
    private int minSelectionLimit1 = 1;
    private String minSelectionMessage1 = null;
    private int maxSelectionLimit1 = 0;
    private String maxSelectionMessage1 = null;

    /**
     * Walks the ordered model copy, adds ",name" for each selected name and drops the first comma.
     * Art and Travel selected give ",Art,Travel" and then "Art,Travel"; no selection gives "".
     */
    private String getSelectedDataString() {
        String SelectedDataString = "";
        for (int i = 0; i < tempMainListOfAdapter.size(); i++) {
            if (checkForSelection(tempMainListOfAdapter.get(i).getName())) {
                SelectedDataString += "," + tempMainListOfAdapter.get(i).getName();

            }
        }
        return (SelectedDataString.length() > 0 ? SelectedDataString.substring(1) : "");
    }

    /**
     * Same join for languages, over the language model copy and selectedIdsForCallback2.
     */
    private String getSelectedDataStringLan() {
        String SelectedDataString = "";
        for (int i = 0; i < tempMainListOfAdapterlan.size(); i++) {
            if (checkForSelectionLan(tempMainListOfAdapterlan.get(i).getName())) {
                SelectedDataString += "," + tempMainListOfAdapterlan.get(i).getName();
            }
        }
        return (SelectedDataString.length() > 0 ? SelectedDataString.substring(1) : "");
    }

    /**
     * Same selection rule as getSelectedDataString, returned as a list in model order.
     */
    private ArrayList<String> getSelectNameList() {
        ArrayList<String> selectedNames = new ArrayList<String>();
        for (int i = 0; i < tempMainListOfAdapter.size(); i++) {
            if (checkForSelection(tempMainListOfAdapter.get(i).getName())) {
                selectedNames.add(tempMainListOfAdapter.get(i).getName());
            }
        }
        return selectedNames;
    }

    private ArrayList<String> getSelectNameListLan() {
        ArrayList<String> selectedNamesLan = new ArrayList<String>();
        for (int i = 0; i < tempMainListOfAdapterlan.size(); i++) {
            if (checkForSelectionLan(tempMainListOfAdapterlan.get(i).getName())) {
                selectedNamesLan.add(tempMainListOfAdapterlan.get(i).getName());
            }
        }
        return selectedNamesLan;
    }

    /**
     * Exact, case-sensitive match against the shared hobby selection; the tick marks in
     * setCheckedIDS ignore case instead.
     */
    private boolean checkForSelection(String name) {
        for (int i = 0; i < selectedIdsForCallback.size(); i++) {
            if (name.equals(selectedIdsForCallback.get(i))) {
                return true;
            }
        }
        return false;
    }

    private boolean checkForSelectionLan(String name) {
        for (int i = 0; i < selectedIdsForCallback2.size(); i++) {
            if (name.equals(selectedIdsForCallback2.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Required by the submit listener interface; a cancel needs no work here.
     */
    @Override
    public void onCancel() {

    }

    public void setMinSelectionLimit(int minSelectionLimit) {
        this.minSelectionLimit = minSelectionLimit;
    }

    public void setMinSelectionLimitLan(int minSelectionLimit) {
        this.minSelectionLimit1 = minSelectionLimit;
    }

    /**
     * A null list is ignored. Otherwise the list object itself becomes the preselection, and a
     * separate copy goes to the temp field.
     */
    public void preSelectIDsList(ArrayList<String> list) {
        if (list != null) {
            this.previouslySelectedIdsList = list;
            tempPreviouslySelectedIdsList = new ArrayList<>(previouslySelectedIdsList);
        }
    }

    /********************************** Language ******************************************************/
    public void preSelectIDsListLan(ArrayList<String> list) {
        if (list != null) {
            this.previouslySelectedIdsListLan = list;
            tempPreviouslySelectedIdsListLan = new ArrayList<>(previouslySelectedIdsListLan);
        }
    }

    /**
     * Keeps the models and an ordered copy. The max limit takes the list size only while it is
     * still 0, so after the first call it keeps its value unless setMaxSelectionLimit changes it.
     */
    public void multiSelectList(ArrayList<MultiSelectModel> list) {
        mainListOfAdapter = list;
        tempMainListOfAdapter = new ArrayList<>(mainListOfAdapter);
        if (maxSelectionLimit == 0) {
            maxSelectionLimit = list.size();
        }
    }

    /******************************* LANNGUGAE MULTI SLECT ************************/
    public void multiSelectListLan(ArrayList<MultiSelectModelLAn> list) {
        mainListOfAdapter2 = list;
        tempMainListOfAdapterlan = new ArrayList<>(mainListOfAdapter2);
        if (maxSelectionLimit1 == 0) {
            maxSelectionLimit1 = list.size();
        }
    }

    public void setMaxSelectionLimit(int maxSelectionLimit) {
        this.maxSelectionLimit = maxSelectionLimit;
    }

    public void setMaxSelectionLimitlan(int maxSelectionLimit) {
        this.maxSelectionLimit1 = maxSelectionLimit;
    }

    /**
     * Case-insensitive substring filter that keeps the input order; an empty query returns every
     * model.
     */
    private ArrayList<MultiSelectModel> filter(ArrayList<MultiSelectModel> models, String query) {
        query = query.toLowerCase();
        final ArrayList<MultiSelectModel> filteredModelList = new ArrayList<>();
        if (query.equals("") | query.isEmpty()) {
            filteredModelList.addAll(models);
        } else {
            for (MultiSelectModel model : models) {
                String text = model.getName().toLowerCase();
                if (text.contains(query)) {
                    filteredModelList.add(model);
                }
            }
        }
        return filteredModelList;
    }

    /*****************************SETFILTER ON  LANNGUGAE MULTI SLECT ************************/
    private ArrayList<MultiSelectModelLAn> filterlan(ArrayList<MultiSelectModelLAn> models, String query) {
        query = query.toLowerCase();
        final ArrayList<MultiSelectModelLAn> filteredModelList = new ArrayList<>();
        if (query.equals("") | query.isEmpty()) {
            filteredModelList.addAll(models);
        } else {
            for (MultiSelectModelLAn model : models) {
                String text = model.getName().toLowerCase();
                if (text.contains(query)) {
                    filteredModelList.add(model);
                }
            }
        }
        return filteredModelList;
    }

    public void setMaxSelectionMessage(String maxSelectionMessage) {
        this.maxSelectionMessage = maxSelectionMessage;
    }

    /**
     * Clears each model's flag, then ticks it if any listed name equals its name ignoring case. It
     * changes the models in place and returns the same list, and its work grows with models times
     * names.
     */
    private ArrayList<MultiSelectModel> setCheckedIDS(ArrayList<MultiSelectModel> models, ArrayList<String> list) {

        for (int i = 0; i < models.size(); i++) {
            models.get(i).setSelected(false);

            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).equalsIgnoreCase(models.get(i).getName())) {
                    models.get(i).setSelected(true);
                }

            }
        }
        return models;
    }

    private ArrayList<MultiSelectModelLAn> setCheckedIDSLAN(ArrayList<MultiSelectModelLAn> models, ArrayList<String> list) {

        for (int i = 0; i < models.size(); i++) {
            models.get(i).setSelected(false);

            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).equalsIgnoreCase(models.get(i).getName())) {
                    models.get(i).setSelected(true);
                }
            }
        }
        return models;
    }

    /**
     * Fetches marital statuses. A successful answer replaces mArriedStatuses for selectMarried, a
     * false result shows the server message, and a network failure only hides the loader.
     */
    void getMarried() {
        /**
         * Checking internet connection
         */
        if (!isInternetOn(getActivity())) {
            showToast(getString(R.string.check_internet));
            return;
        }
        Call<ListResponse<String>> call = APIClient.getClient().create(APIInterface.class).getMarried();
        call.enqueue(new Callback<ListResponse<String>>() {
            @Override
            public void onResponse(Call<ListResponse<String>> call, Response<ListResponse<String>> response) {
                if (response.body() != null) {
                    if (response.body().getResult()) {
                        // Replaces the list reference, so a dialog opened later lists the new
                        // data.
                        mArriedStatuses = response.body().getResultData();
                        printLog(response.body().getResultData() + "");
                    } else
                        showToast(response.body().getResponseMsg());
                }
                hideLoading();
            }

            @Override
            public void onFailure(Call<ListResponse<String>> call, Throwable t) {
                hideLoading();
            }
        });
    }

    /**
     * Fetches languages into languageArrayList for moreLan, with the same success, message and
     * failure handling as getMarried.
     */
    void getLanguge() {
        /**
         * Checking internet connection
         */
        if (!isInternetOn(getActivity())) {
            showToast(getString(R.string.check_internet));
            return;
        }
        Call<ListResponse<String>> call = APIClient.getClient().create(APIInterface.class).getLanguge();
        call.enqueue(new Callback<ListResponse<String>>() {
            @Override
            public void onResponse(Call<ListResponse<String>> call, Response<ListResponse<String>> response) {
                if (response.body() != null) {
                    if (response.body().getResult()) {
                        languageArrayList = response.body().getResultData();
                        printLog(response.body().getResultData() + "");
                    } else
                        showToast(response.body().getResponseMsg());
                }
                hideLoading();
            }

            @Override
            public void onFailure(Call<ListResponse<String>> call, Throwable t) {
                hideLoading();
            }
        });
    }

    /**
     * Fetches hobbies into hobbyArrayList for more(); unlike the other two fetches, a false result
     * shows no message.
     */
    void getHobby() {
        /**
         * Checking internet connection
         */
        if (!isInternetOn(getActivity())) {
            showToast(getString(R.string.check_internet));
            return;
        }
        Call<ListResponse<String>> call = APIClient.getClient().create(APIInterface.class).getHobby();
        call.enqueue(new Callback<ListResponse<String>>() {
            @Override
            public void onResponse(Call<ListResponse<String>> call, Response<ListResponse<String>> response) {
                if (response.body() != null) {
                    if (response.body().getResult()) {
                        hobbyArrayList = response.body().getResultData();
                        printLog(response.body().getResultData() + "");
                    }
                }
                hideLoading();
            }

            @Override
            public void onFailure(Call<ListResponse<String>> call, Throwable t) {
                hideLoading();
            }
        });
    }

    /**
     * Uploads the current photo file as the profile picture together with the user id and image
     * id; on success the returned user becomes the stored login.
     */
    void updateProfile(String imag_id1) {
        /**
         * Checking internet connection
         */
        if (!isInternetOn(getActivity())) {
            showToast(getString(R.string.check_internet));
            return;
        }
        MultipartBody.Part filePath = null;
        // With no file picked, the profile_image part stays null and only the ids are sent.
        if (file != null) {
            RequestBody image = RequestBody.create(MediaType.parse("image/*"), file);
            filePath = MultipartBody.Part.createFormData("profile_image", file.getName(), image);

        }
        RequestBody user_id = RequestBody.create(MediaType.parse("text/plain"), sessionManager.getLogin().getUser_id());
        // imag_id1 is sent as the image id alongside the new file. It comes from the image flagged
        // as profile in setdata, or from the last image opened in setprofile.
        // A user with no profile image has no id yet, so "" is sent and the photo is added.
        RequestBody image_id = RequestBody.create(MediaType.parse("text/plain"), Utils.nullSafe(imag_id1));
        Call<ListResponse<UserList>> call = APIClient.getClient().create(APIInterface.class).updateProfile(image_id, user_id, filePath);
        call.enqueue(new Callback<ListResponse<UserList>>() {
            @Override
            public void onResponse(Call<ListResponse<UserList>> call, Response<ListResponse<UserList>> response) {
                if (response.body() != null) {
                    if (response.body().getResult()) {
                        sessionManager.storeLogin(response.body().getResultData().get(0));
                    }
                    // The server message is shown for both outcomes once a body arrives, and
                    // hideLoading runs on every path.
                    showToast(response.body().getResponseMsg());
                }
                hideLoading();
            }

            @Override
            public void onFailure(Call<ListResponse<UserList>> call, Throwable t) {
                hideLoading();
            }
        });
    }

    /**
     * Uploads the latest extra-image pick as one multipart part per file, all named "extra_image",
     * together with the user id. The loader stays up until either callback runs.
     */
    void updateExtraimage(ArrayList<String> newImage) {
        /**
         * Checking internet connection
         */
        if (!isInternetOn(getActivity())) {
            showToast(getString(R.string.check_internet));
            return;
        }
        String path2 = Arrays.toString(newImage.toArray()).replace("[", "").replace("]", "").replace(" ", "");
        ArrayList<String> filePath2 = new ArrayList<>();
        // One part per entry of the path field, which onActivityResult fills together with the
        // newImage list passed in.
        MultipartBody.Part[] extraImageParts = new MultipartBody.Part[path.size()];
        for (int index = 0; index < path.size(); index++) {
            Log.d("Uri images", "requestUploadSurvey: survey image " + index + "  " + path.get(index));
            File file = new File(path.get(index));
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), file);
            extraImageParts[index] = MultipartBody.Part.createFormData("extra_image", file.getName(), imageBody);
        }
        showLoading(getString(R.string.please_wait));
        RequestBody user_id = RequestBody.create(MediaType.parse("text/plain"), sessionManager.getLogin().getUser_id());

        Call<ListResponse<UserList>> call = APIClient.getClient().create(APIInterface.class).updateextraimage(extraImageParts, user_id);
        call.enqueue(new Callback<ListResponse<UserList>>() {
            @Override
            public void onResponse(Call<ListResponse<UserList>> call, Response<ListResponse<UserList>> response) {
                if (response.body() != null) {
                    if (response.body().getResult()) {
                        // On success the stored login is replaced and the strip goes back to
                        // showing the stored images.
                        sessionManager.storeLogin(response.body().getResultData().get(0));
                        userImageFullAdapter = new UserImageFullAdapter(getActivity(), sessionManager.getLogin().getImage(), ProfileFragment.this);
                        recyclerView.setAdapter(userImageFullAdapter);
                        Adapter.notifyDataSetChanged();
                    }
                    showToast(response.body().getResponseMsg());
                }
                hideLoading();
            }

            @Override
            public void onFailure(Call<ListResponse<UserList>> call, Throwable t) {
                hideLoading();
            }
        });
    }

    /**
     * Marks an existing image as the profile picture by its id; no file is sent.
     */
    void updateProfileWithinUpload(String imag_id1) {
        /**
         * Checking internet connection
         */
        if (!isInternetOn(getActivity())) {
            showToast(getString(R.string.check_internet));
            return;
        }

        Call<ListResponse<UserList>> call = APIClient.getClient().create(APIInterface.class).updateprofileImage(imag_id1, sessionManager.getLogin().getUser_id());
        call.enqueue(new Callback<ListResponse<UserList>>() {
            @Override
            public void onResponse(Call<ListResponse<UserList>> call, Response<ListResponse<UserList>> response) {
                if (response.body() != null) {
                    if (response.body().getResult()) {
                        sessionManager.storeLogin(response.body().getResultData().get(0));
                    }
                    showToast(response.body().getResponseMsg());
                }
                hideLoading();
            }

            @Override
            public void onFailure(Call<ListResponse<UserList>> call, Throwable t) {
                hideLoading();
            }
        });
    }

    /**
     * Sends every profile field as a text/plain part, plus the picked extra-image paths and the
     * pending photo file, and stores the returned user on success.
     */
    @OnClick(R.id.btnSaveChanges)
    public void checkRegistration() {
        /**
         * Checking internet connection
         */
        if (!isInternetOn(getActivity())) {
            showToast(getString(R.string.check_internet));
            return;
        }
        Log.e("==Hobbysbbid==========", getSelectedDataString());
        Log.e("==lansbbid==========", getSelectedDataStringLan());
        MultipartBody.Part filePath = null;
        if (file != null) {
            RequestBody image = RequestBody.create(MediaType.parse("image/*"), file);
            filePath = MultipartBody.Part.createFormData("profile_image", file.getName(), image);

        }
        String newmarried = "";
        // The placeholder means no status was chosen, so an empty string is sent.
        if (spinnermarried.getText().toString().equalsIgnoreCase("Select Your Status")) {
            newmarried = "";
        } else {
            newmarried = spinnermarried.getText().toString();
        }
        showLoading(getString(R.string.please_wait));
        String path2 = Arrays.toString(path.toArray()).replace("[", "").replace("]", "").replace(" ", "");
        RequestBody user_id = RequestBody.create(MediaType.parse("text/plain"), sessionManager.getLogin().getUser_id());
        // Names, email and city are trimmed; the bio, hobby and language texts are sent exactly as
        // shown.
        RequestBody first_name = RequestBody.create(MediaType.parse("text/plain"), FirstName.getText().toString().trim());
        RequestBody last_name = RequestBody.create(MediaType.parse("text/plain"), LastName.getText().toString().trim());
        RequestBody dob = RequestBody.create(MediaType.parse("text/plain"), bdate);
        RequestBody interested = RequestBody.create(MediaType.parse("text/plain"), user_type_interested);
        RequestBody email = RequestBody.create(MediaType.parse("text/plain"), Email.getText().toString().trim());
        RequestBody city_name = RequestBody.create(MediaType.parse("text/plain"), spinnerCity.getText().toString().trim());
        RequestBody hobby = RequestBody.create(MediaType.parse("text/plain"), tvHobby.getText().toString());
        RequestBody married_status = RequestBody.create(MediaType.parse("text/plain"), newmarried);
        RequestBody language = RequestBody.create(MediaType.parse("text/plain"), tvLan.getText().toString());
        RequestBody tagline = RequestBody.create(MediaType.parse("text/plain"), edtBio.getText().toString());
        // Sends the label text, "Private" or "Public", as the privacy value.
        RequestBody privicy = RequestBody.create(MediaType.parse("text/plain"), tvPrivacy.getText().toString());
        RequestBody extra_image = RequestBody.create(MediaType.parse("text/plain"), path2);

        // path goes as the list of local file paths from the latest extra-image pick; it is empty
        // if no extra images have been picked.
        Call<ListResponse<UserList>> call = APIClient.getClient().create(APIInterface.class).update_profile(user_id, first_name, last_name, email, city_name, dob, interested
                , married_status, path, hobby, language, tagline, privicy, filePath);
        call.enqueue(new Callback<ListResponse<UserList>>() {
            @Override
            public void onResponse(Call<ListResponse<UserList>> call, Response<ListResponse<UserList>> response) {
                if (response.body() != null) {
                    if (response.body().getResult()) {
                        sessionManager.storeLogin(response.body().getResultData().get(0));
                    }
                    showToast(response.body().getResponseMsg());
                }
                hideLoading();
            }

            @Override
            public void onFailure(Call<ListResponse<UserList>> call, Throwable t) {
                hideLoading();
            }
        });
    }

    /**
     * Submit callback from the multi-select dialog; it only logs the joined names.
     */
    @Override
    public void onSelected(ArrayList<String> selectedNames, String dataString) {
        Log.e("on data selected", dataString);
    }

    /**
     * Detaching and then attaching in one transaction recreates this fragment's view, so
     * onViewCreated runs setdata again on the updated stored login.
     */
    void refreshfragment() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // setReorderingAllowed exists from API 26. Turning reordering off keeps the detach and the
        // attach as two real steps rather than letting them cancel out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ft.setReorderingAllowed(false);
        }
        ft.detach(this).attach(this).commit();
    }

    /**
     * Opens a dialog that pages through the stored images starting at index pos, with buttons to
     * make that image the profile picture, delete it or close the dialog.
     */
    public void setprofile(final int pos) {
        Dialog dialogImage = new Dialog(getContext());
        dialogImage.setContentView(R.layout.layout_image);
        dialogImage.setTitle("Title...");

        // set the custom dialog components - text, image and button
        dialogImage.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogImage.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        ImageView ivProfileimage = dialogImage.findViewById(R.id.ivProfileimage);
        Button btnSetProfile = dialogImage.findViewById(R.id.btnSetProfile);
        Button btnDelete = dialogImage.findViewById(R.id.btnDelete);
        Button btnClose = dialogImage.findViewById(R.id.btnClose);
        ViewPager viewPager = dialogImage.findViewById(R.id.viewPager);
        DotsIndicator dotsIndicator = dialogImage.findViewById(R.id.indicator);
        // Each time the dialog opens, a new pager adapter over the current stored images replaces
        // the one from setdata.
        Adapter = new PagerUserImageAdapter(getActivity(), sessionManager.getLogin().getImage());
        viewPager.setAdapter(Adapter);
        dotsIndicator.setViewPager(viewPager);
        // Opens on page pos after the dots indicator is attached, so both show the same page.
        viewPager.setCurrentItem(pos);
        // imag_id changes as soon as the dialog opens, even if the dialog is then closed without
        // any action.
        imag_id = sessionManager.getLogin().getImage().get(pos).get_id();
        btnSetProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Acts on pos, the page the dialog opened on, not the page showing after a swipe.
                // The preview loads right away without waiting for the server.
                updateProfileWithinUpload(sessionManager.getLogin().getImage().get(pos).get_id());
                Glide.with(getContext()).load(sessionManager.getLogin().getImage().get(pos).getImage_url()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.ic_calendar).into(ivProfile);
                dialogImage.dismiss();
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes by pos as well, then closes the dialog without waiting for the answer.
                deletePostdata(pos);
                dialogImage.dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogImage.dismiss();
            }
        });
        dialogImage.show();
    }
}
