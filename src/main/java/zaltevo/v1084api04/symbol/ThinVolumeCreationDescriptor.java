/*
 * Holds every setting needed to create a thin volume together with the concatenated repository
 * volume that backs it, and converts them to and from XDR. xdrEncode writes the ten fields in a
 * fixed order inside a length-prefixed body. xdrDecode reads them back in that same order and
 * stops early if the body runs out. The nested descriptor, label, controller, policy and
 * protection objects are created eagerly, so a fresh instance can be encoded without calling any
 * setter.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/** Thin volume creation descriptor. It describes both the thin volume and the repository volume where the data is stored. */
public class ThinVolumeCreationDescriptor implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public ThinVolumeCreationDescriptor() {}

  /**
   * Shallow copy: primitives are duplicated, but the nested descriptor, label, controller, policy
   * and protection objects are shared with that, so changing one of them through either instance
   * shows in both.
   */
  public ThinVolumeCreationDescriptor(ThinVolumeCreationDescriptor that) {
    this.repositoryCreationDescriptor = that.repositoryCreationDescriptor;
    this.volumeLabel = that.volumeLabel;
    this.manager = that.manager;
    this.virtualCapacity = that.virtualCapacity;
    this.provisionedCapacityQuota = that.provisionedCapacityQuota;
    this.readAhead = that.readAhead;
    this.noMapping = that.noMapping;
    this.repositoryExpansionPolicy = that.repositoryExpansionPolicy;
    this.growthAlertThreshold = that.growthAlertThreshold;
    this.protectionType = that.protectionType;
  }

  /**
   * Must stay non-null while encoding or decoding, since both methods call into it without a
   * check; the same holds for the other object fields.
   */
  private ConcatVolumeCreationDescriptor repositoryCreationDescriptor = new ConcatVolumeCreationDescriptor();
  /** Creation descriptor for repository volume. */
  public ConcatVolumeCreationDescriptor getRepositoryCreationDescriptor() {
    return repositoryCreationDescriptor;
  }
  public void setRepositoryCreationDescriptor(ConcatVolumeCreationDescriptor repositoryCreationDescriptor) {
    this.repositoryCreationDescriptor = repositoryCreationDescriptor;
  }

  private UserAssignedLabel volumeLabel = new UserAssignedLabel();
  /** User assigned label for thin volume. */
  public UserAssignedLabel getVolumeLabel() {
    return volumeLabel;
  }
  public void setVolumeLabel(UserAssignedLabel volumeLabel) {
    this.volumeLabel = volumeLabel;
  }

  private ControllerRef manager = new ControllerRef();
  /** Controller which will manage the thin volume. */
  public ControllerRef getManager() {
    return manager;
  }
  public void setManager(ControllerRef manager) {
    this.manager = manager;
  }

  private long virtualCapacity;
  /** The virtual capacity of the thin volume. */
  public long getVirtualCapacity() {
    return virtualCapacity;
  }
  public void setVirtualCapacity(long virtualCapacity) {
    this.virtualCapacity = virtualCapacity;
  }

  private long provisionedCapacityQuota;
  /** Maximum allocation of resources to the repository. */
  public long getProvisionedCapacityQuota() {
    return provisionedCapacityQuota;
  }
  public void setProvisionedCapacityQuota(long provisionedCapacityQuota) {
    this.provisionedCapacityQuota = provisionedCapacityQuota;
  }

  private int readAhead;
  /** Amount to read ahead during sequential I/O. */
  public int getReadAhead() {
    return readAhead;
  }
  public void setReadAhead(int readAhead) {
    this.readAhead = readAhead;
  }

  private boolean noMapping;
  /** Don't map the new volume. */
  public boolean getNoMapping() {
    return noMapping;
  }
  public void setNoMapping(boolean noMapping) {
    this.noMapping = noMapping;
  }

  private ThinVolumeRepositoryExpansionPolicy repositoryExpansionPolicy = new ThinVolumeRepositoryExpansionPolicy();
  /** Repository expansion policy on thin volume creation. */
  public ThinVolumeRepositoryExpansionPolicy getRepositoryExpansionPolicy() {
    return repositoryExpansionPolicy;
  }
  public void setRepositoryExpansionPolicy(ThinVolumeRepositoryExpansionPolicy repositoryExpansionPolicy) {
    this.repositoryExpansionPolicy = repositoryExpansionPolicy;
  }

  private int growthAlertThreshold;
  /** Percentage of repository use at which alerts are sent. */
  public int getGrowthAlertThreshold() {
    return growthAlertThreshold;
  }
  public void setGrowthAlertThreshold(int growthAlertThreshold) {
    this.growthAlertThreshold = growthAlertThreshold;
  }

  private ProtectionType protectionType = new ProtectionType();
  /** Protection information type of repository volume. */
  public ProtectionType getProtectionType() {
    return protectionType;
  }
  public void setProtectionType(ProtectionType protectionType) {
    this.protectionType = protectionType;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    // The value from prepareLength is handed back to setLength after the last field, so every
    // field write has to sit between these two calls.
    int len = xdrs.prepareLength();

    // This order must match xdrDecode exactly, because the wire form carries no field names.
    // Fields appended at the end stay readable by decoders that know fewer fields, since xdrDecode
    // skips trailing bytes.
    repositoryCreationDescriptor.xdrEncode(xdrs);
    volumeLabel.xdrEncode(xdrs);
    manager.xdrEncode(xdrs);
    xdrs.putLong(virtualCapacity);
    xdrs.putLong(provisionedCapacityQuota);
    xdrs.putInt(readAhead);
    xdrs.putBoolean(noMapping);
    repositoryExpansionPolicy.xdrEncode(xdrs);
    xdrs.putInt(growthAlertThreshold);
    protectionType.xdrEncode(xdrs);

    xdrs.setLength(len);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // len is the absolute end offset of this body: the length word plus the position just after
    // it. For example, a length of 60 with the position at 20 after the read gives len 80.
    int len = xdrs.getInt() + xdrs.getPosition();

    // Each field is read only while bytes remain. A shorter body therefore leaves the later fields
    // at their current values instead of reading into whatever follows in the stream.
    if (xdrs.getPosition() < len) {
      repositoryCreationDescriptor.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < len) {
      volumeLabel.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < len) {
      manager.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < len) {
      virtualCapacity = xdrs.getLong();
    }
    if (xdrs.getPosition() < len) {
      provisionedCapacityQuota = xdrs.getLong();
    }
    if (xdrs.getPosition() < len) {
      readAhead = xdrs.getInt();
    }
    if (xdrs.getPosition() < len) {
      noMapping = xdrs.getBoolean();
    }
    if (xdrs.getPosition() < len) {
      repositoryExpansionPolicy.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < len) {
      growthAlertThreshold = xdrs.getInt();
    }
    if (xdrs.getPosition() < len) {
      protectionType.xdrDecode(xdrs);
    }

    // Skips any bytes beyond the fields known here, leaving the stream at len for the next item.
    xdrs.skip(len - xdrs.getPosition());
  }
}
