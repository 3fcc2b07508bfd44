package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This type identifies the status of a drive channel fault isolation diagnostic test sequence.
 */
@XmlRootElement
@ApiModel

@TypeTableIndex(177)
public enum ChannelDiagStatus implements Serializable {


  /**
   * The test was completed on all selected devices.
   */
  complete(0),


  /**
   * The test was stopped before completion.
   */
  incomplete(1),


  /**
   * The test was canceled by the user.
   */
  cancelled(2),


  /**
   * The test failed to complete all of the requested iterations in the allotted time.
   */
  timeExpired(3),


  /**
   * This status indicates that no channel diagnostics have been run.
   */
  notStarted(4),


  /**
   * This value is supplied when the actual value of the enumeration to be return is not known to the sender.
   * This value is used for enumerated data values that are a part of a DataType or Class that is returned from the controller that is of a higher revision level than the client.
   * In this case, an older client instead identifies the new value as UNDEFINED.
   * Note that older clients may also receive a status of RET_CODE_UNDEFINED_VALUE for a routine return.
   */
  __UNDEFINED(464378545);

  public final int value;

  private ChannelDiagStatus(int v) {
    value=v;}
}
