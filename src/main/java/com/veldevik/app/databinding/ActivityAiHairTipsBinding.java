/*
 * Collects twenty-six views of the activity_ai_hair_tips layout: eight image views, four inner
 * ConstraintLayouts, a nested title binding and thirteen TextViews. Most of these views fall into
 * four groups by the suffixes Front, Hat, Reveal and Single. Each group has a container, an image
 * view and an iv-Not image view, plus a title and subtitle TextView. inflate builds the tree and
 * calls bind. bind requires every id, so the binding exists only when all twenty-six views are
 * present.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class ActivityAiHairTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Image views pair up by suffix: ivFront with ivNotFront, and the same for Hat, Reveal and
   * Single. bind requires both views of every pair.
   */
  @NonNull
  public final AppCompatImageView ivFront;

  @NonNull
  public final AppCompatImageView ivHat;

  @NonNull
  public final AppCompatImageView ivNotFront;

  @NonNull
  public final AppCompatImageView ivNotHat;

  @NonNull
  public final AppCompatImageView ivNotReveal;

  @NonNull
  public final AppCompatImageView ivNotSingle;

  @NonNull
  public final AppCompatImageView ivReveal;

  @NonNull
  public final AppCompatImageView ivSingle;

  /**
   * One container per suffix. The views of a group are not looked up inside their container: bind
   * finds every id by searching the whole tree under the root.
   */
  @NonNull
  public final ConstraintLayout layoutFront;

  @NonNull
  public final ConstraintLayout layoutHat;

  @NonNull
  public final ConstraintLayout layoutReveal;

  @NonNull
  public final ConstraintLayout layoutSingle;

  @NonNull
  public final CommonTitleLayoutBinding title;

  /**
   * The title and subtitle TextViews of each group are bound as separate fields, in alphabetical
   * id order, sub_title before title.
   */
  @NonNull
  public final TextView tvFrontSubTitle;

  @NonNull
  public final TextView tvFrontTitle;

  @NonNull
  public final TextView tvHatSubTitle;

  @NonNull
  public final TextView tvHatTitle;

  @NonNull
  public final TextView tvRevealSubTitle;

  @NonNull
  public final TextView tvRevealTitle;

  @NonNull
  public final TextView tvSingleSubTitle;

  @NonNull
  public final TextView tvSingleTitle;

  /**
   * Not tied to any of the four groups; filled from tv_sub_title.
   */
  @NonNull
  public final TextView tvSubTitle;

  /**
   * Four numbered fields filled from tv_tips_1 through tv_tips_4. The field names drop the
   * underscore before the digit.
   */
  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTips3;

  @NonNull
  public final TextView tvTips4;

  /**
   * Takes twenty-seven arguments, the root plus twenty-six views, in the same order as the call in
   * bind. Thirteen of them are TextViews and eight are AppCompatImageViews, so arguments swapped
   * within either type would compile and silently bind the wrong views. Keep both lists in step
   * when adding or removing a view.
   */
  private ActivityAiHairTipsBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView ivFront, @NonNull AppCompatImageView ivHat,
      @NonNull AppCompatImageView ivNotFront, @NonNull AppCompatImageView ivNotHat,
      @NonNull AppCompatImageView ivNotReveal, @NonNull AppCompatImageView ivNotSingle,
      @NonNull AppCompatImageView ivReveal, @NonNull AppCompatImageView ivSingle,
      @NonNull ConstraintLayout layoutFront, @NonNull ConstraintLayout layoutHat,
      @NonNull ConstraintLayout layoutReveal, @NonNull ConstraintLayout layoutSingle,
      @NonNull CommonTitleLayoutBinding title, @NonNull TextView tvFrontSubTitle,
      @NonNull TextView tvFrontTitle, @NonNull TextView tvHatSubTitle, @NonNull TextView tvHatTitle,
      @NonNull TextView tvRevealSubTitle, @NonNull TextView tvRevealTitle,
      @NonNull TextView tvSingleSubTitle, @NonNull TextView tvSingleTitle,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTips1, @NonNull TextView tvTips2,
      @NonNull TextView tvTips3, @NonNull TextView tvTips4) {
    this.root = root;
    this.ivFront = ivFront;
    this.ivHat = ivHat;
    this.ivNotFront = ivNotFront;
    this.ivNotHat = ivNotHat;
    this.ivNotReveal = ivNotReveal;
    this.ivNotSingle = ivNotSingle;
    this.ivReveal = ivReveal;
    this.ivSingle = ivSingle;
    this.layoutFront = layoutFront;
    this.layoutHat = layoutHat;
    this.layoutReveal = layoutReveal;
    this.layoutSingle = layoutSingle;
    this.title = title;
    this.tvFrontSubTitle = tvFrontSubTitle;
    this.tvFrontTitle = tvFrontTitle;
    this.tvHatSubTitle = tvHatSubTitle;
    this.tvHatTitle = tvHatTitle;
    this.tvRevealSubTitle = tvRevealSubTitle;
    this.tvRevealTitle = tvRevealTitle;
    this.tvSingleSubTitle = tvSingleSubTitle;
    this.tvSingleTitle = tvSingleTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTips3 = tvTips3;
    this.tvTips4 = tvTips4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAiHairTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's layout_ attributes in the XML are then not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiHairTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true the inflater returns the
    // parent, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.activity_ai_hair_tips, parent, false);
    // Attaching by hand needs a non-null parent; a null parent with a true flag throws
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiHairTipsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Labelled block. Any failed lookup breaks out with id still holding the id that failed, and
    // the statements after the block build the error. Success returns from inside the block, so
    // those statements run only on failure.
    missingId: {
      // Each lookup walks the tree under rootView. The twenty-six lookups run in alphabetical
      // order of id, so one binding costs twenty-six searches of the tree.
      id = R.id.iv_front;
      AppCompatImageView ivFront = ViewBindings.findChildViewById(rootView, id);
      if (ivFront == null) {
        break missingId;
      }

      id = R.id.iv_hat;
      AppCompatImageView ivHat = ViewBindings.findChildViewById(rootView, id);
      if (ivHat == null) {
        break missingId;
      }

      id = R.id.iv_not_front;
      AppCompatImageView ivNotFront = ViewBindings.findChildViewById(rootView, id);
      if (ivNotFront == null) {
        break missingId;
      }

      id = R.id.iv_not_hat;
      AppCompatImageView ivNotHat = ViewBindings.findChildViewById(rootView, id);
      if (ivNotHat == null) {
        break missingId;
      }

      id = R.id.iv_not_reveal;
      AppCompatImageView ivNotReveal = ViewBindings.findChildViewById(rootView, id);
      if (ivNotReveal == null) {
        break missingId;
      }

      id = R.id.iv_not_single;
      AppCompatImageView ivNotSingle = ViewBindings.findChildViewById(rootView, id);
      if (ivNotSingle == null) {
        break missingId;
      }

      id = R.id.iv_reveal;
      AppCompatImageView ivReveal = ViewBindings.findChildViewById(rootView, id);
      if (ivReveal == null) {
        break missingId;
      }

      id = R.id.iv_single;
      AppCompatImageView ivSingle = ViewBindings.findChildViewById(rootView, id);
      if (ivSingle == null) {
        break missingId;
      }

      id = R.id.layout_front;
      ConstraintLayout layoutFront = ViewBindings.findChildViewById(rootView, id);
      if (layoutFront == null) {
        break missingId;
      }

      id = R.id.layout_hat;
      ConstraintLayout layoutHat = ViewBindings.findChildViewById(rootView, id);
      if (layoutHat == null) {
        break missingId;
      }

      id = R.id.layout_reveal;
      ConstraintLayout layoutReveal = ViewBindings.findChildViewById(rootView, id);
      if (layoutReveal == null) {
        break missingId;
      }

      id = R.id.layout_single;
      ConstraintLayout layoutSingle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingle == null) {
        break missingId;
      }

      // The included title layout is matched as a plain View and wrapped at once into its own
      // binding.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Built right after the null check, so a missing title view is reported before this call and
      // any later lookup.
      CommonTitleLayoutBinding binding_title = CommonTitleLayoutBinding.bind(title);

      id = R.id.tv_front_sub_title;
      TextView tvFrontSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_front_title;
      TextView tvFrontTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontTitle == null) {
        break missingId;
      }

      id = R.id.tv_hat_sub_title;
      TextView tvHatSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHatSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_hat_title;
      TextView tvHatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHatTitle == null) {
        break missingId;
      }

      id = R.id.tv_reveal_sub_title;
      TextView tvRevealSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRevealSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_reveal_title;
      TextView tvRevealTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRevealTitle == null) {
        break missingId;
      }

      id = R.id.tv_single_sub_title;
      TextView tvSingleSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_single_title;
      TextView tvSingleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The numbered tips ids come last in lookup order. If tv_tips_4 alone is missing, all
      // twenty-five earlier lookups have already run before the failure.
      id = R.id.tv_tips_1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips_2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_tips_3;
      TextView tvTips3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips3 == null) {
        break missingId;
      }

      id = R.id.tv_tips_4;
      TextView tvTips4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips4 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new ActivityAiHairTipsBinding((ConstraintLayout) rootView, ivFront, ivHat,
          ivNotFront, ivNotHat, ivNotReveal, ivNotSingle, ivReveal, ivSingle, layoutFront, layoutHat,
          layoutReveal, layoutSingle, binding_title, tvFrontSubTitle, tvFrontTitle, tvHatSubTitle,
          tvHatTitle, tvRevealSubTitle, tvRevealTitle, tvSingleSubTitle, tvSingleTitle,
          tvSubTitle, tvTips1, tvTips2, tvTips3, tvTips4);
    }
    // Converts the failed id to its full name, in the form package:id/entry. For example, if
    // iv_hat is missing, the message ends in id/iv_hat, and only iv_front has been found before
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
