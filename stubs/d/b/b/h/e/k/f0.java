package d.b.b.h.e.k;

/**
 * Stand-in for Firebase crash reporting's core (not served by the registry): its collection
 * settings (c).
 */
public class f0 {
    public final l0 c;

    public f0(l0 collectionSettings) {
        c = collectionSettings;
    }
}
