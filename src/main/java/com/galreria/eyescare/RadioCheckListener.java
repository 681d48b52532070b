package com.galreria.eyescare;

import android.widget.RadioGroup;

final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    final RadioSettingView owner;

    RadioCheckListener(RadioSettingView paramRadioSettingView)
    {
      this.owner = paramRadioSettingView;
    }

    @Override
	public final void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
    {
      // Skipped while owner.listening is false, which is during select(), and when no listener is
      // set.
      if ((this.owner.selectionListener != null) && (this.owner.listening))
        this.owner.selectionListener.onSelected(paramInt);
    }
}
