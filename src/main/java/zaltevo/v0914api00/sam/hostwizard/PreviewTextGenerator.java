/*
 * Builds the plain-text summary a host wizard shows before a host is defined. The setters store
 * the host name, OS choice, selected HBA ports and host group, and generateDefinitionText reads
 * them all at once to write label/value lines, with each label looked up through Resource. The
 * storage array info given to the constructor supplies the other hosts already in the chosen
 * group. setHBAIdentifiers must be called before generating, because the port array's length is
 * read directly.
 */
package zaltevo.v0914api00.sam.hostwizard;

import zaltevo.v0914api00.sam.jal.ClusterInfo;
import zaltevo.v0914api00.sam.jal.HostInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;

public class PreviewTextGenerator {

        /**
         * Starts true, so until setOSType is called the OS line uses the global label and the
         * default-OS note is appended at the end.
         */
        private boolean m_UseDefaultHostGroup = true;
        private String m_OSName;
        private String m_HostName;
        private String m_HostGroupName;
        private HbaPortIdentifier[] m_HbaIdentifiers;
        private StorageArrayInfo m_SaInfo;

        public PreviewTextGenerator(StorageArrayInfo saInfo) {
            m_SaInfo = saInfo;
        }

        public void setHBAIdentifiers(HbaPortIdentifier[] identifiers) {
            m_HbaIdentifiers = identifiers;
        }

		public void setOSType(boolean useDefaultHostGroup, String osName) {
			m_UseDefaultHostGroup = useDefaultHostGroup;
			m_OSName = osName;
		}

        public void setHostGroupName(String hostGroupName) {
            m_HostGroupName = hostGroupName;
        }

		public void setHostName(String hostName) {
			m_HostName = hostName;
		}

		public String generateDefinitionText() {
			// Each section writes a resource label, then its value and a newline; e.g. host "h1"
			// with port "P1" aliased "a" gives the host line, the OS line, then a port line of
			// "P1", the SLASH text and "a".
			StringBuffer defBuf = new StringBuffer(1024);
			HostInfo host;

			defBuf.append(Resource.getString("PREV_CARD_HOST_NAME"));
			defBuf.append(m_HostName + "\n");

			// Calculate Operating System  
			if (!m_UseDefaultHostGroup) {
				defBuf.append(Resource.getString("PREV_CARD_OPERATING_SYSTEM"));
				defBuf.append(m_OSName + "\n");
				
			}else{
				defBuf.append(Resource.getString("PREV_CARD_OPERATING_SYSTEM_GLOB"));
				defBuf.append(m_OSName + "\n");
			}
			// List the selected HBA ports with their aliases
			if (m_HbaIdentifiers.length > 0){
				for (int i = 0; i < m_HbaIdentifiers.length; i++){				
					defBuf.append(Resource.getString("PREV_CARD_PORT_ALIAS"));
					defBuf.append(m_HbaIdentifiers[i].getName());
					if(m_HbaIdentifiers[i].getAlias() != null && m_HbaIdentifiers[i].getAlias().length() > 0){
						defBuf.append(Resource.getString("SLASH"));
						defBuf.append(m_HbaIdentifiers[i].getAlias());
					}
					defBuf.append("\n");
				}
			}

			// The group section appears only for a non-empty name: the new host is listed first,
			// then each host the array already places in that group, all under the same label.
			if (m_HostGroupName != null){
				if (m_HostGroupName.length() > 0) {
					defBuf.append("\n" + Resource.getString("PREV_CARD_ASSOCIATED_HOST_GROUP"));
					defBuf.append(m_HostGroupName + "\n");
					defBuf.append(Resource.getString("PREV_CARD_ASSOCIATED_HOSTS"));
					defBuf.append(m_HostName + "\n");
	
					// A null lookup result leaves only the new host listed under the group.
					ClusterInfo ci = m_SaInfo.getClusterInfoFor(m_HostGroupName);
					if (ci != null) {
						for (int i = 0; i < ci.getChildCount(m_SaInfo); i++) {
							defBuf.append(Resource.getString("PREV_CARD_ASSOCIATED_HOSTS"));
							host = (HostInfo) ci.getChild(m_SaInfo, i);
							defBuf.append(host.getHostLabel());
							defBuf.append("\n");
						}
					}
				}
			}
			// Add any extra text
			if (m_UseDefaultHostGroup) {
				defBuf.append("\n\n" + Resource.getString("PREV_CARD_DEFAULT_OS_TEXT"));
			}

			return defBuf.toString();
		}
}
