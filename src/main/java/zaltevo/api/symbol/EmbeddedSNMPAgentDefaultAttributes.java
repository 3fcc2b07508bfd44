/*
 * Carries an SNMP agent's capacity limits as four int counts and lengths, plus a default string
 * for system variables. Each setter stores its value unchecked and returns this, so a caller
 * builds the object by chaining setters in any order. Values that are never set stay at 0 or null.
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
@TypeTableIndex(399)
public class EmbeddedSNMPAgentDefaultAttributes implements Serializable {

    /**
     * The maximum counts are plain ints with no range check, so zero or negative values pass
     * through unchanged.
     */
    @ApiModelProperty(value = "Maximum number of SNMP Community names the SNMP agent can support.", required = true)
    @XmlElement(required = true)
    private int maxCommunities;

    @ApiModelProperty(value = "Maximum number of trap destinations the SNMP agent can support.", required = true)
    @XmlElement(required = true)
    private int maxTrapDestinations;

    @ApiModelProperty(value = "Maximum length of SNMP community name string. 0", required = true)
    @XmlElement(required = true)
    private int maxCommunityNameStringLength;

    /**
     * Nothing here compares this limit with defaultSystemVariableValue, so a 10-character default
     * is accepted even when the limit is 8.
     */
    @ApiModelProperty(value = "Maximum length of a system variable string maintained by an embedded SNMP agent. 0", required = true)
    @XmlElement(required = true)
    private int maxSystemVariableStringLength;

    /**
     * Stays null until set, and whatever string is passed is kept as given.
     */
    @ApiModelProperty(value = "System variable default value.", required = true)
    @XmlElement(required = true)
    private String defaultSystemVariableValue;

    public int getMaxCommunities() {
        return maxCommunities;
    }

    public EmbeddedSNMPAgentDefaultAttributes setMaxCommunities(int x) {
        this.maxCommunities = x;
        return this;
    }

    public int getMaxTrapDestinations() {
        return maxTrapDestinations;
    }

    public EmbeddedSNMPAgentDefaultAttributes setMaxTrapDestinations(int x) {
        this.maxTrapDestinations = x;
        return this;
    }

    public int getMaxCommunityNameStringLength() {
        return maxCommunityNameStringLength;
    }

    /**
     * No field is final and each setter takes effect at once on this instance, so one object can
     * be reused with new limits.
     */
    public EmbeddedSNMPAgentDefaultAttributes setMaxCommunityNameStringLength(int x) {
        this.maxCommunityNameStringLength = x;
        return this;
    }

    public int getMaxSystemVariableStringLength() {
        return maxSystemVariableStringLength;
    }

    public EmbeddedSNMPAgentDefaultAttributes setMaxSystemVariableStringLength(int x) {
        this.maxSystemVariableStringLength = x;
        return this;
    }

    public String getDefaultSystemVariableValue() {
        return defaultSystemVariableValue;
    }

    public EmbeddedSNMPAgentDefaultAttributes setDefaultSystemVariableValue(String x) {
        this.defaultSystemVariableValue = x;
        return this;
    }
}
