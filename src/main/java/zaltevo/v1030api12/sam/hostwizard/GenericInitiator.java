package zaltevo.v1030api12.sam.hostwizard;

/**
 * GenericInitiator is a common base class for any type of initiator which will
 * be used in display lists or tables.
 */

public class GenericInitiator
{
    private String m_Name;
    private String m_Label;
    private Boolean m_UserDefined;

    public GenericInitiator(String name, String label, Boolean userDefined)
    {
        m_Name = "";
        m_Label = "";
        m_UserDefined = new Boolean(false);
        m_Name        = name;
        m_Label       = label;
        m_UserDefined = userDefined;
    }
        
    // copy constructor
    public GenericInitiator(GenericInitiator gi)
    {
        this(gi.m_Name, gi.m_Label, gi.m_UserDefined);
    }

    public String getName()
    {
        return m_Name;
    }

    public String getLabel()
    {
        return m_Label;
    }

    public Boolean isUserDefined()
    {
        return m_UserDefined;
    }

    public void setName(String name)
    {
        m_Name = name;
    }

    public void setLabel(String label)
    {
        m_Label = label;
    }

    public void setUserDefined(Boolean userDefined)
    {
        m_UserDefined = userDefined;
    }
    
    public String toString()
    {
        return m_Name;
    }
    
    // Two initiators clash if their names match or they share a non-empty label.
    public boolean areNamesOrLabelsEqual(GenericInitiator other)
    {
        if ((!m_Name.equals(other.getName())) &&
            ((!m_Label.equals(other.getLabel())) || (m_Label.length() == 0)))
            // If this target's name is not the same as the other target's name
            // and this target's label is not the same as the other target's label
            // and (it is not the case that we have a non-zero length label)
            // then these should not be considered equal. However, if the labels
            // are equal, have a non-zero length, and the names are not equal,
            // then it IS an error.
            return(false);
        else
            return(true);
    }
}
