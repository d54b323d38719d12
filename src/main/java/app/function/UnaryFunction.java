/*
 * Callback contract that maps one argument of any type to one result.
 */
package app.function;

public interface UnaryFunction<P1, R> {
    public R apply(P1 p1);
}
