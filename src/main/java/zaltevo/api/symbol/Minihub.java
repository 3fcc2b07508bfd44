/*
 * Holds the reported state of one minihub as a plain data record: identity, status, location, type
 * data, speeds, channel, vendor and part details, and ready-to-remove attributes. Every property
 * has a getter and a setter that assigns the field and returns this, so a record can be filled in
 * one chained expression. No setter validates or copies its argument, and inside the class no
 * field depends on another. Enum fields start at their __UNDEFINED constant, numeric fields at
 * zero and object fields at null. An unset enum therefore stays visible, while an unset int or
 * long cannot be told apart from a real zero.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement
@ApiModel
@TypeTableIndex(979)
public class Minihub implements Serializable
{
    /**
     * The required flag lives only in the JAXB and Swagger annotations; nothing in this class
     * rejects a null reference.
     */
    @ApiModelProperty(value = "The reference for this physical minihub.", required = true)
    @XmlElement(required = true)
    private String minihubRef;

    public String getMinihubRef()
    {
        return minihubRef;
    }

    public Minihub setMinihubRef(String x)
    {
        minihubRef = x;
        return this;
    }

    /**
     * Starts as MinihubStatus.__UNDEFINED rather than null, so getStatus returns null only if a
     * caller passes null to setStatus.
     */
    @ApiModelProperty(value = "The operational status of the minihub.", required = true)
    @XmlElement(required = true)
    private zaltevo.api.symbol.MinihubStatus status = zaltevo.api.symbol.MinihubStatus.__UNDEFINED;

    public zaltevo.api.symbol.MinihubStatus getStatus()
    {
        return status;
    }

    public Minihub setStatus(zaltevo.api.symbol.MinihubStatus x)
    {
        status = x;
        return this;
    }

    /**
     * Per the property text, only the tray reference of this Location means anything for a
     * minihub; the setter still stores the whole Location it is given, slot included.
     */
    @ApiModelProperty(value = "The physical location of the minihub. Note that the tray reference identifies the enclosure containing the minihub, but the slot information does not apply to this component.", required = true)
    @XmlElement(required = true)
    private zaltevo.api.symbol.Location physicalLocation;

    public zaltevo.api.symbol.Location getPhysicalLocation()
    {
        return physicalLocation;
    }

    public Minihub setPhysicalLocation(zaltevo.api.symbol.Location x)
    {
        physicalLocation = x;
        return this;
    }

    /**
     * The MinihubTypeData carries the hostside or driveside type and, for hostside, the parent
     * controller; it is held by reference and starts null.
     */
    @ApiModelProperty(value = "Information returned is based on the minihub type.", required = true)
    @XmlElement(required = true)
    private zaltevo.api.symbol.MinihubTypeData minihubData;

    public zaltevo.api.symbol.MinihubTypeData getMinihubData()
    {
        return minihubData;
    }

    public Minihub setMinihubData(zaltevo.api.symbol.MinihubTypeData x)
    {
        minihubData = x;
        return this;
    }

    /**
     * Both speed fields default to InterfaceSpeed.__UNDEFINED, and nothing here checks
     * currentSpeed against maxSpeed.
     */
    @ApiModelProperty(value = "The current speed of the minihub.", required = true)
    @XmlElement(required = true)
    private zaltevo.api.symbol.InterfaceSpeed currentSpeed = zaltevo.api.symbol.InterfaceSpeed.__UNDEFINED;

    public zaltevo.api.symbol.InterfaceSpeed getCurrentSpeed()
    {
        return currentSpeed;
    }

    public Minihub setCurrentSpeed(zaltevo.api.symbol.InterfaceSpeed x)
    {
        currentSpeed = x;
        return this;
    }

    @ApiModelProperty(value = "The maximum speed of the minihub.", required = true)
    @XmlElement(required = true)
    private zaltevo.api.symbol.InterfaceSpeed maxSpeed = zaltevo.api.symbol.InterfaceSpeed.__UNDEFINED;

    public zaltevo.api.symbol.InterfaceSpeed getMaxSpeed()
    {
        return maxSpeed;
    }

    public Minihub setMaxSpeed(zaltevo.api.symbol.InterfaceSpeed x)
    {
        maxSpeed = x;
        return this;
    }

    /**
     * A plain int with default 0, so an unset channel reads the same as channel 0.
     */
    @ApiModelProperty(value = "The channel number that this minihub is associated with.", required = true)
    @XmlElement(required = true)
    private int channel;

    public int getChannel()
    {
        return channel;
    }

    public Minihub setChannel(int x)
    {
        channel = x;
        return this;
    }

    @Deprecated
    @ApiModelProperty(value = "This field has been deprecated and should not be used.", required = true)
    @XmlElement(required = true)
    private zaltevo.api.symbol.PortList portList;

    public zaltevo.api.symbol.PortList getPortList()
    {
        return portList;
    }

    @Deprecated
    public Minihub setPortList(zaltevo.api.symbol.PortList x)
    {
        portList = x;
        return this;
    }

    @ApiModelProperty(value = "The vendor name of the minihub.", required = true)
    @XmlElement(required = true)
    private String vendorName;

    public String getVendorName()
    {
        return vendorName;
    }

    public Minihub setVendorName(String x)
    {
        vendorName = x;
        return this;
    }

    @ApiModelProperty(value = "The part number of the minihub.", required = true)
    @XmlElement(required = true)
    private String partNumber;

    public String getPartNumber()
    {
        return partNumber;
    }

    public Minihub setPartNumber(String x)
    {
        partNumber = x;
        return this;
    }

    @ApiModelProperty(value = "The serial number of the minihub.", required = true)
    @XmlElement(required = true)
    private String serialNumber;

    public String getSerialNumber()
    {
        return serialNumber;
    }

    public Minihub setSerialNumber(String x)
    {
        serialNumber = x;
        return this;
    }

    @ApiModelProperty(value = "The field replaceable unit type of the minihub.", required = true)
    @XmlElement(required = true)
    private String fruType;

    public String getFruType()
    {
        return fruType;
    }

    public Minihub setFruType(String x)
    {
        fruType = x;
        return this;
    }

    /**
     * Stored as a raw long with default 0; this class applies no unit or time-zone conversion.
     */
    @ApiModelProperty(value = "The date the minihub was manufactured.", required = true)
    @XmlElement(required = true)
    private long manufacturerDate;

    public long getManufacturerDate()
    {
        return manufacturerDate;
    }

    public Minihub setManufacturerDate(long x)
    {
        manufacturerDate = x;
        return this;
    }

    @XmlTransient
    private String reserved1;

    public String getReserved1()
    {
        return reserved1;
    }

    public Minihub setReserved1(String x)
    {
        reserved1 = x;
        return this;
    }

    @XmlTransient
    private String reserved2;

    public String getReserved2()
    {
        return reserved2;
    }

    public Minihub setReserved2(String x)
    {
        reserved2 = x;
        return this;
    }

    /**
     * RTRAttributes pairs the CRU type with its ready-to-remove attributes; like the other object
     * fields it starts null.
     */
    @ApiModelProperty(value = "The CRU type of the minihub plus its ready-to-remove attributes, which are based on the CRU type", required = true)
    @XmlElement(required = true)
    private zaltevo.api.symbol.RTRAttributes rtrAttributes;

    public zaltevo.api.symbol.RTRAttributes getRtrAttributes()
    {
        return rtrAttributes;
    }

    public Minihub setRtrAttributes(zaltevo.api.symbol.RTRAttributes x)
    {
        rtrAttributes = x;
        return this;
    }

}
