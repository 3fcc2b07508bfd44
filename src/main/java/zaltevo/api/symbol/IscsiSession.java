/*
 * Describes one iSCSI session: its kind, its tsih number, the local and remote endpoints, the
 * session parameters in effect and the connections that belong to it. It holds an
 * IscsiSessionEndpoints, an IscsiNegotiableSessionSettings and an IscsiConnection array by
 * reference. Its setters return this, so a session can be built in one chain.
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
@TypeTableIndex(841)
public class IscsiSession implements Serializable {

    /**
     * Starts at IscsiSessionType.__UNDEFINED, so a session whose kind was never set does not look
     * like discovery or normal.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IscsiSessionType type = IscsiSessionType.__UNDEFINED;

    /**
     * tsih is a plain int with no range check, and it reads zero until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int tsih;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IscsiSessionEndpoints endpoints;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IscsiNegotiableSessionSettings negotiatedSettings;

    /**
     * The connection array is stored as passed, so a session with no connections may hold either
     * null or an empty array.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IscsiConnection[] connections;

    public IscsiSessionType getType() {
        return type;
    }

    public IscsiSession setType(IscsiSessionType x) {
        this.type = x;
        return this;
    }

    public int getTsih() {
        return tsih;
    }

    public IscsiSession setTsih(int x) {
        this.tsih = x;
        return this;
    }

    public IscsiSessionEndpoints getEndpoints() {
        return endpoints;
    }

    public IscsiSession setEndpoints(IscsiSessionEndpoints x) {
        this.endpoints = x;
        return this;
    }

    public IscsiNegotiableSessionSettings getNegotiatedSettings() {
        return negotiatedSettings;
    }

    public IscsiSession setNegotiatedSettings(IscsiNegotiableSessionSettings x) {
        this.negotiatedSettings = x;
        return this;
    }

    public IscsiConnection[] getConnections() {
        return connections;
    }

    public IscsiSession setConnections(IscsiConnection[] x) {
        this.connections = x;
        return this;
    }
}
