package e3;

public final class i0_2 {
    public static final String a = media.MediaUtil.DEVICE_INFO;
}
