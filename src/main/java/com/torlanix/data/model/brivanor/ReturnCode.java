package com.torlanix.data.model.brivanor;

/**
 * Return codes of the member APIs: API0001 success, API0002 failure with a message.
 */
public enum ReturnCode {
    API0001, API0002
}
