package com.veldevik.app.util

/** What the gold rules allow for one make. */
enum class GoldGate {
    /** The server still grants free makes of this kind. */
    FREE,

    /** No free make left, but the gold covers the cost (the server takes it when the task starts). */
    GOLD,

    /** Neither: the user is offered VIP or gold. */
    PAY,
}

/**
 * The gold rule: the free count the server grants is used first, then gold enough for the cost;
 * otherwise the user must pay.
 */
fun goldGate(freeCount: Int, goldNum: Int, cost: Int): GoldGate = when {
    freeCount > 0 -> GoldGate.FREE
    cost <= goldNum -> GoldGate.GOLD
    else -> GoldGate.PAY
}
