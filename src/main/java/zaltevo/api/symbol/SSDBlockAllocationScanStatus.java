package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(73)
public enum SSDBlockAllocationScanStatus implements Serializable
{
    notStarted(0),
    inProgress(1),
    complete(2),

    /*
     * Initial value of fields of this type before one is set.
     */
    __UNDEFINED (464378545);

    public final int value;

    SSDBlockAllocationScanStatus(final int v)
        {value = v;}
    }
