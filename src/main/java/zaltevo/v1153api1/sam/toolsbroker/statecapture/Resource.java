/*
 * Looks up localized strings, icons and mnemonic characters for the state capture tool by passing
 * keys and one fixed bundle path to the inherited SamResource lookups.
 */
package zaltevo.v1153api1.sam.toolsbroker.statecapture;

import zaltevo.v1153api1.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

public class Resource extends SamResource
{
    private static String m_Resource;
    private static final String LOCATION = "devmgr/v1153api1/sam/advanced/statecapture/StateCaptureStrings";

    protected Resource()
    {
        super();
    }

    public static Icon getIcon(Class dominantCaller, String iconKey)
    {
        // Whichever getter runs first copies LOCATION into m_Resource, and later calls reuse it.
        if (m_Resource == null)
            m_Resource = LOCATION;
	return SamResource.getIcon (dominantCaller, iconKey, m_Resource, "");
    }

    public static String getString(String stringKey)
    {
	if (m_Resource == null)
            m_Resource = LOCATION;
	return SamResource.getString (stringKey, m_Resource);
    }

    public static char getChar(String charKey)
    {
	if (m_Resource == null)
            m_Resource = LOCATION;
	return SamResource.getCharacter (charKey, m_Resource);
    }
}
