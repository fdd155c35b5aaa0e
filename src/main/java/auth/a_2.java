package auth;

// Companion of ReferenceStrength.
public final class a_2 {
}
