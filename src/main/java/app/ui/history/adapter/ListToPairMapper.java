/*
 * RxJava function that wraps a list in a Pair whose first value is always false; INSTANCE is
 * shared.
 */
package app.ui.history.adapter;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.Pair;

public final class ListToPairMapper<T, R> implements Function {

  public static final ListToPairMapper INSTANCE = new ListToPairMapper();

  @Override public Object apply(Object object) {
    List list = (List) object;

    return new Pair<>(false, list);
  }
}
