/*
 * Binds SignUpActivity's form views into its fields and routes their clicks, spinner selection and
 * radio check changes to the activity's handler methods, then undoes all of it in unbind. One view
 * variable is reused for each id. A view that needs both a field and a listener is looked up once,
 * cast for the field, and given its listener. Views that get a listener are also kept in this
 * object, because unbind must later detach those listeners. Binding happens once, in the
 * constructor. unbind may run at most once afterwards.
 */
package com.example.hozti.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hozti.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value means the bindings were already cleared,
   * and unbind uses that to refuse a second call.
   */
  private SignUpActivity target;

  /**
   * Only views that received a listener are kept, so unbind can detach that listener. Views bound
   * only into activity fields need no reference here.
   */
  private View tvDOBView;

  private View spinnerView;

  private View radioFemaleView;

  private View radioMaleView;

  private View radioFemaleIView;

  private View radioMaleIView;

  private View radioBothView;

  private View tvTermsView;

  private View frameView;

  private View btnSignuPView;

  private View lLoginView;

  /**
   * Searches from the window's decor view, so an id anywhere in the activity's window can be found
   * once its content view has been set.
   */
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup raises an error naming the field from the description string when the
    // id is missing or the view has another type. A layout that drops one of these ids therefore
    // fails at bind time rather than later.
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.FirstName = Utils.findRequiredViewAsType(source, R.id.edtFirstName, "field 'FirstName'", EditText.class);
    target.edtCity = Utils.findRequiredViewAsType(source, R.id.edtCity, "field 'edtCity'", EditText.class);
    target.LastName = Utils.findRequiredViewAsType(source, R.id.edtLastName, "field 'LastName'", EditText.class);
    // tvDOB is found once and serves both as the Birthdate field and as the click target. The
    // TextView cast for the field is checked separately from the lookup.
    view = Utils.findRequiredView(source, R.id.tvDOB, "field 'Birthdate' and method 'tvDOB'");
    target.Birthdate = Utils.castView(view, R.id.tvDOB, "field 'Birthdate'", TextView.class);
    tvDOBView = view;
    // Debounced clicks call target.tvDOB() with no argument, so the activity never sees which view
    // was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvDOB();
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner, "field 'spinner' and method 'onItemSelected'");
    target.spinner = Utils.castView(view, R.id.spinner, "field 'spinner'", Spinner.class);
    spinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.Email = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'Email'", EditText.class);
    target.Passwors = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'Passwors'", EditText.class);
    target.ConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edtConfirmPassword, "field 'ConfirmPassword'", EditText.class);
    target.Mobile = Utils.findRequiredViewAsType(source, R.id.edtMobile, "field 'Mobile'", EditText.class);
    // The female and male buttons share onuserType. The listener fires on unchecking as well as
    // checking, so the activity gets the button and its new checked state and must tell the two
    // cases apart.
    view = Utils.findRequiredView(source, R.id.radioFemale, "method 'onuserType'");
    radioFemaleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // castParam casts the CompoundButton argument to RadioButton and raises a descriptive
        // error naming the listener and handler if the cast fails.
        target.onuserType(Utils.castParam(p0, "onCheckedChanged", 0, "onuserType", 0, RadioButton.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.radioMale, "method 'onuserType'");
    radioMaleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onuserType(Utils.castParam(p0, "onCheckedChanged", 0, "onuserType", 0, RadioButton.class), p1);
      }
    });
    // The three interest buttons are bound the same way, but they route to onuserTypeIntrested
    // instead.
    view = Utils.findRequiredView(source, R.id.radioFemaleI, "method 'onuserTypeIntrested'");
    radioFemaleIView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onuserTypeIntrested(Utils.castParam(p0, "onCheckedChanged", 0, "onuserTypeIntrested", 0, RadioButton.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.radioMaleI, "method 'onuserTypeIntrested'");
    radioMaleIView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onuserTypeIntrested(Utils.castParam(p0, "onCheckedChanged", 0, "onuserTypeIntrested", 0, RadioButton.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.radioBoth, "method 'onuserTypeIntrested'");
    radioBothView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onuserTypeIntrested(Utils.castParam(p0, "onCheckedChanged", 0, "onuserTypeIntrested", 0, RadioButton.class), p1);
      }
    });
    // The last four ids, terms, frame, sign-up button and login, carry only a debounced click
    // handler and no activity field.
    view = Utils.findRequiredView(source, R.id.tvTerms, "method 'terms'");
    tvTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.terms();
      }
    });
    view = Utils.findRequiredView(source, R.id.frame, "method 'ProfileImage'");
    frameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ProfileImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSignuP, "method 'checkRegistration'");
    btnSignuPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkRegistration();
      }
    });
    view = Utils.findRequiredView(source, R.id.lLogin, "method 'login'");
    lLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below so the guard above trips on any later call, even if this call
    // fails partway.
    this.target = null;

    target.profile_image = null;
    target.llMain = null;
    target.FirstName = null;
    target.edtCity = null;
    target.LastName = null;
    target.Birthdate = null;
    target.spinner = null;
    target.Email = null;
    target.Passwors = null;
    target.ConfirmPassword = null;
    target.Mobile = null;

    tvDOBView.setOnClickListener(null);
    tvDOBView = null;
    ((AdapterView<?>) spinnerView).setOnItemSelectedListener(null);
    spinnerView = null;
    ((CompoundButton) radioFemaleView).setOnCheckedChangeListener(null);
    radioFemaleView = null;
    ((CompoundButton) radioMaleView).setOnCheckedChangeListener(null);
    radioMaleView = null;
    ((CompoundButton) radioFemaleIView).setOnCheckedChangeListener(null);
    radioFemaleIView = null;
    ((CompoundButton) radioMaleIView).setOnCheckedChangeListener(null);
    radioMaleIView = null;
    ((CompoundButton) radioBothView).setOnCheckedChangeListener(null);
    radioBothView = null;
    tvTermsView.setOnClickListener(null);
    tvTermsView = null;
    frameView.setOnClickListener(null);
    frameView = null;
    btnSignuPView.setOnClickListener(null);
    btnSignuPView = null;
    lLoginView.setOnClickListener(null);
    lLoginView = null;
  }
}
