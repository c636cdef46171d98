/*
 * Binds the adapte_dialog_vip_expire layout, whose root is a LinearLayout, to four typed fields: a
 * prohibit icon, a material icon, a material name text and a ConstraintLayout content area.
 * inflate creates the tree and hands it to bind. bind looks each child up below the root and
 * either returns a full binding or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class AdapteDialogVipExpireBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView prohibitIcon;

  @NonNull
  public final AppCompatImageView materialIcon;

  @NonNull
  public final TextView materialNameTv;

  /**
   * Typed ConstraintLayout, unlike the root, which is a LinearLayout. bind looks this view up as a
   * child, so it is a separate object from getRoot().
   */
  @NonNull
  public final ConstraintLayout materialContent;

  private AdapteDialogVipExpireBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView prohibitIcon, @NonNull AppCompatImageView materialIcon,
      @NonNull TextView materialNameTv, @NonNull ConstraintLayout materialContent) {
    this.rootView = rootView;
    this.prohibitIcon = prohibitIcon;
    this.materialIcon = materialIcon;
    this.materialNameTv = materialNameTv;
    this.materialContent = materialContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapteDialogVipExpireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapteDialogVipExpireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot is false so that the returned view
    // is this layout's root.
    View root = inflater.inflate(R.layout.adapte_dialog_vip_expire, parent, false);
    // When attaching, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapteDialogVipExpireBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // This id is icon_vip_expire_prohibit, which does not match the field name prohibitIcon, so
      // matching by name will not find it in the layout.
      id = R.id.icon_vip_expire_prohibit;
      ImageView prohibitIcon = ViewBindings.findChildViewById(rootView, id);
      if (prohibitIcon == null) {
        break missingId;
      }

      id = R.id.material_icon_im;
      AppCompatImageView materialIcon = ViewBindings.findChildViewById(rootView, id);
      if (materialIcon == null) {
        break missingId;
      }

      id = R.id.material_name_tv;
      TextView materialNameTv = ViewBindings.findChildViewById(rootView, id);
      if (materialNameTv == null) {
        break missingId;
      }

      // Looked up last. Its id, vip_expire_material_content, also differs from the field name
      // materialContent.
      id = R.id.vip_expire_material_content;
      ConstraintLayout materialContent = ViewBindings.findChildViewById(rootView, id);
      if (materialContent == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException unless the layout's top view is a LinearLayout.
      return new AdapteDialogVipExpireBinding((LinearLayout) rootView, prohibitIcon, materialIcon,
          materialNameTv, materialContent);
    }
    // id holds the value set just before the failed lookup, so the message names exactly that view
    // as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
