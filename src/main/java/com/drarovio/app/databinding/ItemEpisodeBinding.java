/*
 * Wraps the item_episode layout: a LinearLayout root holding label, subtitle and title text views.
 * inflate creates the tree and calls bind, and bind resolves the three children before the private
 * constructor stores them.
 */
package com.drarovio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarovio.app.R;

public final class ItemEpisodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEpisodeLabel;

  @NonNull
  public final TextView tvEpisodeSub;

  @NonNull
  public final TextView tvEpisodeTitle;

  private ItemEpisodeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEpisodeLabel,
      @NonNull TextView tvEpisodeSub, @NonNull TextView tvEpisodeTitle) {
    this.rootView = rootView;
    this.tvEpisodeLabel = tvEpisodeLabel;
    this.tvEpisodeSub = tvEpisodeSub;
    this.tvEpisodeTitle = tvEpisodeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the LinearLayout root rather than the parent. parent only provides layout params
    // unless attachToParent adds the view, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each lookup, so after a break it names the first child not found;
    // for example, a missing tv_episode_sub stops the search before tv_episode_title is checked.
    missingId: {
      id = R.id.tv_episode_label;
      TextView tvEpisodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeLabel == null) {
        break missingId;
      }

      id = R.id.tv_episode_sub;
      TextView tvEpisodeSub = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeSub == null) {
        break missingId;
      }

      id = R.id.tv_episode_title;
      TextView tvEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ItemEpisodeBinding((LinearLayout) rootView, tvEpisodeLabel, tvEpisodeSub,
          tvEpisodeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
