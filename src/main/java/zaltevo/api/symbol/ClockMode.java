/*
 * Lists clock modes with integer codes 0 to 3 in value, with unknown at 0. __UNDEFINED carries a
 * separate placeholder code outside that range.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement @ApiModel @TypeTableIndex(143) public enum ClockMode implements Serializable {
   unknown(0), wallClockTime(1), standardTime(2), utcTime(3), __UNDEFINED(464378545);
   public final int value;
   private ClockMode(int v){value=v;}
   }
