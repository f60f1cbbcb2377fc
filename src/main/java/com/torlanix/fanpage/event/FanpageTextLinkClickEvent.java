package com.torlanix.fanpage.event;

/** A link in a fan-page post's text was tapped; posted on the event bus with the link's address. */
public class FanpageTextLinkClickEvent {
    public final String url;

    public FanpageTextLinkClickEvent(String url) {
        this.url = url;
    }
}
