/*
 * Enumerates how a parity scan ends, from ok (0) through raid6DataError (9), including outcomes
 * that succeeded after a retry or a RAID 6 correction; __UNDEFINED covers any other code.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(161)
public enum ParityStatus implements Serializable {
	ok(0),
	timeout(1),
	parityError(2),
	mediaError(3),
	edcError(4),
	raid6QError(5),
	raid6PqError(6),
	okFollowingRetry(7),
	okFollowingRaid6Correction(8),
	raid6DataError(9),
	
    /*
     * Placeholder for values not defined above
     */
    __UNDEFINED(464378545);
    
    public final int value;


    // Constructor takes value
    ParityStatus(int value) {
        this.value = value;
    }
}
