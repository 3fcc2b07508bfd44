/*
 * Enumerates RAID levels plus two special cases, with each constant carrying a fixed int code in
 * value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(39)
public enum RAIDLevel implements Serializable {
	/**
	 * Codes include negative values and skip 2 and 4, so for example raid3 has ordinal 4 but value
	 * 3.
	 */
	raidUnsupported(-2),
	raidAll(-1),
	raid0(0),
	raid1(1),
	raid3(3),
	raid5(5),
	raid6(6),
	raidDiskPool(7),
	__UNDEFINED(464378545);
	
	public final int value;
	
	private RAIDLevel(int v){
		value = v;
	}
	

}
