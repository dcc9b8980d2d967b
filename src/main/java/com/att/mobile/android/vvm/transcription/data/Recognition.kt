/*
 * Core transcription result, parsed by Gson from capitalized keys into metrics info, a candidate
 * list, an id and a status.
 */
package com.att.mobile.android.vvm.transcription.data

import com.google.gson.annotations.SerializedName

/**
 * Nothing here guarantees that nBest has any entries.
 */
data class Recognition(
    @field:SerializedName("Info") val info: Info,
    @field:SerializedName("NBest") val nBest: List<NBest>,
    @field:SerializedName("ResponseId") val responseId: String,
    @field:SerializedName("Status") val status: String
)
