/*
 * Top-level wrapper for a transcription reply; Gson reads the capitalized "Recognition" key into
 * recognition.
 */
package com.att.mobile.android.vvm.transcription.data

import com.google.gson.annotations.SerializedName

data class GetTranscriptionResponse(
    @field:SerializedName("Recognition") val recognition: Recognition
)
