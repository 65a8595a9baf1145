/*
 * Gives the channel player screen typed access to the views of the activity_channel_player layout,
 * so code reads fields instead of calling findViewById. Both inflate overloads build the view tree
 * and hand its root to bind. bind looks up the eight required children by id, one after another,
 * and constructs the binding only when every lookup succeeds. The first absent child ends the
 * search with a NullPointerException that carries that view's resource name. The root is cast to
 * FrameLayout, so a layout with a different root type fails with a ClassCastException instead.
 */
package com.drarovio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarovio.app.R;

/**
 * Each view field is final and set only in the private constructor, so a binding stays tied to the
 * one view tree it was bound to; another tree needs another call to bind.
 */
public final class ActivityChannelPlayerBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its FrameLayout type, so callers get the root
   * without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnOpenExternal;

  @NonNull
  public final MaterialButton btnTryExternal;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvError;

  private ActivityChannelPlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnBack, @NonNull ImageButton btnOpenExternal, @NonNull MaterialButton btnTryExternal, @NonNull LinearLayout errorView, @NonNull ProgressBar loadingIndicator, @NonNull PlayerView playerView, @NonNull TextView tvChannelName, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOpenExternal = btnOpenExternal;
    this.btnTryExternal = btnTryExternal;
    this.errorView = errorView;
    this.loadingIndicator = loadingIndicator;
    this.playerView = playerView;
    this.tvChannelName = tvChannelName;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout params; the attach, if
    // asked for, is a separate addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_channel_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelPlayerBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so leaving the labelled block early at a failed
    // lookup leaves the missing view's id behind for the message.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_open_external;
      ImageButton btnOpenExternal = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenExternal == null) {
        break missingId;
      }

      id = R.id.btn_try_external;
      MaterialButton btnTryExternal = ViewBindings.findChildViewById(rootView, id);
      if (btnTryExternal == null) {
        break missingId;
      }

      id = R.id.error_view;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new ActivityChannelPlayerBinding((FrameLayout) rootView, btnBack, btnOpenExternal, btnTryExternal, errorView, loadingIndicator, playerView, tvChannelName, tvError);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
