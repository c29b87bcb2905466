package ir.dranenix.function;

/**
 * Takes one value and returns nothing (usable on every API level, unlike java.util.function.Consumer).
 */
@FunctionalInterface
public interface ConsumerPrime<T> {
    /**
     * Its single abstract method lets a lambda or method reference implement it.
     */
    void accept(T t);
}
