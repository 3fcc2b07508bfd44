/*
 * Holds an array of candidates alongside the return code from their retrieval. Both are plain
 * fields set through setters that return this for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Storage array automatic configuration candidates with the return code of their retrieval.
 *
 */
@XmlRootElement()
@ApiModel
@TypeTableIndex(971)
public class AutoConfigCandidateList implements Serializable
 {
    /**
    * 
     * <p>
     * The automatic configuration candidate.
     */
    @ApiModelProperty(value = "The automatic configuration candidate.", required = true)
    @XmlElement(required = true)
    private AutoConfigCandidate[] autoConfigCandidate;

    /**
    * 
     * <p>
     * The return code from the getAutoConfigCandidates API.
     */
    @ApiModelProperty(value = "The return code from the getAutoConfigCandidates API.", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    public AutoConfigCandidate[] getAutoConfigCandidate(){ return autoConfigCandidate; }
    /**
     * The array reference is stored as is, so later changes to the passed array show through this
     * object; the field starts null.
     */
    public AutoConfigCandidateList setAutoConfigCandidate(AutoConfigCandidate[] x){ autoConfigCandidate = x; return this; }

    /**
     * Returns __UNDEFINED until setReturnCode is called, because the field is initialised to that
     * sentinel rather than left null.
     */
    public ReturnCode getReturnCode(){ return returnCode; }
    public AutoConfigCandidateList setReturnCode(ReturnCode x){ returnCode = x; return this; }



 }
