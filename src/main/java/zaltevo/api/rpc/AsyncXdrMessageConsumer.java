package zaltevo.api.rpc;

import zaltevo.api.runtime.XdrMessage;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * This an intermediate class that will persist data between Async reads
 * 
 */
class AsyncXdrMessageConsumer {
  private static final Logger LOG =
      LoggerFactory.getLogger(AsyncXdrMessageConsumer.class);

  private static final int MAX_BODY_LENGTH = 20 * 1024 * 1024; // 20 MB
  private static final int BUFFER_SIZE = 3096;

  private ByteBuffer buffer;
  private byte[] header; // data persisted over read calls
  private int bodyLen; // data persisted over read calls
  private int lengthCode; // data persisted over read calls
  private int amountOfHeaderRead; // data persisted over read calls
  private int amountOfBodyRead; // data persisted over read calls
  private byte[] currentBodySegment; // data persisted over read calls
  private XdrMessage xdrMessage; // data persisted over read calls


  AsyncXdrMessageConsumer() {
    buffer = ByteBuffer.allocate(BUFFER_SIZE);
    header = new byte[4];
    reset();
  }

  /**
   * Puts incoming data in the XDR message object
   *
   * @param channel
   * @throws IOException if their is an issue with the channel
   * @throws RPCError if their is a malformed body, or body size is too big
   */
  void read(ReadableByteChannel channel) throws IOException,
      RPCError {
    buffer.clear();
    int amountBytesRead = channel.read(buffer);
    if (amountBytesRead < 0) {
      throw new IOException("Unexpected Channel close");
    }

    while (amountBytesRead > 0) {
      processBytes(amountBytesRead);

      // read more if their is data
      buffer.clear();
      amountBytesRead = channel.read(this.buffer);
    }
  }

  private void processBytes(int amtRead) throws RPCError {
    byte[] buf = buffer.array();
    int amtToProcess = amtRead;
    while (amtToProcess > 0) {
      if (amountOfHeaderRead != header.length) {
        final int n = Math.min(amtToProcess, header.length - amountOfHeaderRead);
        final int srcPos = amtRead - amtToProcess;
        System.arraycopy(buf, srcPos, header, amountOfHeaderRead, n);
        amountOfHeaderRead += n;
        amtToProcess -= n;
        if (amountOfHeaderRead == header.length) {
          lengthCode =
              (header[0] & 0xFF) << 24 | (header[1] & 0xFF) << 16 |
                  (header[2] & 0xFF) << 8 |
                  (header[3] & 0xFF) << 0;
          bodyLen = lengthCode & 0x7FFFFFFF; // msb is last part code
          if (bodyLen > MAX_BODY_LENGTH) {
            LOG.warn("Xdr body length " + bodyLen + " greater than max allowed ("
                     + MAX_BODY_LENGTH + ")");
            throw new RPCError(RPCError.ErrorType.PROTOCOL_ERROR);
          }
          currentBodySegment = new byte[bodyLen];
        }
      }
      if (amtToProcess > 0) {
        final int srcPos = amtRead - amtToProcess;
        final int lenToUse = Math.min(bodyLen - amountOfBodyRead, amtToProcess);
        System.arraycopy(
            buf,
            srcPos,
            currentBodySegment,
            amountOfBodyRead,
            lenToUse);
        amountOfBodyRead += lenToUse;
        amtToProcess -= lenToUse;

        if (amountOfBodyRead == bodyLen) {
          amountOfHeaderRead = 0;
          bodyLen = -1;
          amountOfBodyRead = 0;
          xdrMessage.addBuffer(currentBodySegment);
        }
      }
    }
  }

  boolean isDone() {
    boolean doneCode = (lengthCode & 0x80000000) != 0;
    // final messages need body
    boolean allDataFetched = bodyLen == -1 ? true : amountOfBodyRead == bodyLen;
    return doneCode && allDataFetched;
  }

  XdrMessage getXdrMessage() {
    return xdrMessage;
  }

  void reset() {
    amountOfHeaderRead = 0;
    amountOfBodyRead = 0;
    bodyLen = -1;
    lengthCode = 0;
    currentBodySegment = null;
    xdrMessage = new XdrMessage();
  }
}
