/*
 * Reports a link speed detection problem on one channel port. It records where the port is, its
 * connector type, its supported and current speeds, and two boolean flags. Setters store values
 * unchanged and return this, so an instance can be filled in one chained expression before JAXB
 * marshals it. Nothing in the class relates one field to another.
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
@TypeTableIndex(893)
public class LinkSpeedDetectionError implements Serializable {

    /**
     * The location is given twice, by parentRef with the channel and port numbers and again by
     * channelPortRef; the class does not keep these consistent.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String parentRef;

    /**
     * channel and channelPort are primitive ints that default to 0, so an unset field cannot be
     * told apart from one set to 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int channel;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int channelPort;

    /**
     * Both enum fields start at __UNDEFINED, so an unset connector or speed stays distinct from
     * every real member and never reads as null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SFP_CONNECT_TYPE connector = SFP_CONNECT_TYPE.__UNDEFINED;

    /**
     * Holds a single SFP_SPEED member despite the plural name; whatever set of speeds it stands
     * for is encoded by that enum, not here.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SFP_SPEED supportedLinkSpeeds = SFP_SPEED.__UNDEFINED;

    /**
     * A plain int, not an SFP_SPEED, so this class offers no conversion or comparison between it
     * and supportedLinkSpeeds.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int currentLinkSpeed;

    /**
     * Booleans default to false. The getters use the is prefix, e.g. isManuallyBypassed(), which
     * JavaBeans tools map back to the property manuallyBypassed.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean manuallyBypassed;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean supportsSpeed;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String channelPortRef;

    public String getParentRef() {
        return parentRef;
    }

    public LinkSpeedDetectionError setParentRef(String x) {
        this.parentRef = x;
        return this;
    }

    public int getChannel() {
        return channel;
    }

    public LinkSpeedDetectionError setChannel(int x) {
        this.channel = x;
        return this;
    }

    public int getChannelPort() {
        return channelPort;
    }

    public LinkSpeedDetectionError setChannelPort(int x) {
        this.channelPort = x;
        return this;
    }

    public SFP_CONNECT_TYPE getConnector() {
        return connector;
    }

    public LinkSpeedDetectionError setConnector(SFP_CONNECT_TYPE x) {
        this.connector = x;
        return this;
    }

    public SFP_SPEED getSupportedLinkSpeeds() {
        return supportedLinkSpeeds;
    }

    public LinkSpeedDetectionError setSupportedLinkSpeeds(SFP_SPEED x) {
        this.supportedLinkSpeeds = x;
        return this;
    }

    public int getCurrentLinkSpeed() {
        return currentLinkSpeed;
    }

    public LinkSpeedDetectionError setCurrentLinkSpeed(int x) {
        this.currentLinkSpeed = x;
        return this;
    }

    public boolean isManuallyBypassed() {
        return manuallyBypassed;
    }

    public LinkSpeedDetectionError setManuallyBypassed(boolean x) {
        this.manuallyBypassed = x;
        return this;
    }

    public boolean isSupportsSpeed() {
        return supportsSpeed;
    }

    public LinkSpeedDetectionError setSupportsSpeed(boolean x) {
        this.supportsSpeed = x;
        return this;
    }

    public String getChannelPortRef() {
        return channelPortRef;
    }

    public LinkSpeedDetectionError setChannelPortRef(String x) {
        this.channelPortRef = x;
        return this;
    }
}
