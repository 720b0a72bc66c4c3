// Stand-in for the TopOn ad SDK's reward video listener, under the short name the project imports.
package com.anythink.c.b;

import com.anythink.core.b.a_2;
import com.anythink.core.b.m;

public interface c {
    /** Loaded. */
    void a();

    /** Play started. */
    void a(a_2 adInfo);

    /** Play ended. */
    void b(a_2 adInfo);

    /** Closed. */
    void c(a_2 adInfo);

    /** Clicked. */
    void d(a_2 adInfo);

    /** Reward earned. */
    void e(a_2 adInfo);

    /** Load failed. */
    void a(m adError);

    /** Play failed. */
    void a(m adError, a_2 adInfo);
}
