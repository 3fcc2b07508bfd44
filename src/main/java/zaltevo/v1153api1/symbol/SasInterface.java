/*
 * Holds the description of one SAS interface and converts it to and from a length-prefixed XDR
 * record. Setters return the object so calls can be chained. The speeds, port, reference and
 * location objects exist from construction, which lets a fresh instance be encoded or decoded
 * directly. Encoding writes the fields in a fixed order, and decoding must read them in that same
 * order. Decoding accepts records that end early or that carry extra trailing bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SasInterface implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  
  private int channel;
  public int getChannel()
  {
    return channel;
  }
  public SasInterface setChannel(int _x)
  {
    channel = _x;
    return this;
  }

  
  private InterfaceSpeed currentInterfaceSpeed = new InterfaceSpeed();
  public InterfaceSpeed getCurrentInterfaceSpeed()
  {
    return currentInterfaceSpeed;
  }
  public SasInterface setCurrentInterfaceSpeed(InterfaceSpeed _x)
  {
    currentInterfaceSpeed = _x;
    return this;
  }

  
  private InterfaceSpeed maximumInterfaceSpeed = new InterfaceSpeed();
  public InterfaceSpeed getMaximumInterfaceSpeed()
  {
    return maximumInterfaceSpeed;
  }
  public SasInterface setMaximumInterfaceSpeed(InterfaceSpeed _x)
  {
    maximumInterfaceSpeed = _x;
    return this;
  }

  
  private String part;
  public String getPart()
  {
    return part;
  }
  public SasInterface setPart(String _x)
  {
    part = _x;
    return this;
  }

  
  private int revision;
  public int getRevision()
  {
    return revision;
  }
  public SasInterface setRevision(int _x)
  {
    revision = _x;
    return this;
  }

  
  private boolean isDegraded;
  public boolean getIsDegraded()
  {
    return isDegraded;
  }
  public SasInterface setIsDegraded(boolean _x)
  {
    isDegraded = _x;
    return this;
  }

  
  private SasPort iocPort = new SasPort();
  public SasPort getIocPort()
  {
    return iocPort;
  }
  public SasInterface setIocPort(SasPort _x)
  {
    iocPort = _x;
    return this;
  }

  
  private InterfaceRef interfaceRef = new InterfaceRef();
  public InterfaceRef getInterfaceRef()
  {
    return interfaceRef;
  }
  public SasInterface setInterfaceRef(InterfaceRef _x)
  {
    interfaceRef = _x;
    return this;
  }

  
  private Location physicalLocation = new Location();
  public Location getPhysicalLocation()
  {
    return physicalLocation;
  }
  public SasInterface setPhysicalLocation(Location _x)
  {
    physicalLocation = _x;
    return this;
  }

  
  private boolean protectionInformationCapable;
  public boolean getProtectionInformationCapable()
  {
    return protectionInformationCapable;
  }
  public SasInterface setProtectionInformationCapable(boolean _x)
  {
    protectionInformationCapable = _x;
    return this;
  }

  
  private long oneWayMaxRate;
  public long getOneWayMaxRate()
  {
    return oneWayMaxRate;
  }
  public SasInterface setOneWayMaxRate(long _x)
  {
    oneWayMaxRate = _x;
    return this;
  }

  private long bidirectionalMaxRate;
  public long getBidirectionalMaxRate()
  {
    return bidirectionalMaxRate;
  }
  public SasInterface setBidirectionalMaxRate(long _x)
  {
    bidirectionalMaxRate = _x;
    return this;
  }

  
  public SasInterface()
  {
  }

  
  /**
   * Primitive and string fields are copied, but object fields are assigned by reference. The copy
   * and the source therefore share the same InterfaceSpeed, SasPort, InterfaceRef and Location
   * instances, and changing or decoding into a nested object of one affects the other.
   */
  public SasInterface(SasInterface ZalteVoInit)
  {
    channel = ZalteVoInit.channel;
    currentInterfaceSpeed = ZalteVoInit.currentInterfaceSpeed;
    maximumInterfaceSpeed = ZalteVoInit.maximumInterfaceSpeed;
    part = ZalteVoInit.part;
    revision = ZalteVoInit.revision;
    isDegraded = ZalteVoInit.isDegraded;
    iocPort = ZalteVoInit.iocPort;
    interfaceRef = ZalteVoInit.interfaceRef;
    physicalLocation = ZalteVoInit.physicalLocation;
    protectionInformationCapable = ZalteVoInit.protectionInformationCapable;
    oneWayMaxRate = ZalteVoInit.oneWayMaxRate;
    bidirectionalMaxRate = ZalteVoInit.bidirectionalMaxRate;
  }

  
  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    // The fields written between prepareLength and setLength(_base) form the record body covered
    // by the length prefix. A new field must be appended after bidirectionalMaxRate and read at
    // the same place in xdrDecode, or the decoder will assign bytes to the wrong field.
    int _base = xdrs.prepareLength();
    xdrs.putInt(channel);
    currentInterfaceSpeed.xdrEncode(xdrs);
    maximumInterfaceSpeed.xdrEncode(xdrs);
    xdrs.putString(part);
    xdrs.putInt(revision);
    xdrs.putBoolean(isDegraded);
    iocPort.xdrEncode(xdrs);
    interfaceRef.xdrEncode(xdrs);
    physicalLocation.xdrEncode(xdrs);
    xdrs.putBoolean(protectionInformationCapable);
    xdrs.putLong(oneWayMaxRate);
    xdrs.putLong(bidirectionalMaxRate);
    xdrs.setLength(_base);
  }

  
  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    // Java evaluates getInt() before getPosition(), so _last is the end of the body measured from
    // just after the length word. For example, a length of 8 read leaving the position at 104
    // gives _last = 112.
    int _last = xdrs.getInt() + xdrs.getPosition();
    // Each field is read only while the position is still inside the body. A shorter record leaves
    // the remaining fields at their current values, which are the defaults on a fresh object.
    if (xdrs.getPosition() < _last)
    {
      channel = xdrs.getInt();
    }
    if (xdrs.getPosition() < _last)
    {
      // Decodes into the existing InterfaceSpeed instead of a new one, so an instance shared
      // through the copy constructor or a setter is changed in place.
      currentInterfaceSpeed.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      maximumInterfaceSpeed.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      part = xdrs.getString();
    }
    if (xdrs.getPosition() < _last)
    {
      revision = xdrs.getInt();
    }
    if (xdrs.getPosition() < _last)
    {
      isDegraded = xdrs.getBoolean();
    }
    if (xdrs.getPosition() < _last)
    {
      iocPort.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      interfaceRef.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      physicalLocation.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      protectionInformationCapable = xdrs.getBoolean();
    }
    if (xdrs.getPosition() < _last)
    {
      oneWayMaxRate = xdrs.getLong();
    }
    if (xdrs.getPosition() < _last)
    {
      bidirectionalMaxRate = xdrs.getLong();
    }
    // Discards any bytes left in the body, such as fields this class does not read, so the stream
    // is positioned at the next item. With _last = 112, stopping at 108 skips 4 bytes.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
