/*
 * Input kinds; GlRenderer uses the current one as a key into its shader map.
 */
package app.gl;

public enum InputFormat {
    DEFAULT, YUV
}
