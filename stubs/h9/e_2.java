package h9;

/**
 * Stand-in for Kotlin's default-constructor marker.
 */
public final class e_2 {
}
