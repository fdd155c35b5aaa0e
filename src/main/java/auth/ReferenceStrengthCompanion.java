package auth;

// Companion of ReferenceStrength.
public final class ReferenceStrengthCompanion {
}
