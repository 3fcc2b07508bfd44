/*
 * Gathers enhanced Ethernet data for a set of interfaces: a flow control status, a features state
 * and three EnhEthTLVSet views labelled local, operational and remote. The enum field starts at
 * EnhEthFlowControlStatus.__UNDEFINED and every other field at null. Each setter stores its
 * argument by reference and returns this for chaining.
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
@TypeTableIndex(424)
public class EnhancedEthernetStatistics implements Serializable {

    /**
     * Interface identifiers are plain strings with no validation, and the array is kept as passed.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] interfaces;

    /**
     * Begins at __UNDEFINED rather than unk, so an object whose status was never set can be told
     * apart from one set to unk (value 0).
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private EnhEthFlowControlStatus enhancedEthernetFlowControlStatus = EnhEthFlowControlStatus.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private EnhEthFeaturesState enhEthFeaturesState;

    /**
     * The three TLV sets share one type but are separate references. Passing the same EnhEthTLVSet
     * to two setters makes both fields alias one object, so an edit through one getter shows in
     * the other.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private EnhEthTLVSet localTLVs;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private EnhEthTLVSet operationalTLVs;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private EnhEthTLVSet remoteTLVs;

    public String[] getInterfaces() {
        return interfaces;
    }

    public EnhancedEthernetStatistics setInterfaces(String[] x) {
        this.interfaces = x;
        return this;
    }

    public EnhEthFlowControlStatus getEnhancedEthernetFlowControlStatus() {
        return enhancedEthernetFlowControlStatus;
    }

    public EnhancedEthernetStatistics setEnhancedEthernetFlowControlStatus(EnhEthFlowControlStatus x) {
        this.enhancedEthernetFlowControlStatus = x;
        return this;
    }

    public EnhEthFeaturesState getEnhEthFeaturesState() {
        return enhEthFeaturesState;
    }

    public EnhancedEthernetStatistics setEnhEthFeaturesState(EnhEthFeaturesState x) {
        this.enhEthFeaturesState = x;
        return this;
    }

    public EnhEthTLVSet getLocalTLVs() {
        return localTLVs;
    }

    public EnhancedEthernetStatistics setLocalTLVs(EnhEthTLVSet x) {
        this.localTLVs = x;
        return this;
    }

    public EnhEthTLVSet getOperationalTLVs() {
        return operationalTLVs;
    }

    public EnhancedEthernetStatistics setOperationalTLVs(EnhEthTLVSet x) {
        this.operationalTLVs = x;
        return this;
    }

    public EnhEthTLVSet getRemoteTLVs() {
        return remoteTLVs;
    }

    public EnhancedEthernetStatistics setRemoteTLVs(EnhEthTLVSet x) {
        this.remoteTLVs = x;
        return this;
    }
}
