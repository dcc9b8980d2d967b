package com.att.mobile.android.vvm.transcription.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds only metrics; the key "metrics" is lower case, unlike "Info".
 */
data class Info(
    @field:b_2("metrics") val metrics: Metrics
)
