/*
 * One candidate result from Recognition.nBest; the JSON keys are capitalized, so every field needs
 * its SerializedName.
 */
package com.att.mobile.android.vvm.transcription.data

import com.google.gson.annotations.SerializedName

/**
 * Nothing here checks that wordScores and words have the same length.
 */
data class NBest(
    @field:SerializedName("Confidence") val confidence: Double,
    @field:SerializedName("Grade") val grade: String,
    @field:SerializedName("Hypothesis") val hypothesis: String,
    @field:SerializedName("LanguageId") val languageId: String,
    @field:SerializedName("ResultText") val resultText: String,
    @field:SerializedName("WordScores") val wordScores: List<Double>,
    @field:SerializedName("Words") val words: List<String>
)
