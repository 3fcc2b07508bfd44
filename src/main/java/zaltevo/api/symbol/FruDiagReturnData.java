/*
 * Holds one diagnostic result for a device in a numbered slot: its serial number, start and end
 * times, test type, test identifier, status, error code and progress. Each setter stores its
 * argument and returns the same object, so a whole record can be filled in one chained expression.
 * The enum fields start at their __UNDEFINED constant rather than null. The int and long fields
 * start at 0, and the serial number stays null until it is set. The class carries XML binding and
 * API model annotations and is Serializable.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(366)
public class FruDiagReturnData implements Serializable
{
  @ApiModelProperty(
    value = "Variable-length ASCII text string that identifies the device serial number.",
    required = true)
  @XmlElement(
    required = true
  )
  private String serialNumber;
  
  public String getSerialNumber() { return this.serialNumber; }
  
  public FruDiagReturnData setSerialNumber(String x) { this.serialNumber = x; return this; }
  

  @ApiModelProperty(
    value = "Device slot number (1-based).",
    required = true)
  @XmlElement(
    required = true
  )
  private int slot;
  
  public int getSlot() { return this.slot; }
  
  public FruDiagReturnData setSlot(int x) { this.slot = x; return this; }
  

  @ApiModelProperty(
    value = "The time the diagnostic was started, represented in seconds since midnight GMT on January 1, 1970.",
    required = true)
  @XmlElement(
    required = true
  )
  private long startTime;
  
  public long getStartTime() { return this.startTime; }
  
  public FruDiagReturnData setStartTime(long x) { this.startTime = x; return this; }
  

  @ApiModelProperty(
    value = "If the diagnostic is not running this is the time the diagnostic was completed or interrupted. If the diagnostic is running this is the time the status was requested. The time is represented in seconds since midnight GMT on January 1, 1970.",
    required = true)
  @XmlElement(
    required = true
  )
  private long endTime;
  
  public long getEndTime() { return this.endTime; }
  
  public FruDiagReturnData setEndTime(long x) { this.endTime = x; return this; }
  

  @ApiModelProperty(
    value = "The diagnostic test type.",
    required = true)
  @XmlElement(
    required = true
  )
  private FruDiagTestType testType = FruDiagTestType.__UNDEFINED;
  
  public FruDiagTestType getTestType() { return this.testType; }
  
  public FruDiagReturnData setTestType(FruDiagTestType x) { this.testType = x; return this; }
  

  @ApiModelProperty(
    value = "The diagnostic test identifier.",
    required = true)
  @XmlElement(
    required = true
  )
  private FruDiagTestIdentifier testIdentifier = FruDiagTestIdentifier.__UNDEFINED;
  
  public FruDiagTestIdentifier getTestIdentifier() { return this.testIdentifier; }
  
  public FruDiagReturnData setTestIdentifier(FruDiagTestIdentifier x) { this.testIdentifier = x; return this; }
  

  @ApiModelProperty(
    value = "The diagnostic test status.",
    required = true)
  @XmlElement(
    required = true
  )
  private FruDiagStatus status = FruDiagStatus.__UNDEFINED;
  
  public FruDiagStatus getStatus() { return this.status; }
  
  public FruDiagReturnData setStatus(FruDiagStatus x) { this.status = x; return this; }
  

  @ApiModelProperty(
    value = "The diagnostic test error code.",
    required = true)
  @XmlElement(
    required = true
  )
  private int errorCode;
  
  public int getErrorCode() { return this.errorCode; }
  
  public FruDiagReturnData setErrorCode(int x) { this.errorCode = x; return this; }
  

  @ApiModelProperty(
    value = "This value is a number in the range 0 to 100 indicating the percent complete.",
    required = true)
  @XmlElement(
    required = true
  )
  private int percentComplete;
  
  public int getPercentComplete() { return this.percentComplete; }
  
  public FruDiagReturnData setPercentComplete(int x) { this.percentComplete = x; return this; }
  
}
