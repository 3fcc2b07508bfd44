/*
 * Holds the settings for creating a thin volume, mixing nested XDR objects with plain numbers and
 * a flag, and converts them to and from a length-framed XDR body. Encoding writes every field in
 * one fixed order. Decoding reads them back in that same order, stopping early if the body ends.
 * Setters return this, so a request can be filled by chained calls before it is encoded.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ThinVolumeCreationDescriptor implements XDRType, SYMbolAPIConstants 
{

	private static final long serialVersionUID = 1L;
	  /**
	   * Constructor
	   */
	  public ThinVolumeCreationDescriptor()
	  {
	  }
	  
	  /**
	   * @param original - the instance to clone
	   */
	  public ThinVolumeCreationDescriptor(ThinVolumeCreationDescriptor original)
	  {
	    // Shallow copy: the nested objects are shared with the original, so changing one through a
	    // getter changes both instances, while the primitive fields are copied by value.
	    repositoryCreationDescriptor = original.repositoryCreationDescriptor;
	    volumeLabel = original.volumeLabel;
	    manager = original.manager;
	    virtualCapacity = original.virtualCapacity;
	    provisionedCapacityQuota = original.provisionedCapacityQuota;
	    readAhead = original.readAhead;
	    noMapping = original.noMapping;
	    repositoryExpansionPolicy = original.repositoryExpansionPolicy;
	    growthAlertThreshold = original.growthAlertThreshold;
	    protectionType = original.protectionType;
	  }
	


  /**
   * Nested objects start as fresh instances, so encoding a newly built descriptor never
   * dereferences null; a setter given null makes xdrEncode throw NullPointerException on that
   * field.
   */
  private ConcatVolumeCreationDescriptor repositoryCreationDescriptor = new ConcatVolumeCreationDescriptor();
  public ConcatVolumeCreationDescriptor getRepositoryCreationDescriptor()
  {
    return repositoryCreationDescriptor;
  }
  public ThinVolumeCreationDescriptor setRepositoryCreationDescriptor(ConcatVolumeCreationDescriptor _x)
  {
    repositoryCreationDescriptor = _x;
    return this;
  }
  private UserAssignedLabel volumeLabel = new UserAssignedLabel();
  public UserAssignedLabel getVolumeLabel()
  {
    return volumeLabel;
  }
  public ThinVolumeCreationDescriptor setVolumeLabel(UserAssignedLabel _x)
  {
    volumeLabel = _x;
    return this;
  }
  private ControllerRef manager = new ControllerRef();
  /**
   * Primitive fields default to 0 and false, and a decoded body that ends before them leaves them
   * at those values on a new instance.
   */
  private long virtualCapacity;
  private long provisionedCapacityQuota;
  private int readAhead;
  private boolean noMapping;
  public ControllerRef getManager()
  {
    return manager;
  }
  public ThinVolumeCreationDescriptor setManager(ControllerRef _x)
  {
    manager = _x;
    return this;
  }
  public long getVirtualCapacity()
  {
    return virtualCapacity;
  }
  public ThinVolumeCreationDescriptor setVirtualCapacity(long _x)
  {
    virtualCapacity = _x;
    return this;
  }
  public long getProvisionedCapacityQuota()
  {
    return provisionedCapacityQuota;
  }
  public ThinVolumeCreationDescriptor setProvisionedCapacityQuota(long _x)
  {
    provisionedCapacityQuota = _x;
    return this;
  }
  public int getReadAhead()
  {
    return readAhead;
  }
  public ThinVolumeCreationDescriptor setReadAhead(int _x)
  {
    readAhead = _x;
    return this;
  }
  public boolean getNoMapping()
  {
    return noMapping;
  }
  public ThinVolumeCreationDescriptor setNoMapping(boolean _x)
  {
    noMapping = _x;
    return this;
  }
  private ThinVolumeRepositoryExpansionPolicy repositoryExpansionPolicy = new ThinVolumeRepositoryExpansionPolicy();
  private int growthAlertThreshold;
  public ThinVolumeRepositoryExpansionPolicy getRepositoryExpansionPolicy()
  {
    return repositoryExpansionPolicy;
  }
  public ThinVolumeCreationDescriptor setRepositoryExpansionPolicy(ThinVolumeRepositoryExpansionPolicy _x)
  {
    repositoryExpansionPolicy = _x;
    return this;
  }
  public int getGrowthAlertThreshold()
  {
    return growthAlertThreshold;
  }
  public ThinVolumeCreationDescriptor setGrowthAlertThreshold(int _x)
  {
    growthAlertThreshold = _x;
    return this;
  }
  private ProtectionType protectionType = new ProtectionType();
  public ProtectionType getProtectionType()
  {
    return protectionType;
  }
  public ThinVolumeCreationDescriptor setProtectionType(ProtectionType _x)
  {
    protectionType = _x;
    return this;
  }
  @Override
public void xdrEncode(XDROutputStream xdrs)
     throws RPCError
  {
    // The write order below defines the wire layout and must match the read order in xdrDecode
    // field for field; reordering either side misaligns every field that follows.
    int _base = xdrs.prepareLength();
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
    xdrs.setLength(_base);
  }
  @Override
public void xdrDecode(XDRInputStream xdrs)
     throws RPCError
  {
    // _last is the stream position where this body ends: the leading int is the body's byte
    // length, added to the position just after that int.
    int _last = xdrs.getInt() + xdrs.getPosition();
      // Each field is read only while bytes remain, so a shorter body leaves the remaining fields
      // at their current values; for example, a body that ends after readAhead leaves noMapping,
      // the expansion policy, the threshold and the protection type untouched.
      if (xdrs.getPosition() < _last)
        repositoryCreationDescriptor.xdrDecode(xdrs);
      if (xdrs.getPosition() < _last)
        volumeLabel.xdrDecode(xdrs);
      if (xdrs.getPosition() < _last)
        manager.xdrDecode(xdrs);
      if (xdrs.getPosition() < _last)
        virtualCapacity = xdrs.getLong();
      if (xdrs.getPosition() < _last)
        provisionedCapacityQuota = xdrs.getLong();
      if (xdrs.getPosition() < _last)
        readAhead = xdrs.getInt();
      if (xdrs.getPosition() < _last)
        noMapping = xdrs.getBoolean();
      if (xdrs.getPosition() < _last)
        repositoryExpansionPolicy.xdrDecode(xdrs);
      if (xdrs.getPosition() < _last)
        growthAlertThreshold = xdrs.getInt();
      if (xdrs.getPosition() < _last)
        protectionType.xdrDecode(xdrs);
    // Skips trailing bytes this class does not read, keeping the stream aligned for whatever is
    // encoded after the descriptor.
    xdrs.skip(_last - xdrs.getPosition());
  }
  
}
