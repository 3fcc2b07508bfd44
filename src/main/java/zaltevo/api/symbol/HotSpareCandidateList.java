/*
 * Holds a list of hot spare candidates together with the return code that came with it, as a
 * serializable bean that JAXB and Swagger can map. Each setter stores its argument and returns the
 * same object, so calls can be chained.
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
@TypeTableIndex(666)
public class HotSpareCandidateList implements Serializable {

    /**
     * The array is kept by reference. The setter does not copy it and the getter returns that same
     * array, so editing it through either side changes this object. It is null until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private HotSpareCandidate[] hotSpareCandidate;

    /**
     * Starts as ReturnCode.__UNDEFINED rather than null, so a fresh list reports that constant
     * until setReturnCode is called. The setter stores any value, null included.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    public HotSpareCandidate[] getHotSpareCandidate() {
        return hotSpareCandidate;
    }

    public HotSpareCandidateList setHotSpareCandidate(HotSpareCandidate[] x) {
        this.hotSpareCandidate = x;
        return this;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public HotSpareCandidateList setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }
}
