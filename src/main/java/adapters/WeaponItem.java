/*
 * Holds a weapon's name and drawable resource id and makes them Parcelable, so a list of items can
 * travel in an Intent extra. The parcel constructor must read the fields in the same order
 * writeToParcel writes them: the name string first, then the image int.
 */
package adapters;

import android.os.Parcel;
import android.os.Parcelable;

public class WeaponItem implements Parcelable {
    private String name;
    private int imageResource;

    public WeaponItem() {
    }

    protected WeaponItem(Parcel in) {
        name = in.readString();
        imageResource = in.readInt();
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(imageResource);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable mechanism looks up this static field by name to rebuild items, including
     * whole arrays through newArray.
     */
    public static final Creator<WeaponItem> CREATOR = new Creator<WeaponItem>() {
        @Override
        public WeaponItem createFromParcel(Parcel in) {
            return new WeaponItem(in);
        }

        @Override
        public WeaponItem[] newArray(int size) {
            return new WeaponItem[size];
        }
    };
}
