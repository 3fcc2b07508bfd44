package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.symbol.IOInterfaceType;

/**
 * Displays the names of the host interfaces in a comboBox field.
 * By displaying the information using this class, you will ensure that the names
 * are displayed in a uniform format, decoupled from the IOInterface object.
 */
public class IOInterfaceTypeInfo implements Comparable<IOInterfaceType>
{
    private IOInterfaceType m_InterfaceType;
    private String m_InterfaceTypeInString;

    /**
     * Constructor for IOInterfacetypeInfo
     */
    IOInterfaceTypeInfo(IOInterfaceType interfaceType)
    {
        m_InterfaceType = interfaceType;
        m_InterfaceTypeInString = MappingUtil.getHostInterfaceTypeInString(m_InterfaceType.getValue());
    }

    /**
     * Accessor for the IOInterfacetype
     * @return IOInterfacetype
     */
    public IOInterfaceType getIOInterfaceType()
    {
        return m_InterfaceType;
    }

    /**
     * Overriding the toString method to return the string
     * version of the InterfaceType ID.
     * @return the string representation of the interface type ID.
     */
    public String toString()
    {
        return m_InterfaceTypeInString;
    }

    /**
     * Implementing the compareTo method from the Comparable interface
     * so that when we are sorting a collection using Collections.sort
     * these objects would look at this method to determine the sort order
     * @param otherObject IOInterfaceType that needs to be compared
     * @return sort value according to the object's names
     */
    public int compareTo(IOInterfaceType otherObject)
    {
        return m_InterfaceTypeInString.compareTo(MappingUtil.getHostInterfaceTypeInString(otherObject.getValue()));
    }

}
