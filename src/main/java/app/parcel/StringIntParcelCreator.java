package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringIntParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String text = null;
        int number = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header carry the field id.
            char fieldId = (char) header;
            switch (fieldId) {
                case '\u0001':
                    text = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0002':
                    number = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzc(text, number);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzc[size];
    }
}
