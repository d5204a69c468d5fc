/*
 * Rebuilds an AdSizeParcel from a SafeParcel stream. It reads field headers until the end offset
 * taken from the object header and assigns ids 1, 2 and 3 to width, height and name. Any other id
 * is skipped. Fields missing from the stream keep the defaults 0, 0 and null.
 */
package app.ads.client;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
public final class AdSizeParcelCreator
    implements android.os.Parcelable.Creator
{

    public AdSizeParcelCreator()
    {
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int height = 0;
        // validateHeader returns the absolute position where this object's data ends, and that
        // position bounds the loop below.
        int end = SafeParcelReader.validateHeader(parcel);
        String s = null;
        int width = 0;
        while (parcel.dataPosition() < end) 
        {
            int header = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(header))
            {
            default:
                // Unknown ids are skipped by their encoded size, so extra fields don't break the
                // reading of later ones.
                SafeParcelReader.skipField(parcel, header);
                break;

            case 1: // '\001'
                width = SafeParcelReader.readInt(parcel, header);
                break;

            case 2: // '\002'
                height = SafeParcelReader.readInt(parcel, header);
                break;

            case 3: // '\003'
                s = SafeParcelReader.readString(parcel, header);
                break;
            }
        }
        // ensureAtEnd checks that reading stopped exactly at end and throws if it went past it.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments go in the order width, height, name, matching the AdSizeParcel constructor.
        return new AdSizeParcel(width, height, s);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new AdSizeParcel[size];
    }
}
