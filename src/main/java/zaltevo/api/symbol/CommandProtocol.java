/*
 * Lists command protocols with codes 0 to 2 in value. CommandProtocolProperties uses __UNDEFINED
 * as its default.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement @ApiModel @TypeTableIndex(174) public enum CommandProtocol implements Serializable {
   unknown(0), scsi(1), nvme(2), __UNDEFINED(464378545);
   public final int value;
   private CommandProtocol(int v){value=v;}
   }
