/*
 * Holds one notice as Gson decodes it from the backend JSON, with the snake_case keys mapped onto
 * camelCase fields by SerializedName. It also lets the notice travel between Android components in
 * a Parcel. writeToParcel and the Parcel constructor form an ordered pair, and CREATOR rebuilds
 * instances through that constructor.
 */
package com.syvevan.admin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A bulletin with its validity period; the dates stay as the server's text.
 */
public class Notice implements Parcelable {

    private int id;
    private String title;
    private String content;
    @SerializedName("valid_begin")
    private String validBegin;
    @SerializedName("valid_end")
    private String validEnd;
    @SerializedName("created_at")
    private String createdAt;

    /**
     * Gson uses this no-argument constructor when it builds a Notice from JSON; keys missing from
     * the JSON leave their fields null, or 0 for id.
     */
    public Notice() {
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getValidBegin() {
        return validBegin;
    }

    public String getValidEnd() {
        return validEnd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in a fixed order, id first and createdAt last, and the Parcel constructor
        // reads them back in exactly this order. A Parcel carries no field names, so adding or
        // moving a field here without the same change there shifts every later value into the
        // wrong field.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.validBegin);
        dest.writeString(this.validEnd);
        dest.writeString(this.createdAt);
    }

    protected Notice(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.validBegin = in.readString();
        this.validEnd = in.readString();
        this.createdAt = in.readString();
    }

    /**
     * Android looks up a public static field named CREATOR to unparcel a Notice; newArray only
     * allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<Notice> CREATOR = new Parcelable.Creator<Notice>() {
        @Override
        public Notice createFromParcel(Parcel source) {
            return new Notice(source);
        }

        @Override
        public Notice[] newArray(int size) {
            return new Notice[size];
        }
    };
}
