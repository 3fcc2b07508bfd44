/*
 * Wraps an array of metadata volume strings as one model object, with a setter that returns this
 * for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel @TypeTableIndex(1083)
public class MetadataVolRefList implements Serializable
{
    /**
     * The array is stored and returned by reference, not copied. It is null until set, which
     * differs from an empty array.
     */
    @ApiModelProperty(value = "A list of metadata volumes.", required = true)
    @XmlElement(required = true) private String[] metadataVolRef;
    
    public  String[] getMetadataVolRef()             { return this.metadataVolRef; }
    public  MetadataVolRefList setMetadataVolRef(String [] metadataVolRef)
    {   this.metadataVolRef = metadataVolRef;
        return this;
    }
}
