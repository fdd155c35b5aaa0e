/*
 * Empty configuration type that Encoder and ListenerTask pass along as the active setting.
 */
package app.encoder;

public class EncoderConfig {
}
