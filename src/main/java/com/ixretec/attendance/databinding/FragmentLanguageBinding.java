/*
 * Exposes the eight id-bearing views of the fragment_language layout as typed final fields: a
 * title, a radio group holding five language radio buttons, and a continue button. Callers get an
 * instance in one of two ways. They can inflate the layout through any of the four inflate
 * overloads, all of which reach inflateInternal with this layout's id. Or they can wrap an already
 * inflated root with bind. The concrete subclass locates the views by id and hands them to the
 * protected constructor, and after that the fields never change.
 */
package com.ixretec.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixretec.attendance.R;

/**
 * Typed holder for the views of fragment_language, the language chooser. Each field is the view
 * with the matching id and is set once in the constructor.
 */
public abstract class FragmentLanguageBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinue;

  /**
   * The five radio buttons fill slots 3 to 7 of the mapped views, directly after rgLanguage in
   * slot 2, and they arrive here in that same order.
   */
  @NonNull
  public final RadioButton rbEnglish;

  @NonNull
  public final RadioButton rbHindi;

  @NonNull
  public final RadioButton rbKannada;

  @NonNull
  public final RadioButton rbMarathi;

  @NonNull
  public final RadioButton rbTamil;

  @NonNull
  public final RadioGroup rgLanguage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive in field-name order, and the subclass passes them in exactly this order.
   */
  protected FragmentLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContinue, RadioButton rbEnglish, RadioButton rbHindi, RadioButton rbKannada,
      RadioButton rbMarathi, RadioButton rbTamil, RadioGroup rgLanguage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    // btnContinue is the last id in layout order, slot 8. It comes first here because the
    // parameters follow field-name order.
    this.btnContinue = btnContinue;
    this.rbEnglish = rbEnglish;
    this.rbHindi = rbHindi;
    this.rbKannada = rbKannada;
    this.rbMarathi = rbMarathi;
    this.rbTamil = rbTamil;
    this.rgLanguage = rgLanguage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentLanguageBinding>inflateInternal(inflater, R.layout.fragment_language, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This form supplies no parent, so the returned root is not attached to anything and the
    // caller must add it to a container.
    return ViewDataBinding.<FragmentLanguageBinding>inflateInternal(inflater, R.layout.fragment_language, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from fragment_language.
   */
  public static FragmentLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLanguageBinding)bind(component, view, R.layout.fragment_language);
  }
}
