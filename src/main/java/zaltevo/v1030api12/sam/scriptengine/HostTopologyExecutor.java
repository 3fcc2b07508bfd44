/*
 * Runs the script commands that change or display host topology on a storage array: hosts, host
 * groups (clusters on the facade), host ports, LUN mappings and pending hosts. Most command
 * methods follow the same sequence. They refresh the facade through ExecutorUtils, take a fresh
 * StorageArrayInfo snapshot and resolve the script's labels against it. They then check every
 * attribute before sending any facade call. A failed lookup, a rejected attribute or a
 * ManagementOperationFailedException becomes a localized message that includes the parser's
 * current line, and it goes to handleError. Show commands write their text to the shared
 * PrintWriter. The nested PendingHostFormatter supplies both the pending-host readout and the
 * acceptability rule that setPendingTopology relies on.
 */
package zaltevo.v1030api12.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.factory.VariationFactory;
import zaltevo.v1030api12.sam.jal.ClusterInfo;
import zaltevo.v1030api12.sam.jal.HostInfo;
import zaltevo.v1030api12.sam.jal.HostPortInfo;
import zaltevo.v1030api12.sam.jal.HostValuesIndex;
import zaltevo.v1030api12.sam.jal.LunMappingInfo;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.profile.Profile;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.shared.TextTablePrinter;
import zaltevo.v1030api12.symbol.CheckedPendingHost;
import zaltevo.v1030api12.symbol.Convert;
import zaltevo.v1030api12.symbol.HostPortRef;
import zaltevo.v1030api12.symbol.IOInterfaceType;
import zaltevo.v1030api12.symbol.MatchedPendingHost;
import zaltevo.v1030api12.symbol.PendingHost;
import zaltevo.v1030api12.symbol.SCSIInitiatorPortId;
import zaltevo.v1030api12.symbol.UnicodeTranslator;
import zaltevo.v1030api12.symbol.UnmatchedPendingHost;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Vector;

/**
 * One executor keeps the same facade, parser and ExecutorUtils for its whole life, and only the
 * output writer can be swapped. Its package-private methods are each called for one parsed
 * command. Every message they build takes the script line from m_Parser.getLine() at the moment of
 * the error.
 */
public class HostTopologyExecutor
{
   //=========================================================================
   // HostTopologyExecutor Instance Fields and Methods
   //=========================================================================
   // Fields

   StorageArrayFacade   m_Facade = null;
   /**
    * Starts as the snapshot read in the constructor. Nearly every command replaces it with
    * ExecutorUtils.getSArrayInfo() right after a refresh, so label lookups see objects created or
    * changed by earlier script commands.
    */
   StorageArrayInfo     m_SArrayInfo = null;

   /**
    * Supplies the refresh, the current snapshot, the simplicity-manageable check and handleError.
    * The pending-topology commands print some of their own messages straight to m_Out rather than
    * passing them here.
    */
   private ExecutorUtils m_ExecutorUtils;

   // Variables used for handling errors.
   private String       m_ErrorString = null;

   // Variables needed to output information strings. Specifically in the case
   // of "show" commands, the commands must be output to the Writer sent to
   // this class in its constructor.
   private ScriptParser  m_Parser = null;
   /**
    * Wrapped with autoflush on, so each println reaches the underlying writer right away;
    * setWriter replaces it.
    */
   private PrintWriter   m_Out = null;

   /**
    * Scratch argument arrays for MessageFormat, sized by how many placeholders a message has. They
    * are shared by every method, and each use assigns all of its slots before formatting, so no
    * value from an earlier message carries into the next one.
    */
   private Object[] m_OneArgument     = new Object[1];
   private Object[] m_TwoArguments    = new Object[2];
   private Object[] m_ThreeArguments  = new Object[3];
   private Object[] m_FourArguments   = new Object[4];
   private Object[] m_FiveArguments   = new Object[5];

   // Variables used for the TextTablePrinter class: the number of columns
   // and the maximum width of each column.
   static final int NUM_HOST_PORT_TABLE_COLUMNS = 3;
   /**
    * One maximum width per column; the three entries line up with NUM_HOST_PORT_TABLE_COLUMNS and
    * are handed to setMaxColWidths in showHostPorts.
    */
   static final int HOST_PORT_TABLE_COLUMN_WIDTHS[] = { 40, 40, 40 };

   // Methods

   HostTopologyExecutor( StorageArrayFacade facade, ScriptParser parser,
      Writer writer, ExecutorUtils executorUtils )
   {
      m_Facade = facade;
      // Autoflush is turned on so show output appears immediately rather than waiting for a buffer
      // to fill.
      m_Out = new PrintWriter( writer, true );
      m_Parser = parser;
      m_ExecutorUtils = executorUtils;

      // This first snapshot is only a starting value, because each command takes a newer one after
      // its own refresh.
      m_SArrayInfo = m_Facade.getStorageArrayInfo();
   }

   /**
    * Redirects the output of later show commands. The previous PrintWriter is not closed here, so
    * the writer it wraps stays open for whoever owns it.
    */
   void setWriter( Writer out )
   {
      m_Out = null;
      m_Out = new PrintWriter( out, true );
   }

   /**
    * Resolves the host by its current label and checks every attribute before touching the array,
    * so a bad attribute anywhere in the list aborts with no change sent. Requested changes are
    * then applied in a fixed order: move to a group, change the host type, and finally rename.
    */
   void setHost( String id, Vector attrList ) throws ScriptException
   {
      String hostUserLabel = id;
      String newUserLabel = null;
      String clusterUserLabel = null;
      String hostTypeName = null;

      HostInfo host = null;
      ClusterInfo cluster = null;

      Enumeration attrs = null;
      Attribute attr = null;
      boolean renamingHost = false;
      boolean movingHost = false;
      boolean changingHostType = false;
      boolean defaultGroup = false;
      int hostTypeIndex = 0;

      if (Trace.isTracing(15))
      {
         Trace.println(15, "HostTopologyExecutor.setHost(), hostName=" + hostUserLabel);
      }

      // The refresh has to come before the lookup so that a host created earlier in the same
      // script can be found by its label.
      m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

      m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

      host = m_SArrayInfo.getHostInfoFor( hostUserLabel );
      if ( host == null )
      {
      	m_OneArgument[0] = new Integer( m_Parser.getLine() );
         m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_SET_HOST" ), m_OneArgument );

         m_ExecutorUtils.handleError( 2, m_ErrorString, null );
         return;
      }

      // Collect the requested changes from the attribute list.
      attrs = attrList.elements();

      // When the same attribute type appears more than once, later values overwrite earlier ones.
      // For example, two rename attributes leave only the second name in newUserLabel.
      while ( attrs.hasMoreElements() )
      {
         attr = (Attribute)attrs.nextElement();
         switch( attr.getAttributeType() )
         {
            case 44:
               // Attribute type 44 carries the host type either as a number or as a name. A number
               // is valid only if getHostValuesByIndex returns an entry for it. A name is turned
               // into a number by getHostTypeNumber, and a negative result means the name is
               // unknown.
               if ( attr instanceof IntegerAttributeValuePair )
               {
                  hostTypeIndex = ((IntegerAttributeValuePair)attr).getValue();
                  if ( m_SArrayInfo.getHostValuesByIndex(hostTypeIndex) == null )
                  {
                     // We may have an invalid host type index.
               	   m_TwoArguments[0] = new Integer( m_Parser.getLine() );
               	   // The message lists the valid indexes so the user can see which numbers would
               	   // have been accepted.
               	   m_TwoArguments[1] = SamUtilities.getNumberString( m_SArrayInfo.getValidHostTypeIndexes() );

                     m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_SET_HOST_HOSTTYPE_INDEX" ), m_TwoArguments );

                     m_ExecutorUtils.handleError( 4, m_ErrorString, null );
                     return;
                  }
               }
               else
               {
                  hostTypeName = ((StringAttributeValuePair) attr).getValue();
                  hostTypeIndex = m_SArrayInfo.getHostTypeNumber(hostTypeName);
                  if ( hostTypeIndex < 0 )
                  {
                     // We have an invalid host type.
                	   m_TwoArguments[0] = hostTypeName;
                	   m_TwoArguments[1] = new Integer( m_Parser.getLine() );

                     m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_SET_HOST_HOSTTYPE" ), m_TwoArguments );
                     m_ExecutorUtils.handleError( 4, m_ErrorString, null );
                     return;
                  }
               }

               changingHostType = true;

               break;

            case 45:
               renamingHost = true;
               newUserLabel = ((StringAttributeValuePair) attr).getValue();
               break;

            case 46:
               clusterUserLabel = ((StringAttributeValuePair) attr).getValue();
               // A null group label leaves cluster null, while movingHost is still set, so
               // moveHost is called with a null cluster.
               if ( clusterUserLabel == null )
               {
                  cluster = null;
               }
               else
               {
                  cluster = m_SArrayInfo.getClusterInfoFor(clusterUserLabel);
                  if ( cluster == null )
                  {
                     //Cluster not found.
                     m_OneArgument[0] = new Integer( m_Parser.getLine() );
                     
                     m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_SET_HOST" ), m_OneArgument );

                     m_ExecutorUtils.handleError( 2, m_ErrorString, null );
                     return;
                  }
               }

               movingHost = true;

               break;


            // A true flag is rejected only when the array is simplicity-manageable and the
            // variation does not always support a default group. A false flag passes without any
            // further check.
            case 99:
                defaultGroup = ((BooleanAttributeValuePair)attr).getValue();
                
                if ( defaultGroup == true )
                {
                   if ( m_ExecutorUtils.isSimplicityManageable() == true &&
                        VariationFactory.isDefaultGroupAlwaysSupported() == false )
                   {
                      m_ErrorString = Resource.getString("SE_DEFAULT_GROUP_NOT_SUPPORTED");
                      m_ExecutorUtils.handleError( 4, m_ErrorString, null );
                      return;
                   }                   
                }

                break;
            
            default: // The argument was not forseen/allowed.
               m_OneArgument[0] = new Integer( m_Parser.getLine() );
               m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_SET_HOST" ), m_OneArgument );

               m_ExecutorUtils.handleError( 4, m_ErrorString, null );
               return;
         }
      }

      // Found all the attributes sent in the attributeList. 
      // Now actually send the setHost command to the Storage Array.
      if (Trace.isTracing(15))
      {
         Trace.println(15, "Sending setHost(host=" + host + ") command to the StorageArray.");
      }

      try
      {
         // The default-group flag is checked only inside a move, and it blocks the move when the
         // host already has a UTM mapping. Setting the flag without a group attribute leads to no
         // facade call for it.
         if ( movingHost == true )
         {
            if ( defaultGroup == true &&
                 host.hasUTMMapping(m_SArrayInfo) == true)         
            {
            	m_TwoArguments[0] = new Integer( m_Parser.getLine() );
            	m_TwoArguments[1] = hostUserLabel;

               m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_SET_HOST_DEFAULT" ), m_TwoArguments );

               m_ExecutorUtils.handleError( 4, m_ErrorString, null );
               return;
            }
            
            m_Facade.moveHost( host, cluster );
         }

         // If one of these calls throws, the calls after it are skipped, but any change already
         // sent stays applied on the array.
         if ( changingHostType == true )
         {
            m_Facade.setHostType( host, hostTypeIndex );
         }

         if ( renamingHost == true )
         {
            m_Facade.renameHost( host, newUserLabel );
         }
      }
      catch ( ManagementOperationFailedException ex )
      {
      	// The failure message names the host by the label it had when the command started.
      	m_TwoArguments[0] = hostUserLabel;
      	m_TwoArguments[1] = new Integer( m_Parser.getLine() );

         m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_HOST" ), m_TwoArguments );

         m_ExecutorUtils.handleError( 2, m_ErrorString, ex );
         return;
      }

      return;
   }

   /**
    * Only attribute type 45, the new name, is accepted here, and the last one in the list wins.
    * The group is resolved by its current label after a refresh, just as in setHost.
    */
   void setHostGroup( String id, Vector attrList ) throws ScriptException
   {
      String hostGroupUserLabel = id;
      String newUserLabel = null;
      ClusterInfo hostGroup = null;

      Enumeration attrs = null;
      Attribute attr = null;

      if (Trace.isTracing(15))
      {
         Trace.println(15, "HostTopologyExecutor.setHostGroup(), hostGroupName=" + hostGroupUserLabel);
      }

      m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

      m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

      hostGroup = m_SArrayInfo.getClusterInfoFor( hostGroupUserLabel );
      if ( hostGroup == null )
      {
      	m_OneArgument[0] = new Integer( m_Parser.getLine() );
         m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_SET_HOST_GROUP" ), m_OneArgument );

         m_ExecutorUtils.handleError( 2, m_ErrorString, null );
         return;
      }

      // Collect the requested changes from the attribute list.
      attrs = attrList.elements();

      while ( attrs.hasMoreElements() )
      {
         attr = (Attribute)attrs.nextElement();
        switch( attr.getAttributeType() )
         {
            case 45:
               newUserLabel = ((StringAttributeValuePair) attr).getValue();
               break;

            default: // The argument was not forseen/allowed.
               m_OneArgument[0] = new Integer( m_Parser.getLine() );
               m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_SET_HOST_GROUP" ), m_OneArgument );

               m_ExecutorUtils.handleError( 4, m_ErrorString, null );
               return;
         }
      }

      // Found all the attributes sent in the attributeList. 
      // Now actually send the setHostGroup command to the Storage Array.
      try
      {
         if (Trace.isTracing(15))
         {
            Trace.println(15, "Sending setHostGroup(hostGroup=" + hostGroup + ") command to the StorageArray.");
         }

         m_Facade.renameCluster( hostGroup, newUserLabel );
      }
      catch ( ManagementOperationFailedException ex )
      {
      	m_TwoArguments[0] = hostGroupUserLabel;
      	m_TwoArguments[1] = new Integer( m_Parser.getLine() );

         m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_HOST_GROUP" ), m_TwoArguments );

         m_ExecutorUtils.handleError( 2, m_ErrorString, ex );
         return;
      }

      return;
   }

   /**
    * Attribute numbers mean different things here than in setHost. Type 45 names the target host
    * the port moves to, type 13 is the new port label and type 44 is the host type. The changes
    * are applied in the order move, type, rename.
    */
   void setHostPort( String id, Vector attrList ) throws ScriptException
   {
      String hostPortUserLabel = id;
      String newUserLabel = null;
      String hostUserLabel = null;
      String hostPortTypeName = null;

      HostPortInfo hostPort = null;
      HostInfo host = null;
      Enumeration attrs = null;
      Attribute attr = null;
      boolean renamingHostPort = false;
      boolean movingHostPort = false;
      boolean changingHostPortType = false;
      int hostPortTypeIndex = 0;

      Trace.println(15, "HostTopologyExecutor.setHostPort(attributeList)");

      m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

      m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

      // A missing port is reported with level 4, while setHost reports its missing host with level
      // 2.
      hostPort = m_SArrayInfo.getHostPortInfoFor( hostPortUserLabel );
      if ( hostPort == null )
      {
         // The hostport was not found.
      	m_TwoArguments[0] = hostPortUserLabel;
      	m_TwoArguments[1] = new Integer( m_Parser.getLine() );
         
         m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_SET_HOST_PORT" ), m_TwoArguments );

         m_ExecutorUtils.handleError( 4, m_ErrorString, null );
         return;
      }

      // Collect the requested changes from the attribute list.
      attrs = attrList.elements();

      while ( attrs.hasMoreElements() )
      {
         attr = (Attribute)attrs.nextElement();
         switch( attr.getAttributeType() )
         {
            case 45:
               movingHostPort = true;
               hostUserLabel = ((StringAttributeValuePair) attr).getValue();
               // The target host is resolved while the attributes are still being read, so an
               // unknown host aborts before the port is moved.
               host = m_SArrayInfo.getHostInfoFor(hostUserLabel);
               if ( host == null )
               {
                  // The target host was not found.
               	m_TwoArguments[0] = hostUserLabel;
               	m_TwoArguments[1] = new Integer( m_Parser.getLine() );
                  m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_SET_HOST_PORT" ), m_TwoArguments );

                  m_ExecutorUtils.handleError( 4, m_ErrorString, null );
                  return;
               }

               break;

            case 13:
               renamingHostPort = true;
               newUserLabel = ((StringAttributeValuePair) attr).getValue();
               break;

            case 44:
               if ( attr instanceof IntegerAttributeValuePair )
               {
                  hostPortTypeIndex = ((IntegerAttributeValuePair)attr).getValue();

                  if ( m_SArrayInfo.getHostValuesByIndex(hostPortTypeIndex) == null )
                  {
                     // We must have an invalid host type index.
                  	m_TwoArguments[0] = new Integer( m_Parser.getLine() );
                  	m_TwoArguments[1] = SamUtilities.getNumberString( m_SArrayInfo.getValidHostTypeIndexes() );

                     m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_SET_HOSTPORT_HOSTTYPE_INDEX" ), m_TwoArguments );

                     m_ExecutorUtils.handleError( 4, m_ErrorString, null );
                     return;
                  }
               }
               else
               {
                  hostPortTypeName = ((StringAttributeValuePair) attr).getValue();
                  hostPortTypeIndex = m_SArrayInfo.getHostTypeNumber(hostPortTypeName);
                  if ( hostPortTypeIndex < 0 )
                  {
                     // We must have an invalid host type.
                  	m_TwoArguments[0] = hostPortTypeName;
                  	m_TwoArguments[1] = new Integer( m_Parser.getLine() );

                     m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_SET_HOSTPORT_HOSTTYPE" ), m_TwoArguments );

                     m_ExecutorUtils.handleError( 4, m_ErrorString, null );
                     return;
                  }
               }

               changingHostPortType = true;

               break;

            default: // The argument was not forseen/allowed.
               m_OneArgument[0] = new Integer( m_Parser.getLine() );
               m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_SET_HOST_PORT_DEFAULT" ), m_OneArgument );

               m_ExecutorUtils.handleError( 4, m_ErrorString, null );
               return;
         }
      }

      // Found all the attributes sent in the attributeList. 
      // Now actually send the setHostPort command to the Storage Array.
      // The host port info is refreshed after each earlier change, so the order
      // of the following commands matters.
      try
      {
         if (Trace.isTracing(15))
         {
            Trace.println(15, "Sending setHostPort(" + hostPort + ") to StorageArray");
         }

         if ( movingHostPort == true )
         {
            m_Facade.moveHostPort( hostPort, host );
         }


         if ( changingHostPortType == true )
         {
            // We have to check to see if this was previously modified.  If so then
            // our host port info is no longer current.
            if ( movingHostPort == true )
            {
               m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

               m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

               // The refreshed port is looked up by its original label. This works only because
               // the rename is applied last, after every re-lookup.
               hostPort = m_SArrayInfo.getHostPortInfoFor( hostPortUserLabel );
            }

            m_Facade.setHostPortType( hostPort, hostPortTypeIndex );
         }

         if ( renamingHostPort == true )
         {
            // We have to check to see if this was previously modified.  If so then
            // our host port info is no longer current.
            if ( ( changingHostPortType == true ) || ( movingHostPort == true ) )
            {
               m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

               m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

               hostPort = m_SArrayInfo.getHostPortInfoFor( hostPortUserLabel );
            }

            // The refreshed port's own id is passed back along with the new label.
            m_Facade.setHostPortProperties( hostPort, null, newUserLabel, hostPort.getPortId() );
         }
      }
      catch ( ManagementOperationFailedException ex )
      {
      	// This message formats the HostPortInfo object itself, not the label string used by the
      	// other messages.
      	m_TwoArguments[0] = hostPort;
      	m_TwoArguments[1] = new Integer( m_Parser.getLine() );

         m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_HOST_PORT" ), m_TwoArguments );

         m_ExecutorUtils.handleError( 2, m_ErrorString, ex );
         return;
      }

      return;
   }

   /**
    * Requires a host label. The group and the host type are optional, and whether a host type was
    * given decides which createHost overload is called. All attributes are checked before the host
    * is created.
    */
   void createHost( Vector attrList ) throws ScriptException
   {
      String hostUserLabel = null;
      String hostTypeName = null;
      String clusterUserLabel = null;
      ClusterInfo cluster = null;

      Enumeration attrs = null;
      Attribute attr = null;
      boolean hostTypeFound = false;

      int hostTypeNum = 0;

      m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

      m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

      // Collect the host settings from the attribute list.
      attrs = attrList.elements();

      while ( attrs.hasMoreElements() )
      {
         attr = (Attribute)attrs.nextElement();
         switch( attr.getAttributeType() )
         {
            case 45:
               hostUserLabel = ((StringAttributeValuePair) attr).getValue();
               break;

            case 46:
               clusterUserLabel = ((StringAttributeValuePair) attr).getValue();
               if ( clusterUserLabel == null )
               {
                  cluster = null;
               }
               else
               {
                  cluster = m_SArrayInfo.getClusterInfoFor( clusterUserLabel );

                  if ( cluster == null )
                  {
                     // Cluster was not found.
                  	m_OneArgument[0] = new Integer( m_Parser.getLine() );

                     m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_CREATE_HOST" ), m_OneArgument );

                     m_ExecutorUtils.handleError( 2, m_ErrorString, null );
                     return;
                  }
               }

               break;

            case 44:
               // The found flag is set before the value is checked, but an invalid value returns
               // at once, so the flag only matters on the valid path.
               hostTypeFound = true;

               if ( attr instanceof IntegerAttributeValuePair )
               {
                  hostTypeNum = ((IntegerAttributeValuePair)attr).getValue();
                  if ( m_SArrayInfo.getHostValuesByIndex(hostTypeNum) == null )
                  {
                     // We may have an invalid host type index.
                  	m_TwoArguments[0] = new Integer( m_Parser.getLine() );
                  	m_TwoArguments[1] = SamUtilities.getNumberString( m_SArrayInfo.getValidHostTypeIndexes() );

                     m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_CREATE_HOST_HOSTTYPE_INDEX" ), m_TwoArguments );

                     m_ExecutorUtils.handleError( 4, m_ErrorString, null );
                     return;
                  }
               }
               else
               {
                  hostTypeName = ((StringAttributeValuePair)attr).getValue();
                  hostTypeNum = m_SArrayInfo.getHostTypeNumber( hostTypeName );
                  if ( hostTypeNum < 0 )
                  {
                     // We have an invalid host type.
                  	m_TwoArguments[0] = hostTypeName;
                  	m_TwoArguments[1] = new Integer( m_Parser.getLine() );

                     m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_CREATE_HOST_HOSTTYPE" ), m_TwoArguments );

                     m_ExecutorUtils.handleError( 4, m_ErrorString, null );
                     return;
                  }
               }
               break;

             case 99:
                 boolean defaultGroup = ((BooleanAttributeValuePair)attr).getValue();
                 
                 if ( defaultGroup == true )
                 {
                    // This is the same default-group support rule as in setHost: a true flag is
                    // refused on a simplicity-manageable array unless the variation always
                    // supports a default group.
                    if ( m_ExecutorUtils.isSimplicityManageable() == true &&
                         VariationFactory.isDefaultGroupAlwaysSupported() == false )
                    {
                       m_ErrorString = Resource.getString("SE_DEFAULT_GROUP_NOT_SUPPORTED");
                       m_ExecutorUtils.handleError( 4, m_ErrorString, null );
                       return;
                    }
                    
                 }
                 
                 break;

            default: // The argument was not forseen/allowed.
            	m_OneArgument[0] = new Integer( m_Parser.getLine() );

               m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_CREATING_HOST" ), m_OneArgument );

               m_ExecutorUtils.handleError( 4, m_ErrorString, null );
               return;
         }
      }

      // A missing name is caught after the loop, because the name attribute may appear anywhere in
      // the list.
      if ( hostUserLabel == null )
      {
         // If this is not set, the command will probably fail so let's catch it now.
      	m_OneArgument[0] = new Integer( m_Parser.getLine() );

         m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_CREATE_HOST_HOSTNAME" ), m_OneArgument );

         m_ExecutorUtils.handleError( 2, m_ErrorString, null );
         return;
      }

      // Create the host, with the host type if one was given.
      // We place guards on messages so that we don't spend the time creating a message
      // string unless we need it.
      if ( hostTypeFound )
      {
         if (Trace.isTracing(15))
         {
            Trace.println(15, "CommandExecutor.createHost(attrList: userLabel="+hostUserLabel+
                                                                                         ", hostGroupName="+clusterUserLabel+
                                                                                         ", hostTypeNum="+hostTypeNum+")");
         }

         try
         {
            Trace.println(15, "Sending createHost command to the StorageArray.");
            // The three-argument overload is used only when a host type was given; otherwise the
            // host is created without one.
            m_Facade.createHost( hostUserLabel, cluster, hostTypeNum );
         }
         catch ( ManagementOperationFailedException ex )
         {
         	m_FourArguments[0] = hostUserLabel;
            if ( clusterUserLabel == null )
            {
            	// When no group was given, the message shows the localized undefined-parameter
            	// text in that slot instead of a null.
            	m_FourArguments[1] = Resource.getString( "SE_UNDEFINED_PARAMETER" );
            }
            else
            {
            	m_FourArguments[1] = clusterUserLabel;
            }

         	m_FourArguments[2] = new Integer( hostTypeNum );
         	m_FourArguments[3] = new Integer( m_Parser.getLine() );

            m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_CREATING_HOST_WITH_HOSTTYPE" ), m_FourArguments );

            m_ExecutorUtils.handleError( 2, m_ErrorString, ex );

            return;
         }
      }
      else
      {
         if (Trace.isTracing(15))
         {
            Trace.println(15, "CommandExecutor.createHost(attrList: userLabel="+hostUserLabel+
                                                                                         ", hostGroupName="+clusterUserLabel+")");
         }

         try
         {
            // Actually create the host now.
            Trace.println(15, "Sending createHost command to the StorageArray.");
            m_Facade.createHost( hostUserLabel, cluster );
         }
         catch ( ManagementOperationFailedException ex )
         {
         	m_ThreeArguments[0] = hostUserLabel;

            if ( clusterUserLabel == null )
            {
            	m_ThreeArguments[1] = Resource.getString( "SE_UNDEFINED_PARAMETER" );
            }
            else
            {
            	m_ThreeArguments[1] = clusterUserLabel;
            }

         	m_ThreeArguments[2] = new Integer( m_Parser.getLine() );

            m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_CREATING_HOST" ), m_ThreeArguments );

            m_ExecutorUtils.handleError( 2, m_ErrorString, ex );
            return;
         }
      }

      return;
   }

   /**
    * Resolves the host by its label after a refresh and deletes it. Both an unknown label and a
    * facade failure go through handleError with level 2.
    */
   void deleteHost( String id ) throws ScriptException
   {
      HostInfo deletedHost = null;

      if (Trace.isTracing(15))
      {
         Trace.println(15, "CommandExecutor.deleteHost(), hostName=" + id );
      }

      m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

      m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

      deletedHost = m_SArrayInfo.getHostInfoFor( id );

      if ( deletedHost == null )
      {
         //Couldn't find the host.
      	m_TwoArguments[0] = id;
      	m_TwoArguments[1] = new Integer( m_Parser.getLine() );

         m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_DELETE_HOST" ), m_TwoArguments );

         m_ExecutorUtils.handleError( 2, m_ErrorString, null );
         return;
      }

      try
      {
         if (Trace.isTracing(15))
         {
            Trace.println(15, "Sending deleteHost(host=" + deletedHost + ") command to the StorageArray.");
         }

         m_Facade.deleteHost( deletedHost );
      }
      catch ( ManagementOperationFailedException ex )
      {
         //Failed to delete.
      	m_TwoArguments[0] = id;
      	m_TwoArguments[1] = new Integer( m_Parser.getLine() );

         m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_DELETING_HOST" ), m_TwoArguments );

         m_ExecutorUtils.handleError( 2, m_ErrorString, ex );
         return;
      }

      return;
   }

   /**
    * The label is not looked up first. Any refusal from createCluster is reported with the label
    * and the script line, and then the method ends normally.
    */
   void createHostGroup( String userLabel ) throws ScriptException
   {
      if (Trace.isTracing(15))
      {
         Trace.println(15, "CommandExecutor.createHostGroup(hostGroupName=" + userLabel + ")");
      }

      m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

      m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

      try
      {
         if (Trace.isTracing(15))
         {
            Trace.println(15, "Sending createCluster(hostGroupName=" + userLabel + ") command to the StorageArray.");
         }

         m_Facade.createCluster( userLabel );
      }
      catch ( ManagementOperationFailedException ex )
      {
         //Could not create host group.
      	m_TwoArguments[0] = userLabel;
      	m_TwoArguments[1] = new Integer( m_Parser.getLine() );

         m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_CREATING_HOSTGROUP" ), m_TwoArguments );

         m_ExecutorUtils.handleError( 2, m_ErrorString, ex );
      }

      return;

   }

   /**
    * A group that cannot be found is reported with the same message key as a failed delete. Only
    * the attached exception tells the two cases apart.
    */
   void deleteHostGroup( String id ) throws ScriptException
   {
      ClusterInfo deletedHostGroup = null;

      if (Trace.isTracing(15))
      {
         Trace.println(15, "CommandExecutor.deleteHostGroup(), hostGroupName=" + id );
      }

      m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

      m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

      deletedHostGroup = m_SArrayInfo.getClusterInfoFor( id );

      if ( deletedHostGroup == null )
      {
         //Couldn't find the host group.
      	m_TwoArguments[0] = id;
      	m_TwoArguments[1] = new Integer( m_Parser.getLine() );

         m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_DELETING_HOSTGROUP" ), m_TwoArguments );

         m_ExecutorUtils.handleError( 2, m_ErrorString, null );
         return;
      }

      try
      {
         if (Trace.isTracing(15))
         {
            Trace.println(15, "Sending deleteCluster(cluster=" + id + ") to the StorageArray.");
         }

         m_Facade.deleteCluster( deletedHostGroup );
      }
      catch ( ManagementOperationFailedException ex )
      {
         //Failed to delete.
      	m_TwoArguments[0] = id;
      	m_TwoArguments[1] = new Integer( m_Parser.getLine() );

         m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_DELETING_HOSTGROUP" ), m_TwoArguments );

         m_ExecutorUtils.handleError( 2, m_ErrorString, ex );
         return;
      }

      return;
   }

   /**
    * The Profile is built over the facade before the refresh, but getTopologyString is called only
    * after the refresh has run.
    */
   void showHostTopology() throws ScriptException
   {
      Profile profile = null;
      String hostTopologyString = null;
      // The Profile wraps m_Facade and is what produces the topology text that is printed below.
      profile = new Profile( m_Facade );

      Trace.println(15, "Show hostTopology");

      m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

      m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

      hostTopologyString = profile.getTopologyString();

      m_Out.println( hostTopologyString );

      return;

   }

   // Note: None of the attributes are mandatory.
   void showSArrayLunMappings( String hostUserLabel, String clusterUserLabel ) throws ScriptException
   {
      // With both labels null, the output is the full summary. With a host label, it shows the
      // host's group mappings followed by its own, and this branch wins even if a group label is
      // also passed. With only a group label, it shows that group's mappings.
      StringBuffer lunProfileSb = new StringBuffer();
      Profile profile = null;
      LunMappingInfo lunMappings[] = null;
      ClusterInfo hostCluster = null;
      LunMappingInfo[] clusterMappings = null;
      LunMappingInfo[] hostMappings = null;
      String lunProfileString = null;

      profile = new Profile( m_Facade );

      Trace.println(15, "Show LunMappings");

      m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

      m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

      if ( ( hostUserLabel == null ) && ( clusterUserLabel == null ) )
      {
         // Passing null together with true asks the profile for the array-wide summary, in
         // contrast to the list-plus-false call below.
         lunProfileSb.append( profile.getLunMappingSummary(null, true) );
      }
      else
      {
         HostInfo host = null;
         ClusterInfo cluster = null;


         // Handle the host case.
         // Validate that the host exists.
         if ( hostUserLabel != null )
         {
            host = m_SArrayInfo.getHostInfoFor( hostUserLabel );
            if ( host == null )
            {
               // Handle the error when a host ins't found.
            	m_TwoArguments[0] = new Integer( m_Parser.getLine() );
            	m_TwoArguments[1] = hostUserLabel;

               m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_SHOW_LUN_MAPPINGS" ), m_TwoArguments );

               m_ExecutorUtils.handleError( 2, m_ErrorString, null );
               return;
            }

            // Now get the host and host cluster mappings.
            hostMappings = host.getMappings( m_SArrayInfo );
            // A host that is not in any group has a null ClusterInfo, and then only its own
            // mappings are listed.
            hostCluster = host.getClusterInfo();
            if ( hostCluster != null )
            {
               clusterMappings = hostCluster.getMappings( m_SArrayInfo );
            }

            // Save all the mappings to a single list.
            if ( ( clusterMappings != null ) && ( hostMappings != null ) )
            {
               // For example, 2 group mappings and 3 host mappings give an array of 5, with the
               // group entries at 0 and 1 and the host entries at 2 through 4.
               lunMappings = new LunMappingInfo[ clusterMappings.length + hostMappings.length ];

               for ( int i=0; i < clusterMappings.length; i++ )
               {
                  lunMappings[i] = clusterMappings[i];
               }

               for ( int i=0; i < hostMappings.length; i++ )
               {
                  lunMappings[ clusterMappings.length + i ] = hostMappings[i];
               }
            }
            else if ( clusterMappings != null )
            {
               lunMappings = clusterMappings;
            }
            else if ( hostMappings != null )
            {
               lunMappings = hostMappings;
            }
         }
         else  // Handle the group case.
         {
            // If we've made it here, then we know that clusterUserLabel != null.
            // Validate that the group exists.
            cluster = m_SArrayInfo.getClusterInfoFor( clusterUserLabel );
            if ( cluster == null )
            {
               // Handle the error when a group isn't found.
            	m_TwoArguments[0] = new Integer( m_Parser.getLine() );
            	m_TwoArguments[1] = clusterUserLabel;

               m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_SHOW_LUN_MAPPINGS" ), m_TwoArguments );

               m_ExecutorUtils.handleError( 2, m_ErrorString, null );
               return;
            }

            clusterMappings = cluster.getMappings( m_SArrayInfo );
            lunMappings = clusterMappings;
         }

         // lunMappings stays null when neither the host nor its group returned mappings, and it is
         // still passed on with false.
         lunProfileSb.append( profile.getLunMappingSummary( lunMappings, false ) );
      }

      lunProfileString = lunProfileSb.toString();
      m_Out.println( lunProfileString );

      return;
   }


   /**
    * Collects the port label, the identifier string, the owning host, the host type and the
    * interface name. It converts the identifier to bytes sized for the interface, checks that the
    * three required values are present, and creates the port. Afterwards it may change the owning
    * host's type.
    */
   void createHostPort( Vector attrList ) throws ScriptException
   {
      String hostWWN = null;
      String hostPortTypeName = null;
      String hostPortUserLabel = null;
      String hostUserLabel = null;
	  byte[] hostPortId;
      int hostPortTypeNum = 0;
      HostInfo host = null;
      String subCommand = null;

      boolean hostPortTypeFound = false;
      boolean hostPortIDFound = false;
      boolean hostPortUserLabelFound = false;
      boolean hostUserLabelFound = false;
      // If no type-209 attribute is given, the interface stays at 2, which the later size switch
      // treats through its default branch.
      int interfaceType = 2; // default is "FC"
      int iType;

      Enumeration attrs = null;
      Attribute attr = null;


      Trace.println(15, "CommandExecutor.createHostPort(attrList)");

      m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

      m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

      // Collect the host port settings from the attribute list.
      attrs = attrList.elements();

      while ( attrs.hasMoreElements() )
      {
         attr = (Attribute)attrs.nextElement();
         switch( attr.getAttributeType() )
         {
            case 13:
               hostPortUserLabel = ((StringAttributeValuePair)attr).getValue();
               hostPortUserLabelFound = true;
               break;

            case 47:
               hostWWN = ((StringAttributeValuePair)attr).getValue();
               hostPortIDFound = true;
               break;

            case 45:
               hostUserLabel = ((StringAttributeValuePair)attr).getValue();
               hostUserLabelFound = true;

               host = m_SArrayInfo.getHostInfoFor( hostUserLabel );
               if ( host == null )
               {
                  // Supplied host was not found.
               	m_TwoArguments[0] = hostUserLabel;
               	m_TwoArguments[1] = new Integer( m_Parser.getLine() );

                  m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_CREATE_HOSTPORT_HOST" ), m_TwoArguments );

                  m_ExecutorUtils.handleError( 4, m_ErrorString, null );
                  return;
               }

               break;

            case 44:
               if ( attr instanceof IntegerAttributeValuePair )
               {
                  hostPortTypeNum = ((IntegerAttributeValuePair)attr).getValue();
                  if ( m_SArrayInfo.getHostValuesByIndex(hostPortTypeNum) == null )
                  {
                     // We may have an invalid host type index.
                  	m_TwoArguments[0] = new Integer( m_Parser.getLine() );
                  	m_TwoArguments[1] = SamUtilities.getNumberString( m_SArrayInfo.getValidHostTypeIndexes() );

                     m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_CREATE_HOSTPORT_HOSTTYPE_INDEX" ), m_TwoArguments );

                     m_ExecutorUtils.handleError( 4, m_ErrorString, null );
                     return;
                  }
               }
               else
               {
                  hostPortTypeName =  ((StringAttributeValuePair) attr).getValue();
                  hostPortTypeNum = m_SArrayInfo.getHostTypeNumber( hostPortTypeName );

                  if ( hostPortTypeNum < 0 )
                  {
                     // We have an invalid host type.
                  	m_TwoArguments[0] = hostPortTypeName;
                  	m_TwoArguments[1] = new Integer( m_Parser.getLine() );
                  	m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_CREATE_HOSTPORT_HOSTTYPE" ), m_TwoArguments );

                     m_ExecutorUtils.handleError( 4, m_ErrorString, null );
                     return;
                  }
               }

               hostPortTypeFound = true;

               break;

            case 209:
               subCommand = ((StringAttributeValuePair) attr).getValue();

               // The comparisons are exact and case-sensitive. Any other string, such as "fc",
               // leaves interfaceType at its previous value.
               if( subCommand.equals( "FC" ) == true )
               {
                  interfaceType = 2;
               }
               else if( subCommand.equals( "SAS" ) == true ) 
               {
                  interfaceType = 4;
               }
               else if( subCommand.equals( "IB" ) == true )
               {
                  interfaceType = 6;
               }

               break;

            default: // The argument was not forseen/allowed.
               m_OneArgument[0] = new Integer( m_Parser.getLine() );
               m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_CREATE_HOSTPORT" ), m_OneArgument );

               m_ExecutorUtils.handleError( 4, m_ErrorString, null );
               return;

         }

      }
	  // Byte length of the port identifier for the interface type.
	  switch( interfaceType )
	  {
		case 4:
			// Traced as an example, "SAS" gives interfaceType 4 and then 8 here, "IB" gives 6 and
			// then 16, and "FC" or the default 2 falls to the default branch and also gets 8.
			iType = 8;
			break;
		case 6:
			iType = 16;
			break;
		default:
			iType = 8;
	  }
     try
      {
         // The conversion runs before the required-parameter check below. A NumberFormatException
         // from it is reported with the identifier string as the user typed it.
         hostPortId = Convert.toBin( hostWWN, iType );
      }
      catch( NumberFormatException nfe )
      {
         m_TwoArguments[0] = hostWWN;
         m_TwoArguments[1] = new Integer( m_Parser.getLine() );
         m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_CREATE_HOSTPORT_ID"), m_TwoArguments );

         m_ExecutorUtils.handleError( 4, m_ErrorString, null );
         return;  
      }

      
      // Found all the attributes sent in the attributeList. 
      // Now actually send the createHostPort command to the Storage Array.
      // The only required parameters for this command are the hostWWN, userLabel
      // and host.
      if ( !hostPortIDFound || !hostPortUserLabelFound || !hostUserLabelFound )
      {
         // Not enough parameters.
         if ( hostPortIDFound )
         {
            m_FourArguments[0] = hostWWN;
         }
         else
         {
            // Each missing value is replaced by the undefined-parameter text, so all four
            // placeholders are filled and the message shows which of the three were absent.
            m_FourArguments[0] = Resource.getString( "SE_UNDEFINED_PARAMETER" );
         }

         if ( hostPortUserLabelFound )
         {
            m_FourArguments[1] = hostPortUserLabel;
         }
         else
         {
            m_FourArguments[1] = Resource.getString( "SE_UNDEFINED_PARAMETER" );
         }

         if ( hostUserLabelFound )
         {
            m_FourArguments[2] = hostUserLabel;
         }
         else
         {
            m_FourArguments[2] = Resource.getString( "SE_UNDEFINED_PARAMETER" );
         }

         m_FourArguments[3] = new Integer( m_Parser.getLine() );

         m_ErrorString = MessageFormat.format( Resource.getString( "SE_MISSING_PARAMETER_CREATE_HOSTPORT" ), m_FourArguments );

         m_ExecutorUtils.handleError( 4, m_ErrorString, null );
         return;
      }
      else
      {
         if (Trace.isTracing(15))
         {
            Trace.println(15, "Sending createAHostPort(id=" + hostWWN + ",userLabel=" + hostPortUserLabel + ",host=" +
               hostUserLabel + ",interfaceType=" + interfaceType + ") to StorageArray");
         }

         try
         {
            // The chosen int is wrapped in IOInterfaceType for the call, and the bytes from the
            // conversion become the port's id.
            m_Facade.createAHostPort( host, hostPortUserLabel, hostPortId, new IOInterfaceType( interfaceType ) );
         }
         catch ( ManagementOperationFailedException ex )
         {
            // Error creating the host Port.
         	m_FiveArguments[0] = hostWWN;
         	m_FiveArguments[1] = hostPortUserLabel;
         	m_FiveArguments[2] = hostUserLabel;
         	// The int is boxed automatically into the Object slot of the argument array.
         	m_FiveArguments[3] = interfaceType;
         	m_FiveArguments[4] = new Integer( m_Parser.getLine() );

            m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_CREATING_HOSTPORT" ), m_FiveArguments );

            m_ExecutorUtils.handleError( 2, m_ErrorString, ex );
            return;
         }

         // Now send a setHostType() for the HostPort if a host type was in the
         // parameter list and that host type is different than the host's current
         // type.
         if ( hostPortTypeFound && ( host.getHostTypeIndex() != hostPortTypeNum ) )
         {
            try
            {
               // The type change is made on the owning host, not on the port. It is skipped when
               // the index already matches, using the host object read before the port was
               // created; for example, a host at index 3 with type 3 requested sends nothing.
               m_Facade.setHostType( host, hostPortTypeNum );
            }
            catch ( ManagementOperationFailedException ex )
            {
               // Error setting the host type for the host port.  The host port was created.
            	m_FiveArguments[0] = hostWWN;
            	m_FiveArguments[1] = hostPortUserLabel;
            	m_FiveArguments[2] = hostUserLabel;
            	m_FiveArguments[3] = hostPortTypeName;
            	m_FiveArguments[4] = new Integer( m_Parser.getLine() );

               m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_CREATING_HOSTPORT_SETTING_HOSTTYPE" ), m_FiveArguments );

               m_ExecutorUtils.handleError( 2, m_ErrorString, ex );
               return;
            }
         }
      }

      return;
   }

   /**
    * Resolves the port by its label after a refresh and deletes it. An unknown label is reported
    * with level 4, and a facade failure with level 2.
    */
   void deleteHostPort( String hostPortId ) throws ScriptException
   {
      HostPortInfo deletedHostPort = null;

      if (Trace.isTracing(15))
      {
         Trace.println(15, "CommandExecutor.deleteHostPort(userLabel=" + hostPortId + ")");
      }

      m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

      m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

      deletedHostPort = m_SArrayInfo.getHostPortInfoFor( hostPortId );

      if ( deletedHostPort == null )
      {
        m_TwoArguments[0] = hostPortId;
        m_TwoArguments[1] = new Integer( m_Parser.getLine() );

         m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_DELETE_HOSTPORT" ), m_TwoArguments );

         m_ExecutorUtils.handleError( 4, m_ErrorString, null );
         return;
      }

      try
      {
         if (Trace.isTracing(15))
         {
            Trace.println(15, "Sending deleteHostPort(hostPort=" + hostPortId + ") to the StorageArray.");
         }

         m_Facade.deleteHostPort( deletedHostPort );
      }
      catch ( ManagementOperationFailedException ex )
      {
        m_TwoArguments[0] = hostPortId;
        m_TwoArguments[1] = new Integer( m_Parser.getLine() );

         m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_DELETING_HOSTPORT" ), m_TwoArguments );

         m_ExecutorUtils.handleError( 2, m_ErrorString, ex );
         return;
      }

      return;
   }

   /**
    * Builds a three-column table with the labelled ports from the snapshot first and then the
    * unlabelled ids fetched from the facade. It prints the header and the rows to m_Out.
    */
   void showHostPorts() throws ScriptException
   {
      SCSIInitiatorPortId hostPortIDs[] = null;
      HostValuesIndex hostPortHostValue = null;
      // This one array is refilled for every row before it is handed to addRowData.
      String[] result = new String[NUM_HOST_PORT_TABLE_COLUMNS];
      TextTablePrinter tablePrinter = null;
      HostPortInfo hostPorts[] = null;

      tablePrinter = new TextTablePrinter( new String[] {
         Resource.getString( "SE_HOST_PORT_TABLE_COLUMN_1" ),
         Resource.getString( "SE_HOST_PORT_TABLE_COLUMN_2" ),
         Resource.getString( "SE_HOST_PORT_TABLE_COLUMN_3" ) } );


      Trace.println(15, "CommandExecutor.showHostPorts()");

      m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

      m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

      // Now find the host ports that do not have a user label.
      try
      {
         Trace.println(15, "Sending getUnlabeledHostPortIDs() to the StorageArray.");
         // Unlabelled port ids do not appear in the snapshot, so they are fetched separately, and
         // a failure here ends the command before anything is printed.
         hostPortIDs = m_Facade.getUnlabeledHostPortIDs();
      }
      catch ( ManagementOperationFailedException ex )
      {
         //Couldn't retrieve the host ports
      	m_OneArgument[0] = new Integer( m_Parser.getLine() );

         m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_GETTING_UNNAMED_HOST_PORTS" ), m_OneArgument );

         m_ExecutorUtils.handleError( 2, m_ErrorString, ex );
         return;
      }

      // Now find the host ports that are labeled.
      hostPorts = m_SArrayInfo.getHostPortInfos();


      // Now put all the data together in a printable TextTablePrinter format.
      // First create a format for the printable table.
      tablePrinter.setMaxColWidths( HOST_PORT_TABLE_COLUMN_WIDTHS );

      // In the text table printer output, we are going to show the host ports
      // with user labels first and then the host ports without user labels.
      // Our table should have 3 columns: <host port id> <user label> <HostType>
      // The user will not be able to set the host type for host ports without 
      // user labels, so this needs to be indicated.
      for ( int i=0; i < hostPorts.length; i++ )
      {
         result[0] = hostPorts[i].getHostPortIdentifier();
         result[1] = hostPorts[i].getHostPortLabel();

         // See if the host type indicator is valid.
         hostPortHostValue = m_SArrayInfo.getHostValuesByIndex(hostPorts[i].getHostPortTypeIndex());

         if ( hostPortHostValue != null )
         {
            result[2] = hostPortHostValue.getHostTypeName();
         }
         else
         {
            result[2] = Resource.getString( "SE_HOST_PORT_NOT_AVAILABLE" );
         }

         tablePrinter.addRowData( result );
      }


      // Now print out all the ports that have no user label.
      for ( int i=0; i < hostPortIDs.length; i++ )
      {
         // An unlabelled port has neither a label nor a type, so both of those columns are filled
         // with the undefined text.
         result[0] = SamUtilities.getHostPortLabel(hostPortIDs[i]);
         result[1] = Resource.getString( "SE_HOST_PORT_UNDEFINED" );
         result[2] = Resource.getString( "SE_HOST_PORT_UNDEFINED" );

         tablePrinter.addRowData( result );
      }


      // Add the column headers and print out the final table.
      m_Out.println( tablePrinter.getColHeader() );
      // The header is printed on its own line, followed by all of the collected rows.
      m_Out.println( tablePrinter.getTableData() );

      return;
   }

   /**
    * A null hostNames means every pending host on the array. Otherwise, only pending hosts whose
    * decoded label equals one of the names are chosen. Each chosen host is announced, hosts that
    * fail the acceptability rule are reported and skipped, and a facade failure for one host is
    * reported while the loop goes on to the rest.
    */
   void setPendingTopology( String[] hostNames ) throws ScriptException
   {
      CheckedPendingHost[] pendingHosts = null;
      PendingHost pendingHost = null;

      // This list will contain PendingHosts that should be set.
      ArrayList hostList = new ArrayList();

      // This list will contain the host names we matched to actual pending hosts
      // as we walk though the pending host list.  We will eventually verify that
      // we found matches for everything the user requested.
      ArrayList matchedNames = new ArrayList();

      // This set will contain any PendingHosts that have unacceptable topology
      // configurations.  They are reported and not set.
      HashSet  unacceptableHosts = new HashSet();

      // This is a temporary integer for looping through arrays.
      int n = 0;

      // Remember whether we are setting all hosts.
      boolean setAllHosts = false;

      // Verify that the pending hosts feature is supported
      if ( m_ExecutorUtils.isSimplicityManageable() == false )
      {
         // An unsupported array gets a printed notice and a normal return, not a call to
         // handleError.
         m_Out.println( Resource.getString("PEND_TOPOLOGY_CMD_NOT_SUPPORTED") );
         return;
      }

      // Get all of the pending hosts for this array
      m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

      try
      {
         pendingHosts = m_Facade.getPendingHosts();
      }
      catch ( ManagementOperationFailedException ex )
      {
         m_OneArgument[0] = new Integer( m_Parser.getLine() );
         m_ErrorString = MessageFormat.format( Resource.getString( 
            "SE_ERROR_GETTING_PENDING_HOSTS" ), m_OneArgument );
         m_ExecutorUtils.handleError( 2, m_ErrorString, ex );
         return;
      }

      // Having no pending hosts is printed as a message rather than passed to handleError.
      if ( pendingHosts == null || pendingHosts.length == 0 )
      {
         // There are no pending hosts.
         m_OneArgument[0] = new Integer( m_Parser.getLine() );
         m_Out.println( MessageFormat.format( Resource.getString( 
            "SE_ERROR_NO_HOSTS_SPECIFIED" ), m_OneArgument ) );

         return;
      }

      // If hostNames == null, then no name was specified so we set all hosts_
      if ( hostNames == null )
      {
         // Arrays.binarySearch is used below on hostNames, so the else branch has to sort it
         // first; for example, {"b","a"} becomes {"a","b"}.
         setAllHosts = true;
      }
      else
      {
         // Sort the supplied host names for later verification
         Arrays.sort( hostNames );
      }

      // Collect the pending hosts to be set, either all of them or the ones
      // the user named.
      for ( n = 0; n < pendingHosts.length; n++ )
      {
         MatchedPendingHost matchedPendingHost = null;
         UnmatchedPendingHost unmatchedPendingHost = null;

         String identifierString = null;

         // Type 1 unwraps a matched pending host and type 2 an unmatched one. Any other value is
         // traced and skipped, so that host is never set, counted or reported.
         switch ( pendingHosts[n].getType().getValue() )
         {
            case 1:
               matchedPendingHost = pendingHosts[n].getMatchedPendingHost();
               pendingHost = matchedPendingHost.getPendingHost();
               break;
            case 2:
               unmatchedPendingHost = pendingHosts[n].getUnmatchedPendingHost();
               pendingHost = unmatchedPendingHost.getPendingHost();
               break;
            default:
               Trace.printf( 79, "Invalid pending host type %s", 
                  String.valueOf(pendingHosts[n].getType().getValue()) );
               continue;
         }

         // If we want to set them all, then add it to the list; otherwise check the name and add it if necessary.
         if ( setAllHosts == true )
         {
            hostList.add( pendingHost );
            // Exactly one of the two wrappers is non-null at this point. A matched host therefore
            // reaches isHostAcceptable with a null unmatched argument and is marked unacceptable.
            if ( PendingHostFormatter.isHostAcceptable(matchedPendingHost,
               unmatchedPendingHost) == false )
            {
               unacceptableHosts.add( pendingHost );
            }
         }
         else
         {
            identifierString = 
               UnicodeTranslator.getString(
                  pendingHost.getHostLabel().getValue() );

            // The match must be exact on the string decoded by UnicodeTranslator. A non-negative
            // binarySearch result means the name is in the sorted request.
            if ( Arrays.binarySearch( hostNames, identifierString ) >= 0 )
            {
               matchedNames.add(identifierString);
               hostList.add( pendingHost );
               if ( PendingHostFormatter.isHostAcceptable(matchedPendingHost,
                  unmatchedPendingHost) == false )
               {
                  unacceptableHosts.add( pendingHost );
               }
            }
         }
      }

      // Verify that we found all the specifically requested names.
      if ( setAllHosts == false && hostNames.length != hostList.size() )
      {
         // Not all of the requested names have been found.

         String[] sortedMatchedNames = new String[matchedNames.size()];
         matchedNames.toArray(sortedMatchedNames);
         // The matched names are sorted so that each requested name can be checked with
         // binarySearch.
         Arrays.sort(sortedMatchedNames);

         // Report the names that were not found.
         for ( int z = 0; z < hostNames.length; z++ )
         {
            if (Arrays.binarySearch(sortedMatchedNames, hostNames[z]) < 0)
            {
               m_TwoArguments[0] = hostNames[z];
               m_TwoArguments[1] = new Integer( m_Parser.getLine() );
               m_Out.println( MessageFormat.format( Resource.getString( 
                  "SE_ERROR_HOST_NOT_FOUND"), m_TwoArguments ) );
            }
         }
      }           

      // Now, set the acceptable hosts and print an error for the unacceptable ones.
      for ( n = 0; n < hostList.size(); n++ )
      {
         // Hosts are processed in the order the facade returned them, not in the order the names
         // were given.
         pendingHost = (PendingHost)hostList.get(n);

         // Notify the user for each pending host about what we are doing.
         m_OneArgument[0] = UnicodeTranslator.getString(
            pendingHost.getHostLabel().getValue() );
         m_Out.println( MessageFormat.format( Resource.getString( 
            "PEND_HOST_SETTING"), m_OneArgument ) );

         // A host flagged in the first pass gets the setting notice followed by the unacceptable
         // message, and configurePendingHost is never called for it.
         if ( unacceptableHosts.contains(pendingHost) )
         {
            // Give the user an error message and skip this pending host.
            m_TwoArguments[0] = UnicodeTranslator.getString(
               pendingHost.getHostLabel().getValue() );
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_Out.println( MessageFormat.format( Resource.getString( 
               "SE_ERROR_UNACCEPTABLE_PENDING_HOST"), m_TwoArguments ) );

            continue;
         }
         
         try
         {
            m_Facade.configurePendingHost( pendingHost );
         }
         catch ( ManagementOperationFailedException ex )
         {
            m_TwoArguments[0] = UnicodeTranslator.getString(
               pendingHost.getHostLabel().getValue() );
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( Resource.getString( 
               "SE_ERROR_SETTING_PENDING_HOST"), m_TwoArguments );
            m_ExecutorUtils.handleError( 2, 
               m_ErrorString, ex );
            // Continue with the rest of the hosts if one of them fails.
         }       
      }

      return;
   }

   /**
    * Prints a title, then one formatted table per pending host followed by a blank line, then a
    * footnote. Support and refresh are handled the same way as in setPendingTopology.
    */
   void showPendingTopology() throws ScriptException
   {
      CheckedPendingHost[] pendingHosts = null;

      // Verify that the pending hosts feature is supported
      if ( m_ExecutorUtils.isSimplicityManageable() == false )
      {
         m_Out.println( Resource.getString("PEND_TOPOLOGY_CMD_NOT_SUPPORTED") );
         return;
      }

      // Get all of the pending hosts for this array
      m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

      try
      {
         pendingHosts = m_Facade.getPendingHosts();
      }
      catch ( ManagementOperationFailedException ex )
      {
         m_OneArgument[0] = new Integer( m_Parser.getLine() );
         m_ErrorString = MessageFormat.format( Resource.getString( 
            "SE_ERROR_GETTING_PENDING_HOSTS" ), m_OneArgument );
         m_ExecutorUtils.handleError( 2, m_ErrorString, ex );
         return;
      }

      // The facade may return an empty array, and then only the no-pending-hosts message is
      // printed.
      if ( pendingHosts.length == 0 )
      {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
            m_Out.println( MessageFormat.format( Resource.getString( 
               "PEND_HOST_NO_PENDING_HOSTS" ), m_OneArgument ) );
            return;
      } 

      // Print each pending host.
      m_Out.println(Resource.getString("PEND_HOST_TITLE"));
      for ( int n=0; n < pendingHosts.length; n++ )
      {
         // Each host's table comes from PendingHostFormatter, which uses the facade to resolve
         // port references.
         m_Out.println( PendingHostFormatter.formatPendingHost( pendingHosts[n], m_Facade ) );
         m_Out.println();
      }
      
      m_Out.println(Resource.getString("PEND_HOST_FOOTNOTE"));

      return;
   }

   /**
    * Simple class for formatting pending host strings.  Encapsulates the formatting
    * data.
    */
   public static class PendingHostFormatter
   {
      /**
       * Used for blank table cells and as the suffix when no change marker is needed.
       */
      private static final String EMPTY_STRING = "";
      /**
       * The labels are read from the resources once, when the nested class is first initialized.
       */
      private static final String LABEL_HOST_NAME = Resource.getString("PEND_HOST_LABEL_HOST_NAME");
      private static final String LABEL_ACCEPTABLE = Resource.getString("PEND_HOST_LABEL_ACCEPTABLE");
      private static final String LABEL_HOST_TYPE = Resource.getString("PEND_HOST_LABEL_HOST_TYPE");
      private static final String LABEL_ASSOC_PORTS = Resource.getString("PEND_HOST_LABEL_ASSOC_PORTS");
      private static final String LABEL_UNCONF_PORTS = Resource.getString("PEND_HOST_LABEL_UNCONFIG_PORTS");
      private static final String LABEL_MATCH_PORTS = Resource.getString("PEND_HOST_LABEL_MATCH_PORTS");
      private static final String LABEL_CONFLICT_PORTS = Resource.getString("PEND_HOST_LABEL_CONFLICT_PORTS");
      private static final String LABEL_MISSING_PORTS = Resource.getString("PEND_HOST_LABEL_MISSING_PORTS");
      private static final String ASTERISK = Resource.getString("PEND_HOST_ASTERISK");

      /**
       * Returns a suitably formatted string.
       */
      public static String formatPendingHost( CheckedPendingHost pendingHost, 
         StorageArrayFacade facade )
      {
         // Builds a three-column table with blank headers. Column 0 holds the host name label,
         // column 1 holds a section label on the first row of each section, and column 2 holds the
         // value. The sections are the port associations, then the unconfigured, matching,
         // conflicting and missing ports.
         MatchedPendingHost matchedPendingHost = null;
         UnmatchedPendingHost unmatchedPendingHost = null;
         TextTablePrinter textTablePrinter = new TextTablePrinter(new String[] {"", "", ""});
         String[] result = new String[3];
         PendingHost rawPendingHost = null;
         HostPortRef[] matchingPortRefs = null;
         HostPortRef[] missingPortRefs = null;
         SCSIInitiatorPortId[] unconfiguredPortIDs;
         HostPortRef[] conflictingPortRefs;
         boolean hostnameChange = false;
         boolean hostTypeChange = false;

         // Type 1 is handled as matched, and every other value is handled as unmatched. For an
         // unmatched host, the two change flags stay false and the matching and missing lists stay
         // null, so those two sections produce no rows.
         switch ( pendingHost.getType().getValue() )
         {
            case 1:
               matchedPendingHost = pendingHost.getMatchedPendingHost();
               rawPendingHost = matchedPendingHost.getPendingHost();
               hostnameChange = matchedPendingHost.getHostNameChange();
               hostTypeChange = matchedPendingHost.getHostTypeChange();
               unconfiguredPortIDs = matchedPendingHost.getUnconfiguredPorts();
               conflictingPortRefs = matchedPendingHost.getConflictingPorts();
               matchingPortRefs = matchedPendingHost.getMatchingPorts();
               missingPortRefs = matchedPendingHost.getMissingPorts();
               break;
            default:
               unmatchedPendingHost = pendingHost.getUnmatchedPendingHost();
               rawPendingHost = unmatchedPendingHost.getPendingHost();
               unconfiguredPortIDs = unmatchedPendingHost.getUnconfiguredPorts();
               conflictingPortRefs = unmatchedPendingHost.getConflictingPorts();
               break;
         }

         // Add the host name to the table
         result[0] = LABEL_HOST_NAME + (hostnameChange ? ASTERISK : EMPTY_STRING);
         result[1] = EMPTY_STRING;;

         result[2] = UnicodeTranslator.getString(
            rawPendingHost.getHostLabel().getValue() );

         textTablePrinter.addRowData( result );

         // Add the 'acceptability' indication to the table, since the host name
         // should be on the top line of a pending host's readout
         result[0] = EMPTY_STRING;;
         result[1] = LABEL_ACCEPTABLE;
         // The yes/no cell comes from the same rule that setPendingTopology uses to skip hosts.
         result[2] = (isHostAcceptable(matchedPendingHost, unmatchedPendingHost) == true 
            ? Resource.getString("PEND_HOST_YES") : Resource.getString("PEND_HOST_NO"));
         textTablePrinter.addRowData( result );

         result[1] = LABEL_HOST_TYPE + (hostTypeChange ? ASTERISK : EMPTY_STRING);
         result[2] = rawPendingHost.getHostType();
         textTablePrinter.addRowData( result );

         // Add the 'Port Associations' to the table
         for ( int i=0; i < rawPendingHost.getHostPortId().length; i++ )
         {
            result[0] = EMPTY_STRING;;
            result[1] = EMPTY_STRING;;
            // For example, a host with three port ids gets three rows, and only the first one
            // carries the association label in column 1.
            if ( i==0 )
            {
               result[1] = LABEL_ASSOC_PORTS;
            }

            result[2] = SamUtilities.getHostPortLabel(rawPendingHost.getHostPortId()[i]);

            textTablePrinter.addRowData( result );
         }

         // Add the 'Unconfigured Ports' to the table if this list is not empty.
         if ( unconfiguredPortIDs != null )
         {
            // A null list produces no rows at all, and an empty one does the same, because the
            // loop body never runs.
            for ( int i=0; i < unconfiguredPortIDs.length; i++ )
            {
               result[0] = EMPTY_STRING;;
               result[1] = EMPTY_STRING;;
               if ( i==0 )
               {
                  result[1] = LABEL_UNCONF_PORTS;
               }

               result[2] = SamUtilities.getHostPortLabel(unconfiguredPortIDs[i]);
               textTablePrinter.addRowData( result );
            }
         }

         // Add the 'Matching Ports' to the table if this list is not empty.
         if ( matchingPortRefs != null )
         {
            for ( int i=0; i < matchingPortRefs.length; i++ )
            {
               result[0] = EMPTY_STRING;;
               result[1] = EMPTY_STRING;;
               if ( i==0 )
               {
                  result[1] = LABEL_MATCH_PORTS;
               }

               // A port reference that cannot be resolved becomes an empty cell, but the row is
               // still added.
               result[2] = formatHostPort(matchingPortRefs[i], facade);

               textTablePrinter.addRowData( result );
            }
         }

         // Add the 'Conflicting Ports' to the table if this list is not empty.
         if ( conflictingPortRefs != null )
         {
            for ( int i=0; i < conflictingPortRefs.length; i++ )
            {
               result[0] = EMPTY_STRING;;
               result[1] = EMPTY_STRING;;
               if ( i==0 )
               {
                  result[1] = LABEL_CONFLICT_PORTS;
               }

               result[2] = formatHostPort(conflictingPortRefs[i], facade);
               textTablePrinter.addRowData( result );
            }
         }

         // Add the 'Missing Ports' to the table if this list is not empty.
         if ( missingPortRefs != null )
         {
            for ( int i=0; i < missingPortRefs.length; i++ )
            {
               result[0] = EMPTY_STRING;;
               result[1] = EMPTY_STRING;;
               if ( i==0 )
               {
                  result[1] = LABEL_MISSING_PORTS;
               }

               result[2] = formatHostPort(missingPortRefs[i], facade);
               textTablePrinter.addRowData( result );
            }
         }

         return textTablePrinter.getTableData();
      }

      private static String formatHostPort( HostPortRef hostPortRef, 
         StorageArrayFacade facade )
      {
         // The facade's current snapshot is read on each call, rather than a copy held by the
         // caller.
         StorageArrayInfo arrayInfo = facade.getStorageArrayInfo();
         HostPortInfo hostPortInfo = arrayInfo.getHostPortInfoFor(hostPortRef);

         if ( hostPortInfo == null )
         {
            return EMPTY_STRING;
         }

         return hostPortInfo.getHostPortIdentifier();
      }

      /**
       * Return true if this pending host should be able to be set successfully.
       * Only an unmatched pending host without any conflicting ports is accepted.
       */
      private static boolean isHostAcceptable( MatchedPendingHost matchedHost,
         UnmatchedPendingHost unmatchedHost )
      {
         // A matched host reaches here with unmatchedHost null and is always rejected. For an
         // unmatched host, a null or zero-length conflict list gives true, while even one
         // conflicting port gives false.
         if ( unmatchedHost != null && 
              (unmatchedHost.getConflictingPorts() == null || unmatchedHost.getConflictingPorts().length == 0) )
         {
            return true;
         }

         return false;
      }
   }
   // End of class PendingHostFormatter

}
