/*
 * Checks BaseViewModel.launchRequest with a request lambda that returns a BaseResponse built in
 * place. Status "1" is expected to count as success and status "0" as an API error.
 */
package com.veldevik.app.ui.vm

import com.veldevik.app.bean.http.BaseResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** launchRequest: an ok response reaches onSuccess; an API error's msg reaches onError (errorLiveData by default). */
@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {

    private fun response(status: String, msg: String?, result: String?) =
        BaseResponse(result).apply { this.status = status; this.msg = msg }

    @Test
    fun okResponseGivesItsResultToOnSuccess() {
        val vm = BaseViewModel()
        var got: String? = null
        var error: String? = null
        // The trailing true and "loading" arguments ask for a loading dialog, which is why
        // dismissDialog must be true once the response is handled.
        vm.launchRequest({ response("1", "", "data") }, { got = it }, { error = it }, true, "loading")
        ShadowLooper.idleMainLooper()
        assertEquals("data", got)
        assertNull(error)
        assertEquals(true, vm.loadingChange.dismissDialog.value)
    }

    @Test
    fun apiErrorGivesItsMessageToErrorLiveData() {
        val vm = BaseViewModel()
        var got: String? = null
        // No onError argument is given here, so the error message is expected to land in
        // errorLiveData.
        vm.launchRequest({ response("0", "bad request", null) }, { got = it })
        ShadowLooper.idleMainLooper()
        assertNull(got)
        assertEquals("bad request", vm.errorLiveData.value)
    }
}
