package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure is used to provide extra event data for the ASUP maintenance
 * mode event.
 * 
 * @field asupMaintenanceModeEvent Describes a change in the ASUP maintenance mode status.
 * @field maintenanceModeEnabledChange Fields describing an ASUP maintenance mode
 * enable change event.
 * @field maintenanceModeConfigurationRequestFailedChange Fields describing an ASUP
 * maintenance mode configuration request failed change event.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(677)
public class AsupMaintenanceModeEventData  implements Serializable {
  
  /**
   * Describes a change in the ASUP maintenance mode status.
   */
  @ApiModelProperty (value = "Describes a change in the ASUP maintenance mode status.", required = true)
  @XmlElement (required = true)
  private AsupMaintenanceModeEvent asupMaintenanceModeEvent = AsupMaintenanceModeEvent.__UNDEFINED;

  /**
   * Fields describing an ASUP maintenance mode enable change event.
   */
  @ApiModelProperty (value = "Fields describing an ASUP maintenance mode enable change event", required = false)
  @XmlElement (required = false)
  private AsupMaintenanceModeEnabledDesc maintenanceModeEnabledChange;
  
  /**
   * Fields describing an ASUP maintenance mode configuration request failed change event.
   */
  @ApiModelProperty (value = "Fields describing an ASUP maintenance mode configuration request failed change event", required = false)
  @XmlElement (required = false)
  private AsupMaintenanceModeConfigurationRequestFailedDesc maintenanceModeConfigurationRequestFailedChange;
  
  public AsupMaintenanceModeEvent getAsupMaintenanceModeEvent () { 
    return asupMaintenanceModeEvent; 
  }

  public AsupMaintenanceModeEventData setAsupMaintenanceModeEvent (AsupMaintenanceModeEvent x) { 
    asupMaintenanceModeEvent = x; 
    return this;    
  }

  public AsupMaintenanceModeEnabledDesc getMaintenanceModeEnabledChange () { 
    return maintenanceModeEnabledChange; 
  }

  public AsupMaintenanceModeEventData setMaintenanceModeEnabledChange (AsupMaintenanceModeEnabledDesc x) { 
    maintenanceModeEnabledChange = x; 
    return this;    
  }

  public AsupMaintenanceModeConfigurationRequestFailedDesc getMaintenanceModeConfigurationRequestFailedChange () { 
    return maintenanceModeConfigurationRequestFailedChange; 
  }

  public AsupMaintenanceModeEventData setMaintenanceModeConfigurationRequestFailedChange (AsupMaintenanceModeConfigurationRequestFailedDesc x) { 
    maintenanceModeConfigurationRequestFailedChange = x; 
    return this;    
  }
  
  
}
