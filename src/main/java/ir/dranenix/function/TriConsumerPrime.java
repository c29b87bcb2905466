package ir.dranenix.function;

/**
 * Takes three values and returns nothing.
 */
@FunctionalInterface
public interface TriConsumerPrime<T, U, V> {
    /**
     * Receives the three values in type-parameter order: T, U, V.
     */
    void accept(T t, U u, V v);
}
