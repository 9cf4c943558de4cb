/*
 * Connects a profile layout to a ProfileFragment by looking up each required view under the root
 * view, storing it in the fragment's fields, and attaching listeners that call the fragment's
 * handler methods. The constructor does all the binding at once, so the fragment's fields and
 * handlers are usable only after it returns. Each view that gets a listener is also kept in a
 * field of this class, because unbind later needs those exact views to detach their listeners.
 * unbind then clears the fragment fields and the listeners and may run only once.
 */
package com.example.hozti.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hozti.R;
import com.google.android.gms.ads.AdView;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields and handlers are bound; set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private ProfileFragment target;

  /**
   * This field and the eleven View fields below hold only the views that were given a listener, so
   * unbind can remove each listener. Views bound without a listener get no field here.
   */
  private View view7f0901ae;

  private View view7f090139;

  private View view7f090136;

  private View view7f090134;

  private View view7f09016f;

  private View view7f0900e8;

  private View view7f090069;

  private View view7f0900e4;

  private View view7f0900e1;

  private View view7f0900fb;

  private View view7f0900fc;

  private View view7f09006d;

  /**
   * source is the root view to search; findRequiredView and findRequiredViewAsType throw if an id
   * is missing, and castView throws if the view has a different type, so a layout lacking any of
   * these views fails here rather than later with a null field.
   */
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    target.FirstName = Utils.findRequiredViewAsType(source, R.id.edtFirstName, "field 'FirstName'", EditText.class);
    target.LastName = Utils.findRequiredViewAsType(source, R.id.edtLastName, "field 'LastName'", EditText.class);
    // Reused for every view that is both stored and given a listener; each value is copied into
    // its own field before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.tvDOB, "field 'Birthdate' and method 'tvDOB'");
    target.Birthdate = Utils.castView(view, R.id.tvDOB, "field 'Birthdate'", TextView.class);
    view7f0901ae = view;
    // The debouncing listener drops a further click that arrives before the last one has been
    // handled, so a quick double tap runs tvDOB once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvDOB();
      }
    });
    target.spinnerCity = Utils.findRequiredViewAsType(source, R.id.spinnerCity, "field 'spinnerCity'", EditText.class);
    target.tvHobby = Utils.findRequiredViewAsType(source, R.id.tvHobby, "field 'tvHobby'", TextView.class);
    target.tvLan = Utils.findRequiredViewAsType(source, R.id.tvLan, "field 'tvLan'", TextView.class);
    target.radioGender = Utils.findRequiredViewAsType(source, R.id.radioGender, "field 'radioGender'", RadioGroup.class);
    // The three radio buttons below all report to onuserTypeIntrested; a checked-change listener
    // also fires with p1 false when a button becomes unchecked, so the handler must look at p1 to
    // tell a new selection from a lost one.
    view = Utils.findRequiredView(source, R.id.radioMaleI, "field 'radioMaleI' and method 'onuserTypeIntrested'");
    target.radioMaleI = Utils.castView(view, R.id.radioMaleI, "field 'radioMaleI'", RadioButton.class);
    view7f090139 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // castParam casts p0 to RadioButton and, on a type mismatch, throws an error that names
        // both the listener method and the handler.
        target.onuserTypeIntrested(Utils.castParam(p0, "onCheckedChanged", 0, "onuserTypeIntrested", 0, RadioButton.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.radioFemaleI, "field 'radioFemaleI' and method 'onuserTypeIntrested'");
    target.radioFemaleI = Utils.castView(view, R.id.radioFemaleI, "field 'radioFemaleI'", RadioButton.class);
    view7f090136 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onuserTypeIntrested(Utils.castParam(p0, "onCheckedChanged", 0, "onuserTypeIntrested", 0, RadioButton.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.radioBoth, "field 'radioBoth' and method 'onuserTypeIntrested'");
    target.radioBoth = Utils.castView(view, R.id.radioBoth, "field 'radioBoth'", RadioButton.class);
    view7f090134 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onuserTypeIntrested(Utils.castParam(p0, "onCheckedChanged", 0, "onuserTypeIntrested", 0, RadioButton.class), p1);
      }
    });
    // radioMale and radioFemale get no listener, so they need no View field and unbind only nulls
    // the fragment's references.
    target.radioMale = Utils.findRequiredViewAsType(source, R.id.radioMale, "field 'radioMale'", RadioButton.class);
    target.radioFemale = Utils.findRequiredViewAsType(source, R.id.radioFemale, "field 'radioFemale'", RadioButton.class);
    // Although named like a spinner, this view is bound as a TextView and reacts to clicks by
    // calling selectMarried.
    view = Utils.findRequiredView(source, R.id.spinnermarried, "field 'spinnermarried' and method 'selectMarried'");
    target.spinnermarried = Utils.castView(view, R.id.spinnermarried, "field 'spinnermarried'", TextView.class);
    view7f09016f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMarried();
      }
    });
    target.Email = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'Email'", EditText.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edtMobile, "field 'edtMobile'", EditText.class);
    target.edtBio = Utils.findRequiredViewAsType(source, R.id.edtBio, "field 'edtBio'", EditText.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", ImageView.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tvPrivacy, "field 'tvPrivacy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'setting'");
    target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    view7f0900e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.switchPrivacy = Utils.findRequiredViewAsType(source, R.id.switchPrivacy, "field 'switchPrivacy'", Switch.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    // Bound only for its click handler: no fragment field receives btnMore, and the same is true
    // of the five views after it.
    view = Utils.findRequiredView(source, R.id.btnMore, "method 'Moreimage'");
    view7f090069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Moreimage();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLogOut, "method 'LogOut'");
    view7f0900e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LogOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEdit, "method 'Edit'");
    view7f0900e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.llHobby, "method 'more'");
    view7f0900fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    view = Utils.findRequiredView(source, R.id.llLan, "method 'moreLan'");
    view7f0900fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreLan();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpdate, "method 'checkRegistration'");
    view7f09006d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkRegistration();
      }
    });
  }

  /**
   * Must be called at most once per binding, after which the fragment's view fields are null
   * again.
   */
  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a later call is rejected by the check above.
    this.target = null;

    // Dropping these references stops the fragment from holding on to the views once they are no
    // longer bound.
    target.FirstName = null;
    target.LastName = null;
    target.Birthdate = null;
    target.spinnerCity = null;
    target.tvHobby = null;
    target.tvLan = null;
    target.radioGender = null;
    target.radioMaleI = null;
    target.radioFemaleI = null;
    target.radioBoth = null;
    target.radioMale = null;
    target.radioFemale = null;
    target.spinnermarried = null;
    target.Email = null;
    target.edtMobile = null;
    target.edtBio = null;
    target.ivProfile = null;
    target.tvPrivacy = null;
    target.ivSetting = null;
    target.recyclerView = null;
    target.switchPrivacy = null;
    target.mAdView = null;

    // Listeners are removed because each one captures target; leaving them attached would keep the
    // fragment reachable from its views.
    view7f0901ae.setOnClickListener(null);
    view7f0901ae = null;
    ((CompoundButton) view7f090139).setOnCheckedChangeListener(null);
    view7f090139 = null;
    ((CompoundButton) view7f090136).setOnCheckedChangeListener(null);
    view7f090136 = null;
    ((CompoundButton) view7f090134).setOnCheckedChangeListener(null);
    view7f090134 = null;
    view7f09016f.setOnClickListener(null);
    view7f09016f = null;
    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
    view7f090069.setOnClickListener(null);
    view7f090069 = null;
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;
    view7f0900fb.setOnClickListener(null);
    view7f0900fb = null;
    view7f0900fc.setOnClickListener(null);
    view7f0900fc = null;
    view7f09006d.setOnClickListener(null);
    view7f09006d = null;
  }
}
