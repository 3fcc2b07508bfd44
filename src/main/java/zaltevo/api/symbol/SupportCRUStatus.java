/*
 * Lists support CRU statuses, each paired with a fixed integer code.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(189)
public enum SupportCRUStatus implements Serializable {
    unknown (0),
    optimal (1),
    failed (2),
    removed (3),
    noinput (4),
    incorrectConfig (5),
    __UNDEFINED (464378545)
    ;

    /**
     * This is the explicit code passed to the constructor, separate from ordinal().
     */
    public final int value;
    private SupportCRUStatus(int v) {
        value = v;
    }

}
