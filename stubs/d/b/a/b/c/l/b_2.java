package d.b.a.b.c.l;

/**
 * Stand-in for Google Play services' API exception (not served by the registry): a failed call.
 */
public class b_2 extends Exception {
    public b_2(String message) {
        super(message);
    }
}
