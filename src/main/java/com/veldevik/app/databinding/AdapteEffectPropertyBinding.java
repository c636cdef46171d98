/*
 * Binds the adapte_effect_property layout, a LinearLayout root with a ColorSeekBar, a name text, a
 * strength SeekBar and a strength text, to typed fields. inflate builds the view tree and hands it
 * to bind. bind finds all four children below the root, in field order, before constructing the
 * binding, and throws a NullPointerException naming the first absent id if any lookup fails.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;
import com.veldevik.app.view.veltatix.ColorSeekBar;

public final class AdapteEffectPropertyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ColorSeekBar, not SeekBar, so the view with this id must be that class or bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final ColorSeekBar colorSeekBar;

  @NonNull
  public final AppCompatTextView propertyNameText;

  @NonNull
  public final SeekBar strengthSeekBar;

  @NonNull
  public final TextView strengthText;

  private AdapteEffectPropertyBinding(@NonNull LinearLayout rootView,
      @NonNull ColorSeekBar colorSeekBar, @NonNull AppCompatTextView propertyNameText,
      @NonNull SeekBar strengthSeekBar, @NonNull TextView strengthText) {
    this.rootView = rootView;
    this.colorSeekBar = colorSeekBar;
    this.propertyNameText = propertyNameText;
    this.strengthSeekBar = strengthSeekBar;
    this.strengthText = strengthText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapteEffectPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapteEffectPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent. The
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.adapte_effect_property, parent, false);
    // A true attachToParent with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapteEffectPropertyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The color seek bar is checked first. If it and the strength text are both missing, only
      // property_color_seekbar is reported.
      id = R.id.property_color_seekbar;
      ColorSeekBar colorSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (colorSeekBar == null) {
        break missingId;
      }

      id = R.id.property_name_text;
      AppCompatTextView propertyNameText = ViewBindings.findChildViewById(rootView, id);
      if (propertyNameText == null) {
        break missingId;
      }

      id = R.id.property_strength_seekbar;
      SeekBar strengthSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (strengthSeekBar == null) {
        break missingId;
      }

      id = R.id.property_strength_text;
      TextView strengthText = ViewBindings.findChildViewById(rootView, id);
      if (strengthText == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root must be a LinearLayout or this
      // cast throws a ClassCastException.
      return new AdapteEffectPropertyBinding((LinearLayout) rootView, colorSeekBar,
          propertyNameText, strengthSeekBar, strengthText);
    }
    // Converts the failing int id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
