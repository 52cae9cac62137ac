/*
 * A unit of work that returns any value and may throw any exception.
 */
package unnamed;

public interface Work {
    Object run() throws Exception;
}
