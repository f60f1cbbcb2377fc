package com.torlanix.data.model.brivanor;

/**
 * The result of removing the member's photo.
 */
public enum RemoveMemberPhotoReturnCode {
    API0001, API0002
}
