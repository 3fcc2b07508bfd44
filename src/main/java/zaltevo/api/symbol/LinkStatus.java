package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/** 
 * Enumeration describing the current status of the link.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(241)
public enum LinkStatus implements Serializable {
    none (0x0),
    up (0x1),
    down (0x2),
    failed (0x3),
    /**
     * Represents unrecognized value 464378545
     */
    __UNDEFINED(464378545);

    private
    LinkStatus(int v) { value = v; }
    public final int value;
};
