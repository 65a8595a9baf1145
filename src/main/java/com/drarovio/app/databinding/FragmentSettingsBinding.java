/*
 * Binds the fragment_settings layout: a scrolling screen with a back button, four setting rows,
 * each with its value label, three colour swatches and a version label. The inflate overloads
 * build the tree and hand the root to bind, which looks up all thirteen child ids in a fixed
 * order. bind returns a binding only when every id is found and throws on the first one absent, so
 * a returned binding never holds a null field.
 */
package com.drarovio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarovio.app.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * A ScrollView root; it has no refresh layout, so nothing here is also exposed as a field.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout rowLanguage;

  @NonNull
  public final LinearLayout rowRefresh;

  @NonNull
  public final LinearLayout rowSubtitle;

  @NonNull
  public final LinearLayout rowTheme;

  /**
   * Typed as plain View, so only View methods are reachable on these swatches without a cast.
   */
  @NonNull
  public final View swatchClassic;

  @NonNull
  public final View swatchGold;

  @NonNull
  public final View swatchRoyal;

  @NonNull
  public final TextView tvLanguageValue;

  @NonNull
  public final TextView tvRefreshValue;

  @NonNull
  public final TextView tvSubtitleValue;

  @NonNull
  public final TextView tvThemeValue;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so every instance comes from bind with views already checked for null.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView, @NonNull ImageButton btnBack,
      @NonNull LinearLayout rowLanguage, @NonNull LinearLayout rowRefresh,
      @NonNull LinearLayout rowSubtitle, @NonNull LinearLayout rowTheme,
      @NonNull View swatchClassic, @NonNull View swatchGold, @NonNull View swatchRoyal,
      @NonNull TextView tvLanguageValue, @NonNull TextView tvRefreshValue,
      @NonNull TextView tvSubtitleValue, @NonNull TextView tvThemeValue,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rowLanguage = rowLanguage;
    this.rowRefresh = rowRefresh;
    this.rowSubtitle = rowSubtitle;
    this.rowTheme = rowTheme;
    this.swatchClassic = swatchClassic;
    this.swatchGold = swatchGold;
    this.swatchRoyal = swatchRoyal;
    this.tvLanguageValue = tvLanguageValue;
    this.tvRefreshValue = tvRefreshValue;
    this.tvSubtitleValue = tvSubtitleValue;
    this.tvThemeValue = tvThemeValue;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView typed as such, so callers need no cast to scroll it.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout's root, which bind then casts; attaching is left to
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw with id still set to that view's id. Lookups run in order,
    // so if row_theme and tv_version are both missing, only row_theme is reported.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.row_language;
      LinearLayout rowLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rowLanguage == null) {
        break missingId;
      }

      id = R.id.row_refresh;
      LinearLayout rowRefresh = ViewBindings.findChildViewById(rootView, id);
      if (rowRefresh == null) {
        break missingId;
      }

      id = R.id.row_subtitle;
      LinearLayout rowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rowSubtitle == null) {
        break missingId;
      }

      id = R.id.row_theme;
      LinearLayout rowTheme = ViewBindings.findChildViewById(rootView, id);
      if (rowTheme == null) {
        break missingId;
      }

      id = R.id.swatch_classic;
      // A View target accepts any view class with this id, so these three swatch lookups can fail
      // only when the id is absent, never on type.
      View swatchClassic = ViewBindings.findChildViewById(rootView, id);
      if (swatchClassic == null) {
        break missingId;
      }

      id = R.id.swatch_gold;
      View swatchGold = ViewBindings.findChildViewById(rootView, id);
      if (swatchGold == null) {
        break missingId;
      }

      id = R.id.swatch_royal;
      View swatchRoyal = ViewBindings.findChildViewById(rootView, id);
      if (swatchRoyal == null) {
        break missingId;
      }

      id = R.id.tv_language_value;
      TextView tvLanguageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageValue == null) {
        break missingId;
      }

      id = R.id.tv_refresh_value;
      TextView tvRefreshValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshValue == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_value;
      TextView tvSubtitleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleValue == null) {
        break missingId;
      }

      id = R.id.tv_theme_value;
      TextView tvThemeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeValue == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed, so a root that is not a
      // ScrollView throws ClassCastException here rather than earlier.
      return new FragmentSettingsBinding((ScrollView) rootView, btnBack, rowLanguage, rowRefresh,
          rowSubtitle, rowTheme, swatchClassic, swatchGold, swatchRoyal, tvLanguageValue,
          tvRefreshValue, tvSubtitleValue, tvThemeValue, tvVersion);
    }
    // Builds the message from the id of the first missing view; an id unknown to these resources
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
