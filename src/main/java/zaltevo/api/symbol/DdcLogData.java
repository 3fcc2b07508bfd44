/*
 * Carries one returned chunk of DDC log data as a string, with a flag that marks whether it is the
 * last chunk of the series. Setters return this for chaining.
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
@TypeTableIndex(value = 539)
public class DdcLogData implements Serializable 
{

    @ApiModelProperty(value = "True if this is the last chunk in the series.", required = true)
    @XmlElement(required = true)
    private boolean lastChunk;
    public boolean isLastChunk()
    {
        return lastChunk;
    }
    public DdcLogData setLastChunk(boolean lastChunk)
    {
        this.lastChunk = lastChunk;
        return this;
    }
    
    @ApiModelProperty(value = "The DDC data for this chunk.", required = true)
    @XmlElement(required = true)
    private java.lang.String logData;
    public java.lang.String getLogData()
    {
        return logData;
    }
    /**
     * Stores the string as given, without checking whether it is null or empty.
     */
    public DdcLogData setLogData(java.lang.String logData)
    {
        this.logData = logData;
        return this;
    }

    public DdcLogData()
    {
    }


    
    
}
