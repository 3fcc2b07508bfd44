/*
 * Lists command set types with codes 0 to 2 in value. It is separate from CommandProtocol,
 * although both include an nvme constant.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement @ApiModel @TypeTableIndex(229) public enum CommandSetType implements Serializable {
   unknown(0), nvme(1), nvmeof(2), __UNDEFINED(464378545);
   public final int value;
   private CommandSetType(int v){value=v;}
   }
