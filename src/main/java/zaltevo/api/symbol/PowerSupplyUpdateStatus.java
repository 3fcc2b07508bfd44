/*
 * Enumerates the stages and outcomes of a power supply update, with each constant carrying a fixed
 * int code in value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(168)
public enum PowerSupplyUpdateStatus implements Serializable {
	/**
	 * Codes start at 0, so for the first six constants value equals ordinal().
	 */
	complete(0),
	byPassed(1),
	pending(2),
	inProgress(3),
	failed(4),
	aborted(5),
	__UNDEFINED(464378545);
	
	public final int value;
	
	private PowerSupplyUpdateStatus(int v){
		value = v;
	}
	

}
