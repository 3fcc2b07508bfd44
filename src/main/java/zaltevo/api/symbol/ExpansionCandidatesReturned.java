package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1135)
public class ExpansionCandidatesReturned implements Serializable {
  /**
     * An enumeration used to determine the return status of a SYMbol function call.
     */
    @ApiModelProperty(
        value = "An enumeration used to determine the return status of a SYMbol function call.",
        required = true)
    @XmlElement(required = true)
  private ReturnCode returnCode;

  /**
     * A list of candidate drive sets that may be used for expanding the given volume group.
     * This field is valid only when the value of returnCode is RETCODE_OK.
     */
    @ApiModelProperty(
        value = "A list of candidate drive sets that may be used for expanding the given volume group. This field is valid only when the value of returnCode is RETCODE_OK.",
        required = false)
    @XmlElement(required = false)
  private VolumeGroupExpansionCandidate[] candidates;

  public ExpansionCandidatesReturned() {
    returnCode = ReturnCode.__UNDEFINED;
  }

  
/**
   * An enumeration used to determine the return status of a SYMbol function call.
   * @return value of returnCode
   */
  
  public ReturnCode getReturnCode() {
    return returnCode;
  }

  
/**
   * An enumeration used to determine the return status of a SYMbol function call.
   * @param _x new value for returnCode
   * @return Self-reference for chaining
   */
  
  public ExpansionCandidatesReturned setReturnCode(ReturnCode _x) {
    returnCode = _x;
    return this;
  }

  
/**
   * A list of candidate drive sets that may be used for expanding the given volume group.
   * This field is valid only when the value of returnCode is RETCODE_OK.
   * @return value of candidates
   */
  
  public VolumeGroupExpansionCandidate[] getCandidates() {
    return candidates;
  }

  
/**
   * A list of candidate drive sets that may be used for expanding the given volume group.
   * This field is valid only when the value of returnCode is RETCODE_OK.
   * @param _x new value for candidates
   * @return Self-reference for chaining
   */
  
  public ExpansionCandidatesReturned setCandidates(
      VolumeGroupExpansionCandidate[] _x) {
    candidates = _x;
    return this;
  }
}
