/*
 * Scans a buffer of SEI messages and copies out closed-caption byte triples, writing each matching
 * payload as one sample to every output.
 */
package captions;

import extractor.TrackOutput;
import java.util.Arrays;
import util.ParsableBytes;

public class CaptionUtil {
    // Reads SEI messages; a registered user data message (type 4) of ATSC A/53 kind (country 0xB5, provider 0x31,
    // "GA94", type 3) carries cc_count 3-byte caption tuples, written as one sample to every output.
    public static void consume(long timeUs, ParsableBytes sei, TrackOutput[] outputs) {
        byte[] d = sei.data;
        // At least two bytes must remain, enough for a type and a size. Each pass moves the
        // position past one payload so that the next message can be read.
        while (sei.limit - sei.position > 1) {
            int type = readSize(sei), size = readSize(sei), p = sei.position;
            // A payload that would run past the limit ends the whole scan, and nothing more is
            // written.
            if (p + size > sei.limit) return;
            // The low five bits of byte 8 give the triple count. For example, 0x43 gives 3
            // triples, which need a size of at least 19.
            int count = size >= 10 ? d[p + 8] & 31 : 0;
            if (type == 4 && size >= 10 + count * 3 && (d[p] & 255) == 0xB5 && d[p + 1] == 0 && d[p + 2] == 0x31
                    && d[p + 3] == 'G' && d[p + 4] == 'A' && d[p + 5] == '9' && d[p + 6] == '4' && d[p + 7] == 3
                    && (d[p + 8] & 0x40) != 0) {
                byte[] cc = Arrays.copyOfRange(d, p + 10, p + 10 + count * 3);
                for (TrackOutput output : outputs) output.sampleData(timeUs, cc);
            }
            sei.position = p + size;
        }
    }

    /**
     * Adds up bytes until it reads one below 255, so the bytes 255, 255, 4 read as 514. It also
     * stops at the limit even if the last byte read was 255.
     */
    static int readSize(ParsableBytes b) {
        int value = 0, x;
        do {
            x = b.data[b.position++] & 255;
            value += x;
        } while (x == 255 && b.position < b.limit);
        return value;
    }
}
