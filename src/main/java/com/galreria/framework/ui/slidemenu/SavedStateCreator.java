/*
 * Parcelable creator for SlideMenu$SavedState: rebuilds one from a Parcel through its (Parcel,
 * byte) constructor and allocates arrays of the requested size.
 */
package com.galreria.framework.ui.slidemenu;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<SlideMenu$SavedState> {

  @Override
  public final SlideMenu$SavedState createFromParcel(Parcel in) {
    return new SlideMenu$SavedState(in, (byte) 0);
  }

  @Override
  public final SlideMenu$SavedState[] newArray(int size) {
    return new SlideMenu$SavedState[size];
  }
}
