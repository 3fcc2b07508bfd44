/*
 * Holds the two MgmtClientRecordId bounds of a record range, each with a getter and a setter that
 * returns this for chaining.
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
@TypeTableIndex(906)
public class MgmtClientRecordReadDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private MgmtClientRecordId rangeBegin;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private MgmtClientRecordId rangeEnd;

    public MgmtClientRecordId getRangeBegin() {
        return rangeBegin;
    }

    public MgmtClientRecordReadDescriptor setRangeBegin(MgmtClientRecordId x) {
        this.rangeBegin = x;
        return this;
    }

    public MgmtClientRecordId getRangeEnd() {
        return rangeEnd;
    }

    public MgmtClientRecordReadDescriptor setRangeEnd(MgmtClientRecordId x) {
        this.rangeEnd = x;
        return this;
    }
}
