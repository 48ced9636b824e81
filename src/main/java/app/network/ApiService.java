package app.network;

import k.j0;

import n.a0;
import n.j0.f_2;
import n.j0.y;

/**
 * Declares one call that fetches whatever resource fileUrl names, as a string.
 */
public interface ApiService {
    @f_2
    h.b.f_2<a0<j0>> fetch(@y String fileUrl);
}
