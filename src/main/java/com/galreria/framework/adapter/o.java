/*
 * Parcelable creator for PlaceRequest: createFromParcel reads a PlaceFilter under id 2, two longs
 * under ids 3 and 5, an int under id 4 and the version under 1000, and the static a writes the
 * same ids back. Most fields start from non-zero defaults, so an id the parcel omits leaves that
 * default in the built request.
 */
package com.galreria.framework.adapter;

import android.os.Parcel;
import android.os.Parcelable;

public final class o implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = com.google.android.gms.common.internal.safeparcel.a.a(parcel);
        int versionCode = 0;
        PlaceFilter placeFilter = null;
        // These starting values are what the request gets for ids 3, 4 and 5 when the parcel never
        // carries them, so changing one changes how partial parcels decode.
        long longField3 = PlaceRequest.a;
        int intField4 = 102;
        long longField5 = Long.MAX_VALUE;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // There is no case for id 1, so a header with that id falls to the default branch like
            // any unknown id.
            switch (0xffff & readInt) {
                case 2:
                    placeFilter = (PlaceFilter) com.google.android.gms.common.internal.safeparcel.a.a(parcel, readInt,
                            PlaceFilter.CREATOR);
                    break;
                case 3:
                    longField3 = com.google.android.gms.common.internal.safeparcel.a.g(parcel, readInt);
                    break;
                case 4:
                    intField4 = com.google.android.gms.common.internal.safeparcel.a.e(parcel, readInt);
                    break;
                case 5:
                    longField5 = com.google.android.gms.common.internal.safeparcel.a.g(parcel, readInt);
                    break;
                case 1000:
                    versionCode = com.google.android.gms.common.internal.safeparcel.a.e(parcel, readInt);
                    break;
                default:
                    com.google.android.gms.common.internal.safeparcel.a.b(parcel, readInt);
                    break;
            }
        }
        // The loop exits once the position reaches or passes end; only an exact match returns, and
        // a read past end throws.
        if (parcel.dataPosition() == end) {
            return new PlaceRequest(versionCode, placeFilter, longField3, intField4, longField5);
        }
        throw new com.google.android.gms.common.internal.safeparcel.b("Overread allowed size end=" + end, parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PlaceRequest[size];
    }

    static void a(PlaceRequest placeRequest, Parcel parcel, int flags) {
        int headerStart = com.google.android.gms.common.internal.safeparcel.c.a(parcel, 20293);
        // The version is written first, ahead of id 2; the order is free because the reader
        // dispatches on id.
        com.google.android.gms.common.internal.safeparcel.c.b(parcel, 1000, placeRequest.b);
        com.google.android.gms.common.internal.safeparcel.c.a(parcel, 2, placeRequest.a(), flags, false);
        com.google.android.gms.common.internal.safeparcel.c.a(parcel, 3, placeRequest.b());
        com.google.android.gms.common.internal.safeparcel.c.b(parcel, 4, placeRequest.c());
        com.google.android.gms.common.internal.safeparcel.c.a(parcel, 5, placeRequest.d());
        com.google.android.gms.common.internal.safeparcel.c.b(parcel, headerStart);
    }
}
