/*
 * Binds the views of the fragment_home layout to typed fields, so callers reach the hero banner
 * controls, the three content lists, the shimmer placeholder, the error panel and the
 * pull-to-refresh root without repeated lookups. Either inflate overload builds the view tree and
 * hands its root to bind, or a caller runs bind on a root it already has. bind resolves every
 * child id in a fixed order and either returns a binding holding all of them or throws on the
 * first id it cannot find. Every field is final and set once in the private constructor, so a
 * binding never changes which views it points at.
 */
package com.drarovio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.drarovio.app.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The inflated root; swipeRefresh holds this same object, because bind casts the root itself
   * rather than finding a child for it.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final TextView btnSeeChannels;

  @NonNull
  public final TextView btnSeeMovies;

  @NonNull
  public final TextView btnSeeSeries;

  @NonNull
  public final ImageButton btnSettings;

  @NonNull
  public final LinearLayout contentGroup;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final ImageView heroBackdrop;

  @NonNull
  public final FrameLayout heroContainer;

  @NonNull
  public final TextView heroDesc;

  @NonNull
  public final LinearLayout heroDots;

  @NonNull
  public final TextView heroMeta;

  @NonNull
  public final MaterialButton heroMore;

  @NonNull
  public final ImageButton heroNext;

  @NonNull
  public final MaterialButton heroPlay;

  @NonNull
  public final ImageButton heroPrev;

  @NonNull
  public final TextView heroTitle;

  @NonNull
  public final RecyclerView rvChannels;

  @NonNull
  public final RecyclerView rvMovies;

  @NonNull
  public final RecyclerView rvSeries;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Not a separate child view: this and getRoot return one and the same SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvError;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private FragmentHomeBinding(@NonNull SwipeRefreshLayout rootView, @NonNull MaterialButton btnRetry,
      @NonNull TextView btnSeeChannels, @NonNull TextView btnSeeMovies,
      @NonNull TextView btnSeeSeries, @NonNull ImageButton btnSettings,
      @NonNull LinearLayout contentGroup, @NonNull LinearLayout errorView,
      @NonNull ImageView heroBackdrop, @NonNull FrameLayout heroContainer,
      @NonNull TextView heroDesc, @NonNull LinearLayout heroDots, @NonNull TextView heroMeta,
      @NonNull MaterialButton heroMore, @NonNull ImageButton heroNext,
      @NonNull MaterialButton heroPlay, @NonNull ImageButton heroPrev,
      @NonNull TextView heroTitle, @NonNull RecyclerView rvChannels, @NonNull RecyclerView rvMovies,
      @NonNull RecyclerView rvSeries, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.btnSeeChannels = btnSeeChannels;
    this.btnSeeMovies = btnSeeMovies;
    this.btnSeeSeries = btnSeeSeries;
    this.btnSettings = btnSettings;
    this.contentGroup = contentGroup;
    this.errorView = errorView;
    this.heroBackdrop = heroBackdrop;
    this.heroContainer = heroContainer;
    this.heroDesc = heroDesc;
    this.heroDots = heroDots;
    this.heroMeta = heroMeta;
    this.heroMore = heroMore;
    this.heroNext = heroNext;
    this.heroPlay = heroPlay;
    this.heroPrev = heroPrev;
    this.heroTitle = heroTitle;
    this.rvChannels = rvChannels;
    this.rvMovies = rvMovies;
    this.rvSeries = rvSeries;
    this.shimmerLayout = shimmerLayout;
    this.swipeRefresh = swipeRefresh;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // The return type narrows ViewBinding's View to SwipeRefreshLayout, so callers can use refresh
    // methods on the root without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching keeps the return value the layout's own root; with true,
    // inflate would return the parent, and bind would then search and cast the wrong view. The
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break the error message names exactly the view
    // that was absent.
    int id;
    // Any lookup that returns null breaks out of this block, skipping the return and falling
    // through to the throw. Views are checked in this order, so only the first missing one is
    // reported: if btn_retry is found but btn_see_channels is not, id still holds
    // R.id.btn_see_channels and the message names it.
    missingId: {
      id = R.id.btn_retry;
      // findChildViewById is generic and the target type is inferred from this assignment, so a
      // view that has the id but another class fails with ClassCastException instead of the
      // missing-view error.
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_see_channels;
      TextView btnSeeChannels = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeChannels == null) {
        break missingId;
      }

      id = R.id.btn_see_movies;
      TextView btnSeeMovies = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeMovies == null) {
        break missingId;
      }

      id = R.id.btn_see_series;
      TextView btnSeeSeries = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeSeries == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      ImageButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.content_group;
      LinearLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.error_view;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.hero_backdrop;
      ImageView heroBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (heroBackdrop == null) {
        break missingId;
      }

      id = R.id.hero_container;
      FrameLayout heroContainer = ViewBindings.findChildViewById(rootView, id);
      if (heroContainer == null) {
        break missingId;
      }

      id = R.id.hero_desc;
      TextView heroDesc = ViewBindings.findChildViewById(rootView, id);
      if (heroDesc == null) {
        break missingId;
      }

      id = R.id.hero_dots;
      LinearLayout heroDots = ViewBindings.findChildViewById(rootView, id);
      if (heroDots == null) {
        break missingId;
      }

      id = R.id.hero_meta;
      TextView heroMeta = ViewBindings.findChildViewById(rootView, id);
      if (heroMeta == null) {
        break missingId;
      }

      id = R.id.hero_more;
      MaterialButton heroMore = ViewBindings.findChildViewById(rootView, id);
      if (heroMore == null) {
        break missingId;
      }

      id = R.id.hero_next;
      ImageButton heroNext = ViewBindings.findChildViewById(rootView, id);
      if (heroNext == null) {
        break missingId;
      }

      id = R.id.hero_play;
      MaterialButton heroPlay = ViewBindings.findChildViewById(rootView, id);
      if (heroPlay == null) {
        break missingId;
      }

      id = R.id.hero_prev;
      ImageButton heroPrev = ViewBindings.findChildViewById(rootView, id);
      if (heroPrev == null) {
        break missingId;
      }

      id = R.id.hero_title;
      TextView heroTitle = ViewBindings.findChildViewById(rootView, id);
      if (heroTitle == null) {
        break missingId;
      }

      id = R.id.rv_channels;
      RecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvChannels == null) {
        break missingId;
      }

      id = R.id.rv_movies;
      RecyclerView rvMovies = ViewBindings.findChildViewById(rootView, id);
      if (rvMovies == null) {
        break missingId;
      }

      id = R.id.rv_series;
      RecyclerView rvSeries = ViewBindings.findChildViewById(rootView, id);
      if (rvSeries == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The root is the refresh layout, so no id is looked up and id keeps its previous value;
      // this cast throws ClassCastException if the layout's root is another view type, before
      // tv_error is even checked.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again and passed both as
      // rootView and as swipeRefresh.
      return new FragmentHomeBinding((SwipeRefreshLayout) rootView, btnRetry, btnSeeChannels,
          btnSeeMovies, btnSeeSeries, btnSettings, contentGroup, errorView, heroBackdrop,
          heroContainer, heroDesc, heroDots, heroMeta, heroMore, heroNext, heroPlay, heroPrev,
          heroTitle, rvChannels, rvMovies, rvSeries, shimmerLayout, swipeRefresh, tvError);
    }
    // getResourceName turns the numeric id into its package:type/name string, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it passes straight out of both inflate overloads when the
    // layout lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
