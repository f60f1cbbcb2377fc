package com.torlanix.data.model.brivanor;

/**
 * The result of checking a member photo upload: API0001 done, API0002 not yet.
 */
public enum CheckMemberPhotoUploadReturnCode {
    API0001, API0002
}
