package com.att.mobile.android.vvm.transcription.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * Keys here are snake_case, unlike the PascalCase keys of the transcription classes.
 */
data class GetTokenResponse(
    @field:b_2("access_token") val accessToken: String,
    @field:b_2("token_type") val tokenType: String,
    @field:b_2("expires_in") val expiresIn: Int,
    @field:b_2("refresh_token") val refreshToken: String
)
