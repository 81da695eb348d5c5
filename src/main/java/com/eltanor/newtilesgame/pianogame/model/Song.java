package com.eltanor.newtilesgame.pianogame.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A song of the list, filled by Gson from the server; path, best and stars are set by the app.
 */
public class Song implements Parcelable {
    public int id;
    public String title;
    // The song file, relative to the server's base URL
    public String src;
    // Rows per second
    public float speed;
    // The downloaded file's content Uri; never read from JSON
    public transient Uri path;
    public int best;
    public int stars;

    public Song() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A field added to one must be added to the
     * other at the same place.
     */
    protected Song(Parcel in) {
        id = in.readInt();
        title = in.readString();
        src = in.readString();
        speed = in.readFloat();
        // A null path round-trips as null, so a song that is not yet downloaded can still be
        // passed.
        path = in.readParcelable(Uri.class.getClassLoader());
        best = in.readInt();
        stars = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(src);
        dest.writeFloat(speed);
        dest.writeParcelable(path, flags);
        dest.writeInt(best);
        dest.writeInt(stars);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel in) {
            return new Song(in);
        }

        @Override
        public Song[] newArray(int size) {
            return new Song[size];
        }
    };
}
