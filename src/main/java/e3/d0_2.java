package e3;

import android.os.Handler;

public class d0_2 {
    public final Handler a;

    public d0_2(Handler a) {
        this.a = a;
    }

    public boolean c(Runnable task) {
        return a.post(task);
    }
}
