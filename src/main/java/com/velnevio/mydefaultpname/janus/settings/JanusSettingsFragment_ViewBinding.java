/*
 * Binds the settings fragment's four views from an inflated layout and clears them on unbind. Each
 * lookup throws an exception naming the field if its id is absent or of the wrong type, so the
 * fields are non-null while bound.
 */
package com.velnevio.mydefaultpname.janus.settings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.accesscba.R;

public class JanusSettingsFragment_ViewBinding implements Unbinder {
  private JanusSettingsFragment target;

  public JanusSettingsFragment_ViewBinding(JanusSettingsFragment target, View source) {
    this.target = target;

    target.updateNow = Utils.findRequiredViewAsType(source, R.id.update_now, "field 'updateNow'", Button.class);
    target.unlockEvent = Utils.findRequiredViewAsType(source, R.id.unlock_event, "field 'unlockEvent'", Button.class);
    target.buildNumberView = Utils.findRequiredViewAsType(source, R.id.buildNumberTextView, "field 'buildNumberView'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", Button.class);
  }

  @Override
  public void unbind() {
    JanusSettingsFragment target = this.target;
    // unbind may run only once: a second call finds target null and throws. Target is cleared
    // before the views, so the binding stops holding the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateNow = null;
    target.unlockEvent = null;
    target.buildNumberView = null;
    target.refresh = null;
  }
}
