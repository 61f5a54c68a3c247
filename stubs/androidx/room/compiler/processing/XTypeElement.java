package androidx.room.compiler.processing;

/**
 * Stand-in for the type of the wrappers that XTypeElementStore caches.
 */
public interface XTypeElement {
}
