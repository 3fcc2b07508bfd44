package zaltevo.v1153api1.sam.recoveryguru;

import zaltevo.v1153api1.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

public class RecGuruResource extends SamResource {
    private static String m_Resource;

    public static String getString(String strKey) {
        if (m_Resource == null) {
            m_Resource = "devmgr/v1153api1/sam/recoveryguru/RecGuruStrings";
        }

        String resourceString = SamResource.getString(strKey, m_Resource);

        return resourceString;
    }

    public static char getChar(String charKey) {
        if (m_Resource == null) {
            m_Resource = "devmgr/v1153api1/sam/recoveryguru/RecGuruStrings";
        }

        char resourceChar = SamResource.getCharacter(charKey, m_Resource);

        return resourceChar;
    }

    public static Icon getIcon(Class class1, String s1) {
        if (m_Resource == null) {
            m_Resource = "devmgr/v1153api1/sam/recoveryguru/RecGuruStrings";
        }

        Icon resourceIcon = SamResource.getIcon(class1, s1, m_Resource, "");

        return resourceIcon;
    }
}
