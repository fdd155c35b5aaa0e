/*
 * Three possible outcomes of an authentication attempt: success, failure or error.
 */
package auth;

// The authentication result code.
public enum AuthResultCode {
    SUCCESS, FAILURE, ERROR
}
