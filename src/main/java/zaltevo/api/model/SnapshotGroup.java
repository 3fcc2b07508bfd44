/*
 * Extends an inherited PIT group with a volume copy id, a snapshot count and an aggregate
 * repository capacity in bytes, each a plain field with a getter and setter. The count and
 * capacity default to 0 and the copy id to null until set.
 */
package zaltevo.api.model;

import zaltevo.api.symbol.PITGroup;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlRootElement;

@ApiModel
@XmlRootElement
public class SnapshotGroup extends PITGroup
{

    private String volcopyId;
    private int snapshotCount;
    private long repositoryCapacity;

    // region Getters and Setters

    /**
     * returns the id
     *
     * @return id
     */
    @Override
    public String getId()
    {
        // The id is not stored here; it is read from the inherited PIT group reference.
        return getPitGroupRef();
    }

    public String getVolcopyId()
    {
        return volcopyId;
    }

    public void setVolcopyId(String volcopyId)
    {
        this.volcopyId = volcopyId;
    }

    public int getSnapshotCount()
    {
        return snapshotCount;
    }

    public void setSnapshotCount(int snapshotCount)
    {
        this.snapshotCount = snapshotCount;
    }

    @ApiModelProperty("The aggregate capacity of the repository in bytes")
    public long getRepositoryCapacity()
    {
        return repositoryCapacity;
    }
    public void setRepositoryCapacity(long repositoryCapacity)
    {
        this.repositoryCapacity = repositoryCapacity;
    }
    // endregion
}
