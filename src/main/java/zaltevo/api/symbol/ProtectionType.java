/*
 * Defines a fixed set of protection kinds, each paired with an integer code that the constructor
 * stores in the public value field.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(146)
public enum ProtectionType implements Serializable {
	type0Protection(0),
	type1Protection(1),
	type2Protection(2),
	type3Protection(3),
	__UNDEFINED(464378545);
	
	/**
	 * Equals the ordinal for the first four constants, so code that relies on ordinal() gives a
	 * different number only for __UNDEFINED.
	 */
	public final int value;
	
	private ProtectionType(int v){
		value = v;
	}
	

}
