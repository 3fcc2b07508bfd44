/*
 * The content types of an ASUP archive, with codes 0 to 3. __UNDEFINED has a separate code and is
 * the starting value of ASUPCollectionFileDetails.asupFileType.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(6)
public enum ASUPFileType implements Serializable {
    unknown(0),
    json(1),
    text(2),
    binary(3),
    __UNDEFINED(464378545);

    public final int value;

    ASUPFileType(int v) {
        value = v;
    }
}
