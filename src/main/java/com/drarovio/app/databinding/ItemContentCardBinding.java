/*
 * Wraps the item_content_card layout: it keeps the root card plus nine child views (a poster, a
 * channel logo and its container, a live badge, a rating row, and four text views). inflate
 * creates the view tree and passes it to bind; bind can also wrap a view inflated elsewhere. bind
 * fetches each child by ID and only reaches the private constructor once all nine are found, so
 * every public field is non-null on any instance that exists.
 */
package com.drarovio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.drarovio.app.R;

/**
 * ViewBinding for item_content_card.xml
 *
 * Matches IDs:
 *   @+id/channel_logo_container
 *   @+id/iv_channel_logo
 *   @+id/iv_poster
 *   @+id/live_badge
 *   @+id/rating_layout
 *   @+id/tv_category
 *   @+id/tv_rating
 *   @+id/tv_title
 *   @+id/type_badge
 */
public final class ItemContentCardBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete card type, so callers get card-specific methods without
   * a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Declared as a plain View, so anything beyond View methods such as visibility needs a cast by
   * the caller; liveBadge is typed the same way.
   */
  @NonNull
  public final View channelLogoContainer;

  @NonNull
  public final ImageView ivChannelLogo;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final View liveBadge;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView typeBadge;

  /**
   * Private, so bind is the only way in, and it passes only children it has already checked for
   * null.
   */
  private ItemContentCardBinding(@NonNull MaterialCardView rootView,
      @NonNull View channelLogoContainer, @NonNull ImageView ivChannelLogo,
      @NonNull ImageView ivPoster, @NonNull View liveBadge, @NonNull LinearLayout ratingLayout,
      @NonNull TextView tvCategory, @NonNull TextView tvRating, @NonNull TextView tvTitle,
      @NonNull TextView typeBadge) {
    this.rootView = rootView;
    this.channelLogoContainer = channelLogoContainer;
    this.ivChannelLogo = ivChannelLogo;
    this.ivPoster = ivPoster;
    this.liveBadge = liveBadge;
    this.ratingLayout = ratingLayout;
    this.tvCategory = tvCategory;
    this.tvRating = tvRating;
    this.tvTitle = tvTitle;
    this.typeBadge = typeBadge;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's own layout_ attributes are not applied; the caller must
    // set layout params before adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the card root itself rather than the parent; parent is used
    // only for layout params until addView attaches it.
    View root = inflater.inflate(R.layout.item_content_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in ID-name order and stop at the first failure. For example, if both iv_poster
    // and tv_title are absent, iv_poster is reported and tv_title is never checked.
    missingId: {
      id = R.id.channel_logo_container;
      View channelLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelLogoContainer == null) {
        break missingId;
      }

      id = R.id.iv_channel_logo;
      ImageView ivChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelLogo == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.live_badge;
      View liveBadge = ViewBindings.findChildViewById(rootView, id);
      if (liveBadge == null) {
        break missingId;
      }

      id = R.id.rating_layout;
      // The generic lookup result is cast to the declared type at assignment. If rating_layout
      // exists but is not a LinearLayout, a ClassCastException is thrown here instead of the
      // missing-ID message.
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.type_badge;
      TextView typeBadge = ViewBindings.findChildViewById(rootView, id);
      if (typeBadge == null) {
        break missingId;
      }

      // The cast needs the root to be a MaterialCardView, and the argument order must match the
      // constructor's parameter list.
      return new ItemContentCardBinding((MaterialCardView) rootView, channelLogoContainer,
          ivChannelLogo, ivPoster, liveBadge, ratingLayout, tvCategory, tvRating, tvTitle,
          typeBadge);
    }
    // Turns the integer ID into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
