package com.att.mobile.android.vvm.transcription.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * audioBytes is an Int while audioTime is a Double.
 */
data class Metrics(
    @field:b_2("audioBytes") val audioBytes: Int,
    @field:b_2("audioTime") val audioTime: Double
)
