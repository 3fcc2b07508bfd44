package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This enumeration data type identifies the types of data patterns that may be used in running the drive channel fault isolation diagnostics.
 */
@XmlRootElement
@ApiModel

@TypeTableIndex(238)
public enum ChannelDiagDataPatternType implements Serializable {


  /**
   * Use the pattern specified by Pattern field.
   */
  fixed(0),


  /**
   * Use a pseudo-random number sequence, based on the randomNumberSeed field.
   */
  random(1),


  /**
   * This value is supplied when the actual value of the enumeration to be return is not known to the sender.
   * This value is used for enumerated data values that are a part of a DataType or Class that is returned from the controller that is of a higher revision level than the client.
   * In this case, an older client instead identifies the new value as UNDEFINED.
   * Note that older clients may also receive a status of RET_CODE_UNDEFINED_VALUE for a routine return.
   */
  __UNDEFINED(464378545);

  public final int value;

  private ChannelDiagDataPatternType(int v) {
    value=v;}
}
