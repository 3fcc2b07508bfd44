/*
 * Lists two policies plus __UNDEFINED, each with a fixed integer value; numbering starts at 1, so
 * failwrites has value 1 but ordinal 0, and the two must not be mixed.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1074)
public enum RepositoryFullPolicy implements Serializable {
    failwrites(1),
    failsnap(2),
    __UNDEFINED(464378545);

    public final int value;

    RepositoryFullPolicy(int v) {
        value = v;
    }
}
