/*
 * Checks how scanner task kinds turn events, results and failures into replies on a method-result
 * or event sink. Sink logs successes as plain values and errors as code:message followed by the
 * details, so null details show up as a trailing null.
 */
package auth;

import static org.junit.Assert.*;

import app.camera.dispatch.Holder;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScannerRepliesTest {
    List log = new ArrayList();

    class Sink implements channel.MethodResult, qb.EventSink {
        public void success(Object o) { log.add(o); }
        public void error(String c, String m, Object d) { log.add(c + ":" + m + d); }
        public void notImplemented() {}
        public void error(String c, String m) { log.add(c + ":" + m); }
    }

    void run(int kind, Object a, Object b) {
        new TaskRunnable(kind, a, b).run();
    }

    @Test public void scanEventsStreamOnlyToAttachedSink() {
        Holder h = new Holder();
        // With no sink attached, kinds 3 and 4 drop their payloads silently.
        run(3, h, "dropped");
        run(4, h, "dropped");
        h.sink = new Sink();
        run(3, h, "ev");
        // Kind 4 sends its payload as the message of a MOBILE_SCANNER_BARCODE_ERROR.
        run(4, h, "bad");
        assertEquals(List.of("ev", "MOBILE_SCANNER_BARCODE_ERROR:bad"), log);
    }

    @Test public void pendingRequestAnsweredOnce() {
        bb.Scanner s = new bb.Scanner();
        s.pendingResult = new Sink();
        List data = List.of("code");
        // Kind 5 answers with a barcode map and clears pendingResult, so the late kind 6 reply
        // goes nowhere.
        run(5, s, data);
        assertNull(s.pendingResult);
        run(6, s, "late");
        s.pendingResult = new Sink();
        // Kind 6 replies with an error that has null details, then clears pendingResult, so the
        // following kind 5 is dropped.
        run(6, s, "bad");
        assertNull(s.pendingResult);
        run(5, s, data);
        assertEquals(List.of(Map.of("name", "barcode", "data", data), "MOBILE_SCANNER_BARCODE_ERROR:badnull"), log);
    }

    @Test public void startInfoRepliedInKeyOrder() {
        cb.CameraStartInfo i = new cb.CameraStartInfo();
        i.textureId = 7;
        i.width = 640;
        i.height = 480;
        i.naturalDeviceOrientation = 1;
        i.sensorOrientation = 90;
        i.handlesCropAndRotation = true;
        i.currentTorchState = 2;
        i.numberOfCameras = 3;
        i.cameraDirection = 4;
        // Kind 7 builds an ordered map. The texture id is a long, width and height are nested as
        // doubles under size, and handlesCropAndRotation comes before sensorOrientation.
        run(7, new Sink(), i);
        Map m = (Map) log.get(0);
        assertEquals(List.of("textureId", "size", "naturalDeviceOrientation", "handlesCropAndRotation",
                "sensorOrientation", "currentTorchState", "numberOfCameras", "cameraDirection"), new ArrayList(m.keySet()));
        assertEquals(List.of(7L, Map.of("width", 640.0, "height", 480.0), 1, true, 90, 2, 3, 4), new ArrayList(m.values()));
    }

    @Test public void startFailuresMapToCodes() {
        // Kind 8 maps each start failure to its own code and message, and any unrecognized
        // exception gets the generic error.
        for (Exception e : new Exception[]{new bb.AlreadyStartedException(), new bb.CameraOpenException(), new bb.NoCameraException(), new IllegalStateException()})
            run(8, e, new Sink());
        assertEquals(List.of("MOBILE_SCANNER_ALREADY_STARTED_ERROR:The scanner was already started.null",
                "MOBILE_SCANNER_CAMERA_ERROR:An error occurred when opening the camera.null",
                "MOBILE_SCANNER_NO_CAMERA_ERROR:No cameras available.null",
                "MOBILE_SCANNER_GENERIC_ERROR:An unknown error occurred.null"), log);
    }
}
