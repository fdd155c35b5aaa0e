package e3;

import app.camera.dispatch.b1_2;

// The wake-lock manager.
public class l0_2 {
    public b1_2 a;
}
