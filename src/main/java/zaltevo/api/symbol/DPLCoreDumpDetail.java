/*
 * Describes why a DPL core dump was taken: a reason value plus two optional fields whose model
 * notes tie each to one particular reason. Setters store their argument and return this; nothing
 * in the class ties which optional field is filled to the reason that was set.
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
@TypeTableIndex(332)
public class DPLCoreDumpDetail implements Serializable {

    /**
     * Defaults to __UNDEFINED, so a detail built without setReason still reports a non-null
     * reason.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DPLCoreDumpReason reason = DPLCoreDumpReason.__UNDEFINED;

    /**
     * Unlike the reason, this field has no default and is marked not required, so it stays null
     * unless setFwLocation is called.
     */
    @ApiModelProperty(value = "This field is present only if the reason value is equal to DPL_CORE_DUMP_REASON_ASSERT.", required = false)
    @XmlElement(required = false)
    private DPLCoreDumpFWLocation fwLocation;

    /**
     * Also null until set; the string is stored as given without any length or content check.
     */
    @ApiModelProperty(value = "This field is present only if the reason value is equal to DPL_CORE_DUMP_REASON_PANIC.", required = false)
    @XmlElement(required = false)
    private String panicReason;

    public DPLCoreDumpReason getReason() {
        return reason;
    }

    public DPLCoreDumpDetail setReason(DPLCoreDumpReason x) {
        this.reason = x;
        return this;
    }

    public DPLCoreDumpFWLocation getFwLocation() {
        return fwLocation;
    }

    public DPLCoreDumpDetail setFwLocation(DPLCoreDumpFWLocation x) {
        this.fwLocation = x;
        return this;
    }

    public String getPanicReason() {
        return panicReason;
    }

    public DPLCoreDumpDetail setPanicReason(String x) {
        this.panicReason = x;
        return this;
    }
}
