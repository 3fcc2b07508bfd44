package zaltevo.api.rpc;

import zaltevo.api.symbol.SYMbolAPI;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.TimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Interface which defines a generic client for the rpc API access.
 *
 */
public interface Client extends AbstractRPCControllerClient, AutoCloseable {
  /**
   * Static Singleton instance that serializes/deserializes requests and
   * responses used by the {@link Client} class.
   */
  public static final SYMbolAPI api = new SYMbolAPI();

  /**
   * @return a globally unique transaction id that is safe to use as a fragment
   *         id for the controller for serializations
   */
  int getXid();

  /**
   * Update controller reference for cases where a controller reference is
   * not available at the time of creation (this value is being used to
   * overly the 'real' path info.
   *
   * @param ref new controller reference.
   */
  void setControllerRef(String ref);

  /**
   * Accessor for the last async error received.
   *
   * @return last async error or null if non has been received.
   */
  Throwable getLastError();

  /**
   * Closes an active connection
   *
   * @throws IOException if the connection has been broken before the close call
   */
  @Override
  void close() throws IOException;

  /**
   * establish a socket connection to this client
   *
   * @param dstIp of {@link InetAddress}
   * @throws Exception
   */
  void connect(InetAddress dstIp) throws Exception;

  /**
   * establish async connection
   *
   * @param dstIp of {@link InetAddress}
   * @param handler NIOClient Callback
   */
  void connect(InetAddress dstIp, NIOClientCallback handler);

  /**
   * @return is connected (ensure channel is alive)
   */
  boolean isConnected();

  /**
   * @return local address from controller
   */
  @Override
  InetAddress getLocalAddress();

  /**
   * @return the destination IP address of the client
   */
  InetAddress getDestinationIP();

  static class BlockingCallbackHandler<T> implements NIOClientCallback<T> {
    private static final Logger logger =
        LoggerFactory.getLogger(BlockingCallbackHandler.class);
    Exception lastError;
    T lastResults;
    volatile boolean done;

    @Override
    public void onTimeout() {
      logger.debug("Blocking handle had a timeout");
      this.lastError = new TimeoutException("timeout");
      signal();
    }

    boolean isDone() {
      return this.done;
    }
    @SuppressFBWarnings(value = "FB.NN_NAKED_NOTIFY",
        justification = "07/24/18:Intentional:devuser")
    private void signal() {
      this.done = true;
      synchronized (this) {
        this.notifyAll();
      }
    }

    @Override
    public void onError(Exception error) {
      logger.debug("Blocking handle had an error");
      this.lastError = error;
      signal();
    }

    @Override
    public void onSuccess(T results) {
      logger.debug("Blocking handle was successful");
      this.lastResults = results;
      signal();
    }
  }
}
