/*
 * Holds one encoded message as an ordered list of byte arrays. The message size counts only the
 * bytes in use, so the last array may be partly filled. The output stream appends arrays as it
 * fills them, and the input stream walks them by index.
 */
package zaltevo.v1130api31.jrpc;

import java.util.Vector;

public class XDRMessageIOV {
    private static final int INITIAL_BUFS = 32;
    private static final int INCREMENTAL_BUFS = 32;

    private Vector m_Buffers;
    private int m_TotalSize;

    public XDRMessageIOV () {
        this.m_Buffers = new Vector(INITIAL_BUFS, INCREMENTAL_BUFS);
        this.m_TotalSize = 0;
    }

    public int getMessageSize () {
        return this.m_TotalSize;
    }

    public byte[] getBuffer (int bufIndex) {
        return (byte[]) this.m_Buffers.elementAt(bufIndex);
    }

    /**
     * dest must hold at least m_TotalSize bytes; only the used part of the last array is copied.
     */
    public void copyData (byte[] dest) {
        byte[] iovBuf;
        int nextBuf = 0;
        int amtDone = 0;
        int amt;

        while (amtDone < this.m_TotalSize) {
            iovBuf = this.getBuffer(nextBuf++);
            amt = Math.min(iovBuf.length, this.m_TotalSize - amtDone);
            System.arraycopy(iovBuf, 0, dest, amtDone, amt);
            amtDone += amt;
        }
    }

    public void addFullBuffer (byte[] buf) {
        this.m_Buffers.addElement(buf);
        this.m_TotalSize += buf.length;
    }

    public void addLastBuffer (byte[] buf, int amount) {
        this.m_Buffers.addElement(buf);
        this.m_TotalSize += amount;
    }

    /**
     * Returns the first array itself, with no copy, when it alone covers the message, so the
     * result can be longer than the message. Otherwise it copies every array into a new array of
     * exactly m_TotalSize bytes.
     */
    public byte[] getContiguousBuffer () {
        byte[] buf;
        byte[] iovBuf = getBuffer(0);

        if (iovBuf.length >= this.m_TotalSize) {
            buf = iovBuf;
        }
        else {
            buf = new byte[this.m_TotalSize];
            copyData(buf);
        }

        return buf;
    }
}
