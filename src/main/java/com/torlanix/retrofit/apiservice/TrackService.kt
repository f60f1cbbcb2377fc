package com.torlanix.retrofit.apiservice

/**
 * Tracking API (API host); the app makes no call on it.
 */
interface TrackService
