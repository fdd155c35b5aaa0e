package io.flutter.view;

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
}
