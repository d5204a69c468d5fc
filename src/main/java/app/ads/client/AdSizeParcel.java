/*
 * Immutable width, height and name triple that writes itself in the SafeParcel format as fields 1,
 * 2 and 3. AdSizeParcelCreator reads those same ids to rebuild it.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
public final class AdSizeParcel extends AbstractSafeParcelable
{

    public AdSizeParcel(int i, int j, String s)
    {
        width = i;
        height = j;
        name = s;
    }

    public final int getHeight()
    {
        return height;
    }

    public final String getName()
    {
        return name;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        // The incoming flags argument is not used. The variable i is reused to hold the header
        // start that finishHeader needs to fill in the total length.
        i = SafeParcelWriter.beginHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, width);
        SafeParcelWriter.writeInt(parcel, 2, height);
        // With false, a null name is left out of the parcel rather than written as a null field,
        // so the reader keeps its null default.
        SafeParcelWriter.writeString(parcel, 3, name, false);
        SafeParcelWriter.finishHeader(parcel, i);
    }

    public static final Parcelable.Creator<AdSizeParcel> CREATOR = new AdSizeParcelCreator();
    private final int height;
    private final String name;
    private final int width;

}
