package m0;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

// A registry keeping its entries in two collections.
public class e2_2 {
    public final B b = new B();
    public final Collection e = new HashSet();

    public static class B {
        public Object z = new ArrayList();
    }
}
