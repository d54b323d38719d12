/*
 * Callback contract that maps two arguments, each of its own type, to one result.
 */
package app.function;

public interface BinaryFunction<P1, P2, R> {
    public R apply(P1 p1, P2 p2);
}
