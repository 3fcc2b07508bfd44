/*
 * Groups ScsiToAtaTranslatorData with two strings for a SATA drive: the ATA disk model number and
 * the firmware revision. It is a plain model. Setters store values as given and return this, so
 * all three fields can be filled in one chain.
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
@TypeTableIndex(1133)
public class SataDriveAttributes implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ScsiToAtaTranslatorData translatorData;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String ataDiskModelNumber;

    /**
     * The strings are kept exactly as set, with no trimming or format check, and are null until
     * set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String ataDiskFwRevision;

    public ScsiToAtaTranslatorData getTranslatorData() {
        return translatorData;
    }

    public SataDriveAttributes setTranslatorData(ScsiToAtaTranslatorData x) {
        this.translatorData = x;
        return this;
    }

    public String getAtaDiskModelNumber() {
        return ataDiskModelNumber;
    }

    public SataDriveAttributes setAtaDiskModelNumber(String x) {
        this.ataDiskModelNumber = x;
        return this;
    }

    public String getAtaDiskFwRevision() {
        return ataDiskFwRevision;
    }

    public SataDriveAttributes setAtaDiskFwRevision(String x) {
        this.ataDiskFwRevision = x;
        return this;
    }
}
