package zaltevo.dmv.internal;

import zaltevo.dmv.SalsaResource;

import java.net.InetAddress;
import java.net.UnknownHostException;

/** A logical grouping node in the domain view, identified by node type and local host name. */
public class LogicalDomainNode extends DomainNode implements Comparable 
{
	private String		m_NodeNameProperty = null;
	private String		m_NodeIconProperty = null;
	private int			m_NodeType;
	private String		m_WWN;
	
	private static final String	WWN_NAME_SEPARATOR = "_";

    private final static long serialVersionUID = 1966096998301618743L;
    
    public LogicalDomainNode
    (
	        String nodeNameProperty,
    		String nodeIconProperty,
    		int	nodeType
    ) throws UnknownHostException
    {
    	InetAddress localHost=null;
        String hostName=null;
            localHost= InetAddress.getLocalHost();
	        hostName  = localHost.getHostName();
	        
	        m_NodeNameProperty = nodeNameProperty;
	        m_NodeIconProperty = nodeIconProperty;
	        m_NodeType = nodeType;
	        m_WWN = Integer.toString(nodeType) + WWN_NAME_SEPARATOR;
	        m_WWN = m_WWN.concat(hostName);
    }
    @Override
    public AlertSetting[] getAllAlertSettings()
    {
        // Logical domain nodes have no alert settings of their own.
        return null;
    }
    @Override
    public String getName() 
    {
        
    	return SalsaResource.getString(m_NodeNameProperty);
    }

	@Override
	public int getStatus() 
	{
		//NO STATE change on Logical Domain Node.
		return 3;
	}

	
	public int getNodeType() 
	{
		
		return m_NodeType;
	}

	@Override
	public boolean isManageable() 
	{
		
		return false;
	}

	
	public boolean isDisplayable() 
	{
		if(m_NodeType == 5 ||
              m_NodeType == 6 )
		{	
			//These group types are never displayed as domain view nodes.
			return false;
		}
		else
		{
			DomainNode[] childNodes = getFromNodes();
			if(childNodes == null || childNodes.length <= 0)
			{
				return false;
			}
		}
		return true;
	}

	
	public String getOptimalIconName() 
	{

		return SalsaResource.getString(m_NodeIconProperty);
	}
	
	
	public Object[] getNodeInfo() 
	{
		//Logical domain nodes have no node info.
		return null;
	}

	
	@Override
	public void invokeManagementApp() throws zaltevo.dmv.internal.NodeProviderException 
	{
		//NOT NEED TO INVOKE ANY MGMT. APP ON LOGICAL DOMAIN NODE...THROW EXCEPTION
		throw (new zaltevo.dmv.internal.NodeProviderException(
				zaltevo.dmv.internal.NodeProviderException.NODE_NOT_MANAGEABLE));
	}

	
	public String getWorldWideName() 
	{

		return m_WWN;
	}

	
	public void start(boolean async) 
	{
    //DOMAIN NODE DOES NOT START.
	}

    
	public void stop() 
	{
    //DOMAIN NODE DOES NOT STOP.

	}

	
	public void updateStates(DomainNode node) 
	{
    //DOMAIN NODE DOES NOT UPDATE STATES.
	}
    
    public boolean equals(Object node)
    {
    	boolean retValue = false;

    	
    	
        if ( this == node )
            return true;
        if( node instanceof LogicalDomainNode )
        {
        	LogicalDomainNode theNode = (LogicalDomainNode) node;
        	
        		// Two nodes having same name and same node type are considered the same
        		if( theNode.getName().equals(this.getName()) &&
        			theNode.getNodeType() == this.getNodeType() )
        		{
        			retValue = true;
        		}
        		else
        		{
        			retValue = false;
        		}
        }

        return retValue;
    }
    
	   public String toString()
	    {
	        StringBuffer retValue = new StringBuffer("LogicalDomainNode -- Node name: ");
	        AlertSetting[] alertSettings = null;
	        retValue.append( this.getName() );
	        retValue.append( "\n" );
	        if( m_Description == null )
	        {
	            retValue.append("My Description: Null\n");
	        }
	        else
	            retValue.append("My Description: " + m_Description + "\n");
	        
	        retValue.append("My AlertSettings: ");
	        
	        alertSettings = getAlertSettings();
	        if( alertSettings == null || alertSettings.length == 0 )
	        {
	           retValue.append(" None\n");
	        }
	        else
	        {
	            for( int i = 0; i < alertSettings.length; i++ )
	            {
	                retValue.append("\t " + i + alertSettings[i] + "\n");
	            }
	        }
	        
	        retValue.append("My Connectivity: ");
	        if( m_Connectivity != null )
	            retValue.append( m_Connectivity.toString() );
	        
	        
	        return retValue.toString();
	        
	    }
	
	//Compare OBJECTS so we can sort them in order needed for display in containr tree.
	public int compareTo(Object otherObject)
	{
		//IF OBJECT are NOT SAME TYPE USE SUPER CLASS NODE VERSION.
		if(!(otherObject instanceof LogicalDomainNode))
		{
			return super.compareTo(otherObject);
		}
		
		//OTHERWISE, CAST
		LogicalDomainNode otherNode = (LogicalDomainNode)otherObject; 
		
		//NOW MANAGE ORDER BY NODE TYPE
		if ( getNodeType() == otherNode.getNodeType() )
		{
			return 0;
		}
		if ( getNodeType()  == DomainNode.NODE_TYPE_STORAGE_COMPLEX_ORGANIZER_NODE
				|| otherNode.getNodeType() == DomainNode.NODE_TYPE_UNIDENTIFIED_NODE_ORGANIZER_NODE) 
		{
			return -1;
		}
		else
		{
			if( getNodeType() == DomainNode.NODE_TYPE_UNIDENTIFIED_NODE_ORGANIZER_NODE
				|| otherNode.getNodeType() == DomainNode.NODE_TYPE_STORAGE_COMPLEX_ORGANIZER_NODE )
			{
					return 1;
			}
			else
			{
				if( getNodeType() == DomainNode.NODE_TYPE_SA_DIRECT_ORGANIZER_NODE)
				{
					return -1;
				}
				else
				{
					return otherNode.getNodeType() == DomainNode.NODE_TYPE_SA_DIRECT_ORGANIZER_NODE ? 1 : 0;
				}
			}
		}
		
	}
    
}
