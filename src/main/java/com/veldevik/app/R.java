package com.veldevik.app;

public final class R {
    public static final class dimen {
        public static final int dp_1 = 0x7f07009c;
        public static final int dp_10 = 0x7f07009d;
        public static final int dp_100 = 0x7f07009e;
        public static final int dp_102 = 0x7f07009f;
        public static final int dp_11 = 0x7f0700a0;
        public static final int dp_118 = 0x7f0700a1;
        public static final int dp_12 = 0x7f0700a2;
        public static final int dp_13 = 0x7f0700a3;
        public static final int dp_133 = 0x7f0700a4;
        public static final int dp_137 = 0x7f0700a5;
        public static final int dp_14 = 0x7f0700a6;
        public static final int dp_15 = 0x7f0700a7;
        public static final int dp_150 = 0x7f0700a8;
        public static final int dp_159 = 0x7f0700a9;
        public static final int dp_16 = 0x7f0700aa;
        public static final int dp_168 = 0x7f0700ab;
        public static final int dp_17 = 0x7f0700ac;
        public static final int dp_18 = 0x7f0700ad;
        public static final int dp_180 = 0x7f0700ae;
        public static final int dp_19 = 0x7f0700af;
        public static final int dp_190 = 0x7f0700b0;
        public static final int dp_2 = 0x7f0700b1;
        public static final int dp_20 = 0x7f0700b2;
        public static final int dp_200 = 0x7f0700b3;
        public static final int dp_21 = 0x7f0700b4;
        public static final int dp_215 = 0x7f0700b5;
        public static final int dp_22 = 0x7f0700b6;
        public static final int dp_23 = 0x7f0700b7;
        public static final int dp_24 = 0x7f0700b8;
        public static final int dp_25 = 0x7f0700b9;
        public static final int dp_250 = 0x7f0700ba;
        public static final int dp_26 = 0x7f0700bb;
        public static final int dp_261 = 0x7f0700bc;
        public static final int dp_27 = 0x7f0700bd;
        public static final int dp_28 = 0x7f0700be;
        public static final int dp_292 = 0x7f0700bf;
        public static final int dp_3 = 0x7f0700c0;
        public static final int dp_30 = 0x7f0700c1;
        public static final int dp_31 = 0x7f0700c2;
        public static final int dp_32 = 0x7f0700c3;
        public static final int dp_33 = 0x7f0700c4;
        public static final int dp_34 = 0x7f0700c5;
        public static final int dp_35 = 0x7f0700c6;
        public static final int dp_36 = 0x7f0700c7;
        public static final int dp_38 = 0x7f0700c8;
        public static final int dp_4 = 0x7f0700c9;
        public static final int dp_40 = 0x7f0700ca;
        public static final int dp_400 = 0x7f0700cb;
        public static final int dp_42 = 0x7f0700cc;
        public static final int dp_421 = 0x7f0700cd;
        public static final int dp_44 = 0x7f0700ce;
        public static final int dp_45 = 0x7f0700cf;
        public static final int dp_46 = 0x7f0700d0;
        public static final int dp_48 = 0x7f0700d1;
        public static final int dp_49 = 0x7f0700d2;
        public static final int dp_5 = 0x7f0700d3;
        public static final int dp_50 = 0x7f0700d4;
        public static final int dp_52 = 0x7f0700d5;
        public static final int dp_54 = 0x7f0700d6;
        public static final int dp_55 = 0x7f0700d7;
        public static final int dp_56 = 0x7f0700d8;
        public static final int dp_6 = 0x7f0700d9;
        public static final int dp_60 = 0x7f0700da;
        public static final int dp_64 = 0x7f0700db;
        public static final int dp_65 = 0x7f0700dc;
        public static final int dp_66 = 0x7f0700dd;
        public static final int dp_68 = 0x7f0700de;
        public static final int dp_7 = 0x7f0700df;
        public static final int dp_70 = 0x7f0700e0;
        public static final int dp_72 = 0x7f0700e1;
        public static final int dp_75 = 0x7f0700e2;
        public static final int dp_76 = 0x7f0700e3;
        public static final int dp_78 = 0x7f0700e4;
        public static final int dp_8 = 0x7f0700e5;
        public static final int dp_80 = 0x7f0700e6;
        public static final int dp_81 = 0x7f0700e7;
        public static final int dp_82 = 0x7f0700e8;
        public static final int dp_83 = 0x7f0700e9;
        public static final int dp_87 = 0x7f0700ea;
        public static final int dp_88 = 0x7f0700eb;
        public static final int dp_9 = 0x7f0700ec;
        public static final int dp_90 = 0x7f0700ed;
        public static final int dp_92 = 0x7f0700ee;
        public static final int dp_93 = 0x7f0700ef;
        public static final int dp_96 = 0x7f0700f0;
        public static final int edit_waterMark_height = 0x7f0700f1;
        public static final int edit_waterMark_width = 0x7f0700f2;
        public static final int header_offset = 0x7f07011a;
        public static final int home_create_head_height = 0x7f070122;
        public static final int one_and_a_half_grid_unit = 0x7f070216;
        public static final int sp_14 = 0x7f070217;
        public static final int three_grid_unit = 0x7f070221;

        private dimen() {}
    }
    public static final class drawable {
        public static final int album_camera = 0x7f080062;
        public static final int alpha_trans_bg = 0x7f080063;
        public static final int bg_000000_round25 = 0x7f08009a;
        public static final int bg_000000_round8 = 0x7f08009b;
        public static final int bg_0f0e13_round8 = 0x7f08009c;
        public static final int bg_15ffffff_round12 = 0x7f08009d;
        public static final int bg_15ffffff_round20 = 0x7f08009e;
        public static final int bg_1a31373e_round_25 = 0x7f08009f;
        public static final int bg_1b1a1f_round24 = 0x7f0800a0;
        public static final int bg_1b1d24_round_12 = 0x7f0800a1;
        public static final int bg_201f24_round15 = 0x7f0800a2;
        public static final int bg_333235_round16 = 0x7f0800a3;
        public static final int bg_4dffffff_oval = 0x7f0800a4;
        public static final int bg_5350ff_corner25 = 0x7f0800a5;
        public static final int bg_5350ff_stroke_round21 = 0x7f0800a6;
        public static final int bg_59ab90ff_round10 = 0x7f0800a7;
        public static final int bg_747aff_ffabe2_round8 = 0x7f0800a8;
        public static final int bg_7d808d_round20 = 0x7f0800a9;
        public static final int bg_7d808d_stroke_round16 = 0x7f0800aa;
        public static final int bg_80000000_bottom_round8 = 0x7f0800ab;
        public static final int bg_80000000_round18 = 0x7f0800ac;
        public static final int bg_80000000_stroke_round14 = 0x7f0800ad;
        public static final int bg_80000000_stroke_round20 = 0x7f0800ae;
        public static final int bg_8031373e_round8 = 0x7f0800af;
        public static final int bg_80ffffff_left_round8 = 0x7f0800b0;
        public static final int bg_a9ddd8_radius24dp_btn = 0x7f0800b1;
        public static final int bg_ab90ff_round4 = 0x7f0800b2;
        public static final int bg_ab90ff_stroke_round6 = 0x7f0800b3;
        public static final int bg_ai_photo_slogan = 0x7f0800b4;
        public static final int bg_ai_photo_switch = 0x7f0800b5;
        public static final int bg_ai_photo_tab_selector = 0x7f0800b6;
        public static final int bg_b3000000_round12 = 0x7f0800b7;
        public static final int bg_b3000000_round20 = 0x7f0800b8;
        public static final int bg_bba6ff_round16 = 0x7f0800b9;
        public static final int bg_bcccf5_border_gradient = 0x7f0800ba;
        public static final int bg_black_oval = 0x7f0800bb;
        public static final int bg_black_round12 = 0x7f0800bc;
        public static final int bg_black_round20 = 0x7f0800bd;
        public static final int bg_black_round6 = 0x7f0800be;
        public static final int bg_black_stroke_round21 = 0x7f0800bf;
        public static final int bg_btn_bg_selector = 0x7f0800c0;
        public static final int bg_btn_red_selector = 0x7f0800c1;
        public static final int bg_buy_vip_material_tip = 0x7f0800c2;
        public static final int bg_c5c8d4_round_13 = 0x7f0800c3;
        public static final int bg_c5c8d4_stroke_round10 = 0x7f0800c4;
        public static final int bg_c5c8d4_stroke_round16 = 0x7f0800c5;
        public static final int bg_c5c8d4_stroke_round6 = 0x7f0800c6;
        public static final int bg_cancel_gray_drawable = 0x7f0800c7;
        public static final int bg_cartoon_style_preview = 0x7f0800c8;
        public static final int bg_cc000000_gradient = 0x7f0800c9;
        public static final int bg_cc000000_gradient_bottom = 0x7f0800ca;
        public static final int bg_cc000000_gradient_round10 = 0x7f0800cb;
        public static final int bg_cc000000_round6 = 0x7f0800cc;
        public static final int bg_cc000000_round8 = 0x7f0800cd;
        public static final int bg_ccffffff_round2 = 0x7f0800ce;
        public static final int bg_coin_combo_item = 0x7f0800cf;
        public static final int bg_color_selector = 0x7f0800d0;
        public static final int bg_contours_cancel = 0x7f0800d1;
        public static final int bg_contours_cancel_selected = 0x7f0800d2;
        public static final int bg_contours_normal = 0x7f0800d3;
        public static final int bg_countdown_timer = 0x7f0800d4;
        public static final int bg_d8e0ed_round8 = 0x7f0800d5;
        public static final int bg_d9ab90ff_round8 = 0x7f0800d6;
        public static final int bg_d9ffffff_round8 = 0x7f0800d7;
        public static final int bg_default_face = 0x7f0800d8;
        public static final int bg_defualt_5 = 0x7f0800d9;
        public static final int bg_dialog_coin_not_enough_btn = 0x7f0800da;
        public static final int bg_e67d808d_round8 = 0x7f0800db;
        public static final int bg_eaeaea_round8 = 0x7f0800dc;
        public static final int bg_f1f5ff_oval = 0x7f0800dd;
        public static final int bg_f2f4f9_round8 = 0x7f0800de;
        public static final int bg_f7f8fb_round15 = 0x7f0800df;
        public static final int bg_f7f8fb_round25 = 0x7f0800e0;
        public static final int bg_f7f9fc_round_13 = 0x7f0800e1;
        public static final int bg_f7f9fc_stroke_round6 = 0x7f0800e2;
        public static final int bg_ff0f0e13_corner25 = 0x7f0800e3;
        public static final int bg_ff0f0e13_stroke_round21 = 0x7f0800e4;
        public static final int bg_ff1a1c25_round10 = 0x7f0800e5;
        public static final int bg_ff1a1c25_round6 = 0x7f0800e6;
        public static final int bg_ff1a1c25_round8 = 0x7f0800e7;
        public static final int bg_ff1b1a1f_round24 = 0x7f0800e8;
        public static final int bg_ff1f5ff_round16 = 0x7f0800e9;
        public static final int bg_ff201f24_round40 = 0x7f0800ea;
        public static final int bg_ff23294b_round25 = 0x7f0800eb;
        public static final int bg_ff2f3037_round20 = 0x7f0800ec;
        public static final int bg_ff5d5d_round21 = 0x7f0800ed;
        public static final int bg_ffab90ff_corner25 = 0x7f0800ee;
        public static final int bg_ffab90ff_oval = 0x7f0800ef;
        public static final int bg_ffcfef_gradient_round16 = 0x7f0800f0;
        public static final int bg_ffe8cf_radius_10 = 0x7f0800f1;
        public static final int bg_fff25066_round2 = 0x7f0800f2;
        public static final int bg_fff25066_round5 = 0x7f0800f3;
        public static final int bg_fff3f3_r11_stroke = 0x7f0800f4;
        public static final int bg_fff_top20 = 0x7f0800f5;
        public static final int bg_ffffff_r32 = 0x7f0800f6;
        public static final int bg_ffffff_round10 = 0x7f0800f7;
        public static final int bg_ffffff_round12 = 0x7f0800f8;
        public static final int bg_ffffff_round20 = 0x7f0800f9;
        public static final int bg_ffffff_round20_all = 0x7f0800fa;
        public static final int bg_ffffff_round23 = 0x7f0800fb;
        public static final int bg_ffffff_round25 = 0x7f0800fc;
        public static final int bg_ffffff_round6 = 0x7f0800fd;
        public static final int bg_ffffff_round8 = 0x7f0800fe;
        public static final int bg_ffffff_stroke_1_round12 = 0x7f0800ff;
        public static final int bg_ffffff_stroke_2_round8 = 0x7f080100;
        public static final int bg_ffffff_stroke_round11 = 0x7f080101;
        public static final int bg_ffffff_stroke_round6 = 0x7f080102;
        public static final int bg_ffffff_top_round18 = 0x7f080103;
        public static final int bg_ffffffff_round16 = 0x7f080104;
        public static final int bg_filter_download = 0x7f080105;
        public static final int bg_gradient_ff2f3342_ff41475d = 0x7f080106;
        public static final int bg_gray_stroke_round21 = 0x7f080107;
        public static final int bg_home_create = 0x7f080108;
        public static final int bg_home_header_create = 0x7f080109;
        public static final int bg_home_header_top = 0x7f08010a;
        public static final int bg_hot_recommend_lab = 0x7f08010b;
        public static final int bg_iknow_btn = 0x7f08010c;
        public static final int bg_item_ai_play_all = 0x7f08010d;
        public static final int bg_layer_operate_bottom = 0x7f08010e;
        public static final int bg_layer_operate_top = 0x7f08010f;
        public static final int bg_layer_show = 0x7f080110;
        public static final int bg_material_edit_time = 0x7f080111;
        public static final int bg_matting_reset = 0x7f080112;
        public static final int bg_member_btn_right = 0x7f080113;
        public static final int bg_member_combo_item = 0x7f080114;
        public static final int bg_member_combo_item_new = 0x7f080115;
        public static final int bg_member_content = 0x7f080116;
        public static final int bg_member_gradient_mask = 0x7f080117;
        public static final int bg_mine_works_tab_selector = 0x7f080118;
        public static final int bg_oval_face = 0x7f080119;
        public static final int bg_oval_face_default = 0x7f08011a;
        public static final int bg_oval_face_user = 0x7f08011b;
        public static final int bg_pic_oval_selected = 0x7f08011c;
        public static final int bg_picture_layer_bg1 = 0x7f08011d;
        public static final int bg_popup_menu = 0x7f08011e;
        public static final int bg_red_corner_border_20 = 0x7f08011f;
        public static final int bg_red_point = 0x7f080120;
        public static final int bg_red_point_stroke_black = 0x7f080121;
        public static final int bg_red_stroke_selector = 0x7f080122;
        public static final int bg_redo_selector = 0x7f080123;
        public static final int bg_search_hot_recommend_1 = 0x7f080124;
        public static final int bg_search_hot_recommend_2 = 0x7f080125;
        public static final int bg_search_hot_recommend_3 = 0x7f080126;
        public static final int bg_splash_window = 0x7f080127;
        public static final int bg_stroke_eeeeee_round12 = 0x7f080128;
        public static final int bg_stroke_ffabe2_round6 = 0x7f080129;
        public static final int bg_stroke_ffd2d7df_round25 = 0x7f08012a;
        public static final int bg_swap_face_progress_bg = 0x7f08012b;
        public static final int bg_theme_btn_radius12 = 0x7f08012c;
        public static final int bg_theme_btn_radius25 = 0x7f08012d;
        public static final int bg_theme_btn_radius31 = 0x7f08012e;
        public static final int bg_trans_black_v_gradient = 0x7f08012f;
        public static final int bg_trial_combo_privacy_number = 0x7f080130;
        public static final int bg_undo_selector = 0x7f080131;
        public static final int bg_white_black_stroke_25 = 0x7f080132;
        public static final int bg_white_blod_1 = 0x7f080133;
        public static final int bg_white_gradient = 0x7f080134;
        public static final int checker_unregiste_selector = 0x7f08013d;
        public static final int circle_selection_recognition = 0x7f08013e;
        public static final int drawable_sky_smear_size_select = 0x7f08015a;
        public static final int drawable_sky_smear_size_unselect = 0x7f08015b;
        public static final int drop_down_shadow = 0x7f08015c;
        public static final int edit_cursor_color = 0x7f08015d;
        public static final int icon_app_slogan_gary = 0x7f0801c0;
        public static final int icon_cancel_gray = 0x7f0801c2;
        public static final int icon_clear = 0x7f0801c3;
        public static final int icon_clear_80 = 0x7f0801c4;
        public static final int icon_notify = 0x7f0801c5;
        public static final int icon_square_package_apply_vip = 0x7f0801c6;
        public static final int layer_home_mine_content = 0x7f0801f7;
        public static final int material_search_bg = 0x7f080203;
        public static final int mssage_rectangle = 0x7f08029e;
        public static final int picture_placeholder = 0x7f0802b8;
        public static final int progress_ai_filter_working = 0x7f0802b9;
        public static final int progress_drawable_bold = 0x7f0802ba;
        public static final int progress_state_thumb_red_border16 = 0x7f0802bb;
        public static final int progress_state_thumb_white_bg_border16 = 0x7f0802bc;
        public static final int progress_state_thumb_white_border16 = 0x7f0802bd;
        public static final int progress_thumb_ab90ff_border18 = 0x7f0802be;
        public static final int progress_thumb_matting_scola = 0x7f0802bf;
        public static final int progress_thumb_red_border18 = 0x7f0802c0;
        public static final int puzzle_blend_style_1 = 0x7f0802c1;
        public static final int puzzle_blend_style_2 = 0x7f0802c2;
        public static final int rangebar_thumb_pink = 0x7f0802c3;
        public static final int ripple_borderless_bg = 0x7f0802c4;
        public static final int samescreen_video_progress = 0x7f0802c6;
        public static final int samescreen_video_seek_progress = 0x7f0802c7;
        public static final int samescreen_video_seek_thumb = 0x7f0802c8;
        public static final int samescreen_video_seek_thumb_normal = 0x7f0802c9;
        public static final int samescreen_video_seek_thumb_pressed = 0x7f0802ca;
        public static final int screen_import_song_text_color = 0x7f0802cb;
        public static final int seekbar_progress_black = 0x7f0802cc;
        public static final int seekbar_progress_drawable = 0x7f0802cd;
        public static final int seekbar_progress_drawable_eaeaea = 0x7f0802ce;
        public static final int seekbar_progress_drawable_making = 0x7f0802cf;
        public static final int seekbar_progress_drawable_making_error = 0x7f0802d0;
        public static final int seekbar_progress_purple = 0x7f0802d1;
        public static final int seekbar_progress_thumb_black = 0x7f0802d2;
        public static final int seekbar_progress_thumb_purple = 0x7f0802d3;
        public static final int seekbar_progress_thumb_purple_black_16 = 0x7f0802d4;
        public static final int select_import_song_type_left = 0x7f0802d5;
        public static final int select_import_song_type_right = 0x7f0802d6;
        public static final int select_shadow_play_state = 0x7f0802d7;
        public static final int select_white_trans = 0x7f0802d8;
        public static final int selector_2f3037_round_25dp = 0x7f0802d9;
        public static final int selector_80000000 = 0x7f0802da;
        public static final int selector_accent_black_corner_border8dp_bg = 0x7f0802db;
        public static final int selector_accent_corner_bg = 0x7f0802dc;
        public static final int selector_accent_corner_border5dp_bg = 0x7f0802dd;
        public static final int selector_accent_corner_border6dp_bg = 0x7f0802de;
        public static final int selector_accent_corner_border6dp_bg1 = 0x7f0802df;
        public static final int selector_accent_corner_border8dp_bg = 0x7f0802e0;
        public static final int selector_accent_corner_border8dp_bg1 = 0x7f0802e1;
        public static final int selector_accent_corner_border8dp_trans_bg = 0x7f0802e2;
        public static final int selector_accent_corner_border8dp_trans_bg1 = 0x7f0802e3;
        public static final int selector_accent_corner_solid10dp_bg = 0x7f0802e4;
        public static final int selector_ai_draw_create = 0x7f0802e5;
        public static final int selector_ai_draw_create_tab = 0x7f0802e6;
        public static final int selector_ai_draw_square = 0x7f0802e7;
        public static final int selector_ai_hair_make_btn = 0x7f0802e8;
        public static final int selector_ai_photo_tab = 0x7f0802e9;
        public static final int selector_ai_swap_tab = 0x7f0802ea;
        public static final int selector_ai_video_type_select = 0x7f0802eb;
        public static final int selector_auto_recognition = 0x7f0802ec;
        public static final int selector_baby_gender_tab = 0x7f0802ed;
        public static final int selector_bg5350ff_rounded20 = 0x7f0802ee;
        public static final int selector_bg_gray_corner24 = 0x7f0802ef;
        public static final int selector_bgffab90ff_rounded20 = 0x7f0802f0;
        public static final int selector_bgtrans_dividerred2_corner10 = 0x7f0802f1;
        public static final int selector_bgwhite_corner24 = 0x7f0802f2;
        public static final int selector_bgwhite_cornertop24 = 0x7f0802f3;
        public static final int selector_black_corner20_btn = 0x7f0802f4;
        public static final int selector_black_corner_bg_txtcolor = 0x7f0802f5;
        public static final int selector_black_radio = 0x7f0802f6;
        public static final int selector_border8dp_trans_bg = 0x7f0802f7;
        public static final int selector_brush = 0x7f0802f8;
        public static final int selector_coin_choice = 0x7f0802f9;
        public static final int selector_collect_state = 0x7f0802fa;
        public static final int selector_color_ffab90ff_and_gray = 0x7f0802fb;
        public static final int selector_combs_choice = 0x7f0802fc;
        public static final int selector_combs_lifetime_line = 0x7f0802fd;
        public static final int selector_config_check = 0x7f0802fe;
        public static final int selector_config_check18 = 0x7f0802ff;
        public static final int selector_config_check_login = 0x7f080300;
        public static final int selector_config_select18 = 0x7f080301;
        public static final int selector_config_select20 = 0x7f080302;
        public static final int selector_corner20_state_btn = 0x7f080303;
        public static final int selector_corner_border6dp_bg = 0x7f080304;
        public static final int selector_corner_left_gray_2dp = 0x7f080305;
        public static final int selector_custom_video_trim_playstate = 0x7f080306;
        public static final int selector_d2d7df_round_25dp = 0x7f080307;
        public static final int selector_dialog_cancel_pay_btn = 0x7f080308;
        public static final int selector_dialog_cancel_pay_item = 0x7f080309;
        public static final int selector_ed_underline = 0x7f08030a;
        public static final int selector_edit_recover_check = 0x7f08030b;
        public static final int selector_edit_undo_check = 0x7f08030c;
        public static final int selector_face_material_bg = 0x7f08030d;
        public static final int selector_feed_back_btn = 0x7f08030e;
        public static final int selector_ff201f24_border8dp_bg = 0x7f08030f;
        public static final int selector_ffab90ff_corner20_btn = 0x7f080310;
        public static final int selector_ffab90ff_corner6_btn = 0x7f080311;
        public static final int selector_ffab90ff_ff1b1a1f_circle = 0x7f080312;
        public static final int selector_fff7f9fc_corner20_btn = 0x7f080313;
        public static final int selector_fff7f9fc_corner30_btn = 0x7f080314;
        public static final int selector_ffffff_2f2e33_corner32 = 0x7f080315;
        public static final int selector_ffffff_4a4b4d_r20 = 0x7f080316;
        public static final int selector_ffffff_4a4b4d_r32 = 0x7f080317;
        public static final int selector_frame_selection = 0x7f080318;
        public static final int selector_gradient_red_corner22_bg = 0x7f080319;
        public static final int selector_gray_corner30_btn = 0x7f08031a;
        public static final int selector_hair_clear = 0x7f08031b;
        public static final int selector_hair_origin_change = 0x7f08031c;
        public static final int selector_image_select = 0x7f08031d;
        public static final int selector_item_combo = 0x7f08031e;
        public static final int selector_main_ai_function_vip = 0x7f08031f;
        public static final int selector_material_playstate = 0x7f080320;
        public static final int selector_media_state_red = 0x7f080321;
        public static final int selector_member_combo_bg = 0x7f080322;
        public static final int selector_member_vip_update_btn_concel = 0x7f080323;
        public static final int selector_mine = 0x7f080324;
        public static final int selector_pay_selector = 0x7f080325;
        public static final int selector_pick_media_title_color = 0x7f080326;
        public static final int selector_pink_corner30_btn = 0x7f080327;
        public static final int selector_ratio_3_4 = 0x7f080328;
        public static final int selector_ratio_9_16 = 0x7f080329;
        public static final int selector_ratio_crop_image = 0x7f08032a;
        public static final int selector_red_circle_check = 0x7f08032b;
        public static final int selector_red_corner20_btn = 0x7f08032c;
        public static final int selector_red_corner22_btn = 0x7f08032d;
        public static final int selector_red_corner22_stroke_btn = 0x7f08032e;
        public static final int selector_red_corner_bg = 0x7f08032f;
        public static final int selector_red_corner_bg_txtcolor = 0x7f080330;
        public static final int selector_red_gradient_corner20_bg = 0x7f080331;
        public static final int selector_repair_flip = 0x7f080332;
        public static final int selector_repair_hardness = 0x7f080333;
        private drawable() {}

        public static final int selector_repair_opacity = 2131231540;
        public static final int selector_rounded_red = 2131231541;
        public static final int selector_shape_style_commit = 2131231542;
        public static final int selector_sky_smear_size = 2131231543;
        public static final int selector_swap = 2131231544;
        public static final int selector_swap_tab_bg = 2131231545;
        public static final int selector_switch_bg_on_gray = 2131231546;
        public static final int selector_switch_thumb_on_white = 2131231547;
        public static final int selector_tab_bg_16_9 = 2131231548;
        public static final int selector_tab_bg_16_9_black = 2131231549;
        public static final int selector_tab_bg_1_1 = 2131231550;
        public static final int selector_tab_bg_1_1_black = 2131231551;
        public static final int selector_tab_bg_2_3 = 2131231552;
        public static final int selector_tab_bg_3_2 = 2131231553;
        public static final int selector_tab_bg_3_4 = 2131231554;
        public static final int selector_tab_bg_3_4_black = 2131231555;
        public static final int selector_tab_bg_4_3 = 2131231556;
        public static final int selector_tab_bg_4_3_black = 2131231557;
        public static final int selector_tab_bg_9_16 = 2131231558;
        public static final int selector_tab_bg_9_16_black = 2131231559;
        public static final int selector_tab_bg_all = 2131231560;
        public static final int selector_tab_bg_original_black = 2131231561;
        public static final int selector_tab_indicator = 2131231562;
        public static final int selector_tab_indicator2 = 2131231563;
        public static final int selector_template_report = 2131231564;
        public static final int selector_templates = 2131231565;
        public static final int selector_theme_corner12_btn = 2131231566;
        public static final int selector_tools = 2131231567;
        public static final int selector_video_check = 2131231568;
        public static final int selector_video_selected = 2131231569;
        public static final int selector_video_state = 2131231570;
        public static final int selector_video_state_black_big = 2131231571;
        public static final int selector_white_corner_22dp = 2131231572;
        public static final int selector_white_divider_corner25_bg = 2131231573;
        public static final int selector_yellow_corner20_bg = 2131231574;
        public static final int shape_000000_boder_1_c25 = 2131231575;
        public static final int shape_000000_r25 = 2131231576;
        public static final int shape_0a090f_r33 = 2131231577;
        public static final int shape_0f0e13_10 = 2131231578;
        public static final int shape_1111 = 2131231579;
        public static final int shape_14ffffff_corner32 = 2131231580;
        public static final int shape_17171b_corner10 = 2131231581;
        public static final int shape_1affffff_boder_1_c34 = 2131231582;
        public static final int shape_1b1a1f_28 = 2131231583;
        public static final int shape_1d1c21_corner16 = 2131231584;
        public static final int shape_1d1c21_corner20 = 2131231585;
        public static final int shape_1d1c21_corner44 = 2131231586;
        public static final int shape_1d1c21_left_r4 = 2131231587;
        public static final int shape_1d1c21_top_corner20 = 2131231588;
        public static final int shape_1f1e23_r28 = 2131231589;
        public static final int shape_1f1e23_r32 = 2131231590;
        public static final int shape_1f1e23_r33 = 2131231591;
        public static final int shape_1f1f1f_r20 = 2131231592;
        public static final int shape_1f1f1f_r28 = 2131231593;
        public static final int shape_1f1f1f_top_r20 = 2131231594;
        public static final int shape_262522_top_corner20 = 2131231595;
        public static final int shape_262626_c12 = 2131231596;
        public static final int shape_2b2632_corner3 = 2131231597;
        public static final int shape_2f2e33_corner32 = 2131231598;
        public static final int shape_2f2e33_corner8 = 2131231599;
        public static final int shape_2f2e33_corner8_stroke = 2131231600;
        public static final int shape_363226_corner23 = 2131231601;
        public static final int shape_4a4b4d_r4 = 2131231602;
        public static final int shape_4d000000_corner23 = 2131231603;
        public static final int shape_66000000_r20 = 2131231604;
        public static final int shape_6617f6_12 = 2131231605;
        public static final int shape_6811ea_corner16 = 2131231606;
        public static final int shape_68b7fc_corner28 = 2131231607;
        public static final int shape_68b7fc_corner4 = 2131231608;
        public static final int shape_68b7fc_r25 = 2131231609;
        public static final int shape_7646ff_r4 = 2131231610;
        public static final int shape_80000000_0_3_border = 2131231611;
        public static final int shape_80000000_1_border = 2131231612;
        public static final int shape_80000000_24_border = 2131231613;
        public static final int shape_8a4cfe_r68 = 2131231614;
        public static final int shape_99ffffff_8d = 2131231615;
        public static final int shape_ab90ff_2d_tab_bottom = 2131231616;
        public static final int shape_ab90ff_corner6_bloder_2 = 2131231617;
        public static final int shape_ai_background_exam_select = 2131231618;
        public static final int shape_ai_background_exam_unselect = 2131231619;
        public static final int shape_auto_complete_bg = 2131231620;
        public static final int shape_bg_80e2e2e2 = 2131231621;
        public static final int shape_bg_f7f9fc_25dp = 2131231622;
        public static final int shape_bg_f7f9fc_6dp = 2131231623;
        public static final int shape_bg_white_corner25_driver_1 = 2131231624;
        public static final int shape_bgf1f5ff_corner25 = 2131231625;
        public static final int shape_bgf7f9fc_corner10 = 2131231626;
        public static final int shape_bgwhite_corner20 = 2131231627;
        public static final int shape_bgwhite_divider_c5c8d4 = 2131231628;
        public static final int shape_black_corner10_bg = 2131231629;
        public static final int shape_black_corner25 = 2131231630;
        public static final int shape_black_divider1 = 2131231631;
        public static final int shape_black_gradient_bottom2top = 2131231632;
        public static final int shape_black_gradient_top2bottom = 2131231633;

        public static final int shape_blank_divider10 = 2131231634;
        public static final int shape_blank_divider15 = 2131231635;
        public static final int shape_blank_divider23 = 2131231636;
        public static final int shape_blank_divider30 = 2131231637;
        public static final int shape_blank_divider4 = 2131231638;
        public static final int shape_blank_divider40 = 2131231639;
        public static final int shape_blank_divider50 = 2131231640;
        public static final int shape_blank_divider7 = 2131231641;

        public static final int shape_blue_purple_pink_corner20_bottom = 2131231642;
        public static final int shape_border_1_80000000_10 = 2131231643;
        public static final int shape_border_1_d2d7ef_14 = 2131231644;
        public static final int shape_bottom_tranblack_corner5dp = 2131231645;
        public static final int shape_cardbook_thumb_default = 2131231646;
        public static final int shape_cardbook_thumb_left = 2131231647;
        public static final int shape_cb9dff_8a4cfe_corner28 = 2131231648;
        public static final int shape_circle_bba6ff_bolder_2 = 2131231649;
        public static final int shape_circle_ring_write = 2131231650;
        public static final int shape_creative_inspiration_txt_bg = 2131231651;
        public static final int shape_dashline = 2131231652;
        public static final int shape_dialog_member_retention_sku_btn = 2131231653;

        public static final int shape_e7f1f0_radius_10_all = 2131231655;
        public static final int shape_e7f1f0_radius_8_top_right = 2131231656;
        public static final int shape_ebedf3_dp1 = 2131231657;
        public static final int shape_edit_corner4 = 2131231658;
        public static final int shape_f1e7e7_radius_10_all = 2131231659;
        public static final int shape_f1e7e7_radius_8_top_right = 2131231660;
        public static final int shape_f1ede7_radius_10_all = 2131231661;
        public static final int shape_f1ede7_radius_8_top_right = 2131231662;
        public static final int shape_f1f5ff_corner_14dp = 2131231663;
        public static final int shape_f3f7ed_radius_10_all = 2131231664;
        public static final int shape_f3f7ed_radius_8_top_right = 2131231665;
        public static final int shape_f7f7f7_corner_8dp = 2131231666;
        public static final int shape_f7f9fc_20_bg = 2131231667;
        public static final int shape_f7f9fc_corner_6dp = 2131231668;
        public static final int shape_f8f8f8_corner10 = 2131231669;
        public static final int shape_f8f8f8_corner20 = 2131231670;
        public static final int shape_f9d4f1_c355ff_corner_10_border_3dp = 2131231671;
        public static final int shape_fee7ef_radius_10_all = 2131231672;
        public static final int shape_fee7ef_radius_8_top_right = 2131231673;
        public static final int shape_ff0f0e13_corner10 = 2131231674;
        public static final int shape_ff201f24_corner13 = 2131231675;
        public static final int shape_ff4848_50 = 2131231676;
        public static final int shape_ffffff_fadbf3_top_r20 = 2131231677;
        public static final int shape_font_choose_ring = 2131231678;
        public static final int shape_gradient_feedback_bg = 2131231679;
        public static final int shape_gradient_fff6fc_e5feff = 2131231680;

        public static final int shape_gray_corner11 = 2131231681;
        public static final int shape_gray_corner22 = 2131231682;
        public static final int shape_gray_corner4 = 2131231683;

        public static final int shape_guide_text_backgroud_stroke_white = 2131231684;
        public static final int shape_home_banner_normal_indicator = 2131231685;
        public static final int shape_home_banner_select_indicator = 2131231686;
        public static final int shape_home_create_fold = 2131231687;
        public static final int shape_home_head_alpha = 2131231688;
        public static final int shape_home_mine_copy = 2131231689;
        public static final int shape_home_tab_alpha = 2131231690;
        public static final int shape_home_tab_alpha2 = 2131231691;

        public static final int shape_import_song_tabbg = 2131231694;
        public static final int shape_login_black_bg = 2131231695;
        public static final int shape_main_mine_bg = 2131231696;
        public static final int shape_member_btn = 2131231697;
        public static final int shape_p3d_model_select = 2131231698;
        public static final int shape_pink_radius2 = 2131231699;
        public static final int shape_red_border_corner21 = 2131231700;
        public static final int shape_search_index_bg = 2131231701;
        public static final int shape_shows_selection_indicator = 2131231702;
        public static final int shape_solid_deep_gray_corner4dp_bg = 2131231703;
        public static final int shape_square_package_bottom = 2131231704;
        public static final int shape_tran_2d_tab_bottom = 2131231705;
        public static final int shape_user_buy_vip_btn = 2131231706;
        public static final int shape_user_message_dot = 2131231707;
        public static final int shape_user_portrait_select = 2131231708;
        public static final int shape_video_editor_sliding_block_left = 2131231709;
        public static final int shape_video_editor_sliding_block_left_red = 2131231710;
        public static final int shape_video_editor_sliding_block_right = 2131231711;
        public static final int shape_video_editor_sliding_block_right_red = 2131231712;
        public static final int shape_video_editor_sliding_block_thin_left = 2131231713;
        public static final int shape_video_editor_sliding_block_thin_right = 2131231714;
        public static final int shape_white_12 = 2131231715;
        public static final int shape_white_circle_stroke_1 = 2131231716;
        public static final int shape_white_corner10 = 2131231717;
        public static final int shape_white_corner11_stroke_1 = 2131231718;
        public static final int shape_white_corner12_stroke_1 = 2131231719;
        public static final int shape_white_corner14_strock_1 = 2131231720;

        public static final int shape_white_corner15 = 2131231721;
        public static final int shape_white_corner20 = 2131231722;
        public static final int shape_white_corner21_stroke_1 = 2131231723;
        public static final int shape_white_corner28 = 2131231724;

        public static final int shape_white_corner30 = 2131231725;
        public static final int shape_white_corner32 = 2131231726;
        public static final int shape_white_corner32_alpha8 = 2131231727;
        public static final int shape_white_corner48 = 2131231728;
        public static final int shape_white_corner8 = 2131231729;
        public static final int shape_white_top_corner10 = 2131231730;
        public static final int shape_white_top_corner20 = 2131231731;
        public static final int spinner_arrow_default = 2131231732;
        public static final int spinner_drawable_default = 2131231733;
        public static final int spinner_selector_accent = 2131231734;
        public static final int spinner_selector_default = 2131231735;
        public static final int tab_indicator = 2131231736;
        public static final int video_cursor_primary = 2131231852;
        public static final int white_radius = 2131231853;
    }
    public static final class id {
        public static final int FILL = 2131361802;
        public static final int Li_mark_ad = 2131361806;
        public static final int STROKE = 2131361814;
        public static final int _iv_bg = 2131361820;
        public static final int _tv_title = 2131361821;
        public static final int about_channel_hint = 2131361822;
        public static final int about_icp = 2131361823;
        public static final int ad_accelerate_btn = 2131361882;
        public static final int ad_goin_num = 2131361885;
        public static final int ad_layout = 2131361886;
        public static final int ad_video_accelerate_btn = 2131361888;
        public static final int adapter_audio_select_duration = 2131361890;
        public static final int adapter_audio_select_iv = 2131361891;
        public static final int adapter_audio_select_name = 2131361892;
        public static final int adapter_choose_tag_name = 2131361893;
        public static final int adapter_common_config_container = 2131361894;
        public static final int adapter_common_config_logo = 2131361895;
        public static final int adapter_common_config_vip = 2131361896;
        public static final int adapter_common_desc = 2131361897;
        public static final int adapter_common_downloaded = 2131361898;
        public static final int adapter_confirm_tag_name = 2131361899;
        public static final int adapter_custom_color = 2131361900;
        public static final int adapter_draft_checkbox = 2131361901;
        public static final int adapter_draft_iv = 2131361902;
        public static final int adapter_draft_title = 2131361903;
        public static final int adapter_drawsample_bg = 2131361904;
        public static final int adapter_drawsample_container = 2131361905;
        public static final int adapter_drawsample_img = 2131361906;
        public static final int adapter_drawsample_vip = 2131361907;
        public static final int adapter_duocai1 = 2131361908;
        public static final int adapter_duocai2 = 2131361909;
        public static final int adapter_duocai3 = 2131361910;
        public static final int adapter_duocai4 = 2131361911;
        public static final int adapter_duocai5 = 2131361912;
        public static final int adapter_duocai_container = 2131361913;
        public static final int adapter_duocai_img = 2131361914;
        public static final int adapter_duocai_vip = 2131361915;
        public static final int adapter_gradual_bg = 2131361916;
        public static final int adapter_gradual_container = 2131361917;
        public static final int adapter_gradual_vip = 2131361918;
        public static final int adapter_image_gif_iv = 2131361919;
        public static final int adapter_line = 2131361920;
        public static final int adapter_mix_select_checkbox = 2131361921;
        public static final int adapter_mix_select_duration = 2131361922;
        public static final int adapter_mix_select_iv = 2131361923;
        public static final int adapter_picture_brush_container = 2131361924;
        public static final int adapter_picture_brush_icon = 2131361925;
        public static final int adapter_picture_brush_vip = 2131361926;
        public static final int adapter_ratio_bg = 2131361927;
        public static final int adapter_search_hot_content = 2131361928;
        public static final int adapter_search_hot_icon = 2131361929;
        public static final int adapter_select_start_iv = 2131361930;
        public static final int adapter_subfont_iv = 2131361931;
        public static final int adapter_subfont_progress = 2131361932;
        public static final int adapter_template_bg = 2131361933;
        public static final int adapter_template_container = 2131361934;
        public static final int adapter_template_content = 2131361935;
        public static final int adapter_template_line1 = 2131361936;
        public static final int adapter_template_line1_ll = 2131361937;
        public static final int adapter_template_line2 = 2131361938;
        public static final int adapter_template_line2_ll = 2131361939;
        public static final int adapter_template_line3 = 2131361940;
        public static final int adapter_template_line3_ll = 2131361941;
        public static final int adapter_template_vip = 2131361942;
        public static final int adapter_text_color = 2131361943;
        public static final int adapter_text_color_container = 2131361944;
        public static final int adapter_text_vip = 2131361945;
        public static final int adapter_video_select_checkbox = 2131361946;
        public static final int adapter_video_select_duration = 2131361947;
        public static final int adapter_video_select_iv = 2131361948;
        public static final int adapter_video_select_name = 2131361949;
        public static final int adapter_video_trimmer_iv = 2131361950;
        public static final int adapter_vip_im = 2131361951;

        public static final int add_father_pic = 2131361953;
        public static final int add_mother_pic = 2131361954;
        public static final int add_photo_layout = 2131361955;
        public static final int add_pic = 2131361956;
        public static final int add_pic_layout = 2131361957;
        public static final int add_picture_btn = 2131361958;
        public static final int add_sub = 2131361959;
        public static final int addmusic = 2131361960;
        public static final int addnew = 2131361961;

        public static final int age20 = 2131361964;
        public static final int age30 = 2131361965;
        public static final int age40 = 2131361966;
        public static final int age41 = 2131361967;
        public static final int ai_dance_content_layout = 2131361968;
        public static final int ai_dance_history_recycler = 2131361969;
        public static final int ai_dance_image_edit = 2131361970;
        public static final int ai_dance_image_edit_complete = 2131361971;
        public static final int ai_dance_image_title = 2131361972;
        public static final int ai_dance_tip_close = 2131361973;
        public static final int ai_dance_tip_layout = 2131361974;
        public static final int ai_dance_tip_style_1 = 2131361975;
        public static final int ai_dance_tip_style_2 = 2131361976;
        public static final int ai_dance_tip_style_3 = 2131361977;
        public static final int ai_dance_tip_style_4 = 2131361978;
        public static final int ai_dance_tip_style_5 = 2131361979;
        public static final int ai_dance_tip_title = 2131361980;
        public static final int ai_draw_add_pic_layout = 2131361981;
        public static final int ai_draw_content = 2131361982;
        public static final int ai_draw_create_tab = 2131361983;
        public static final int ai_draw_create_tab_1 = 2131361984;
        public static final int ai_draw_create_tab_2 = 2131361985;
        public static final int ai_draw_history_btn = 2131361986;
        public static final int ai_draw_history_recycler = 2131361987;
        public static final int ai_draw_keyword_layout = 2131361988;
        public static final int ai_draw_radio_corner_mark = 2131361989;
        public static final int ai_draw_radio_im = 2131361990;
        public static final int ai_draw_radio_layout = 2131361991;
        public static final int ai_draw_radio_tv = 2131361992;
        public static final int ai_draw_square_tab = 2131361993;
        public static final int ai_draw_style_bg_im = 2131361994;
        public static final int ai_draw_style_corner_mark = 2131361995;
        public static final int ai_draw_style_cover_im = 2131361996;
        public static final int ai_draw_style_cover_layout = 2131361997;
        public static final int ai_draw_style_pic_add = 2131361998;
        public static final int ai_draw_style_pic_clear = 2131361999;
        public static final int ai_draw_style_tv = 2131362000;
        public static final int ai_draw_template_desc = 2131362001;
        public static final int ai_draw_template_desc_layout = 2131362002;
        public static final int ai_draw_template_indicator = 2131362003;
        public static final int ai_draw_template_proportion = 2131362004;
        public static final int ai_draw_template_recycler = 2131362005;
        public static final int ai_draw_template_refresh = 2131362006;
        public static final int ai_draw_template_style = 2131362007;
        public static final int ai_draw_template_title = 2131362008;
        public static final int ai_draw_template_vp = 2131362009;
        public static final int ai_draw_text_input_layout = 2131362010;
        public static final int ai_draw_text_relevance_layout = 2131362011;
        public static final int ai_draw_type = 2131362012;
        public static final int ai_draw_viewpager = 2131362013;
        public static final int ai_dynamic_photo_save_btn = 2131362014;
        public static final int ai_dynamic_result_player = 2131362015;
        public static final int ai_filter_template_vp = 2131362016;
        public static final int ai_photo_history_btn = 2131362017;
        public static final int ai_photo_slogan_tv = 2131362018;
        public static final int ai_photo_tab = 2131362019;
        public static final int ai_photo_template_recycler = 2131362020;
        public static final int ai_photo_template_refresh = 2131362021;
        public static final int ai_photo_works_recycler = 2131362022;
        public static final int ai_video_template_vp = 2131362023;
        public static final int ai_watermark_im = 2131362024;

        public static final int allSelectCheckBox = 2131362028;

        public static final int all_choose_tv = 2131362030;

        public static final int animationView = 2131362038;
        public static final int animation_view = 2131362039;

        public static final int app_logo = 2131362042;

        public static final int appbar_layout = 2131362045;
        public static final int appbarlayout = 2131362046;

        public static final int area_size = 2131362065;
        public static final int area_size_seek_bar = 2131362066;

        public static final int audio_editor_positionIcon = 2131362069;
        public static final int audio_editor_rangebar = 2131362070;
        public static final int audio_frames_layout = 2131362071;
        public static final int audio_frames_recyclerView = 2131362072;
        public static final int audio_select_list = 2131362073;
        public static final int audio_select_spinner = 2131362074;
        public static final int audio_trimmer_duration = 2131362075;
        public static final int audio_trimmer_state = 2131362076;
        public static final int audio_trimmer_thumb = 2131362077;
        public static final int author_icon = 2131362078;
        public static final int author_name = 2131362079;

        public static final int avg = 2131362085;

        public static final int baby_set = 2131362086;
        public static final int back = 2131362087;
        public static final int back_btn = 2131362088;
        public static final int back_text_btn = 2131362089;
        public static final int back_tiny = 2131362090;

        public static final int banner = 2131362091;
        public static final int banner_content = 2131362093;

        public static final int banner_image = 2131362097;
        public static final int banner_image_view = 2131362098;
        public static final int banner_indicator = 2131362099;

        public static final int banner_name_tv = 2131362101;
        public static final int banner_photo = 2131362102;
        public static final int banner_player_view = 2131362103;

        public static final int banner_view = 2131362105;

        public static final int beauty_face_shape_layout = 2131362111;
        public static final int beauty_skin_layout = 2131362112;

        public static final int bg = 2131362117;
        public static final int bg_image = 2131362118;
        public static final int bg_remind_open_noti = 2131362119;

        public static final int blank_guide_view = 2131362120;
        public static final int blend_strength_layout = 2131362121;
        public static final int blend_strength_seekbar = 2131362122;
        public static final int marginSpacer = 2131363327;
        public static final int match = 2131363329;
        public static final int make_again = 2131363317;
        public static final int make_btn = 2131363318;
        public static final int make_btn_bg = 2131363319;
        public static final int make_more_btn = 2131363320;
        public static final int make_progress_view = 2131363321;
        public static final int make_text_view = 2131363322;
        public static final int makeup_recycler_view = 2131363323;
        public static final int makeup_strength_seekbar = 2131363324;
        public static final int making_progress = 2131363325;
        public static final int making_progress_error = 2131363326;
        public static final int material_filter_cancel = 2131363338;
        public static final int material_filter_done = 2131363339;
        public static final int material_filter_done_1 = 2131363340;
        public static final int material_icon_im = 2131363343;
        public static final int material_name_tv = 2131363347;
        public static final int material_template_cancel = 2131363348;
        public static final int material_template_done = 2131363349;
        public static final int material_template_tab = 2131363350;
        public static final int material_template_viewpager = 2131363351;
        public static final int material_vip_content = 2131363360;
        public static final int matting_edit_close = 2131363361;
        public static final int matting_edit_done = 2131363362;
        public static final int matting_opacity_cancel = 2131363363;
        public static final int matting_opacity_done = 2131363364;
        public static final int matting_person_smear_text = 2131363365;
        public static final int matting_videolayout = 2131363366;
        public static final int max = 2131363367;
        public static final int member_back = 2131363557;
        public static final int member_btn_bg = 2131363558;
        public static final int member_combo_layout = 2131363559;
        public static final int member_dialog_pay_wx = 2131363560;
        public static final int member_goon_btn = 2131363561;
        public static final int member_goon_layout = 2131363562;
        public static final int member_goon_right = 2131363563;
        public static final int member_goon_tip = 2131363564;
        public static final int member_order_recycler = 2131363565;
        public static final int member_pay_ali = 2131363566;
        public static final int member_pay_ali_checkbox = 2131363567;
        public static final int member_pay_ali_selector = 2131363568;
        public static final int member_pay_btn_bg = 2131363569;
        public static final int member_pay_change_btn = 2131363570;
        public static final int member_pay_layout = 2131363571;
        public static final int member_pay_wx = 2131363572;
        public static final int member_pay_wx_checkbox = 2131363573;
        public static final int member_pay_wx_selector = 2131363574;
        public static final int member_protocol_desc = 2131363575;
        public static final int member_rights_1 = 2131363576;
        public static final int member_rights_2 = 2131363577;
        public static final int member_rights_3 = 2131363578;
        public static final int member_rights_4 = 2131363579;
        public static final int menu_next_pink_tv = 2131363582;
        public static final int menu_next_share = 2131363583;
        public static final int message_list = 2131363585;
        public static final int message_push_layout = 2131363586;
        public static final int message_push_switch = 2131363587;
        public static final int mi_template_type = 2131363588;
        public static final int min = 2131363590;
        public static final int mine_view_pager = 2131363591;
        public static final int mine_vip_im = 2131363592;
        public static final int mix_select_list = 2131363596;
        public static final int mix_select_spinner = 2131363597;
        public static final int modify_draft_content = 2131363598;
        public static final int modify_draft_del = 2131363599;
        public static final int modify_draft_save = 2131363600;
        public static final int modify_draft_toolbar = 2131363601;
        public static final int more_recommend_title = 2131363609;
        public static final int mother_layout = 2131363610;
        public static final int mother_switch = 2131363611;
        public static final int multi_select_count = 2131363642;
        public static final int multi_select_hint = 2131363643;
        public static final int my_works_tab_layout = 2131363645;
        public static final int my_works_viewpager = 2131363646;
        public static final int name = 2131363647;
        public static final int navigate_divider = 2131363653;
        public static final int nestedLinear_layout = 2131363655;
        public static final int nested_scroll_view = 2131363656;
        public static final int next_btn = 2131363660;
        public static final int no_supper_pay_tip = 2131363663;
        public static final int off_bg = 2131363673;
        public static final int off_bg_new = 2131363674;
        public static final int onDown = 2131363681;
        public static final int onLongPress = 2131363683;
        public static final int onMove = 2131363684;
        public static final int one_key_beauty_layout = 2131363686;
        public static final int opacity_strength_seekbar = 2131363687;
        public static final int opacity_strength_text = 2131363688;
        public static final int open = 2131363689;
        public static final int open_noti_tv = 2131363690;
        public static final int org2_im = 2131363691;
        public static final int org_im = 2131363692;
        public static final int original_format_tv = 2131363693;
        public static final int original_image = 2131363694;
        public static final int original_layout = 2131363695;
        public static final int original_playstate_icon = 2131363696;
        public static final int pag_gold_btn = 2131363703;
        public static final int pag_member = 2131363704;
        public static final int pag_member_btn = 2131363705;
        public static final int pag_member_item = 2131363706;
        public static final int pag_member_item_btn = 2131363707;
        public static final int pag_view = 2131363708;
        public static final int pag_vip_card = 2131363709;
        public static final int page_image = 2131363710;
        public static final int path = 2131363717;
        public static final int pay_channel_ll = 2131363719;
        public static final int pay_type_change_close = 2131363720;
        public static final int pb_progress = 2131363721;
        public static final int photo_album_btn = 2131363725;
        public static final int photo_album_im = 2131363726;
        public static final int photo_del_im = 2131363727;
        public static final int photo_history_edit_btn = 2131363728;
        public static final int photo_history_layout = 2131363729;
        public static final int photo_history_recycler = 2131363730;
        public static final int photo_layout = 2131363731;
        public static final int photo_selected_frame = 2131363732;
        public static final int photo_selected_im = 2131363733;
        public static final int photo_watermark_im = 2131363734;
        public static final int pic_des = 2131363735;
        public static final int pic_history_edit = 2131363736;
        public static final int pic_history_recycler = 2131363737;
        public static final int picture_edit_opt_layout = 2131363738;
        public static final int picture_effect_cancel = 2131363739;
        public static final int picture_effect_done = 2131363740;
        public static final int picture_effect_tab = 2131363741;
        public static final int picture_layout = 2131363742;
        public static final int picture_main_constraint = 2131363743;
        public static final int picture_main_layout = 2131363744;
        public static final int picture_org_im = 2131363745;
        public static final int picture_template_tab = 2131363746;
        public static final int picture_template_viewpager = 2131363747;
        public static final int picture_text_edit_im = 2131363748;
        public static final int picture_trans_seek_bar = 2131363749;
        public static final int picture_trans_tv = 2131363750;
        public static final int play_progress = 2131363752;
        public static final int play_video_view = 2131363753;
        public static final int player_cover = 2131363754;
        public static final int player_state_iv = 2131363755;
        public static final int player_state_layout = 2131363756;
        public static final int player_view = 2131363757;
        public static final int positionIcon = 2131363760;
        public static final int poster = 2131363762;
        public static final int preview_content = 2131363763;
        public static final int preview_content_layout = 2131363764;
        public static final int preview_iv = 2131363765;
        public static final int preview_round_view = 2131363766;
        public static final int preview_swapping_tv = 2131363767;
        public static final int preview_video_layout = 2131363768;
        public static final int preview_video_view = 2131363769;
        public static final int preview_viewpager = 2131363770;
        public static final int price = 2131363771;
        public static final int price_tag = 2131363772;
        public static final int privacy_container = 2131363773;
        public static final int privacy_policy_desc = 2131363774;
        public static final int pro_status = 2131363775;
        public static final int progressBar = 2131363776;
        public static final int progress_hue = 2131363779;
        public static final int progress_lum = 2131363780;
        public static final int progress_percent_symbol = 2131363781;
        public static final int progress_percent_text = 2131363782;
        public static final int progress_sat = 2131363783;
        public static final int property_color_seekbar = 2131363784;
        public static final int property_name_text = 2131363785;
        public static final int property_strength_seekbar = 2131363786;
        public static final int property_strength_text = 2131363787;
        public static final int puzzleContainer = 2131363788;
        public static final int puzzle_blend_recycler = 2131363789;
        public static final int puzzle_bottom_config = 2131363790;
        public static final int puzzle_config_tab_layout = 2131363791;
        public static final int puzzle_config_vp = 2131363792;
        public static final int puzzle_edit_close_btn = 2131363793;
        public static final int puzzle_edit_layout = 2131363794;
        public static final int puzzle_edit_recycler = 2131363795;
        public static final int puzzle_layout = 2131363796;
        public static final int puzzle_proportion_rv = 2131363797;
        public static final int puzzle_proportion_tab = 2131363798;
        public static final int puzzle_proportion_vp = 2131363799;
        public static final int puzzle_tip_tv = 2131363800;
        public static final int quality = 2131363801;
        public static final int quick_select_range = 2131363802;
        public static final int quick_select_range_btn = 2131363803;
        public static final int quit_btn = 2131363804;
        public static final int ra_children_sex = 2131363805;
        public static final int radio_choose = 2131363808;
        public static final int ranger_ll = 2131363810;
        public static final int ratio_bg_iv = 2131363812;
        public static final int ratio_crop_view = 2131363813;
        public static final int ratio_ll = 2131363814;
        public static final int ratio_tv = 2131363815;
        public static final int re = 2131363816;
        public static final int re_hot_result = 2131363817;
        public static final int re_make_btn = 2131363818;
        public static final int re_model_person = 2131363819;
        public static final int re_my_photo = 2131363820;
        public static final int re_name = 2131363821;
        public static final int re_search_hot = 2131363822;
        public static final int recommand_topic_ll = 2131363823;
        public static final int recommend_close_btn = 2131363824;
        public static final int recommend_combo_image = 2131363825;
        public static final int recommend_desc_text = 2131363826;
        public static final int recommend_recycler = 2131363827;
        public static final int recommend_title_text = 2131363828;
        public static final int recover_btn = 2131363829;
        public static final int recyclerView_import = 2131363832;
        public static final int recycler_tab = 2131363833;
        public static final int recycler_view = 2131363834;
        public static final int recyclerview = 2131363835;
        public static final int red_point_space = 2131363836;
        public static final int refresh = 2131363837;
        public static final int refresh_banner = 2131363838;
        public static final int refresh_container = 2131363839;
        public static final int refresh_layout = 2131363840;
        public static final int relevance_seekbar = 2131363841;
        public static final int relevance_seekbar_layout = 2131363842;
        public static final int relevance_seekbar_text = 2131363843;
        public static final int relevance_seekbar_title = 2131363844;
        public static final int remind_open_noti_content = 2131363845;
        public static final int repair_del_btn = 2131363846;
        public static final int repair_flip_btn = 2131363847;
        public static final int repair_hardness_btn = 2131363848;
        public static final int repair_move_layout = 2131363849;
        public static final int repair_move_view = 2131363850;
        public static final int repair_opacity_btn = 2131363851;
        public static final int repeat_upload_btn = 2131363853;
        public static final int replace_btn_img = 2131363854;
        public static final int replace_btn_video = 2131363855;
        public static final int replay = 2131363856;
        public static final int reply_layout = 2131363858;
        public static final int report_btn = 2131363860;
        public static final int result_btn_layout = 2131363863;
        public static final int result_content_layout = 2131363864;
        public static final int result_del_btn = 2131363865;
        public static final int result_dislike_btn = 2131363866;
        public static final int result_fail_del_btn = 2131363867;
        public static final int result_image_view = 2131363868;
        public static final int result_like_btn = 2131363869;
        public static final int result_recycler = 2131363870;
        public static final int result_title_tv = 2131363871;
        public static final int retry_btn = 2131363872;
        public static final int retry_layout = 2131363873;
        public static final int rightHandle = 2131363879;
        public static final int right_bottom = 2131363881;
        public static final int right_divider = 2131363882;
        public static final int right_iv_btn = 2131363884;
        public static final int right_top = 2131363887;
        public static final int right_tv_btn = 2131363888;
        public static final int rights_icon_im = 2131363889;
        public static final int rights_name_tv = 2131363890;
        public static final int rights_recycler = 2131363891;
        public static final int rl_bottom_container = 2131363893;
        public static final int rl_container = 2131363894;
        public static final int rl_content = 2131363895;
        public static final int rl_layer = 2131363896;
        public static final int rl_multi_video = 2131363897;
        public static final int rl_operate = 2131363898;
        public static final int rl_player = 2131363899;
        public static final int rl_preview_container = 2131363900;
        public static final int rl_root = 2131363901;
        public static final int rl_video_state = 2131363902;
        public static final int rl_vip = 2131363903;
        public static final int root = 2131363904;
        public static final int root_bg = 2131363905;
        public static final int root_id = 2131363906;
        public static final int root_layout = 2131363907;
        public static final int root_view = 2131363908;
        public static final int rotate_config_recycler = 2131363909;
        public static final int rv__ratio = 2131363919;
        public static final int rv_banner = 2131363920;
        public static final int rv_bf_3d = 2131363921;
        public static final int rv_bg = 2131363922;
        public static final int rv_bg_image = 2131363923;
        public static final int rv_cloth = 2131363924;
        public static final int rv_clothes = 2131363925;
        public static final int rv_coin = 2131363926;
        public static final int rv_color = 2131363927;
        public static final int rv_colors = 2131363928;
        public static final int rv_combo = 2131363929;
        public static final int rv_content = 2131363930;
        public static final int rv_draft = 2131363931;
        public static final int rv_exam = 2131363932;
        public static final int rv_face_exam = 2131363933;
        public static final int rv_face_local = 2131363934;
        public static final int rv_fold = 2131363935;
        public static final int rv_function = 2131363936;
        public static final int rv_function_big = 2131363937;
        public static final int rv_function_small = 2131363938;
        public static final int rv_hair_color = 2131363939;
        public static final int rv_hair_style = 2131363940;
        public static final int rv_history = 2131363941;
        public static final int rv_hue = 2131363942;
        public static final int rv_inspiration = 2131363943;
        public static final int rv_item = 2131363944;
        public static final int rv_layers = 2131363945;
        public static final int rv_list = 2131363946;
        public static final int rv_message = 2131363947;
        public static final int rv_photo = 2131363948;
        public static final int rv_pic = 2131363949;
        public static final int rv_rate = 2131363950;
        public static final int rv_reason = 2131363951;
        public static final int rv_report = 2131363952;
        public static final int rv_result = 2131363953;
        public static final int rv_scale = 2131363954;
        public static final int rv_search_history = 2131363955;
        public static final int rv_shape = 2131363956;
        public static final int rv_square = 2131363957;
        public static final int rv_template = 2131363958;
        public static final int rv_thumb = 2131363959;
        public static final int rv_tools = 2131363960;
        public static final int rv_tools_head = 2131363961;
        public static final int rv_tuijian = 2131363962;
        public static final int rv_txt = 2131363963;
        public static final int rv_type = 2131363964;
        public static final int rv_video = 2131363965;
        public static final int sample_text_view = 2131363966;
        public static final int sat_bar = 2131363968;
        public static final int save_btn = 2131363969;
        public static final int save_picture_btn = 2131363972;
        public static final int save_picture_btn_bg = 2131363973;
        public static final int save_picture_btn_txt = 2131363974;
        public static final int sb_size = 2131363976;
        public static final int sb_strength = 2131363977;
        public static final int scale_frame_layout = 2131363979;
        public static final int scan_animation_image = 2131363981;
        public static final int scan_animation_view = 2131363982;
        public static final int scene_imageview = 2131363983;
        public static final int scene_input1_edit = 2131363984;
        public static final int scene_input1_tip = 2131363985;
        public static final int scene_input1_title = 2131363986;
        public static final int scene_input2_edit = 2131363987;
        public static final int scene_input2_tip = 2131363988;
        public static final int scene_input2_title = 2131363989;
        public static final int scene_name_tv = 2131363990;
        public static final int scene_recycler = 2131363991;
        public static final int screen_ratio_fragment_recycler = 2131363993;
        public static final int scroll = 2131363994;
        public static final int scrollView = 2131363997;
        public static final int scroll_view = 2131363998;
        public static final int search_back = 2131364000;
        public static final int search_clear = 2131364004;
        public static final int search_hot_recycler = 2131364008;
        public static final int search_indicator = 2131364009;
        public static final int search_input = 2131364010;
        public static final int search_music_clear_input = 2131364012;
        public static final int search_music_confirm = 2131364013;
        public static final int search_music_input = 2131364014;
        public static final int search_recommend_layout = 2131364016;
        public static final int search_template_cancel = 2131364018;
        public static final int search_template_clear_input = 2131364019;
        public static final int search_template_hot_title = 2131364020;
        public static final int search_template_input = 2131364021;
        public static final int search_text = 2131364022;
        public static final int second_person_add_im = 2131364024;
        public static final int second_person_image = 2131364025;
        public static final int second_person_layout = 2131364026;
        public static final int second_person_switch = 2131364027;
        public static final int seek_video_sound = 2131364028;
        public static final int seekbar_volume = 2131364029;
        public static final int segment_remove_btn = 2131364030;
        public static final int select_edit = 2131364032;
        public static final int select_picture_btn = 2131364033;
        public static final int select_song_author = 2131364034;
        public static final int select_song_circleprogress = 2131364035;
        public static final int select_song_duration = 2131364036;
        public static final int select_song_icon = 2131364037;
        public static final int select_song_name = 2131364038;
        public static final int select_song_state = 2131364039;
        public static final int select_song_use = 2131364040;
        public static final int select_song_vp = 2131364041;
        public static final int select_tips = 2131364042;
        public static final int select_video_btn = 2131364043;
        public static final int selected_count_tv = 2131364045;
        public static final int selected_done = 2131364046;
        public static final int selected_done_layout = 2131364047;
        public static final int selecting_format_content = 2131364048;
        public static final int setting = 2131364051;
        public static final int sfl_content = 2131364052;
        public static final int share_facebook_btn = 2131364053;
        public static final int share_fb = 2131364054;
        public static final int share_gif_btn = 2131364055;
        public static final int share_ins = 2131364056;
        public static final int share_instagram_btn = 2131364057;
        public static final int share_more = 2131364058;
        public static final int share_tiktok = 2131364059;
        public static final int share_tiktok_btn = 2131364060;
        public static final int share_to = 2131364061;
        public static final int share_whatsapp = 2131364062;
        public static final int share_whatsapp_btn = 2131364063;
        public static final int shot_btn = 2131364067;
        public static final int skin_color = 2131364076;
        public static final int sky_smear_done = 2131364079;
        public static final int sky_smear_revoke_iv = 2131364080;
        public static final int sky_smear_size_rv = 2131364081;
        public static final int smart_refresh = 2131364084;
        public static final int smear_edge_seek_bar = 2131364085;
        public static final int smear_size_seek_bar = 2131364086;
        public static final int smear_size_tv = 2131364087;
        public static final int space = 2131364095;
        public static final int space_cloth_down = 2131364098;
        public static final int space_cloth_up = 2131364099;
        public static final int space_dress = 2131364100;
        public static final int space_view = 2131364102;
        public static final int space_view_0 = 2131364103;
        public static final int space_view_1 = 2131364104;
        public static final int space_view_2 = 2131364105;
        public static final int space_view_3 = 2131364106;
        public static final int spec_close = 2131364108;
        public static final int spec_rangebar = 2131364109;
        public static final int spec_thumbnail_bg = 2131364110;
        public static final int spec_title = 2131364111;
        public static final int splash_bg = 2131364114;
        public static final int splash_content = 2131364115;
        public static final int square_magic_indicator = 2131364123;
        public static final int square_refresh = 2131364124;
        public static final int square_refresh_l = 2131364125;
        public static final int square_rv = 2131364126;
        public static final int squre_adapter_error_ll = 2131364127;
        public static final int squre_adapter_error_reload = 2131364128;
        public static final int squre_adapter_error_topper = 2131364129;
        public static final int squre_adapter_playstate = 2131364130;
        public static final int squre_adapter_progress = 2131364131;
        public static final int squre_cover = 2131364132;
        public static final int squre_detail_back = 2131364133;
        public static final int squre_detail_desc = 2131364134;
        public static final int squre_detail_error_ll = 2131364135;
        public static final int squre_detail_error_reload = 2131364136;
        public static final int squre_detail_error_topper = 2131364137;
        public static final int squre_detail_loading = 2131364138;
        public static final int squre_detail_playstate = 2131364139;
        public static final int squre_detail_ranger = 2131364140;
        public static final int squre_detail_usericon = 2131364141;
        public static final int squre_detail_username = 2131364142;
        public static final int squre_topper = 2131364143;
        public static final int srl = 2131364147;
        public static final int start = 2131364155;
        public static final int start_buy_btn = 2131364159;
        public static final int start_create_btn = 2131364160;
        public static final int start_layout = 2131364161;
        public static final int start_make_btn = 2131364162;
        public static final int start_make_btn_bg = 2131364163;
        public static final int start_make_layout = 2131364164;
        public static final int start_make_tv = 2131364165;
        public static final int static_titleview = 2131364171;
        public static final int statusbarutil_fake_status_bar_view = 2131364174;
        public static final int statusbarutil_translucent_view = 2131364175;
        public static final int sticker_close = 2131364176;
        public static final int sticker_done = 2131364177;
        public static final int sticker_tablayout = 2131364178;
        public static final int sticker_vp = 2131364179;
        public static final int stop_create_btn = 2131364181;
        public static final int style_desc_count_tv = 2131364183;
        public static final int style_keyword_count_tv = 2131364184;
        public static final int style_name_tv = 2131364185;
        public static final int style_recycler_view = 2131364186;
        public static final int style_size_recycler_view = 2131364187;
        public static final int style_switch_title = 2131364188;
        public static final int style_txt_count_tv = 2131364189;
        public static final int sub_indicator = 2131364190;
        public static final int subedit_container = 2131364191;
        public static final int subedit_cus_free = 2131364192;
        public static final int subedit_done = 2131364193;
        public static final int subedit_vp = 2131364194;
        public static final int submit_btn = 2131364197;
        public static final int subtextcolor_alpha_ll = 2131364198;
        public static final int subtextcolor_alpha_ranger = 2131364199;
        public static final int subtextcolor_alpha_ranger_hint = 0x7f0a0968;
        public static final int subtextcolor_recycler = 0x7f0a0969;
        public static final int subtextcolor_recycler_temp = 0x7f0a096a;
        public static final int subtextcolor_stroke_ll = 0x7f0a096b;
        public static final int subtextcolor_stroke_ranger = 0x7f0a096c;
        public static final int subtextcolor_tab = 0x7f0a096d;
        public static final int subtitle = 0x7f0a096e;
        public static final int subtitle2 = 0x7f0a096f;
        public static final int subtitle3 = 0x7f0a0970;
        public static final int success_image = 0x7f0a0971;
        public static final int surface_container = 0x7f0a0973;
        public static final int swap_title = 0x7f0a0975;
        public static final int swipe_refresh = 0x7f0a0977;
        public static final int swipe_refresh_layout = 0x7f0a0978;
        public static final int switch_personalized_recommendation = 0x7f0a0979;
        public static final int tab_boy_tv = 0x7f0a097b;
        public static final int tab_chartlet_icon = 0x7f0a097c;
        public static final int tab_double_person_im = 0x7f0a097d;
        public static final int tab_double_tv = 0x7f0a097e;
        public static final int tab_girl_tv = 0x7f0a097f;
        public static final int tab_icon_im = 0x7f0a0980;
        public static final int tab_layout = 0x7f0a0981;
        public static final int tab_magic_indicator = 0x7f0a0982;
        public static final int tab_man_im = 0x7f0a0983;
        public static final int tab_man_tv = 0x7f0a0984;
        public static final int tab_menu_fragment = 0x7f0a0985;
        public static final int tab_pic_tv = 0x7f0a0986;
        public static final int tab_proportion_icon = 0x7f0a0987;
        public static final int tab_random_tv = 0x7f0a0988;
        public static final int tab_recycler = 0x7f0a0989;
        public static final int tab_single_tv = 0x7f0a098a;
        public static final int tab_title_red_point = 0x7f0a098b;
        public static final int tab_title_tv = 0x7f0a098c;
        public static final int tab_video_indicator = 0x7f0a098d;
        public static final int tab_woman_im = 0x7f0a098e;
        public static final int tab_woman_tv = 0x7f0a098f;
        public static final int tablayout = 0x7f0a0990;
        public static final int tag = 0x7f0a0991;
        public static final int take_photo_btn = 0x7f0a09a2;
        public static final int take_photo_tip = 0x7f0a09a3;
        public static final int take_picture_btn = 0x7f0a09a4;
        public static final int task_complete_tip = 0x7f0a09a5;
        public static final int task_des_tv = 0x7f0a09a6;
        public static final int task_err_msg = 0x7f0a09a7;
        public static final int task_history_recycler_view = 0x7f0a09a8;
        public static final int task_progress_tv = 0x7f0a09a9;
        public static final int task_progress_view = 0x7f0a09aa;
        public static final int task_remake_btn = 0x7f0a09ab;
        public static final int task_seek_bar = 0x7f0a09ac;
        public static final int task_show_btn = 0x7f0a09ad;
        public static final int task_state_tv = 0x7f0a09ae;
        public static final int task_wait_title = 0x7f0a09af;
        public static final int template_banner = 0x7f0a09b0;
        public static final int template_container = 0x7f0a09b1;
        public static final int template_cover_iv = 0x7f0a09b2;
        public static final int template_desc_tv = 0x7f0a09b3;
        public static final int template_icon = 0x7f0a09b4;
        public static final int template_item_content = 0x7f0a09b5;
        public static final int template_name_tv = 0x7f0a09b6;
        public static final int template_player_view = 0x7f0a09b7;
        public static final int template_tag_iv = 0x7f0a09b8;
        public static final int template_tag_tv = 0x7f0a09b9;
        public static final int template_viewpager = 0x7f0a09ba;
        public static final int template_vip = 0x7f0a09bb;
        public static final int template_vp = 0x7f0a09bc;
        public static final int templates_recycler_view = 0x7f0a09bd;
        public static final int terms_of_use_btn = 0x7f0a09be;
        public static final int text = 0x7f0a09c3;
        public static final int text_color_recycler = 0x7f0a09cc;
        public static final int text_edit_tab = 0x7f0a09cd;
        public static final int text_input_clear = 0x7f0a09ce;
        public static final int text_input_edit = 0x7f0a09cf;
        public static final int text_material = 0x7f0a09d3;
        public static final int text_paste_input = 0x7f0a09d4;
        public static final int text_random_input = 0x7f0a09d5;
        public static final int text_view_spinner = 0x7f0a09d9;
        public static final int textcolor_title_alpha = 0x7f0a09da;
        public static final int textcolor_title_bg = 0x7f0a09db;
        public static final int textcolor_title_colorful = 0x7f0a09dc;
        public static final int textcolor_title_dazzling = 0x7f0a09dd;
        public static final int textcolor_title_fluor = 0x7f0a09de;
        public static final int textcolor_title_gradient = 0x7f0a09df;
        public static final int textcolor_title_shadow = 0x7f0a09e0;
        public static final int textcolor_title_stroke = 0x7f0a09e1;
        public static final int textcolor_title_text = 0x7f0a09e2;
        public static final int textsize_hint = 0x7f0a09e9;
        public static final int textsize_ranger = 0x7f0a09ea;
        public static final int textstyle_hori_scroll = 0x7f0a09eb;
        public static final int textstyle_title_radiogroup = 0x7f0a09ec;
        public static final int thumb_image = 0x7f0a09f4;
        public static final int timeSpanShadow = 0x7f0a09f6;
        public static final int time_duration_tv = 0x7f0a09f7;
        public static final int timelineEditor = 0x7f0a09f8;
        public static final int title = 0x7f0a09f9;
        public static final int title_back_im = 0x7f0a09fb;
        public static final int title_back_iv = 0x7f0a09fc;
        public static final int title_bg = 0x7f0a09fd;
        public static final int title_del_btn = 0x7f0a09ff;
        public static final int title_image_view = 0x7f0a0a00;
        public static final int title_layout = 0x7f0a0a01;
        public static final int title_my_draft = 0x7f0a0a02;
        public static final int title_my_works = 0x7f0a0a03;
        public static final int title_style_demo_text = 0x7f0a0a04;
        public static final int title_text = 0x7f0a0a06;
        public static final int title_text_view = 0x7f0a0a07;
        public static final int title_tv = 0x7f0a0a08;
        public static final int title_view = 0x7f0a0a09;
        public static final int to_permission = 0x7f0a0a0a;
        public static final int to_square_btn = 0x7f0a0a0b;
        public static final int toast_text = 0x7f0a0a0c;
        public static final int toolbar = 0x7f0a0a0e;
        public static final int top_bg = 0x7f0a0a12;
        public static final int top_cancel_view = 0x7f0a0a13;
        public static final int top_player_layout = 0x7f0a0a14;
        public static final int top_to_bottom = 0x7f0a0a15;
        public static final int top_umbrella = 0x7f0a0a16;
        public static final int top_umbrella_divider = 0x7f0a0a17;
        public static final int toper = 0x7f0a0a18;
        public static final int total = 0x7f0a0a19;
        public static final int touch_outside = 0x7f0a0a1a;
        public static final int transform_view = 0x7f0a0a1b;
        public static final int trial_combo_privacy_btn = 0x7f0a0a23;
        public static final int trial_combo_privacy_btn_text = 0x7f0a0a24;
        public static final int trial_combo_privacy_close = 0x7f0a0a25;
        public static final int trial_combo_privacy_content = 0x7f0a0a26;
        public static final int trial_combo_privacy_recycler = 0x7f0a0a27;
        public static final int trial_combo_privacy_title = 0x7f0a0a28;
        public static final int try_now_btn = 0x7f0a0a2a;
        public static final int tvAddLocalImage = 0x7f0a0a2b;
        public static final int tv_1 = 0x7f0a0a2c;
        public static final int tv_2 = 0x7f0a0a2d;
        public static final int tv_accept = 0x7f0a0a2e;
        public static final int tv_ad_accelerate = 0x7f0a0a2f;
        public static final int tv_add_cloth_down = 0x7f0a0a30;
        public static final int tv_add_cloth_up = 0x7f0a0a31;
        public static final int tv_add_dress = 0x7f0a0a32;
        public static final int tv_album = 0x7f0a0a33;
        public static final int tv_all = 0x7f0a0a34;
        public static final int tv_all_in = 0x7f0a0a35;
        public static final int tv_animation = 0x7f0a0a36;
        public static final int tv_apply = 0x7f0a0a37;
        public static final int tv_apply_2 = 0x7f0a0a38;
        public static final int tv_apply_3 = 0x7f0a0a39;
        public static final int tv_aspect = 0x7f0a0a3a;
        public static final int tv_banner_make = 0x7f0a0a3b;
        public static final int tv_basic = 0x7f0a0a3c;
        public static final int tv_batch = 0x7f0a0a3d;
        public static final int tv_bind_btn = 0x7f0a0a3e;
        public static final int tv_bind_des = 0x7f0a0a3f;
        public static final int tv_buy = 0x7f0a0a41;
        public static final int tv_cach = 0x7f0a0a42;
        public static final int tv_camera = 0x7f0a0a43;
        public static final int tv_cancel = 0x7f0a0a44;
        public static final int tv_card_book_music_name = 0x7f0a0a45;
        public static final int tv_check_all = 0x7f0a0a46;
        public static final int tv_choose_photo = 0x7f0a0a47;
        public static final int tv_close = 0x7f0a0a48;
        public static final int tv_coin = 0x7f0a0a49;
        public static final int tv_commit = 0x7f0a0a4a;
        public static final int tv_confirm = 0x7f0a0a4b;
        public static final int tv_content = 0x7f0a0a4c;
        public static final int tv_continue = 0x7f0a0a4d;
        public static final int tv_copy = 0x7f0a0a4e;
        public static final int tv_count = 0x7f0a0a4f;
        public static final int tv_covering = 0x7f0a0a50;
        public static final int tv_create = 0x7f0a0a51;
        public static final int tv_cut = 0x7f0a0a53;
        public static final int tv_default_Text = 0x7f0a0a54;
        public static final int tv_del_tag = 0x7f0a0a55;
        public static final int tv_delete = 0x7f0a0a56;
        public static final int tv_delete_item = 0x7f0a0a57;
        public static final int tv_des = 0x7f0a0a58;
        public static final int tv_des1 = 0x7f0a0a59;
        public static final int tv_des_1 = 0x7f0a0a5a;
        public static final int tv_des_2 = 0x7f0a0a5b;
        public static final int tv_desc = 0x7f0a0a5c;
        public static final int tv_discount = 0x7f0a0a5d;
        public static final int tv_discount_new = 0x7f0a0a5e;
        public static final int tv_discount_price = 0x7f0a0a5f;
        public static final int tv_discount_title = 0x7f0a0a60;
        public static final int tv_discover = 0x7f0a0a61;
        public static final int tv_draft_time = 0x7f0a0a62;
        public static final int tv_duration = 0x7f0a0a63;
        public static final int tv_edit = 0x7f0a0a64;
        public static final int tv_effect = 0x7f0a0a65;
        public static final int tv_empty_add = 0x7f0a0a66;
        public static final int tv_eraser = 0x7f0a0a67;
        public static final int tv_error = 0x7f0a0a68;
        public static final int tv_error_des = 0x7f0a0a69;
        public static final int tv_expression = 0x7f0a0a6a;
        public static final int tv_extra_discount = 0x7f0a0a6b;
        public static final int tv_face_demo = 0x7f0a0a6c;
        public static final int tv_father = 0x7f0a0a6d;
        public static final int tv_filter = 0x7f0a0a6e;
        public static final int tv_finish = 0x7f0a0a6f;
        public static final int tv_free_create = 0x7f0a0a70;
        public static final int tv_front_sub_title = 0x7f0a0a71;
        public static final int tv_front_title = 0x7f0a0a72;
        public static final int tv_function = 0x7f0a0a73;
        public static final int tv_go_it = 0x7f0a0a74;
        public static final int tv_gold_num = 0x7f0a0a75;
        public static final int tv_grc_content = 0x7f0a0a76;
        public static final int tv_hat_sub_title = 0x7f0a0a77;
        public static final int tv_hat_title = 0x7f0a0a78;
        public static final int tv_hi_cut = 0x7f0a0a79;
        public static final int tv_hi_cut1 = 0x7f0a0a7a;
        public static final int tv_hi_cut_vip = 0x7f0a0a7b;
        public static final int tv_hicutor = 0x7f0a0a7c;
        public static final int tv_i_know = 0x7f0a0a7d;
        public static final int tv_import_flag = 0x7f0a0a7e;
        public static final int tv_in_total = 0x7f0a0a7f;
        public static final int tv_input_limit = 0x7f0a0a80;
        public static final int tv_is_fix_new = 0x7f0a0a81;
        public static final int tv_item = 0x7f0a0a82;
        public static final int tv_item_content = 0x7f0a0a83;
        public static final int tv_item_tab = 0x7f0a0a84;
        public static final int tv_item_title = 0x7f0a0a85;
        public static final int tv_jump = 0x7f0a0a86;
        public static final int tv_last_time = 0x7f0a0a87;
        public static final int tv_later = 0x7f0a0a88;
        public static final int tv_leave = 0x7f0a0a89;
        public static final int tv_load_more = 0x7f0a0a8a;
        public static final int tv_login_welcome = 0x7f0a0a8b;
        public static final int tv_mai_sui = 0x7f0a0a8c;
        public static final int tv_make = 0x7f0a0a8d;
        public static final int tv_many_video_hint = 0x7f0a0a8e;
        public static final int tv_material = 0x7f0a0a8f;
        public static final int tv_menu_title = 0x7f0a0a90;
        public static final int tv_message_count = 0x7f0a0a91;
        public static final int tv_message_msg = 0x7f0a0a92;
        public static final int tv_message_time = 0x7f0a0a93;
        public static final int tv_message_title = 0x7f0a0a94;
        public static final int tv_millis = 0x7f0a0a95;
        public static final int tv_mine = 0x7f0a0a96;
        public static final int tv_mother = 0x7f0a0a97;
        public static final int tv_msg = 0x7f0a0a98;
        public static final int tv_msg_title = 0x7f0a0a99;
        public static final int tv_music_name = 0x7f0a0a9a;
        public static final int tv_name = 0x7f0a0a9b;
        public static final int tv_next = 0x7f0a0a9c;
        public static final int tv_next_time = 0x7f0a0a9d;
        public static final int tv_no_ad = 0x7f0a0a9e;
        public static final int tv_no_data = 0x7f0a0a9f;
        public static final int tv_no_local_music = 0x7f0a0aa0;
        public static final int tv_num_1 = 0x7f0a0aa1;
        public static final int tv_num_2 = 0x7f0a0aa2;
        public static final int tv_num_3 = 0x7f0a0aa3;
        public static final int tv_num_count = 0x7f0a0aa4;
        public static final int tv_number = 0x7f0a0aa5;
        public static final int tv_off = 0x7f0a0aa6;
        public static final int tv_off_percent = 0x7f0a0aa7;
        public static final int tv_offer = 0x7f0a0aa8;
        public static final int tv_origin_price = 0x7f0a0aa9;
        public static final int tv_origin_title = 0x7f0a0aaa;
        public static final int tv_parent = 0x7f0a0aab;
        public static final int tv_permission = 0x7f0a0aac;
        public static final int tv_phone_num = 0x7f0a0aad;
        public static final int tv_photo_1 = 0x7f0a0aae;
        public static final int tv_photo_2 = 0x7f0a0aaf;
        public static final int tv_photo_3 = 0x7f0a0ab0;
        public static final int tv_photo_index = 0x7f0a0ab1;
        public static final int tv_play = 0x7f0a0ab2;
        public static final int tv_pos = 0x7f0a0ab3;
        public static final int tv_pr_content = 0x7f0a0ab4;
        public static final int tv_price = 0x7f0a0ab5;
        public static final int tv_price_conversion = 0x7f0a0ab6;
        public static final int tv_price_conversion_new = 0x7f0a0ab7;
        public static final int tv_price_new = 0x7f0a0ab8;
        public static final int tv_privacy_2 = 0x7f0a0ab9;
        public static final int tv_privacy_title = 0x7f0a0aba;
        public static final int tv_progress = 0x7f0a0abb;
        public static final int tv_prompt = 0x7f0a0abc;
        public static final int tv_prompt1 = 0x7f0a0abd;
        public static final int tv_question = 0x7f0a0abe;
        public static final int tv_question_link = 0x7f0a0abf;
        public static final int tv_rate_us = 0x7f0a0ac0;
        public static final int tv_recent = 0x7f0a0ac1;
        public static final int tv_redo = 0x7f0a0ac2;
        public static final int tv_remake = 0x7f0a0ac3;
        public static final int tv_rename = 0x7f0a0ac4;
        public static final int tv_repeat = 0x7f0a0ac5;
        public static final int tv_replace = 0x7f0a0ac6;
        public static final int tv_reply = 0x7f0a0ac7;
        public static final int tv_reply_link = 0x7f0a0ac8;
        public static final int tv_report = 0x7f0a0ac9;
        public static final int tv_reputation = 0x7f0a0aca;
        public static final int tv_require = 0x7f0a0acb;
        public static final int tv_require_des = 0x7f0a0acc;
        public static final int tv_reset = 0x7f0a0acd;
        public static final int tv_result = 0x7f0a0ace;
        public static final int tv_reveal_sub_title = 0x7f0a0acf;
        public static final int tv_reveal_title = 0x7f0a0ad0;
        public static final int tv_rotate = 0x7f0a0ad1;
        public static final int tv_save = 0x7f0a0ad2;
        public static final int tv_save_price = 0x7f0a0ad3;
        public static final int tv_save_title = 0x7f0a0ad4;
        public static final int tv_scale_name = 0x7f0a0ad5;
        public static final int tv_score = 0x7f0a0ad6;
        public static final int tv_search = 0x7f0a0ad7;
        public static final int tv_search_content = 0x7f0a0ad8;
        public static final int tv_search_empty = 0x7f0a0ad9;
        public static final int tv_second = 0x7f0a0ada;
        public static final int tv_send = 0x7f0a0adb;
        public static final int tv_service = 0x7f0a0adc;
        public static final int tv_side_face = 0x7f0a0add;
        public static final int tv_single_sub_title = 0x7f0a0ade;
        public static final int tv_single_title = 0x7f0a0adf;
        public static final int tv_sound_max_size = 0x7f0a0ae0;
        public static final int tv_special_des = 0x7f0a0ae1;
        public static final int tv_square1 = 0x7f0a0ae2;
        public static final int tv_square_count = 0x7f0a0ae3;
        public static final int tv_start_time = 0x7f0a0ae4;
        public static final int tv_status = 0x7f0a0ae5;
        public static final int tv_strength = 0x7f0a0ae6;
        public static final int tv_style_title = 0x7f0a0ae7;
        public static final int tv_sub_title = 0x7f0a0ae8;
        public static final int tv_sure = 0x7f0a0ae9;
        public static final int tv_svip = 0x7f0a0aea;
        public static final int tv_take_photo = 0x7f0a0aeb;
        public static final int tv_template = 0x7f0a0aec;
        public static final int tv_template_type = 0x7f0a0aed;
        public static final int tv_textNumber = 0x7f0a0aee;
        public static final int tv_text_stroke = 0x7f0a0aef;
        public static final int tv_time = 0x7f0a0af0;
        public static final int tv_time_reply = 0x7f0a0af1;
        public static final int tv_tip = 0x7f0a0af2;
        public static final int tv_tips_1 = 0x7f0a0af3;
        public static final int tv_tips_2 = 0x7f0a0af4;
        public static final int tv_tips_3 = 0x7f0a0af5;
        public static final int tv_tips_4 = 0x7f0a0af6;
        public static final int tv_title = 0x7f0a0af7;
        public static final int tv_title_msg = 0x7f0a0af8;
        public static final int tv_total_duration = 0x7f0a0af9;
        public static final int tv_tuijian_name = 0x7f0a0afa;
        public static final int tv_type = 0x7f0a0afb;
        public static final int tv_unit = 0x7f0a0afc;
        public static final int tv_unit_discount = 0x7f0a0afd;
        public static final int tv_unit_origin = 0x7f0a0afe;
        public static final int tv_unlock_feature = 0x7f0a0aff;
        public static final int tv_upload_any = 0x7f0a0b00;
        public static final int tv_upload_pic = 0x7f0a0b01;
        public static final int tv_upload_tips = 0x7f0a0b02;
        public static final int tv_use_it = 0x7f0a0b03;
        public static final int tv_user_copy_id = 0x7f0a0b04;
        public static final int tv_user_copy_id_new = 0x7f0a0b05;
        public static final int tv_user_id = 0x7f0a0b06;
        public static final int tv_user_name = 0x7f0a0b07;
        public static final int tv_view_detail = 0x7f0a0b08;
        public static final int tv_vip = 0x7f0a0b09;
        public static final int tv_vip_des = 0x7f0a0b0a;
        public static final int tv_vip_msg = 0x7f0a0b0b;
        public static final int tv_volume = 0x7f0a0b0c;
        public static final int tv_watch_ad = 0x7f0a0b0d;
        public static final int tv_words = 0x7f0a0b0e;
        public static final int tw_progress = 0x7f0a0b0f;
        public static final int txt_input_edit = 0x7f0a0b10;
        public static final int ucropView = 0x7f0a0b12;
        public static final int ucrop_view = 0x7f0a0b15;
        public static final int undo_btn = 0x7f0a0b17;
        public static final int undo_btn_all = 0x7f0a0b18;
        public static final int unregiste_checker = 0x7f0a0b1b;
        public static final int unregiste_done = 0x7f0a0b1c;
        public static final int unregiste_toolbar = 0x7f0a0b1d;
        public static final int upload_btn = 0x7f0a0b1f;
        public static final int upload_pic = 0x7f0a0b20;
        public static final int user_head_layout = 0x7f0a0b22;
        public static final int user_make_image = 0x7f0a0b23;
        public static final int user_member = 0x7f0a0b24;
        public static final int v_bg = 0x7f0a0b29;
        public static final int v_bottom_line = 0x7f0a0b2a;
        public static final int v_face_user = 0x7f0a0b2b;
        public static final int v_image_select_spinner = 0x7f0a0b2c;
        public static final int v_line1 = 0x7f0a0b2d;
        public static final int v_line2 = 0x7f0a0b2e;
        public static final int v_material = 0x7f0a0b2f;
        public static final int v_root = 0x7f0a0b30;
        public static final int vertical = 0x7f0a0b31;
        public static final int vertical_centerline = 0x7f0a0b32;
        public static final int videoContentLayout = 0x7f0a0b34;
        public static final int video_content_layout = 0x7f0a0b36;
        public static final int video_cover_im = 0x7f0a0b37;
        public static final int video_edit_tab_icon = 0x7f0a0b3a;
        public static final int video_edit_tab_title = 0x7f0a0b3b;
        public static final int video_edit_title_layout = 0x7f0a0b3c;
        public static final int video_editor_duration = 0x7f0a0b3d;
        public static final int video_editor_rangebar = 0x7f0a0b3e;
        public static final int video_editor_state = 0x7f0a0b3f;
        public static final int video_frames_layout = 0x7f0a0b40;
        public static final int video_frames_recyclerView = 0x7f0a0b41;
        public static final int video_im = 0x7f0a0b42;
        public static final int video_layout = 0x7f0a0b44;
        public static final int video_loader = 0x7f0a0b45;
        public static final int video_lyric_save = 0x7f0a0b46;
        public static final int video_play_btn = 0x7f0a0b47;
        public static final int video_play_state = 0x7f0a0b48;
        public static final int video_select_list = 0x7f0a0b4a;
        public static final int video_select_spinner = 0x7f0a0b4b;
        public static final int video_state = 0x7f0a0b4c;
        public static final int video_template_magic_indicator = 0x7f0a0b4d;
        public static final int video_template_vp = 0x7f0a0b4e;
        public static final int video_view = 0x7f0a0b4f;
        public static final int video_volume_title = 0x7f0a0b50;
        public static final int videotemplate_recycler = 0x7f0a0b51;
        public static final int videotemplate_refresh = 0x7f0a0b52;
        public static final int videoview = 0x7f0a0b53;
        public static final int videoview_layout = 0x7f0a0b54;
        public static final int viewFinder = 0x7f0a0b55;
        public static final int viewPager = 0x7f0a0b56;
        public static final int viewPager2 = 0x7f0a0b57;
        public static final int view_1 = 0x7f0a0b58;
        public static final int view_all_btn = 0x7f0a0b59;
        public static final int view_bg = 0x7f0a0b5a;
        public static final int view_check_interval_id = 0x7f0a0b5b;
        public static final int view_color_line = 0x7f0a0b5c;
        public static final int view_discount = 0x7f0a0b5d;
        public static final int view_dot = 0x7f0a0b5e;
        public static final int view_empty = 0x7f0a0b5f;
        public static final int view_hair_line = 0x7f0a0b60;
        public static final int view_line = 0x7f0a0b61;
        public static final int view_line_horizontal = 0x7f0a0b62;
        public static final int view_origin = 0x7f0a0b64;
        public static final int view_overlay = 0x7f0a0b65;
        public static final int view_pager = 0x7f0a0b66;
        public static final int view_pager_frame = 0x7f0a0b67;
        public static final int view_select = 0x7f0a0b68;
        public static final int viewpager = 0x7f0a0b6f;
        public static final int viewpager_space = 0x7f0a0b70;
        public static final int vip_expire_btn = 0x7f0a0b71;
        public static final int vip_expire_close = 0x7f0a0b72;
        public static final int vip_expire_material_content = 0x7f0a0b73;
        public static final int vip_expire_tip_im = 0x7f0a0b74;
        public static final int vip_frame = 0x7f0a0b75;
        public static final int vip_material_recycler = 0x7f0a0b76;
        public static final int vip_material_tip_layout = 0x7f0a0b77;
        public static final int vip_material_tip_text = 0x7f0a0b78;
        public static final int vip_recommend_float = 0x7f0a0b79;
        public static final int vip_title = 0x7f0a0b7a;
        public static final int volume_line = 0x7f0a0b7e;
        public static final int vp_container = 0x7f0a0b80;
        public static final int vp_content = 0x7f0a0b81;
        public static final int vp_local_media = 0x7f0a0b82;
        public static final int vp_main = 0x7f0a0b83;
        public static final int vp_net_media = 0x7f0a0b84;
        public static final int vp_sub = 0x7f0a0b85;
        public static final int vp_swap = 0x7f0a0b86;
        public static final int vp_template = 0x7f0a0b87;
        public static final int vp_work = 0x7f0a0b88;
        public static final int webView = 0x7f0a0b89;
        public static final int web_back_btn = 0x7f0a0b8a;
        public static final int web_menu_close = 0x7f0a0b8b;
        public static final int web_progress = 0x7f0a0b8c;
        public static final int web_toolbar = 0x7f0a0b8d;
        public static final int wrap = 0x7f0a0b95;
        public static final int xieyi = 0x7f0a0ba0;
        public static final int zhengce = 0x7f0a0ba2;
        public static final int zhuxiao = 0x7f0a0ba3;
        public static final int zoom_image_view = 0x7f0a0ba5;

        private id() {}
    }
    public static final class layout {
        public static final int acivity_ai_photo_detail = 0x7f0d001c;
        public static final int acivity_ai_photo_two_person = 0x7f0d001d;
        public static final int acivity_picture_color = 0x7f0d001e;
        public static final int acivity_picture_edit_bg = 0x7f0d001f;
        public static final int activity_about = 0x7f0d0020;
        public static final int activity_ai_background = 0x7f0d0021;
        public static final int activity_ai_clothes = 0x7f0d0022;
        public static final int activity_ai_clothes_result = 0x7f0d0023;
        public static final int activity_ai_clothing_making = 0x7f0d0024;
        public static final int fragment_block_face_3d = 0x7f0d01d8;
        public static final int fragment_bookview_kayboad = 0x7f0d01d9;
        public static final int fragment_caption_cardbook_textedit = 0x7f0d01da;
        public static final int fragment_cardbook_edit_theme = 0x7f0d01db;
        public static final int fragment_cardbook_music = 0x7f0d01dc;
        public static final int fragment_cardbook_template = 0x7f0d01dd;
        public static final int fragment_certi_photo_template = 0x7f0d01de;
        public static final int fragment_contours_color = 0x7f0d01df;
        public static final int fragment_contours_color_select = 0x7f0d01e0;
        public static final int fragment_contours_style = 0x7f0d01e1;
        public static final int fragment_dooble_color_select = 0x7f0d01e2;
        public static final int fragment_edit_text = 0x7f0d01e3;
        public static final int fragment_filter_list = 0x7f0d01e4;
        public static final int fragment_format_conversion = 0x7f0d01e5;
        public static final int fragment_home_swap = 0x7f0d01e6;
        public static final int fragment_home_swap_template = 0x7f0d01e7;
        public static final int fragment_image_material = 0x7f0d01e8;
        public static final int fragment_image_type_material = 0x7f0d01e9;
        public static final int fragment_import_music = 0x7f0d01ea;
        public static final int fragment_import_song = 0x7f0d01eb;
        public static final int fragment_input = 0x7f0d01ec;
        public static final int fragment_light_shadow_text = 0x7f0d01ed;
        public static final int fragment_local_media = 0x7f0d01ee;
        public static final int fragment_local_photo_media = 0x7f0d01ef;
        public static final int fragment_main_ai_function = 0x7f0d01f0;
        public static final int fragment_main_ai_function_custom = 0x7f0d01f1;
        public static final int fragment_main_ai_function_new = 0x7f0d01f2;
        public static final int fragment_main_ai_function_real = 0x7f0d01f3;
        public static final int fragment_main_ai_tools = 0x7f0d01f4;
        public static final int fragment_main_create = 0x7f0d01f5;
        public static final int fragment_main_create_new = 0x7f0d01f6;
        public static final int fragment_main_draft = 0x7f0d01f7;
        public static final int fragment_main_index_square = 0x7f0d01f8;
        public static final int fragment_main_indicator = 0x7f0d01f9;
        public static final int fragment_main_mine = 0x7f0d01fa;
        public static final int fragment_main_mine_works = 0x7f0d01fb;
        public static final int fragment_main_profile = 0x7f0d01fc;
        public static final int fragment_main_sub_menu = 0x7f0d01fd;
        public static final int fragment_main_sub_menu_square = 0x7f0d01fe;
        public static final int fragment_main_swap = 0x7f0d01ff;
        public static final int fragment_main_swap_210 = 0x7f0d0200;
        public static final int fragment_main_swap_template = 0x7f0d0201;
        public static final int fragment_material_square = 0x7f0d0202;
        public static final int fragment_material_squre_input = 0x7f0d0203;
        public static final int fragment_mosaic_list = 0x7f0d0204;
        public static final int fragment_my_collection = 0x7f0d0205;
        public static final int fragment_my_works = 0x7f0d0206;
        public static final int fragment_net_media = 0x7f0d0207;
        public static final int fragment_pic_pic = 0x7f0d0208;
        public static final int fragment_picture_edit = 0x7f0d0209;
        public static final int fragment_picture_effect = 0x7f0d020a;
        public static final int fragment_picture_magic_sky = 0x7f0d020b;
        public static final int fragment_picture_portrait = 0x7f0d020c;
        public static final int fragment_picture_rotate = 0x7f0d020d;
        public static final int fragment_picture_smear_config = 0x7f0d020e;
        public static final int fragment_picture_sticker_menu = 0x7f0d020f;
        public static final int fragment_picture_template = 0x7f0d0210;
        public static final int fragment_picture_trans_config = 0x7f0d0211;
        public static final int fragment_portrait_makeup = 0x7f0d0212;
        public static final int fragment_puzzle_blend_style = 0x7f0d0213;
        public static final int fragment_puzzle_template = 0x7f0d0214;
        public static final int fragment_puzzle_template_list = 0x7f0d0215;
        public static final int fragment_result_video = 0x7f0d0216;
        public static final int fragment_screen_ratio = 0x7f0d0217;
        public static final int fragment_search_ai_photo = 0x7f0d0218;
        public static final int fragment_sky_smear_config = 0x7f0d0219;
        public static final int fragment_square = 0x7f0d021a;
        public static final int fragment_square_tuijian = 0x7f0d021b;
        public static final int fragment_subtextcolor = 0x7f0d021c;
        public static final int fragment_subtitlecolor = 0x7f0d021d;
        public static final int fragment_text_color = 0x7f0d021e;
        public static final int fragment_textsize = 0x7f0d021f;
        public static final int fragment_timeline = 0x7f0d0220;
        public static final int fragment_video_matter = 0x7f0d0221;
        public static final int fragment_video_template_flow = 0x7f0d0222;
        public static final int item_ai_background_example = 0x7f0d0226;
        public static final int item_ai_clothing_model = 0x7f0d0227;
        public static final int item_ai_clothing_my_person = 0x7f0d0228;
        public static final int item_ai_face = 0x7f0d0229;
        public static final int item_ai_hair_color = 0x7f0d022a;
        public static final int item_ai_hair_style = 0x7f0d022b;
        public static final int item_ai_photo_horizontal_preview = 0x7f0d022c;
        public static final int item_ai_task = 0x7f0d022d;
        public static final int item_ai_txt = 0x7f0d022e;
        public static final int item_ai_txt_template = 0x7f0d022f;
        public static final int item_ai_video_preview209 = 0x7f0d0230;
        public static final int item_autocharge_manager = 0x7f0d0231;
        public static final int item_block_face_3d = 0x7f0d0232;
        public static final int item_cancel_pay_reason = 0x7f0d0233;
        public static final int item_coin_detail = 0x7f0d0234;
        public static final int item_coin_rules = 0x7f0d0235;
        public static final int item_dialog_home_function = 0x7f0d0236;
        public static final int item_draft_list = 0x7f0d0237;
        public static final int item_gradient_color = 0x7f0d0238;
        public static final int item_gradient_type = 0x7f0d0239;
        public static final int item_home_create = 0x7f0d023a;
        public static final int item_home_func_more = 0x7f0d023b;
        public static final int item_home_function_big = 0x7f0d023c;
        public static final int item_home_function_small = 0x7f0d023d;
        public static final int item_home_swap_big_type = 0x7f0d023e;
        public static final int item_home_swap_template = 0x7f0d023f;
        public static final int item_home_swap_template_child = 0x7f0d0240;
        public static final int item_home_swap_type = 0x7f0d0241;
        public static final int item_home_tools = 0x7f0d0242;
        public static final int item_home_tools2 = 0x7f0d0243;
        public static final int item_hsl_color = 0x7f0d0244;
        public static final int item_main_create_function_new = 0x7f0d0245;
        public static final int item_material = 0x7f0d0246;
        public static final int item_material_bg = 0x7f0d0247;
        public static final int item_member_back_user = 0x7f0d0248;
        public static final int item_member_combo = 0x7f0d0249;
        public static final int item_member_combo_207 = 0x7f0d024a;
        public static final int item_member_rights = 0x7f0d024b;
        public static final int item_mine_works_tab = 0x7f0d024c;
        public static final int item_picture_bg_ratio = 0x7f0d024d;
        public static final int item_picture_body_beauty = 0x7f0d024e;
        public static final int item_picture_layer = 0x7f0d024f;
        public static final int item_picture_sticker_edit = 0x7f0d0250;
        public static final int item_puzzle_blend_style = 0x7f0d0251;
        public static final int item_puzzle_edit_menu = 0x7f0d0252;
        public static final int item_search_history = 0x7f0d0253;
        public static final int item_search_hot_text = 0x7f0d0254;
        public static final int item_select_face = 0x7f0d0255;
        public static final int item_shape_your_style = 0x7f0d0256;
        public static final int item_square_biankuang_list = 0x7f0d0257;
        public static final int item_square_biankuang_list_tuijian = 0x7f0d0258;
        public static final int item_square_bottom_scan_image = 0x7f0d0259;
        public static final int item_square_function_list_tuijian = 0x7f0d025a;
        public static final int item_square_huazi_list = 0x7f0d025b;
        public static final int item_square_single_list = 0x7f0d025c;
        public static final int item_square_single_list_package = 0x7f0d025d;
        public static final int item_square_single_list_tuijian = 0x7f0d025e;
        public static final int item_square_template_list = 0x7f0d025f;
        public static final int item_square_template_list_tuijian = 0x7f0d0260;
        public static final int item_square_texiao_list = 0x7f0d0261;
        public static final int item_square_texiao_list_tuijian = 0x7f0d0262;
        public static final int item_square_tuijian_child = 0x7f0d0263;
        public static final int item_square_tuijian_list = 0x7f0d0264;
        public static final int item_template_type = 0x7f0d0265;
        public static final int item_template_type_back = 0x7f0d0266;
        public static final int item_view = 0x7f0d0267;
        public static final int jzvd_video_layout_custom_standard = 0x7f0d026e;
        public static final int layout_ai_video_add_image = 0x7f0d026f;
        public static final int layout_auto_search_item = 0x7f0d0270;
        public static final int layout_change_age = 0x7f0d0271;
        public static final int layout_change_title = 0x7f0d0272;
        public static final int layout_custom_make_button = 0x7f0d0273;
        public static final int layout_discount_combo_countdown = 0x7f0d0274;
        public static final int layout_empty = 0x7f0d0275;
        public static final int layout_float_countdown = 0x7f0d0276;
        public static final int layout_gradient_color = 0x7f0d0277;
        public static final int layout_guide_template_preview = 0x7f0d0278;
        public static final int layout_icon_title = 0x7f0d0279;
        public static final int layout_jzvdstd_square = 0x7f0d027b;
        public static final int layout_material_edit_time_choose = 0x7f0d027c;
        public static final int layout_material_volume_empty = 0x7f0d027d;
        public static final int layout_pick_photo_item = 0x7f0d027e;
        public static final int layout_search_videotemplate_empty = 0x7f0d027f;
        public static final int layout_template_tag = 0x7f0d0280;
        public static final int layout_timespan = 0x7f0d0281;
        public static final int layout_timespanext = 0x7f0d0282;
        public static final int layout_title_bg = 0x7f0d0283;
        public static final int menu_next_pink = 0x7f0d02d6;
        public static final int menu_web_next_pink = 0x7f0d02d7;
        public static final int new_ucrop_view = 0x7f0d02f4;
        public static final int panel_color_hsl = 0x7f0d0307;
        public static final int portrait_ucrop_view = 0x7f0d0308;
        public static final int rect_and_oval_indicator = 0x7f0d0309;
        public static final int report_popup = 0x7f0d030a;
        public static final int spinner_list_item = 0x7f0d030e;
        public static final int state_empty = 0x7f0d0312;
        public static final int state_empty_collect = 0x7f0d0313;
        public static final int state_empty_dark = 0x7f0d0314;
        public static final int state_net_error = 0x7f0d0315;
        public static final int tab_chartlet_item = 0x7f0d0317;
        public static final int tab_chartlet_item44 = 0x7f0d0318;
        public static final int tab_proportion_item = 0x7f0d0319;
        public static final int tab_swap_template_type_layout = 0x7f0d031a;
        public static final int text_touchview_inflate = 0x7f0d0325;
        public static final int ui_ai_clothing = 0x7f0d0332;
        public static final int ui_ai_txt = 0x7f0d0333;
        public static final int ui_ai_txt_detail = 0x7f0d0334;
        public static final int ui_ai_txt_result = 0x7f0d0335;
        public static final int ui_ai_txt_result_detail = 0x7f0d0336;
        public static final int video_trimmer_view = 0x7f0d0338;
        public static final int view_draft_popup = 0x7f0d0339;
        public static final int view_shows_selection_indicator = 0x7f0d033a;
        public static final int white_load_more = 0x7f0d033b;
        public static final int window_picture_control = 0x7f0d033c;
        public static final int works_empty_layout = 0x7f0d033d;
        public static final int works_load_more_foot = 0x7f0d033e;

        private layout() {}
    }
    public static final class menu {
        public static final int modify_draft_menu = 0x7f0e0002;
        public static final int video_lyric = 0x7f0e0004;
        public static final int web_menu = 0x7f0e0005;

        private menu() {}
    }
    public static final class mipmap {
        public static final int ai_dancing_case_1 = 0x7f0f0000;
        public static final int ai_dancing_case_2 = 0x7f0f0001;
        public static final int ai_dancing_case_3 = 0x7f0f0002;
        public static final int ai_dancing_case_4 = 0x7f0f0003;
        public static final int ai_dancing_case_5 = 0x7f0f0004;
        public static final int align_bottom = 0x7f0f0005;
        public static final int align_top = 0x7f0f0006;
        public static final int anim_alpha = 0x7f0f0007;
        public static final int anim_arrow_down = 0x7f0f0008;
        public static final int anim_arrow_fd = 0x7f0f0009;
        public static final int anim_arrow_left = 0x7f0f000a;
        public static final int anim_arrow_right = 0x7f0f000b;
        public static final int anim_arrow_sx = 0x7f0f000c;
        public static final int anim_arrow_up = 0x7f0f000d;
        public static final int anim_bzd_1 = 0x7f0f000e;
        public static final int anim_bzd_2 = 0x7f0f000f;
        public static final int anim_bzd_3 = 0x7f0f0010;
        public static final int anim_bzd_5 = 0x7f0f0011;
        public static final int anim_loop_mirrom = 0x7f0f0012;
        public static final int anim_loop_rotate = 0x7f0f0013;
        public static final int anim_rotate = 0x7f0f0014;
        public static final int bg_ai_dancing_image_tip = 0x7f0f0015;
        public static final int bg_ai_dancing_result = 0x7f0f0016;
        public static final int bg_ai_dancing_templas = 0x7f0f0017;
        public static final int bg_ai_draw = 0x7f0f0018;
        public static final int bg_ai_draw_create_top = 0x7f0f0019;
        public static final int bg_ai_draw_default = 0x7f0f001a;
        public static final int bg_ai_filter_making = 0x7f0f001b;
        public static final int bg_ai_filter_tag = 0x7f0f001c;
        public static final int bg_ai_function_buy_count = 0x7f0f001d;
        public static final int bg_ai_photo = 0x7f0f001e;
        public static final int bg_ai_play_skeleton = 0x7f0f001f;
        public static final int bg_check_version = 0x7f0f0020;
        public static final int bg_create_skeleton = 0x7f0f0021;
        public static final int bg_discount_combo_btn = 0x7f0f0022;
        public static final int bg_discount_combo_countdown = 0x7f0f0023;
        public static final int bg_discount_combo_dialog = 0x7f0f0024;
        public static final int bg_edit_time_choose = 0x7f0f0025;
        public static final int bg_export_audio = 0x7f0f0026;
        public static final int bg_export_result_head = 0x7f0f0027;
        public static final int bg_grc = 0x7f0f0028;
        public static final int bg_head_search = 0x7f0f0029;
        public static final int bg_home_mine_head = 0x7f0f002a;
        public static final int bg_home_mine_vip = 0x7f0f002b;
        public static final int bg_home_vip_go = 0x7f0f002c;
        public static final int bg_image_placeholder = 0x7f0f002d;
        public static final int bg_instant_crafting = 0x7f0f002e;
        public static final int bg_left_chat = 0x7f0f002f;
        public static final int bg_limited_time_offer = 0x7f0f0030;
        public static final int bg_main_ai_function = 0x7f0f0031;
        public static final int bg_main_concat_topper = 0x7f0f0032;
        public static final int bg_main_index_square_topper = 0x7f0f0033;
        public static final int bg_making_cover = 0x7f0f0034;
        public static final int bg_making_cover_small = 0x7f0f0035;
        public static final int bg_member_btn = 0x7f0f0036;
        public static final int bg_one_yuan_combo = 0x7f0f0037;
        public static final int bg_right_chat = 0x7f0f0038;
        public static final int bg_search_material = 0x7f0f0039;
        public static final int bg_tab_indicator = 0x7f0f003a;
        public static final int bg_task_remind_open_noti = 0x7f0f003b;
        public static final int bg_template_prebiew_bottom = 0x7f0f003c;
        public static final int bg_translate = 0x7f0f003d;
        public static final int bg_trial_combo_hint = 0x7f0f003e;
        public static final int bg_trial_combo_privacy = 0x7f0f003f;
        public static final int bg_video_cartoon_style = 0x7f0f0040;
        public static final int bg_vip_btn = 0x7f0f0041;
        public static final int bg_vip_expiring_content = 0x7f0f0042;
        public static final int bg_vip_expiring_dialog = 0x7f0f0043;
        public static final int bg_voice = 0x7f0f0044;
        public static final int book_default_bg = 0x7f0f0045;
        public static final int btn_change_age_close = 0x7f0f0046;
        public static final int button_edittext_clear = 0x7f0f0047;
        public static final int center_align = 0x7f0f0048;
        public static final int change_horizontal = 0x7f0f0049;
        public static final int change_vertical = 0x7f0f004a;
        public static final int close_black2 = 0x7f0f004b;
        public static final int close_white = 0x7f0f004c;
        public static final int close_white2 = 0x7f0f004d;
        public static final int delete = 0x7f0f004e;
        public static final int dialog_leave_member_bg = 0x7f0f004f;
        public static final int dialog_leave_member_btn = 0x7f0f0050;
        public static final int dialog_leave_member_filter = 0x7f0f0051;
        public static final int dialog_leave_member_free_special = 0x7f0f0052;
        public static final int dialog_leave_member_no_ad = 0x7f0f0053;
        public static final int dialog_leave_member_star = 0x7f0f0054;
        public static final int dialog_leave_member_templates = 0x7f0f0055;
        public static final int feedback_topper2 = 0x7f0f0056;
        public static final int feedback_topper3 = 0x7f0f0057;
        public static final int horizontal_flip = 0x7f0f0058;
        public static final int ic_ai_draw_new = 0x7f0f0059;
        public static final int ic_ai_draw_save = 0x7f0f005a;
        public static final int ic_ai_draw_unchoose = 0x7f0f005b;
        public static final int ic_ai_txt_bg = 0x7f0f005c;
        public static final int ic_arrow_drop_down_black_24dp = 0x7f0f005d;
        public static final int ic_back_white = 0x7f0f005e;
        public static final int ic_edit_remove = 0x7f0f005f;
        public static final int ic_edit_remove_black = 0x7f0f0060;
        public static final int ic_gif = 0x7f0f0061;
        public static final int ic_launcher = 0x7f0f0062;
        public static final int ic_splash_logo = 0x7f0f0063;
        public static final int ic_template_check = 0x7f0f0064;
        public static final int ic_template_uncheck = 0x7f0f0065;
        public static final int icon_42_correct = 0x7f0f0066;
        public static final int icon_42_wrong = 0x7f0f0067;
        public static final int icon_absorb_color = 0x7f0f0068;
        public static final int icon_ad_close = 0x7f0f0069;
        public static final int icon_ad_mark = 0x7f0f006a;
        public static final int icon_add_gray_96 = 0x7f0f006b;
        public static final int icon_add_music_drawable_red = 0x7f0f006c;
        public static final int icon_add_picture2 = 0x7f0f006d;
        public static final int icon_add_subtitles = 0x7f0f006e;
        public static final int icon_ai_clothes_edit = 0x7f0f006f;
        public static final int icon_ai_clothes_last_time = 0x7f0f0070;
        public static final int icon_ai_clothes_upload_arrow = 0x7f0f0071;
        public static final int icon_ai_clothes_upload_img = 0x7f0f0072;
        public static final int icon_ai_clothing_add = 0x7f0f0073;
        public static final int icon_ai_clothing_add_clothing_bg = 0x7f0f0074;
        public static final int icon_ai_clothing_add_clothing_ti = 0x7f0f0075;
        public static final int icon_ai_clothing_add_clothing_tip = 0x7f0f0076;
        public static final int icon_ai_clothing_add_clothing_tip1 = 0x7f0f0077;
        public static final int icon_ai_clothing_add_clothing_tip2 = 0x7f0f0078;
        public static final int icon_ai_clothing_add_clothing_tip3 = 0x7f0f0079;
        public static final int icon_ai_clothing_add_my_person = 0x7f0f007a;
        public static final int icon_ai_clothing_add_person_bg = 0x7f0f007b;
        public static final int icon_ai_clothing_add_person_choose_photo = 0x7f0f007c;
        public static final int icon_ai_clothing_add_person_take_photo = 0x7f0f007d;
        public static final int icon_ai_clothing_add_person_tip_ = 0x7f0f007e;
        public static final int icon_ai_clothing_add_person_tip_1 = 0x7f0f007f;
        public static final int icon_ai_clothing_add_person_tip_2 = 0x7f0f0080;
        public static final int icon_ai_clothing_add_person_tip_3 = 0x7f0f0081;
        public static final int icon_ai_clothing_add_person_tip_4 = 0x7f0f0082;
        public static final int icon_ai_clothing_add_person_tip_5 = 0x7f0f0083;
        public static final int icon_ai_clothing_bg = 0x7f0f0084;
        public static final int icon_ai_clothing_boy = 0x7f0f0085;
        public static final int icon_ai_clothing_close = 0x7f0f0086;
        public static final int icon_ai_clothing_girl = 0x7f0f0087;
        public static final int icon_ai_clothing_image_error = 0x7f0f0088;
        public static final int icon_ai_clothing_making_bg = 0x7f0f0089;
        public static final int icon_ai_clothing_material_choose = 0x7f0f008a;
        public static final int icon_ai_cloting_task_error = 0x7f0f008b;
        public static final int icon_ai_creative_inspiration = 0x7f0f008c;
        public static final int icon_ai_dance_image_tip_top = 0x7f0f008d;
        public static final int icon_ai_dancing_arrow = 0x7f0f008e;
        public static final int icon_ai_draw_close = 0x7f0f008f;
        public static final int icon_ai_draw_create_selected = 0x7f0f0090;
        public static final int icon_ai_draw_create_tip = 0x7f0f0091;
        public static final int icon_ai_draw_create_unselect = 0x7f0f0092;
        public static final int icon_ai_draw_item = 0x7f0f0093;
        public static final int icon_ai_draw_new = 0x7f0f0094;
        public static final int icon_ai_draw_ratio_16v9 = 0x7f0f0095;
        public static final int icon_ai_draw_ratio_1v1 = 0x7f0f0096;
        public static final int icon_ai_draw_ratio_3v4 = 0x7f0f0097;
        public static final int icon_ai_draw_ratio_4v3 = 0x7f0f0098;
        public static final int icon_ai_draw_ratio_9v16 = 0x7f0f0099;
        public static final int icon_ai_draw_selected = 0x7f0f009a;
        public static final int icon_ai_draw_style_cancel = 0x7f0f009b;
        public static final int icon_ai_draw_unselect = 0x7f0f009c;
        public static final int icon_ai_filter_new = 0x7f0f009d;
        public static final int icon_ai_filter_special = 0x7f0f009e;
        public static final int icon_ai_frame = 0x7f0f009f;
        public static final int icon_ai_hair_change_unpressed = 0x7f0f00a0;
        public static final int icon_ai_hair_front = 0x7f0f00a1;
        public static final int icon_ai_hair_have_hat = 0x7f0f00a2;
        public static final int icon_ai_hair_multi_person = 0x7f0f00a3;
        public static final int icon_ai_hair_no_hat = 0x7f0f00a4;
        public static final int icon_ai_hair_not_front = 0x7f0f00a5;
        public static final int icon_ai_hair_not_revealing = 0x7f0f00a6;
        public static final int icon_ai_hair_pressed = 0x7f0f00a7;
        public static final int icon_ai_hair_revealing = 0x7f0f00a8;
        public static final int icon_ai_hair_single_person = 0x7f0f00a9;
        public static final int icon_ai_hair_tips_bg = 0x7f0f00aa;
        public static final int icon_ai_hair_tips_top_bg = 0x7f0f00ab;
        public static final int icon_ai_img_expand_16_9 = 0x7f0f00ac;
        public static final int icon_ai_img_expand_1_1 = 0x7f0f00ad;
        public static final int icon_ai_img_expand_1_1_select = 0x7f0f00ae;
        public static final int icon_ai_img_expand_2_3 = 0x7f0f00af;
        public static final int icon_ai_img_expand_3_2 = 0x7f0f00b0;
        public static final int icon_ai_img_expand_3_4 = 0x7f0f00b1;
        public static final int icon_ai_img_expand_4_3 = 0x7f0f00b2;
        public static final int icon_ai_img_expand_4_5 = 0x7f0f00b3;
        public static final int icon_ai_img_expand_4_5_select = 0x7f0f00b4;
        public static final int icon_ai_img_expand_9_16 = 0x7f0f00b5;
        public static final int icon_ai_img_expand_9_16_select = 0x7f0f00b6;
        public static final int icon_ai_img_expand_bg = 0x7f0f00b7;
        public static final int icon_ai_img_expand_bg1 = 0x7f0f00b8;
        public static final int icon_ai_img_expand_free = 0x7f0f00b9;
        public static final int icon_ai_img_expand_ratio = 0x7f0f00ba;
        public static final int icon_ai_photo_01 = 0x7f0f00bb;
        public static final int icon_ai_photo_02 = 0x7f0f00bc;
        public static final int icon_ai_photo_03 = 0x7f0f00bd;
        public static final int icon_ai_photo_04 = 0x7f0f00be;
        public static final int icon_ai_photo_ex_dianzan = 0x7f0f00bf;
        public static final int icon_ai_photo_ex_error = 0x7f0f00c0;
        public static final int icon_ai_photo_ex_line = 0x7f0f00c1;
        public static final int icon_ai_photo_ex_original = 0x7f0f00c2;
        public static final int icon_ai_photo_ex_result = 0x7f0f00c3;
    public static final int icon_ai_photo_ex_right = 0x7f0f00c4;

    public static final int icon_ai_photo_ex_top = 0x7f0f00c5;

    public static final int icon_ai_photo_tips_bg = 0x7f0f00c6;

    public static final int icon_ai_photo_type_selected = 0x7f0f00c7;

    public static final int icon_ai_tools_title = 0x7f0f00c8;

    public static final int icon_ai_video_add_img = 0x7f0f00c9;

    public static final int icon_ai_video_cutout_change = 0x7f0f00ca;

    public static final int icon_ai_video_cutout_rotate = 0x7f0f00cb;

    public static final int icon_ai_video_cutout_scale = 0x7f0f00cc;

    public static final int icon_ai_video_diy_add_pic = 0x7f0f00cd;

    public static final int icon_ai_video_diy_delete_pic = 0x7f0f00ce;

    public static final int icon_ai_video_diy_des = 0x7f0f00cf;

    public static final int icon_ai_video_diy_quality = 0x7f0f00d0;

    public static final int icon_ai_video_diy_select = 0x7f0f00d1;

    public static final int icon_ai_video_diy_unselect = 0x7f0f00d2;

    public static final int icon_ai_video_diy_upload_pic = 0x7f0f00d3;

    public static final int icon_ai_video_diy_vip = 0x7f0f00d4;

    public static final int icon_ai_video_preview_bg = 0x7f0f00d5;

    public static final int icon_ai_watermark = 0x7f0f00d6;

    public static final int icon_ai_watermark_close = 0x7f0f00d7;

    public static final int icon_album_camera = 0x7f0f00d8;

    public static final int icon_arrow_down_blue = 0x7f0f00d9;

    public static final int icon_arrow_down_gray = 0x7f0f00da;

    public static final int icon_arrow_down_white = 0x7f0f00db;

    public static final int icon_arrow_left_back = 0x7f0f00dc;

    public static final int icon_arrow_left_gray = 0x7f0f00dd;

    public static final int icon_arrow_right = 0x7f0f00de;

    public static final int icon_arrow_right_gray = 0x7f0f00df;

    public static final int icon_arrow_right_message = 0x7f0f00e0;

    public static final int icon_arrow_right_red = 0x7f0f00e1;

    public static final int icon_arrow_right_white_30 = 0x7f0f00e2;

    public static final int icon_audio_default = 0x7f0f00e3;

    public static final int icon_auto_recognition_normal = 0x7f0f00e4;

    public static final int icon_auto_recognition_selected = 0x7f0f00e5;

    public static final int icon_auto_search = 0x7f0f00e6;

    public static final int icon_baby_add_pic = 0x7f0f00e7;

    public static final int icon_baby_advance_add_pic = 0x7f0f00e8;

    public static final int icon_baby_black_skin = 0x7f0f00e9;

    public static final int icon_baby_boy = 0x7f0f00ea;

    public static final int icon_baby_change_pic = 0x7f0f00eb;

    public static final int icon_baby_gril = 0x7f0f00ec;

    public static final int icon_baby_india_skin = 0x7f0f00ed;

    public static final int icon_baby_white_skin = 0x7f0f00ee;

    public static final int icon_baby_yellow_skin = 0x7f0f00ef;

    public static final int icon_back_arrow = 0x7f0f00f0;

    public static final int icon_back_blue = 0x7f0f00f1;

    public static final int icon_beaty1 = 0x7f0f00f2;

    public static final int icon_beaty2 = 0x7f0f00f3;

    public static final int icon_beaty6 = 0x7f0f00f4;

    public static final int icon_black_back = 0x7f0f00f5;

    public static final int icon_black_back1 = 0x7f0f00f6;

    public static final int icon_blend_style_1 = 0x7f0f00f7;

    public static final int icon_blend_style_2 = 0x7f0f00f8;

    public static final int icon_blend_style_3 = 0x7f0f00f9;

    public static final int icon_blend_style_4 = 0x7f0f00fa;

    public static final int icon_blend_style_5 = 0x7f0f00fb;

    public static final int icon_blend_style_6 = 0x7f0f00fc;

    public static final int icon_blend_style_7 = 0x7f0f00fd;

    public static final int icon_block_face = 0x7f0f00fe;

    public static final int icon_body_beauty = 0x7f0f00ff;

    public static final int icon_book_title_edit = 0x7f0f0100;

    public static final int icon_brush_normal = 0x7f0f0101;

    public static final int icon_brush_selected = 0x7f0f0102;

    public static final int icon_btn_confirm_black = 0x7f0f0103;

    public static final int icon_btn_confirm_black1 = 0x7f0f0104;

    public static final int icon_btn_red_done = 0x7f0f0105;

    public static final int icon_bubble_ding_left = 0x7f0f0106;

    public static final int icon_bubble_ding_right = 0x7f0f0107;

    public static final int icon_bubble_douying_left = 0x7f0f0108;

    public static final int icon_bubble_douying_right = 0x7f0f0109;

    public static final int icon_bubble_qq_left = 0x7f0f010a;

    public static final int icon_bubble_qq_right = 0x7f0f010b;

    public static final int icon_bubble_taobao_left = 0x7f0f010c;

    public static final int icon_bubble_taobao_right = 0x7f0f010d;

    public static final int icon_bubble_weibo_left = 0x7f0f010e;

    public static final int icon_bubble_weibo_right = 0x7f0f010f;

    public static final int icon_camera_back_preview = 0x7f0f0110;

    public static final int icon_camera_confirm = 0x7f0f0111;

    public static final int icon_camera_flip = 0x7f0f0112;

    public static final int icon_camera_front_preview = 0x7f0f0113;

    public static final int icon_camera_retake = 0x7f0f0114;

    public static final int icon_camera_shot = 0x7f0f0115;

    public static final int icon_caption_config_material = 0x7f0f0116;

    public static final int icon_caption_text_cardbook_black = 0x7f0f0117;

    public static final int icon_card_book_add = 0x7f0f0118;

    public static final int icon_card_book_edit_title = 0x7f0f0119;

    public static final int icon_card_book_mian_bg = 0x7f0f011a;

    public static final int icon_card_book_muisc = 0x7f0f011b;

    public static final int icon_card_book_music_default = 0x7f0f011c;

    public static final int icon_card_book_music_delete = 0x7f0f011d;

    public static final int icon_cardbook_addnew = 0x7f0f011e;

    public static final int icon_cardbook_addnewpage = 0x7f0f011f;

    public static final int icon_cardbook_back = 0x7f0f0120;

    public static final int icon_cardbook_cus_thumb = 0x7f0f0121;

    public static final int icon_cardbook_del = 0x7f0f0122;

    public static final int icon_cardbook_edit = 0x7f0f0123;

    public static final int icon_cardbook_edit_bg_mine1 = 0x7f0f0124;

    public static final int icon_cardbook_empty = 0x7f0f0125;

    public static final int icon_cardbook_music = 0x7f0f0126;

    public static final int icon_cartoon_compared = 0x7f0f0127;

    public static final int icon_cartoon_style_selected = 0x7f0f0128;

    public static final int icon_chat_user_left_default = 0x7f0f0129;

    public static final int icon_checked_yellow = 0x7f0f012a;

    public static final int icon_checker_done = 0x7f0f012b;

    public static final int icon_checker_no = 0x7f0f012c;

    public static final int icon_checker_undone = 0x7f0f012d;

    public static final int icon_checker_yes = 0x7f0f012e;

    public static final int icon_choose_circle = 0x7f0f012f;

    public static final int icon_circle_selection_normal = 0x7f0f0130;

    public static final int icon_circle_selection_selected = 0x7f0f0131;

    public static final int icon_clear = 0x7f0f0132;

    public static final int icon_clear_black = 0x7f0f0133;

    public static final int icon_clear_cache = 0x7f0f0134;

    public static final int icon_clear_text = 0x7f0f0135;

    public static final int icon_clock70 = 0x7f0f0136;

    public static final int icon_close = 0x7f0f0137;

    public static final int icon_close02 = 0x7f0f0138;

    public static final int icon_close_black = 0x7f0f0139;

    public static final int icon_close_black1 = 0x7f0f013a;

    public static final int icon_close_gray = 0x7f0f013b;

    public static final int icon_close_gray2 = 0x7f0f013c;

    public static final int icon_close_gray_72 = 0x7f0f013d;

    public static final int icon_close_gray_small = 0x7f0f013e;

    public static final int icon_close_input = 0x7f0f013f;

    public static final int icon_clothes_last_time_close = 0x7f0f0140;

    public static final int icon_coin_create = 0x7f0f0141;

    public static final int icon_coin_item_select = 0x7f0f0142;

    public static final int icon_coin_item_unselect = 0x7f0f0143;

    public static final int icon_collect_email_smile = 0x7f0f0144;

    public static final int icon_collect_select = 0x7f0f0145;

    public static final int icon_collect_unselect = 0x7f0f0146;

    public static final int icon_colon_dot = 0x7f0f0147;

    public static final int icon_color_mixing_normal = 0x7f0f0148;

    public static final int icon_common_mark_bg = 0x7f0f0149;

    public static final int icon_common_net_error = 0x7f0f014a;

    public static final int icon_common_white_back = 0x7f0f014b;

    public static final int icon_compare = 0x7f0f014c;

    public static final int icon_contours_cancel = 0x7f0f014d;

    public static final int icon_contours_style_1 = 0x7f0f014e;

    public static final int icon_contours_style_2 = 0x7f0f014f;

    public static final int icon_contours_style_3 = 0x7f0f0150;

    public static final int icon_contours_style_4 = 0x7f0f0151;

    public static final int icon_contours_style_5 = 0x7f0f0152;

    public static final int icon_contours_style_6 = 0x7f0f0153;

    public static final int icon_contours_style_7 = 0x7f0f0154;

    public static final int icon_contours_style_8 = 0x7f0f0155;

    public static final int icon_contours_style_9 = 0x7f0f0156;

    public static final int icon_contours_style_selected = 0x7f0f0157;

    public static final int icon_cover_play = 0x7f0f0158;

    public static final int icon_create_ad = 0x7f0f0159;

    public static final int icon_create_ad_white = 0x7f0f015a;

    public static final int icon_creative_inspiration_checked = 0x7f0f015b;

    public static final int icon_creative_inspiration_mask = 0x7f0f015c;

    public static final int icon_crop_back = 0x7f0f015d;

    public static final int icon_cur_color = 0x7f0f015e;

    public static final int icon_cur_color1 = 0x7f0f015f;

    public static final int icon_custom_add = 0x7f0f0160;

    public static final int icon_custom_color = 0x7f0f0161;

    public static final int icon_custom_replace_template = 0x7f0f0162;

    public static final int icon_custom_swap_download = 0x7f0f0163;

    public static final int icon_custom_swap_image_crop_aspect_bg = 0x7f0f0164;

    public static final int icon_custom_video_dianzan = 0x7f0f0165;

    public static final int icon_custom_video_tips = 0x7f0f0166;

    public static final int icon_custom_video_trime_pause = 0x7f0f0167;

    public static final int icon_custom_video_trime_play = 0x7f0f0168;

    public static final int icon_cut1 = 0x7f0f0169;

    public static final int icon_cut3 = 0x7f0f016a;

    public static final int icon_cut4 = 0x7f0f016b;

    public static final int icon_cut5 = 0x7f0f016c;

    public static final int icon_cut6 = 0x7f0f016d;

    public static final int icon_cut7 = 0x7f0f016e;

    public static final int icon_dance_tip_covering = 0x7f0f016f;

    public static final int icon_dance_tip_expression = 0x7f0f0170;

    public static final int icon_dance_tip_right = 0x7f0f0171;

    public static final int icon_dance_tip_side_face = 0x7f0f0172;

    public static final int icon_del_gray = 0x7f0f0173;

    public static final int icon_del_photo_black = 0x7f0f0174;

    public static final int icon_del_white = 0x7f0f0175;

    public static final int icon_delete = 0x7f0f0176;

    public static final int icon_delete_account = 0x7f0f0177;

    public static final int icon_delete_photo = 0x7f0f0178;

    public static final int icon_delete_red = 0x7f0f0179;

    public static final int icon_demo_face_add = 0x7f0f017a;

    public static final int icon_dialog_albulm = 0x7f0f017b;

    public static final int icon_dialog_camera = 0x7f0f017c;

    public static final int icon_dialog_cancel_pay_biaoqing = 0x7f0f017d;

    public static final int icon_dialog_cancel_pay_close = 0x7f0f017e;

    public static final int icon_dialog_close = 0x7f0f017f;

    public static final int icon_dialog_coin_mai_left = 0x7f0f0180;

    public static final int icon_dialog_coin_mai_right = 0x7f0f0181;

    public static final int icon_dialog_coin_not_enough_btn = 0x7f0f0182;

    public static final int icon_dialog_coin_not_enough_btn_light = 0x7f0f0183;

    public static final int icon_dialog_coin_not_enough_close = 0x7f0f0184;

    public static final int icon_dialog_common_failure_expression = 0x7f0f0185;

    public static final int icon_dialog_confirm_warning = 0x7f0f0186;

    public static final int icon_dialog_feedback_success = 0x7f0f0187;

    public static final int icon_dialog_leave_bg = 0x7f0f0188;

    public static final int icon_dialog_member_retention_btn_bg = 0x7f0f0189;

    public static final int icon_dialog_member_retention_close = 0x7f0f018a;

    public static final int icon_dialog_member_retention_continue_arrow = 0x7f0f018b;

    public static final int icon_dialog_member_retention_discount_bg = 0x7f0f018c;

    public static final int icon_dialog_member_retention_gift_box = 0x7f0f018d;

    public static final int icon_dialog_member_retention_gray_shadow = 0x7f0f018e;

    public static final int icon_dialog_member_retention_just = 0x7f0f018f;

    public static final int icon_dialog_member_retention_origin_bg = 0x7f0f0190;

    public static final int icon_dialog_member_retention_price_arrow = 0x7f0f0191;

    public static final int icon_dialog_member_retention_purple_shadow = 0x7f0f0192;

    public static final int icon_dialog_member_retention_top_bg = 0x7f0f0193;

    public static final int icon_dialog_member_retention_vip_mark = 0x7f0f0194;

    public static final int icon_dialog_retaintion_new_back = 0x7f0f0195;

    public static final int icon_dialog_retaintion_new_bg = 0x7f0f0196;

    public static final int icon_dialog_retaintion_new_bottom = 0x7f0f0197;

    public static final int icon_dialog_retaintion_new_btn = 0x7f0f0198;

    public static final int icon_dialog_retaintion_new_card = 0x7f0f0199;

    public static final int icon_dialog_retaintion_new_gold = 0x7f0f019a;

    public static final int icon_dialog_retaintion_new_sidai = 0x7f0f019b;

    public static final int icon_dialog_retaintion_new_vip = 0x7f0f019c;

    public static final int icon_dialog_select_photo_close = 0x7f0f019d;

    public static final int icon_dialog_task_fail = 0x7f0f019e;

    public static final int icon_dialog_tips_bg = 0x7f0f019f;

    public static final int icon_discount_combo_float = 0x7f0f01a0;

    public static final int icon_discount_combo_hand = 0x7f0f01a1;

    public static final int icon_discount_combo_next = 0x7f0f01a2;

    public static final int icon_dividing_line = 0x7f0f01a3;

    public static final int icon_diy_big_entry = 0x7f0f01a4;

    public static final int icon_diy_dialog_entry_first_frame = 0x7f0f01a5;

    public static final int icon_diy_entry = 0x7f0f01a6;

    public static final int icon_diy_entry_first_frame = 0x7f0f01a7;

    public static final int icon_doodle_clear = 0x7f0f01a8;

    public static final int icon_doodle_paint = 0x7f0f01a9;

    public static final int icon_double_person = 0x7f0f01aa;

    public static final int icon_double_person_ea = 0x7f0f01ab;

    public static final int icon_doubt = 0x7f0f01ac;

    public static final int icon_dowload_black = 0x7f0f01ad;

    public static final int icon_download_30dp = 0x7f0f01ae;

    public static final int icon_download_white2 = 0x7f0f01af;

    public static final int icon_draft_list_more = 0x7f0f01b0;

    public static final int icon_draft_menu = 0x7f0f01b1;

    public static final int icon_drag_right = 0x7f0f01b2;

    public static final int icon_drawer_feedback = 0x7f0f01b3;

    public static final int icon_drawer_vip_bold = 0x7f0f01b4;

    public static final int icon_dye_hair = 0x7f0f01b5;

    public static final int icon_edit = 0x7f0f01b6;

    public static final int icon_edit_bg_1_2 = 0x7f0f01b7;

    public static final int icon_edit_bg_9_20 = 0x7f0f01b8;

    public static final int icon_edit_bg_choose = 0x7f0f01b9;

    public static final int icon_edit_bg_normal = 0x7f0f01ba;

    public static final int icon_edit_bg_scale_16_9_choose = 0x7f0f01bb;

    public static final int icon_edit_bg_scale_16_9_choose1 = 0x7f0f01bc;

    public static final int icon_edit_bg_scale_16_9_normal = 0x7f0f01bd;

    public static final int icon_edit_bg_scale_16_9_normal1 = 0x7f0f01be;

    public static final int icon_edit_bg_scale_1_1_choose = 0x7f0f01bf;

    public static final int icon_edit_bg_scale_1_1_choose1 = 0x7f0f01c0;

    public static final int icon_edit_bg_scale_1_1_normal = 0x7f0f01c1;

    public static final int icon_edit_bg_scale_1_1_normal1 = 0x7f0f01c2;

    public static final int icon_edit_bg_scale_2_3_choose = 0x7f0f01c3;

    public static final int icon_edit_bg_scale_2_3_normal = 0x7f0f01c4;

    public static final int icon_edit_bg_scale_3_2_choose = 0x7f0f01c5;

    public static final int icon_edit_bg_scale_3_2_normal = 0x7f0f01c6;

    public static final int icon_edit_bg_scale_3_4_choose = 0x7f0f01c7;

    public static final int icon_edit_bg_scale_3_4_choose1 = 0x7f0f01c8;

    public static final int icon_edit_bg_scale_3_4_normal = 0x7f0f01c9;

    public static final int icon_edit_bg_scale_3_4_normal1 = 0x7f0f01ca;

    public static final int icon_edit_bg_scale_4_3_choose = 0x7f0f01cb;

    public static final int icon_edit_bg_scale_4_3_choose1 = 0x7f0f01cc;

    public static final int icon_edit_bg_scale_4_3_normal = 0x7f0f01cd;

    public static final int icon_edit_bg_scale_4_3_normal1 = 0x7f0f01ce;

    public static final int icon_edit_bg_scale_9_16_choose = 0x7f0f01cf;

    public static final int icon_edit_bg_scale_9_16_choose1 = 0x7f0f01d0;

    public static final int icon_edit_bg_scale_9_16_normal = 0x7f0f01d1;

    public static final int icon_edit_bg_scale_9_16_normal1 = 0x7f0f01d2;

    public static final int icon_edit_bg_scale_all_choose = 0x7f0f01d3;

    public static final int icon_edit_bg_scale_all_normal = 0x7f0f01d4;

    public static final int icon_edit_bg_scale_oragin_choose1 = 0x7f0f01d5;

    public static final int icon_edit_bg_scale_oragin_normal1 = 0x7f0f01d6;

    public static final int icon_edit_effect_normal = 0x7f0f01d7;

    public static final int icon_edit_frame_normal = 0x7f0f01d8;

    public static final int icon_edit_image = 0x7f0f01d9;

    public static final int icon_edit_magic_sky_choose = 0x7f0f01da;

    public static final int icon_edit_magic_sky_normal = 0x7f0f01db;

    public static final int icon_edit_mosaic = 0x7f0f01dc;

    public static final int icon_edit_recover_enabled = 0x7f0f01dd;

    public static final int icon_edit_recover_normal = 0x7f0f01de;

    public static final int icon_edit_subheading_arrow = 0x7f0f01df;

    public static final int icon_edit_text_normal = 0x7f0f01e0;

    public static final int icon_edit_undo_enabled = 0x7f0f01e1;

    public static final int icon_edit_undo_normal = 0x7f0f01e2;

    public static final int icon_empty_common_default = 0x7f0f01e3;

    public static final int icon_erasing_brush = 0x7f0f01e4;

    public static final int icon_error_img = 0x7f0f01e5;

    public static final int icon_exit_login = 0x7f0f01e6;

    public static final int icon_export_back = 0x7f0f01e7;

    public static final int icon_export_back_white = 0x7f0f01e8;

    public static final int icon_export_close = 0x7f0f01e9;

    public static final int icon_export_close1 = 0x7f0f01ea;

    public static final int icon_export_close_white = 0x7f0f01eb;

    public static final int icon_export_success = 0x7f0f01ec;

    public static final int icon_export_video_play = 0x7f0f01ed;

    public static final int icon_face_check_faile = 0x7f0f01ee;

    public static final int icon_face_compare_animator = 0x7f0f01ef;

    public static final int icon_face_tip_covering = 0x7f0f01f0;

    public static final int icon_face_tip_expression = 0x7f0f01f1;

    public static final int icon_face_tip_right = 0x7f0f01f2;

    public static final int icon_face_tip_side_face = 0x7f0f01f3;

    public static final int icon_facebook = 0x7f0f01f4;

    public static final int icon_feed_back = 0x7f0f01f5;

    public static final int icon_feed_back_add_img = 0x7f0f01f6;

    public static final int icon_feed_back_box = 0x7f0f01f7;

    public static final int icon_feed_back_upload_tips = 0x7f0f01f8;

    public static final int icon_filter_normal = 0x7f0f01f9;

    public static final int icon_filter_strength = 0x7f0f01fa;

    public static final int icon_floating_close = 0x7f0f01fb;

    public static final int icon_fold_down1 = 0x7f0f01fc;

    public static final int icon_font = 0x7f0f01fd;

    public static final int icon_format_audio = 0x7f0f01fe;

    public static final int icon_format_image = 0x7f0f01ff;

    public static final int icon_format_video = 0x7f0f0200;

    public static final int icon_fragment_done = 0x7f0f0201;

    public static final int icon_frame_selection_normal = 0x7f0f0202;

    public static final int icon_frame_selection_selected = 0x7f0f0203;

    public static final int icon_frames_gongge_2 = 0x7f0f0204;

    public static final int icon_frames_gongge_3 = 0x7f0f0205;

    public static final int icon_frames_gongge_4 = 0x7f0f0206;

    public static final int icon_frames_gongge_6 = 0x7f0f0207;

    public static final int icon_frames_ratio_16_9 = 0x7f0f0208;

    public static final int icon_frames_ratio_1_1 = 0x7f0f0209;

    public static final int icon_frames_ratio_3_4 = 0x7f0f020a;

    public static final int icon_frames_ratio_4_3 = 0x7f0f020b;

    public static final int icon_frames_ratio_clear = 0x7f0f020c;

    public static final int icon_func_more = 0x7f0f020d;

    public static final int icon_gary_circle_uncheck = 0x7f0f020e;

    public static final int icon_generation_fail = 0x7f0f020f;

    public static final int icon_generation_loading = 0x7f0f0210;

    public static final int icon_gold_center_bg_left_top = 0x7f0f0211;

    public static final int icon_gold_center_bg_right_top = 0x7f0f0212;

    public static final int icon_gold_center_my_gold = 0x7f0f0213;

    public static final int icon_gold_center_star = 0x7f0f0214;

    public static final int icon_gold_cneter_ad = 0x7f0f0215;

    public static final int icon_gold_des_num_bg = 0x7f0f0216;

    public static final int icon_gold_detai_add = 0x7f0f0217;

    public static final int icon_gold_detail_ad = 0x7f0f0218;

    public static final int icon_gold_detail_ai_baby = 0x7f0f0219;

    public static final int icon_gold_detail_ai_background = 0x7f0f021a;

    public static final int icon_gold_detail_ai_clothes = 0x7f0f021b;

    public static final int icon_gold_detail_ai_diy_swap = 0x7f0f021c;

    public static final int icon_gold_detail_ai_face_swap = 0x7f0f021d;

    public static final int icon_gold_detail_ai_hair = 0x7f0f021e;

    public static final int icon_gold_detail_ai_image = 0x7f0f021f;

    public static final int icon_gold_detail_ai_img_expansion = 0x7f0f0220;

    public static final int icon_gold_detail_ai_photo = 0x7f0f0221;

    public static final int icon_gold_detail_ai_photo_dance = 0x7f0f0222;

    public static final int icon_gold_detail_ai_txt_2_img = 0x7f0f0223;

    public static final int icon_gold_detail_ai_video_enhanced = 0x7f0f0224;

    public static final int icon_gold_detail_ai_video_regular = 0x7f0f0225;

    public static final int icon_gold_detail_gold_buy = 0x7f0f0226;

    public static final int icon_gold_detail_gold_buy_give = 0x7f0f0227;

    public static final int icon_gold_detail_magic_filter = 0x7f0f0228;

    public static final int icon_gold_detail_reduce = 0x7f0f0229;

    public static final int icon_gold_detail_vip_gold = 0x7f0f022a;

    public static final int icon_google_logo = 0x7f0f022b;

    public static final int icon_gradient1 = 0x7f0f022c;

    public static final int icon_gradient2 = 0x7f0f022d;

    public static final int icon_gradient3 = 0x7f0f022e;

    public static final int icon_gray_add = 0x7f0f022f;

    public static final int icon_gray_next_triangle = 0x7f0f0230;

    public static final int icon_hair_clear_select = 0x7f0f0231;

    public static final int icon_hair_clear_unselect = 0x7f0f0232;

    public static final int icon_hi_cut_logo = 0x7f0f0233;

    public static final int icon_home_ai_play_unselect = 0x7f0f0234;

    public static final int icon_home_all_new = 0x7f0f0235;

    public static final int icon_home_back = 0x7f0f0236;

    public static final int icon_home_banner_bg_bottom = 0x7f0f0237;

    public static final int icon_home_banner_bg_top = 0x7f0f0238;
    }
    public static final class styleable {
        /**
         * Attribute sets of styleables whose index constants are declared elsewhere in this class.
         */
        public static final int[] AdjustSeekBar = {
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
        public static final int[] BaseGLSurfaceVideoView2 = {
                2130969486, 2130969487
        };
        public static final int[] Attrs_7f0401a7 = {
                2130968999, 2130969000, 2130969001, 2130969002, 2130969003
        };
        public static final int[] Attrs_7f04004e = {
                2130968654, 2130969479, 2130969480, 2130969483, 2130969745, 2130969817,
                2130969902, 2130969905, 2130969906, 2130970064
        };
        public static final int[] ColorPickCircleView = {
                2130969222, 2130969223, 2130969224, 2130969225, 2130969226
        };
        public static final int[] ColorRoundView = {
                2130969998
        };
        public static final int[] CountDownView = {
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
