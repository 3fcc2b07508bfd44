/*
 * Carries the reference and the user label of a port group as a JAXB- and Swagger-annotated value
 * object; each setter returns the instance for chaining, and nothing links the two fields or
 * checks them.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A structure used for describing the port group.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(938)
public class SAPortGroup implements Serializable {

    /**
     * This field and label both start as null; marking them required affects only the generated
     * schema and documentation, not construction.
     */
    @ApiModelProperty(
            value =
                    "This object uniquely identifies a specific SAPortGroup.",
            required = true )
    @XmlElement( required = true )
    private String saPortGroupRef;

    @ApiModelProperty(
            value =
                    "The user assigned label for the SAPortGroup.",
            required = true )
    @XmlElement( required = true )
    private String label;

    public String getSaPortGroupRef() {
        return saPortGroupRef;
    }

    public SAPortGroup setSaPortGroupRef( String obj ) {
        this.saPortGroupRef = obj;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public SAPortGroup setLabel( String obj ) {
        this.label = obj;
        return this;
    }

}
