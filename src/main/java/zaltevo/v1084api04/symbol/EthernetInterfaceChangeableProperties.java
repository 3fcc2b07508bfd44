/*
 * Holds the settable options for an Ethernet interface as optional arrays and converts them to and
 * from an XDR stream. Encoding writes each array as an int count followed by its elements, with
 * all writes placed between a prepareLength call and a matching setLength call. Decoding first
 * reads a body length and then reads each array in the same order, but only while the position is
 * still short of the body end. Each decoded count is bounded by checkedCount, and any bytes left
 * in the body are skipped at the end. An array that the body does not contain keeps its previous
 * value, which is null on a new instance.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class EthernetInterfaceChangeableProperties implements XDRType, SYMbolAPIConstants
{


  private static final long serialVersionUID = 1L;

  public EthernetInterfaceChangeableProperties()
  {
      super();
  }

  /**
   * Only the field references are copied, so each array is shared with the original and changing
   * an element through either object shows in both.
   */
  public EthernetInterfaceChangeableProperties(EthernetInterfaceChangeableProperties original)
  {
    interfaceName = original.interfaceName;
    ipv4Enabled = original.ipv4Enabled;
    ipv4Address = original.ipv4Address;
    ipv4SubnetMask = original.ipv4SubnetMask;
    ipv4AddressConfigMethod = original.ipv4AddressConfigMethod;
    ipv6Enabled = original.ipv6Enabled;
    ipv6LocalAddress = original.ipv6LocalAddress;
    ipv6PortStaticRoutableAddress = original.ipv6PortStaticRoutableAddress;
    ipv6AddressConfigMethod = original.ipv6AddressConfigMethod;
    configuredSpeedSetting = original.configuredSpeedSetting;
  }

  /**
   * Every array field starts as null. A null array is written as a count of zero, and decoding
   * that zero gives an empty array rather than null.
   */
  private VarLenString[] interfaceName;

  public VarLenString[] getInterfaceName()
  {
    return interfaceName;
  }

  public void setInterfaceName(VarLenString[] ival)
  {
    interfaceName = ival;
  }

  private boolean[] ipv4Enabled;

  public boolean[] getIpv4Enabled()
  {
    return ipv4Enabled;
  }

  public void setIpv4Enabled(boolean[] ival)
  {
    ipv4Enabled = ival;
  }

  private IpV4Address[] ipv4Address;

  public IpV4Address[] getIpv4Address()
  {
    return ipv4Address;
  }

  public void setIpv4Address(IpV4Address[] ival)
  {
    ipv4Address = ival;
  }

  private IpV4Address[] ipv4SubnetMask;

  public IpV4Address[] getIpv4SubnetMask()
  {
    return ipv4SubnetMask;
  }

  public void setIpv4SubnetMask(IpV4Address[] ival)
  {
    ipv4SubnetMask = ival;
  }

  private IpV4ConfigMethod[] ipv4AddressConfigMethod;

  public IpV4ConfigMethod[] getIpv4AddressConfigMethod()
  {
    return ipv4AddressConfigMethod;
  }

  public void setIpv4AddressConfigMethod(IpV4ConfigMethod[] ival)
  {
    ipv4AddressConfigMethod = ival;
  }

  private boolean[] ipv6Enabled;

  public boolean[] getIpv6Enabled()
  {
    return ipv6Enabled;
  }

  public void setIpv6Enabled(boolean[] ival)
  {
    ipv6Enabled = ival;
  }

  private IpV6AddressData[] ipv6LocalAddress;

  public IpV6AddressData[] getIpv6LocalAddress()
  {
    return ipv6LocalAddress;
  }

  public void setIpv6LocalAddress(IpV6AddressData[] ival)
  {
    ipv6LocalAddress = ival;
  }

  private IpV6AddressData[] ipv6PortStaticRoutableAddress;

  public IpV6AddressData[] getIpv6PortStaticRoutableAddress()
  {
    return ipv6PortStaticRoutableAddress;
  }

  public void setIpv6PortStaticRoutableAddress(IpV6AddressData[] ival)
  {
    ipv6PortStaticRoutableAddress = ival;
  }

  private IpV6ConfigMethod[] ipv6AddressConfigMethod;

  public IpV6ConfigMethod[] getIpv6AddressConfigMethod()
  {
    return ipv6AddressConfigMethod;
  }

  public void setIpv6AddressConfigMethod(IpV6ConfigMethod[] ival)
  {
    ipv6AddressConfigMethod = ival;
  }

  private EthernetSpeedSetting[] configuredSpeedSetting;

  public EthernetSpeedSetting[] getConfiguredSpeedSetting()
  {
    return configuredSpeedSetting;
  }

  public void setConfiguredSpeedSetting(EthernetSpeedSetting[] ival)
  {
    configuredSpeedSetting = ival;
  }

  /**
   * Each array goes out as an int count and then its elements, in the fixed order that xdrDecode
   * reads them back. Reordering these blocks without the same change in xdrDecode would misread
   * every later field. Elements of the non-boolean arrays must not be null, because xdrEncode is
   * called on each one.
   */
  public void xdrEncode(XDROutputStream os) throws RPCError
  {
    // The value returned here is passed back to setLength after every field is written, so these
    // two calls must enclose all the writes below.
    int start = os.prepareLength();

    /* encode array interfaceName */
    int count_1 = ((interfaceName == null) ? 0 : interfaceName.length);
    // A null array is written as count 0, the same as an empty one, so the receiver cannot tell
    // the two apart.
    os.putInt(count_1);
    for (int i_2 = 0; i_2 < count_1; i_2++)
      interfaceName[i_2].xdrEncode(os);

    /* encode array ipv4Enabled */
    int count_3 = ((ipv4Enabled == null) ? 0 : ipv4Enabled.length);
    os.putInt(count_3);
    for (int i_4 = 0; i_4 < count_3; i_4++)
      os.putBoolean(ipv4Enabled[i_4]);

    /* encode array ipv4Address */
    int count_5 = ((ipv4Address == null) ? 0 : ipv4Address.length);
    os.putInt(count_5);
    for (int i_6 = 0; i_6 < count_5; i_6++)
      ipv4Address[i_6].xdrEncode(os);

    /* encode array ipv4SubnetMask */
    int count_7 = ((ipv4SubnetMask == null) ? 0 : ipv4SubnetMask.length);
    os.putInt(count_7);
    for (int i_8 = 0; i_8 < count_7; i_8++)
      ipv4SubnetMask[i_8].xdrEncode(os);

    /* encode array ipv4AddressConfigMethod */
    int count_9 = ((ipv4AddressConfigMethod == null) ? 0
        : ipv4AddressConfigMethod.length);
    os.putInt(count_9);
    for (int i_10 = 0; i_10 < count_9; i_10++)
      ipv4AddressConfigMethod[i_10].xdrEncode(os);

    /* encode array ipv6Enabled */
    int count_11 = ((ipv6Enabled == null) ? 0 : ipv6Enabled.length);
    os.putInt(count_11);
    for (int i_12 = 0; i_12 < count_11; i_12++)
      os.putBoolean(ipv6Enabled[i_12]);

    /* encode array ipv6LocalAddress */
    int count_13 = ((ipv6LocalAddress == null) ? 0 : ipv6LocalAddress.length);
    os.putInt(count_13);
    for (int i_14 = 0; i_14 < count_13; i_14++)
      ipv6LocalAddress[i_14].xdrEncode(os);

    /* encode array ipv6PortStaticRoutableAddress */
    int count_15 = ((ipv6PortStaticRoutableAddress == null) ? 0
        : ipv6PortStaticRoutableAddress.length);
    os.putInt(count_15);
    for (int i_16 = 0; i_16 < count_15; i_16++)
      ipv6PortStaticRoutableAddress[i_16].xdrEncode(os);

    /* encode array ipv6AddressConfigMethod */
    int count_17 = ((ipv6AddressConfigMethod == null) ? 0
        : ipv6AddressConfigMethod.length);
    os.putInt(count_17);
    for (int i_18 = 0; i_18 < count_17; i_18++)
      ipv6AddressConfigMethod[i_18].xdrEncode(os);

    /* encode array configuredSpeedSetting */
    int count_19 = ((configuredSpeedSetting == null) ? 0
        : configuredSpeedSetting.length);
    os.putInt(count_19);
    for (int i_20 = 0; i_20 < count_19; i_20++)
      configuredSpeedSetting[i_20].xdrEncode(os);

    os.setLength(start);
  }

  /**
   * A decoded count is accepted only if it lies between zero and the number of bytes left in the
   * body. For example, a count of 5 with 3 bytes remaining, or a count of -1, throws
   * IllegalArgumentException before any array is allocated, so a corrupt count cannot size an
   * array beyond what the body could hold.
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
    // Java evaluates getInt before getPosition, so the position is already past the length word
    // when it is read. A length of 40 read when the position moves to 4 gives an end of 44.
    int end_22 = is.getInt() + is.getPosition();

    // Each block runs only while bytes remain in the body. Once the position reaches the end, this
    // array and every later one keep whatever they held before the call.
    if (is.getPosition() < end_22)
    {
      /* decode array interfaceName */
      int count_23 = checkedCount(is.getInt(), end_22 - is.getPosition());
      // The decoded array replaces the field outright, so an array passed in earlier through a
      // setter is not reused or filled.
      interfaceName = new VarLenString[count_23];
      for (int i_24 = 0; i_24 < count_23; i_24++)
      {
        // A fresh element is created before decoding into it, because the slots of a new object
        // array start as null.
        interfaceName[i_24] = new VarLenString();
        // Each element reads its own encoding from the stream and advances the position that the
        // next bound check measures against.
        interfaceName[i_24].xdrDecode(is);
      }
    }

    if (is.getPosition() < end_22)
    {
      /* decode array ipv4Enabled */
      int count_25 = checkedCount(is.getInt(), end_22 - is.getPosition());
      ipv4Enabled = new boolean[count_25];
      for (int i_26 = 0; i_26 < count_25; i_26++)
        ipv4Enabled[i_26] = is.getBoolean();
    }

    if (is.getPosition() < end_22)
    {
      /* decode array ipv4Address */
      int count_27 = checkedCount(is.getInt(), end_22 - is.getPosition());
      ipv4Address = new IpV4Address[count_27];
      for (int i_28 = 0; i_28 < count_27; i_28++)
      {
        ipv4Address[i_28] = new IpV4Address();
        ipv4Address[i_28].xdrDecode(is);
      }
    }

    if (is.getPosition() < end_22)
    {
      /* decode array ipv4SubnetMask */
      int count_29 = checkedCount(is.getInt(), end_22 - is.getPosition());
      ipv4SubnetMask = new IpV4Address[count_29];
      for (int i_30 = 0; i_30 < count_29; i_30++)
      {
        ipv4SubnetMask[i_30] = new IpV4Address();
        ipv4SubnetMask[i_30].xdrDecode(is);
      }
    }

    if (is.getPosition() < end_22)
    {
      /* decode array ipv4AddressConfigMethod */
      int count_31 = checkedCount(is.getInt(), end_22 - is.getPosition());
      ipv4AddressConfigMethod = new IpV4ConfigMethod[count_31];
      for (int i_32 = 0; i_32 < count_31; i_32++)
      {
        ipv4AddressConfigMethod[i_32] = new IpV4ConfigMethod();
        ipv4AddressConfigMethod[i_32].xdrDecode(is);
      }
    }

    if (is.getPosition() < end_22)
    {
      /* decode array ipv6Enabled */
      int count_33 = checkedCount(is.getInt(), end_22 - is.getPosition());
      ipv6Enabled = new boolean[count_33];
      for (int i_34 = 0; i_34 < count_33; i_34++)
        ipv6Enabled[i_34] = is.getBoolean();
    }

    if (is.getPosition() < end_22)
    {
      /* decode array ipv6LocalAddress */
      int count_35 = checkedCount(is.getInt(), end_22 - is.getPosition());
      ipv6LocalAddress = new IpV6AddressData[count_35];
      for (int i_36 = 0; i_36 < count_35; i_36++)
      {
        ipv6LocalAddress[i_36] = new IpV6AddressData();
        ipv6LocalAddress[i_36].xdrDecode(is);
      }
    }

    if (is.getPosition() < end_22)
    {
      /* decode array ipv6PortStaticRoutableAddress */
      int count_37 = checkedCount(is.getInt(), end_22 - is.getPosition());
      ipv6PortStaticRoutableAddress = new IpV6AddressData[count_37];
      for (int i_38 = 0; i_38 < count_37; i_38++)
      {
        ipv6PortStaticRoutableAddress[i_38] = new IpV6AddressData();
        ipv6PortStaticRoutableAddress[i_38].xdrDecode(is);
      }
    }

    if (is.getPosition() < end_22)
    {
      /* decode array ipv6AddressConfigMethod */
      int count_39 = checkedCount(is.getInt(), end_22 - is.getPosition());
      ipv6AddressConfigMethod = new IpV6ConfigMethod[count_39];
      for (int i_40 = 0; i_40 < count_39; i_40++)
      {
        ipv6AddressConfigMethod[i_40] = new IpV6ConfigMethod();
        ipv6AddressConfigMethod[i_40].xdrDecode(is);
      }
    }

    if (is.getPosition() < end_22)
    {
      /* decode array configuredSpeedSetting */
      int count_41 = checkedCount(is.getInt(), end_22 - is.getPosition());
      configuredSpeedSetting = new EthernetSpeedSetting[count_41];
      for (int i_42 = 0; i_42 < count_41; i_42++)
      {
        configuredSpeedSetting[i_42] = new EthernetSpeedSetting();
        configuredSpeedSetting[i_42].xdrDecode(is);
      }
    }

    // Any bytes left before the body end, such as fields this decoder does not read, are discarded
    // so that the next read starts right after this structure.
    is.skip(end_22 - is.getPosition());
  }
}
