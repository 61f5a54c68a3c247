package g9;

/**
 * Stand-in for Kotlin's one-argument function type.
 */
public interface l_2<P, R> {
    R h(P p);
}
