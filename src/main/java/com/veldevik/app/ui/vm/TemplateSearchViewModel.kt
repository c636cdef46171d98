/*
 * Backs a template search screen with paged keyword search, debounced on-device guessing of the
 * typed text's language, and one-shot loads of a photo type, template, material and search hints.
 * Each server load goes through launchRequest and posts its result to its own LiveData, which
 * callers reach through the getters. Search pages share the mutable page counter, and a success
 * advances it. Language detection shares searchJob so that only the latest typed text is analysed,
 * and it reports on detectionResult.
 */
package com.veldevik.app.ui.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.http.IDPhotoTemplateType
import com.veldevik.app.bean.http.MaterialBean
import com.veldevik.app.bean.http.SearchBean
import com.veldevik.app.bean.http.SearchHintKeyword
import com.veldevik.app.bean.http.TemplateBean
import com.veldevik.app.common.utils.SearchHintManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TemplateSearchViewModel : BaseViewModel() {

    /**
     * Number of the next page to request: it starts at 1, only a successful search advances it,
     * and getPage and setPage expose it.
     */
    private var page = 1
    private val templateListState = MutableLiveData<ListDataUiState<SearchBean>>()
    private val detectionState = MutableLiveData<DetectionResult>()
    val detectionResult: LiveData<DetectionResult> = detectionState

    private val materialState = MutableLiveData<MaterialBean>()
    private val templateState = MutableLiveData<TemplateBean>()
    private val photoTypeState = MutableLiveData<IDPhotoTemplateType>()
    private val searchHintState = MutableLiveData<SearchHintKeyword>()

    // 定义支持的语言
    private val languageCodes = setOf(
        "en", "es", "ja", "ko", "pt", "th", "tr", "zh", "zh-Hans", "zh-CN", "zh-Hant", "zh-TW", "zh-HK"
    )

    fun searchTemplates(
        refresh: Boolean = false,
        loadMore: Boolean = false,
        keywords: String,
        language: String? = null
    ) {
        // If either flag is set, the request restarts at page 1; otherwise it uses whatever page
        // the last success left behind.
        if (refresh || loadMore) page = 1

        // page is incremented before the state is built, so hasMore comes down to "the list is
        // non-empty": a first call returning 10 items leaves page 2 with hasMore true, and an
        // empty one sets isEmpty, plus isFirstEmpty when a flag was set. An error leaves page
        // unchanged, so the retry asks for the same page.
        launchRequest(
            request = { apiService().templateSearch(page, keywords, language) },
            onSuccess = {
                page++
                templateListState.value = ListDataUiState(
                    isSuccess = true,
                    isRefresh = refresh || loadMore,
                    isEmpty = it.isNullOrEmpty(),
                    hasMore = page > 1 && !it.isNullOrEmpty(),
                    isFirstEmpty = (refresh || loadMore) && it.isNullOrEmpty(),
                    listData = it
                )
            },
            onError = {
                templateListState.value = ListDataUiState(
                    isSuccess = false, errMessage = it, isRefresh = refresh || loadMore, listData = mutableListOf()
                )
            },
            showLoading = refresh
        )
    }

    data class DetectionResult(
        val keywords: String = "",
        val languageTag: String = "",
        val confidence: Float = 0f,
        val error: String? = null
    )

    private fun emitDigitDetection(keyword: String) {
        /**
         * String.all is true for an empty string, so an empty keyword is also posted as "digits".
         */
        if (isAllDigits(keyword)) {
            detectionState.postValue(
                DetectionResult(
                    languageTag = "digits",
                    keywords = keyword,
                    confidence = 1f
                )
            )
        }
    }

    private fun emitDetectionError(message: String) {
        detectionState.postValue(DetectionResult(error = message))
    }

    private fun isAllDigits(keyword: String): Boolean {
        return keyword.all { it.isDigit() }
    }

    // 将中文语言标记归一为 zh-cn 或 zh-tw
    private fun normalizeLanguageTag(tag: String, text: String): String {
        // A bare "zh" or any other zh-prefixed tag not listed falls back to the text: it maps to
        // zh-cn if the text holds a CJK ideograph or CJK punctuation, else zh-tw. Tags not
        // starting with zh return unchanged.
        if (tag.startsWith("zh")) {
            if (listOf("zh-Hans", "zh-CN").contains(tag)) {
                return "zh-cn"
            }
            if (listOf("zh-Hant", "zh-TW", "zh-HK").contains(tag)) {
                return "zh-tw"
            }
            if (containsCjk(text)) {
                return "zh-cn"
            }
            return "zh-tw"
        }
        return tag
    }

    private fun emitDetectionForTag(keyword: String, tag: String, score: Float) {
        for (languageCode in languageCodes) {
            // Matches on the exact code or on the primary subtag, so "pt-BR" matches "pt".
            // Iteration follows the set's insertion order and posts at most once. An empty tag has
            // an empty primary subtag, which every code starts with, so it posts a result instead
            // of the error.
            if (languageCode == tag || languageCode.startsWith(tag.split("-").first())) {
                detectionState.postValue(
                    DetectionResult(
                        languageTag = tag,
                        keywords = keyword,
                        confidence = score
                    )
                )
                return
            }
        }
        emitDetectionError("不支持的语言类型")
    }

    /**
     * Scans every character, stopping at the first one in either CJK block.
     */
    private fun containsCjk(word: String): Boolean {
        for (char in word) {
            val block = Character.UnicodeBlock.of(char)
            if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION) {
                return true
            }
        }
        return false
    }
    // 核心语言检测逻辑
    private fun detectLanguage(text: String): String {
        // 定义语言的正则表达式
        val languageRegex = listOf(
            LangPattern("zh-CN", Regex("[\u4e00-\u9fff]")),  // 简体中文
            LangPattern("zh-TW", Regex("[\u3400-\u4dbf]")),  // 繁体中文
            LangPattern("ja", Regex("[\\p{InHiragana}\\p{InKatakana}]")),  // 日语
            LangPattern("ko", Regex("[\uAC00-\uD7AF]")),  // 韩语
            LangPattern("th", Regex("\\p{InThai}")),  // 泰语
            LangPattern("tr", Regex("[\\u011E-\\u011F\\u015E-\\u015F\\u0130-\\u0131\\u00E7\\u00C7]")),  // 土耳其语
            LangPattern("es", Regex("[áéíóúüñÁÉÍÓÚÜÑ¿¡]")),  // 西班牙语
            LangPattern("pt", Regex("[ãõçÃÕÇ]")),  // 葡萄牙语
            LangPattern("en", Regex("[A-Za-z]"))  // 英语
        )

        // 统计字符数量
        val languageCount = mutableMapOf<String, Int>().withDefault { 0 }
        // Counts unmatched ASCII digits and punctuation; it only decides the result when no
        // pattern matched at all, giving "digest" if positive and "" otherwise (e.g. only spaces
        // or emoji).
        var digestCount = 0

        // 遍历字符进行语言特征匹配
        for (char in text) {
            val charStr = char.toString()

            var matched = false
            // Patterns are tried in list order and the first hit wins, so each character counts
            // for one language only: "ñ" goes to es, not en, and "ç" to tr, never pt. The winner
            // is the highest count; on a tie maxByOrNull keeps the language seen first, since the
            // map keeps insertion order. "abc中" gives en 3 against zh-CN 1, so "en".
            for (lang in languageRegex) {
                if (lang.regex.matches(charStr)) {
                    // withDefault makes getValue return 0 for a language not yet counted.
                    languageCount[lang.code] = languageCount.getValue(lang.code) + 1
                    matched = true
                    break
                }
            }

            // 如果不匹配任何语言特征，认为是标点符号或数字
            if (!matched) {
                if (charStr.matches(Regex("[0-9]")) || charStr.matches(Regex("\\p{Punct}"))) {
                    digestCount++
                }
            }
        }

        // 找到计数最大的语言
        return languageCount.maxByOrNull { it.value }?.key ?: if (digestCount > 0) "digest" else ""
    }

    // 使用防抖的语言检测
    private var searchJob: Job? = null
    /**
     * Quiet period a caller's typing must leave before the last text is analysed.
     */
    private val DEBOUNCE_MS = 500L // 防抖延迟

    /**
     * Each call cancels the pending job, so within 500 ms only the last text is analysed. Empty
     * text still cancels the previous job but posts nothing. Any non-empty result, "digest"
     * included, is posted raw with confidence 1, without normalizeLanguageTag or
     * emitDetectionForTag.
     */
    fun detectLanguageWithDebounce(text: String) {
        searchJob?.cancel()  // 取消之前的检测
        searchJob = viewModelScope.launch {
            delay(DEBOUNCE_MS)  // 延迟执行，防抖
            if (text.isNotEmpty()) {
                val language = detectLanguage(text)
                if (language.isEmpty()) {
                    emitDetectionError("No language detected")
                } else {
                    detectionState.postValue(
                        DetectionResult(
                            languageTag = language,
                            keywords = text,
                            confidence = 1f
                        )
                    )
                }
            }
        }
    }

    // 定义 LangPattern 数据类
    data class LangPattern(val code: String, val regex: Regex)


    /**
     * On failure, null is posted first so observers drop a stale photo type, and then the message
     * goes to errorLiveData.
     */
    fun loadPhotoInfo(type: Int) {
        launchRequest(request = {
             apiService().portraitInfo(type)
        }, onSuccess = {
            photoTypeState.postValue(it)
        }, onError = {
            photoTypeState.postValue(null)
            errorLiveData.postValue(it)
        }, showLoading = true, loadingText = App.instance.getString(R.string.common_loading))
    }

    fun getPage(): Int {
        return page
    }

    /**
     * Lets the screen choose which page the next unflagged search requests.
     */
    fun setPage(page: Int) {
        this.page = page
    }

    /**
     * Returns the mutable holder itself, so any caller can also post into it.
     */
    fun getTemplateList(): MutableLiveData<ListDataUiState<SearchBean>> {
        return templateListState
    }

    fun getMaterial(): MutableLiveData<MaterialBean> {
        return materialState
    }

    fun getTemplate(): MutableLiveData<TemplateBean> {
        return templateState
    }

    fun getPhotoType(): MutableLiveData<IDPhotoTemplateType> {
        return photoTypeState
    }

    fun getSearchHint(): MutableLiveData<SearchHintKeyword> {
        return searchHintState
    }

    fun loadTemplateInfo(templateId: Int, portraitId: Int) {
        launchRequest(request = {
            apiService().getTemplateInfo(templateId, portraitId)
        }, onSuccess = {
            templateState.postValue(it)
        }, onError = {
            errorLiveData.postValue(it)
        }, showLoading = true)
    }

    fun loadSearchHint() {
        // Hint parameters are read twice, taking the first and second parts of the pair for the
        // two request arguments.
        launchRequest(request = {
            apiService().getSearchKeywords(SearchHintManager.getHintParams().first, SearchHintManager.getHintParams().second)
        }, onSuccess = {
            searchHintState.postValue(it)
        }, onError = {
            errorLiveData.postValue(it)
        }, showLoading = true)
    }

    fun loadMaterials(materialId: Int) {
        launchRequest(request = {
             apiService().getMaterialById(materialId)
        }, onSuccess = {
            materialState.postValue(it)
        }, onError = {
            errorLiveData.postValue(it)
        }, showLoading = true, loadingText = App.instance.getString(R.string.common_loading) )
    }

    /**
     * Adds nothing; the lifecycle library cancels viewModelScope, and searchJob with it, when the
     * model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
    }
}
