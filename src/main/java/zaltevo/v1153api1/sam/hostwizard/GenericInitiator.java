package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.symbol.IOInterfaceType;

/**
 * This class provides an abstract definition of the string values associated with all similar
 * objects that contain an identifier (name) a label and a port id for an associated protocol.
 */
public class GenericInitiator
{
    private String m_Name = "";
    private String m_Label ="";
    private Boolean m_UserDefined = new Boolean(false);
    private Boolean m_HasChanged = new Boolean(false);
    private HostInfo m_AssociatedHost = null;
    private Object m_InfoObject = null;
    private IOInterfaceType m_PortType;
    private int m_PortIDSize;
    private boolean m_Inactive = new Boolean(false);

    /**
     * Constructor
     * @param  name The initiator name
     * @param  label The initiator label
     * @param userDefined if true this item user created
     */
    public GenericInitiator(String name,
                            String label,
                            Boolean userDefined)
    {
        m_Name = name;
        m_Label = label;
        m_UserDefined = userDefined;
    }

    /**
     * Constructor
     * @param  name The initiator name
     * @param  label The initiator label
     * @param userDefined if true this item user created
     * @param associatedHost A topology element associated with this group
     * @param portType the natural port type for this @link GenericInitiator
     * @param portIDSize  available for display
     */
    public GenericInitiator(String name,
                            String label,
                            Boolean userDefined,
                            HostInfo associatedHost,
                            IOInterfaceType portType,
                            int portIDSize)
    {
        m_Name = name;
        m_Label = label;
        m_UserDefined = userDefined;
        m_AssociatedHost = associatedHost;
        m_PortType = portType;
        m_PortIDSize = portIDSize;
    }

    /**
     * Copy constructor
     * @param init - object to copy
     */
    public GenericInitiator(GenericInitiator init)
    {
        this(init.m_Name,init.m_Label,init.m_UserDefined,init.m_AssociatedHost,init.m_PortType,init.m_PortIDSize);
        m_InfoObject = init.m_InfoObject;
        m_HasChanged = init.m_HasChanged;
        m_Inactive = init.m_Inactive;
    }


    public String getName()
    {
        return m_Name;
    }

    /**
     * @return portType - natural port type for this @link GenericInitiator
     */
    public IOInterfaceType getPortType()
    {
        return m_PortType;
    }

    public String getLabel()
    {
        return m_Label;
    }

    /**
     * @return HostInfo - topology object that owns this
     */
    public HostInfo getHost()
    {
        return m_AssociatedHost;
    }

    /**
     * Get the info object associated with this GenericInitiator
     * A platform specific run-time class that can materialize this object
     * back to it's original representation.
     * @return Object
     */
    public Object getInfoObject()
    {
        return m_InfoObject;
    }



    /**
     * This is the port id size used for display
     * @return int
     */
    public int getPortIDSize()
    {
        return m_PortIDSize;
    }

    public Boolean isUserDefined()
    {
        return m_UserDefined;
    }

    public Boolean hasChanged()
    {
        return m_HasChanged;
    }

    /**
     * @return true is this object is inactive
     */
    public Boolean isInactive()
     {
         return m_Inactive;
     }

    public void setName(String name)
    {
        m_Name = name;
    }


    public void setPortType(IOInterfaceType type)
    {
    	m_PortType = type;
    }

    public void setPortIDSize(int size)
    {
    	m_PortIDSize = size;
    }

    public void setHost(HostInfo host)
    {
    	m_AssociatedHost = host;
    }

    /**
     * Set the info object associated with this GenericInitiator
     * A platform specific run-time class that can adapt this to it's original represenation.
     */
    public void setInfoObject(Object o)
    {
    	m_InfoObject = o;
    }

    public void setLabel(String label)
    {
        m_Label = label;
    }

    public void setUserDefined(Boolean u)
    {
    	m_UserDefined = u;
    }

    public void setHasChanged(Boolean h)
    {
    	m_HasChanged = h;
    }

    /**
     * Sets the inactive flag for this @Link GenericInitiator
     * @param inactive key
     */
    public void setInactive(Boolean inactive)
    {
            this.m_Inactive = inactive;
    }

    public String toString()
    {
        return m_Name;
    }

/**
     * Two initiators match when their names are equal, or when their labels are
     * equal and not empty.
     * @param initiator the initiator to compare with
     * @return true if the names or the non-empty labels match
     */
    public boolean areNamesOrLabelsEqual(GenericInitiator initiator)
    {
        return m_Name.equals(initiator.getName()) ||
                        (m_Label.equals(initiator.getLabel()) && m_Label.length() != 0) ? true : false;
    }


    /** Rather then relying on the default equals
    * (which uses ==), we use the comparison function areNamesOrLabelsEqual
     * @see java.lang.Object#equals(java.lang.Object)
     * @param obj
     */
    public boolean equals(Object obj)
    {
        if(obj == this)
            return true;
        if(obj instanceof GenericInitiator)
            return areNamesOrLabelsEqual((GenericInitiator)obj);
        else
            return false;
    }
}
