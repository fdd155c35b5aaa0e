/*
 * An enum with no constants, so null is the only value a SessionStatus variable can hold.
 */
package core;

public enum SessionStatus {
}
