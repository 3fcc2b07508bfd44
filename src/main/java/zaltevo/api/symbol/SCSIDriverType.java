package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * SCSI driver type constants.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(228)
public enum SCSIDriverType implements Serializable {
    /**
     * Single-ended technology.
     */
    se(1 ),
    /**
     * High voltage differential.
     */
    hvd(2 ),
    /**
     * Low voltage differential.
     */
    lvd(3 ),
    __UNDEFINED(464378545 );

    public final int value;

    private SCSIDriverType( int value ) {
        this.value = value;
    }

}
