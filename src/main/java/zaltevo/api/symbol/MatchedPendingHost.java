/*
 * Holds one pending host together with the name of the configured host it was paired with, a
 * PendingHostMatchType, two change flags, an array of unconfigured SCSIInitiatorPortId values, and
 * six string arrays that split ports and initiators into matching, conflicting and missing groups.
 * Every field is marked required for both JAXB and Swagger. Every setter returns this, so a caller
 * can build and fill an instance in one chained expression. No method checks, derives or links
 * values; each field is stored exactly as given.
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
@TypeTableIndex(901)
public class MatchedPendingHost implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private PendingHost pendingHost;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String matchingConfiguredHost;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private PendingHostMatchType matchType = PendingHostMatchType.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean hostNameChange;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean hostTypeChange;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SCSIInitiatorPortId[] unconfiguredPorts;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] matchingPorts;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] conflictingPorts;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] missingPorts;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] matchingInitiators;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] conflictingInitiators;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] missingInitiators;

    public PendingHost getPendingHost() {
        return pendingHost;
    }

    /**
     * Each setter returns this. For example, new
     * MatchedPendingHost().setPendingHost(p).setMatchType(t) creates and fills an instance in one
     * expression.
     */
    public MatchedPendingHost setPendingHost(PendingHost x) {
        this.pendingHost = x;
        return this;
    }

    public String getMatchingConfiguredHost() {
        return matchingConfiguredHost;
    }

    public MatchedPendingHost setMatchingConfiguredHost(String x) {
        this.matchingConfiguredHost = x;
        return this;
    }

    public PendingHostMatchType getMatchType() {
        return matchType;
    }

    public MatchedPendingHost setMatchType(PendingHostMatchType x) {
        this.matchType = x;
        return this;
    }

    public boolean isHostNameChange() {
        return hostNameChange;
    }

    public MatchedPendingHost setHostNameChange(boolean x) {
        this.hostNameChange = x;
        return this;
    }

    public boolean isHostTypeChange() {
        return hostTypeChange;
    }

    public MatchedPendingHost setHostTypeChange(boolean x) {
        this.hostTypeChange = x;
        return this;
    }

    public SCSIInitiatorPortId[] getUnconfiguredPorts() {
        return unconfiguredPorts;
    }

    public MatchedPendingHost setUnconfiguredPorts(SCSIInitiatorPortId[] x) {
        this.unconfiguredPorts = x;
        return this;
    }

    public String[] getMatchingPorts() {
        return matchingPorts;
    }

    public MatchedPendingHost setMatchingPorts(String[] x) {
        this.matchingPorts = x;
        return this;
    }

    public String[] getConflictingPorts() {
        return conflictingPorts;
    }

    public MatchedPendingHost setConflictingPorts(String[] x) {
        this.conflictingPorts = x;
        return this;
    }

    public String[] getMissingPorts() {
        return missingPorts;
    }

    public MatchedPendingHost setMissingPorts(String[] x) {
        this.missingPorts = x;
        return this;
    }

    public String[] getMatchingInitiators() {
        return matchingInitiators;
    }

    public MatchedPendingHost setMatchingInitiators(String[] x) {
        this.matchingInitiators = x;
        return this;
    }

    public String[] getConflictingInitiators() {
        return conflictingInitiators;
    }

    public MatchedPendingHost setConflictingInitiators(String[] x) {
        this.conflictingInitiators = x;
        return this;
    }

    public String[] getMissingInitiators() {
        return missingInitiators;
    }

    public MatchedPendingHost setMissingInitiators(String[] x) {
        this.missingInitiators = x;
        return this;
    }
}
