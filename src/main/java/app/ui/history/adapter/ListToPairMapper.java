package app.ui.history.adapter;

import h.b.s.e_2;

import java.util.List;

import kotlin.Pair;

public final class ListToPairMapper<T, R> implements e_2 {

  public static final ListToPairMapper INSTANCE = new ListToPairMapper();

  /**
   * The input must be a List or the cast throws. The list is wrapped with false as the first
   * value.
   */
  @Override public Object a(Object object) {
    List list = (List) object;

    return new Pair<>(false, list);
  }
}
