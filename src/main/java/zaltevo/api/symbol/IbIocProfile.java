/*
 * Holds the compatibility profile of one InfiniBand I/O controller as plain fields: identifiers,
 * class and protocol codes, queue depths, transfer sizes, a capability mask, a service count and
 * an ID string. Each setter stores its value unchanged and returns this. Nothing converts units,
 * checks ranges or links one field to another. Numeric fields start at 0 and strings at null.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * I/O controller compatibility profile
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(684)
public class IbIocProfile implements Serializable {

    /**
     * The identifiers mix types. The GUID and both vendor IDs are strings, while ioDeviceId and
     * subsystemId are longs, so code comparing them must not assume one representation.
     */
    @ApiModelProperty(value = "I/O controller GUID", required = true)
    @XmlElement(required = true)
    private String iocGuid;

    @ApiModelProperty(value = "I/O controller vendor ID", required = true)
    @XmlElement(required = true)
    private String vendorId;

    @ApiModelProperty(value = "I/O controller device ID", required = true)
    @XmlElement(required = true)
    private long ioDeviceId;

    @ApiModelProperty(value = "I/O controller device version", required = true)
    @XmlElement(required = true)
    private int deviceVersion;

    @ApiModelProperty(value = "I/O controller subsystem vendor ID", required = true)
    @XmlElement(required = true)
    private String subsystemVendorId;

    @ApiModelProperty(value = "I/O controller subsystem ID", required = true)
    @XmlElement(required = true)
    private long subsystemId;

    /**
     * ioClass, ioSubclass, protocol and protocolVersion are separate ints. None is checked against
     * another, and each is stored as passed.
     */
    @ApiModelProperty(value = "I/O controller class", required = true)
    @XmlElement(required = true)
    private int ioClass;

    @ApiModelProperty(value = "I/O controller subclass", required = true)
    @XmlElement(required = true)
    private int ioSubclass;

    @ApiModelProperty(value = "I/O controller protocol", required = true)
    @XmlElement(required = true)
    private int protocol;

    @ApiModelProperty(value = "I/O controller protocol version", required = true)
    @XmlElement(required = true)
    private int protocolVersion;

    /**
     * The two queue depths differ in width: this one is an int, while rdmaReadQueueDepth below is
     * a short.
     */
    @ApiModelProperty(value = "I/O controller maximum Q size", required = true)
    @XmlElement(required = true)
    private int sendMessageQueueDepth;

    /**
     * A Java short is signed, so this field holds -32768 to 32767. A value passed to the setter
     * must already fit that type.
     */
    @ApiModelProperty(value = "I/O controller read Q size", required = true)
    @XmlElement(required = true)
    private short rdmaReadQueueDepth;

    /**
     * Both transfer sizes are longs stored as given, with no unit conversion and no check that
     * either is positive.
     */
    @ApiModelProperty(value = "I/O controller send size", required = true)
    @XmlElement(required = true)
    private long sendMessageSize;

    @ApiModelProperty(value = "I/O controller RDMA transfer size", required = true)
    @XmlElement(required = true)
    private long rdmaTransferSize;

    /**
     * Also a signed short. When it is read as a bit mask, the top bit makes the value negative;
     * for example, a mask with only bit 15 set reads as -32768, and masking with 0xFFFF gives
     * 32768.
     */
    @ApiModelProperty(value = "I/O controller profile ops", required = true)
    @XmlElement(required = true)
    private short controllerOpsCapabilityMask;

    /**
     * A count held as a short, separate from the IbServiceEntry array in IbIocAttributes. The
     * setter does not compare the two.
     */
    @ApiModelProperty(value = "I/O controller number of services", required = true)
    @XmlElement(required = true)
    private short serviceEntries;

    /**
     * A free-form string, null until set. No length limit or format check is applied here.
     */
    @ApiModelProperty(value = "I/O controller ID string", required = true)
    @XmlElement(required = true)
    private String idString;

    /**
     * The methods below come in getter and setter pairs in field order. Each getter returns its
     * field directly, and each setter returns this for chaining.
     */
    public String getIocGuid() {
        return iocGuid;
    }

    public IbIocProfile setIocGuid(String x) {
        this.iocGuid = x;
        return this;
    }

    public String getVendorId() {
        return vendorId;
    }

    public IbIocProfile setVendorId(String x) {
        this.vendorId = x;
        return this;
    }

    public long getIoDeviceId() {
        return ioDeviceId;
    }

    public IbIocProfile setIoDeviceId(long x) {
        this.ioDeviceId = x;
        return this;
    }

    public int getDeviceVersion() {
        return deviceVersion;
    }

    public IbIocProfile setDeviceVersion(int x) {
        this.deviceVersion = x;
        return this;
    }

    public String getSubsystemVendorId() {
        return subsystemVendorId;
    }

    public IbIocProfile setSubsystemVendorId(String x) {
        this.subsystemVendorId = x;
        return this;
    }

    public long getSubsystemId() {
        return subsystemId;
    }

    public IbIocProfile setSubsystemId(long x) {
        this.subsystemId = x;
        return this;
    }

    public int getIoClass() {
        return ioClass;
    }

    public IbIocProfile setIoClass(int x) {
        this.ioClass = x;
        return this;
    }

    public int getIoSubclass() {
        return ioSubclass;
    }

    public IbIocProfile setIoSubclass(int x) {
        this.ioSubclass = x;
        return this;
    }

    public int getProtocol() {
        return protocol;
    }

    public IbIocProfile setProtocol(int x) {
        this.protocol = x;
        return this;
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }

    public IbIocProfile setProtocolVersion(int x) {
        this.protocolVersion = x;
        return this;
    }

    public int getSendMessageQueueDepth() {
        return sendMessageQueueDepth;
    }

    public IbIocProfile setSendMessageQueueDepth(int x) {
        this.sendMessageQueueDepth = x;
        return this;
    }

    public short getRdmaReadQueueDepth() {
        return rdmaReadQueueDepth;
    }

    public IbIocProfile setRdmaReadQueueDepth(short x) {
        this.rdmaReadQueueDepth = x;
        return this;
    }

    public long getSendMessageSize() {
        return sendMessageSize;
    }

    public IbIocProfile setSendMessageSize(long x) {
        this.sendMessageSize = x;
        return this;
    }

    public long getRdmaTransferSize() {
        return rdmaTransferSize;
    }

    public IbIocProfile setRdmaTransferSize(long x) {
        this.rdmaTransferSize = x;
        return this;
    }

    public short getControllerOpsCapabilityMask() {
        return controllerOpsCapabilityMask;
    }

    public IbIocProfile setControllerOpsCapabilityMask(short x) {
        this.controllerOpsCapabilityMask = x;
        return this;
    }

    public short getServiceEntries() {
        return serviceEntries;
    }

    public IbIocProfile setServiceEntries(short x) {
        this.serviceEntries = x;
        return this;
    }

    public String getIdString() {
        return idString;
    }

    public IbIocProfile setIdString(String x) {
        this.idString = x;
        return this;
    }
}
