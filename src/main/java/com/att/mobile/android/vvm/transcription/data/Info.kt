/*
 * Wraps the metrics object that Recognition.info exposes under its "Info" key.
 */
package com.att.mobile.android.vvm.transcription.data

import com.google.gson.annotations.SerializedName

data class Info(
    @field:SerializedName("metrics") val metrics: Metrics
)
