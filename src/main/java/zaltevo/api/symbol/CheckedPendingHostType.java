/*
 * Maps each match state to a fixed integer code held in value. __UNDEFINED is the placeholder that
 * CheckedPendingHost uses as its field default.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement @ApiModel @TypeTableIndex(45) public enum CheckedPendingHostType implements Serializable {
   matched(1), unmatched(2), __UNDEFINED(464378545);
   public final int value;
   private CheckedPendingHostType(int v){value=v;}
   }
