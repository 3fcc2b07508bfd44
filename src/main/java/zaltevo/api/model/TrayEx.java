/*
 * Gives an inherited tray an id taken from its tray reference, and defines equality and hashing by
 * that id. A null id is handled: two trays with null ids are equal, and a null id hashes to 0.
 */
package zaltevo.api.model;

import zaltevo.api.symbol.Tray;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class TrayEx extends Tray implements Identifiable
{
    /**
     * Returns the id
     *
     * @return The id
     */
    @Override
    public String getId()
    {
        return getTrayRef();
    }

    @Override
    public boolean equals(Object o)
    {
        String id = getId();
        if (this == o) return true;
        if (!(o instanceof TrayEx)) return false;

        TrayEx trayEx = (TrayEx) o;

        if (id != null ? !id.equals(trayEx.getId()) : trayEx.getId() != null) return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        String id = getId();
        return id != null ? id.hashCode() : 0;
    }

    /**
     * Public and without a setter, so it stays -1 until code assigns the field directly.
     */
    public int trayPositionIndex = -1;

    public int getTrayPositionIndex()
    {
        return trayPositionIndex;
    }
}
