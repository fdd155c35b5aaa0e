/*
 * Two strengths, WEAK and STRONG, each mapped to an integer code (0 and 1) that getRaw returns.
 */
package auth;

public enum ReferenceStrength {
    WEAK(0),
    STRONG(1);

    private final int raw;
    public static final ReferenceStrengthCompanion Companion;
    static {
        Companion = new ReferenceStrengthCompanion();
    }
    private ReferenceStrength(int raw) {
        this.raw = raw;
    }


    public final int getRaw() {
        return this.raw;
    }
}
