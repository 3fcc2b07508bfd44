/*
 * Carries a storage array's summary record and converts it to and from a length-framed XDR form.
 * xdrEncode writes a length slot, then the fields in a fixed order, with three 4-byte opaque
 * versions, several strings, and a counted int array. It then fills in the length. xdrDecode reads
 * the fields in the same order only while bytes remain in the frame, checks the array count
 * against the remaining bytes through checkCount, and skips any trailing data.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Storage array data: identity, label, firmware versions and state of the storage array, as getSAData returns it.
 * managementClassName names the class that manages this array version (SYMbolAPIConstants.MANAGEMENT_CLASS).
 */
public class SAData implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public SAData() {}

  /**
   * Shares references with the original, including the three version byte arrays and the attribute
   * array, so changing an element of one also changes the other.
   */
  public SAData(SAData original) {
    this.saId = original.saId;
    this.storageArrayLabel = original.storageArrayLabel;
    this.fwVersion = original.fwVersion;
    this.appVersion = original.appVersion;
    this.bootVersion = original.bootVersion;
    this.nvsramVersion = original.nvsramVersion;
    this.fwPrefix = original.fwPrefix;
    this.chassisSerialNumber = original.chassisSerialNumber;
    this.needsAttention = original.needsAttention;
    this.fixing = original.fixing;
    this.bootTime = original.bootTime;
    this.managementClassName = original.managementClassName;
    this.arrayAttributes = original.arrayAttributes;
    this.eventConfigurationDataVersion = original.eventConfigurationDataVersion;
    this.extendedSAData = original.extendedSAData;
  }

  /** Unique identifier of the storage array. */
  private SAIdentifier saId = new SAIdentifier();
  public SAIdentifier getSaId() {
    return saId;
  }
  public SAData setSaId(SAIdentifier _x) {
    saId = _x;
    return this;
  }

  /** User assigned label of the storage array. */
  private UserAssignedLabel storageArrayLabel = new UserAssignedLabel();
  public UserAssignedLabel getStorageArrayLabel() {
    return storageArrayLabel;
  }
  public SAData setStorageArrayLabel(UserAssignedLabel _x) {
    storageArrayLabel = _x;
    return this;
  }

  /** Firmware version. */
  private byte[] fwVersion;
  /**
   * Returns the stored array itself, not a copy, so writes to its elements change this record.
   */
  public byte[] getFwVersion() {
    return fwVersion;
  }
  public SAData setFwVersion(byte[] _x) {
    fwVersion = _x;
    return this;
  }

  /** Controller application version. */
  private byte[] appVersion;
  public byte[] getAppVersion() {
    return appVersion;
  }
  public SAData setAppVersion(byte[] _x) {
    appVersion = _x;
    return this;
  }

  /** Controller boot code version. */
  private byte[] bootVersion;
  public byte[] getBootVersion() {
    return bootVersion;
  }
  public SAData setBootVersion(byte[] _x) {
    bootVersion = _x;
    return this;
  }

  /** NVSRAM version. */
  private String nvsramVersion;
  public String getNvsramVersion() {
    return nvsramVersion;
  }
  public SAData setNvsramVersion(String _x) {
    nvsramVersion = _x;
    return this;
  }

  /** Firmware version prefix. */
  private String fwPrefix;
  public String getFwPrefix() {
    return fwPrefix;
  }
  public SAData setFwPrefix(String _x) {
    fwPrefix = _x;
    return this;
  }

  /** Serial number of the chassis. */
  private String chassisSerialNumber;
  public String getChassisSerialNumber() {
    return chassisSerialNumber;
  }
  public SAData setChassisSerialNumber(String _x) {
    chassisSerialNumber = _x;
    return this;
  }

  /** True if some component of the array needs attention. */
  private boolean needsAttention;
  public boolean getNeedsAttention() {
    return needsAttention;
  }
  public SAData setNeedsAttention(boolean _x) {
    needsAttention = _x;
    return this;
  }

  /** True if a repair is in progress. */
  private boolean fixing;
  public boolean getFixing() {
    return fixing;
  }
  public SAData setFixing(boolean _x) {
    fixing = _x;
    return this;
  }

  /** Controller boot time, seconds since midnight GMT, January 1, 1970. */
  private long bootTime;
  public long getBootTime() {
    return bootTime;
  }
  public SAData setBootTime(long _x) {
    bootTime = _x;
    return this;
  }

  /** Name of the class that manages the array. */
  private String managementClassName = MANAGEMENT_CLASS;
  /**
   * Starts as the MANAGEMENT_CLASS constant and is replaced only by a setter call or by a decoded
   * frame that reaches this field.
   */
  public String getManagementClassName() {
    return managementClassName;
  }
  public SAData setManagementClassName(String _x) {
    managementClassName = _x;
    return this;
  }

  /** Array attributes as (attribute id, value) pairs. */
  private int[] arrayAttributes;
  public int[] getArrayAttributes() {
    return arrayAttributes;
  }
  public SAData setArrayAttributes(int[] _x) {
    arrayAttributes = _x;
    return this;
  }

  /** Version of the event configuration data. */
  private String eventConfigurationDataVersion;
  public String getEventConfigurationDataVersion() {
    return eventConfigurationDataVersion;
  }
  public SAData setEventConfigurationDataVersion(String _x) {
    eventConfigurationDataVersion = _x;
    return this;
  }

  /** Further storage array data. */
  private ExtendedSAData extendedSAData = new ExtendedSAData();
  public ExtendedSAData getExtendedSAData() {
    return extendedSAData;
  }
  public SAData setExtendedSAData(ExtendedSAData _x) {
    extendedSAData = _x;
    return this;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    saId.xdrEncode(xdrs);
    storageArrayLabel.xdrEncode(xdrs);
    // Each version is written with a fixed length of 4, with no length prefix, so decode must
    // request the same 4 bytes to stay aligned.
    xdrs.putFixedOpaque(fwVersion, 4);
    xdrs.putFixedOpaque(appVersion, 4);
    xdrs.putFixedOpaque(bootVersion, 4);
    xdrs.putString(nvsramVersion);
    xdrs.putString(fwPrefix);
    xdrs.putString(chassisSerialNumber);
    xdrs.putBoolean(needsAttention);
    xdrs.putBoolean(fixing);
    xdrs.putLong(bootTime);
    xdrs.putString(managementClassName);
    {
      // A null attribute array is sent as count 0, the same as an empty one.
      int _cnt = (arrayAttributes == null) ? 0 : arrayAttributes.length;
      xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; _i++) {
        xdrs.putInt(arrayAttributes[_i]);
      }
    }
    xdrs.putString(eventConfigurationDataVersion);
    extendedSAData.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // Computes the absolute frame end; for example a prefix of 64 read at position 8 gives _last =
    // 72, which bounds every field guard below.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      saId.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      storageArrayLabel.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      fwVersion = xdrs.getFixedOpaque(4);
    }
    if (xdrs.getPosition() < _last) {
      appVersion = xdrs.getFixedOpaque(4);
    }
    if (xdrs.getPosition() < _last) {
      bootVersion = xdrs.getFixedOpaque(4);
    }
    if (xdrs.getPosition() < _last) {
      nvsramVersion = xdrs.getString();
    }
    if (xdrs.getPosition() < _last) {
      fwPrefix = xdrs.getString();
    }
    if (xdrs.getPosition() < _last) {
      chassisSerialNumber = xdrs.getString();
    }
    if (xdrs.getPosition() < _last) {
      needsAttention = xdrs.getBoolean();
    }
    if (xdrs.getPosition() < _last) {
      fixing = xdrs.getBoolean();
    }
    if (xdrs.getPosition() < _last) {
      bootTime = xdrs.getLong();
    }
    if (xdrs.getPosition() < _last) {
      // When the frame reaches this field, the decoded name replaces the MANAGEMENT_CLASS default.
      managementClassName = xdrs.getString();
    }
    if (xdrs.getPosition() < _last) {
      // Validates the count against the bytes left after reading it, so a corrupt count cannot
      // force a huge allocation.
      int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
      // A count of 0 produces an empty array, not null, so a null array before encoding becomes an
      // empty array after a round trip.
      arrayAttributes = new int[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        arrayAttributes[_i] = xdrs.getInt();
      }
    }
    if (xdrs.getPosition() < _last) {
      eventConfigurationDataVersion = xdrs.getString();
    }
    if (xdrs.getPosition() < _last) {
      extendedSAData.xdrDecode(xdrs);
    }
    // Consumes any fields beyond extendedSAData so the stream ends at the next item's start.
    xdrs.skip(_last - xdrs.getPosition());
  }

  /**
   * Rejects negative counts and counts larger than available/4; for example with 40 bytes
   * available at most 10 elements pass, and 11 throws IllegalArgumentException.
   */
  private static int checkCount(int cnt, int available) {
    // every XDR element occupies at least one 4-byte unit
    if (cnt < 0 || cnt > available / 4) {
      throw new IllegalArgumentException("invalid array count: " + cnt);
    }
    return cnt;
  }
}
