package com.torlanix.retrofit.apiservice

/**
 * CMS REST API (CDN host); the app reads its CMS through GraphQL and makes no call on it.
 */
interface CmsService
