package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * SAS port mode constants.
 * 
 * These types indicate how the port that the frame was received on is being used
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(87)
public enum SASPortMode implements Serializable {
    /**
     * The port mode is unknown.
     */
    unknown(0 ),
    /**
     * The port is an internal connection to the controller.
     */
    internal(1 ),
    /**
     * The port is an external connection in from a device.
     */
    externalIn(2 ),
    /**
     * The port is an external connection out to a device.
     */
    externalOut(3 ),
    /**
     * The port is an external connection to an end device.
     */
    endDevice(4 ),
    /**
     * The port is an open connection.
     */
    open(5 ),

    /**
     * This value is returned by a client whenever it observes an enumeration value that it does not know how to
     * represent.
     */
    __UNDEFINED(464378545 );

    public final int value;

    private SASPortMode( int value ) {
        this.value = value;
    }

}
