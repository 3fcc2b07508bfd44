package zaltevo.shared;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;

import javax.help.DefaultHelpBroker;
import javax.swing.ImageIcon;

/**
 * The help broker of the management windows (named in their help sets as
 * "helpBroker/class"). Beyond the default help broker it gives the help
 * window the application's icon and keeps the help window's location and
 * size in the preferences: in those of a storage array once its WWN is set,
 * else in the preference store given.
 */
public class DefaultHelpBrokerExtension extends DefaultHelpBroker
{
    private static final String LOCATION_KEY = "zaltevo.shared.DefaultHelpBrokerExtension_LOCATION";
    private static final String SIZE_KEY = "zaltevo.shared.DefaultHelpBrokerExtension_SIZE";

    private ImageIcon m_ApplicationIcon = null;
    private GenericPreferenceStore m_PreferenceStore = null;
    private byte[] m_ArrayWWN = null;

    public DefaultHelpBrokerExtension()
    {
        super();
    }

    /**
     * Sets the icon of the help window.
     */
    public void setApplicationIcon(ImageIcon icon)
    {
        m_ApplicationIcon = icon;
        applyApplicationIcon();
    }

    @Override
    public void initPresentation()
    {
        super.initPresentation();
        applyApplicationIcon();
    }

    @Override
    public void setDisplayed(boolean displayed)
    {
        super.setDisplayed(displayed);
        if (displayed)
            applyApplicationIcon();
    }

    /**
     * Sets the store the help window's bounds are kept in while no array WWN is set.
     */
    public void setPreferenceStore(GenericPreferenceStore preferenceStore)
    {
        m_PreferenceStore = preferenceStore;
    }

    /**
     * Keeps the help window's bounds in the preferences of the storage array with this WWN.
     */
    public void setArrayWWN(byte[] arrayWWN)
    {
        m_ArrayWWN = arrayWWN;
    }

    /**
     * Moves and sizes the help window as it was last kept.
     */
    public void restorePreferences()
    {
        Object location = getPreference(LOCATION_KEY);
        Object size = getPreference(SIZE_KEY);
        try
        {
            if (location instanceof Point)
                setLocation((Point) location);
            if (size instanceof Dimension)
                setSize((Dimension) size);
        }
        catch (RuntimeException e)
        {
            zaltevo.trace.Trace.println(79, "DefaultHelpBrokerExtension: unable to restore the help window bounds: " + e);
        }
    }

    /**
     * Keeps the help window's bounds and closes it.
     */
    public void dispose()
    {
        Window helpWindow = getWindowPresentation().getHelpWindow();
        if (helpWindow != null)
        {
            try
            {
                putPreference(LOCATION_KEY, getLocation());
                putPreference(SIZE_KEY, getSize());
            }
            catch (RuntimeException e)
            {
                zaltevo.trace.Trace.println(79, "DefaultHelpBrokerExtension: unable to keep the help window bounds: " + e);
            }
        }
        getWindowPresentation().destroy();
    }

    private void applyApplicationIcon()
    {
        if (m_ApplicationIcon == null)
            return;
        Window helpWindow = getWindowPresentation().getHelpWindow();
        if (helpWindow != null)
            helpWindow.setIconImage(m_ApplicationIcon.getImage());
    }

    private Object getPreference(String key)
    {
        if (m_ArrayWWN != null)
            return PreferenceStore.getArrayPreference(m_ArrayWWN, key);
        return (m_PreferenceStore != null) ? m_PreferenceStore.get(key) : null;
    }

    private void putPreference(String key, Object value)
    {
        if (m_ArrayWWN != null)
            PreferenceStore.putArrayPreference(m_ArrayWWN, key, value);
        else if (m_PreferenceStore != null)
            m_PreferenceStore.put(key, value);
    }
}
