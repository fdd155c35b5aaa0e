package e3;

import java.util.function.Consumer;

// A state holder: A is the state, x the handler wrapper its updates are posted to.
public class c_2 {
    public Object A;
    public Object x;
    public Consumer<Object> listener;
}
