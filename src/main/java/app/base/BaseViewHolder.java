package app.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared base class that subclasses extend with their own item view.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

  public BaseViewHolder(View itemView) {
    super(itemView);
    Intrinsics.checkNotNullParameter(itemView, "itemView");
  }

  /** Inflates a row layout for a holder, not attached to the parent. */
  public static View inflate(ViewGroup parent, int layout) {
    return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
  }
}
