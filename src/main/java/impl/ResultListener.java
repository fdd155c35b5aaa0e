/*
 * Single-method callback that receives a SurfaceResult.
 */
package impl;

import surface.SurfaceResult;

public interface ResultListener {
    void onResult(SurfaceResult result);
}
