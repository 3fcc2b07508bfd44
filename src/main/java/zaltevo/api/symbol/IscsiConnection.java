/*
 * Describes one iSCSI connection: its numeric id, the interface string it runs on, a maximum
 * transmit data segment length, marker and mutual authentication flags, the active protocol
 * version, and two nested objects holding negotiated settings and endpoints. Every field is stored
 * exactly as passed to its chainable setter, with no checks between fields.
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
@TypeTableIndex(806)
public class IscsiConnection implements Serializable {

    /**
     * The int fields default to 0 and the booleans to false, so an unset field reads the same as a
     * real 0 or false.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int connectionId;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String iscsiInterface;

    /**
     * As a signed int this holds at most 2,147,483,647; no lower bound is applied, so 0 or
     * negatives are stored as given.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maxTransmitDataSegmentLength;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean sendingMarkers;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int activeIscsiVersion;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean mutualAuthentication;

    /**
     * negotiatedSettings and endpoints are held by reference and stay null until set; later
     * changes to the passed objects show through this connection.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IscsiNegotiableConnectionSettings negotiatedSettings;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IscsiConnectionEndpoints endpoints;

    public int getConnectionId() {
        return connectionId;
    }

    public IscsiConnection setConnectionId(int x) {
        this.connectionId = x;
        return this;
    }

    public String getIscsiInterface() {
        return iscsiInterface;
    }

    public IscsiConnection setIscsiInterface(String x) {
        this.iscsiInterface = x;
        return this;
    }

    public int getMaxTransmitDataSegmentLength() {
        return maxTransmitDataSegmentLength;
    }

    public IscsiConnection setMaxTransmitDataSegmentLength(int x) {
        this.maxTransmitDataSegmentLength = x;
        return this;
    }

    public boolean isSendingMarkers() {
        return sendingMarkers;
    }

    public IscsiConnection setSendingMarkers(boolean x) {
        this.sendingMarkers = x;
        return this;
    }

    /**
     * activeIscsiVersion is a plain int; nothing here maps it to a name or checks it against a
     * list of versions.
     */
    public int getActiveIscsiVersion() {
        return activeIscsiVersion;
    }

    public IscsiConnection setActiveIscsiVersion(int x) {
        this.activeIscsiVersion = x;
        return this;
    }

    public boolean isMutualAuthentication() {
        return mutualAuthentication;
    }

    public IscsiConnection setMutualAuthentication(boolean x) {
        this.mutualAuthentication = x;
        return this;
    }

    public IscsiNegotiableConnectionSettings getNegotiatedSettings() {
        return negotiatedSettings;
    }

    public IscsiConnection setNegotiatedSettings(IscsiNegotiableConnectionSettings x) {
        this.negotiatedSettings = x;
        return this;
    }

    public IscsiConnectionEndpoints getEndpoints() {
        return endpoints;
    }

    /**
     * Returns this like the other setters, so a full connection can be built in one chained
     * expression ending with setEndpoints.
     */
    public IscsiConnection setEndpoints(IscsiConnectionEndpoints x) {
        this.endpoints = x;
        return this;
    }
}
