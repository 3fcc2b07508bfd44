package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This type uniquely identifies a drive channel fault isolation diagnostic test.
 */
@XmlRootElement
@ApiModel

@TypeTableIndex(219)
public enum ChannelDiagType implements Serializable {


  /**
   * Perform a Write-Read-Verify test on regions of one or more drives in a specified Volume Group.
   */
  verify(0),


  /**
   * This value is supplied when the actual value of the enumeration to be return is not known to the sender.
   * This value is used for enumerated data values that are a part of a DataType or Class that is returned from the controller that is of a higher revision level than the client.
   * In this case, an older client instead identifies the new value as UNDEFINED.
   * Note that older clients may also receive a status of RET_CODE_UNDEFINED_VALUE for a routine return.
   */
  __UNDEFINED(464378545);

  public final int value;

  private ChannelDiagType(int v) {
    value=v;}
}
