/*
 * Turns a duration and a list of cues into one byte array using DataOutputStream.
 */
package encoding;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import lists.FixedList;

public class CueSerializer {
    // Layout: duration, cue count, then each cue's text.
    public static byte[] encode(long durationUs, FixedList cues) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            // The output is big-endian: 8 bytes of duration, then 4 bytes of count, then each cue
            // as modified UTF-8 text with a 2-byte length prefix.
            out.writeLong(durationUs);
            out.writeInt(cues.size());
            // String.valueOf turns a null cue into "null". A cue whose encoding exceeds 65535
            // bytes makes writeUTF throw, and that error comes back as an IllegalStateException.
            for (Object cue : cues) out.writeUTF(String.valueOf(cue));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
