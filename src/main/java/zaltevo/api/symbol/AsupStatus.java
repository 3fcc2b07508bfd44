package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Defines the several fields returned in AsupStatusReturned
 * that indicate the status of ASUP.
 * 
 * @field Asup This field has been deprecated and should not be used.
 * @field OnDemand This field has been deprecated and should not be used.
 * @field RemoteDiags This field has been deprecated and should not be used.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(463)
@SuppressWarnings("deprecation")
public class AsupStatus implements Serializable {
 
  /**
   * This field has been deprecated and should not be used.
   */
  @Deprecated
  @ApiModelProperty (value = "This field has been deprecated and should not be used.", required = true)
  @XmlElement (required = true)
  private boolean Asup;

  /**
   * This field has been deprecated and should not be used.
   */
  @Deprecated
  @ApiModelProperty (value = "This field has been deprecated and should not be used.", required = true)
  @XmlElement (required = true)
  private boolean OnDemand;
  
  /**
   * This field has been deprecated and should not be used.
   */
  @Deprecated
  @ApiModelProperty (value = "This field has been deprecated and should not be used.", required = true)
  @XmlElement (required = true)
  private boolean RemoteDiags;
  
  public boolean isAsup () { 
    return Asup; 
  }

  @Deprecated
  public AsupStatus setAsup (boolean x) { 
    Asup = x; 
    return this;    
  }
  
  public boolean isOnDemand () { 
    return OnDemand; 
  }

  @Deprecated
  public AsupStatus setOnDemand (boolean x) { 
    OnDemand = x; 
    return this;    
  }
  
  public boolean isRemoteDiags () { 
    return RemoteDiags; 
  }

  @Deprecated
  public AsupStatus setRemoteDiags (boolean x) { 
    RemoteDiags = x; 
    return this;    
  }
}
