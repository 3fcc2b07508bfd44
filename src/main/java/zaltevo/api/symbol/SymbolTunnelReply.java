/*
 * Carries the reply to a tunnelled HTTP request: a return code, the response body bytes, the
 * response headers, the HTTP status and a flag marking the final piece. Each setter returns this
 * so a reply can be built in one chained expression. A caller reads lastResponse to tell whether
 * further replies follow for the same exchange.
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
@TypeTableIndex(372)
public class SymbolTunnelReply implements Serializable{

    /**
     * Starts as __UNDEFINED rather than null, so a reply built without setRetCode still holds an
     * enum value.
     */
    @ApiModelProperty(value="The Symbol Return Code value.", required=true)
    @XmlElement(required=true)
    private ReturnCode retCode = ReturnCode.__UNDEFINED;

    @ApiModelProperty(value="Data being returned in the request.", required=true)
    @XmlElement(required=true)
    private byte[] bodyData;

    @ApiModelProperty(value="Key/Value pairs containing the response headers from the server.", required=true)
    @XmlElement(required=true)
    private TunnelKeyValue[] httpHeaderList;

    /**
     * Defaults to 0 until set, which is not a valid HTTP status, so a reply built without it can
     * be told apart.
     */
    @ApiModelProperty(value="HTTP status code returned from the server request.", required=true)
    @XmlElement(required=true)
    private int httpStatusCode;

    /**
     * Defaults to false, so a reply counts as final only when setLastResponse(true) is called.
     */
    @ApiModelProperty(value="Indication to caller that the response contains the end of data.", required=true)
    @XmlElement(required=true)
    private boolean lastResponse;


    public ReturnCode getRetCode() {
        return retCode;
    }

    public SymbolTunnelReply setRetCode(ReturnCode x) {
        this.retCode = x;
        return this;
    }

    public byte[] getBodyData() {
        return bodyData;
    }

    /**
     * The byte array is stored by reference; the caller should not change it after handing it
     * over.
     */
    public SymbolTunnelReply setBodyData(byte[] x) {
        this.bodyData = x;
        return this;
    }

    public TunnelKeyValue[] getHttpHeaderList() {
        return httpHeaderList;
    }

    public SymbolTunnelReply setHttpHeaderList(TunnelKeyValue[] x) {
        this.httpHeaderList = x;
        return this;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public SymbolTunnelReply setHttpStatusCode(int x) {
        this.httpStatusCode = x;
        return this;
    }

    public boolean isLastResponse() {
        return lastResponse;
    }

    public SymbolTunnelReply setLastResponse(boolean x) {
        this.lastResponse = x;
        return this;
    }

}
