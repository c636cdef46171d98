/*
 * Checks that reading one message marks it read and lowers the unread count. MessageViewModel
 * supplies the list and MainAIToolsViewModel supplies the count.
 */
package com.veldevik.app.ui.vm

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The messages page's job through its view model against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MessageJobTest {

    @Before
    fun setUp() = signInAtStubServer()

    @Test
    fun readingAMessageTakesItsDotAndTheUnreadCountDown() {
        val vm = MessageViewModel()
        vm.loadMessages(true)
        val first = vm.messageListLiveData.await().listData
        assertTrue(first.isNotEmpty() && first.all { it.status == 0 })
        val count = MainAIToolsViewModel()
        count.loadMsgCount()
        assertEquals(first.size, count.msgCount.await())
        vm.readMessage(first[0])
        vm.readLiveData.await()
        vm.loadMessages(true)
        // Awaiting a list that is not the first one by reference skips the value still held from
        // the first load.
        val reloaded = vm.messageListLiveData.await { it.listData !== first }.listData
        // Only the read message turns to status 1; for example, with three messages the statuses
        // go from 0,0,0 to 1,0,0.
        assertEquals(listOf(1) + List(first.size - 1) { 0 }, reloaded.map { it.status })
        count.loadMsgCount()
        assertEquals(first.size - 1, count.msgCount.await { it < first.size })
    }
}
