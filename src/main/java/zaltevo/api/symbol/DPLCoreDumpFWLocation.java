/*
 * Pairs a file name with a line number as a small serializable bean, used by DPLCoreDumpDetail as
 * its fwLocation field; each setter returns this so both values can be set in one chained
 * expression.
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
@TypeTableIndex(333)
public class DPLCoreDumpFWLocation implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String filename;

    /**
     * Defaults to 0 when never set, and the file name defaults to null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int lineNumber;

    public String getFilename() {
        return filename;
    }

    public DPLCoreDumpFWLocation setFilename(String x) {
        this.filename = x;
        return this;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public DPLCoreDumpFWLocation setLineNumber(int x) {
        this.lineNumber = x;
        return this;
    }
}
