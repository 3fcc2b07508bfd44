/*
 * Enumerates three named view types coded 0 to 2, plus __UNDEFINED as the placeholder for any code
 * not listed here.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(289)
public enum PITViewType implements Serializable {
	unknown(0),
	individual(1),
	member(2),

    
    /*
     * Placeholder for values not defined above
     */
    __UNDEFINED(464378545);
    
   
    /**
     * The numeric code from each constant's declaration; it is not the same as ordinal(), as
     * __UNDEFINED shows.
     */
    public final int value;


    // Constructor takes value
    PITViewType(int value) {
        this.value = value;
    }
}
