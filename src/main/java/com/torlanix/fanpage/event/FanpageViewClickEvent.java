/*
 * Event carrying a clicked fan-page item's data and its list position, plus the view id that
 * identifies a share click.
 */
package com.torlanix.fanpage.event;

import com.torlanix.base.facebook.model.FBData;

import app.bootstrap.IdRes2;

public class FanpageViewClickEvent {

	public static int SHARE_VIEW_ID = IdRes2.FBShare;

	public int position;
	public FBData fbData;

	public FanpageViewClickEvent(FBData data, int position) {
		this.fbData = data;
		this.position = position;
	}

}
