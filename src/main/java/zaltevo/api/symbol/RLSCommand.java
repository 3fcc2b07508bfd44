/*
 * Enumerates the Read Link Status commands, with each constant carrying a fixed int code in value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(11)
public enum RLSCommand implements Serializable {
	/**
	 * Codes start at 1, so for these three constants value equals ordinal() plus one.
	 */
	all(1),
	channels(2),
	devices(3),
	__UNDEFINED(464378545);
	
	public final int value;
	
	private RLSCommand(int v){
		value = v;
	}
	

}
