/*
 * Click handler that triggers the hosting activity's back handling, and does nothing when the
 * fragment currently has no activity.
 */
package app.ui.history.adapter;

import android.view.View;

import com.obviza.fastplayback.ui.features.history.HistoryFragment;

public final class BackClickListener implements View.OnClickListener {

  public final HistoryFragment fragment;

  public BackClickListener(final HistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick(final View v) {
    var ac = fragment.getActivity();
    if (ac != null) ac.onBackPressed();
  }
}
