// Stand-in for the lifecycle library's Lifecycle type: only a type here.
package androidx.lifecycle;

public abstract class p {
}
