/*
 * Gives the detail screen typed access to the eighteen views of the fragment_detail layout, whose
 * root is a NestedScrollView. The inflate overloads build the tree and delegate to bind. bind
 * looks the views up by id in the order the fields are declared and returns a binding only once
 * every lookup has found a view. A lookup that finds nothing breaks out of the labelled block, and
 * the method throws a NullPointerException naming that id, so a binding never holds a null field.
 * The fields are final, so one binding serves one view tree for its whole life.
 */
package com.drarovio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.drarovio.app.R;

/**
 * All of the view fields are marked NonNull, and bind makes that hold by refusing to construct the
 * binding while any view is missing.
 */
public final class FragmentDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnFavorite;

  @NonNull
  public final MaterialButton btnPlayExternal;

  @NonNull
  public final MaterialButton btnPlayMain;

  @NonNull
  public final LinearLayout episodesGroup;

  @NonNull
  public final ImageView ivBackdrop;

  @NonNull
  public final ImageView ivPosterFloat;

  @NonNull
  public final RecyclerView rvEpisodes;

  @NonNull
  public final ChipGroup seasonChipGroup;

  @NonNull
  public final ChipGroup sourceChipGroup;

  @NonNull
  public final LinearLayout sourcesGroup;

  @NonNull
  public final LinearLayout statsRow;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEpisodesCount;

  @NonNull
  public final TextView tvMeta;

  @NonNull
  public final TextView tvSeasonsCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way in and no binding can be built from views it has not checked.
   */
  private FragmentDetailBinding(@NonNull NestedScrollView rootView, @NonNull ImageButton btnBack, @NonNull ImageButton btnFavorite, @NonNull MaterialButton btnPlayExternal, @NonNull MaterialButton btnPlayMain, @NonNull LinearLayout episodesGroup, @NonNull ImageView ivBackdrop, @NonNull ImageView ivPosterFloat, @NonNull RecyclerView rvEpisodes, @NonNull ChipGroup seasonChipGroup, @NonNull ChipGroup sourceChipGroup, @NonNull LinearLayout sourcesGroup, @NonNull LinearLayout statsRow, @NonNull TextView tvCategory, @NonNull TextView tvDescription, @NonNull TextView tvEpisodesCount, @NonNull TextView tvMeta, @NonNull TextView tvSeasonsCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFavorite = btnFavorite;
    this.btnPlayExternal = btnPlayExternal;
    this.btnPlayMain = btnPlayMain;
    this.episodesGroup = episodesGroup;
    this.ivBackdrop = ivBackdrop;
    this.ivPosterFloat = ivPosterFloat;
    this.rvEpisodes = rvEpisodes;
    this.seasonChipGroup = seasonChipGroup;
    this.sourceChipGroup = sourceChipGroup;
    this.sourcesGroup = sourcesGroup;
    this.statsRow = statsRow;
    this.tvCategory = tvCategory;
    this.tvDescription = tvDescription;
    this.tvEpisodesCount = tvEpisodesCount;
    this.tvMeta = tvMeta;
    this.tvSeasonsCount = tvSeasonsCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a true attachToParent leads to the addView below, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still names the view that was not found.
    int id;
    missingId: {
      // This is the first lookup. When several views are missing, the message reports only the
      // earliest one in this order, and the later ones surface one at a time on later runs.
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_favorite;
      ImageButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btn_play_external;
      MaterialButton btnPlayExternal = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayExternal == null) {
        break missingId;
      }

      id = R.id.btn_play_main;
      MaterialButton btnPlayMain = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayMain == null) {
        break missingId;
      }

      id = R.id.episodes_group;
      LinearLayout episodesGroup = ViewBindings.findChildViewById(rootView, id);
      if (episodesGroup == null) {
        break missingId;
      }

      id = R.id.iv_backdrop;
      ImageView ivBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (ivBackdrop == null) {
        break missingId;
      }

      id = R.id.iv_poster_float;
      ImageView ivPosterFloat = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterFloat == null) {
        break missingId;
      }

      id = R.id.rv_episodes;
      // findChildViewById searches the whole subtree under rootView, so a view is found at any
      // depth, not only among its direct children.
      RecyclerView rvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisodes == null) {
        break missingId;
      }

      id = R.id.season_chip_group;
      ChipGroup seasonChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (seasonChipGroup == null) {
        break missingId;
      }

      id = R.id.source_chip_group;
      ChipGroup sourceChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (sourceChipGroup == null) {
        break missingId;
      }

      id = R.id.sources_group;
      LinearLayout sourcesGroup = ViewBindings.findChildViewById(rootView, id);
      if (sourcesGroup == null) {
        break missingId;
      }

      id = R.id.stats_row;
      LinearLayout statsRow = ViewBindings.findChildViewById(rootView, id);
      if (statsRow == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_episodes_count;
      TextView tvEpisodesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodesCount == null) {
        break missingId;
      }

      id = R.id.tv_meta;
      TextView tvMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvMeta == null) {
        break missingId;
      }

      id = R.id.tv_seasons_count;
      TextView tvSeasonsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonsCount == null) {
        break missingId;
      }

      // The last lookup, so an absent tv_title is reported only when every earlier view was found.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeeded. The cast assumes the layout's root is a
      // NestedScrollView, and any other root type fails here with a ClassCastException.
      return new FragmentDetailBinding((NestedScrollView) rootView, btnBack, btnFavorite, btnPlayExternal, btnPlayMain, episodesGroup, ivBackdrop, ivPosterFloat, rvEpisodes, seasonChipGroup, sourceChipGroup, sourcesGroup, statsRow, tvCategory, tvDescription, tvEpisodesCount, tvMeta, tvSeasonsCount, tvTitle);
    }
    // getResourceName gives the id's package:type/entry name, so the message reads as a layout
    // reference rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
