/*
 * Describes the partition table of one port: the owning controller, the port number, the GUIDs
 * that identify the port and its TCA, and the port's list of pkeys. Fields start null or 0 and are
 * filled through chained setters that each return this.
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
@TypeTableIndex(696)
public class IbPortPartitionTable implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String controllerRef;

    /**
     * A primitive int, so it reads 0 when never set and 0 cannot be told apart from an unset
     * value.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int portNumber;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String portGuid;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String tcaGuid;

    /**
     * Stored as an int array exactly as given; the setter neither copies nor checks it, so a null
     * or empty array passes through unchanged.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int[] pkeys;

    public String getControllerRef() {
        return controllerRef;
    }

    public IbPortPartitionTable setControllerRef(String x) {
        this.controllerRef = x;
        return this;
    }

    public int getPortNumber() {
        return portNumber;
    }

    public IbPortPartitionTable setPortNumber(int x) {
        this.portNumber = x;
        return this;
    }

    public String getPortGuid() {
        return portGuid;
    }

    public IbPortPartitionTable setPortGuid(String x) {
        this.portGuid = x;
        return this;
    }

    public String getTcaGuid() {
        return tcaGuid;
    }

    public IbPortPartitionTable setTcaGuid(String x) {
        this.tcaGuid = x;
        return this;
    }

    public int[] getPkeys() {
        return pkeys;
    }

    public IbPortPartitionTable setPkeys(int[] x) {
        this.pkeys = x;
        return this;
    }
}
