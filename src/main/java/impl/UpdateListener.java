/*
 * Single-method callback that receives an UpdateEvent.
 */
package impl;

import app.camera2.UpdateEvent;

public interface UpdateListener {
    void onUpdate(UpdateEvent event);
}
