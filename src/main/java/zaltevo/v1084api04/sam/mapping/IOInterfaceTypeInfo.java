package zaltevo.v1084api04.sam.mapping;

import zaltevo.v1084api04.symbol.IOInterfaceType;

/**
 * Used to map IOInterfaceTypes to a presentable text
 */
public class IOInterfaceTypeInfo implements Comparable<IOInterfaceType> {
	private IOInterfaceType m_InterfaceType;
	private String m_InterfaceTypeInString;
/**
 * Constructor for a IOInterfaceTypeInfo object
 * @param ioInterfaceType
 */
IOInterfaceTypeInfo(IOInterfaceType ioInterfaceType) {
	m_InterfaceType = ioInterfaceType;
	m_InterfaceTypeInString = MappingUtil.getHostInterfaceTypeInString(m_InterfaceType.getValue());
}
/**
 * Access method
 */
public IOInterfaceType getIOInterfaceType() {
	return m_InterfaceType;
}
@Override
public String toString() {
	return m_InterfaceTypeInString;
}
@Override
public int compareTo(IOInterfaceType arg) {
	return m_InterfaceTypeInString.compareTo(MappingUtil.getHostInterfaceTypeInString(arg.getValue()));
}
}
