package io.flutter.view;

import android.graphics.SurfaceTexture;
import android.view.Surface;

// Stand-in for the Flutter engine's texture registry: a producer of a surface drawn into a texture.
public interface TextureRegistry {
    interface SurfaceProducer {
        void setCallback(Callback callback);

        void setSize(int width, int height);

        Surface getSurface();

        interface Callback {
            // The surface is being destroyed and must not be used any more.
            void onSurfaceCleanup();
        }
    }

    // A producer as the engine hands one out: a real Surface whose buffers take the set size.
    class TextureProducer implements SurfaceProducer {
        public final SurfaceTexture texture = new SurfaceTexture(0);
        public final Surface surface = new Surface(texture);
        /**
         * Stored but never called here, so onSurfaceCleanup never fires, unlike the engine's
         * producers.
         */
        public Callback callback;
        public int width, height;

        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
            texture.setDefaultBufferSize(width, height);
        }

        public Surface getSurface() {
            return surface;
        }
    }
}
