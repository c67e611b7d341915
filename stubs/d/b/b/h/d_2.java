package d.b.b.h;

import d.b.b.h.e.k.f0;

/**
 * Stand-in for Firebase crash reporting (not served by the registry): its core (a).
 */
public class d_2 {
    public final f0 a;

    public d_2(f0 core) {
        a = core;
    }
}
