/*
 * Holds audio size and duration figures parsed from camelCase JSON keys.
 */
package com.att.mobile.android.vvm.transcription.data

import com.google.gson.annotations.SerializedName

/**
 * audioTime is a Double, so fractional durations are kept.
 */
data class Metrics(
    @field:SerializedName("audioBytes") val audioBytes: Int,
    @field:SerializedName("audioTime") val audioTime: Double
)
