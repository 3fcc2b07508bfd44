package zaltevo.v1084api04.sam.hostwizard;

import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.symbol.IOInterfaceType;

/**
 *  An object model for a host initiator in the Storage Array
 */
public class GenericInitiator
{
    // The logical Name of this Initiator/Host Port
    private String m_Name = "";

    // The label/name of this Initiator/Host Port as shown to the user.
    private String m_Label = "";

    // Set to true if added by this tool.
    private Boolean m_UserDefined = new Boolean( false );

    // Set to true if this port has changed.
    private Boolean m_HasChanged = new Boolean( false );

    // The Host to which this is attached.  Note that this can be null if unassociated with any host.
    private HostInfo m_AssociatedHost = null;

    // The underlying object which this initiator represents.  Note that this can be null.
    private Object m_InfoObject = null;

    // The type of port for this object.
    private IOInterfaceType m_PortType;

    // The length of the ID for this kind of port.
    private int m_PortIDSize;

    // True if this port is currently inactive.
    private boolean m_Inactive = new Boolean( false );
    
    /**
     * Constructor to initialize name and label for a Generic Initiator.
     *
     * @param name the name assigned to this Initiator
     * @param label the label (alternate name) assigned to this Initiator
     * @param isUserDefined true if user defined, false otherwise.
     */
    public GenericInitiator ( String name, String label, Boolean isUserDefined )
    {
        m_Name = name;
        m_Label = label;
        m_UserDefined = isUserDefined;
    }

    /**
     * Constructor to initialize all properties for a Generic Initiator.
     *
     * @param name the name assigned to this Initiator
     * @param label the label (alternate name) assigned to this Initiator
     * @param isUserDefined true if user defined, false otherwise.
     * @param hostInfo the host object associated with this Initiator (can be null)
     * @param portType the type of port for this initiator.
     * @param portIDSize the size of the port ID for this initiator.
     */
    public GenericInitiator( String name, String label, Boolean isUserDefined, HostInfo hostInfo, IOInterfaceType portType, int portIDSize )
    {
        m_Name = name;
        m_Label = label;
        m_UserDefined = isUserDefined;
        m_AssociatedHost = hostInfo;
        m_PortType = portType;
        m_PortIDSize = portIDSize;
    }

    /**
     * Copies the name, label and user defined flag of the supplied GenericInitiator.
     * @param copy the Generic Initiator to copy
     */
    public GenericInitiator( GenericInitiator copy )
    {
        this( copy.m_Name, copy.m_Label, copy.m_UserDefined );
    }

    /**
     * Gets the name for this Initiator
     * @return name for this Initiator
     */
    public String getName()
    {
        return m_Name;
    }

    /**
     * Gets the port type of this Initiator (can be null)
     * @return type for this Initiator
     */
    public IOInterfaceType getPortType()
    {
        return m_PortType;
    }

    /**
     * Gets the label for this Initiator
     * @return label for this Initiator
     */
    public String getLabel()
    {
        return m_Label;
    }

    /**
     * Gets the Host object for this Initiator
     * @return Host for this Initiator
     */
    public HostInfo getHost()
    {
        return m_AssociatedHost;
    }

    /**
     * Gets the Information object for this Initiator
     * @return Information for this Initiator
     */
    public Object getInfoObject()
    {
        return m_InfoObject;
    }

    /**
     * Get the size of the port ID for this port
     * @return the size of the port ID
     */
    public int getPortIDSize()
    {
        return m_PortIDSize;
    }

    /**
     * Is this initiator User Defined?
     * @return true if this initiator is user defined.
     */
    public Boolean isUserDefined()
    {
        return m_UserDefined;
    }

    /**
     * Has this initiator Changed?
     * @return true if this initiator has Changed.
     */
    public Boolean hasChanged()
    {
        return m_HasChanged;
    }

    /**
     * Is this initiator considered Inactive?
     * @return true if this initiator is considered Inactive.
     */
    public Boolean isInactive()
    {
        return m_Inactive;
    }

    /**
     * Sets the name for this Initiator
     * @param name name to set
     */
    public void setName( String name )
    {
        m_Name = name;
    }

    /**
     * Sets the port type for this Initiator (can be null)
     * @param type type to set
     */
    public void setPortType( IOInterfaceType type )
    {
        m_PortType = type;
    }

    /**
     * Set the size of the port ID for this port
     * @param size to set
     */
    public void setPortIDSize( int size )
    {
        m_PortIDSize = size;
    }

    /**
     * Sets the host for this Initiator
     * @param host Host to set (can be null)
     */
    public void setHost( HostInfo host )
    {
        m_AssociatedHost = host;
    }

    /**
     * Sets the Information for this Initiator (can be null)
     * @param info Information object to set
     */
    public void setInfoObject( Object info )
    {
        m_InfoObject = info;
    }

    /**
     * Sets the label for this Initiator
     * @param label label to set
     */
    public void setLabel( String label )
    {
        m_Label = label;
    }

    /**
     * Sets the User Defined property for this Initiator
     * @param value the user defined value to set
     */
    public void setUserDefined( Boolean value )
    {
        m_UserDefined = value;
    }

    /**
     * Sets the Has Changed property for this Initiator
     * @param value the has changed value to set
     */
    public void setHasChanged( Boolean value )
    {
        m_HasChanged = value;
    }

    /**
     * Sets the Inactive property for this Initiator
     * @param value the inactive value to set
     */
    public void setInactive( Boolean value )
    {
        m_Inactive = value;
    }

    /**
     * This method is overriden to return
     * just the name of this Initiator
     * @return String representation of this Initiator
     */
    public String toString()
    {
        return m_Name;
    }

    /**
     * Compares the names or labels of an initiator supplied with our own.
     *
     * @param otherInitiator the initiator to see if names or labels are equal.
     * @return true if the names or labels are equal, otherwise false
     */
    public boolean areNamesOrLabelsEqual( GenericInitiator otherInitiator )
    {
        // Names are equal, or labels are equal and not empty
        return (
                ( m_Name.equals( otherInitiator.getName() ) ) ||
                ( ( m_Label.equals( otherInitiator.getLabel() ) ) && ( m_Label.length() != 0 ) )
               );
    }
}
