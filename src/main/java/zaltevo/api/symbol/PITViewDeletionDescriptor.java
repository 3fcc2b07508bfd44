/*
 * Identifies a view to delete by viewRef and carries one flag about its repository members; both
 * setters chain.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1016)
public class PITViewDeletionDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String viewRef;

    /**
     * A primitive boolean, so a descriptor built without setRetainRepositoryMembers carries false.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean retainRepositoryMembers;

    public String getViewRef() {
        return viewRef;
    }

    public PITViewDeletionDescriptor setViewRef(String x) {
        this.viewRef = x;
        return this;
    }

    public boolean isRetainRepositoryMembers() {
        return retainRepositoryMembers;
    }

    public PITViewDeletionDescriptor setRetainRepositoryMembers(boolean x) {
        this.retainRepositoryMembers = x;
        return this;
    }
}
