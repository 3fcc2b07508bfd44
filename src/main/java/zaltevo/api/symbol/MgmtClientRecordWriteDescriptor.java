/*
 * Carries the records to write as one array inside a bindable model with a chainable setter.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel @TypeTableIndex(683)
public class MgmtClientRecordWriteDescriptor implements Serializable
{
    /**
     * No length limit is enforced here. The caller's array is stored uncopied, so changing it
     * after setRecords changes what this descriptor holds.
     */
    @ApiModelProperty(value = "A variable-length array containing up to MAX_XFER_COUNT records.", required = true)
    @XmlElement(required = true) private MgmtClientRecord[] records;
    
    public  MgmtClientRecord[] getRecords()                       { return this.records; }
    public  MgmtClientRecordWriteDescriptor setRecords(MgmtClientRecord[] records)
    {   this.records = records;
        return this;
    }
}
