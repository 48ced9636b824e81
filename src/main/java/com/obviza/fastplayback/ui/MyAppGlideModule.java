package com.obviza.fastplayback.ui;

import c.e.a.o.a;

/**
 * Final and empty, so all behaviour comes from the inherited base class.
 */
public final class MyAppGlideModule extends a {

}
