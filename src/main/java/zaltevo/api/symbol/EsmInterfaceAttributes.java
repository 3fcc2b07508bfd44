/*
 * Acts as a tagged holder in which ioInterfaceType says which of two attribute objects applies:
 * per the field annotations, fibreEsmAttributes goes with IO_IF_FC and sasEsmAttributes with
 * IO_IF_SAS. The setters are independent, so the class neither clears the other field nor checks
 * that the type matches. For example, after setIoInterfaceType with IO_IF_SAS, a reader should
 * call getSasEsmAttributes and ignore whatever getFibreEsmAttributes returns.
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
@TypeTableIndex(447)
public class EsmInterfaceAttributes implements Serializable {

    /**
     * Defaults to IOInterfaceType.__UNDEFINED, and in that case neither attribute field is
     * documented as present.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IOInterfaceType ioInterfaceType = IOInterfaceType.__UNDEFINED;

    @ApiModelProperty(value = "This field is present only if the ioInterfaceType value is equal to IO_IF_FC.", required = false)
    @XmlElement(required = false)
    private FibreEsmAttributes fibreEsmAttributes;

    @ApiModelProperty(value = "This field is present only if the ioInterfaceType value is equal to IO_IF_SAS.", required = false)
    @XmlElement(required = false)
    private SasEsmAttributes sasEsmAttributes;

    public IOInterfaceType getIoInterfaceType() {
        return ioInterfaceType;
    }

    public EsmInterfaceAttributes setIoInterfaceType(IOInterfaceType x) {
        this.ioInterfaceType = x;
        return this;
    }

    public FibreEsmAttributes getFibreEsmAttributes() {
        return fibreEsmAttributes;
    }

    public EsmInterfaceAttributes setFibreEsmAttributes(FibreEsmAttributes x) {
        this.fibreEsmAttributes = x;
        return this;
    }

    public SasEsmAttributes getSasEsmAttributes() {
        return sasEsmAttributes;
    }

    public EsmInterfaceAttributes setSasEsmAttributes(SasEsmAttributes x) {
        this.sasEsmAttributes = x;
        return this;
    }
}
