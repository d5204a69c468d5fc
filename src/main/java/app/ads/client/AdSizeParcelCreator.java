package app.ads.client;

import android.os.Parcel;

import c4.ParcelReader;

/**
 * Reads an AdSizeParcel field by field until the header's end position.
 */
public final class AdSizeParcelCreator
    implements android.os.Parcelable.Creator
{

    public AdSizeParcelCreator()
    {
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // Fields missing from the parcel keep these defaults: width and height 0, name null.
        int height = 0;
        int end = ParcelReader.validateHeader(parcel);
        String s = null;
        int width = 0;
        // Fields can come in any order. If an id repeats, the last value read wins.
        while (parcel.dataPosition() < end) 
        {
            int header = ParcelReader.readHeader(parcel);
            switch(ParcelReader.getFieldId(header))
            {
            default:
                // Unknown field ids are skipped, so newer writers that add fields can still be
                // read.
                ParcelReader.skipField(parcel, header);
                break;

            case 1: // '\001'
                width = ParcelReader.readInt(parcel, header);
                break;

            case 2: // '\002'
                height = ParcelReader.readInt(parcel, header);
                break;

            case 3: // '\003'
                s = ParcelReader.readString(parcel, header);
                break;
            }
        }
        // Makes sure reading stopped exactly at the end the header recorded.
        ParcelReader.ensureAtEnd(parcel, end);
        return new AdSizeParcel(width, height, s);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new AdSizeParcel[size];
    }
}
