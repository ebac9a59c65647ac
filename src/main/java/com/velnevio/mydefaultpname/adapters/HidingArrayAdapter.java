package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnevio.accesscba.R;

import java.util.List;

/**
 * A custom {@code ArrayAdapter} that hides one item of the spinner's drop-down list.
 */
public final class HidingArrayAdapter<T> extends ArrayAdapter<T> {

  /**
   * Position 0 is the one hidden from the drop-down.
   */
  private int hiddenPosition = 0;

  public HidingArrayAdapter(Context context, List<T> objects) {
    super(context, R.layout.attendee_profile_spinner_textview, objects);
  }

  /**
   * Hides the view if the position matches our {@code hiddenPosition}
   */
  @Override
  public final View getDropDownView(int position, View convertView, ViewGroup parent) {
    View v = null;
    if (position == hiddenPosition) {
      // Hide the view, however, position and view should be valid
      TextView tv = new TextView(getContext());
      tv.setVisibility(View.GONE);
      v = tv;
    } else {
      // The recycled view is not reused here, so every visible row is inflated anew.
      v = super.getDropDownView(position, null, parent);
    }
    return v;
  }
}
