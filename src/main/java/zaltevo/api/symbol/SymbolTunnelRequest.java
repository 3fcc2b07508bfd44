/*
 * Describes one call in a tunnelled HTTP request. The call carries the client's identity and
 * address, the URL, the method, the headers and the body bytes. A large body is split over several
 * calls that share one contextId. On each call sequenceNumber grows, and lastCall marks the final
 * one. Every setter stores its value and returns this, so a request can be built by chaining. No
 * field is checked here, and fields that are never set keep their Java defaults.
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
@TypeTableIndex(939)
public class SymbolTunnelRequest implements Serializable{

    @ApiModelProperty(value="The opaque body data associated with a request or reply.", required=true)
    @XmlElement(required=true)
    private byte[] bodyData;

    /**
     * Starts at 0; this class does not advance it itself, so whoever sends each piece must raise
     * it for the next call.
     */
    @ApiModelProperty(value="Sequence number increments on each call when mulitple calls are required to handle large data transfers.", required=true)
    @XmlElement(required=true)
    private int sequenceNumber;

    /**
     * Calls that belong to the same transfer must carry the same contextId; it defaults to 0 if
     * never set.
     */
    @ApiModelProperty(value="Unique value that is provided to cache in-flight transactions to support large data transfers.", required=true)
    @XmlElement(required=true)
    private long contextId;

    /**
     * Defaults to false, so a single-call request still needs setLastCall(true) to mark it as
     * complete.
     */
    @ApiModelProperty(value="Indicates this is the last call needed to complete the transaction.", required=true)
    @XmlElement(required=true)
    private boolean lastCall;

    @ApiModelProperty(value="User login name.", required=true)
    @XmlElement(required=true)
    private String user;

    /**
     * Roles are plain strings passed along as given; nothing here parses them or removes
     * duplicates.
     */
    @ApiModelProperty(value="List of user roles provided from the client.", required=true)
    @XmlElement(required=true)
    private String[] roleList;

    @ApiModelProperty(value="IP address of the originating client.", required=true)
    @XmlElement(required=true)
    private IpVxAddress clientAddress;

    @ApiModelProperty(value="URL of the endpoint being requested.", required=true)
    @XmlElement(required=true)
    private String url;

    /**
     * Kept as free text; the class does not restrict it to known HTTP method names.
     */
    @ApiModelProperty(value="HTTP method being requested, such as GET or POST.", required=true)
    @XmlElement(required=true)
    private String method;

    @ApiModelProperty(value="Array of HTTP headers and their associated values provided by the client in the request.", required=true)
    @XmlElement(required=true)
    private TunnelKeyValue[] httpHeaderList;


    public byte[] getBodyData() {
        return bodyData;
    }

    /**
     * The array is not copied. If the same buffer is reused for the next piece, this request sees
     * the new contents.
     */
    public SymbolTunnelRequest setBodyData(byte[] x) {
        this.bodyData = x;
        return this;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public SymbolTunnelRequest setSequenceNumber(int x) {
        this.sequenceNumber = x;
        return this;
    }

    public long getContextId() {
        return contextId;
    }

    public SymbolTunnelRequest setContextId(long x) {
        this.contextId = x;
        return this;
    }

    public boolean isLastCall() {
        return lastCall;
    }

    public SymbolTunnelRequest setLastCall(boolean x) {
        this.lastCall = x;
        return this;
    }

    public String getUser() {
        return user;
    }

    public SymbolTunnelRequest setUser(String x) {
        this.user = x;
        return this;
    }

    public String[] getRoleList() {
        return roleList;
    }

    /**
     * The array reference is stored as is; a null here stays null.
     */
    public SymbolTunnelRequest setRoleList(String[] x) {
        this.roleList = x;
        return this;
    }

    public IpVxAddress getClientAddress() {
        return clientAddress;
    }

    public SymbolTunnelRequest setClientAddress(IpVxAddress x) {
        this.clientAddress = x;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public SymbolTunnelRequest setUrl(String x) {
        this.url = x;
        return this;
    }

    public String getMethod() {
        return method;
    }

    public SymbolTunnelRequest setMethod(String x) {
        this.method = x;
        return this;
    }

    public TunnelKeyValue[] getHttpHeaderList() {
        return httpHeaderList;
    }

    public SymbolTunnelRequest setHttpHeaderList(TunnelKeyValue[] x) {
        this.httpHeaderList = x;
        return this;
    }

}
