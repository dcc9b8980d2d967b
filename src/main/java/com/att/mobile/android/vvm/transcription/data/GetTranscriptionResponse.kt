package com.att.mobile.android.vvm.transcription.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * The key "Recognition" is capitalised; keep it exactly as written.
 */
data class GetTranscriptionResponse(
    @field:b_2("Recognition") val recognition: Recognition
)
