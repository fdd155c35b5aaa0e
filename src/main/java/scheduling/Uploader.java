/*
 * Subclass of app.upload.Uploader that adds one untyped scheduler reference for callers to set.
 */
package scheduling;

public class Uploader extends app.upload.Uploader {
    public Object scheduler;
}
