package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRMessageIOV;

/**
 * MAC algorithm for authenticating RPC messages.
 */
public abstract class SymbolMac {

    /**
     * Returns the output size of this algorithm.
     */
    public abstract int getOutputSize();

    /**
     * Sets a new key for the message.
     * 
     * @param key The key to be set
     */
    public abstract void setKey(byte[] key)
        throws RPCError;

    /**
     * Updates the message with an array.
     * 
     * @param input The array to use for the update
     */
    public void update(byte[] input) {
        update(input, 0, input.length);
    }

    /**
     * Updates the message with an array.
     * 
     * @param input  The array to use for the update
     * @param offset  The offset to start from in the array
     * @param length  The number of bytes to use, starting at <code>offset</code>
     */
    public abstract void update(byte[] input, int offset, int length);

    /**
     * Updates the message with an IOV.
     * 
     * @param message  The IOV to use for the update
     */
    public void update(XDRMessageIOV message) {
        int totalBytes = message.getMessageSize();
        int bytesCompleted = 0;
        int nextBuffer = 0;
        while (bytesCompleted < totalBytes)
        {
            byte[] buffer = message.getBuffer(nextBuffer);
            int currentByteCount = Math.min(buffer.length, totalBytes - bytesCompleted);
            this.update(buffer, 0, currentByteCount);

            bytesCompleted += currentByteCount;
            ++nextBuffer;
        }
    }

    /**
     * Calculates the message hash.
     * 
     * @return The message hash.
     */
    public byte[] digest()
        throws RPCError {
        byte[] output = new byte[getOutputSize()];
        this.digest(output, 0);
        return output;
    }

    /**
     *  Calculates the message hash.
     * 
     * @param output  Stores the message hash in <code>output</code>
     * @param offset  The offset in <code>output</code> to start at
     */
    public abstract void digest(byte[] output, int offset)
        throws RPCError;
}
