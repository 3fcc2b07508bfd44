/*
 * Enumerates the six parent kinds a ParentCru can name, coded 1 to 6 with no 0 value, plus
 * __UNDEFINED as the placeholder for unlisted codes.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(136)
public enum ParentCruType implements Serializable {
	controller(1),
	esm(2),
	fan(3),
	iccCru(4),
	supportCru(5),
	drawer(6),
	
    /*
     * Placeholder for values not defined above
     */
    __UNDEFINED(464378545);
    
    public final int value;


    // Constructor takes value
    ParentCruType(int value) {
        this.value = value;
    }
}
