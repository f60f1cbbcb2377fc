package com.torlanix.retrofit.apiservice

/**
 * Second API host; the app makes no call on it.
 */
interface Api2Service
