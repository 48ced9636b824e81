/*
 * Item-animator finish listener used by RefreshController.showError: once animations end, it
 * empties the controller's adapter and fades the empty view to full opacity.
 */
package app.base;

import androidx.recyclerview.widget.RecyclerView;

import app.glide.base.anim.FadeListener;

import java.util.ArrayList;

public final class ShowEmptyAction implements RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {

  public final RefreshController controller;

  public ShowEmptyAction(RefreshController controller) {
    this.controller = controller;
  }

  @Override public final void onAnimationsFinished() {
    controller.adapter.submitList(new ArrayList<>());
    controller.emptyView.animate()
        .setListener(new FadeListener(controller.emptyView, true))
        .alpha(1.0f)
        .start();
  }
}
