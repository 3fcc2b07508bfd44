package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(129)
public enum SamlServiceEvent implements Serializable
{
    configChange(0),
    enabled(1),
    disabled(2),
    assertionRejected(3),

    /*
     * Initial value of fields of this type before one is set.
     */
    __UNDEFINED (464378545);

    public final int value;

    SamlServiceEvent(final int v)
        {value = v;}
    }
