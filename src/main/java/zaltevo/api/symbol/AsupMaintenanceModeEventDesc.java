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
 * @field eventData Event data specific to the ASUP maintenance mode event type.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(800)
public class AsupMaintenanceModeEventDesc implements Serializable {
  
  /**
   * Event data specific to the ASUP maintenance mode event type.
   */
  @ApiModelProperty (value = "Event data specific to the ASUP maintenance mode event type", required = true)
  @XmlElement (required = true)
  private AsupMaintenanceModeEventData eventData;

  public AsupMaintenanceModeEventData getEventData () { 
    return eventData; 
  }

  public AsupMaintenanceModeEventDesc setEventData (AsupMaintenanceModeEventData x) { 
    eventData = x; 
    return this;    
  }
  
  
}
