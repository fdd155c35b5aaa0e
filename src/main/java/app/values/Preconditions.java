/*
 * Holds one mode selector whose value picks which condition applies.
 */
package app.values;

public class Preconditions {
    // 25 target SDK, 26 min SDK, 27 device type, else installer package.
    public int mode;
}
