/*
 * Runnable keyed by kind; running it changes nothing for any kind.
 */
package app.encoder;

public class ErrorCallback implements Runnable {
    public final int kind;

    public ErrorCallback(int kind) {
        this.kind = kind;
    }

    // Kind 7 does nothing.
    public void run() {
        switch (kind) {
            case 7:
        }
    }
}
