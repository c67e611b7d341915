package d.b.a.b.b.a.d.c;

/**
 * Stand-in for a Google sign-in options extension (not served by the registry), known by its type.
 */
public class a_2 {
    public int a;
}
