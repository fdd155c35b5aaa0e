package c3;

import android.media.AudioManager;

public final class h {
    public static AudioManager a;
}
