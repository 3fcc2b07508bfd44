/*
 * Signals a node provider failure as an integer code and turns that code into a localized message.
 * The constructor keeps only codes 1 to 10, so any other value leaves TYPE_UNKNOWN (0).
 * getDisplayString then picks a SalsaResource message by code, with all four network and RPC codes
 * sharing one text.
 */
package zaltevo.dmv.internal;

import zaltevo.dmv.SalsaResource;
import zaltevo.trace.Trace;

import java.text.MessageFormat;

/** thrown when some kind of error has occured in the node provider */
public class NodeProviderException extends Exception 
{

	public final static int TYPE_UNKNOWN							=	0;

	public final static int NETWORK_CONNECTION_ERROR			=	1;

	public final static int RPC_CONNECTION_ERROR				=	2;

	public final static int SYMBOL_CALL_RPC_ERROR				=	3;

	public final static int SYMBOL_CALL_NETWORK_ERROR			=	4;

	public final static int MANAGEMENT_APP_CREATION_ERROR		=	5;
	
	public final static int NODE_NOT_MANAGEABLE					=	6;
    
    public final static int UNKNOWN_HOST                        = 7;

	public final static int NODE_EXISTS							= 8;

	public final static int NODE_UNRESPONSIVE					=	9;
   public final static int NO_MANAGEMENT_CLASS              = 10;

 
	/**
	 * Stays 0 unless the constructor gets an in-range code; for example, new
	 * NodeProviderException(11) or (-1) reports 0.
	 */
	private int m_ErrorCode = 0;  

	public NodeProviderException(int errorCode) 
	{
		// The implicit super() call gives the exception no message text, so callers read the
		// detail through getErrorCode and getDisplayString.
		if( 0 < errorCode && 10 >= errorCode )
		{
			m_ErrorCode = errorCode;
		}
	}

	public int getErrorCode() 
	{
		return m_ErrorCode;
	}
	
	public String getDisplayString() 
	{
        String		returnVal = "";
       Object[]	args = new Object[1];

       switch( m_ErrorCode )
       {
           case NETWORK_CONNECTION_ERROR:
           case RPC_CONNECTION_ERROR:
           case SYMBOL_CALL_RPC_ERROR:
           case SYMBOL_CALL_NETWORK_ERROR:
               returnVal = SalsaResource.getString("MESSAGE_NODE_PROVIDER_NET_ERROR");
               break;
           case MANAGEMENT_APP_CREATION_ERROR:
              returnVal = 
                  SalsaResource.getString("MESSAGE_GENERIC_MANAGEMENT_APP_CREATION_ERROR");
              break;
           case NODE_NOT_MANAGEABLE:
              returnVal = 
                  SalsaResource.getString("MESSAGE_GENERIC_NODE_NOT_MANAGEABLE");
              break;
           case UNKNOWN_HOST:
              returnVal = 
                  SalsaResource.getString("UNKNOWN_HOST");
              break;
	       case NODE_EXISTS:
	          returnVal = 
	              SalsaResource.getString("MESSAGE_GENERIC_NODE_EXISTS");
	          break;
		  case NODE_UNRESPONSIVE:
			  returnVal =
					  SalsaResource.getString("MESSAGE_GENERIC_NODE_UNRESPONSIVE");
		  	  break;
	      case NO_MANAGEMENT_CLASS:
				  returnVal =
						  SalsaResource.getString("MESSAGE_GENERIC_NO_MANAGEMENT_CLASS");
				  break;
           // Every code from 1 to 10 has a case above, so with the constructor's range check only
           // code 0 lands here. The code is traced at level 79 when that level is on, and it is
           // passed as the first MessageFormat argument to the generic unknown-exception text.
           default:
               args[0] = new Integer(m_ErrorCode);
               if( Trace.isTracing(79) )
                   Trace.printf(79, 
                                "Unknown node provider exception. Error code %d.", 
                                new Integer(m_ErrorCode));
               returnVal = 
                   MessageFormat.format(SalsaResource.getString("MESSAGE_GENERIC_NODE_UNKNOWN_EXCEPTION"),
                                        args);
               break;
       }

		return returnVal;
	}
}
