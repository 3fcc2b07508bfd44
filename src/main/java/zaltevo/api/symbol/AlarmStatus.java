package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Defines the values of the alarm status.
 * 
 * @constant unknown Indicates that there is no internal alarmmanager to control.
 * @constant enabled Indicates that alarms will be issued for events which deem them necessary, however no
 * alarm is currently active.
 * @constant disabled Indicates that alarms will not be issued for any events.
 * @constant sounding Indicates that an audible alarm is sounding.
 * @constant muted Indicates that an audible alarm is no longer enabled, however a previous alarm 
 * has not yet been cleared.
 * @constant removed Indicates that there is an alarm, but it has been removed from the 
 * internal alarmmanager until a new alarm is issued due to an event.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(138)
public enum AlarmStatus implements Serializable {
  unknown(0),
  enabled(1),
  disabled(2),
  sounding(3),
  muted(4),
  removed(5),
  __UNDEFINED(464378545)
  ;
  
  public final int value;
  
  AlarmStatus(int v) { value = v; }
}
