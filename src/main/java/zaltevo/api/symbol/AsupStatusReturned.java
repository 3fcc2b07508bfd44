package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Defines the return value of an ASUP status request.
 * 
 * @field returnCode An enumeration used to determine the return status of a 
 * SYMbol function call.
 * @field asupStatus This field has been deprecated and should not be used.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(470)
@SuppressWarnings("deprecation")
public class AsupStatusReturned implements Serializable {
  
  /**
   * An enumeration used to determine the return status of a SYMbol
   * function call.
   */
  @ApiModelProperty (value = "An enumeration used to determine the return status of a SYMbol function call.", required = true)
  @XmlElement (required = true)
  private ReturnCode returnCode = ReturnCode.__UNDEFINED;
  
  /**
   * This field has been deprecated and should not be used.
   */
  @Deprecated
  @ApiModelProperty (value = "This field has been deprecated and should not be used.", required = false)
  @XmlElement (required = false)
  private AsupStatus asupStatus;
  
  public ReturnCode getReturnCode () { 
    return returnCode; 
  }

  public AsupStatusReturned setReturnCode (ReturnCode x) { 
    returnCode = x; 
    return this;    
  }

  public AsupStatus getAsupStatus () { 
    return asupStatus; 
  }
  
  @Deprecated
  public AsupStatusReturned setAsupStatus (AsupStatus x) { 
    asupStatus = x; 
    return this;    
  }
  
}
