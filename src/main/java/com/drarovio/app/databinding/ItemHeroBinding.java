/*
 * Wraps the item_hero layout: a FrameLayout root with a play button, a hero image and three text
 * views for title, rating and meta. inflate creates the tree and then calls bind; bind can also
 * wrap a view inflated elsewhere. bind resolves each child by ID and reaches the private
 * constructor only when all five are present, so callers can use every field without null checks.
 */
package com.drarovio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarovio.app.R;

public final class ItemHeroBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as MaterialButton, so the layout's btn_hero_play must be one or bind fails on the cast.
   */
  @NonNull
  public final MaterialButton btnHeroPlay;

  @NonNull
  public final ImageView ivHero;

  @NonNull
  public final TextView tvHeroMeta;

  @NonNull
  public final TextView tvHeroRating;

  @NonNull
  public final TextView tvHeroTitle;

  private ItemHeroBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnHeroPlay,
      @NonNull ImageView ivHero, @NonNull TextView tvHeroMeta, @NonNull TextView tvHeroRating,
      @NonNull TextView tvHeroTitle) {
    this.rootView = rootView;
    this.btnHeroPlay = btnHeroPlay;
    this.ivHero = ivHero;
    this.tvHeroMeta = tvHeroMeta;
    this.tvHeroRating = tvHeroRating;
    this.tvHeroTitle = tvHeroTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeroBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are ignored; the caller sets layout params
    // before adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false returns the FrameLayout root itself; attaching is left to addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_hero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeroBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in ID-name order: button, image, then the three texts. The loop stops at the
    // first absent child, whose ID stays in id for the message.
    missingId: {
      id = R.id.btn_hero_play;
      MaterialButton btnHeroPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnHeroPlay == null) {
        break missingId;
      }

      id = R.id.iv_hero;
      ImageView ivHero = ViewBindings.findChildViewById(rootView, id);
      if (ivHero == null) {
        break missingId;
      }

      id = R.id.tv_hero_meta;
      TextView tvHeroMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroMeta == null) {
        break missingId;
      }

      id = R.id.tv_hero_rating;
      TextView tvHeroRating = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroRating == null) {
        break missingId;
      }

      id = R.id.tv_hero_title;
      TextView tvHeroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroTitle == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; any other type throws ClassCastException here.
      return new ItemHeroBinding((FrameLayout) rootView, btnHeroPlay, ivHero, tvHeroMeta,
          tvHeroRating, tvHeroTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
