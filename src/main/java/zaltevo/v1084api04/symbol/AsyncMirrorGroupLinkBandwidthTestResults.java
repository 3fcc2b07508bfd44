package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorGroupLinkBandwidthTestResults implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;  
/**
 * Constructs a AsyncMirrorGroupLinkBandwidthTestResults
 */
public AsyncMirrorGroupLinkBandwidthTestResults(){}

    /**
     * Creates a new instance of AsyncMirrorGroupLinkBandwidthTestResults.
     *
     * @param copyFrom Instance to copy fields from.
     */
    public AsyncMirrorGroupLinkBandwidthTestResults(AsyncMirrorGroupLinkBandwidthTestResults copyFrom){
     latencyMeasures = copyFrom.latencyMeasures;
     minBandwidthBitsPerSecond = copyFrom.minBandwidthBitsPerSecond;
     maxBandwidthBitsPerSecond = copyFrom.maxBandwidthBitsPerSecond;
     avgBandwidthBitsPerSecond = copyFrom.avgBandwidthBitsPerSecond;
     negotiatedLinkSpeedBitsPerSecond = copyFrom.negotiatedLinkSpeedBitsPerSecond;
    }
/** 
 * latencyMeasures
 */
    private AsyncMirrorGroupLinkLatencyTestResults latencyMeasures = new AsyncMirrorGroupLinkLatencyTestResults();
    
 /**
  * 
  * @return latencyMeasures
  */
  public AsyncMirrorGroupLinkLatencyTestResults getLatencyMeasures(){
    return latencyMeasures;
  }
    
    /** Sets latencyMeasures.
     *  @param newLatencyMeasures Value to set.
     */
    public void setLatencyMeasures(AsyncMirrorGroupLinkLatencyTestResults newLatencyMeasures){
      latencyMeasures = newLatencyMeasures;
    }
/** 
 * Minimum supportable bandwidth measured (in bits-per-second).
 */
  private long minBandwidthBitsPerSecond;
    
 /**
  * Minimum supportable bandwidth measured (in bits-per-second).
  * @return minBandwidthBitsPerSecond
  */
  public long getMinBandwidthBitsPerSecond(){
    return minBandwidthBitsPerSecond;
  }
    
    /** Sets minBandwidthBitsPerSecond.
     *  @param newMinBandwidthBitsPerSecond Value to set.
     */
    public void setMinBandwidthBitsPerSecond(long newMinBandwidthBitsPerSecond){
      minBandwidthBitsPerSecond = newMinBandwidthBitsPerSecond;
    }
/** 
 * Maximum supportable bandwidth measured (in bits-per-second).
 */
  private long maxBandwidthBitsPerSecond;
    
 /**
  * Maximum supportable bandwidth measured (in bits-per-second).
  * @return maxBandwidthBitsPerSecond
  */
  public long getMaxBandwidthBitsPerSecond(){
    return maxBandwidthBitsPerSecond;
  }
    
    /** Sets maxBandwidthBitsPerSecond.
     *  @param newMaxBandwidthBitsPerSecond Value to set.
     */
    public void setMaxBandwidthBitsPerSecond(long newMaxBandwidthBitsPerSecond){
      maxBandwidthBitsPerSecond = newMaxBandwidthBitsPerSecond;
    }
/** 
 * Average bandwidth measured (in bits-per-second).
 */
  private long avgBandwidthBitsPerSecond;
    
 /**
  * Average bandwidth measured (in bits-per-second).
  * @return avgBandwidthBitsPerSecond
  */
  public long getAvgBandwidthBitsPerSecond(){
    return avgBandwidthBitsPerSecond;
  }
    
    /** Sets avgBandwidthBitsPerSecond.
     *  @param newAvgBandwidthBitsPerSecond Value to set.
     */
    public void setAvgBandwidthBitsPerSecond(long newAvgBandwidthBitsPerSecond){
      avgBandwidthBitsPerSecond = newAvgBandwidthBitsPerSecond;
    }
/** 
 * negotiated Link Speed Bits Per Second indicates the number
 * indicates the link speed associated with the link over
 * which median throughput was measured.
 */
  private long negotiatedLinkSpeedBitsPerSecond;
    
 /**
  * negotiated Link Speed Bits Per Second indicates the number
  * indicates the link speed associated with the link over
  * which median throughput was measured.
  * @return negotiatedLinkSpeedBitsPerSecond
  */
  public long getNegotiatedLinkSpeedBitsPerSecond(){
    return negotiatedLinkSpeedBitsPerSecond;
  }
    
    /** Sets negotiatedLinkSpeedBitsPerSecond.
     *  @param newNegotiatedLinkSpeedBitsPerSecond Value to set.
     */
    public void setNegotiatedLinkSpeedBitsPerSecond(long newNegotiatedLinkSpeedBitsPerSecond){
      negotiatedLinkSpeedBitsPerSecond = newNegotiatedLinkSpeedBitsPerSecond;
    }
    public void xdrEncode(XDROutputStream out) throws RPCError{
      int len = out.prepareLength();
        latencyMeasures.xdrEncode(out);
        
      out.putLong(minBandwidthBitsPerSecond);
        
      out.putLong(maxBandwidthBitsPerSecond);
        
      out.putLong(avgBandwidthBitsPerSecond);
        
      out.putLong(negotiatedLinkSpeedBitsPerSecond);
      out.setLength(len);
    }

    public void xdrDecode(XDRInputStream in) throws RPCError{
      int endptr = in.getInt();
            endptr += in.getPosition();
      if (in.getPosition() < endptr){
        latencyMeasures.xdrDecode(in);
      }
      if (in.getPosition() < endptr){
        minBandwidthBitsPerSecond = in.getLong();
      }
      if (in.getPosition() < endptr){
        maxBandwidthBitsPerSecond = in.getLong();
      }
      if (in.getPosition() < endptr){
        avgBandwidthBitsPerSecond = in.getLong();
      }
      if (in.getPosition() < endptr){
        negotiatedLinkSpeedBitsPerSecond = in.getLong();
      }
      in.skip(endptr-in.getPosition());
    }

}
