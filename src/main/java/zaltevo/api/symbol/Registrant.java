/*
 * Pairs a host port, given by a reference string and a name, with a reserved port identifier and a
 * set of registered ports. It is a chainable value object that JAXB can bind and Swagger can
 * describe.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * API 1153
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1051)
public class Registrant implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String hostPortRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String hostPortName;

    /**
     * Starts as __UNDEFINED, while the two strings and registeredPorts start null until their
     * setters run.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ReservedPortID reservedPort = ReservedPortID.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RegisteredPorts registeredPorts;

    public String getHostPortRef() {
        return hostPortRef;
    }

    /**
     * Returns this so the four setters chain. None of them validates or copies its argument.
     */
    public Registrant setHostPortRef(String x) {
        this.hostPortRef = x;
        return this;
    }

    public String getHostPortName() {
        return hostPortName;
    }

    public Registrant setHostPortName(String x) {
        this.hostPortName = x;
        return this;
    }

    public ReservedPortID getReservedPort() {
        return reservedPort;
    }

    public Registrant setReservedPort(ReservedPortID x) {
        this.reservedPort = x;
        return this;
    }

    public RegisteredPorts getRegisteredPorts() {
        return registeredPorts;
    }

    public Registrant setRegisteredPorts(RegisteredPorts x) {
        this.registeredPorts = x;
        return this;
    }
}
