package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The event values for ASUP maintenance mode changes.
 * 
 * @constant unknown An unknown event.
 * @constant enabled Indicates that ASUP maintenance mode has been enabled.
 * @constant disabled Indicates that ASUP maintenance mode has been disabled.
 * @constant configurationRequestFailed Indicates that a request to configure the 
 * enablement of ASUP maintenance mode has failed.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(57)
public enum AsupMaintenanceModeEvent implements Serializable {
  unknown(0),
  enabled(1),
  disabled(2),
  configurationRequestFailed(3),
  __UNDEFINED(464378545)
  ;
  
  public final int value;
  
  AsupMaintenanceModeEvent(int v) { value = v; }
}
