package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRMessageIOV;

/**
*   The definition of an object that generates digests for use in Symbol request and reply messages.
*/
public abstract class SymbolMac
{
    /**
     * Gets the size, in bytes of the output of a call to {@link #digest} and {@link #digest(byte[], int)}.
     *
     * @return  Size of the output.
     */
    public abstract int getOutputSize();

    /**
     * Sets the key for a message authentication operation.
     *
     * @param   key     Pointer to key array.
     * @throws  RPCError If the key is invalid.
     */
    public abstract void setKey(byte[] key) throws RPCError;

    /**
     * Updates the digest computation with bytes from a byte array.
     *
     * @param   input       Input data.
     */
    public void update(byte[] input)
    {
        update(input, 0, input.length);
    }

    /**
     * Updates the digest computation with bytes from a byte array.
     *
     * @param   input       Input data.
     * @param   offset      Starting offset in input
     * @param   length      Number of bytes to process.
     */
    public abstract void update(byte[] input, int offset, int length);

    /**
     * Updates the digest computation with bytes from a buffer.
     *
     * @param   message     Input data.
     */
    public void update(XDRMessageIOV message)
    {
        int totalBytes = message.getMessageSize();
        int bytesCompleted = 0;
        int bufferID = 0;

        while ( bytesCompleted < totalBytes )
        {
            byte[] buffer = message.getBuffer(bufferID);
            int currentByteCount = Math.min(buffer.length, (totalBytes - bytesCompleted));
            update(buffer, 0, currentByteCount);
            ++bufferID;
            bytesCompleted += currentByteCount;
        }
    }

    /**
     * Returns the digest of the computation.
     *
     * @return      The digest.  The size of the array is given by the value returned from a call to {@link #getOutputSize}.
     *
     * @throws      RPCError Failed to generate the output.
     */
    public byte[] digest() throws RPCError
    {
        byte[] output = new byte[getOutputSize()];
        digest(output, 0);
        return output;
    }

    /**
     * Returns the digest of the computation.
     *
     * @param   output      Output buffer.  This buffer must be large enough to hold the digest at the
     *                      specified offset.  The size of the array is given by the value returned from a
     *                      call to {@link #getOutputSize}.
     * @param   offset      Starting offset in output.
     * @throws              RPCError Failed to generate the output.
     */
    public abstract void digest(byte[] output, int offset) throws RPCError;
}
