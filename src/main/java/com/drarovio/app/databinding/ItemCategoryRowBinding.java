/*
 * Binds the item_category_row layout, a row with a title, a see-all control and a nested
 * RecyclerView. The inflate overloads build the row and hand its root to bind, which resolves the
 * three ids in order and throws on the first one missing.
 */
package com.drarovio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarovio.app.R;

public final class ItemCategoryRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout rather than a button widget, so taps on it are handled through View listeners
   * on the container.
   */
  @NonNull
  public final LinearLayout btnSeeAll;

  @NonNull
  public final RecyclerView rvRow;

  @NonNull
  public final TextView tvRowTitle;

  private ItemCategoryRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnSeeAll,
      @NonNull RecyclerView rvRow, @NonNull TextView tvRowTitle) {
    this.rootView = rootView;
    this.btnSeeAll = btnSeeAll;
    this.rvRow = rvRow;
    this.tvRowTitle = tvRowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; false keeps the returned view the row's
    // root, and attaching through addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_category_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryRowBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id naming that view; if rv_row is missing, the message names
    // rv_row.
    missingId: {
      id = R.id.btn_see_all;
      LinearLayout btnSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAll == null) {
        break missingId;
      }

      id = R.id.rv_row;
      RecyclerView rvRow = ViewBindings.findChildViewById(rootView, id);
      if (rvRow == null) {
        break missingId;
      }

      id = R.id.tv_row_title;
      TextView tvRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRowTitle == null) {
        break missingId;
      }

      // The root is cast only now, so a root that is not a LinearLayout throws ClassCastException
      // after all three lookups succeed.
      return new ItemCategoryRowBinding((LinearLayout) rootView, btnSeeAll, rvRow, tvRowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
