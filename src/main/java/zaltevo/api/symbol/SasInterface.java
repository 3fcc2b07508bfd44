/*
 * Carries the state of one SAS interface as a flat bean for JAXB and Swagger: a channel, current
 * and maximum link speeds, part and revision, health and protection-information flags, a nested
 * SasPort and Location, a reference string and two rate limits. Each setter stores its argument
 * and returns this, so a whole record can be filled in one chained expression. The annotations
 * mark every field required, but the class itself enforces nothing; primitives default to 0 or
 * false and object fields to null, apart from the two speeds.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1116)
public class SasInterface implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int channel;

    /**
     * Both speed fields start as __UNDEFINED rather than null, so a record built without their
     * setters still carries a non-null speed.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private InterfaceSpeed currentInterfaceSpeed = InterfaceSpeed.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private InterfaceSpeed maximumInterfaceSpeed = InterfaceSpeed.__UNDEFINED;

    /**
     * String and object fields start null even though marked required, so each must be set
     * explicitly before the record is complete.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String part;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int revision;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean isDegraded;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SasPort iocPort;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String interfaceRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Location physicalLocation;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean protectionInformationCapable;

    /**
     * The two rate fields are long, so values beyond the int range fit; both read 0 when never
     * set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long oneWayMaxRate;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long bidirectionalMaxRate;

    public int getChannel() {
        return channel;
    }

    public SasInterface setChannel(int x) {
        this.channel = x;
        return this;
    }

    public InterfaceSpeed getCurrentInterfaceSpeed() {
        return currentInterfaceSpeed;
    }

    public SasInterface setCurrentInterfaceSpeed(InterfaceSpeed x) {
        this.currentInterfaceSpeed = x;
        return this;
    }

    public InterfaceSpeed getMaximumInterfaceSpeed() {
        return maximumInterfaceSpeed;
    }

    public SasInterface setMaximumInterfaceSpeed(InterfaceSpeed x) {
        this.maximumInterfaceSpeed = x;
        return this;
    }

    public String getPart() {
        return part;
    }

    public SasInterface setPart(String x) {
        this.part = x;
        return this;
    }

    public int getRevision() {
        return revision;
    }

    public SasInterface setRevision(int x) {
        this.revision = x;
        return this;
    }

    /**
     * The boolean getter adds the is prefix to a field already named isDegraded, so under
     * JavaBeans rules this method exposes a property called isDegraded.
     */
    public boolean isIsDegraded() {
        return isDegraded;
    }

    public SasInterface setIsDegraded(boolean x) {
        this.isDegraded = x;
        return this;
    }

    public SasPort getIocPort() {
        return iocPort;
    }

    /**
     * Stores the given SasPort reference itself, so later changes made through that reference show
     * up in this record.
     */
    public SasInterface setIocPort(SasPort x) {
        this.iocPort = x;
        return this;
    }

    public String getInterfaceRef() {
        return interfaceRef;
    }

    public SasInterface setInterfaceRef(String x) {
        this.interfaceRef = x;
        return this;
    }

    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    public SasInterface setPhysicalLocation(Location x) {
        this.physicalLocation = x;
        return this;
    }

    public boolean isProtectionInformationCapable() {
        return protectionInformationCapable;
    }

    public SasInterface setProtectionInformationCapable(boolean x) {
        this.protectionInformationCapable = x;
        return this;
    }

    public long getOneWayMaxRate() {
        return oneWayMaxRate;
    }

    public SasInterface setOneWayMaxRate(long x) {
        this.oneWayMaxRate = x;
        return this;
    }

    public long getBidirectionalMaxRate() {
        return bidirectionalMaxRate;
    }

    public SasInterface setBidirectionalMaxRate(long x) {
        this.bidirectionalMaxRate = x;
        return this;
    }
}
