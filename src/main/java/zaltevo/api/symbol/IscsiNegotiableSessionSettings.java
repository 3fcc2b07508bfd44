/*
 * Carries the session-wide iSCSI login parameters: the R2T and immediate-data flags, the burst and
 * outstanding-R2T limits, the ordering flags, the error recovery level, the connection count and
 * the two logout timers. IscsiNegotiationDefaults holds one of these as its session defaults, and
 * IscsiSession holds one as its negotiated settings. Every field is a primitive, so a fresh
 * instance reads as all false and all zero until its setters run. Setters return this for
 * chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Session parameters to be negotiated during login phase
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(830)
public class IscsiNegotiableSessionSettings implements Serializable {

    /**
     * initialR2t and immediateData together decide how unsolicited data may flow. This class
     * stores both without checking how they combine.
     */
    @ApiModelProperty(value = "If true, requires an R2T before unsolicited data may be transferred.", required = true)
    @XmlElement(required = true)
    private boolean initialR2t;

    @ApiModelProperty(value = "If true, unsolicited data may be sent with the first request to which it is associated.", required = true)
    @XmlElement(required = true)
    private boolean immediateData;

    /**
     * No lower bound is enforced. A zero here is stored as is, and zero is also what an unset
     * instance holds.
     */
    @ApiModelProperty(value = "Sets the maximum number of outstanding R2Ts per task.", required = true)
    @XmlElement(required = true)
    private int maxOutstandingR2t;

    /**
     * Per its description, this limit matters only when initialR2t is false. The setter stores it
     * regardless of that flag.
     */
    @ApiModelProperty(value = "Maximum (in bytes) accepted for unsolicited data in the first burst if initialR2t is false.", required = true)
    @XmlElement(required = true)
    private int maxUnsolicitedFirstDataBurstLength;

    /**
     * Both burst limits are int byte counts, so neither can exceed Integer.MAX_VALUE, which is
     * 2147483647 bytes.
     */
    @ApiModelProperty(value = "Maximum in bytes for solicited data in an R2T sequence", required = true)
    @XmlElement(required = true)
    private int maxDataBurstLength;

    @ApiModelProperty(value = "If true, data sequences have to be in order.", required = true)
    @XmlElement(required = true)
    private boolean dataSequenceInOrder;

    @ApiModelProperty(value = "If true, data PDUs within sequences have to be in order. Otherwise, PDUs may be in any order", required = true)
    @XmlElement(required = true)
    private boolean dataPduInOrder;

    /**
     * The level is kept as a raw int rather than an enum, so any level value passes through
     * unchecked.
     */
    @ApiModelProperty(value = "Error Recovery Level specifies the style of error recovery.", required = true)
    @XmlElement(required = true)
    private int errorRecoveryLevel;

    @ApiModelProperty(value = "Maximum number of connections per session.", required = true)
    @XmlElement(required = true)
    private int maxConnectionsPerSession;

    /**
     * Both timers are int seconds with no check that they relate to each other. For example, a
     * wait of 2 and a retain of 20 are simply stored side by side.
     */
    @ApiModelProperty(value = "Specifies the minimum time (in seconds) to wait before attempting any logouts or recovery after logout has been accepted.", required = true)
    @XmlElement(required = true)
    private int defaultTimeToWait;

    @ApiModelProperty(value = "Specifies the maximum time (in seconds) after a connection terminates during which reassignment may still be attempted. See defaultTimeToWait", required = true)
    @XmlElement(required = true)
    private int defaultTimeToRetain;

    public boolean isInitialR2t() {
        return initialR2t;
    }

    public IscsiNegotiableSessionSettings setInitialR2t(boolean x) {
        this.initialR2t = x;
        return this;
    }

    public boolean isImmediateData() {
        return immediateData;
    }

    public IscsiNegotiableSessionSettings setImmediateData(boolean x) {
        this.immediateData = x;
        return this;
    }

    public int getMaxOutstandingR2t() {
        return maxOutstandingR2t;
    }

    public IscsiNegotiableSessionSettings setMaxOutstandingR2t(int x) {
        this.maxOutstandingR2t = x;
        return this;
    }

    public int getMaxUnsolicitedFirstDataBurstLength() {
        return maxUnsolicitedFirstDataBurstLength;
    }

    public IscsiNegotiableSessionSettings setMaxUnsolicitedFirstDataBurstLength(int x) {
        this.maxUnsolicitedFirstDataBurstLength = x;
        return this;
    }

    public int getMaxDataBurstLength() {
        return maxDataBurstLength;
    }

    public IscsiNegotiableSessionSettings setMaxDataBurstLength(int x) {
        this.maxDataBurstLength = x;
        return this;
    }

    public boolean isDataSequenceInOrder() {
        return dataSequenceInOrder;
    }

    public IscsiNegotiableSessionSettings setDataSequenceInOrder(boolean x) {
        this.dataSequenceInOrder = x;
        return this;
    }

    public boolean isDataPduInOrder() {
        return dataPduInOrder;
    }

    public IscsiNegotiableSessionSettings setDataPduInOrder(boolean x) {
        this.dataPduInOrder = x;
        return this;
    }

    public int getErrorRecoveryLevel() {
        return errorRecoveryLevel;
    }

    public IscsiNegotiableSessionSettings setErrorRecoveryLevel(int x) {
        this.errorRecoveryLevel = x;
        return this;
    }

    public int getMaxConnectionsPerSession() {
        return maxConnectionsPerSession;
    }

    public IscsiNegotiableSessionSettings setMaxConnectionsPerSession(int x) {
        this.maxConnectionsPerSession = x;
        return this;
    }

    public int getDefaultTimeToWait() {
        return defaultTimeToWait;
    }

    public IscsiNegotiableSessionSettings setDefaultTimeToWait(int x) {
        this.defaultTimeToWait = x;
        return this;
    }

    public int getDefaultTimeToRetain() {
        return defaultTimeToRetain;
    }

    /**
     * Like every setter in this class, it returns this, so a full settings object can be built as
     * new IscsiNegotiableSessionSettings().setInitialR2t(true).setImmediateData(false) and so on.
     */
    public IscsiNegotiableSessionSettings setDefaultTimeToRetain(int x) {
        this.defaultTimeToRetain = x;
        return this;
    }
}
