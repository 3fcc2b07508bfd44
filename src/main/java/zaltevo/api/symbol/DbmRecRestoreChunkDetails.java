/*
 * Wraps one chunk of data, held as a string, for a chunked record restore. The setter returns this
 * for chaining, and the empty constructor serves XML binding.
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
@TypeTableIndex(value = 557)
public class DbmRecRestoreChunkDetails implements Serializable 
{

    @ApiModelProperty(value = "The data chunk.", required = true)
    @XmlElement(required = true)
    private java.lang.String chunkData;
    public java.lang.String getChunkData()
    {
        return chunkData;
    }
    /**
     * Stores the reference without copying or checking it, so a null or empty chunk passes through
     * unchanged.
     */
    public DbmRecRestoreChunkDetails setChunkData(java.lang.String chunkData)
    {
        this.chunkData = chunkData;
        return this;
    }

    public DbmRecRestoreChunkDetails()
    {
    }


    
    
}
