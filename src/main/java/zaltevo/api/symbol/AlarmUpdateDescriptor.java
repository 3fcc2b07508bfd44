package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Defines the information necessary to identify the physical alarm to modify.
 * 
 * @field alarmRef The reference that identifies the physical alarm.
 * @field alarmControl The alarm control set on the alarm controller.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(826)
public class AlarmUpdateDescriptor implements Serializable {
  
  /**
   * The reference that identifies the physical alarm.
   */
  @ApiModelProperty (value = "The reference that identifies the physical alarm to modify.", required = true)
  @XmlElement (required = true)
  private String alarmRef;
  
  /**
   * The alarm control set on the alarm controller.
   */
  @ApiModelProperty (value = "Indicates the alarm control to activate on the specified alarm.", required = true)
  @XmlElement (required = true)
  private AlarmControl alarmControl = AlarmControl.__UNDEFINED;
  
  public String getAlarmRef () { 
    return alarmRef; 
  }

  public AlarmUpdateDescriptor setAlarmRef (String x) { 
    alarmRef = x; 
    return this;    
  }

  
  public AlarmControl getAlarmControl () { 
    return alarmControl; 
  }

  public AlarmUpdateDescriptor setAlarmControl (AlarmControl x) { 
    alarmControl = x; 
    return this;    
  }
  
  
}
