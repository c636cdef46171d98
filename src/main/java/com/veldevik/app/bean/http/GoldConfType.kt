package com.veldevik.app.bean.http

/**
 * The kinds of work that cost gold; type is the number the gold calls (goldSuspend, addGoldByTask) send.
 */
enum class GoldConfType(val type: Int) {
    FACE_SWAP(2),
    DIY_SWAP(3),
    AI_VIDEO_NORMAL(4),
    AI_PHOTO(5),
    AI_DANCING(6),
    AI_HAIR(7),
    AI_CLOTHES(8),
    BABY_PREDICTION(9),
}
