package app.camera2;

public interface y1_2 {
    void a();
}
