package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Represents the types of SAS miswires. These are discrepancies between what the enclosure topology and SAS domain topology determine the enclosure wiring scheme to be.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(132)
public
enum SasMiswireType
    implements Serializable
{
    none
        (0)
    ,
    topology
        (1)
    ,
    ctlrHostPort
        (2)
    ,
    ctlrDrivePortToHost
        (3)
    ,
    esm
        (4)
    ,
    ctlrDrivePortToEndDevice
        (5)
    ,
    __UNDEFINED
        (464378545)
    ;

    public final int value;
    SasMiswireType(int value)
    {
        this.value = value;
    }
}
