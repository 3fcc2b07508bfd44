/*
 * Streams a file into a writer as base64 text and flushes the writer at the end without closing
 * it. It reads 57 bytes at a time and writes each block as one encoded line followed by CRLF.
 */
package zaltevo.dmv;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.Base64;

/**
 * Writes a file as a base64 MIME attachment body (RFC 2045): lines of at most 76
 * characters, each ended by CRLF.
 */
public class Base64MIMEEncoder
{
    private static final int BYTES_PER_LINE = 57; // 57 bytes make one 76 character line
    private static final String CRLF = "\r\n";

    private Base64MIMEEncoder()
    {
    }

    public static void encode(File file, Writer writer) throws IOException
    {
        Base64.Encoder encoder = Base64.getEncoder();
        byte[] buffer = new byte[BYTES_PER_LINE];
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            int count;
            // readFully fills the whole buffer unless the stream ends, so each line but the last
            // is exactly 76 characters. For example, a 130-byte file gives blocks of 57, 57 and 16
            // bytes, written as 76, 76 and 24 characters (16 bytes make 6 padded groups of 4). An
            // empty file writes nothing.
            while ((count = readFully(in, buffer)) > 0) {
                byte[] chunk = buffer;
                // A short last block is copied out so that bytes left in the buffer from the
                // previous read are not encoded.
                if (count < buffer.length) {
                    chunk = new byte[count];
                    System.arraycopy(buffer, 0, chunk, 0, count);
                }
                writer.write(encoder.encodeToString(chunk));
                writer.write(CRLF);
            }
        }
        writer.flush();
    }

    /**
     * Loops because a single read may return fewer bytes than asked; the total is below the buffer
     * length only at end of stream, and 0 means nothing was left.
     */
    private static int readFully(InputStream in, byte[] buffer) throws IOException
    {
        int total = 0;
        while (total < buffer.length) {
            int n = in.read(buffer, total, buffer.length - total);
            if (n < 0) {
                break;
            }
            total += n;
        }
        return total;
    }
}
