/*
 * Holds the outcome of a record read: a return code plus the records read, both filled in through
 * chainable setters.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel @TypeTableIndex(674)
public class MgmtClientRecordReadResult implements Serializable
{
    /**
     * Starts as __UNDEFINED, so a result whose code was never set can be told apart from a code
     * that was actually assigned.
     */
    @ApiModelProperty(value = "The return code.", required = true)
    @XmlElement(required = true) private ReturnCode retCode = ReturnCode.__UNDEFINED;
    
    public  ReturnCode getRetCode()                       { return this.retCode; }
    public  MgmtClientRecordReadResult setRetCode(ReturnCode retCode)
    {   this.retCode = retCode;
        return this;
    }
    
    /**
     * The MAX_XFER_COUNT limit is not checked here. The array is kept by reference and is null
     * until set.
     */
    @ApiModelProperty(value = "A variable-length array containing up to MAX_XFER_COUNT records.", required = true)
    @XmlElement(required = true) private MgmtClientRecord[] records;
    
    public  MgmtClientRecord[] getRecords()                       { return this.records; }
    public  MgmtClientRecordReadResult setRecords(MgmtClientRecord[] records)
    {   this.records = records;
        return this;
    }
}
