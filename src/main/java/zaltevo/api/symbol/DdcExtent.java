/*
 * Identifies one chunk of a DDC data set to fetch: the set's tag, the chunk number and a string
 * reference to the controller holding the log data. The fields are primitives or a string with no
 * explicit defaults, so an unset tag or chunk number is 0 and an unset controller reference is
 * null. Setters return this so a request can be chained.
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
@TypeTableIndex(value = 629)
public class DdcExtent implements Serializable 
{

    @ApiModelProperty(value = "The tag associated with the DDC data set being transferred.", required = true)
    @XmlElement(required = true)
    private int ddcTag;
    public int getDdcTag()
    {
        return ddcTag;
    }
    public DdcExtent setDdcTag(int ddcTag)
    {
        this.ddcTag = ddcTag;
        return this;
    }
    
    @ApiModelProperty(value = "The number of the DDC chunk that the client wants to retrieve. The number of the first chunk is one.", required = true)
    @XmlElement(required = true)
    private int chunkNumber;
    public int getChunkNumber()
    {
        return chunkNumber;
    }
    public DdcExtent setChunkNumber(int chunkNumber)
    {
        this.chunkNumber = chunkNumber;
        return this;
    }
    
    @ApiModelProperty(value = "A SYMbol reference identifying the controller that has the desired DDC log data.", required = true)
    @XmlElement(required = true)
    private java.lang.String controllerRef;
    public java.lang.String getControllerRef()
    {
        return controllerRef;
    }
    /**
     * Stored unchecked, so a null reference is kept as given.
     */
    public DdcExtent setControllerRef(java.lang.String controllerRef)
    {
        this.controllerRef = controllerRef;
        return this;
    }

    public DdcExtent()
    {
    }


    
    
}
