package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorGroupLinkLatencyTestResults implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

/**
 * Constructs a AsyncMirrorGroupLinkLatencyTestResults
 */
public AsyncMirrorGroupLinkLatencyTestResults(){}

    /**
     * Creates a new instance of AsyncMirrorGroupLinkLatencyTestResults.
     *
     * @param copyFrom Instance to copy fields from.
     */
    public AsyncMirrorGroupLinkLatencyTestResults(AsyncMirrorGroupLinkLatencyTestResults copyFrom){
     minLatencyInMicroseconds = copyFrom.minLatencyInMicroseconds;
     maxLatencyInMicroseconds = copyFrom.maxLatencyInMicroseconds;
     avgLatencyInMicroseconds = copyFrom.avgLatencyInMicroseconds;
    }
/**
 * Minimum latency measured (in microseconds).
 */
  private int minLatencyInMicroseconds;

 /**
  * Minimum latency measured (in microseconds).
  * @return minLatencyInMicroseconds
  */
  public int getMinLatencyInMicroseconds(){
    return minLatencyInMicroseconds;
  }

    /** Sets minLatencyInMicroseconds.
     *  @param newMinLatencyInMicroseconds Value to set.
     */
    public void setMinLatencyInMicroseconds(int newMinLatencyInMicroseconds){
      minLatencyInMicroseconds = newMinLatencyInMicroseconds;
    }
/**
 * Maximum latency measured (in microseconds).
 */
  private int maxLatencyInMicroseconds;

 /**
  * Maximum latency measured (in microseconds).
  * @return maxLatencyInMicroseconds
  */
  public int getMaxLatencyInMicroseconds(){
    return maxLatencyInMicroseconds;
  }

    /** Sets maxLatencyInMicroseconds.
     *  @param newMaxLatencyInMicroseconds Value to set.
     */
    public void setMaxLatencyInMicroseconds(int newMaxLatencyInMicroseconds){
      maxLatencyInMicroseconds = newMaxLatencyInMicroseconds;
    }
/**
 * Average latency measured (in microseconds).
 */
  private int avgLatencyInMicroseconds;

 /**
  * Average latency measured (in microseconds).
  * @return avgLatencyInMicroseconds
  */
  public int getAvgLatencyInMicroseconds(){
    return avgLatencyInMicroseconds;
  }

    /** Sets avgLatencyInMicroseconds.
     *  @param newAvgLatencyInMicroseconds Value to set.
     */
    public void setAvgLatencyInMicroseconds(int newAvgLatencyInMicroseconds){
      avgLatencyInMicroseconds = newAvgLatencyInMicroseconds;
    }
    public void xdrEncode(XDROutputStream out) throws RPCError{
      int len = out.prepareLength();

      out.putInt(minLatencyInMicroseconds);

      out.putInt(maxLatencyInMicroseconds);

      out.putInt(avgLatencyInMicroseconds);
      out.setLength(len);
    }

    public void xdrDecode(XDRInputStream in) throws RPCError{
      int endptr = in.getInt();
            endptr += in.getPosition();

      if (in.getPosition() < endptr){
        minLatencyInMicroseconds = in.getInt();
      }

      if (in.getPosition() < endptr){
        maxLatencyInMicroseconds = in.getInt();
      }

      if (in.getPosition() < endptr){
        avgLatencyInMicroseconds = in.getInt();
      }
      in.skip(endptr-in.getPosition());
    }

}
