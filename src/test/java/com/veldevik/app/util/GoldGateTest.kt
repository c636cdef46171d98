/*
 * Checks goldGate's order: a free count wins first, then gold of at least the cost, so 30 gold for
 * a cost of 30 gives GOLD and 29 gives PAY.
 */
package com.veldevik.app.util

import org.junit.Assert.assertEquals
import org.junit.Test

class GoldGateTest {

    @Test
    fun theFreeCountGoesFirstThenGoldThatCoversTheCost() {
        assertEquals(GoldGate.FREE, goldGate(freeCount = 1, goldNum = 0, cost = 30))
        assertEquals(GoldGate.GOLD, goldGate(freeCount = 0, goldNum = 30, cost = 30))
        assertEquals(GoldGate.PAY, goldGate(freeCount = 0, goldNum = 29, cost = 30))
    }
}
