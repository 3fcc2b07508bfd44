/*
 * Identifies a management client record by a reserved word, a record number and a group. The three
 * setters return this, so an id can be built in one chained expression.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel @TypeTableIndex(383)
public class MgmtClientRecordId implements Serializable
{
    /**
     * The zero rule is not enforced. A new instance starts at 0 and keeps it unless setReserved is
     * called with another value.
     */
    @ApiModelProperty(value = "This field must be set to zero.", required = true)
    @XmlElement(required = true) private int reserved;
    
    public  int getReserved()                       { return this.reserved; }
    public  MgmtClientRecordId setReserved(int id)
    {   this.reserved = id;
        return this;
    }
    
    /**
     * An int, so record numbers cover the signed 32-bit range; no bounds are checked.
     */
    @ApiModelProperty(value = "This object specifies the management client record number in the database.", required = true)
    @XmlElement(required = true) private int recordNum;
    
    public  int getRecordNum()                       { return this.recordNum; }
    public  MgmtClientRecordId setRecordNum(int name)
    {   this.recordNum = name;
        return this;
    }
    
    /**
     * Starts at __UNDEFINED rather than null, so the required element has a value even when the
     * caller never sets a group, unless setGroupId(null) is called.
     */
    @ApiModelProperty(value = "Needed.", required = true)
    @XmlElement(required = true) private MCR_GROUP_ID groupId = MCR_GROUP_ID.__UNDEFINED;
    
    public  MCR_GROUP_ID getGroupId()                       { return this.groupId; }
    public  MgmtClientRecordId setGroupId(MCR_GROUP_ID name)
    {   this.groupId = name;
        return this;
    }
}
