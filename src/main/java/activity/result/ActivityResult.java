/*
 * Holds a result code and an optional data Intent, and writes them to and reads them from a
 * Parcel. This lets a result be stored in a Bundle, as the registry does for pending results.
 */
package activity.result;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result code and optional data Intent returned by a launched activity.
 */
@SuppressLint("BanParcelableUsage")
public final class ActivityResult implements Parcelable {

    public final int resultCode;

    public final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public ActivityResult(Parcel in) {
        resultCode = in.readInt();
        // Reads the presence flag written by writeToParcel: 0 means no Intent follows, and any
        // other value means an Intent is parsed from the following bytes. The fields must be read
        // in the same order they were written.
        data = in.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        // A 0 or 1 flag is written before the Intent so that null data survives the round trip.
        dest.writeInt(data == null ? 0 : 1);
        if (data != null) {
            data.writeToParcel(dest, flags);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ActivityResult{");
        sb.append("resultCode=");
        // Codes 0 and -1 are printed by name because they equal Activity.RESULT_CANCELED and
        // RESULT_OK. For example, code 5 with no data prints ActivityResult{resultCode=5,
        // data=null}.
        switch (resultCode) {
            case 0:
                sb.append("RESULT_CANCELED");
                break;
            case -1:
                sb.append("RESULT_OK");
                break;
            default:
                sb.append(resultCode);
        }
        sb.append(", data=").append(data);
        return sb.append('}').toString();
    }

    public static final Parcelable.Creator<ActivityResult> CREATOR = new Parcelable.Creator<ActivityResult>() {
        @Override
        public ActivityResult createFromParcel(Parcel source) {
            return new ActivityResult(source);
        }

        @Override
        public ActivityResult[] newArray(int size) {
            return new ActivityResult[size];
        }
    };
}
