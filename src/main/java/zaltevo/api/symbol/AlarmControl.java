package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Defines the values for the Alarm Control structure.
 * 
 * @constant enable Indicates that the user wishes to enable the alarm for which 
 * this alarm control is being used.
 * @constant disable Indicates that the user wishes to disable the alarm for 
 * which this alarm control is being used.
 * @constant mute Indicates that the user wishes to mute the alarm for which 
 * this alarm control is being used.
 * @constant refresh Indicates that the user wants the alarm for which this 
 * alarm control is used to be set to the current status, for example, mute 
 * existing alarm.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(62)
public enum AlarmControl implements Serializable {
  enable(1),
  disable(2),
  mute(3),
  refresh(4),
  __UNDEFINED(464378545)
  ;
  
  public final int value;
  
  AlarmControl(int v) { value = v; }
}
