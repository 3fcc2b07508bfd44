package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class FlashCacheAnalyticsReturned implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public FlashCacheAnalyticsReturned() {
  }
  /**
   * Copy constructor for FlashCacheAnalyticsReturned.
   */
  public FlashCacheAnalyticsReturned(FlashCacheAnalyticsReturned original) {
    this.returnCode = original.returnCode;
    this.analyticsData = original.analyticsData;
  }

  /**
   * Field returnCode of type ReturnCode.
   */
  private ReturnCode returnCode = new ReturnCode();

  /**
   * Accessor for field returnCode of type ReturnCode.
   */
  public ReturnCode getReturnCode() {
    return returnCode;
  }

  /**
   * Mutator for field returnCode of type ReturnCode.
   */
  public void setReturnCode(ReturnCode _x) {
    returnCode = _x;
  }

  /**
   * Field analyticsData of type FlashCacheAnalyticsData.
   */
  private FlashCacheAnalyticsData analyticsData = new FlashCacheAnalyticsData();

  /**
   * Accessor for field analyticsData of type FlashCacheAnalyticsData.
   */
  public FlashCacheAnalyticsData getAnalyticsData() {
    return analyticsData;
  }

  /**
   * Mutator for field analyticsData of type FlashCacheAnalyticsData.
   */
  public void setAnalyticsData(FlashCacheAnalyticsData _x) {
    analyticsData = _x;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    final int _base = xdrs.prepareLength();
    returnCode.xdrEncode(xdrs);
    switch (returnCode.getValue()) {
    case 1:
      analyticsData.xdrEncode(xdrs);
      break;
    }
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    final int _last = xdrs.getInt() + xdrs.getPosition();
    returnCode.xdrDecode(xdrs);
    switch (returnCode.getValue()) {
    case 1:
      analyticsData.xdrDecode(xdrs);
      break;
    default:
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
