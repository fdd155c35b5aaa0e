package com.google.mlkit.vision.barcode;

// Stand-in for the barcode scanning library's scanner client: releases its detector on close.
public interface BarcodeScanner {
    void close();
}
