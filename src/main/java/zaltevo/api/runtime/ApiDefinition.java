/*
 * Holds a program number and version, a table of TypeSpecs and a table of procedure entries, and
 * indexes the procedures by name and by number. The indexes are shared across the process. A
 * static map, keyed by type table array, remembers the first definition built on each array. Later
 * definitions built on the same array reuse that definition's two maps instead of indexing their
 * own procedure table. getTypeSpec links Java classes to the type table through their
 * TypeTableIndex annotation.
 */
package zaltevo.api.runtime;

import zaltevo.api.symbol.ReturnCode;

import java.util.HashMap;
import java.util.Set;

public class ApiDefinition
{
	/**
	 * One procedure's metadata; obsoletedIn and deprecatedFor are package-private, unlike the
	 * other fields.
	 */
	public static class ProcTableEntry
	{
		public ProcTableEntry( String name, int number, int timeout, boolean reqAuth, TypeSpec arg, TypeSpec result, String desc, String argDesc, String resultDesc, String includedFor, String obsoleted, String deprecated, Set<ReturnCode> documentedReturnCodes )
		{
			procName = name;
			procNumber = number;
			suggestedTimeout = timeout;
			requiresAuthentication = reqAuth;
			argType = arg;
			resultType = result;
			description = desc;
			argDescription = argDesc;
			resultDescription = resultDesc;
			includeFor = includedFor;
			obsoletedIn = obsoleted;
			deprecatedFor = deprecated;
			this.documentedReturnCodes = documentedReturnCodes;
		}

		public String procName;
		public int procNumber;
		public int suggestedTimeout;
		public boolean requiresAuthentication;
		public TypeSpec argType;
		public TypeSpec resultType;
		public String description;
		public String argDescription;
		public String resultDescription;
		public String includeFor;
		String obsoletedIn;
		String deprecatedFor;
		public Set<ReturnCode> documentedReturnCodes;
	}





	public ApiDefinition( int progNum, int progVers, TypeSpec[] typeTable, ProcTableEntry procTable[] )
	{
		m_ProgNumber = progNum;
		m_ProgVersion = progVers;
		m_TypeTable = typeTable;
		m_ProcTable = procTable;

		// Definitions built on the same type table share their procedure maps.
		synchronized( m_Tables )
		{
			// Java arrays inherit Object's equals and hashCode, so this lookup matches by
			// identity; an equal but distinct array starts a new index.
			ApiDefinition instance = m_Tables.get( m_TypeTable );
			if( instance != null )
			{
				m_ProcsByName = instance.m_ProcsByName;
				m_ProcsByNumber = instance.m_ProcsByNumber;
			}
			else
			{
				m_ProcsByName = new HashMap<String, ProcTableEntry>();
				m_ProcsByNumber = new HashMap<Integer, ProcTableEntry>();
				if( m_ProcTable != null )
				{
					// A duplicate name or number keeps the last entry in the table.
					for( ProcTableEntry p : m_ProcTable )
					{
						m_ProcsByName.put( p.procName, p );
						m_ProcsByNumber.put( p.procNumber, p );
					}
				}
				m_Tables.put( m_TypeTable , this );
			}
		}
	}





	public int getProgramNumber()
	{
		return m_ProgNumber;
	}

	public int getProgramVersion()
	{
		return m_ProgVersion;
	}

	public ProcTableEntry getProcByName( String name )
	{
		return m_ProcsByName.get(  name );
	}

	public ProcTableEntry getProcByNumber( int n )
	{
		return m_ProcsByNumber.get(  n );
	}

	/**
	 * Returns null for a class without the annotation; an annotation value outside the table
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public TypeSpec getTypeSpec( Class<?> cls )
	{
		TypeTableIndex tti = cls.getAnnotation( TypeTableIndex.class );
		if( tti == null )
		{
			return null;
		}
		return m_TypeTable[ tti.value() ];
	}

	/**
	 * Returns the live shared map, so a change shows in every definition built on the same type
	 * table.
	 */
	public HashMap<Integer,ProcTableEntry> getMapOfProcNumbersToEntries()
	{
		return m_ProcsByNumber;
	}





	private int m_ProgNumber;
	private int m_ProgVersion;
	private TypeSpec[] m_TypeTable = null;
	private ProcTableEntry m_ProcTable[] = null;
	private HashMap<String, ProcTableEntry> m_ProcsByName = null;
	private HashMap<Integer, ProcTableEntry> m_ProcsByNumber = null;

	/**
	 * Only the constructor touches it, synchronizing on the map itself; entries are never removed.
	 */
	private static HashMap<TypeSpec[], ApiDefinition> m_Tables = new HashMap<TypeSpec[], ApiDefinition>();
}
