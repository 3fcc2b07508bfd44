/*
 * Holds one storage-array identifier as a JAXB root element and Swagger model, so it can be
 * written to XML or shown in the API docs; the setter returns the same instance, so calls can be
 * chained.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A structure used to uniquely identify each storage array.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(387)
public class SAIdentifier implements Serializable {

    /**
     * Null until setWorldWideName is called; the required flags only shape the XML and Swagger
     * schema, and the setter accepts null or any string without checking it.
     */
    @ApiModelProperty(
            value =
                    "A variable-length, opaque byte array whose value is guaranteed to be globally unique, and thus serves " +
                    "as the unique identifier for the storage array. No assumptions may be made outside the controller " +
                    "firmware environment about the meaning of the various bytes within this array. The only operation " +
                    "that a SYMbol client is allowed to perform on this field is a comparison for equality with the " +
                    "same field of a different storage array object.",
            required = true )
    @XmlElement( required = true )
    private String worldWideName;

    public String getWorldWideName() {
        return worldWideName;
    }

    public SAIdentifier setWorldWideName( String obj ) {
        this.worldWideName = obj;
        return this;
    }

}
