/*
 * Wraps a Location and, when asked to swizzle, turns its raw reference tokens into live graph
 * objects: the parent component that holds this location and the tray it sits in. Resolution is
 * lazy and happens in swizzleReferences against an ObjectGraph, so the getters return null until
 * that has run. The parent can also be set directly, and a parent that is already set is never
 * looked up again.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.Location;
import zaltevo.v1153api1.symbol.ObjectReference;

/**
 * Wraps the SYMbol Location object and resolves the tray and the parent
 * component it refers to.
 */
public class LocationInfo extends Location implements ManagementObjectVersion
{
	/**
	 * Built from the tray token in the constructor. It is cleared to null once it fails to
	 * resolve, so later calls stop retrying the tray.
	 */
	private ManagementObjectReference m_TrayRef;
	private TrayInfo m_TrayInfo = null;
	private ComponentWithLocation m_Parent;

	public LocationInfo(Location location)
	{
		super(location);
		m_TrayRef = new ManagementObjectReference(location.getTrayRef().getRefToken());
	}

	public String toString()
	{
		return "LocationInfo";
	}

	public TrayInfo getTrayInfo()
	{
		return m_TrayInfo;
	}

	public ManagementObjectReference getReference()
	{
		return null;
	}

	public boolean isRoot()
	{
		return false;
	}

	/**
	 * Repeated calls are cheap once both links exist. If the tray never resolves, each call tries
	 * the parent again while it is still null.
	 */
	public void swizzleReferences(ObjectGraph objectGraph)
    {
    	byte[] byteArray = null;

    	if( (null != m_TrayInfo) && (null != m_Parent) )
    	{
    		return;
    	}

        if( null == m_Parent )
        {
        	ObjectReference locationParent = getLocationParent();
	    	// Per the branch comments, type 1 is a controller reference, type 2 is a typed
	    	// reference, and any other value falls back to the deprecated SYMbol reference, which
	    	// is traced at level 79.
	    	int parentRefType = locationParent.getRefType().getValue();

	    	if( 1 == parentRefType ) // controller reference
	    	{
	    		byteArray = locationParent.getControllerRef().getRefToken();
	    	}
	    	else if( 2 == parentRefType ) // typed reference
	    	{
	    		byteArray = locationParent.getTypedReference().getSymbolRef().getRefToken();
	    	}
	    	else // SYMbol reference .. deprecated
	    	{
	    		byteArray = locationParent.getSymbolRef().getRefToken();
	    		Trace.println( 79, "LocationInfor#swizzleReferences - Location parent used a deprecated object type." );
	    	}


        	if( null != byteArray )
        	{
		    	ManagementObjectReference moRef =
					new ManagementObjectReference( byteArray );

				ManagementObjectVersion moVersion =
					objectGraph.resolveReference( moRef );

				// A resolved object that is not a ComponentWithLocation, or a null result, leaves
				// m_Parent null, so the next call retries the lookup.
				if( moVersion instanceof ComponentWithLocation )
				{
					m_Parent = (ComponentWithLocation)moVersion;
				}
				else
				{
					Trace.println( 0,"Location parent was not of type ComponentWithLocation." );
				}
        	}
        }

        if( (null == m_TrayRef) || m_TrayRef.isNull() )
        {
        	return;
        }


        // The cast assumes the tray token resolves to a TrayInfo. Any other class would throw
        // ClassCastException here.
        m_TrayInfo = (TrayInfo) objectGraph.resolveReference (m_TrayRef);

        if( null != m_TrayInfo)
		{
        	// Swizzles the tray as well, so its own references are live before callers reach it
        	// through getTrayInfo.
        	m_TrayInfo.swizzleReferences(objectGraph);
		}
        else
        {
        	if( Trace.isTracing( 79 ) )
        		Trace.println( 79, "**** LocationInfo contains bad trayRef: " + Trace.bytesToString(m_TrayRef.getRawRef()) );
            m_TrayRef = null;
        }
    }

	/**
	 * Method setParentLocationComponent
	 *
	 * @param    parent
	 *
	 */
	void setParentLocationComponent(ComponentWithLocation parent)
	{
		this.m_Parent = parent;
	}

	/**
	 * Method getParentLocationComponent
	 *
	 * @return   a ComponentWithLocation
	 *
	 */
	ComponentWithLocation getParentLocationComponent()
	{
		return m_Parent;
	}

}
