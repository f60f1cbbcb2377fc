package com.torlanix.data.model.brivanor;

/**
 * The result of asking for a member photo upload URL.
 */
public enum UploadMemberPhotoReturnCode {
    API0001, API0002
}
