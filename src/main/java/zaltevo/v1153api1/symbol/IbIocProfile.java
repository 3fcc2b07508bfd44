package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 *  I/O controller compatibility profile
 */
public class IbIocProfile implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
   public IbIocProfile() {}
   public IbIocProfile(IbIocProfile original) {
      iocGuid = original.iocGuid;
      vendorId = original.vendorId;
      ioDeviceId = original.ioDeviceId;
      deviceVersion = original.deviceVersion;
      subsystemVendorId = original.subsystemVendorId;
      subsystemId = original.subsystemId;
      ioClass = original.ioClass;
      ioSubclass = original.ioSubclass;
      protocol = original.protocol;
      protocolVersion = original.protocolVersion;
      sendMessageQueueDepth = original.sendMessageQueueDepth;
      rdmaReadQueueDepth = original.rdmaReadQueueDepth;
      sendMessageSize = original.sendMessageSize;
      rdmaTransferSize = original.rdmaTransferSize;
      controllerOpsCapabilityMask = original.controllerOpsCapabilityMask;
      serviceEntries = original.serviceEntries;
      idString = original.idString;
   }

  /**
   * I/O controller GUID
   */
  public Guid getIocGuid() {
    return iocGuid;
  }

  /**
   * I/O controller GUID
   */
  public IbIocProfile setIocGuid(Guid _x) {
    this.iocGuid = _x;
    return this;
  }

  /**
   * I/O controller GUID
   */
  private Guid iocGuid = new Guid();

  /**
   * I/O controller vendor ID
   */
  public byte[] getVendorId() {
    return vendorId;
  }

  /**
   * I/O controller vendor ID
   */
  public IbIocProfile setVendorId(byte[] _x) {
    this.vendorId = _x;
    return this;
  }

  /**
   * I/O controller vendor ID
   */
  private byte[] vendorId;

  /**
   * I/O controller device ID
   */
  public long getIoDeviceId() {
    return ioDeviceId;
  }

  /**
   * I/O controller device ID
   */
  public IbIocProfile setIoDeviceId(long _x) {
    this.ioDeviceId = _x;
    return this;
  }

  /**
   * I/O controller device ID
   */
  private long ioDeviceId;

  /**
   * I/O controller device version
   */
  public int getDeviceVersion() {
    return deviceVersion;
  }

  /**
   * I/O controller device version
   */
  public IbIocProfile setDeviceVersion(int _x) {
    this.deviceVersion = _x;
    return this;
  }

  /**
   * I/O controller device version
   */
  private int deviceVersion;

  /**
   * I/O controller subsystem vendor ID
   */
  public byte[] getSubsystemVendorId() {
    return subsystemVendorId;
  }

  /**
   * I/O controller subsystem vendor ID
   */
  public IbIocProfile setSubsystemVendorId(byte[] _x) {
    this.subsystemVendorId = _x;
    return this;
  }

  /**
   * I/O controller subsystem vendor ID
   */
  private byte[] subsystemVendorId;

  /**
   * I/O controller subsystem ID
   */
  public long getSubsystemId() {
    return subsystemId;
  }

  /**
   * I/O controller subsystem ID
   */
  public IbIocProfile setSubsystemId(long _x) {
    this.subsystemId = _x;
    return this;
  }

  /**
   * I/O controller subsystem ID
   */
  private long subsystemId;

  /**
   * I/O controller class
   */
  public int getIoClass() {
    return ioClass;
  }

  /**
   * I/O controller class
   */
  public IbIocProfile setIoClass(int _x) {
    this.ioClass = _x;
    return this;
  }

  /**
   * I/O controller class
   */
  private int ioClass;

  /**
   * I/O controller subclass
   */
  public int getIoSubclass() {
    return ioSubclass;
  }

  /**
   * I/O controller subclass
   */
  public IbIocProfile setIoSubclass(int _x) {
    this.ioSubclass = _x;
    return this;
  }

  /**
   * I/O controller subclass
   */
  private int ioSubclass;

  /**
   * I/O controller protocol
   */
  public int getProtocol() {
    return protocol;
  }

  /**
   * I/O controller protocol
   */
  public IbIocProfile setProtocol(int _x) {
    this.protocol = _x;
    return this;
  }

  /**
   * I/O controller protocol
   */
  private int protocol;

  /**
   * I/O controller protocol version
   */
  public int getProtocolVersion() {
    return protocolVersion;
  }

  /**
   * I/O controller protocol version
   */
  public IbIocProfile setProtocolVersion(int _x) {
    this.protocolVersion = _x;
    return this;
  }

  /**
   * I/O controller protocol version
   */
  private int protocolVersion;

  /**
   * I/O controller maximum Q size
   */
  public int getSendMessageQueueDepth() {
    return sendMessageQueueDepth;
  }

  /**
   * I/O controller maximum Q size
   */
  public IbIocProfile setSendMessageQueueDepth(int _x) {
    this.sendMessageQueueDepth = _x;
    return this;
  }

  /**
   * I/O controller maximum Q size
   */
  private int sendMessageQueueDepth;

  /**
   * I/O controller read Q size
   */
  public short getRdmaReadQueueDepth() {
    return rdmaReadQueueDepth;
  }

  /**
   * I/O controller read Q size
   */
  public IbIocProfile setRdmaReadQueueDepth(short _x) {
    this.rdmaReadQueueDepth = _x;
    return this;
  }

  /**
   * I/O controller read Q size
   */
  private short rdmaReadQueueDepth;

  /**
   * I/O controller send size
   */
  public long getSendMessageSize() {
    return sendMessageSize;
  }

  /**
   * I/O controller send size
   */
  public IbIocProfile setSendMessageSize(long _x) {
    this.sendMessageSize = _x;
    return this;
  }

  /**
   * I/O controller send size
   */
  private long sendMessageSize;

  /**
   * I/O controller RDMA transfer size
   */
  public long getRdmaTransferSize() {
    return rdmaTransferSize;
  }

  /**
   * I/O controller RDMA transfer size
   */
  public IbIocProfile setRdmaTransferSize(long _x) {
    this.rdmaTransferSize = _x;
    return this;
  }

  /**
   * I/O controller RDMA transfer size
   */
  private long rdmaTransferSize;

  /**
   * I/O controller profile ops
   */
  public short getControllerOpsCapabilityMask() {
    return controllerOpsCapabilityMask;
  }

  /**
   * I/O controller profile ops
   */
  public IbIocProfile setControllerOpsCapabilityMask(short _x) {
    this.controllerOpsCapabilityMask = _x;
    return this;
  }

  /**
   * I/O controller profile ops
   */
  private short controllerOpsCapabilityMask;

  /**
   * I/O controller number of services
   */
  public short getServiceEntries() {
    return serviceEntries;
  }

  /**
   * I/O controller number of services
   */
  public IbIocProfile setServiceEntries(short _x) {
    this.serviceEntries = _x;
    return this;
  }

  /**
   * I/O controller number of services
   */
  private short serviceEntries;

  /**
   * I/O controller ID string
   */
  public byte[] getIdString() {
    return idString;
  }

  /**
   * I/O controller ID string
   */
  public IbIocProfile setIdString(byte[] _x) {
    this.idString = _x;
    return this;
  }

  /**
   * I/O controller ID string
   */
  private byte[] idString;

  /**
   * XDR stream encode method.
   */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      int _base = xdrs.prepareLength();
      iocGuid.xdrEncode(xdrs);
      xdrs.putFixedOpaque(vendorId, 3);
      xdrs.putLong(ioDeviceId);
      xdrs.putInt(deviceVersion);
      xdrs.putFixedOpaque(subsystemVendorId, 3);
      xdrs.putLong(subsystemId);
      xdrs.putInt(ioClass);
      xdrs.putInt(ioSubclass);
      xdrs.putInt(protocol);
      xdrs.putInt(protocolVersion);
      xdrs.putInt(sendMessageQueueDepth);
      xdrs.putShort(rdmaReadQueueDepth);
      xdrs.putLong(sendMessageSize);
      xdrs.putLong(rdmaTransferSize);
      xdrs.putShort(controllerOpsCapabilityMask);
      xdrs.putShort(serviceEntries);
      xdrs.putVariableOpaque(idString);
      xdrs.setLength(_base);
   }

  /**
   * XDR stream decode method.
   */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      int _last = xdrs.getInt() + xdrs.getPosition();
      if(xdrs.getPosition() < _last) iocGuid.xdrDecode(xdrs);
      if(xdrs.getPosition() < _last) vendorId = xdrs.getFixedOpaque(3);
      if(xdrs.getPosition() < _last) ioDeviceId = xdrs.getLong();
      if(xdrs.getPosition() < _last) deviceVersion = xdrs.getInt();
      if(xdrs.getPosition() < _last) subsystemVendorId = xdrs.getFixedOpaque(3);
      if(xdrs.getPosition() < _last) subsystemId = xdrs.getLong();
      if(xdrs.getPosition() < _last) ioClass = xdrs.getInt();
      if(xdrs.getPosition() < _last) ioSubclass = xdrs.getInt();
      if(xdrs.getPosition() < _last) protocol = xdrs.getInt();
      if(xdrs.getPosition() < _last) protocolVersion = xdrs.getInt();
      if(xdrs.getPosition() < _last) sendMessageQueueDepth = xdrs.getInt();
      if(xdrs.getPosition() < _last) rdmaReadQueueDepth = xdrs.getShort();
      if(xdrs.getPosition() < _last) sendMessageSize = xdrs.getLong();
      if(xdrs.getPosition() < _last) rdmaTransferSize = xdrs.getLong();
      if(xdrs.getPosition() < _last) controllerOpsCapabilityMask = xdrs.getShort();
      if(xdrs.getPosition() < _last) serviceEntries = xdrs.getShort();
      if(xdrs.getPosition() < _last) idString = xdrs.getVariableOpaque();
      xdrs.skip(_last - xdrs.getPosition());
   }
}
