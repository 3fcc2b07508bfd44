/*
 * Pairs one chunk of an ASUP archive's contents with the file details of the archive it belongs
 * to. Because the details are a nested ASUPCollectionFileDetails object, each chunk carries its
 * archive's name, type, priority and compression flag. Setters return this for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Defines details about a chunk of an ASUP archive that was collected by the storage array.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1)
public class ASUPCollectionChunkDetails implements Serializable {

    @ApiModelProperty(value = "Details of the ASUP archive chunk.", required = true)
    @XmlElement(required = true)
    private ASUPCollectionFileDetails asupCollectionFileDetails;

    /**
     * The archive contents are carried as a String. The nested details' isCompressed flag records
     * whether the archive is compressed.
     */
    @ApiModelProperty(value = "Contents of the ASUP archive.", required = true)
    @XmlElement(required = true)
    private String data;

    public ASUPCollectionFileDetails getAsupCollectionFileDetails() {
        return asupCollectionFileDetails;
    }

    public ASUPCollectionChunkDetails setAsupCollectionFileDetails(ASUPCollectionFileDetails x) {
        this.asupCollectionFileDetails = x;
        return this;
    }

    public String getData() {
        return data;
    }

    public ASUPCollectionChunkDetails setData(String x) {
        this.data = x;
        return this;
    }
}
