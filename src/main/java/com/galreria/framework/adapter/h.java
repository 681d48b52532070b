/*
 * Reads and writes NearbyAlertRequest through a parcel: createFromParcel rebuilds a request and
 * the static a writes one, both using field ids 1, 2, 3, 4 and 1000. The reader loops over field
 * headers until the data position reaches end and dispatches on each header's id, so fields may
 * arrive in any order and ids it does not list are handed to a.b. Any field that never appears
 * keeps the default set before the loop.
 */
package com.galreria.framework.adapter;

import android.os.Parcel;
import android.os.Parcelable;

public final class h implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = com.google.android.gms.common.internal.safeparcel.a.a(parcel);
        NearbyAlertFilter nearbyAlertFilter = null;
        PlaceFilter placeFilter = null;
        int versionCode = 0;
        int intField1 = 0;
        // Unlike the other ints this one defaults to -1, so a parcel without field 2 builds the
        // request with -1 there.
        int intField2 = -1;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits pick the field; the whole header int is still passed to each
            // read call.
            switch (0xffff & readInt) {
                case 1:
                    intField1 = com.google.android.gms.common.internal.safeparcel.a.e(parcel, readInt);
                    break;
                case 2:
                    intField2 = com.google.android.gms.common.internal.safeparcel.a.e(parcel, readInt);
                    break;
                case 3:
                    placeFilter = (PlaceFilter) com.google.android.gms.common.internal.safeparcel.a.a(parcel, readInt,
                            PlaceFilter.CREATOR);
                    break;
                case 4:
                    nearbyAlertFilter = (NearbyAlertFilter) com.google.android.gms.common.internal.safeparcel.a.a(parcel,
                            readInt, NearbyAlertFilter.CREATOR);
                    break;
                case 1000:
                    versionCode = com.google.android.gms.common.internal.safeparcel.a.e(parcel, readInt);
                    break;
                default:
                    com.google.android.gms.common.internal.safeparcel.a.b(parcel, readInt);
                    break;
            }
        }
        // The loop stops once the position reaches or passes end, so anything other than an exact
        // match means a read ran past this object's data, and it is rejected.
        if (parcel.dataPosition() == end) {
            return new NearbyAlertRequest(versionCode, intField1, intField2, placeFilter, nearbyAlertFilter);
        }
        throw new com.google.android.gms.common.internal.safeparcel.b("Overread allowed size end=" + end, parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new NearbyAlertRequest[size];
    }

    static void a(NearbyAlertRequest nearbyAlertRequest, Parcel parcel, int flags) {
        // The value returned here goes back into the final two-argument c.b call, so every field
        // write sits between the two.
        int headerStart = com.google.android.gms.common.internal.safeparcel.c.a(parcel, 20293);
        com.google.android.gms.common.internal.safeparcel.c.b(parcel, 1, nearbyAlertRequest.b());
        com.google.android.gms.common.internal.safeparcel.c.b(parcel, 1000, nearbyAlertRequest.a());
        com.google.android.gms.common.internal.safeparcel.c.b(parcel, 2, nearbyAlertRequest.c());
        com.google.android.gms.common.internal.safeparcel.c.a(parcel, 3, nearbyAlertRequest.d(), flags, false);
        com.google.android.gms.common.internal.safeparcel.c.a(parcel, 4, nearbyAlertRequest.e(), flags, false);
        com.google.android.gms.common.internal.safeparcel.c.b(parcel, headerStart);
    }
}
