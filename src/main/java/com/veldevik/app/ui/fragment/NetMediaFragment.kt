package com.veldevik.app.ui.fragment

/**
 * The picker's "material library" page (FROM_TYPE: the function it picks for): the video materials
 * of its arguments, as VideoMatterFragement shows them. No request of the app lists such materials,
 * so the page is empty unless its arguments carry them.
 */
class NetMediaFragment : VideoMatterFragement()
