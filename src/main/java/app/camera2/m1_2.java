/*
 * Holder of one untyped public field, h_2, with no behavior.
 */
package app.camera2;

public class m1_2 {
    public Object h_2;
}
