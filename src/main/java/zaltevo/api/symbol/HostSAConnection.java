package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(985)
public class HostSAConnection implements Serializable {

    @XmlElement(required = true)
    @ApiModelProperty(required = true, value = "This field has been deprecated and should not be used.")
    @Deprecated
    private String hostSAConnectionRef;

    @XmlElement(required = true)
    @ApiModelProperty(required = true, value = "The host id.")
    private int srcHostId;

    @XmlElement(required = true)
    @ApiModelProperty(required = true, value = "The host port.")
    private String hostPortRef;

    @XmlElement(required = true)
    @ApiModelProperty(required = true, value = "The storage array port reference.")
    private String saPortRef;

    @XmlElement(required = true)
    @ApiModelProperty(required = true, value = "set to true if the host is online.")
    private boolean online;


    /** This field has been deprecated and should not be used. */
    public String getHostSAConnectionRef() {
        return hostSAConnectionRef;
    }

    /** This field has been deprecated and should not be used. */
    @Deprecated
    public HostSAConnection setHostSAConnectionRef(String x) {
        this.hostSAConnectionRef = x; return this;
    }

    /** The host id. */
    public int getSrcHostId() {
        return srcHostId;
    }

    /** The host id. */
    public HostSAConnection setSrcHostId(int x) {
        this.srcHostId = x; return this;
    }

    /** The host port. */
    public String getHostPortRef() {
        return hostPortRef;
    }

    /** The host port. */
    public HostSAConnection setHostPortRef(String x) {
        this.hostPortRef = x; return this;
    }

    /** The storage array port reference. */
    public String getSaPortRef() {
        return saPortRef;
    }

    /** The storage array port reference. */
    public HostSAConnection setSaPortRef(String x) {
        this.saPortRef = x; return this;
    }

    /** set to true if the host is online. */
    public boolean isOnline() {
        return online;
    }

    /** set to true if the host is online. */
    public HostSAConnection setOnline(boolean x) {
        this.online = x; return this;
    }

}
