/*
 * Holds an OAuth 2.0-style token reply that Gson parses, with @field:SerializedName mapping
 * snake_case keys onto the backing fields.
 */
package com.att.mobile.android.vvm.transcription.data

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so a missing key leaves a non-null String property holding
 * null.
 */
data class GetTokenResponse(
    @field:SerializedName("access_token") val accessToken: String,
    @field:SerializedName("token_type") val tokenType: String,
    @field:SerializedName("expires_in") val expiresIn: Int,
    @field:SerializedName("refresh_token") val refreshToken: String
)
