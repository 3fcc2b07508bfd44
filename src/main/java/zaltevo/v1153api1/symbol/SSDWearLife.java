/*
 * Holds four SSD wear-life values, three ints and a monitoring-supported flag, and serializes them
 * as one length-prefixed XDR record in declaration order. Decode checks the remaining record
 * length before every field. A record that stops early leaves the later fields at their Java
 * defaults (0 or false), and a longer record is skipped past its end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SSDWearLife implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public SSDWearLife()
  {}

  public SSDWearLife(SSDWearLife original)
  {
    this.averageEraseCountPercent = original.averageEraseCountPercent;
    this.spareBlocksRemainingPercent = original.spareBlocksRemainingPercent;
    this.isWearLifeMonitoringSupported = original.isWearLifeMonitoringSupported;
    this.percentEnduranceUsed = original.percentEnduranceUsed;
  }

  private int averageEraseCountPercent;

  public int getAverageEraseCountPercent()
  {
    return averageEraseCountPercent;
  }

  public SSDWearLife setAverageEraseCountPercent(int _x)
  {
    this.averageEraseCountPercent = _x;
    return this;
  }

  private int spareBlocksRemainingPercent;

  public int getSpareBlocksRemainingPercent()
  {
    return spareBlocksRemainingPercent;
  }

  public SSDWearLife setSpareBlocksRemainingPercent(int _x)
  {
    this.spareBlocksRemainingPercent = _x;
    return this;
  }

  private boolean isWearLifeMonitoringSupported;

  public boolean getIsWearLifeMonitoringSupported()
  {
    return isWearLifeMonitoringSupported;
  }

  public SSDWearLife setIsWearLifeMonitoringSupported(boolean _x)
  {
    this.isWearLifeMonitoringSupported = _x;
    return this;
  }

  private int percentEnduranceUsed;

  public int getPercentEnduranceUsed()
  {
    return percentEnduranceUsed;
  }

  public SSDWearLife setPercentEnduranceUsed(int _x)
  {
    this.percentEnduranceUsed = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs)
          throws RPCError
  {
    // _base marks the reserved length slot, and setLength at the end must receive it so the prefix
    // covers exactly the four fields written in between.
    int _base = xdrs.prepareLength();

    xdrs.putInt(averageEraseCountPercent);

    xdrs.putInt(spareBlocksRemainingPercent);

    xdrs.putBoolean(isWearLifeMonitoringSupported);

    xdrs.putInt(percentEnduranceUsed);

    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
          throws RPCError
  {
    // _last is the absolute stream offset where this record ends: the length value plus the
    // position just after reading it, so length 16 with position 40 gives 56.
    int _last = xdrs.getInt() + xdrs.getPosition();

    if (xdrs.getPosition() < _last)
      averageEraseCountPercent = xdrs.getInt();

    if (xdrs.getPosition() < _last)
      spareBlocksRemainingPercent = xdrs.getInt();

    if (xdrs.getPosition() < _last)
      isWearLifeMonitoringSupported = xdrs.getBoolean();

    if (xdrs.getPosition() < _last)
      percentEnduranceUsed = xdrs.getInt();

    xdrs.skip(_last - xdrs.getPosition());
  }
}
