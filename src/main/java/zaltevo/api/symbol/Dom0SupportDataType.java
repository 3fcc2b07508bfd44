package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This defines the types of support information that can be retrieved from Dom0
 * within the controller
 *
 */
@XmlRootElement 
@ApiModel
@TypeTableIndex(124)
public enum Dom0SupportDataType implements Serializable {
  unknownType(0),
  journalLogs(1),
  miscLogs(2),
  dailyDiagnostics(3),
  weeklyDiagnostics(4),
  dataCoreFiles(5),
  containerAppWeekly(6),
  containerAppComplete(7),
  __UNDEFINED(464378545);
  
  public final int value; private Dom0SupportDataType(int v) { value = v; }
}
