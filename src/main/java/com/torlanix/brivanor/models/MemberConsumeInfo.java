package com.torlanix.brivanor.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the member's consumption record: a title with its amount, the channel it counts
 * (total, online, store, location, other, or footer for the "last updated" line), an optional
 * validity line and a divider under the row.
 */
public class MemberConsumeInfo implements Parcelable {

    public String detailTitle;
    public String detailValue;
    public String channelType;
    public String limitDate;
    public boolean isShowDivider;

    public MemberConsumeInfo() {
    }

    protected MemberConsumeInfo(Parcel in) {
        detailTitle = in.readString();
        detailValue = in.readString();
        channelType = in.readString();
        limitDate = in.readString();
        isShowDivider = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(detailTitle);
        dest.writeString(detailValue);
        dest.writeString(channelType);
        dest.writeString(limitDate);
        dest.writeByte((byte) (isShowDivider ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MemberConsumeInfo> CREATOR = new Creator<MemberConsumeInfo>() {
        @Override
        public MemberConsumeInfo createFromParcel(Parcel in) {
            return new MemberConsumeInfo(in);
        }

        @Override
        public MemberConsumeInfo[] newArray(int size) {
            return new MemberConsumeInfo[size];
        }
    };
}
