/*
 * Lists drive I/O protocol kinds with int codes in value from 1; __UNDEFINED is the default that
 * DriveTypeData gives its driveType field.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(34)
public enum DriveType implements Serializable {
    scsi(1),
    fibre(2),
    unknown(3),
    sas(4),
    sata(5),
    __UNDEFINED(464378545);

    public final int value;

    DriveType(int v) {
        value = v;
    }
}
