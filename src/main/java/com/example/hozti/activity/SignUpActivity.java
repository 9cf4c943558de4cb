/*
 * Collects a profile through ButterKnife-bound views and listeners. Text fields are read at submit
 * time, while date of birth, gender, interest, tag and photo file are held in fields that their
 * pickers fill. checkRegistration tests them in a fixed order and shows only the first one
 * missing. A complete form goes to register, which sends each value as a plain-text multipart part
 * and the photo as a file part. LoginActivity.SessionCallback handles the answer exactly as it
 * does for login.
 */
package com.example.hozti.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.example.hozti.R;
import com.example.hozti.chat.utils.UriHelper;
import com.example.hozti.chat.utils.Utils;
import com.example.hozti.model.UserList;
import com.example.hozti.retrofit.APIClient;
import com.example.hozti.retrofit.APIInterface;
import com.example.hozti.retrofit.response.ListResponse;
import com.example.hozti.utils.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Sign-up form. Every field and the profile photo are required; a valid form is sent to
 * register, and the user it answers with becomes the session before home opens.
 */
public class SignUpActivity extends BaseActivity {
    /**
     * One request code serves both the gallery pick and the permission request; onActivityResult
     * accepts results only for this code.
     */
    private static final int REQ_PICK_IMAGE = 11;

    @BindView(R.id.profile_image)
    CircleImageView profile_image;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.edtFirstName)
    EditText FirstName;
    @BindView(R.id.edtCity)
    EditText edtCity;
    @BindView(R.id.edtLastName)
    EditText LastName;
    @BindView(R.id.tvDOB)
    TextView Birthdate;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.edtEmail)
    EditText Email;
    @BindView(R.id.edtPassword)
    EditText Passwors;
    @BindView(R.id.edtConfirmPassword)
    EditText ConfirmPassword;
    @BindView(R.id.edtMobile)
    EditText Mobile;

    /**
     * An empty string means "not chosen yet". checkRegistration treats empty as missing, so these
     * must stay empty until a choice is made.
     */
    String user_type = "";
    String user_type_interested = "";
    String tag = "";
    String bdate = "";
    /**
     * Stays null until a picked image resolves to a path that exists on disk; while it is null,
     * submission is blocked.
     */
    File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
    }

    @Override
    protected void setContent() {
        // Once laid out, a Spinner reports its initial selection to onItemSelected, so tag
        // normally holds the first entry even if the user never touches it.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.signup_tags, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    @OnClick(R.id.tvDOB)
    void tvDOB() {
        // The picker opens on today's date. Calendar months are zero-based, as are the picker's,
        // so the month passes straight through. For example, choosing 5 March 1990 gives
        // monthOfYear 2 and sets bdate to "5/3/1990".
        Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Same form as the profile screen: day/month/year, month one-based.
                bdate = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                Birthdate.setText(bdate);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @OnItemSelected(R.id.spinner)
    void onItemSelected(int position) {
        // Stores the entry's text rather than its index, so the server receives the label itself.
        tag = spinner.getItemAtPosition(position).toString();
    }

    @OnCheckedChanged({R.id.radioFemale, R.id.radioMale})
    void onuserType(RadioButton button, boolean checked) {
        // Called for the unchecked button too; only the checked one counts.
        if (checked) {
            // Any button in this group other than radioFemale is recorded as "male".
            user_type = button.getId() == R.id.radioFemale ? "female" : "male";
        }
    }

    @OnCheckedChanged({R.id.radioFemaleI, R.id.radioMaleI, R.id.radioBoth})
    void onuserTypeIntrested(RadioButton button, boolean checked) {
        if (checked) {
            if (button.getId() == R.id.radioFemaleI) {
                user_type_interested = "female";
            } else if (button.getId() == R.id.radioMaleI) {
                user_type_interested = "male";
            } else {
                // The only remaining id in this group is radioBoth, which maps to "both".
                user_type_interested = "both";
            }
        }
    }

    @OnClick(R.id.tvTerms)
    void terms() {
        // The OK button has a null listener, so pressing it only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.terms_title)
                .setMessage(R.string.terms_text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @OnClick(R.id.frame)
    void ProfileImage() {
        // Reading the picked file by its path needs storage permission; without it only the
        // request is made and the gallery opens on a later tap.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // The pick result comes back in onActivityResult under REQ_PICK_IMAGE.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            try {
                // If no app can handle the chooser, the exception is caught and a message is shown
                // instead of a crash.
                startActivityForResult(Intent.createChooser(intent, "Select"), REQ_PICK_IMAGE);
            } catch (Exception e) {
                showToast(getString(R.string.err_file_manager));
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQ_PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four conditions are needed: results for other codes, cancelled picks (which carry no
        // data) and intents without a uri are ignored silently.
        if (requestCode == REQ_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // The uri is turned into a file-system path. A null path, or one with no file on disk,
            // shows an error and leaves any previously chosen file in place.
            String path = UriHelper.getPath(this, data.getData());
            if (path != null && new File(path).exists()) {
                file = new File(path);
                // The preview is decoded straight from the same path that will be uploaded.
                profile_image.setImageBitmap(BitmapFactory.decodeFile(path));
            } else {
                showToast(getString(R.string.something_wrong));
            }
        }
    }

    @OnClick(R.id.btnSignuP)
    void checkRegistration() {
        // message stays null only if every check passes. For example, a form that is complete
        // except for city and photo reports only the city message.
        String message = null;
        if (TextUtils.isEmpty(FirstName.getText().toString().trim())) {
            message = getString(R.string.enter_first_name);
        } else if (TextUtils.isEmpty(LastName.getText().toString().trim())) {
            message = getString(R.string.enter_last_name);
        } else if (!Utils.validateEmail(Email.getText().toString().trim())) {
            message = getString(R.string.enter_valid_email);
        } else if (TextUtils.isEmpty(Mobile.getText().toString().trim())) {
            message = getString(R.string.enter_mobile);
        } else if (TextUtils.isEmpty(Passwors.getText().toString().trim())) {
            message = getString(R.string.enter_password);
        } else if (!Passwors.getText().toString().trim().equals(ConfirmPassword.getText().toString().trim())) {
            message = getString(R.string.password_not_match);
        } else if (TextUtils.isEmpty(bdate)) {
            message = getString(R.string.select_dob);
        } else if (TextUtils.isEmpty(user_type)) {
            message = getString(R.string.select_gender);
        } else if (TextUtils.isEmpty(user_type_interested)) {
            message = getString(R.string.select_interested);
        } else if (TextUtils.isEmpty(edtCity.getText().toString().trim())) {
            message = getString(R.string.enter_city);
        } else if (file == null) {
            message = getString(R.string.select_photo);
        }
        if (message != null) {
            showToast(message);
        } else {
            register();
        }
    }

    private void register() {
        showLoading(getString(R.string.please_wait));
        MediaType text = MediaType.parse("text/plain");
        RequestBody image = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part filePath = MultipartBody.Part.createFormData("profile_image", file.getName(), image);
        // Arguments are positional, so each part must sit where APIInterface.register expects it.
        // Text fields are trimmed here again, and the other values come from the picker fields.
        Call<ListResponse<UserList>> call = APIClient.getClient().create(APIInterface.class).register(
                RequestBody.create(text, ""),
                RequestBody.create(text, FirstName.getText().toString().trim()),
                RequestBody.create(text, LastName.getText().toString().trim()),
                RequestBody.create(text, Mobile.getText().toString().trim()),
                RequestBody.create(text, Email.getText().toString().trim()),
                RequestBody.create(text, user_type),
                RequestBody.create(text, bdate),
                RequestBody.create(text, tag),
                RequestBody.create(text, edtCity.getText().toString().trim()),
                RequestBody.create(text, user_type_interested),
                RequestBody.create(text, Passwors.getText().toString().trim()),
                RequestBody.create(text, Utils.nullSafe(Utils.getDeviceId(this))),
                filePath);
        // Reuses login's callback, so success stores the returned user, marks the session logged
        // in and replaces the task with home.
        call.enqueue(new LoginActivity.SessionCallback(this));
    }

    @OnClick(R.id.lLogin)
    void login() {
        // Login opens on top without finishing this screen, so Back returns to the form with its
        // entries intact.
        startActivity(new Intent(this, LoginActivity.class));
    }
}
