package com.att.mobile.android.vvm.transcription.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * NBest is a list and may hold several or no entries.
 */
data class Recognition(
    @field:b_2("Info") val info: Info,
    @field:b_2("NBest") val nBest: List<NBest>,
    @field:b_2("ResponseId") val responseId: String,
    @field:b_2("Status") val status: String
)
