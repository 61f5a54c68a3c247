package o8;

/**
 * Stand-in for the marker type of the wrappers that p8.x_2 caches.
 */
public interface u_2 {
}
