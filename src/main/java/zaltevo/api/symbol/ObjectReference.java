/*
 * Refers to one object in one of several forms, with refType as a discriminator that says which
 * other field to read. A controller reference uses controllerRef, a typed reference uses
 * typedReference, and symbolRef is kept only as a deprecated field. Setters store values
 * independently and return this, so a caller must set the discriminator and the matching field
 * together.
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
@TypeTableIndex(679)
public class ObjectReference implements Serializable {
    /**
     * Starts at __UNDEFINED, so an object built without setRefType names none of the forms. For
     * example, setting only controllerRef still leaves refType at __UNDEFINED.
     */
    @ApiModelProperty(value = "This enumeration identifies the different types of object references.", required = true)
    @XmlElement(required = true)
    private ObjectReferenceType refType = ObjectReferenceType.__UNDEFINED;

    public ObjectReferenceType getRefType () {
        return this.refType;
    }

    public ObjectReference setRefType (ObjectReferenceType x) {
        this.refType = x;
        return this;
    }

    @ApiModelProperty(value = "A ControllerRef that refers to the object. Controllers are identified separately from other SYMbol objects because their refs require special handling by the firmware. This field is only valid if refType is equal to OBJ_REF_CONTROLLER.", required = false)
    @XmlElement(required = false)
    private String controllerRef;

    public String getControllerRef () {
        return this.controllerRef;
    }

    public ObjectReference setControllerRef (String x) {
        this.controllerRef = x;
        return this;
    }

    @Deprecated
    @ApiModelProperty(value = "This field has been deprecated and should not be used.", required = false)
    @XmlElement(required = false)
    private String symbolRef;

    public String getSymbolRef () {
        return this.symbolRef;
    }

    /**
     * The setter and the field are both marked deprecated, but the getter is not, so reading
     * existing values raises no warning.
     */
    @Deprecated
    public ObjectReference setSymbolRef (String x) {
        this.symbolRef = x;
        return this;
    }

    @ApiModelProperty(value = "A reference to a SYMbol object that includes object type information. This value is only present if the discriminator refType is set to OBJ_REF_GENERIC_TYPED.", required = false)
    @XmlElement(required = false)
    private TypedSYMbolReference typedReference;

    public TypedSYMbolReference getTypedReference () {
        return this.typedReference;
    }

    public ObjectReference setTypedReference (TypedSYMbolReference x) {
        this.typedReference = x;
        return this;
    }


}
