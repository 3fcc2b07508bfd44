/*
 * Describes a feature as a Capability, three flags and a FeatureId, and converts it to and from
 * XDR. xdrEncode writes a length bracket around the fields in a fixed order. xdrDecode reads that
 * length and then the same fields in the same order. It stops taking fields once the length is
 * used up and skips whatever bytes remain.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PremiumFeature
    implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public PremiumFeature()
  {
  }

  /**
   * The Capability and FeatureId objects are shared with the original rather than copied, while
   * the three booleans are copied by value.
   */
  public PremiumFeature(PremiumFeature original)
  {
    capability = original.capability;
    isEnabled = original.isEnabled;
    isCompliant = original.isCompliant;
    isWithinLimits = original.isWithinLimits;
    featureId = original.featureId;
  }

  private Capability capability = new Capability();
  private boolean isEnabled;
  private boolean isCompliant;
  private boolean isWithinLimits;

  public Capability getCapability()
  {
    return this.capability;
  }

  public void setCapability(Capability _x) {
    this.capability = _x;
  }

  public boolean getIsEnabled()
  {
    return this.isEnabled;
  }

  public void setIsEnabled(boolean _x) {
    this.isEnabled = _x;
  }

  public boolean getIsCompliant()
  {
    return this.isCompliant;
  }

  public void setIsCompliant(boolean _x) {
    this.isCompliant = _x;
  }

  public boolean getIsWithinLimits()
  {
    return this.isWithinLimits;
  }

  public void setIsWithinLimits(boolean _x) {
    this.isWithinLimits = _x;
  }

  private FeatureId featureId = new FeatureId();

  public FeatureId getFeatureId()
  {
    return this.featureId;
  }

  public void setFeatureId(FeatureId _x) {
    this.featureId = _x;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    this.capability.xdrEncode(xdrs);
    xdrs.putBoolean(this.isEnabled);
    xdrs.putBoolean(this.isCompliant);
    xdrs.putBoolean(this.isWithinLimits);
    this.featureId.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    // _last is the declared length plus the position after reading it. Fields beyond a short
    // record keep their prior values, and bytes beyond the last known field are skipped so the
    // stream stays aligned.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) this.capability.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) this.isEnabled = xdrs.getBoolean();
    if (xdrs.getPosition() < _last) this.isCompliant = xdrs.getBoolean();
    if (xdrs.getPosition() < _last) this.isWithinLimits = xdrs.getBoolean();
    if (xdrs.getPosition() < _last) this.featureId.xdrDecode(xdrs);
    xdrs.skip(_last - xdrs.getPosition());
  }
}
