package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The structure is used to provide extra information on an
 * AsupMaintenanceModeConfigurationRequestFailed event.
 * 
 * @field duration The duration (in hours) to enable ASUP maintenance mode.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(353)
public class AsupMaintenanceModeConfigurationRequestFailedDesc implements Serializable {
  
  /** 
   * The duration (in hours) to enable ASUP maintenance mode
   */
  @ApiModelProperty (value = "The duration (in hours) to enable ASUP maintenance mode", required = true)
  @XmlElement (required = true)
  private int duration;
  
  public int getDuration () { 
    return duration; 
  }

  public AsupMaintenanceModeConfigurationRequestFailedDesc setDuration (int x) { 
    duration = x; 
    return this;    
  }
  
}
