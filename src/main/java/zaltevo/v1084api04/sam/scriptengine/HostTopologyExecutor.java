package zaltevo.v1084api04.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.factory.VariationFactory;
import zaltevo.v1084api04.sam.jal.ClusterInfo;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.HostPortInfo;
import zaltevo.v1084api04.sam.jal.HostValuesIndex;
import zaltevo.v1084api04.sam.jal.InitiatorInfo;
import zaltevo.v1084api04.sam.jal.LunMappingInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.profile.Profile;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.GlobalFeatureState;
import zaltevo.v1084api04.shared.TextTablePrinter;
import zaltevo.v1084api04.symbol.CheckedPendingHost;
import zaltevo.v1084api04.symbol.Convert;
import zaltevo.v1084api04.symbol.HostPortRef;
import zaltevo.v1084api04.symbol.IOInterfaceType;
import zaltevo.v1084api04.symbol.IOInterfaceTypeData;
import zaltevo.v1084api04.symbol.MatchedPendingHost;
import zaltevo.v1084api04.symbol.PendingHost;
import zaltevo.v1084api04.symbol.SCSIInitiatorPortId;
import zaltevo.v1084api04.symbol.UnicodeTranslator;
import zaltevo.v1084api04.symbol.UnmatchedPendingHost;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Vector;
import java.util.logging.Level;

/**
 * This class contains methods to execute the topology-related commands that
 * can be performed in a script.
 */
public class HostTopologyExecutor {
   
   static final int NUM_HOST_PORT_TABLE_COLUMNS = 3;
   static final int[] HOST_PORT_TABLE_COLUMN_WIDTHS = {40, 40, 40};
      
   
   StorageArrayFacade m_Facade = null;
   StorageArrayInfo m_SArrayInfo = null;
   private String m_ErrorString = null;
   private ScriptParser m_Parser = null;
   private PrintWriter m_Out = null;
   private Object[] m_OneArgument =
         new Object[1];
   private Object[] m_TwoArguments =
         new Object[2];
   private Object[] m_ThreeArguments =
         new Object[3];
   private Object[] m_FourArguments =
         new Object[4];
   private Object[] m_FiveArguments =
         new Object[5];
   private ExecutorUtils m_ExecutorUtils;
   

   /**
    * Class constructor.
    * @param facade - the proxy to the storage array
    * @param parser - the script parser
    * @param out - the Writer for output
    */
   HostTopologyExecutor(StorageArrayFacade facade, ScriptParser parser,
         Writer out, ExecutorUtils executorUtils) {
      m_Facade = facade;
      m_Out = new PrintWriter(out, true);
      m_Parser = parser;
      m_ExecutorUtils= executorUtils;
      m_SArrayInfo = m_Facade.getStorageArrayInfo();
   }
   
   
   /**
    * Sets an alternative Writer to be used for output by the Executor
    * class.  This is typically used for test purposes.
    * 
    * @param out the Writer
    */
   void setWriter(Writer out) {
      m_Out = null;
      m_Out = new PrintWriter(out, true);
   }
   
   /**
    * Executes the SetHost command after performing some local
    * error-checking.
    */
   void setHost(String host, Vector<Attribute> attributes)
      throws ScriptException {
      String hostTypeString = null;
      String clusterString = null;
      String newLabel = null;
      ClusterInfo clusterInfo = null;
      int newHostTypeIndex = 0;
      boolean isClusterSet = false;
      boolean isDefaultHostSet = false;
      boolean hostLabelSet = false;
      boolean hostTypeIndexSet = false;  //supresses hostType caculation
      
      Trace.println(15,
                    "HostTopologyExecutor.setHost(), hostName=" + host);
      
      // refresh the StorageArray and StorageArrayInfo objects
      m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
      m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
      // verify hostLabel does correspond to an actual host
      HostInfo setHostInfo = m_SArrayInfo.getHostInfoFor(host);
      if (setHostInfo == null) {
         m_OneArgument[0] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(
               Resource.getString("SE_INVALID_PARAMETER_SET_HOST"),
               m_OneArgument);
         m_ExecutorUtils.handleError(2, m_ErrorString, null);
         return;
      }
      // process list of attributes remembering non-default values
      Enumeration attrEnum = attributes.elements();
      while( attrEnum.hasMoreElements()) {
         Attribute attr = (Attribute)attrEnum.nextElement();
         switch( attr.getAttributeType() ) {
         case 44: // host type
            // how do we know if this was specified by name or index???
            // if( value is instanceof IntegerAttrValuePair ) hostType=index
            // else hostType = name
            if( attr instanceof IntegerAttributeValuePair ) {
               newHostTypeIndex = ((IntegerAttributeValuePair)attr).getValue();
               if( m_SArrayInfo.getHostValuesByIndex(newHostTypeIndex) == null ) {
                  m_TwoArguments[0] = new Integer(m_Parser.getLine());
                  m_TwoArguments[1] = SamUtilities.getNumberString(m_SArrayInfo.getValidHostTypeIndexes());
                  m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_INVALID_PARAMETER_SET_HOST_HOSTTYPE_INDEX"),
                        m_TwoArguments);
                  m_ExecutorUtils.handleError(4, m_ErrorString, null);
                  return; //to exit
               }
            } else {
               hostTypeString = ((StringAttributeValuePair)attr).getValue();
               newHostTypeIndex = m_SArrayInfo.getHostTypeNumber(hostTypeString);

               if ( newHostTypeIndex >= 0 ) {
                  // ok -- found valid, otherwise it is negative hostTypeIndex
               } else {
                  m_TwoArguments[0] = hostTypeString;
                  m_TwoArguments[1] = new Integer(m_Parser.getLine());
                  m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_INVALID_PARAMETER_SET_HOST_HOSTTYPE"),
                        m_TwoArguments);
                  m_ExecutorUtils.handleError(4, m_ErrorString, null);
                  return; //to exit
               }
            }
            hostTypeIndexSet = true;
            break;
         case 45: // new host name
            hostLabelSet = true;
            newLabel = ((StringAttributeValuePair)attr).getValue();
            break;
         case 46: // host group
            clusterString = ((StringAttributeValuePair)attr).getValue();
            if (clusterString == null) {
               // cluster value set to null, meaning host will be removed
               // from cluster
               clusterInfo = null;
            } else {
               clusterInfo = m_SArrayInfo.getClusterInfoFor(clusterString);
               if (clusterInfo == null) {
                  m_OneArgument[0] = new Integer(m_Parser.getLine());
                  m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_INVALID_PARAMETER_SET_HOST"),
                        m_OneArgument);
                  m_ExecutorUtils.handleError(2, m_ErrorString, null);
                  return;
               }
            }
            // always send the Cluster, even if it's the same object
            isClusterSet = true;
            break;
         case 99: // default group
            isDefaultHostSet = ((BooleanAttributeValuePair)attr).getValue();
            if( isDefaultHostSet ) {
                if( m_ExecutorUtils.isSimplicityManageable() ) {
                    if( !VariationFactory.isDefaultGroupAlwaysSupported() ) {
                        // default group can't be set explicitly here
                        m_ErrorString = Resource.getString("SE_DEFAULT_GROUP_NOT_SUPPORTED");
                        m_ExecutorUtils.handleError(4, m_ErrorString, null);
                        return; // to exit
                    }
                }
            }
            break;
         default:
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString(
                  "SE_INVALID_PARAMETER_SET_HOST"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
         }
      }

      // send the new host values to the StorageArray
      Trace.println(15,
                    "Sending setHost(host=" + setHostInfo +
                     ") command to the StorageArray.");
      try {
          if( isClusterSet && isDefaultHostSet && setHostInfo.hasUTMMapping(m_SArrayInfo) ){
              // a host with a UTM mapping can't be combined with the default group
              m_TwoArguments[0] = new Integer(m_Parser.getLine());
              m_TwoArguments[1] = host;
              m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_INVALID_PARAMETER_SET_HOST_DEFAULT"),
                    m_TwoArguments);
              m_ExecutorUtils.handleError(4, m_ErrorString, null);
              return; //to exit
          }
          
          if ( !hostTypeIndexSet ) {
             newHostTypeIndex = setHostInfo.getHostTypeIndex();
          }
          
          if ( !hostLabelSet ) {
             newLabel = setHostInfo.getHostLabel();
          }
          m_Facade.setHostProperties(
              setHostInfo, newLabel, isClusterSet, clusterInfo,
              newHostTypeIndex);

      } catch (ManagementOperationFailedException e) {
         m_TwoArguments[0] = host;
         m_TwoArguments[1] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(
            Resource.getString("SE_ERROR_SETTING_HOST"), m_TwoArguments);
         m_ExecutorUtils.handleError(2, m_ErrorString, e);
         return;
      }
   }
   
   /**
    * Executes the SetHostGroup command after performing some local
    * error-checking.
    */
   void setHostGroup(String cluster, Vector<Attribute> attributes)
      throws ScriptException {

      String newLabel = null;

      Trace.println(15,
                    "HostTopologyExecutor.setHostGroup(), " +
                     "hostGroupName=" + cluster);

      // refresh the StorageArray and StorageArrayInfo objects
      m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
      m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
      ClusterInfo setClusterInfo = m_SArrayInfo.getClusterInfoFor(cluster);
      if (setClusterInfo == null) {
         m_OneArgument[0] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(
               Resource.getString("SE_INVALID_PARAMETER_SET_HOST_GROUP"),
               m_OneArgument);
         m_ExecutorUtils.handleError(2, m_ErrorString, null);
         return;
      }

      // process list of attributes remembering non-default values
      Enumeration attrEnum = attributes.elements();
      while (attrEnum.hasMoreElements()) {
         Attribute attr = (Attribute)attrEnum.nextElement();

         switch( attr.getAttributeType() ) {
         case 45: // new host group name
            newLabel = ((StringAttributeValuePair)attr).getValue();
            break;
         default:
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString(
               "SE_INVALID_PARAMETER_SET_HOST_GROUP"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
         }
      }

      // send the new host group values to the StorageArray
      try {
         Trace.println(15,
                       "Sending setHostGroup(" + "hostGroup=" +
                        setClusterInfo + ") command to the StorageArray.");
         m_Facade.renameCluster( setClusterInfo, newLabel );

      } catch (ManagementOperationFailedException e) {
         m_TwoArguments[0] = cluster;
         m_TwoArguments[1] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(
            Resource.getString("SE_ERROR_SETTING_HOST_GROUP"), m_TwoArguments);
         m_ExecutorUtils.handleError(2, m_ErrorString, e);
         return;
      }
   }
   
   /**
    * Executes the SetHostPort command after performing some local
    * error-checking.
    */
   void setHostPort(String hidn, Vector<Attribute> attributes)
      throws ScriptException {
      String hostString = null;
      HostInfo newHostInfo = null;
      String newUserLabel = null;
      HostPortInfo hpInfo = null;
      
      Trace.println(15, Level.FINE, "HostTopologyExecutor.setHostPort(attributeList)");
      // refresh the StorageArray and StorageArrayInfo objects
      m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
      m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
      // look up the host port on which to operate
      hpInfo = m_SArrayInfo.getHostPortInfoFor(hidn);
      // verify hidn does correspond to an actual host port
      if( hpInfo == null) {
         m_TwoArguments[0] = hidn;
         m_TwoArguments[1] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(
               Resource.getString("SE_INVALID_PARAMETER_SET_HOST_PORT"),
               m_TwoArguments);
         m_ExecutorUtils.handleError(4, m_ErrorString, null);
         return;
      }
      // process list of attributes remembering all values
      Enumeration attrEnum = attributes.elements();
      while( attrEnum.hasMoreElements() ) {
         Attribute attr = (Attribute)attrEnum.nextElement();
         switch( attr.getAttributeType() ) {
         case 44: // host type
            m_ErrorString = MessageFormat.format(
                  Resource.getString("SE_DEPRECATED_PARAMETER_HOSTTYPE"),
                    new Integer(m_Parser.getLine()));
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
            
         case 45: // host name
            hostString = ((StringAttributeValuePair)attr).getValue();
            newHostInfo = m_SArrayInfo.getHostInfoFor(hostString);
            if( newHostInfo == null) {
               m_TwoArguments[0] = hostString;
               m_TwoArguments[1] = new Integer(m_Parser.getLine());
               m_ErrorString = MessageFormat.format(
                     Resource.getString("SE_INVALID_PARAMETER_SET_HOST_PORT"),
                     m_TwoArguments);
               m_ExecutorUtils.handleError(4, m_ErrorString, null);
               return;
            }
            break;
         case 13: // user label
            newUserLabel = ((StringAttributeValuePair)attr).getValue();
            break;
         default:
            m_OneArgument[0] = new Integer((m_Parser.getLine()));
            m_ErrorString = MessageFormat.format(
                  Resource.getString("SE_INVALID_PARAMETER_SET_HOST_PORT_DEFAULT"),
                  m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
         }
            
      }
      // send the new host port values to the StorageArray.
      try {
         Trace.println(15, Level.INFO,
                       "Sending setHostPort({0}) to StorageArray",
                       new Object[]{hpInfo});
         m_Facade.setHostPortProperties(hpInfo, newHostInfo, newUserLabel,
                                        null/* type doesn't belong to persist */ );
         
      } catch (ManagementOperationFailedException e){
         m_TwoArguments[0] = hpInfo;
         m_TwoArguments[1] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(
               Resource.getString("SE_ERROR_SETTING_HOST_PORT"),
               m_TwoArguments);
         m_ExecutorUtils.handleError(2, m_ErrorString, e);
         return;
      }
   }
   
   /**
    * Executes the CreateHost command after performing some local
    * error-checking.
    */
   void createHost(Vector<Attribute> attributes) throws ScriptException {
      ClusterInfo clusterInfo = null;
      String userLabel = null;
      String hostGroupString = null;
      String hostTypeString = null;
      int hostTypeIndex = 0;
      boolean isHostTypeSet = false;
      
      // refresh the StorageArray and StorageArrayInfo objects
      m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
      
      m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
      
      // process list of attributes processing only non-null values
      Enumeration attrEnum = attributes.elements();
      while( attrEnum.hasMoreElements() ) {
         Attribute attr = (Attribute)attrEnum.nextElement();
         switch ( attr.getAttributeType() ) {
         case 44: // host type
            // how do we know if this was specified by name or index???
            // if( value is instanceof IntegerAttrValuePair ) hostType=index
            // else hostType = name
            if( attr instanceof IntegerAttributeValuePair ) {
               hostTypeIndex = ((IntegerAttributeValuePair)attr).getValue();
               if( m_SArrayInfo.getHostValuesByIndex(hostTypeIndex) == null ) {
                  m_TwoArguments[0] = new Integer(m_Parser.getLine());
                  m_TwoArguments[1] = SamUtilities.getNumberString(m_SArrayInfo.getValidHostTypeIndexes());
                  m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_INVALID_PARAMETER_CREATE_HOST_HOSTTYPE_INDEX"),
                        m_TwoArguments);
                  m_ExecutorUtils.handleError(4, m_ErrorString, null);
                  return; //to exit
               }
            } else {
               hostTypeString = ((StringAttributeValuePair)attr).getValue();
               hostTypeIndex = m_SArrayInfo.getHostTypeNumber(hostTypeString);
               if ( hostTypeIndex < 0 ) {
                  m_TwoArguments[0] = hostTypeString;
                  m_TwoArguments[1] = new Integer(m_Parser.getLine());
                  m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_INVALID_PARAMETER_CREATE_HOST_HOSTTYPE"),
                        m_TwoArguments);
                  m_ExecutorUtils.handleError(4, m_ErrorString, null);
                  return; //to exit
               }
            }
            isHostTypeSet = true;
            break;
         case 45: // host name
            userLabel = ((StringAttributeValuePair)attr).getValue();
            break;
         case 46: // host group
            hostGroupString = ((StringAttributeValuePair)attr).getValue();
            if ( hostGroupString == null ) {
               clusterInfo = null;
            } else {
               clusterInfo = m_SArrayInfo.getClusterInfoFor(hostGroupString);
               if (clusterInfo == null) {
                  m_OneArgument[0] = new Integer(m_Parser.getLine());
                  m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_INVALID_PARAMETER_CREATE_HOST"),
                        m_OneArgument);
                  m_ExecutorUtils.handleError(2, m_ErrorString, null);
                  return; //to exit
               }
            }
            break;
         case 99: // default group
            boolean isDefaultHostSet = ((BooleanAttributeValuePair)attr).getValue();
            if( isDefaultHostSet &&
                  m_ExecutorUtils.isSimplicityManageable() &&
                    !VariationFactory.isDefaultGroupAlwaysSupported() ) {
               // default group can't be set explicitly here
               m_ErrorString = Resource.getString("SE_DEFAULT_GROUP_NOT_SUPPORTED");
               m_ExecutorUtils.handleError(4, m_ErrorString, null);
               return; // to exit
            }
            break;
         default:
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString(
                  "SE_INVALID_PARAMETER_CREATING_HOST"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
         }
      }

      if ( userLabel == null ) {
         m_OneArgument[0] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(Resource.getString(
               "SE_INVALID_PARAMETER_CREATE_HOST_HOSTNAME"), m_OneArgument);
         m_ExecutorUtils.handleError(2, m_ErrorString, null);
         return;
      }
      
      // if hostType was given then create the host with it
      if ( isHostTypeSet == true ) {
         // send the new host values to the StorageArray
         Trace.println(15,
               "CommandExecutor.createHost(attrList: userLabel=" + userLabel +
               ", hostGroupName=" + hostGroupString + 
               ", hostTypeNum="+ hostTypeIndex + ")");
         try {
            Trace.println(15,
                          "Sending createHost command to the StorageArray.");
            m_Facade.createHost(userLabel, clusterInfo, hostTypeIndex);
         } catch (ManagementOperationFailedException e) {
            m_FourArguments[0] = userLabel;
            if (hostGroupString == null) {
               m_FourArguments[1] =
                     Resource.getString("SE_UNDEFINED_PARAMETER");               
            } else {
               m_FourArguments[1] = hostGroupString;
            }
            m_FourArguments[2] = new Integer(hostTypeIndex);
            m_FourArguments[3] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString(
                  "SE_ERROR_CREATING_HOST_WITH_HOSTTYPE"), m_FourArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
         }
      } else {
         // send the new host values to the StorageArray
         Trace.println(15,
               "CommandExecutor.createHost(attrList: userLabel=" + userLabel +
               ", hostGroupName=" + hostGroupString + ")");
         try {
            Trace.println(15,
                          "Sending createHost command to the StorageArray.");
            m_Facade.createHost(userLabel, clusterInfo);
         } catch (ManagementOperationFailedException e) {
            m_ThreeArguments[0] = userLabel;
            if (hostGroupString == null) {
               m_ThreeArguments[1] =
                     Resource.getString("SE_UNDEFINED_PARAMETER");
            } else {
               m_ThreeArguments[1] = hostGroupString;
            }
            m_ThreeArguments[2] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString(
                  "SE_ERROR_CREATING_HOST"), m_ThreeArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
         }
      }
   }
   
   /**
    * Executes the DeleteHost command after performing some local
    * error-checking.
    */
   void deleteHost( String hostName) throws ScriptException {
      HostInfo hostInfo = null;
      
      Trace.println(15,"CommandExecutor.deleteHost(), "
                    + "hostName=" + hostName);
      // refresh the StorageArray and StorageArrayInfo objects
      m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
      
      m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
      
      // verify name does refer to an actual host
      hostInfo = m_SArrayInfo.getHostInfoFor(hostName);
      if (hostInfo == null) {
         m_TwoArguments[0] = hostName;
         m_TwoArguments[1] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(
               Resource.getString("SE_INVALID_PARAMETER_DELETE_HOST"),
               m_TwoArguments);
         m_ExecutorUtils.handleError(2, m_ErrorString, null);
         return;
      }
      // send the index to the StorageArray
      try {
         Trace.println(15,
                "Sending deleteHost(host=" + hostInfo +
                 ") command to the StorageArray.");
                m_Facade.deleteHost(hostInfo);
      } catch (ManagementOperationFailedException e) {
         m_TwoArguments[0] = hostName;
         m_TwoArguments[1] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(
               Resource.getString("SE_ERROR_DELETING_HOST"),
               m_TwoArguments);
         m_ExecutorUtils.handleError(2, m_ErrorString, e);
         return;
      }
   }   
   
   /**
    * Executes the CreateHostGroup command after performing some local
    * error-checking.
    */
   void createHostGroup(String hostGroupName) throws ScriptException {
      Trace.println(15,
                    "CommandExecutor.createHostGroup(hostGroupName="
                     + hostGroupName + ")");
      // refresh the StorageArray and StorageArrayInfo objects
      m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
      
      m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
      
      // send the new host group values to the StorageArray
      try {
         Trace.println(15, 
                 "Sending createCluster(hostGroupName=" +
                 hostGroupName + ") command to the StorageArray.");
         m_Facade.createCluster( hostGroupName );
         
      } catch (ManagementOperationFailedException e) {
         m_TwoArguments[0] = hostGroupName;
         m_TwoArguments[1] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(Resource.getString(
               "SE_ERROR_CREATING_HOSTGROUP"), m_TwoArguments);
         m_ExecutorUtils.handleError( 2, m_ErrorString, e );
         return;
      }
   }
   
   /**
    * Executes the DeleteHostGroup command after performing some local error-checking.
    * 
    * @param hostGroupName - String representing the host group name that
    *        is to be deleted
    * @throws ScriptException if the command fails
    */
   void deleteHostGroup(String hostGroupName) throws ScriptException {
      ClusterInfo clusterInfo = null;
      Trace.println(15,
                    "CommandExecutor.deleteHostGroup(), " +
                     "hostGroupName=" + hostGroupName);
      // refresh the StorageArray and StorageArrayInfo objects
      m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
      
      m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
      // verify name does refer to an actual host group
      clusterInfo = m_SArrayInfo.getClusterInfoFor(hostGroupName);
      if (clusterInfo == null) {
         m_TwoArguments[0] = hostGroupName;
         m_TwoArguments[1] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(
               Resource.getString("SE_ERROR_DELETING_HOSTGROUP"),
               m_TwoArguments);
         m_ExecutorUtils.handleError(2, m_ErrorString, null);
         return;
      }
      // send the index to the StorageArray
      try {
         Trace.println(15,
               "Sending deleteCluster(cluster=" +
                hostGroupName + ") to the StorageArray.");
         m_Facade.deleteCluster( clusterInfo );
         
      } catch (ManagementOperationFailedException e) {
         m_TwoArguments[0] = hostGroupName;
         m_TwoArguments[1] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(
               Resource.getString("SE_ERROR_DELETING_HOSTGROUP"),
               m_TwoArguments);
         m_ExecutorUtils.handleError(2, m_ErrorString, e);
         return;
      }
   }

   /**
    * Executes the ShowHostTopology Command after performing some local
    * error-checking.
    */
   void showHostTopology() throws ScriptException {
      // command-specific declarations/assignments
      String topologyString = null;
      
      Profile profile = new Profile( m_Facade );
      Trace.println(15,"Show hostTopology");
      
      // refresh the StorageArray and StorageArrayInfo objects
      m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
      
      m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
      
      topologyString = profile.getTopologyString();
      m_Out.println(topologyString);
   }
   
   
   /**
    * Executes the ShowSArrayLunMappings command after performing some local
    * error-checking.
    */
   void showSArrayLunMappings( String hostName, String hostGroupName )
      throws ScriptException {
      HostInfo hostInfo = null;
      ClusterInfo clusterInfo = null;
      StringBuffer summaryBuffer = new StringBuffer();
      String summaryString = null;
   
      LunMappingInfo[] lunMappingInfos = null;
      LunMappingInfo[] hostGroupLunMappingInfos = null;
      LunMappingInfo[] hostLunMappingInfos = null;
     
      Profile profile = new Profile( m_Facade );
      Trace.println(15,"Show LunMappings");
      
      // refresh the StorageArray and StorageArrayInfo objects
      m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
      
      m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
  
      if ( hostName == null && hostGroupName == null ) {
         lunMappingInfos = null;
         summaryBuffer.append(profile.getLunMappingSummary(lunMappingInfos,true));
      } else {
         if ( hostName != null ) {
            hostInfo = m_SArrayInfo.getHostInfoFor(hostName);
            if (hostInfo == null) {
               m_TwoArguments[0] = new Integer(m_Parser.getLine());
               m_TwoArguments[1] = hostName;
               m_ErrorString = MessageFormat.format(Resource.getString(
                     "SE_INVALID_PARAMETER_SHOW_LUN_MAPPINGS"), m_TwoArguments);
               m_ExecutorUtils.handleError(2, m_ErrorString, null);
               return;
            }
            hostLunMappingInfos = hostInfo.getMappings(m_SArrayInfo);
            clusterInfo = hostInfo.getClusterInfo();
            if (clusterInfo != null) {
               hostGroupLunMappingInfos = clusterInfo.getMappings(
                     m_SArrayInfo);
            }
            if ( (hostGroupLunMappingInfos != null) &&
                  (hostLunMappingInfos != null) ){
               int numLunMappings =
                     hostGroupLunMappingInfos.length + hostLunMappingInfos.length;
               lunMappingInfos = new LunMappingInfo[numLunMappings];
               for (int i=0; i<hostGroupLunMappingInfos.length; i++) {
                  lunMappingInfos[i]= hostGroupLunMappingInfos[i];
               }
               for ( int i=0; i<hostLunMappingInfos.length; i++ ) {
                  lunMappingInfos[i+hostGroupLunMappingInfos.length]=
                        hostLunMappingInfos[i];
               }
            } else if ( hostGroupLunMappingInfos != null ) {
               lunMappingInfos = hostGroupLunMappingInfos;
            } else if ( hostLunMappingInfos != null ) {
               lunMappingInfos = hostLunMappingInfos;
            }
         } else {
            // hostGroupName != null
            clusterInfo = m_SArrayInfo.getClusterInfoFor( hostGroupName );
            if ( clusterInfo == null ) {
               m_TwoArguments[0] = new Integer(m_Parser.getLine());
               m_TwoArguments[1] = hostGroupName;
               m_ErrorString = MessageFormat.format(Resource.getString(
                     "SE_INVALID_PARAMETER_SHOW_LUN_MAPPINGS"), m_TwoArguments);
               m_ExecutorUtils.handleError(2, m_ErrorString, null);
               return;
            }
            lunMappingInfos = clusterInfo.getMappings(m_SArrayInfo);
         }
         summaryBuffer.append(profile.getLunMappingSummary(lunMappingInfos,false));
      }
      summaryString = summaryBuffer.toString();
      m_Out.println(summaryString);
   }

   
   /**
    * Executes the CreateHostPort Command after performing some local
    * error-checking.
    */
   void createHostPort(Vector<Attribute> attributes) throws ScriptException {
      String id = null;
      String hostString = null;
      String userLabel = null;
      HostInfo hostInfo = null;
      /* interfaceType as specified, 0 when not given or not recognized */
      int interfaceType = 0;
      /* interfaceType of the uniqueHostPort on the storageArray */
      int detectedInterType = 0;
      boolean idSet = false;
      boolean userLabelSet = false;
      boolean hostStringSet = false;
      IOInterfaceTypeData[] io_ifs;
      ControllerInfo[] cInfos;
      
      Trace.println(15, Level.FINE, "CommandExecutor.createHostPort(attrList)");
      
      // refresh the StorageArray and StorageArrayInfo objects
      m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
      m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
      
      Enumeration attrEnum = attributes.elements();
      while (attrEnum.hasMoreElements()) {
         Attribute attr = (Attribute)attrEnum.nextElement();
         switch (attr.getAttributeType()) {
         case 47: // id
            idSet = true;
            id = ((StringAttributeValuePair)attr).getValue();
            break;
         case 13: // user label
            userLabelSet = true;
            userLabel = ((StringAttributeValuePair)attr).getValue();
            break;
         case 44: // host type
           m_ErrorString = MessageFormat.format(Resource.getString(
                 "SE_DEPRECATED_PARAMETER_HOSTTYPE"), new Integer(m_Parser.getLine()));
           m_ExecutorUtils.handleError(4, m_ErrorString, null);
           return; //to exit
         case 45: // host name
            hostStringSet = true;
            hostString = ((StringAttributeValuePair)attr).getValue();
            hostInfo = m_SArrayInfo.getHostInfoFor(hostString);
            if ( hostInfo == null ) {
               m_TwoArguments[0] = hostString;
               m_TwoArguments[1] = new Integer(m_Parser.getLine());
               m_ErrorString = MessageFormat.format(
                     Resource.getString("SE_INVALID_PARAMETER_CREATE_HOSTPORT_HOST"),
                     m_TwoArguments);
               m_ExecutorUtils.handleError(4, m_ErrorString, null);
               return; //to exit
            }
            break;
         case 209: // interface type
            String interTypeString = ((StringAttributeValuePair)attr).getValue();
            if (interTypeString.equals("FC")) {
               interfaceType = 2;
            } else if (interTypeString.equals("SAS")) {
               interfaceType = 4;
            } else if (interTypeString.equals("IB")) {
               interfaceType = 6;
            }
            else if (interTypeString.equals("ISCSI")) {
               interfaceType = 5;
            }
            else if (interTypeString.equals("SCSI")) {
               interfaceType = 1;
            }
      
            break;
         default:
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                  Resource.getString("SE_INVALID_PARAMETER_CREATE_HOSTPORT"),
                  m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return; //to exit
         }
      }
      
      // Check the requested interface type
      if (interfaceType != 0)
      {
         // Verify that interfaceType is supported by storageArray
         boolean supports = false;
         int icount = 0;
         cInfos = m_SArrayInfo.getControllerInfos();
         for (int cindex = 0; cindex < cInfos.length; cindex++) {
            io_ifs = cInfos[cindex].getHostInterfaces();
            for (icount=0; icount < io_ifs.length; icount++) {
               detectedInterType = io_ifs[icount].getInterfaceType().getValue();
               if (detectedInterType == interfaceType) {
                  // found supported iftype value
                  supports = true;
                  break;
               }
            }
         }
     
         // Did we find the given interface_type being specified?
         if (!supports) {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_UNSUPPORTED_INTERFACE_ERROR"),
            new Integer(interfaceType), new Integer(detectedInterType));
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return; //exit
         }
            
         // Cannot specify iscsi interface
         if (interfaceType == 5)
         {
            m_ErrorString = Resource.getString("SE_CREATE_ISCSI_INTERFACE_ERROR");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return; //exit
         }
    
      } else {
         // Did not set interface type, use detected interface type
         cInfos = m_SArrayInfo.getControllerInfos();
         for (int cindex = 0; cindex < cInfos.length && detectedInterType == 0; cindex++) {
            io_ifs = cInfos[cindex].getHostInterfaces();
            if (io_ifs != null && io_ifs.length > 0) {
               detectedInterType = io_ifs[0].getInterfaceType().getValue();
            }
         }
         interfaceType = detectedInterType;
      }
      
      int idLength = 0;
      switch (interfaceType)
      {
         case 6: // IB
            idLength = 16;
            break;
         case 4: // SAS
            // fall through
         default:
            idLength = 8;
            break;
      }
      
      //ensure valid parameters
      byte[] hba_id = null;
      try
      {
         hba_id = Convert.toBin(id, idLength);
      }
      catch(NumberFormatException numExc)
      {
         m_TwoArguments[0] = id;
         m_TwoArguments[1] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOSTPORT_ID"),
         m_TwoArguments);
         m_ExecutorUtils.handleError(4, m_ErrorString, null);
         return; //exit
      }
      // issue the create HostPort command
      if ( idSet && userLabelSet && hostStringSet ) {
         Trace.println(15, Level.INFO, "Sending createAHostPort(id={0},userLabel={1},host={2},interfaceType={3}) to StorageArray",
                       new Object[]{ id, userLabel, hostString, new Integer(interfaceType) });
         try {
            m_Facade.createAHostPort(hostInfo, userLabel, hba_id, new IOInterfaceType(interfaceType ) );
         } catch (ManagementOperationFailedException e) {
            m_FiveArguments[0] = id;
            m_FiveArguments[1] = userLabel;
            m_FiveArguments[2] = hostString;
            m_FiveArguments[3] = new Integer(interfaceType);
            m_FiveArguments[4] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                  Resource.getString("SE_ERROR_CREATING_HOSTPORT"),
                  m_FiveArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return; //to exit
         }
      } else {
         // enough parameters must be set to create a host
         if (idSet)  {
            m_FourArguments[0] = id;
         } else {
            m_FourArguments[0] = Resource.getString("SE_UNDEFINED_PARAMETER");
         }
         if (userLabelSet) {
            m_FourArguments[1] = userLabel;
         } else {
            m_FourArguments[1] = Resource.getString("SE_UNDEFINED_PARAMETER");
         }
         if ( hostStringSet ) {
            m_FourArguments[2] = hostString;
         } else {
            m_FourArguments[2] = Resource.getString("SE_UNDEFINED_PARAMETER");
         }
         m_FourArguments[3] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(Resource.getString(
               "SE_MISSING_PARAMETER_CREATE_HOSTPORT"), m_FourArguments);
         m_ExecutorUtils.handleError(4, m_ErrorString, null);
         return; //to exit
      }
   }
   
   /**
    * 
    * Executes the DeleteHostPort Command after performing some local
    * error-checking.
    * 
    */
   void deleteHostPort(String hostPortName) throws ScriptException {
      HostPortInfo hostPortInfo = null;
      
      Trace.println(15,"CommandExecutor.deleteHostPort(userLabel="
                    + hostPortName + ")");
      // refresh the StorageArray and StorageArrayInfo objects
      m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
      m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
      
      // verify label does refer to an actual hostport
      hostPortInfo = m_SArrayInfo.getHostPortInfoFor(hostPortName);
      if (hostPortInfo == null) {
         m_TwoArguments[0] = hostPortName;
         m_TwoArguments[1] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(
               Resource.getString("SE_INVALID_PARAMETER_DELETE_HOSTPORT"),
               m_TwoArguments);
         m_ExecutorUtils.handleError(4, m_ErrorString, null);
         return;
      }
      // send the index to the StorageArray
      try {
         Trace.println(15,
                       "Sending deleteHostPort(hostPort=" +
                        hostPortName + ") to the StorageArray.");
         m_Facade.deleteHostPort(hostPortInfo);
         
      } catch (ManagementOperationFailedException e) {
         m_TwoArguments[0] = hostPortName;
         m_TwoArguments[1] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(
               Resource.getString("SE_ERROR_DELETING_HOSTPORT"),
               m_TwoArguments);
         m_ExecutorUtils.handleError(2, m_ErrorString, e);
         return;
      }
   }
   
   /**
    * Executes the ShowHostPorts command after performing some local error-checking.
    * 
    * @throws ScriptException if the command fails
    */
   void showHostPorts() throws ScriptException {
      int arrayLength = HOST_PORT_TABLE_COLUMN_WIDTHS.length;
      String colHeaders[] = {Resource.getString("SE_HOST_PORT_TABLE_COLUMN_1"),
                             Resource.getString("SE_HOST_PORT_TABLE_COLUMN_2"),
                             Resource.getString("SE_HOST_PORT_TABLE_COLUMN_3")};
      String rowData[] = new String[arrayLength];
      TextTablePrinter hostPortTable = new TextTablePrinter(colHeaders);
      SCSIInitiatorPortId[] unlabeledHostPorts = null;
      HostValuesIndex hvi = null;

      Trace.println(15, "CommandExecutor.showHostPorts()");
      // refresh the StorageArray and StorageArrayInfo objects
      m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
      
      m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
      
      try {
         // retrive list of unnamed host ports
         Trace.println(15, "Sending getUnlabeledHostPortIDs() to " +
               "the StorageArray.");
         unlabeledHostPorts = m_Facade.getUnlabeledHostPortIDs();
         
      } catch (ManagementOperationFailedException e) {
         m_OneArgument[0] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(Resource.getString(
               "SE_ERROR_GETTING_UNNAMED_HOST_PORTS"), m_OneArgument);
         m_ExecutorUtils.handleError(2, m_ErrorString, e);
         return;
      }
      
      // load tables with host ports data
      HostPortInfo[] hpArray = m_SArrayInfo.getHostPortInfos();
      hostPortTable.setMaxColWidths(HOST_PORT_TABLE_COLUMN_WIDTHS);
      InitiatorInfo[] initArray = m_SArrayInfo.getInitiatorInfos();
      
      // get the host port label (userLabel) and host Port identifier (id)
      for (int i=0; i < hpArray.length ; i++) {
         rowData[0] = hpArray[i].getHostPortIdentifier();
         rowData[1] = hpArray[i].getHostPortLabel();
         hvi = m_SArrayInfo.getHostValuesByIndex(hpArray[i].getHostPortTypeIndex());
         if (hvi != null) {
            rowData[2] = hvi.getHostTypeName();
         } else {
            rowData[2] = Resource.getString("SE_HOST_PORT_NOT_AVAILABLE");
         }
         hostPortTable.addRowData(rowData);
      }
      
      for (int i = 0; i < unlabeledHostPorts.length; i++) {
         rowData[0] = SamUtilities.getHostPortLabel(unlabeledHostPorts[i]);
         rowData[1] = Resource.getString("SE_HOST_PORT_UNDEFINED");
         rowData[2] = Resource.getString("SE_HOST_PORT_UNDEFINED");
         hostPortTable.addRowData(rowData);
      }
      
      for (int i = 0; i < initArray.length; i++) {
         rowData[0] = initArray[i].getNodeNameAsString();
         rowData[1] = initArray[i].getLabelAsString();
         hvi = m_SArrayInfo.getHostValuesByIndex(initArray[i].getHostInfo().getHostTypeIndex());
         if (hvi != null) {
            rowData[2] = hvi.getHostTypeName();
         } else {
             rowData[2] = Resource.getString("SE_HOST_PORT_NOT_AVAILABLE");
         }
         hostPortTable.addRowData(rowData);
      }
      
      //print out the table
      m_Out.println(hostPortTable.getColHeader());
      m_Out.println(hostPortTable.getTableData());
   }

   /**
    * Executes the SetPendingTopology command after performing some local error
    * checking.
    * @param hostLabelFilters An array of host labels.  These are used to search
    * for names in the pending topology and filter out those hosts that are not
    * specified.  If this parameter is null, then the pending topology will not be
    * filtered.
    * @throws ScriptException if there is an error matching the command parameters
    * with the available pending topology.
    */
   void setPendingTopology(String[] hostLabelFilters) throws ScriptException {
      CheckedPendingHost[] pendingChecks = null;
      ArrayList hostsToSetAL = new ArrayList();
      ArrayList matchingHostNamesAL = new ArrayList();
      HashSet unacceptableHostsHS = new HashSet();
      PendingHost hostToSet = null;
      MatchedPendingHost ph = null;
      UnmatchedPendingHost uph = null;
      String[] matchingHostNames = null;
      boolean allHostsSpecified = false;
      
      if (!GlobalFeatureState.getFeatureStateBool(
            GlobalFeatureState.HCA_PENDING_HOST_TOPOLOGY)) {
         
         // Controller that doesn't support pending topology, let's give them a 
         // big fat error message
         m_ErrorString = Resource.getString("PEND_TOPOLOGY_CMD_NOT_SUPPORTED");
         m_ExecutorUtils.handleError(4, m_ErrorString, null);
         return;
      }
      
      if (!m_ExecutorUtils.isSimplicityManageable()) {
         // This stand-alone script cannot support the command but I don't want
         // to cause big error message because the rest may be able to handle it.
         m_Out.println(Resource.getString("PEND_TOPOLOGY_CMD_NOT_SUPPORTED"));
         return;
      }
         
      // refresh the StorageArray and StorageArrayInfo objects
      m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
      
      // retrieve the host topology
      try {
         
         pendingChecks = m_Facade.getPendingHosts();
         
      } catch (ManagementOperationFailedException mofe) {
         m_OneArgument[0] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(
               Resource.getString("SE_ERROR_GETTING_PENDING_HOSTS"), 
               m_OneArgument);
         m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
         return;
      }
              
      // no pending topology
      if ((pendingChecks == null) || (pendingChecks.length == 0)) {
         m_OneArgument[0] = new Integer(m_Parser.getLine());
         String errorMsg = MessageFormat.format(
               Resource.getString("SE_ERROR_NO_HOSTS_SPECIFIED"), 
               m_OneArgument);
         m_Out.println(errorMsg);
         return;
      }
      
      // Did they request all hosts?
      if (hostLabelFilters == null) {
         allHostsSpecified = true;
      } else {
         // Sort them for easier search for matches later
         Arrays.sort(hostLabelFilters);
      }
      
      // Now let's filter the hosts to set
      for (int i = 0; i < pendingChecks.length; i++) {
         
         switch(pendingChecks[i].getType().getValue()) {
         
            case 1: // matched
               ph = pendingChecks[i].getMatchedPendingHost();
               hostToSet = ph.getPendingHost();
               uph = null;
               break;
         
            case 2: // unmatched
               uph = pendingChecks[i].getUnmatchedPendingHost();
               hostToSet = uph.getPendingHost();               
               ph = null;
               break;
         
            default:
               Trace.printf( 79, "Invalid pending host type %s",
                    String.valueOf( pendingChecks[i].getType().getValue() ) );
               continue;
         }
         
         // Do they want a specific set of hosts? 
         if (!allHostsSpecified) {
            String hostLabel = UnicodeTranslator.getString(hostToSet.getHostLabel().getValue());
            
            // Search for the host label in the list they provided
            if(Arrays.binarySearch(hostLabelFilters, hostLabel) < 0) {
               continue;
            }
            
            matchingHostNamesAL.add(hostLabel);
         }
         
         hostsToSetAL.add(hostToSet);
         
         if (!PendingHostFormatter.isHostAcceptable(ph, uph)) {
            unacceptableHostsHS.add(hostToSet);
         }
      }
      
      // Check for host names not found
      if (!allHostsSpecified && (hostLabelFilters.length != hostsToSetAL.size())) {
         
         // Create an array for easy sorting
         matchingHostNames = new String[matchingHostNamesAL.size()];
         matchingHostNamesAL.toArray(matchingHostNames);
         Arrays.sort(matchingHostNames);
         
         // Warn them about hosts which they asked about but are not there
         for (int i = 0; i < hostLabelFilters.length; i++) {
            if (Arrays.binarySearch(matchingHostNames, hostLabelFilters[i]) < 0) {
               m_TwoArguments[0] = hostLabelFilters[i];
               m_TwoArguments[1] = new Integer(m_Parser.getLine());
               m_Out.println(MessageFormat.format(
                  Resource.getString("SE_ERROR_HOST_NOT_FOUND"), 
                  m_TwoArguments));
            }
         }
      }
      
      //OK,now let's set the pending host which passed through the filter
      for (int i = 0; i < hostsToSetAL.size(); i++) {         
         PendingHost ph2set = (PendingHost)hostsToSetAL.get(i);
           
         // Show the hostlabel of the host we are going to set.
         m_OneArgument[0] = UnicodeTranslator.getString(ph2set.getHostLabel().getValue());
         m_Out.println(MessageFormat.format(Resource.getString("PEND_HOST_SETTING"), 
               m_OneArgument));

         // If it's unacceptable then tell them, otherwise configure
         if (unacceptableHostsHS.contains(ph2set)) {
            m_TwoArguments[0] = UnicodeTranslator.getString(ph2set.getHostLabel().getValue());
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_Out.println(MessageFormat.format(
                  Resource.getString("SE_ERROR_UNACCEPTABLE_PENDING_HOST"), 
                  m_TwoArguments));
         } else {
            try {
               
               m_Facade.configurePendingHost(ph2set);
               
            } catch (ManagementOperationFailedException mofe) {
               m_TwoArguments[0] = UnicodeTranslator.getString(ph2set.getHostLabel().getValue());
               m_TwoArguments[1] = new Integer(m_Parser.getLine());
               m_ErrorString = MessageFormat.format(
                     Resource.getString("SE_ERROR_SETTING_PENDING_HOST"), 
                     m_TwoArguments);
               m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
            }
         }
      }   
   }
   
   /**
    * Executes the ShowPendingTopology command after performing some local error
    * checking.
    * @throws ScriptException if an error is reported.
    */
   void showPendingTopology() throws ScriptException {      
      CheckedPendingHost[] cph = null;
      
      if (!GlobalFeatureState.getFeatureStateBool(
            GlobalFeatureState.HCA_PENDING_HOST_TOPOLOGY)) {
         
         // Controller that doesn't support pending topology, let's give them a 
         // big fat error message
         m_ErrorString = Resource.getString("PEND_TOPOLOGY_CMD_NOT_SUPPORTED");
         m_ExecutorUtils.handleError(4, m_ErrorString, null);
         return;
      }
      
      if (!m_ExecutorUtils.isSimplicityManageable()) {
         // This stand-alone script cannot support the command but I don't want
         // to cause big error message because the rest may be able to handle it.
         m_Out.println(Resource.getString("PEND_TOPOLOGY_CMD_NOT_SUPPORTED"));
         return;
      }
            
      // refresh the StorageArray and StorageArrayInfo objects
      m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
      
      // retrieve the host topology
      try {
         
         cph = m_Facade.getPendingHosts();
         
      } catch (ManagementOperationFailedException mofe) {
         m_OneArgument[0] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(
               Resource.getString("SE_ERROR_GETTING_PENDING_HOSTS"), 
               m_OneArgument);
         m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
         return;
      }
      
      // Print each pending host, or a note if there are none
      if (cph.length == 0) {
         m_OneArgument[0] = new Integer(m_Parser.getLine());
         m_Out.println(MessageFormat.format(
               Resource.getString("PEND_HOST_NO_PENDING_HOSTS"), 
               m_OneArgument));
      } else {         
         m_Out.println(Resource.getString("PEND_HOST_TITLE"));  
         
         for (int i = 0; i < cph.length; i++ ) {     
            m_Out.println(PendingHostFormatter.formatPendingHost(cph[i], m_Facade));
            m_Out.println();
         }
         
         m_Out.println(Resource.getString("PEND_HOST_FOOTNOTE"));
      }      
   }
   
   /**
    * Activates a host port.
    * @param hostPortLabel The user label or ID of the host port to activate.
    * @throws ScriptException If the activate process fails.
    */
   void activateHostPort(String hostPortLabel) throws ScriptException {
      if (!GlobalFeatureState.getFeatureStateBool(
            GlobalFeatureState.HCA_IMMEDIATE_HOST_TOPOLOGY)) {
         
         // Controller that doesn't support pending topology and
         // a per host port activation
         m_ErrorString = Resource.getString("IMMEDIATE_TOPOLOGY_CMD_NOT_SUPPORTED");
         m_ExecutorUtils.handleError(4, m_ErrorString, null);
         return;
      }
      
      // refresh the StorageArray and StorageArrayInfo objects
      m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
      
      m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
      HostPortInfo hostPort = m_SArrayInfo.getHostPortInfoFor(hostPortLabel);
      
      if (hostPort == null) {
         m_ErrorString = MessageFormat.format(
               Resource.getString("SE_INVALID_PARAMETER_ACTIVATE_HOSTPORT"),
               hostPortLabel, new Integer(m_Parser.getLine()));
      
         m_ExecutorUtils.handleError(4, m_ErrorString, null);
         
         return;
      }
      
      // activate the host port
      try {
         Trace.println(15, Level.FINE, "Sending activateHostPort (hostPort=" +
               hostPortLabel + ") to the StorageArray.");
         
         m_Facade.activatePort(hostPort);
         
      } catch (ManagementOperationFailedException e) {
         m_ErrorString = MessageFormat.format(
               Resource.getString("SE_ERROR_ACTIVATING_HOSTPORT"), 
               hostPortLabel, new Integer(m_Parser.getLine()));
         
         m_ExecutorUtils.handleError(2, m_ErrorString, e);
      }
   }
   
   /**
    * Format the pending host into a report delineated by column for appropriate
    * alignment so that it isn't ugly to read.
    */
   public static class PendingHostFormatter {
   
      private static final String EMPTY_STRING = "";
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
       * This method formats a pending host and its associated host ports into
       * a neatly aligned chunk of text which is suitable for display to users.
       * Format of output is: <BR><BR>
       * <code>
       * HOST NAME:                                        host01<BR>
       *    Host Type:                                      Windows Non-Clustered<BR>
       *    Associated Ports:                               IB100017<BR>
       *    Associated Ports:                               SN100007<BR>
       *    Associated Ports:                               WW100007<BR>
       *    Unconfigured Associated Ports:                  IB100017<BR>
       *    Unconfigured Associated Ports:                  SN100007<BR>
       *    Unconfigured Associated Ports:                  WW100007<BR>
       *    Conflicting Associated Ports:                   SN200002/TestSet01/B2/H1<BR>
       *    Conflicting Associated Ports:                   SN200008/TestSet01/B4/H1<BR>
       *    Conflicting Associated Ports:                   WW200001/TestSet01/C1/H1<BR>
       *    Conflicting Associated Ports:                   WW200002/TestSet01/C2/H1<BR>
       *    Conflicting Associated Ports:                   WW200003/TestSet01/C3/H1<BR>
       * </code>
       * @param cph The pending host you want to print out
       * @param sam A reference to the storage array so the identifier of the host port
       * can be obtained.
       * @return A chunk of text formatted to neatly delineate the columns of information.
       * The format of the text is expected to be fixed width and the columns line up.
       */
      public static String formatPendingHost(CheckedPendingHost cph, 
                                             StorageArrayFacade sam) {
         MatchedPendingHost ph = null;
         UnmatchedPendingHost uph = null;
         TextTablePrinter printer = new TextTablePrinter(new String[] { EMPTY_STRING, EMPTY_STRING, EMPTY_STRING });
         String[] rowData = new String[3];
         PendingHost pendingHost = null;
         HostPortRef missingPorts[] = null;
         HostPortRef matchingPorts[] = null;
         SCSIInitiatorPortId unconfiguredPorts[] = null;
         HostPortRef conflictingPorts[] = null;
         boolean isHostNameChanged = false;
         boolean isHostTypeChanged = false;
         
         // Extract data from the right type of pending host class
         if (cph.getType().getValue() == 1) {
            // grab pending host, but also the missing and matching ports
            ph = cph.getMatchedPendingHost();
            pendingHost = ph.getPendingHost();
            isHostNameChanged = ph.getHostNameChange();
            isHostTypeChanged = ph.getHostTypeChange();
            unconfiguredPorts = ph.getUnconfiguredPorts();
            conflictingPorts = ph.getConflictingPorts();
            matchingPorts = ph.getMatchingPorts();
            missingPorts = ph.getMissingPorts();         
         } else {   
            // grab the pending host and conflicting ports.
            uph = cph.getUnmatchedPendingHost();
            pendingHost = uph.getPendingHost();
            unconfiguredPorts = uph.getUnconfiguredPorts();
            conflictingPorts = uph.getConflictingPorts();
         }
         
         // Output the host name and append a '*' if we determine that the host name was changed       
         rowData[0] = LABEL_HOST_NAME + (isHostNameChanged ? ASTERISK : EMPTY_STRING);
         rowData[1] = EMPTY_STRING;
         rowData[2] = UnicodeTranslator.getString(pendingHost.getHostLabel().getValue());
         printer.addRowData(rowData);                 
         
         // Output the host acceptable bit
         rowData[0] = EMPTY_STRING;
         rowData[1] = LABEL_ACCEPTABLE;
         rowData[2] = (isHostAcceptable(ph, uph) ? Resource.getString("PEND_HOST_YES") : Resource.getString("PEND_HOST_NO"));
         printer.addRowData(rowData);
         
         // Output the host type and append an asterisk if the host type was changed
         rowData[1] = LABEL_HOST_TYPE + (isHostTypeChanged ? ASTERISK : EMPTY_STRING);
         rowData[2] = pendingHost.getHostType();
         printer.addRowData(rowData);
         
         // Output the associated ports
         for (int i=0; i< pendingHost.getHostPortId().length; i++) {
            rowData[0] = EMPTY_STRING;
            rowData[1] = EMPTY_STRING;
            
            if (i == 0) {
               rowData[1] = LABEL_ASSOC_PORTS;
            }
            
            rowData[2] = SamUtilities.getHostPortLabel(pendingHost.getHostPortId()[i]);
            printer.addRowData(rowData);
         }
         
         // Output the unconfigured ports.
         if (unconfiguredPorts != null) {
            for (int i=0; i< unconfiguredPorts.length; i++) {
               rowData[0] = EMPTY_STRING;
               rowData[1] = EMPTY_STRING;
               
               if (i == 0) {
                  rowData[1] = LABEL_UNCONF_PORTS;
               }
               
               rowData[2] = SamUtilities.getHostPortLabel(unconfiguredPorts[i]);
               printer.addRowData(rowData);
            }
         }
         
         // Output matching hostports (if any)
         if (matchingPorts != null) {
            for (int i=0; i< matchingPorts.length; i++) {
               rowData[0] = EMPTY_STRING;
               rowData[1] = EMPTY_STRING;
               
               if (i == 0) {
                  rowData[1] = LABEL_MATCH_PORTS;
               }
               
               rowData[2] = HostTopologyExecutor.PendingHostFormatter.formatHostPort(matchingPorts[i], sam);
               printer.addRowData(rowData);
            }
         }
         
         // Output conflicting hostports (if any)
         if (conflictingPorts != null) {            
            for (int i=0; i< conflictingPorts.length; i++) {
               rowData[0] = EMPTY_STRING;
               rowData[1] = EMPTY_STRING;
               
               if (i == 0) {
                  rowData[1] = LABEL_CONFLICT_PORTS;
               }
               
               rowData[2] = HostTopologyExecutor.PendingHostFormatter.formatHostPort(conflictingPorts[i], sam);
               printer.addRowData(rowData);
            }
         }
         
         // Output missing hostports (if any)
         if (missingPorts != null) {            
            for (int i=0; i< missingPorts.length; i++) {
               rowData[0] = EMPTY_STRING;
               rowData[1] = EMPTY_STRING;
               
               if (i == 0) {
                  rowData[1] = LABEL_MISSING_PORTS;
               }
               
               rowData[2] = HostTopologyExecutor.PendingHostFormatter.formatHostPort(missingPorts[i], sam);
               printer.addRowData(rowData);
            }
         }
       
         return printer.getTableData();
         
      }
      
      /**
       * Returns the identifier of the referenced host port, or an empty
       * string if the port is unknown.
       */
      private static String formatHostPort(HostPortRef raw, 
                                           StorageArrayFacade sam) {
         
         HostPortInfo port = sam.getStorageArrayInfo().getHostPortInfoFor(raw);
         
         // protect against unknown ports
         if (port == null) {
            return EMPTY_STRING;
         } 
         
         return port.getHostPortIdentifier();
      }
      
      /**
       * Returns true if the pending host is capable of being set by the
       * configurePendingHost API.  Only an UnmatchedPendingHost without
       * conflicting ports is acceptable.
       */
      private static boolean isHostAcceptable(MatchedPendingHost ph, 
                                              UnmatchedPendingHost uph) {
         
         if (uph != null) {
            if ((uph.getConflictingPorts() != null) && 
                (uph.getConflictingPorts().length != 0)) {
               return false;  
            } else {
               return true;
            }
         }
         
         return false;
      }   
   } // end PendingHostFormatter
}
