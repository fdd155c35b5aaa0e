/*
 * Empty class with no state or behaviour; its instances serve only as typed values.
 */
package surface;

public class SurfaceResult {
}
