package zaltevo.v0912api01.sam.volume;

import zaltevo.v0912api01.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * This class is responsible for handling of all of the strings location
 * resource utility.
 * <p>
 */
class Resource
    extends SamResource
{

    /**
     * This is the resource bundle for this property, loaded on first use.
     */
    private static ResourceBundle m_Resource;

    /**
     * This is the string name used to reference the bundleResource.
     */
    private static final String VOLUME_RESOURCE_BUNDLE =
        new String ("volume/VolumeStrings");

    /**
     * Don't allow instantiation of this class except through
     * derrived classes.
     */
    protected Resource()
    {
        super();
    }

    /**
     * This is an accessor method to pull a string from the resource.
     * @param   key the string name of the text required.
     * @return  a string containing the locale specific value.
     */
    public static String getString(String key)
    {
        // set up the Resource for this class if we need to
        if (m_Resource == null)
            m_Resource= SamResource.getResourceBundle(VOLUME_RESOURCE_BUNDLE);

        return SamResource.getString(key,m_Resource);
    }

    /**
     * This is an accessor method to pull a char from the resource.
     * @param   key the string name of the text required.
     * @return  a char containing the locale specific value.
     */
    public static char getChar(String key)
    {
        // set up the Resource for this class if we need to
        if (m_Resource == null)
            m_Resource= SamResource.getResourceBundle(VOLUME_RESOURCE_BUNDLE);

        return SamResource.getChar(key,m_Resource);
    }

    /**
     * This is an accessor method to pull an icon from the resource.
     * @param   classLoaderClass the class used to get the class loader for
     *          this resource.
     * @param   key the string name of the icon required.
     * @return  the icon for the given key.
     */
    public static Icon getIcon(Class classLoaderClass,String key)
    {
        // set up the Resource for this class if we need to
        if (m_Resource == null)
            m_Resource= SamResource.getResourceBundle(VOLUME_RESOURCE_BUNDLE);

        return SamResource.getIcon(classLoaderClass,key,m_Resource);
    }

}
