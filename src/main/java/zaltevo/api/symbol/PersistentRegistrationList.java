package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

// The SYMbol type implementation of persistentRegistrationList
@XmlRootElement
@ApiModel(description="")
@TypeTableIndex( 980)
@SuppressWarnings("unused")
public class PersistentRegistrationList implements Serializable {

  // "The return code."
  @XmlElement(required=true)
  @ApiModelProperty(required = true, value="The return code.")
  private ReturnCode returnCode = ReturnCode.__UNDEFINED;
  
  // "The persistent registration."
  @XmlElement(required=true)
  @ApiModelProperty(required = true, value="The persistent registration.")
  private PersistentRegistration[] persistentRegistration;
  
  /**
   * @return returnCode
   */
  public ReturnCode getReturnCode() {
    // Yields ReturnCode.__UNDEFINED until setReturnCode runs, since the field starts at that value
    // rather than null.
    return returnCode;
  }
  
  /** 
   * @param x returnCode
   */
  public PersistentRegistrationList setReturnCode(ReturnCode x) {
    // Nothing checks x, so passing null replaces the __UNDEFINED default with null.
    this.returnCode = x;
    // Returning this lets calls chain, as in new
    // PersistentRegistrationList().setReturnCode(c).setPersistentRegistration(a).
    return this;
  }
  
  /**
   * @return persistentRegistration
   */
  public PersistentRegistration[] getPersistentRegistration() {
    // Null until the setter assigns an array; the stored array itself is returned, so changes a
    // caller makes to its elements show up here.
    return persistentRegistration;
  }
  
  /** 
   * @param x persistentRegistration
   */
  public PersistentRegistrationList setPersistentRegistration(PersistentRegistration[] x) {
    // Keeps the caller's array reference without copying it.
    this.persistentRegistration = x;
    return this;
  }
  
}
