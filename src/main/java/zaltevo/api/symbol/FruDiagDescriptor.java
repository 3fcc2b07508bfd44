/*
 * Identifies one FRU diagnostic test to run: the test type, the slot it targets and the test
 * identifier. Both enum fields start at __UNDEFINED and slot starts at 0, and each setter returns
 * this so a descriptor can be built in one chain.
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
@TypeTableIndex(583)
public class FruDiagDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private FruDiagTestType fruDiagTestType = FruDiagTestType.__UNDEFINED;

    /**
     * A plain int that setSlot does not check, so a slot never set reads as 0, which cannot be
     * told apart from an explicit slot 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int slot;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private FruDiagTestIdentifier fruDiagTestIdentifier = FruDiagTestIdentifier.__UNDEFINED;

    public FruDiagTestType getFruDiagTestType() {
        return fruDiagTestType;
    }

    public FruDiagDescriptor setFruDiagTestType(FruDiagTestType x) {
        this.fruDiagTestType = x;
        return this;
    }

    public int getSlot() {
        return slot;
    }

    public FruDiagDescriptor setSlot(int x) {
        this.slot = x;
        return this;
    }

    public FruDiagTestIdentifier getFruDiagTestIdentifier() {
        return fruDiagTestIdentifier;
    }

    public FruDiagDescriptor setFruDiagTestIdentifier(FruDiagTestIdentifier x) {
        this.fruDiagTestIdentifier = x;
        return this;
    }
}
