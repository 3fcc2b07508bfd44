/*
 * Names the first and last ids of a span of management client records to delete, and the field
 * descriptions include both ends in the deletion. Each end is a full MgmtClientRecordId, both
 * start null, and both setters return this for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel @TypeTableIndex(721)
public class MgmtClientRecordDeleteDescriptor implements Serializable
{
    /**
     * Nothing here checks that both ends are set or that rangeBegin comes before rangeEnd. Because
     * both ends are inclusive, passing the same id for both names a single record.
     */
    @ApiModelProperty(value = "This field contains the database ID of the first record of a range of "
            + "records to delete. Note that the delete operation deletes all records in the range, "
            + "inclusive of this record.", required = true)
    @XmlElement(required = true) private MgmtClientRecordId rangeBegin;
    
    public  MgmtClientRecordId getRangeBegin()                        { return this.rangeBegin; }
    public  MgmtClientRecordDeleteDescriptor setRangeBegin(MgmtClientRecordId rangeBegin)
    {   this.rangeBegin = rangeBegin;
        return this;
    }
    
    @ApiModelProperty(value = "This field contains the database ID of the last record of a range of "
            + "records to delete. Note that the delete operation deletes all records in the range, "
            + "inclusive of this record.", required = true)
    @XmlElement(required = true) private MgmtClientRecordId rangeEnd;
    
    public  MgmtClientRecordId getRangeEnd()                        { return this.rangeEnd; }
    public  MgmtClientRecordDeleteDescriptor setRangeEnd(MgmtClientRecordId rangeEnd)
    {   this.rangeEnd = rangeEnd;
        return this;
    }
}
