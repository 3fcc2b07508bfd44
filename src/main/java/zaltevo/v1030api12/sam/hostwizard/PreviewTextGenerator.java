/*
 * Builds a multi-line, localized preview of a host definition from values that callers push in
 * through setters. The host name, OS choice, port identifiers, iSCSI initiators and optional group
 * name are only stored until generateDefinitionText runs, so the setters may be called in any
 * order. generateDefinitionText reads the fields in a fixed order: host, OS, ports, initiators,
 * then group. Each output line pairs a resource label with a value. The group section also asks
 * the storage array given to the constructor for that group's member hosts.
 */
package zaltevo.v1030api12.sam.hostwizard;

import zaltevo.v1030api12.sam.jal.ClusterInfo;
import zaltevo.v1030api12.sam.jal.HostInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;

public class PreviewTextGenerator 
{
   /**
    * Listed one per line as name, then slash and label when the label is non-empty; null or an
    * empty array skips the section.
    */
   private GenericInitiator[] m_HbaIdentifiers;
   private GenericInitiator[] m_ISCSIInitiators;
   /**
    * Starts true, so without a setOSType call the OS line uses the global label variant and the
    * default-OS note is appended at the end.
    */
   private boolean m_UseDefaultHostGroup = true;
   private String m_OSName;
   private String m_HostName;
   private String m_HostGroupName;
   private StorageArrayInfo m_SaInfo;
   
   public PreviewTextGenerator(StorageArrayInfo saInfo)
   {
      m_SaInfo = saInfo;
   }
   
   public void setHBAIdentifiers(GenericInitiator[] hbaIdentifiers)
   {
      m_HbaIdentifiers = hbaIdentifiers;
   }
   
   public void setISCSIInitiators(GenericInitiator[] iSCSIInitiators)
   {
       m_ISCSIInitiators = iSCSIInitiators;
   }
   
   /**
    * The flag picks the OS label key and decides whether the trailing default-OS note is added;
    * the OS name itself is printed either way.
    */
   public void setOSType(boolean useDefaultType, String osName)
   {
      m_UseDefaultHostGroup = useDefaultType;
      m_OSName = osName;
   }
   
   public void setHostGroupName(String groupName)
   {
      m_HostGroupName = groupName;
   }
   
   public void setHostName(String hostName)
   {
      m_HostName = hostName;
   }
   
   public String generateDefinitionText()
   {
      // 1024 is only the starting capacity; the buffer grows as needed.
      StringBuffer textBuffer = new StringBuffer(1024);
      
      //Show the host name
      textBuffer.append(Resource.getString("PREV_CARD_HOST_NAME"));
      // String concatenation turns a null host name into the text "null".
      textBuffer.append(m_HostName + "\n");
      
      //Show the OS type
      if (!m_UseDefaultHostGroup)
      {
         // Explicit OS choice: plain operating-system label, no trailing note.
         textBuffer.append(Resource.getString("PREV_CARD_OPERATING_SYSTEM"));
         textBuffer.append(m_OSName + "\n");
      }
      else
      {
         // Default choice: the GLOB label variant, and the closing note is appended below.
         textBuffer.append(Resource.getString("PREV_CARD_OPERATING_SYSTEM_GLOB"));
         textBuffer.append(m_OSName + "\n");
      }
      
      //Show the HBA Identifiers
      if (m_HbaIdentifiers != null && m_HbaIdentifiers.length > 0)
      {
         // Example: name N1 with label L1 gives the alias prefix, N1, slash text, L1; with an
         // empty label the line ends after N1.
         for (int i = 0; i < m_HbaIdentifiers.length; i++)
         {
            textBuffer.append(Resource.getString("PREV_CARD_PORT_ALIAS"));
            textBuffer.append(m_HbaIdentifiers[i].getName());
            if(m_HbaIdentifiers[i].getLabel() != null && m_HbaIdentifiers[i].getLabel().length() > 0)
            {
               textBuffer.append(Resource.getString("SLASH"));
               textBuffer.append(m_HbaIdentifiers[i].getLabel());
            }
            textBuffer.append("\n");
         }
      }
      
      //Show the iSCSI Initiators
      if (m_ISCSIInitiators != null && m_ISCSIInitiators.length > 0)
      {
          // Order is the reverse of the port lines: label first, then the slash text always, then
          // the name, so an empty label leaves the slash right after the prefix.
          for (int i = 0; i < m_ISCSIInitiators.length; i++)
          {
              textBuffer.append(Resource.getString(Resource.PREV_CARD_ISCSI_INITIATOR));
              if(m_ISCSIInitiators[i].getLabel() != null && m_ISCSIInitiators[i].getLabel().length() > 0)
              {
                  textBuffer.append(m_ISCSIInitiators[i].getLabel());
              }
              textBuffer.append(Resource.getString("SLASH"));
              textBuffer.append(m_ISCSIInitiators[i].getName());
              textBuffer.append("\n");
          }
      }
      
      //Show the hosts in the group
      if (m_HostGroupName != null && m_HostGroupName.length() > 0)
      {
         // The leading newline puts a blank line before the group section.
         textBuffer.append("\n" + Resource.getString("PREV_CARD_ASSOCIATED_HOST_GROUP"));
         textBuffer.append(m_HostGroupName + "\n");
         // A null result still leaves the group name line in place but lists no member hosts.
         ClusterInfo clusterInfo = m_SaInfo.getClusterInfoFor(m_HostGroupName);
         if (clusterInfo != null)
         {
            // Each child is cast to HostInfo, so a child of any other type throws
            // ClassCastException.
            for (int i = 0; i < clusterInfo.getChildCount(m_SaInfo); i++)
            {
               textBuffer.append(Resource.getString("PREV_CARD_ASSOCIATED_HOSTS"));
               textBuffer.append(((HostInfo)clusterInfo.getChild(m_SaInfo, i)).getHostLabel());
               textBuffer.append("\n");
            }
         }
      }
      
      // Only in the default OS case, after two newlines, as the last text in the preview.
      if(m_UseDefaultHostGroup)
         textBuffer.append("\n\n" + Resource.getString("PREV_CARD_DEFAULT_OS_TEXT"));

      return textBuffer.toString();
   }
}
