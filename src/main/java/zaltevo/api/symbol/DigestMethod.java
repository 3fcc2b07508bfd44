/*
 * Names the checksum kinds, none and crc32c, each carrying an integer code in value; these codes
 * begin at 2, not 0.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Type of checksum to use
 *
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(114)
public enum DigestMethod implements Serializable {
    
  none(2),
  crc32c(3),
  __UNDEFINED(464378545);
  
  public final int value;
  
  DigestMethod(int v) {
  	value = v;
  }
  
}
