/*
 * Carries the bounds and a default for thin volume capacities and alert thresholds. They are
 * encoded as a length-prefixed XDR body of four longs followed by two ints. xdrDecode reads each
 * value only while the body has bytes left and then skips any remainder, so it accepts bodies
 * shorter or longer than the six fields known here.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/** Useful default values for thin volume management settable by the user, and the min/max bounds for such values. */
public class ThinVolumeDefaultAttributes implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public ThinVolumeDefaultAttributes() {}

  /**
   * All fields are primitives, so the copy is fully independent of that.
   */
  public ThinVolumeDefaultAttributes(ThinVolumeDefaultAttributes that) {
    this.minProvisionedCapacity = that.minProvisionedCapacity;
    this.maxProvisionedCapacity = that.maxProvisionedCapacity;
    this.minVirtualCapacity = that.minVirtualCapacity;
    this.maxVirtualCapacity = that.maxVirtualCapacity;
    this.minAlertThreshold = that.minAlertThreshold;
    this.defaultAlertThreshold = that.defaultAlertThreshold;
  }

  private long minProvisionedCapacity;
  /** Smallest allowed provisioned capacity. */
  public long getMinProvisionedCapacity() {
    return minProvisionedCapacity;
  }
  public void setMinProvisionedCapacity(long minProvisionedCapacity) {
    this.minProvisionedCapacity = minProvisionedCapacity;
  }

  private long maxProvisionedCapacity;
  /** Maximum allowed provisioned capacity. */
  public long getMaxProvisionedCapacity() {
    return maxProvisionedCapacity;
  }
  public void setMaxProvisionedCapacity(long maxProvisionedCapacity) {
    this.maxProvisionedCapacity = maxProvisionedCapacity;
  }

  private long minVirtualCapacity;
  /** Smallest allowed virtual capacity. */
  public long getMinVirtualCapacity() {
    return minVirtualCapacity;
  }
  public void setMinVirtualCapacity(long minVirtualCapacity) {
    this.minVirtualCapacity = minVirtualCapacity;
  }

  private long maxVirtualCapacity;
  /** Maximum allowed virtual capacity. */
  public long getMaxVirtualCapacity() {
    return maxVirtualCapacity;
  }
  public void setMaxVirtualCapacity(long maxVirtualCapacity) {
    this.maxVirtualCapacity = maxVirtualCapacity;
  }

  private int minAlertThreshold;
  /** Smallest allowed alert threshold, as a percentage. */
  public int getMinAlertThreshold() {
    return minAlertThreshold;
  }
  public void setMinAlertThreshold(int minAlertThreshold) {
    this.minAlertThreshold = minAlertThreshold;
  }

  private int defaultAlertThreshold;
  /** Default alert threshold, as a percentage. */
  public int getDefaultAlertThreshold() {
    return defaultAlertThreshold;
  }
  public void setDefaultAlertThreshold(int defaultAlertThreshold) {
    this.defaultAlertThreshold = defaultAlertThreshold;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int len = xdrs.prepareLength();

    // Longs first, then ints, in the order xdrDecode expects. The bounds are not checked against
    // each other, so a minimum above its maximum is sent as given.
    xdrs.putLong(minProvisionedCapacity);
    xdrs.putLong(maxProvisionedCapacity);
    xdrs.putLong(minVirtualCapacity);
    xdrs.putLong(maxVirtualCapacity);
    xdrs.putInt(minAlertThreshold);
    xdrs.putInt(defaultAlertThreshold);

    xdrs.setLength(len);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // With XDR's 8-byte longs and 4-byte ints, a full body is 32 + 8 = 40 bytes. Suppose the
    // length word says 36 and the position after it is 100, so len is 136. After the four longs
    // the position is 132, minAlertThreshold is read to reach 136, and defaultAlertThreshold is
    // left unchanged.
    int len = xdrs.getInt() + xdrs.getPosition();

    if (xdrs.getPosition() < len) {
      minProvisionedCapacity = xdrs.getLong();
    }
    if (xdrs.getPosition() < len) {
      maxProvisionedCapacity = xdrs.getLong();
    }
    if (xdrs.getPosition() < len) {
      minVirtualCapacity = xdrs.getLong();
    }
    if (xdrs.getPosition() < len) {
      maxVirtualCapacity = xdrs.getLong();
    }
    if (xdrs.getPosition() < len) {
      minAlertThreshold = xdrs.getInt();
    }
    if (xdrs.getPosition() < len) {
      defaultAlertThreshold = xdrs.getInt();
    }

    // Moves past any extra bytes after the last known field; with an exact 40-byte body this skips
    // zero.
    xdrs.skip(len - xdrs.getPosition());
  }
}
