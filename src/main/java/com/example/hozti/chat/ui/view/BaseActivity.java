package com.example.hozti.chat.ui.view;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.example.hozti.R;
import com.example.hozti.databinding.CustomProgressBinding;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base of the chat screens: the progress dialog (layout custom_progress), the screen title, toasts,
 * permission checks and the file a camera capture is written to.
 */
public class BaseActivity extends AppCompatActivity {

    private Dialog progressDialog;
    private CustomProgressBinding progressBinding;

    public BaseActivity getActivity() {
        return this;
    }

    /**
     * One dialog per screen; an empty message shows the default "please wait" text.
     */
    public void showDialog(String message) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.custom_progress, null, false);
            progressDialog = new Dialog(this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(progressBinding.getRoot());
            progressDialog.setCancelable(false);
            Window window = progressDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.white)));
            }
        }
        progressBinding.tvMessage.setText(message == null || message.isEmpty() ? getString(R.string.please_wait) : message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sets the screen title, and the header's tvTitle where the layout has one.
     */
    public void setTitleText(String title) {
        setTitle(title);
        TextView tvTitle = findViewById(R.id.tvTitle);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void showToast(String message, int duration) {
        Toast.makeText(this, message, duration).show();
    }

    public boolean checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * An empty JPEG file in the app's files folder (shared through the FileProvider's files-path),
     * for the camera to write into.
     */
    public File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        return File.createTempFile("IMG_" + timeStamp + "_", ".jpg", getFilesDir());
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }
}
