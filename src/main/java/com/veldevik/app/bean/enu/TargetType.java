/*
 * Enumerates jump targets by numeric code, each with a display name and a member-action label.
 * Each constant can also act as a dispatched main function whose type is its code. The static
 * helpers classify raw codes: isJumpContact matches the two contact targets, isJumpNative matches
 * the local target, and isJumpWithAndroidParam matches either group. getTargetType resolves only a
 * few codes back to their constants.
 */
package com.veldevik.app.bean.enu;

import com.veldevik.app.ui.model.MainFunctionDispachModelBehavior;

import java.io.Serializable;

public enum TargetType implements Serializable, MainFunctionDispachModelBehavior {
    /**
     * Codes do not follow declaration order (86 comes after 89, 85 after 99, and 103 before 102),
     * so look constants up by value, not by ordinal.
     */
    TARGET_H5(15, "H5页面", "h5"),
    TARGET_FORMAT_CONV(37, "格式转换", ""),
    TARGET_CARTOON_STYLE(53, "动漫化", ""),
    TARGET_CARD_BOOK(55, "永不完结的书", ""),
    TARGET_MATERIAL_SQUARE(57, "素材广场", ""),
    TARGET_MAIN_CREATE(61, "功能创造", "功能创造"),
    TARGET_CARD_BOOK_AUTOCREATE(62, "3D相册", ""),
    TARGET_Material_TEMPLATE(65, "3D贴纸", ""),
    TARGET_PICTURE_3D(66, "魔法3D", ""),
    TARGET_PICTURE_EDIT(69, "图片编辑器", "图片编辑器"),
    TARGET_IMAGE_FILTER(70, "滤镜", ""),
    TARGET_IMAGE_BORDERS(71, "边框", "图片编辑器边框"),
    TARGET_COVER_FACE(72, "挡脸", "挡脸"),
    TARGET_3D_STICKER(73, "3d贴纸", "3d贴纸"),
    TARGET_PORTRAIT_EDIT(74, "编辑人像", "编辑人像"),
    TARGET_PICTURE_CUT(75, "裁剪旋转", "裁剪旋转"),
    TARGET_COLOR_MIXING(76, "调色", "调色"),
    TARGET_IMAGE_EFFECTS(77, "特效", "特效"),
    TARGET_PICTURE_TEXT_EDIT(78, "文字编辑", "文字编辑"),
    TARGET_AI_DRAW(79, "AI绘画", "AI绘画"),
    TARGET_SCENE_WRITING(80, "告白文字", "告白文字"),
    TARGET_JIGSAW_PUZZLE(81, "拼图", "拼图"),
    TARGET_VIDEO_CARTOON(82, "视频动漫化", "视频动漫化"),
    TARGET_ID_PHOTO(83, "证件照", "证件照"),
    TARGET_AI_DRAW_COVER_SAVE(84, "AI绘画模板封面保存", "AI绘画模板封面保存"),

    TARGET_AI_TXT(87, "AI光影字", "AI光影字"),
    TARGET_AI_RAP(88, "AI说唱", "AI说唱"),
    TARGET_AI_CLOTHING(89, "AI换装", "AI换装"),
    TARGET_AI_PHOTO(86, "写真大片", "写真大片"),
    TARGET_AI_FILTER(90, "AI滤镜", "AI滤镜"),
    TARGET_DYNAMIC_PHOTO(91, "魔法动图", "魔法动图"),
    TARGET_AI_DANCING(92, "AI跳舞", "AI跳舞"),
    TARGET_AI_VIDEO(93, "AI视频", "AI视频"),
    TARGET_AI_FACE_SWAP(94, "AI换脸", "AI换脸"),
    TARGET_AI_FACE_CUSTOM_SWAP(95, "AI自定义换脸", "AI自定义换脸"),
    TARGET_SPECIAL_TOPIC(96, "专题", "专题"),
    TARGET_DIY_AI_VIDEO(97, "自定义AI视频", "自定义AI视频"),
    TARGET_BABY_PREDICTION(98, "宝宝预测", "宝宝预测"),
    TARGET_AI_HAIR(99, "AI发型", "AI发型"),
    TARGET_AI_CLOTHES(85, "AI试衣", "AI试衣"),

    TARGET_AI_IMAGE(100, "AI修图", "AI修图"),
    TARGET_AI_BACKGROUND(103, "AI背景", "AI背景"),
    TARGET_AI_TXT2IMAGE(102, "文生图", "文生图"),
    TARGET_AI_EXPAND_IMAGE(101, "AI扩图", "AI扩图"),


    TARGET_PIC_MATERIAL_STICKER(200, "贴纸", "贴纸"),          //贴纸
    TARGET_PIC_MATERIAL_TEMPLATE(201, "模板", "模板"),          //模板
    TARGET_PIC_MATERIAL_FILTER(202, "滤镜", "滤镜"),            //滤镜
    TARGET_PIC_MATERIAL_FRAME(203, "边框", "边框"),             //边框
    TARGET_PIC_MATERIAL_EFFECT(204, "特效", "特效"),            //特效
    TARGET_PIC_MATERIAL_DOODLE(205, "涂鸦笔", "涂鸦笔"),        //涂鸦笔
    TARGET_PIC_MATERIAL_PACKAGE(206, "素材包", "素材包"),       //素材包
    TARGET_PIC_MATERIAL_TEXT(207, "花字", "花字"),              //花字
    TARGET_PIC_MAGIC_SKY(208, "魔法天空", "魔法天空"),          //魔法天空
    TARGET_PIC_DYE_HAIR(209, "染发", "染发"),                   //染发
    TARGET_PIC_BEAUTY_FACE(210, "一键美颜", "一键美颜"),
    TARGET_PIC_BEAUTY_SKIN(211, "美肤", "美肤"),
    TARGET_PIC_BEAUTY_BODY(212, "美型", "美型"),
    TARGET_PIC_CONTOURS(213, "描边", "描边"),
    TARGET_PIC_MAKEUP(214, "美妆", "美妆"),
    TARGET_ERASING_BRUSH(215, "消除笔", "消除笔"),
    TARGET_AUTO_CHARGE_MANAGER(887, "管理自动订阅", "管理自动订阅"),
    TARGET_QQGROUP(889, "QQ群", "QQ群"),
    TARGET_WXCONTACT(888, "微信客服", "微信客服"),

    TARGET_MEMBER(998, "会员", "会员"),
    TARGET_NATIVE(999, "本地", "本地"),
    TARGET_LOGIN(3000, "登陆", "登陆"),
    TARGET_TEMPLATE_PLAY_LIST(5000, "模板列表播放页面（预览页面）", "模板列表播放页面");

    int value;
    String name;
    /**
     * Third constructor argument. For many targets it repeats the name, for some it differs
     * (TARGET_H5, TARGET_IMAGE_BORDERS), and for several it is empty.
     */
    String mappingMemberAction;


    TargetType(int value, String name, String mappingMemberAction) {
        this.value = value;
        this.name = name;
        this.mappingMemberAction = mappingMemberAction;
    }

    public static TargetType getTargetType(int value) {
        // Only 15, 37 and 53 resolve to their own constants. Every other code, including valid
        // ones such as 999, returns TARGET_PICTURE_EDIT, so use this only for those three codes or
        // accept that fallback.
        switch (value) {
            case 15:
                return TARGET_H5;
            case 37:
                return TARGET_FORMAT_CONV;
            case 53:
                return TARGET_CARTOON_STYLE;
            default:
                return TARGET_PICTURE_EDIT;

        }
    }

    public static boolean isJumpContact(int value) {
        // True for 889 or 888; the codes are read from the constants, so the check follows any
        // change to them.
        return value == TARGET_QQGROUP.getValue() || value == TARGET_WXCONTACT.getValue();
    }

    public static boolean isJumpNative(int value) {
        return value == TARGET_NATIVE.getValue();
    }

    /**
     * 是否存在本地或包含状态含义的跳转链接
     */
    public static boolean isJumpWithAndroidParam(int value) {
        // For example, 999 is native and 888 is a contact, so both return true, while 998 returns
        // false.
        return isJumpNative(value) || isJumpContact(value);
    }
    @Override
    public int getFunctionType() {
        // As in MaterialType, the code doubles as the function type, while the id is fixed at 0
        // and the URL is empty.
        return getValue();
    }

    @Override
    public int getFunctionId() {
        return 0;
    }

    @Override
    public String getFunctionUrl() {
        return "";
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
    public String getMappingMemberAction() {
        return mappingMemberAction;
    }
}
