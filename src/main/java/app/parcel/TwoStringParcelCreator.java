package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zza;
import safeparcel.ParcelReader;

public final class TwoStringParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String first = null;
        String second = null;
        int end = ParcelReader.readHeader(parcel);

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header carry the field id.
            switch ((char) header) {
                case '\u0001':
                    first = ParcelReader.readString(parcel, header);
                    break;
                case '\u0002':
                    second = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }

        ParcelReader.ensureAtEnd(parcel, end);
        return new zza(first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zza[size];
    }
}
