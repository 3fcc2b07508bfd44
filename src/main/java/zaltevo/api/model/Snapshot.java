/*
 * Adds a base volume id and a consistency group id to an inherited point-in-time record. Equality
 * and hashing use only the inherited PIT reference and ignore every other field.
 */
package zaltevo.api.model;

import zaltevo.api.symbol.PIT;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Snapshot extends PIT
{
    private String baseVol; // base volume id
    private String consistencyGroupId;

    //region Getters/Setters
    public String getBaseVol()
    {
        return baseVol;
    }

    public void setBaseVol(String baseVol)
    {
        this.baseVol = baseVol;
    }

    public String getConsistencyGroupId()
    {
        return consistencyGroupId;
    }

    public void setConsistencyGroupId(String consistencyGroupId)
    {
        this.consistencyGroupId = consistencyGroupId;
    }

    //endregion

    //region Overrides
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;

        if (!(o instanceof Snapshot))
            return false;

        Snapshot snapshot = (Snapshot)o;
        // Both PIT references must be non-null, or this throws NullPointerException. The
        // instanceof check lets a subclass instance with the same reference compare equal.
        if (!getPitRef().equals(snapshot.getPitRef()))
            return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        // Depends only on the PIT reference, as equals does, so equal snapshots share a hash code.
        return 31 * getPitRef().hashCode();
    }
    //endregion
}
