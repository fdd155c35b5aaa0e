package com.google.mlkit.vision.barcode;

// Stand-in for the barcode scanning library's zoom suggestion options (only the callback type).
public class ZoomSuggestionOptions {
    public interface ZoomCallback {
        boolean setZoom(float zoomRatio);
    }
}
