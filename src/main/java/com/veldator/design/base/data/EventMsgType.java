/*
 * Lists the named kinds of event message; each constant carries only its name and ordinal.
 */
package com.veldator.design.base.data;

public enum EventMsgType {
    DEFAULT,
    WINDOW_LIST,
    WINDOW_AMOUNT,
    WINDOW_FITTING,
    SESSION_EXPIRED,
    RE_LOGIN,
    OFFLINE,
    UNREAD_COUNT,
    AD_LOADED,
    SHOW_DRAWING,
    SHOW_BLANKING,
    REFRESH_MESSAGE_DOT,
    REFRESH_REVOKE_PRIVACY
}
