/*
 * RecyclerView adapter whose list is replaced by diffing rather than by wholesale reloads.
 * submitList computes a DiffUtil result on the computation scheduler from the subclass's
 * computeDiff callback. Back on the main thread, it swaps in the new list and dispatches the
 * change notifications.
 */
package app.base;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DiffUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.jvm.internal.Intrinsics;

public abstract class DiffAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public List<T> items = new ArrayList<>();
  public Disposable disposable;

  public void submitList(final List<T> newItems) {
    Intrinsics.checkNotNullParameter(newItems, "items");

    // Disposing the pending diff drops a submission that has not been applied yet, so an older
    // result cannot overwrite a newer list.
    if (disposable != null) {
      disposable.dispose();
    }

    // The list the adapter holds at submission; it changes only when a diff is applied, so the
    // diff starts from what the adapter is showing.
    final List<T> currentItems = items;
    disposable = Single.fromCallable(new Callable<DiffUtil.DiffResult>() {
      @Override public DiffUtil.DiffResult call() {
        // computeDiff runs here, off the main thread, so implementations must not touch views.
        return DiffUtil.calculateDiff(computeDiff(currentItems, newItems));
      }
    }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DiffUtil.DiffResult>() {
      @Override public void accept(final DiffUtil.DiffResult result) {
        // The list is swapped before dispatch so that getItemCount and binding already see the new
        // items when the notifications arrive.
        DiffAdapter.this.items = newItems;
        result.dispatchUpdatesTo(DiffAdapter.this);
      }
    });
  }

  public abstract DiffUtil.Callback computeDiff(List<T> oldItems, List<T> newItems);

  @Override public int getItemCount() {
    return items.size();
  }
}
