package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This enumeration defines whether the PiT view is optimal or not. The Unknown type is returned if there is some other reason why the state of the PiT view cannot be determined.
 * 
 * Values:
 * 
 * unknown - It is unknown if the view is optimal or not.
 * optimal = The view is in an optimal state.
 * stopped = The view has been stopped.
 * failed = The view has failed.
 * overThreshold = The repository has exceeded an alert threshold.
 * full = The repository is full.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(243)
public enum PITViewStatus implements Serializable {
	unknown(0),
	optimal(1),
	stopped(2),
	failed(3),
	overThreshold(4),
	full(5),

    
    /*
     * Placeholder for values not defined above
     */
    __UNDEFINED(464378545);
    
   
    public final int value;


    // Constructor takes value
    PITViewStatus(int value) {
        this.value = value;
    }
}
