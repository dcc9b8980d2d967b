package com.att.mobile.android.vvm.transcription.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * WordScores and Words are separate lists; nothing here enforces equal length, so index them
 * together with care.
 */
data class NBest(
    @field:b_2("Confidence") val confidence: Double,
    @field:b_2("Grade") val grade: String,
    @field:b_2("Hypothesis") val hypothesis: String,
    @field:b_2("LanguageId") val languageId: String,
    @field:b_2("ResultText") val resultText: String,
    @field:b_2("WordScores") val wordScores: List<Double>,
    @field:b_2("Words") val words: List<String>
)
