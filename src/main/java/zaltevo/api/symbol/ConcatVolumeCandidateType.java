/*
 * Names where a concatenated volume candidate comes from, each constant carrying a fixed integer
 * code in value. __UNDEFINED stands apart from the real codes 0x0 to 0x3.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(0x38)
public enum ConcatVolumeCandidateType implements Serializable {
  unknown(0x0),
  newVol(0x1),
  existingVols(0x2),
  expansion(0x3),

  __UNDEFINED(464378545);

  public final int value;

  private ConcatVolumeCandidateType(int newValue) {
    value = newValue;
  }
}
