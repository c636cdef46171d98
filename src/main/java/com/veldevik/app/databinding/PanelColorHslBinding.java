/*
 * Connects the panel_color_hsl views (three custom seek bars, three progress TextViews and a
 * RecyclerView) to typed fields. Unlike the other bindings here, its only inflate overload adds
 * the layout's views straight into a required parent and then binds that parent, so the parent
 * itself becomes the root. bind can also be run on a container that already holds these views.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;
import com.veldevik.app.view.adjust.HueColorSeekBar;
import com.veldevik.app.view.adjust.LumColorSeekBar;
import com.veldevik.app.view.adjust.SatColorSeekBar;

public final class PanelColorHslBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HueColorSeekBar hueBar;

  @NonNull
  public final LumColorSeekBar lumBar;

  @NonNull
  public final TextView progressHue;

  @NonNull
  public final TextView progressLum;

  @NonNull
  public final TextView progressSat;

  @NonNull
  public final RecyclerView rvHue;

  @NonNull
  public final SatColorSeekBar satBar;

  private PanelColorHslBinding(@NonNull View rootView, @NonNull HueColorSeekBar hueBar,
      @NonNull LumColorSeekBar lumBar, @NonNull TextView progressHue, @NonNull TextView progressLum,
      @NonNull TextView progressSat, @NonNull RecyclerView rvHue,
      @NonNull SatColorSeekBar satBar) {
    this.rootView = rootView;
    this.hueBar = hueBar;
    this.lumBar = lumBar;
    this.progressHue = progressHue;
    this.progressLum = progressLum;
    this.progressSat = progressSat;
    this.rvHue = rvHue;
    this.satBar = satBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelColorHslBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly so that a null parent fails with the message "parent" before inflate is
    // called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent. Its return value is dropped
    // because bind searches parent directly.
    inflater.inflate(R.layout.panel_color_hsl, parent);
    return bind(parent);
  }

  @NonNull
  public static PanelColorHslBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view is reported by its name.
    int id;
    // The seven lookups run in a fixed order, and the first one that returns null breaks out, so
    // only that first missing id is named even if several are absent.
    missingId: {
      id = R.id.hue_bar;
      HueColorSeekBar hueBar = ViewBindings.findChildViewById(rootView, id);
      if (hueBar == null) {
        break missingId;
      }

      id = R.id.lum_bar;
      LumColorSeekBar lumBar = ViewBindings.findChildViewById(rootView, id);
      if (lumBar == null) {
        break missingId;
      }

      id = R.id.progress_hue;
      TextView progressHue = ViewBindings.findChildViewById(rootView, id);
      if (progressHue == null) {
        break missingId;
      }

      id = R.id.progress_lum;
      TextView progressLum = ViewBindings.findChildViewById(rootView, id);
      if (progressLum == null) {
        break missingId;
      }

      id = R.id.progress_sat;
      TextView progressSat = ViewBindings.findChildViewById(rootView, id);
      if (progressSat == null) {
        break missingId;
      }

      id = R.id.rv_hue;
      RecyclerView rvHue = ViewBindings.findChildViewById(rootView, id);
      if (rvHue == null) {
        break missingId;
      }

      id = R.id.sat_bar;
      SatColorSeekBar satBar = ViewBindings.findChildViewById(rootView, id);
      if (satBar == null) {
        break missingId;
      }

      return new PanelColorHslBinding(rootView, hueBar, lumBar, progressHue, progressLum,
          progressSat, rvHue, satBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
