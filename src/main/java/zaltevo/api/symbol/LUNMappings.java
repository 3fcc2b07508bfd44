/*
 * Returns the result of a LUN mapping query: a return code saying how the request went, plus the
 * array of mappings. The bean is serializable and XML-bound, and both setters return this so the
 * fields can be set in one chain.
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
@TypeTableIndex(857)
public class LUNMappings
    implements Serializable {

    /**
     * Defaults to __UNDEFINED, so a response whose code was never set reads as __UNDEFINED instead
     * of null.
     */
    @ApiModelProperty(value="An indication of the outcome of the request.", required=true)
    @XmlElement(required=true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;
    public ReturnCode getReturnCode() {return returnCode;}
    public LUNMappings setReturnCode(ReturnCode x) { this.returnCode = x; return this; }
    
    @ApiModelProperty(value="An array containing all currently-defined LUN mappings. " +
        "The unique identification value for this object. Other objects may use this reference value " +
        "to refer to the mapping definition.", required=true)
    @XmlElement(required=true)
    private LUNMapping[] lunMapping;
    /**
     * Returns the stored array itself, so changes made through it alter this response.
     */
    public LUNMapping[] getLunMapping() {return lunMapping;}
    public LUNMappings setLunMapping(LUNMapping[] x) { this.lunMapping = x; return this; }
};
