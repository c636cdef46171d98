/*
 * Inflates the fragment_import_music layout and binds three TextViews and a FrameLayout under a
 * LinearLayout root. The inflate overloads create the tree and hand its root to bind, which
 * resolves the four ids in order and builds the binding only when all are present. A missing id
 * ends the lookups at once and is reported by resource name in a NullPointerException, so no
 * binding is created with a null field.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class FragmentImportMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three TextView fields are bound from the ids bt_extract_music_tab, bt_extract_paste_tab
   * and bt_local_music_tab, and flContent from fl_content.
   */
  @NonNull
  public final TextView btExtractMusicTab;

  @NonNull
  public final TextView btExtractPasteTab;

  @NonNull
  public final TextView btLocalMusicTab;

  @NonNull
  public final FrameLayout flContent;

  private FragmentImportMusicBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btExtractMusicTab, @NonNull TextView btExtractPasteTab,
      @NonNull TextView btLocalMusicTab, @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.btExtractMusicTab = btExtractMusicTab;
    this.btExtractPasteTab = btExtractPasteTab;
    this.btLocalMusicTab = btLocalMusicTab;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImportMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImportMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives this layout's root and not the parent; attachment, if
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_import_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImportMusicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in declaration order; if bt_extract_music_tab and fl_content were both missing,
      // only bt_extract_music_tab would be named.
      id = R.id.bt_extract_music_tab;
      TextView btExtractMusicTab = ViewBindings.findChildViewById(rootView, id);
      if (btExtractMusicTab == null) {
        break missingId;
      }

      id = R.id.bt_extract_paste_tab;
      TextView btExtractPasteTab = ViewBindings.findChildViewById(rootView, id);
      if (btExtractPasteTab == null) {
        break missingId;
      }

      id = R.id.bt_local_music_tab;
      TextView btLocalMusicTab = ViewBindings.findChildViewById(rootView, id);
      if (btLocalMusicTab == null) {
        break missingId;
      }

      id = R.id.fl_content;
      // fl_content is the last check, so reaching the constructor means all four views resolved.
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException after the lookups
      // succeed.
      return new FragmentImportMusicBinding((LinearLayout) rootView, btExtractMusicTab,
          btExtractPasteTab, btLocalMusicTab, flContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
