/*
 * Describes one piece of drive firmware: the set it belongs to, its offset and the chunk contents
 * held as a String. It is a serializable data object with XML and Swagger metadata, and its
 * setters return this so fields can be chained.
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
@TypeTableIndex(485)
public class DriveFirmwareChunkDescriptor implements Serializable
{
    @ApiModelProperty(value = "the id to set.", required = true)
    @XmlElement(required = true)
    private int setId;

    public int getSetId()
    {
        return setId;
    }

    public DriveFirmwareChunkDescriptor setSetId(int x)
    {
        setId = x;
        return this;
    }

    @ApiModelProperty(value = "The offset.", required = true)
    @XmlElement(required = true)
    private int offset;

    public int getOffset()
    {
        return offset;
    }

    public DriveFirmwareChunkDescriptor setOffset(int x)
    {
        offset = x;
        return this;
    }

    @ApiModelProperty(value = "The image.", required = true)
    @XmlElement(required = true)
    private String firmwareChunkImage;

    public String getFirmwareChunkImage()
    {
        return firmwareChunkImage;
    }

    public DriveFirmwareChunkDescriptor setFirmwareChunkImage(String x)
    {
        firmwareChunkImage = x;
        return this;
    }
}
