/*
 * Forwards check changes from a radio group to the owning view's selectionListener. It forwards
 * only when a listener is set and the owner's listening flag is true, so RadioSettingView.select
 * stays silent.
 */
package com.galreria.eyescare;

import android.widget.RadioGroup;

final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    final RadioSettingView owner;

    RadioCheckListener(RadioSettingView owner)
    {
      this.owner = owner;
    }

    @Override
	public final void onCheckedChanged(RadioGroup group, int checkedId)
    {
      if ((this.owner.selectionListener != null) && (this.owner.listening))
        this.owner.selectionListener.onSelected(checkedId);
    }
}
