package auth;

// The authentication result code.
public enum f_2 {
    SUCCESS, FAILURE, ERROR
}
