/*
 * Pairs a record id with its content string so a record can be read or written as one model. Both
 * setters return this for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel @TypeTableIndex(429)
public class MgmtClientRecord implements Serializable
{
    /**
     * A composite id object, not a number. It is null until set, so callers must supply one before
     * the record can serve as a key.
     */
    @ApiModelProperty(value = "This field contains the database ID of the record.", required = true)
    @XmlElement(required = true) private MgmtClientRecordId id;
    
    public  MgmtClientRecordId getId()                       { return this.id; }
    public  MgmtClientRecord setId(MgmtClientRecordId id)
    {   this.id = id;
        return this;
    }
    
    /**
     * The field description speaks of byte values with a length, but the data is held as a String.
     * Nothing here encodes it or checks a length.
     */
    @ApiModelProperty(value = "This field contains data that is represented as a group of byte values "
            + "along with information about the content length.", required = true)
    @XmlElement(required = true) private String content;
    
    public  String getContent()                       { return this.content; }
    public  MgmtClientRecord setContent(String content)
    {   this.content = content;
        return this;
    }
}
