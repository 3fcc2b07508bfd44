/*
 * Describes a single Ethernet interface, mixing nested objects, primitives and one array, and
 * converts it to and from XDR. Encoding writes the fields in a fixed order between prepareLength
 * and setLength. Decoding reads a body length, decodes each field in the same order only while the
 * position is short of the body end, and then skips whatever remains. The nested objects are
 * created together with the instance and decoded in place, so decoding changes the objects
 * currently held instead of replacing them.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class EthernetInterfaceData implements XDRType, SYMbolAPIConstants
{


  private static final long serialVersionUID = 1L;

  public EthernetInterfaceData()
  {
      super();
  }

  /**
   * Only references are copied. The part data, MAC address, speed and link-status objects and the
   * speeds array are shared with the original, and because xdrDecode fills those objects in place,
   * decoding into one copy also changes the other.
   */
  public EthernetInterfaceData(EthernetInterfaceData original)
  {
    partData = original.partData;

    macAddress = original.macAddress;
    fullDuplex = original.fullDuplex;
    maximumFramePayloadSize = original.maximumFramePayloadSize;
    currentInterfaceSpeed = original.currentInterfaceSpeed;
    maximumInterfaceSpeed = original.maximumInterfaceSpeed;
    linkStatus = original.linkStatus;
    supportedInterfaceSpeeds = original.supportedInterfaceSpeeds;
    autoconfigSupport = original.autoconfigSupport;
    copperCableDiagnosticsSupport = original.copperCableDiagnosticsSupport;

  }

  /**
   * Object fields start with fresh instances because xdrEncode and xdrDecode call methods on them
   * directly. Setting one of them to null makes either call throw NullPointerException.
   */
  private VendorPartData partData = new VendorPartData();

  public VendorPartData getPartData()
  {
    return partData;
  }

  public void setPartData(VendorPartData ref)
  {
    partData = ref;
  }

  private MacAddress macAddress = new MacAddress();

  public MacAddress getMacAddress()
  {
    return macAddress;
  }

  public void setMacAddress(MacAddress ival)
  {
    macAddress = ival;
  }

  private boolean fullDuplex;

  public boolean getFullDuplex()
  {
    return fullDuplex;
  }

  public void setFullDuplex(boolean ival)
  {
    fullDuplex = ival;
  }

  private int maximumFramePayloadSize;

  public int getMaximumFramePayloadSize()
  {
    return maximumFramePayloadSize;
  }

  public void setMaximumFramePayloadSize(int ival)
  {
    maximumFramePayloadSize = ival;
  }
  
  private InterfaceSpeed currentInterfaceSpeed = new InterfaceSpeed();

  public InterfaceSpeed getCurrentInterfaceSpeed()
  {
    return currentInterfaceSpeed;
  }

  public void setCurrentInterfaceSpeed(InterfaceSpeed ival)
  {
    currentInterfaceSpeed = ival;
  }

  private InterfaceSpeed maximumInterfaceSpeed = new InterfaceSpeed();

  public InterfaceSpeed getMaximumInterfaceSpeed()
  {
    return maximumInterfaceSpeed;
  }

  public void setMaximumInterfaceSpeed(InterfaceSpeed ival)
  {
    maximumInterfaceSpeed = ival;
  }

  private LinkStatus linkStatus = new LinkStatus();

  public LinkStatus getLinkStatus()
  {
    return linkStatus;
  }

  public void setLinkStatus(LinkStatus ival)
  {
    linkStatus = ival;
  }

  private InterfaceSpeed[] supportedInterfaceSpeeds;

  public InterfaceSpeed[] getSupportedInterfaceSpeeds()
  {
    return supportedInterfaceSpeeds;
  }

  public void setSupportedInterfaceSpeeds(InterfaceSpeed[] ival)
  {
    supportedInterfaceSpeeds = ival;
  }

  private boolean autoconfigSupport;

  public boolean getAutoconfigSupport()
  {
    return autoconfigSupport;
  }

  public void setAutoconfigSupport(boolean ival)
  {
    autoconfigSupport = ival;
  }

  private boolean copperCableDiagnosticsSupport;

  public boolean getCopperCableDiagnosticsSupport()
  {
    return copperCableDiagnosticsSupport;
  }

  public void setCopperCableDiagnosticsSupport(boolean ival)
  {
    copperCableDiagnosticsSupport = ival;
  }

  /**
   * The write order here must match the read order in xdrDecode field for field, or every field
   * after the first mismatch is misread.
   */
  public void xdrEncode(XDROutputStream os) throws RPCError
  {
    int start = os.prepareLength();

    /* encode 'partData' */
    partData.xdrEncode(os);

    /* encode 'macAddress' */
    macAddress.xdrEncode(os);

    /* encode 'fullDuplex' */
    os.putBoolean(fullDuplex);

    /* encode 'maximumFramePayloadSize' */
    os.putInt(maximumFramePayloadSize);

    /* encode 'currentInterfaceSpeed' */
    currentInterfaceSpeed.xdrEncode(os);

    /* encode 'maximumInterfaceSpeed' */
    maximumInterfaceSpeed.xdrEncode(os);

    /* encode 'linkStatus' */
    linkStatus.xdrEncode(os);

    /* encode array supportedInterfaceSpeeds */
    int count_2 = ((supportedInterfaceSpeeds == null) ? 0
        : supportedInterfaceSpeeds.length);
    // A null speeds array is written as count 0, just like an empty one, and decoding that count
    // then gives an empty array.
    os.putInt(count_2);
    for (int i_3 = 0; i_3 < count_2; i_3++)
      supportedInterfaceSpeeds[i_3].xdrEncode(os);

    /* encode 'autoconfigSupport' */
    os.putBoolean(autoconfigSupport);

    /* encode 'copperCableDiagnosticsSupport' */
    os.putBoolean(copperCableDiagnosticsSupport);

    os.setLength(start);
  }

  /**
   * A count below zero, or one larger than the bytes left in the body (for example 8 with 6 left),
   * throws IllegalArgumentException before the array is allocated.
   */
  private static int checkedCount(int count, int remaining)
  {
    if (count < 0 || count > remaining)
      throw new IllegalArgumentException("array count " + count
          + " does not fit in remaining " + remaining + " bytes");
    return count;
  }

  public void xdrDecode(XDRInputStream is) throws RPCError
  {
    // The length word is read first, so end is the position just after that word plus the body
    // length.
    int end_5 = is.getInt() + is.getPosition();

    // A body that ends early leaves this field and every later one at its previous value. The
    // nested objects are filled in place, not replaced.
    if (is.getPosition() < end_5)
    {
      partData.xdrDecode(is);
    }

    if (is.getPosition() < end_5)
    {
      macAddress.xdrDecode(is);
    }

    if (is.getPosition() < end_5)
    {
      fullDuplex = is.getBoolean();
    }

    if (is.getPosition() < end_5)
    {
      maximumFramePayloadSize = is.getInt();
    }

    if (is.getPosition() < end_5)
    {
      currentInterfaceSpeed.xdrDecode(is);
    }

    if (is.getPosition() < end_5)
    {
      maximumInterfaceSpeed.xdrDecode(is);
    }

    if (is.getPosition() < end_5)
    {
      linkStatus.xdrDecode(is);
    }

    if (is.getPosition() < end_5)
    {
      /* decode array supportedInterfaceSpeeds */
      int count_6 = checkedCount(is.getInt(), end_5 - is.getPosition());
      // Unlike the single nested objects, which are reused, the speeds array is built anew on
      // every decode.
      supportedInterfaceSpeeds = new InterfaceSpeed[count_6];
      for (int i_7 = 0; i_7 < count_6; i_7++)
      {
        supportedInterfaceSpeeds[i_7] = new InterfaceSpeed();
        supportedInterfaceSpeeds[i_7].xdrDecode(is);
      }
    }

    if (is.getPosition() < end_5)
    {
      autoconfigSupport = is.getBoolean();
    }

    if (is.getPosition() < end_5)
    {
      copperCableDiagnosticsSupport = is.getBoolean();
    }

    // Unread trailing bytes of the body are dropped so that the next read starts after this
    // structure.
    is.skip(end_5 - is.getPosition());
  }
}
