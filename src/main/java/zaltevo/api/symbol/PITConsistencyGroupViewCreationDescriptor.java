/*
 * Asks for views to be created from one PIT of a consistency group. The PIT is picked by cgRef and
 * pitSequenceNumber, and the request carries one PITViewCreationDescriptor for each view, plus a
 * label. Each setter stores its argument as given and returns this.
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
@TypeTableIndex(959)
public class PITConsistencyGroupViewCreationDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String cgRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long pitSequenceNumber;

    /**
     * An array of nested descriptors. Each element is marshalled as its own child element under
     * this name.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private PITViewCreationDescriptor[] viewCreationDescriptor;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String label;

    public String getCgRef() {
        return cgRef;
    }

    public PITConsistencyGroupViewCreationDescriptor setCgRef(String x) {
        this.cgRef = x;
        return this;
    }

    public long getPitSequenceNumber() {
        return pitSequenceNumber;
    }

    public PITConsistencyGroupViewCreationDescriptor setPitSequenceNumber(long x) {
        this.pitSequenceNumber = x;
        return this;
    }

    public PITViewCreationDescriptor[] getViewCreationDescriptor() {
        return viewCreationDescriptor;
    }

    /**
     * Keeps the array that is passed in, not a copy, so later edits to that array or its elements
     * show through the getter. Null is accepted.
     */
    public PITConsistencyGroupViewCreationDescriptor setViewCreationDescriptor(PITViewCreationDescriptor[] x) {
        this.viewCreationDescriptor = x;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public PITConsistencyGroupViewCreationDescriptor setLabel(String x) {
        this.label = x;
        return this;
    }
}
