package zaltevo.v0970api01.sam.advanced;

import zaltevo.v0970api01.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource {
    static final String PDFD_SELECT_DRIVES_TABLE_LABEL = "PDFD_SELECT_DRIVES_TABLE_LABEL";
    static final String PDFD_FINISH_CONFIRM_MSG_NO_RVM = "PDFD_FINISH_CONFIRM_MSG_NO_RVM";

    private static ResourceBundle m_Resource = null;
    private static String RESOURCE_FILE_QUALIFIED = "devmgr/v0970api01/sam/advanced/AdvancedStrings";

    protected Resource() {
    }

    public static Icon getIcon(Class ai_Class, String ai_Key) {
        // load the resource bundle if required
        if (m_Resource == null)
            m_Resource = SamResource.getResourceBundle("advanced/AdvancedStrings");

        // call protected superclass method to get desired icon
        return SamResource.getIcon(ai_Class, ai_Key, m_Resource);
    }

    public static String getString(String ai_Key) {
        waitForLock();
        
        if(isForcingEnglish()) {
            return getEnglishString(ai_Key, RESOURCE_FILE_QUALIFIED);
        } else {
            // load the resource bundle if required
            if (m_Resource == null)
                m_Resource = SamResource.getResourceBundle("advanced/AdvancedStrings");

            // call protected superclass method to get desired string
            return SamResource.getString(ai_Key, m_Resource);
        }
    }

    public static char getChar(String ai_Key) {
        // load the resource bundle if required
        if (m_Resource == null)
            m_Resource = SamResource.getResourceBundle("advanced/AdvancedStrings");

        // call protected superclass method to get desired character
        return SamResource.getChar(ai_Key, m_Resource);
    }
}
