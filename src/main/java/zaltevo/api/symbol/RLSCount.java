/*
 * Groups six int counters for one link, covering link failure, loss-of-sync, loss-of-signal,
 * primSeqProtocolErr, invalidXmitWord and invalid-CRC counts, as a bindable bean with chained
 * setters.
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
@TypeTableIndex(1042)
public class RLSCount implements Serializable {

    /**
     * All six counters are signed ints, so each holds at most 2,147,483,647 and defaults to 0; the
     * setters accept negative values without checks.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int linkFailureCount;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int lossOfSyncCount;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int lossOfSignalCount;

    /**
     * The field name carries into the accessors, giving getPrimSeqProtocolErr and
     * setPrimSeqProtocolErr.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int primSeqProtocolErr;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int invalidXmitWord;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int invalidCRCCount;

    public int getLinkFailureCount() {
        return linkFailureCount;
    }

    /**
     * Returns this so all six counts can be filled in one chain, for example new
     * RLSCount().setLinkFailureCount(1).setLossOfSyncCount(0).
     */
    public RLSCount setLinkFailureCount(int x) {
        this.linkFailureCount = x;
        return this;
    }

    public int getLossOfSyncCount() {
        return lossOfSyncCount;
    }

    public RLSCount setLossOfSyncCount(int x) {
        this.lossOfSyncCount = x;
        return this;
    }

    public int getLossOfSignalCount() {
        return lossOfSignalCount;
    }

    public RLSCount setLossOfSignalCount(int x) {
        this.lossOfSignalCount = x;
        return this;
    }

    public int getPrimSeqProtocolErr() {
        return primSeqProtocolErr;
    }

    public RLSCount setPrimSeqProtocolErr(int x) {
        this.primSeqProtocolErr = x;
        return this;
    }

    public int getInvalidXmitWord() {
        return invalidXmitWord;
    }

    public RLSCount setInvalidXmitWord(int x) {
        this.invalidXmitWord = x;
        return this;
    }

    public int getInvalidCRCCount() {
        return invalidCRCCount;
    }

    public RLSCount setInvalidCRCCount(int x) {
        this.invalidCRCCount = x;
        return this;
    }
}
