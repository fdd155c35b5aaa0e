/*
 * A function run against a database handle, returning any result.
 */
package app.store;

public interface DatabaseFunction {
    Object applyToDatabase(Object database);
}
