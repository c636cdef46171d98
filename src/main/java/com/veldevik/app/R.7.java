package com.veldevik.app;

public final class R {

    public static final class styleable {
        /**
         * Attribute sets of styleables whose index constants are declared elsewhere in this class.
         */
        public static final int[] Attrs_7f040361 = {
                2130969441, 2130970081
        };
        public static final int[] Attrs_7f040220 = {
                2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125,
                2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133
        };
        public static final int[] Attrs_7f040200 = {
                2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093,
                2130969094, 2130969095, 2130969096
        };
        public static final int[] Attrs_7f04038e = {
                2130969486, 2130969487
        };
        public static final int[] Attrs_7f0401a7 = {
                2130968999, 2130969000, 2130969001, 2130969002, 2130969003
        };
        public static final int[] Attrs_7f04004e = {
                2130968654, 2130969479, 2130969480, 2130969483, 2130969745, 2130969817,
                2130969902, 2130969905, 2130969906, 2130970064
        };
        public static final int[] Attrs_7f040286 = {
                2130969222, 2130969223, 2130969224, 2130969225, 2130969226
        };
        public static final int[] Attrs_7f04058e = {
                2130969998
        };
        public static final int[] Attrs_7f040279 = {
                2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214,
                2130969215
        };
        public static final int[] Attrs_7f0401dc = {
                2130969052
        };
        public static final int[] Attrs_7f0402ab = {
                2130969259, 2130969260, 2130969261
        };
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #DoubleStateImageView_cornerRadius com.veldevik.app:cornerRadius}</li>
         * <li>{@link #DoubleStateImageView_originalSrc com.veldevik.app:originalSrc}</li>
         * <li>{@link #DoubleStateImageView_resultSrc com.veldevik.app:resultSrc}</li>
         * </ul>
         */
        public static final int[] DoubleStateImageView = {
                2130969203, 2130969816, 2130969966
        };
        public static final int DoubleStateImageView_cornerRadius = 0;
        public static final int DoubleStateImageView_originalSrc = 1;
        public static final int DoubleStateImageView_resultSrc = 2;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #DragSortListView_click_remove_id com.veldevik.app:click_remove_id}</li>
         * <li>{@link #DragSortListView_collapsed_height com.veldevik.app:collapsed_height}</li>
         * <li>{@link #DragSortListView_drag_enabled com.veldevik.app:drag_enabled}</li>
         * <li>{@link #DragSortListView_drag_handle_id com.veldevik.app:drag_handle_id}</li>
         * <li>{@link #DragSortListView_drag_scroll_start com.veldevik.app:drag_scroll_start}</li>
         * <li>{@link #DragSortListView_drag_start_mode com.veldevik.app:drag_start_mode}</li>
         * <li>{@link #DragSortListView_drop_animation_duration com.veldevik.app:drop_animation_duration}</li>
         * <li>{@link #DragSortListView_fling_handle_id com.veldevik.app:fling_handle_id}</li>
         * <li>{@link #DragSortListView_float_alpha com.veldevik.app:float_alpha}</li>
         * <li>{@link #DragSortListView_float_background_color com.veldevik.app:float_background_color}</li>
         * <li>{@link #DragSortListView_max_drag_scroll_speed com.veldevik.app:max_drag_scroll_speed}</li>
         * <li>{@link #DragSortListView_remove_animation_duration com.veldevik.app:remove_animation_duration}</li>
         * <li>{@link #DragSortListView_remove_enabled com.veldevik.app:remove_enabled}</li>
         * <li>{@link #DragSortListView_remove_mode com.veldevik.app:remove_mode}</li>
         * <li>{@link #DragSortListView_slide_shuffle_speed com.veldevik.app:slide_shuffle_speed}</li>
         * <li>{@link #DragSortListView_sort_enabled com.veldevik.app:sort_enabled}</li>
         * <li>{@link #DragSortListView_track_drag_sort com.veldevik.app:track_drag_sort}</li>
         * <li>{@link #DragSortListView_use_default_controller com.veldevik.app:use_default_controller}</li>
         * </ul>
         */
        public static final int[] DragSortListView = {
                2130969107, 2130969139, 2130969276, 2130969277, 2130969278, 2130969279,
                2130969293, 2130969354, 2130969355, 2130969356, 2130969750, 2130969961, 2130969962, 2130969963,
                2130970143, 2130970148, 2130970440, 2130970485
        };
        public static final int DragSortListView_click_remove_id = 0;
        public static final int DragSortListView_collapsed_height = 1;
        public static final int DragSortListView_drag_enabled = 2;
        public static final int DragSortListView_drag_handle_id = 3;
        public static final int DragSortListView_drag_scroll_start = 4;
        public static final int DragSortListView_drag_start_mode = 5;
        public static final int DragSortListView_drop_animation_duration = 6;
        public static final int DragSortListView_fling_handle_id = 7;
        public static final int DragSortListView_float_alpha = 8;
        public static final int DragSortListView_float_background_color = 9;
        public static final int DragSortListView_max_drag_scroll_speed = 10;
        public static final int DragSortListView_remove_animation_duration = 11;
        public static final int DragSortListView_remove_enabled = 12;
        public static final int DragSortListView_remove_mode = 13;
        public static final int DragSortListView_slide_shuffle_speed = 14;
        public static final int DragSortListView_sort_enabled = 15;
        public static final int DragSortListView_track_drag_sort = 16;
        public static final int DragSortListView_use_default_controller = 17;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #FakeAudioWaveView_fake_color com.veldevik.app:fake_color}</li>
         * <li>{@link #FakeAudioWaveView_fake_lineSpace com.veldevik.app:fake_lineSpace}</li>
         * <li>{@link #FakeAudioWaveView_fake_linewidth com.veldevik.app:fake_linewidth}</li>
         * </ul>
         */
        public static final int[] FakeAudioWaveView = {
                2130969343, 2130969344, 2130969345
        };
        public static final int FakeAudioWaveView_fake_color = 0;
        public static final int FakeAudioWaveView_fake_lineSpace = 1;
        public static final int FakeAudioWaveView_fake_linewidth = 2;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #GraceViewPager_gvp_pageHeightWidthRatio com.veldevik.app:gvp_pageHeightWidthRatio}</li>
         * <li>{@link #GraceViewPager_gvp_pageHorizontalMinMargin com.veldevik.app:gvp_pageHorizontalMinMargin}</li>
         * <li>{@link #GraceViewPager_gvp_pageVerticalMinMargin com.veldevik.app:gvp_pageVerticalMinMargin}</li>
         * </ul>
         */
        public static final int[] GraceViewPager = {
                2130969414, 2130969415, 2130969416
        };
        public static final int GraceViewPager_gvp_pageHeightWidthRatio = 0;
        public static final int GraceViewPager_gvp_pageHorizontalMinMargin = 1;
        public static final int GraceViewPager_gvp_pageVerticalMinMargin = 2;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #GradientBorderView_borderColor com.veldevik.app:borderColor}</li>
         * <li>{@link #GradientBorderView_borderCornerRadius com.veldevik.app:borderCornerRadius}</li>
         * <li>{@link #GradientBorderView_borderDashGap com.veldevik.app:borderDashGap}</li>
         * <li>{@link #GradientBorderView_borderDashWidth com.veldevik.app:borderDashWidth}</li>
         * <li>{@link #GradientBorderView_borderGradientColors com.veldevik.app:borderGradientColors}</li>
         * <li>{@link #GradientBorderView_borderGradientOrientation com.veldevik.app:borderGradientOrientation}</li>
         * <li>{@link #GradientBorderView_borderWidth com.veldevik.app:borderWidth}</li>
         * </ul>
         */
        public static final int[] GradientBorderView = {
                2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978,
                2130968981
        };
        public static final int GradientBorderView_borderColor = 0;
        public static final int GradientBorderView_borderCornerRadius = 1;
        public static final int GradientBorderView_borderDashGap = 2;
        public static final int GradientBorderView_borderDashWidth = 3;
        public static final int GradientBorderView_borderGradientColors = 4;
        public static final int GradientBorderView_borderGradientOrientation = 5;
        public static final int GradientBorderView_borderWidth = 6;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #MaxHeightRecyclerView_max_Height com.veldevik.app:max_Height}</li>
         * </ul>
         */
        public static final int[] MaxHeightRecyclerView = {
                2130969749
        };
        public static final int MaxHeightRecyclerView_max_Height = 0;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #NiceSpinner_arrowDrawable com.veldevik.app:arrowDrawable}</li>
         * <li>{@link #NiceSpinner_arrowTint com.veldevik.app:arrowTint}</li>
         * <li>{@link #NiceSpinner_backgroundSelector com.veldevik.app:backgroundSelector}</li>
         * <li>{@link #NiceSpinner_dropDownListPaddingBottom com.veldevik.app:dropDownListPaddingBottom}</li>
         * <li>{@link #NiceSpinner_hideArrow com.veldevik.app:hideArrow}</li>
         * <li>{@link #NiceSpinner_popupTextAlignment com.veldevik.app:popupTextAlignment}</li>
         * <li>{@link #NiceSpinner_textTint com.veldevik.app:textTint}</li>
         * </ul>
         */
        public static final int[] NiceSpinner = {
                2130968638, 2130968641, 2130968660, 2130969291, 2130969427, 2130969877,
                2130970365
        };
        public static final int NiceSpinner_arrowDrawable = 0;
        public static final int NiceSpinner_arrowTint = 1;
        public static final int NiceSpinner_backgroundSelector = 2;
        public static final int NiceSpinner_dropDownListPaddingBottom = 3;
        public static final int NiceSpinner_hideArrow = 4;
        public static final int NiceSpinner_popupTextAlignment = 5;
        public static final int NiceSpinner_textTint = 6;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #NumCardJavaView_ncjv_background com.veldevik.app:ncjv_background}</li>
         * </ul>
         */
        public static final int[] NumCardJavaView = {
                2130969802
        };
        public static final int NumCardJavaView_ncjv_background = 0;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #PicInPicStickerView_ppsv_auto_center com.veldevik.app:ppsv_auto_center}</li>
         * <li>{@link #PicInPicStickerView_ppsv_auto_degree com.veldevik.app:ppsv_auto_degree}</li>
         * <li>{@link #PicInPicStickerView_ppsv_contron_location com.veldevik.app:ppsv_contron_location}</li>
         * <li>{@link #PicInPicStickerView_ppsv_frame_color com.veldevik.app:ppsv_frame_color}</li>
         * <li>{@link #PicInPicStickerView_ppsv_frame_width com.veldevik.app:ppsv_frame_width}</li>
         * <li>{@link #PicInPicStickerView_ppsv_guide_line_color com.veldevik.app:ppsv_guide_line_color}</li>
         * <li>{@link #PicInPicStickerView_ppsv_guide_line_show com.veldevik.app:ppsv_guide_line_show}</li>
         * <li>{@link #PicInPicStickerView_ppsv_guide_line_width com.veldevik.app:ppsv_guide_line_width}</li>
         * <li>{@link #PicInPicStickerView_ppsv_left_bottom_drawable com.veldevik.app:ppsv_left_bottom_drawable}</li>
         * <li>{@link #PicInPicStickerView_ppsv_left_top_drawable com.veldevik.app:ppsv_left_top_drawable}</li>
         * <li>{@link #PicInPicStickerView_ppsv_right_bottom_drawable com.veldevik.app:ppsv_right_bottom_drawable}</li>
         * <li>{@link #PicInPicStickerView_ppsv_right_top_drawable com.veldevik.app:ppsv_right_top_drawable}</li>
         * </ul>
         */
        public static final int[] PicInPicStickerView = {
                2130969881, 2130969882, 2130969883, 2130969884, 2130969885, 2130969886,
                2130969887, 2130969888, 2130969889, 2130969890, 2130969891, 2130969892
        };
        public static final int PicInPicStickerView_ppsv_auto_center = 0;
        public static final int PicInPicStickerView_ppsv_auto_degree = 1;
        public static final int PicInPicStickerView_ppsv_contron_location = 2;
        public static final int PicInPicStickerView_ppsv_frame_color = 3;
        public static final int PicInPicStickerView_ppsv_frame_width = 4;
        public static final int PicInPicStickerView_ppsv_guide_line_color = 5;
        public static final int PicInPicStickerView_ppsv_guide_line_show = 6;
        public static final int PicInPicStickerView_ppsv_guide_line_width = 7;
        public static final int PicInPicStickerView_ppsv_left_bottom_drawable = 8;
        public static final int PicInPicStickerView_ppsv_left_top_drawable = 9;
        public static final int PicInPicStickerView_ppsv_right_bottom_drawable = 10;
        public static final int PicInPicStickerView_ppsv_right_top_drawable = 11;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #PicSelect_addIcon com.veldevik.app:addIcon}</li>
         * <li>{@link #PicSelect_maxItem com.veldevik.app:maxItem}</li>
         * <li>{@link #PicSelect_spanCount com.veldevik.app:spanCount}</li>
         * </ul>
         */
        public static final int[] PicSelect = {
                2130968620, 2130969742, 2130970149
        };
        public static final int PicSelect_addIcon = 0;
        public static final int PicSelect_maxItem = 1;
        public static final int PicSelect_spanCount = 2;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #ProgressButton_progressbtn_background_color com.veldevik.app:progressbtn_background_color}</li>
         * <li>{@link #ProgressButton_progressbtn_background_second_color com.veldevik.app:progressbtn_background_second_color}</li>
         * <li>{@link #ProgressButton_progressbtn_enable_gradient com.veldevik.app:progressbtn_enable_gradient}</li>
         * <li>{@link #ProgressButton_progressbtn_enable_press com.veldevik.app:progressbtn_enable_press}</li>
         * <li>{@link #ProgressButton_progressbtn_radius com.veldevik.app:progressbtn_radius}</li>
         * <li>{@link #ProgressButton_progressbtn_text_color com.veldevik.app:progressbtn_text_color}</li>
         * <li>{@link #ProgressButton_progressbtn_text_covercolor com.veldevik.app:progressbtn_text_covercolor}</li>
         * <li>{@link #ProgressButton_progressbtn_text_size com.veldevik.app:progressbtn_text_size}</li>
         * </ul>
         */
        public static final int[] ProgressButton = {
                2130969907, 2130969908, 2130969909, 2130969910, 2130969911, 2130969912,
                2130969913, 2130969914
        };
        public static final int ProgressButton_progressbtn_background_color = 0;
        public static final int ProgressButton_progressbtn_background_second_color = 1;
        public static final int ProgressButton_progressbtn_enable_gradient = 2;
        public static final int ProgressButton_progressbtn_enable_press = 3;
        public static final int ProgressButton_progressbtn_radius = 4;
        public static final int ProgressButton_progressbtn_text_color = 5;
        public static final int ProgressButton_progressbtn_text_covercolor = 6;
        public static final int ProgressButton_progressbtn_text_size = 7;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #ProgressWheel_matProg_barColor com.veldevik.app:matProg_barColor}</li>
         * <li>{@link #ProgressWheel_matProg_barSpinCycleTime com.veldevik.app:matProg_barSpinCycleTime}</li>
         * <li>{@link #ProgressWheel_matProg_barWidth com.veldevik.app:matProg_barWidth}</li>
         * <li>{@link #ProgressWheel_matProg_circleRadius com.veldevik.app:matProg_circleRadius}</li>
         * <li>{@link #ProgressWheel_matProg_fillRadius com.veldevik.app:matProg_fillRadius}</li>
         * <li>{@link #ProgressWheel_matProg_linearProgress com.veldevik.app:matProg_linearProgress}</li>
         * <li>{@link #ProgressWheel_matProg_progressIndeterminate com.veldevik.app:matProg_progressIndeterminate}</li>
         * <li>{@link #ProgressWheel_matProg_rimColor com.veldevik.app:matProg_rimColor}</li>
         * <li>{@link #ProgressWheel_matProg_rimWidth com.veldevik.app:matProg_rimWidth}</li>
         * <li>{@link #ProgressWheel_matProg_spinSpeed com.veldevik.app:matProg_spinSpeed}</li>
         * </ul>
         */
        public static final int[] ProgressWheel = {
                2130969697, 2130969698, 2130969699, 2130969700, 2130969701, 2130969702,
                2130969703, 2130969704, 2130969705, 2130969706
        };
        public static final int ProgressWheel_matProg_barColor = 0;
        public static final int ProgressWheel_matProg_barSpinCycleTime = 1;
        public static final int ProgressWheel_matProg_barWidth = 2;
        public static final int ProgressWheel_matProg_circleRadius = 3;
        public static final int ProgressWheel_matProg_fillRadius = 4;
        public static final int ProgressWheel_matProg_linearProgress = 5;
        public static final int ProgressWheel_matProg_progressIndeterminate = 6;
        public static final int ProgressWheel_matProg_rimColor = 7;
        public static final int ProgressWheel_matProg_rimWidth = 8;
        public static final int ProgressWheel_matProg_spinSpeed = 9;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #RangeSeekBarView_cursorIndicator com.veldevik.app:cursorIndicator}</li>
         * <li>{@link #RangeSeekBarView_leftIndicator com.veldevik.app:leftIndicator}</li>
         * <li>{@link #RangeSeekBarView_rightIndicator com.veldevik.app:rightIndicator}</li>
         * <li>{@link #RangeSeekBarView_rsb_frameColor com.veldevik.app:rsb_frameColor}</li>
         * <li>{@link #RangeSeekBarView_rsb_maskColor com.veldevik.app:rsb_maskColor}</li>
         * <li>{@link #RangeSeekBarView_rsb_rangeOutShadowColor com.veldevik.app:rsb_rangeOutShadowColor}</li>
         * <li>{@link #RangeSeekBarView_rsb_rangeOutShadowShow com.veldevik.app:rsb_rangeOutShadowShow}</li>
         * </ul>
         */
        public static final int[] RangeSeekBarView = {
                2130969229, 2130969649, 2130969972, 2130969999, 2130970016, 2130970028,
                2130970029
        };
        public static final int RangeSeekBarView_cursorIndicator = 0;
        public static final int RangeSeekBarView_leftIndicator = 1;
        public static final int RangeSeekBarView_rightIndicator = 2;
        public static final int RangeSeekBarView_rsb_frameColor = 3;
        public static final int RangeSeekBarView_rsb_maskColor = 4;
        public static final int RangeSeekBarView_rsb_rangeOutShadowColor = 5;
        public static final int RangeSeekBarView_rsb_rangeOutShadowShow = 6;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #RecordView_line_mark_color com.veldevik.app:line_mark_color}</li>
         * <li>{@link #RecordView_standard_line_color com.veldevik.app:standard_line_color}</li>
         * <li>{@link #RecordView_vocal_print_color com.veldevik.app:vocal_print_color}</li>
         * </ul>
         */
        public static final int[] RecordView = {
                2130969659, 2130970234, 2130970494
        };
        public static final int RecordView_line_mark_color = 0;
        public static final int RecordView_standard_line_color = 1;
        public static final int RecordView_vocal_print_color = 2;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #RectIndicator_rect_canMove com.veldevik.app:rect_canMove}</li>
         * <li>{@link #RectIndicator_rect_height com.veldevik.app:rect_height}</li>
         * <li>{@link #RectIndicator_rect_horizon_margin com.veldevik.app:rect_horizon_margin}</li>
         * <li>{@link #RectIndicator_rect_normalColor com.veldevik.app:rect_normalColor}</li>
         * <li>{@link #RectIndicator_rect_round_size com.veldevik.app:rect_round_size}</li>
         * <li>{@link #RectIndicator_rect_selectedColor com.veldevik.app:rect_selectedColor}</li>
         * <li>{@link #RectIndicator_rect_width com.veldevik.app:rect_width}</li>
         * </ul>
         */
        public static final int[] RectIndicator = {
                2130969949, 2130969950, 2130969951, 2130969952, 2130969953, 2130969954,
                2130969955
        };
        public static final int RectIndicator_rect_canMove = 0;
        public static final int RectIndicator_rect_height = 1;
        public static final int RectIndicator_rect_horizon_margin = 2;
        public static final int RectIndicator_rect_normalColor = 3;
        public static final int RectIndicator_rect_round_size = 4;
        public static final int RectIndicator_rect_selectedColor = 5;
        public static final int RectIndicator_rect_width = 6;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #RingProgressBar_max com.veldevik.app:max}</li>
         * <li>{@link #RingProgressBar_ringColor com.veldevik.app:ringColor}</li>
         * <li>{@link #RingProgressBar_ringProgressColor com.veldevik.app:ringProgressColor}</li>
         * <li>{@link #RingProgressBar_ringWidth com.veldevik.app:ringWidth}</li>
         * <li>{@link #RingProgressBar_style com.veldevik.app:style}</li>
         * <li>{@link #RingProgressBar_textColor com.veldevik.app:textColor}</li>
         * <li>{@link #RingProgressBar_textIsShow com.veldevik.app:textIsShow}</li>
         * <li>{@link #RingProgressBar_textSize com.veldevik.app:textSize}</li>
         * </ul>
         */
        public static final int[] RingProgressBar = {
                2130969735, 2130969977, 2130969978, 2130969979, 2130970252, 2130970343,
                2130970350, 2130970362
        };
        public static final int RingProgressBar_max = 0;
        public static final int RingProgressBar_ringColor = 1;
        public static final int RingProgressBar_ringProgressColor = 2;
        public static final int RingProgressBar_ringWidth = 3;
        public static final int RingProgressBar_style = 4;
        public static final int RingProgressBar_textColor = 5;
        public static final int RingProgressBar_textIsShow = 6;
        public static final int RingProgressBar_textSize = 7;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #RoundBorderView_rbv_border_colors com.veldevik.app:rbv_border_colors}</li>
         * <li>{@link #RoundBorderView_rbv_border_width com.veldevik.app:rbv_border_width}</li>
         * <li>{@link #RoundBorderView_rbv_radius com.veldevik.app:rbv_radius}</li>
         * <li>{@link #RoundBorderView_rbv_radius_type com.veldevik.app:rbv_radius_type}</li>
         * </ul>
         */
        public static final int[] RoundBorderView = {
                2130969927, 2130969928, 2130969929, 2130969930
        };
        public static final int RoundBorderView_rbv_border_colors = 0;
        public static final int RoundBorderView_rbv_border_width = 1;
        public static final int RoundBorderView_rbv_radius = 2;
        public static final int RoundBorderView_rbv_radius_type = 3;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #RoundCornerImageView_left_bottom_radius com.veldevik.app:left_bottom_radius}</li>
         * <li>{@link #RoundCornerImageView_left_top_radius com.veldevik.app:left_top_radius}</li>
         * <li>{@link #RoundCornerImageView_radius com.veldevik.app:radius}</li>
         * <li>{@link #RoundCornerImageView_right_bottom_radius com.veldevik.app:right_bottom_radius}</li>
         * <li>{@link #RoundCornerImageView_right_top_radius com.veldevik.app:right_top_radius}</li>
         * </ul>
         */
        public static final int[] RoundCornerImageView = {
                2130969652, 2130969653, 2130969922, 2130969975, 2130969976
        };
        public static final int RoundCornerImageView_left_bottom_radius = 0;
        public static final int RoundCornerImageView_left_top_radius = 1;
        public static final int RoundCornerImageView_radius = 2;
        public static final int RoundCornerImageView_right_bottom_radius = 3;
        public static final int RoundCornerImageView_right_top_radius = 4;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #RoundTextureView_rtv_radius com.veldevik.app:rtv_radius}</li>
         * <li>{@link #RoundTextureView_rtv_radius_direction com.veldevik.app:rtv_radius_direction}</li>
         * <li>{@link #RoundTextureView_rtv_radius_type com.veldevik.app:rtv_radius_type}</li>
         * </ul>
         */
        public static final int[] RoundTextureView = {
                2130970053, 2130970054, 2130970055
        };
        public static final int RoundTextureView_rtv_radius = 0;
        public static final int RoundTextureView_rtv_radius_direction = 1;
        public static final int RoundTextureView_rtv_radius_type = 2;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #ScaleScrollView_height com.veldevik.app:height}</li>
         * <li>{@link #ScaleScrollView_maxScale com.veldevik.app:maxScale}</li>
         * <li>{@link #ScaleScrollView_minScale com.veldevik.app:minScale}</li>
         * <li>{@link #ScaleScrollView_scaleColor com.veldevik.app:scaleColor}</li>
         * <li>{@link #ScaleScrollView_scaleMaxHeight com.veldevik.app:scaleMaxHeight}</li>
         * <li>{@link #ScaleScrollView_scaleTextSize com.veldevik.app:scaleTextSize}</li>
         * <li>{@link #ScaleScrollView_scaleWidth com.veldevik.app:scaleWidth}</li>
         * </ul>
         */
        public static final int[] ScaleScrollView = {
                2130969420, 2130969746, 2130969768, 2130970058, 2130970060, 2130970061,
                2130970063
        };
        public static final int ScaleScrollView_height = 0;
        public static final int ScaleScrollView_maxScale = 1;
        public static final int ScaleScrollView_minScale = 2;
        public static final int ScaleScrollView_scaleColor = 3;
        public static final int ScaleScrollView_scaleMaxHeight = 4;
        public static final int ScaleScrollView_scaleTextSize = 5;
        public static final int ScaleScrollView_scaleWidth = 6;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #SectorProgressView_spv_default_drawable com.veldevik.app:spv_default_drawable}</li>
         * <li>{@link #SectorProgressView_spv_progress_color com.veldevik.app:spv_progress_color}</li>
         * </ul>
         */
        public static final int[] SectorProgressView = {
                2130970160, 2130970161
        };
        public static final int SectorProgressView_spv_default_drawable = 0;
        public static final int SectorProgressView_spv_progress_color = 1;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #SingleTouchView_controlDrawable com.veldevik.app:controlDrawable}</li>
         * <li>{@link #SingleTouchView_controlLocation com.veldevik.app:controlLocation}</li>
         * <li>{@link #SingleTouchView_degree com.veldevik.app:degree}</li>
         * <li>{@link #SingleTouchView_deleteDrawable com.veldevik.app:deleteDrawable}</li>
         * <li>{@link #SingleTouchView_deleteLocation com.veldevik.app:deleteLocation}</li>
         * <li>{@link #SingleTouchView_editable com.veldevik.app:editable}</li>
         * <li>{@link #SingleTouchView_enableRotate com.veldevik.app:enableRotate}</li>
         * <li>{@link #SingleTouchView_frameColor com.veldevik.app:frameColor}</li>
         * <li>{@link #SingleTouchView_framePadding com.veldevik.app:framePadding}</li>
         * <li>{@link #SingleTouchView_frameWidth com.veldevik.app:frameWidth}</li>
         * <li>{@link #SingleTouchView_scale com.veldevik.app:scale}</li>
         * <li>{@link #SingleTouchView_src com.veldevik.app:src}</li>
         * </ul>
         */
        public static final int[] SingleTouchView = {
                2130969192, 2130969193, 2130969253, 2130969254, 2130969255, 2130969300,
                2130969306, 2130969391, 2130969392, 2130969394, 2130970057, 2130970162
        };
        public static final int SingleTouchView_controlDrawable = 0;
        public static final int SingleTouchView_controlLocation = 1;
        public static final int SingleTouchView_degree = 2;
        public static final int SingleTouchView_deleteDrawable = 3;
        public static final int SingleTouchView_deleteLocation = 4;
        public static final int SingleTouchView_editable = 5;
        public static final int SingleTouchView_enableRotate = 6;
        public static final int SingleTouchView_frameColor = 7;
        public static final int SingleTouchView_framePadding = 8;
        public static final int SingleTouchView_frameWidth = 9;
        public static final int SingleTouchView_scale = 10;
        public static final int SingleTouchView_src = 11;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #StateView_emptyResource com.veldevik.app:emptyResource}</li>
         * <li>{@link #StateView_loadingResource com.veldevik.app:loadingResource}</li>
         * <li>{@link #StateView_retryResource com.veldevik.app:retryResource}</li>
         * </ul>
         */
        public static final int[] StateView = {
                2130969305, 2130969677, 2130969967
        };
        public static final int StateView_emptyResource = 0;
        public static final int StateView_loadingResource = 1;
        public static final int StateView_retryResource = 2;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #StickerView_sv_auto_center com.veldevik.app:sv_auto_center}</li>
         * <li>{@link #StickerView_sv_auto_degree com.veldevik.app:sv_auto_degree}</li>
         * <li>{@link #StickerView_sv_contron_location com.veldevik.app:sv_contron_location}</li>
         * <li>{@link #StickerView_sv_enable_pointer_scale_zoom com.veldevik.app:sv_enable_pointer_scale_zoom}</li>
         * <li>{@link #StickerView_sv_frame_color com.veldevik.app:sv_frame_color}</li>
         * <li>{@link #StickerView_sv_frame_show com.veldevik.app:sv_frame_show}</li>
         * <li>{@link #StickerView_sv_frame_width com.veldevik.app:sv_frame_width}</li>
         * <li>{@link #StickerView_sv_guide_line_color com.veldevik.app:sv_guide_line_color}</li>
         * <li>{@link #StickerView_sv_guide_line_show com.veldevik.app:sv_guide_line_show}</li>
         * <li>{@link #StickerView_sv_guide_line_width com.veldevik.app:sv_guide_line_width}</li>
         * <li>{@link #StickerView_sv_left_bottom_drawable com.veldevik.app:sv_left_bottom_drawable}</li>
         * <li>{@link #StickerView_sv_left_top_drawable com.veldevik.app:sv_left_top_drawable}</li>
         * <li>{@link #StickerView_sv_right_bottom_drawable com.veldevik.app:sv_right_bottom_drawable}</li>
         * <li>{@link #StickerView_sv_right_top_drawable com.veldevik.app:sv_right_top_drawable}</li>
         * </ul>
         */
        public static final int[] StickerView = {
                2130970264, 2130970265, 2130970266, 2130970267, 2130970268, 2130970269,
                2130970270, 2130970271, 2130970272, 2130970273, 2130970274, 2130970275,
                2130970276, 2130970277
        };
        public static final int StickerView_sv_auto_center = 0;
        public static final int StickerView_sv_auto_degree = 1;
        public static final int StickerView_sv_contron_location = 2;
        public static final int StickerView_sv_enable_pointer_scale_zoom = 3;
        public static final int StickerView_sv_frame_color = 4;
        public static final int StickerView_sv_frame_show = 5;
        public static final int StickerView_sv_frame_width = 6;
        public static final int StickerView_sv_guide_line_color = 7;
        public static final int StickerView_sv_guide_line_show = 8;
        public static final int StickerView_sv_guide_line_width = 9;
        public static final int StickerView_sv_left_bottom_drawable = 10;
        public static final int StickerView_sv_left_top_drawable = 11;
        public static final int StickerView_sv_right_bottom_drawable = 12;
        public static final int StickerView_sv_right_top_drawable = 13;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #StrokeTextView_minTextSizeAuto com.veldevik.app:minTextSizeAuto}</li>
         * <li>{@link #StrokeTextView_precision com.veldevik.app:precision}</li>
         * <li>{@link #StrokeTextView_sizeToFit com.veldevik.app:sizeToFit}</li>
         * </ul>
         */
        public static final int[] StrokeTextView = {
                2130969770, 2130969893, 2130970142
        };
        public static final int StrokeTextView_minTextSizeAuto = 0;
        public static final int StrokeTextView_precision = 1;
        public static final int StrokeTextView_sizeToFit = 2;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #SubsamplingScaleImageView_ssi_assetName com.veldevik.app:ssi_assetName}</li>
         * <li>{@link #SubsamplingScaleImageView_ssi_panEnabled com.veldevik.app:ssi_panEnabled}</li>
         * <li>{@link #SubsamplingScaleImageView_ssi_quickScaleEnabled com.veldevik.app:ssi_quickScaleEnabled}</li>
         * <li>{@link #SubsamplingScaleImageView_ssi_src com.veldevik.app:ssi_src}</li>
         * <li>{@link #SubsamplingScaleImageView_ssi_tileBackgroundColor com.veldevik.app:ssi_tileBackgroundColor}</li>
         * <li>{@link #SubsamplingScaleImageView_ssi_zoomEnabled com.veldevik.app:ssi_zoomEnabled}</li>
         * </ul>
         */
        public static final int[] SubsamplingScaleImageView = {
                2130970226, 2130970227, 2130970228, 2130970229, 2130970230, 2130970231
        };
        public static final int SubsamplingScaleImageView_ssi_assetName = 0;
        public static final int SubsamplingScaleImageView_ssi_panEnabled = 1;
        public static final int SubsamplingScaleImageView_ssi_quickScaleEnabled = 2;
        public static final int SubsamplingScaleImageView_ssi_src = 3;
        public static final int SubsamplingScaleImageView_ssi_tileBackgroundColor = 4;
        public static final int SubsamplingScaleImageView_ssi_zoomEnabled = 5;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #SurfaceTxtEditor_ste_background com.veldevik.app:ste_background}</li>
         * </ul>
         */
        public static final int[] SurfaceTxtEditor = {
                2130970249
        };
        public static final int SurfaceTxtEditor_ste_background = 0;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #SwitchImageView_bgBitmap com.veldevik.app:bgBitmap}</li>
         * <li>{@link #SwitchImageView_checkRight com.veldevik.app:checkRight}</li>
         * <li>{@link #SwitchImageView_leftChooseBitmap com.veldevik.app:leftChooseBitmap}</li>
         * <li>{@link #SwitchImageView_leftChooseColor com.veldevik.app:leftChooseColor}</li>
         * <li>{@link #SwitchImageView_leftUnChooseBitmap com.veldevik.app:leftUnChooseBitmap}</li>
         * <li>{@link #SwitchImageView_leftUnChooseColor com.veldevik.app:leftUnChooseColor}</li>
         * <li>{@link #SwitchImageView_paddingSwitchImageView com.veldevik.app:paddingSwitchImageView}</li>
         * <li>{@link #SwitchImageView_rightChooseBitmap com.veldevik.app:rightChooseBitmap}</li>
         * <li>{@link #SwitchImageView_rightChooseColor com.veldevik.app:rightChooseColor}</li>
         * <li>{@link #SwitchImageView_rightUnChooseBitmap com.veldevik.app:rightUnChooseBitmap}</li>
         * <li>{@link #SwitchImageView_rightUnChooseColor com.veldevik.app:rightUnChooseColor}</li>
         * <li>{@link #SwitchImageView_timeSwitchImageView com.veldevik.app:timeSwitchImageView}</li>
         * </ul>
         */
        public static final int[] SwitchImageView = {
                2130968707, 2130969057, 2130969646, 2130969647, 2130969650, 2130969651,
                2130969827, 2130969969, 2130969970, 2130969973, 2130969974, 2130970404
        };
        public static final int SwitchImageView_bgBitmap = 0;
        public static final int SwitchImageView_checkRight = 1;
        public static final int SwitchImageView_leftChooseBitmap = 2;
        public static final int SwitchImageView_leftChooseColor = 3;
        public static final int SwitchImageView_leftUnChooseBitmap = 4;
        public static final int SwitchImageView_leftUnChooseColor = 5;
        public static final int SwitchImageView_paddingSwitchImageView = 6;
        public static final int SwitchImageView_rightChooseBitmap = 7;
        public static final int SwitchImageView_rightChooseColor = 8;
        public static final int SwitchImageView_rightUnChooseBitmap = 9;
        public static final int SwitchImageView_rightUnChooseColor = 10;
        public static final int SwitchImageView_timeSwitchImageView = 11;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #SwitchView_bgColor com.veldevik.app:bgColor}</li>
         * <li>{@link #SwitchView_fakeBoldText com.veldevik.app:fakeBoldText}</li>
         * <li>{@link #SwitchView_leftColor com.veldevik.app:leftColor}</li>
         * <li>{@link #SwitchView_padding com.veldevik.app:padding}</li>
         * <li>{@link #SwitchView_rightColor com.veldevik.app:rightColor}</li>
         * <li>{@link #SwitchView_setChecked com.veldevik.app:setChecked}</li>
         * <li>{@link #SwitchView_textLeft com.veldevik.app:textLeft}</li>
         * <li>{@link #SwitchView_textLeftClickColor com.veldevik.app:textLeftClickColor}</li>
         * <li>{@link #SwitchView_textLeftColor com.veldevik.app:textLeftColor}</li>
         * <li>{@link #SwitchView_textRight com.veldevik.app:textRight}</li>
         * <li>{@link #SwitchView_textRightClickColor com.veldevik.app:textRightClickColor}</li>
         * <li>{@link #SwitchView_textRightColor com.veldevik.app:textRightColor}</li>
         * <li>{@link #SwitchView_textSize1 com.veldevik.app:textSize1}</li>
         * <li>{@link #SwitchView_time com.veldevik.app:time}</li>
         * </ul>
         */
        public static final int[] SwitchView = {
                2130968708, 2130969342, 2130969648, 2130969820, 2130969971, 2130970087,
                2130970351, 2130970352, 2130970353, 2130970359, 2130970360, 2130970361,
                2130970363, 2130970403
        };
        public static final int SwitchView_bgColor = 0;
        public static final int SwitchView_fakeBoldText = 1;
        public static final int SwitchView_leftColor = 2;
        public static final int SwitchView_padding = 3;
        public static final int SwitchView_rightColor = 4;
        public static final int SwitchView_setChecked = 5;
        public static final int SwitchView_textLeft = 6;
        public static final int SwitchView_textLeftClickColor = 7;
        public static final int SwitchView_textLeftColor = 8;
        public static final int SwitchView_textRight = 9;
        public static final int SwitchView_textRightClickColor = 10;
        public static final int SwitchView_textRightColor = 11;
        public static final int SwitchView_textSize1 = 12;
        public static final int SwitchView_time = 13;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #TextStickerView_tsv_auto_center com.veldevik.app:tsv_auto_center}</li>
         * <li>{@link #TextStickerView_tsv_auto_degree com.veldevik.app:tsv_auto_degree}</li>
         * <li>{@link #TextStickerView_tsv_contron_location com.veldevik.app:tsv_contron_location}</li>
         * <li>{@link #TextStickerView_tsv_guide_line_color com.veldevik.app:tsv_guide_line_color}</li>
         * <li>{@link #TextStickerView_tsv_guide_line_show com.veldevik.app:tsv_guide_line_show}</li>
         * <li>{@link #TextStickerView_tsv_guide_line_width com.veldevik.app:tsv_guide_line_width}</li>
         * <li>{@link #TextStickerView_tsv_left_bottom_drawable com.veldevik.app:tsv_left_bottom_drawable}</li>
         * <li>{@link #TextStickerView_tsv_left_top_drawable com.veldevik.app:tsv_left_top_drawable}</li>
         * <li>{@link #TextStickerView_tsv_limit_center com.veldevik.app:tsv_limit_center}</li>
         * <li>{@link #TextStickerView_tsv_right_bottom_drawable com.veldevik.app:tsv_right_bottom_drawable}</li>
         * <li>{@link #TextStickerView_tsv_right_right_drawable com.veldevik.app:tsv_right_right_drawable}</li>
         * <li>{@link #TextStickerView_tsv_right_top_drawable com.veldevik.app:tsv_right_top_drawable}</li>
         * </ul>
         */
        public static final int[] TextStickerView = {
                2130970450, 2130970451, 2130970452, 2130970453, 2130970454, 2130970455,
                2130970456, 2130970457, 2130970458, 2130970459, 2130970460, 2130970461
        };
        public static final int TextStickerView_tsv_auto_center = 0;
        public static final int TextStickerView_tsv_auto_degree = 1;
        public static final int TextStickerView_tsv_contron_location = 2;
        public static final int TextStickerView_tsv_guide_line_color = 3;
        public static final int TextStickerView_tsv_guide_line_show = 4;
        public static final int TextStickerView_tsv_guide_line_width = 5;
        public static final int TextStickerView_tsv_left_bottom_drawable = 6;
        public static final int TextStickerView_tsv_left_top_drawable = 7;
        public static final int TextStickerView_tsv_limit_center = 8;
        public static final int TextStickerView_tsv_right_bottom_drawable = 9;
        public static final int TextStickerView_tsv_right_right_drawable = 10;
        public static final int TextStickerView_tsv_right_top_drawable = 11;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #TextTouchView_textcontrolDrawable com.veldevik.app:textcontrolDrawable}</li>
         * <li>{@link #TextTouchView_textcontrolLocation com.veldevik.app:textcontrolLocation}</li>
         * <li>{@link #TextTouchView_textdegree com.veldevik.app:textdegree}</li>
         * <li>{@link #TextTouchView_textdeleteDrawable com.veldevik.app:textdeleteDrawable}</li>
         * <li>{@link #TextTouchView_textdeleteLocation com.veldevik.app:textdeleteLocation}</li>
         * <li>{@link #TextTouchView_texteditable com.veldevik.app:texteditable}</li>
         * <li>{@link #TextTouchView_textenableRotate com.veldevik.app:textenableRotate}</li>
         * <li>{@link #TextTouchView_textextraDrawable com.veldevik.app:textextraDrawable}</li>
         * <li>{@link #TextTouchView_textextraLocation com.veldevik.app:textextraLocation}</li>
         * <li>{@link #TextTouchView_textframeCenterColor com.veldevik.app:textframeCenterColor}</li>
         * <li>{@link #TextTouchView_textframeColor com.veldevik.app:textframeColor}</li>
         * <li>{@link #TextTouchView_textframePadding com.veldevik.app:textframePadding}</li>
         * <li>{@link #TextTouchView_textframeWidth com.veldevik.app:textframeWidth}</li>
         * <li>{@link #TextTouchView_textscale com.veldevik.app:textscale}</li>
         * <li>{@link #TextTouchView_textsrc com.veldevik.app:textsrc}</li>
         * </ul>
         */
        public static final int[] TextTouchView = {
                2130970366, 2130970367, 2130970368, 2130970369, 2130970370, 2130970371,
                2130970372, 2130970373, 2130970374, 2130970375, 2130970376, 2130970377,
                2130970378, 2130970379, 2130970380
        };
        public static final int TextTouchView_textcontrolDrawable = 0;
        public static final int TextTouchView_textcontrolLocation = 1;
        public static final int TextTouchView_textdegree = 2;
        public static final int TextTouchView_textdeleteDrawable = 3;
        public static final int TextTouchView_textdeleteLocation = 4;
        public static final int TextTouchView_texteditable = 5;
        public static final int TextTouchView_textenableRotate = 6;
        public static final int TextTouchView_textextraDrawable = 7;
        public static final int TextTouchView_textextraLocation = 8;
        public static final int TextTouchView_textframeCenterColor = 9;
        public static final int TextTouchView_textframeColor = 10;
        public static final int TextTouchView_textframePadding = 11;
        public static final int TextTouchView_textframeWidth = 12;
        public static final int TextTouchView_textscale = 13;
        public static final int TextTouchView_textsrc = 14;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #VideoRectView_cornerAction com.veldevik.app:cornerAction}</li>
         * <li>{@link #VideoRectView_rectAutoFade com.veldevik.app:rectAutoFade}</li>
         * <li>{@link #VideoRectView_rectCornerColor com.veldevik.app:rectCornerColor}</li>
         * <li>{@link #VideoRectView_rectCornerWidth com.veldevik.app:rectCornerWidth}</li>
         * <li>{@link #VideoRectView_rectDisableAllAction com.veldevik.app:rectDisableAllAction}</li>
         * <li>{@link #VideoRectView_rectDoubleZoom com.veldevik.app:rectDoubleZoom}</li>
         * <li>{@link #VideoRectView_rectDragGlobal com.veldevik.app:rectDragGlobal}</li>
         * <li>{@link #VideoRectView_rectDragLogo com.veldevik.app:rectDragLogo}</li>
         * <li>{@link #VideoRectView_rectHasCorner com.veldevik.app:rectHasCorner}</li>
         * <li>{@link #VideoRectView_rectHasLinkLine com.veldevik.app:rectHasLinkLine}</li>
         * <li>{@link #VideoRectView_rectLineLinkWidth com.veldevik.app:rectLineLinkWidth}</li>
         * <li>{@link #VideoRectView_rectLinkLineColor com.veldevik.app:rectLinkLineColor}</li>
         * <li>{@link #VideoRectView_showGrid com.veldevik.app:showGrid}</li>
         * </ul>
         */
        public static final int[] VideoRectView = {
                2130969197, 2130969938, 2130969939, 2130969940, 2130969941, 2130969942,
                2130969943, 2130969944, 2130969945, 2130969946, 2130969947, 2130969948,
                2130970122
        };
        public static final int VideoRectView_cornerAction = 0;
        public static final int VideoRectView_rectAutoFade = 1;
        public static final int VideoRectView_rectCornerColor = 2;
        public static final int VideoRectView_rectCornerWidth = 3;
        public static final int VideoRectView_rectDisableAllAction = 4;
        public static final int VideoRectView_rectDoubleZoom = 5;
        public static final int VideoRectView_rectDragGlobal = 6;
        public static final int VideoRectView_rectDragLogo = 7;
        public static final int VideoRectView_rectHasCorner = 8;
        public static final int VideoRectView_rectHasLinkLine = 9;
        public static final int VideoRectView_rectLineLinkWidth = 10;
        public static final int VideoRectView_rectLinkLineColor = 11;
        public static final int VideoRectView_showGrid = 12;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #VideoTrimmerView_indicator com.veldevik.app:indicator}</li>
         * </ul>
         */
        public static final int[] VideoTrimmerView = {
                2130969472
        };
        public static final int VideoTrimmerView_indicator = 0;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #WaveLineView_wlvBackgroundColor com.veldevik.app:wlvBackgroundColor}</li>
         * <li>{@link #WaveLineView_wlvFineLineWidth com.veldevik.app:wlvFineLineWidth}</li>
         * <li>{@link #WaveLineView_wlvLineColor com.veldevik.app:wlvLineColor}</li>
         * <li>{@link #WaveLineView_wlvMoveSpeed com.veldevik.app:wlvMoveSpeed}</li>
         * <li>{@link #WaveLineView_wlvSamplingSize com.veldevik.app:wlvSamplingSize}</li>
         * <li>{@link #WaveLineView_wlvSensibility com.veldevik.app:wlvSensibility}</li>
         * <li>{@link #WaveLineView_wlvThickLineWidth com.veldevik.app:wlvThickLineWidth}</li>
         * </ul>
         */
        public static final int[] WaveLineView = {
                2130970534, 2130970535, 2130970536, 2130970537, 2130970538, 2130970539,
                2130970540
        };
        public static final int WaveLineView_wlvBackgroundColor = 0;
        public static final int WaveLineView_wlvFineLineWidth = 1;
        public static final int WaveLineView_wlvLineColor = 2;
        public static final int WaveLineView_wlvMoveSpeed = 3;
        public static final int WaveLineView_wlvSamplingSize = 4;
        public static final int WaveLineView_wlvSensibility = 5;
        public static final int WaveLineView_wlvThickLineWidth = 6;
        /**
         * <p>Includes the following attributes:</p>
         *
         * <ul>
         * <li>{@link #theme_blackListDivider1 com.veldevik.app:blackListDivider1}</li>
         * <li>{@link #theme_blankListDivider com.veldevik.app:blankListDivider}</li>
         * <li>{@link #theme_blankListDivider10 com.veldevik.app:blankListDivider10}</li>
         * <li>{@link #theme_blankListDivider15 com.veldevik.app:blankListDivider15}</li>
         * <li>{@link #theme_blankListDivider23 com.veldevik.app:blankListDivider23}</li>
         * <li>{@link #theme_blankListDivider30 com.veldevik.app:blankListDivider30}</li>
         * <li>{@link #theme_blankListDivider4 com.veldevik.app:blankListDivider4}</li>
         * <li>{@link #theme_blankListDivider40 com.veldevik.app:blankListDivider40}</li>
         * <li>{@link #theme_blankListDivider50 com.veldevik.app:blankListDivider50}</li>
         * <li>{@link #theme_component_horiz_padding com.veldevik.app:component_horiz_padding}</li>
         * <li>{@link #theme_component_vertical_padding com.veldevik.app:component_vertical_padding}</li>
         * <li>{@link #theme_ebedf3_dp1 com.veldevik.app:ebedf3_dp1}</li>
         * <li>{@link #theme_listDividerDashLine com.veldevik.app:listDividerDashLine}</li>
         * <li>{@link #theme_primary_hint_color com.veldevik.app:primary_hint_color}</li>
         * <li>{@link #theme_primary_text_color com.veldevik.app:primary_text_color}</li>
         * <li>{@link #theme_primary_text_size com.veldevik.app:primary_text_size}</li>
         * <li>{@link #theme_ripple_bg com.veldevik.app:ripple_bg}</li>
         * <li>{@link #theme_ripple_borderless_bg com.veldevik.app:ripple_borderless_bg}</li>
         * <li>{@link #theme_secondary_hint_color com.veldevik.app:secondary_hint_color}</li>
         * <li>{@link #theme_secondary_text_color com.veldevik.app:secondary_text_color}</li>
         * <li>{@link #theme_secondary_text_size com.veldevik.app:secondary_text_size}</li>
         * <li>{@link #theme_toolbar_padding com.veldevik.app:toolbar_padding}</li>
         * <li>{@link #theme_window_bg com.veldevik.app:window_bg}</li>
         * <li>{@link #theme_window_padding com.veldevik.app:window_padding}</li>
         * <li>{@link #theme_window_tablayout_height com.veldevik.app:window_tablayout_height}</li>
         * <li>{@link #theme_window_tablayout_height_small com.veldevik.app:window_tablayout_height_small}</li>
         * <li>{@link #theme_window_toolbar_height com.veldevik.app:window_toolbar_height}</li>
         * <li>{@link #theme_window_video_bg com.veldevik.app:window_video_bg}</li>
         * <li>{@link #theme_window_video_menu_board_bg com.veldevik.app:window_video_menu_board_bg}</li>
         * <li>{@link #theme_window_video_menu_board_tab_bg com.veldevik.app:window_video_menu_board_tab_bg}</li>
         * <li>{@link #theme_window_video_menu_pannel_bg com.veldevik.app:window_video_menu_pannel_bg}</li>
         * </ul>
         */
        public static final int[] theme = {
                2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968,
                2130968969, 2130968970, 2130968971, 2130969165, 2130969166, 2130969296,
                2130969665, 2130969899, 2130969900, 2130969901, 2130969981, 2130969982,
                2130970077, 2130970078, 2130970079, 2130970422, 2130970525, 2130970526,
                2130970527, 2130970528, 2130970529, 2130970530, 2130970531, 2130970532,
                2130970533
        };
        public static final int theme_blackListDivider1 = 0;
        public static final int theme_blankListDivider = 1;
        public static final int theme_blankListDivider10 = 2;
        public static final int theme_blankListDivider15 = 3;
        public static final int theme_blankListDivider23 = 4;
        public static final int theme_blankListDivider30 = 5;
        public static final int theme_blankListDivider4 = 6;
        public static final int theme_blankListDivider40 = 7;
        public static final int theme_blankListDivider50 = 8;
        public static final int theme_component_horiz_padding = 9;
        public static final int theme_component_vertical_padding = 10;
        public static final int theme_ebedf3_dp1 = 11;
        public static final int theme_listDividerDashLine = 12;
        public static final int theme_primary_hint_color = 13;
        public static final int theme_primary_text_color = 14;
        public static final int theme_primary_text_size = 15;
        public static final int theme_ripple_bg = 16;
        public static final int theme_ripple_borderless_bg = 17;
        public static final int theme_secondary_hint_color = 18;
        public static final int theme_secondary_text_color = 19;
        public static final int theme_secondary_text_size = 20;
        public static final int theme_toolbar_padding = 21;
        public static final int theme_window_bg = 22;
        public static final int theme_window_padding = 23;
        public static final int theme_window_tablayout_height = 24;
        public static final int theme_window_tablayout_height_small = 25;
        public static final int theme_window_toolbar_height = 26;
        public static final int theme_window_video_bg = 27;
        public static final int theme_window_video_menu_board_bg = 28;
        public static final int theme_window_video_menu_board_tab_bg = 29;
        public static final int theme_window_video_menu_pannel_bg = 30;

        private styleable() {}
    }

    public static final class xml {
        public static final int file_path = 2132082690;

        public static final int name = 2132082694;

        private xml() {}
    }
}
