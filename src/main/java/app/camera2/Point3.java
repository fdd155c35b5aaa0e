/*
 * Plain mutable holder for three float values, with no behavior of its own.
 */
package app.camera2;

public final class Point3 {
    public float first;
    public float second;
    public float third;
}
