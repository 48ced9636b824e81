package app.base;

import androidx.recyclerview.widget.RecyclerView;

import app.glide.Rx;

import e.s.b.k_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public abstract class DiffAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public List<T> items = new ArrayList<>();
  public h.b.q.b disposable;

  /**
   * Only the latest submission applies. A pending diff is disposed before the new one starts.
   */
  public void submitList(final List<T> newItems) {
    j.o.c.f_2.e(newItems, "items");

    if (disposable != null) {
      disposable.h();
    }

    // Captures the shown list now, so the diff compares against what the adapter displayed at
    // submit time.
    final List<T> currentItems = items;
    disposable = Rx.wrap(new h.b.t.e.d.a<>(new Callable<k_2.c_2>() {
      @Override public k_2.c_2 call() {
        return k_2.a(computeDiff(currentItems, newItems));
      }
    })).f(h.b.w.a.a_4).b(h.b.p.a.a.a()).c(new h.b.s.d_2<k_2.c_2>() {
      @Override public void f(final k_2.c_2 result) {
        // items is swapped before the updates are dispatched, so getItemCount already matches the
        // new list.
        DiffAdapter.this.items = newItems;
        result.a(DiffAdapter.this);
      }
    }, h.b.t.b.a.e);
  }

  public abstract k_2.b computeDiff(List<T> oldItems, List<T> newItems);

  @Override public int getItemCount() {
    return items.size();
  }
}
