/*
 * Binds the twelve views of the activity_login208 layout into final typed fields, among them a
 * CheckBox, a libpag PAGView and several TextViews. Callers get an instance through inflate, which
 * creates the view tree and forwards its root, or through bind, which takes an existing root. bind
 * checks the ids in a fixed order and throws a NullPointerException naming the first absent view;
 * otherwise it calls the private constructor.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

import org.libpag.PAGView;

/**
 * Typed holder for the views of R.layout.activity_login208. Every field is non-null once built.
 */
public final class ActivityLogin208Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout brandLayout;

  /**
   * Held as a CheckBox, so callers can read or set its checked state without a cast.
   */
  @NonNull
  public final CheckBox cbPrivacy;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView emailLoginBtn;

  @NonNull
  public final TextView guestLoginBtn;

  @NonNull
  public final ImageView ivLoginGmail;

  /**
   * PAGView from the org.libpag library; bind only finds it, and nothing is loaded or played here.
   */
  @NonNull
  public final PAGView pagView;

  @NonNull
  public final TextView rightTvBtn;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvLastLogin;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Private; bind is the only caller and passes the views in this parameter order, and since
   * several share a type, the order matters.
   */
  private ActivityLogin208Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout brandLayout, @NonNull CheckBox cbPrivacy,
      @NonNull LinearLayout contentLayout, @NonNull TextView emailLoginBtn,
      @NonNull TextView guestLoginBtn, @NonNull ImageView ivLoginGmail, @NonNull PAGView pagView,
      @NonNull TextView rightTvBtn, @NonNull LinearLayout titleBar, @NonNull TextView tvLastLogin,
      @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.brandLayout = brandLayout;
    this.cbPrivacy = cbPrivacy;
    this.contentLayout = contentLayout;
    this.emailLoginBtn = emailLoginBtn;
    this.guestLoginBtn = guestLoginBtn;
    this.ivLoginGmail = ivLoginGmail;
    this.pagView = pagView;
    this.rightTvBtn = rightTvBtn;
    this.titleBar = titleBar;
    this.tvLastLogin = tvLastLogin;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogin208Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogin208Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then attaching explicitly lets parent supply layout
    // params while attaching only on request; a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_login208, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogin208Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that view's id; of several missing views,
    // only the first in this order is reported.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.brand_layout;
      LinearLayout brandLayout = ViewBindings.findChildViewById(rootView, id);
      if (brandLayout == null) {
        break missingId;
      }

      id = R.id.cb_privacy;
      CheckBox cbPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivacy == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.email_login_btn;
      TextView emailLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginBtn == null) {
        break missingId;
      }

      id = R.id.guest_login_btn;
      TextView guestLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (guestLoginBtn == null) {
        break missingId;
      }

      id = R.id.iv_login_gmail;
      ImageView ivLoginGmail = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginGmail == null) {
        break missingId;
      }

      id = R.id.pag_view;
      PAGView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.right_tv_btn;
      TextView rightTvBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightTvBtn == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_last_login;
      TextView tvLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLogin == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout, even after every
      // lookup succeeded.
      return new ActivityLogin208Binding((ConstraintLayout) rootView, backBtn, brandLayout,
          cbPrivacy, contentLayout, emailLoginBtn, guestLoginBtn, ivLoginGmail, pagView, rightTvBtn,
          titleBar, tvLastLogin, tvProtocol);
    }
    // getResourceName gives the package:type/entry name for id, so the message ends, for example,
    // in id/cb_privacy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
