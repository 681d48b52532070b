/*
 * Parcelable creator for PlacePhotoMetadataResult, built on the same header loop as the other
 * creators in this package: createFromParcel reads a Status under id 1, a DataHolder under id 2
 * and the version under 1000, and the static a writes them under the same ids. A parcel missing
 * either object field yields null for it, and a missing version yields 0.
 */
package com.galreria.framework.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public final class l implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = com.google.android.gms.common.internal.safeparcel.a.a(parcel);
        int versionCode = 0;
        Status status = null;
        DataHolder dataHolder = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Ids are matched on the header's low 16 bits; any id not listed goes to a.b with the
            // full header.
            switch (0xffff & readInt) {
                case 1:
                    status = (Status) com.google.android.gms.common.internal.safeparcel.a.a(parcel, readInt,
                            Status.CREATOR);
                    break;
                case 2:
                    dataHolder = (DataHolder) com.google.android.gms.common.internal.safeparcel.a.a(parcel, readInt,
                            DataHolder.CREATOR);
                    break;
                case 1000:
                    versionCode = com.google.android.gms.common.internal.safeparcel.a.e(parcel, readInt);
                    break;
                default:
                    com.google.android.gms.common.internal.safeparcel.a.b(parcel, readInt);
                    break;
            }
        }
        // Landing exactly on end is required; a position past it throws instead of returning a
        // partly read result.
        if (parcel.dataPosition() == end) {
            return new PlacePhotoMetadataResult(versionCode, status, dataHolder);
        }
        throw new com.google.android.gms.common.internal.safeparcel.b("Overread allowed size end=" + end, parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PlacePhotoMetadataResult[size];
    }

    static void a(PlacePhotoMetadataResult placePhotoMetadataResult, Parcel parcel, int flags) {
        int headerStart = com.google.android.gms.common.internal.safeparcel.c.a(parcel, 20293);
        com.google.android.gms.common.internal.safeparcel.c.a(parcel, 1, placePhotoMetadataResult.a(), flags, false);
        // Id 1000 is written second here, but the reader matches by id, so its place in the stream
        // does not matter.
        com.google.android.gms.common.internal.safeparcel.c.b(parcel, 1000, placePhotoMetadataResult.a);
        com.google.android.gms.common.internal.safeparcel.c.a(parcel, 2, placePhotoMetadataResult.b, flags, false);
        com.google.android.gms.common.internal.safeparcel.c.b(parcel, headerStart);
    }
}
