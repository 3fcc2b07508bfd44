package zaltevo.v0912api04.sam.toolsbroker.statecapture;

import zaltevo.v0912api04.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

public class Resource extends SamResource
{
    private static ResourceBundle m_Resource;
    private static final String LOCATION = "toolsbroker/statecapture/StateCaptureStrings";

    protected Resource()
    {
        super();
    }

    public static Icon getIcon(Class dominantCaller, String iconKey)
    {
        if (m_Resource == null)
            m_Resource = SamResource.getResourceBundle(LOCATION);
	return SamResource.getIcon (dominantCaller, iconKey, m_Resource);
    }

    public static String getString(String stringKey)
    {
	if (m_Resource == null)
            m_Resource = SamResource.getResourceBundle(LOCATION);
	return SamResource.getString (stringKey, m_Resource);
    }

    public static char getChar(String charKey)
    {
	if (m_Resource == null)
            m_Resource = SamResource.getResourceBundle(LOCATION);
	return SamResource.getChar (charKey, m_Resource);
    }
}
