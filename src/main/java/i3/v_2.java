package i3;

import java.util.function.Consumer;

// Tells each player listener the new video size.
public class v_2 implements Consumer<Object> {
    public final b3.d1_2 size;

    public v_2(b3.d1_2 size) {
        this.size = size;
    }

    @Override
    public void accept(Object listener) {
        ((Listener) listener).onVideoSizeChanged(size);
    }

    public interface Listener {
        void onVideoSizeChanged(b3.d1_2 size);
    }
}
