package zaltevo.v1036api01.sam.hostwizard;

import zaltevo.v1036api01.sam.jal.ClusterInfo;
import zaltevo.v1036api01.sam.jal.HostInfo;
import zaltevo.v1036api01.sam.jal.StorageArrayInfo;

/**
 * Returns the text to use in the summary "Preview" areas on the content cards
 * This text shows the user the currently defined information for the host.
 */
public class PreviewTextGenerator
{
   public PreviewTextGenerator(StorageArrayInfo i_SaInfo)
   {
      m_SaInfo = i_SaInfo;
   }


   public void setHBAIdentifiers(GenericInitiator[] i_HbaIds)
   {
      m_HbaIdentifiers = i_HbaIds;
   }


   public void setISCSIInitiators(GenericInitiator[] i_ISCSIInits)
   {
      m_ISCSIInitiators = i_ISCSIInits;
   }


   public void setOSType(boolean i_bUsingDefaultHostGroup, String i_OSName)
   {
      m_UseDefaultHostGroup = i_bUsingDefaultHostGroup;
      m_OSName = i_OSName;
   }


   public void setHostGroupName(String i_HostGroupName)
   {
      m_HostGroupName = i_HostGroupName;
   }


   public void setHostName(String i_HostName)
   {
      m_HostName = i_HostName;
   }


   public String generateDefinitionText()
   {
      StringBuffer   text;


      text      = new StringBuffer(1024);

      // Host name
      text.append(Resource.getString("PREV_CARD_HOST_NAME"));
      text.append(m_HostName + '\n');

      // OS name
      if (!m_UseDefaultHostGroup)
      {
         text.append(Resource.getString("PREV_CARD_OPERATING_SYSTEM"));
         text.append(m_OSName + '\n');
      }
      else
      {
         text.append(Resource.getString("PREV_CARD_OPERATING_SYSTEM_GLOB"));
         text.append(m_OSName + '\n');
      }

      // If we have host HBA identifiers and at least one then append them
      if (m_HbaIdentifiers != null && m_HbaIdentifiers.length > 0)
      {
         for (int iHbaId = 0; iHbaId < m_HbaIdentifiers.length; iHbaId++)
         {
            text.append(Resource.getString("PREV_CARD_PORT_ALIAS"));

            text.append(m_HbaIdentifiers[iHbaId].getName());

            if (m_HbaIdentifiers[iHbaId].getLabel() != null
                  && m_HbaIdentifiers[iHbaId].getLabel().length() > 0)
            {
               text.append(Resource.getString("SLASH"));
               text.append(m_HbaIdentifiers[iHbaId].getLabel());
            }

            text.append('\n');
         }
      }

      // If we have iSCSI identifiers and at least one then append them 
      if (m_ISCSIInitiators != null && m_ISCSIInitiators.length > 0)
      {
         for (int iSCSIIn = 0; iSCSIIn < m_ISCSIInitiators.length; iSCSIIn++)
         {
            text.append(Resource.getString("PREV_CARD_ISCSI_INITIATOR"));
            if (m_ISCSIInitiators[iSCSIIn].getLabel() != null
                  && m_ISCSIInitiators[iSCSIIn].getLabel().length() > 0)
            {
               text.append(m_ISCSIInitiators[iSCSIIn].getLabel());
            }
            text.append(Resource.getString("SLASH"));
            text.append(m_ISCSIInitiators[iSCSIIn].getName());
            text.append('\n');
         }
      }

      // If a host group name is set then append the group name and its hosts...
      if (m_HostGroupName != null && m_HostGroupName.length() > 0)
      {
         text.append('\n'
               + Resource.getString("PREV_CARD_ASSOCIATED_HOST_GROUP"));
         text.append(m_HostGroupName + '\n');

         ClusterInfo clusterInfo = m_SaInfo
               .getClusterInfoFor(m_HostGroupName);
         if (clusterInfo != null)
         {
            for (int iHost = 0; iHost < clusterInfo.getChildCount(m_SaInfo); iHost++)
            {
               text.append(Resource.getString("PREV_CARD_ASSOCIATED_HOSTS"));
               text
                     .append(((HostInfo) clusterInfo.getChild(m_SaInfo,
                           iHost)).getHostLabel());
               text.append('\n');
            }
         }
      }
      // ... If using a default host group then append an explanation for that condition
      if (m_UseDefaultHostGroup)
      {
         text.append("\n\n"
               + Resource.getString("PREV_CARD_DEFAULT_OS_TEXT"));
      }
      return text.toString();
   }

   private GenericInitiator[] m_HbaIdentifiers;
   private GenericInitiator[] m_ISCSIInitiators;
   private boolean             m_UseDefaultHostGroup   = true;
   private String              m_OSName;
   private String              m_HostName;
   private String              m_HostGroupName;
   private StorageArrayInfo    m_SaInfo;
}
