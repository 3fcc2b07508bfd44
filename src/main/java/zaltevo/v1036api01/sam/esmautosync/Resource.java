package zaltevo.v1036api01.sam.esmautosync;

import zaltevo.v1036api01.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{
	
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
    private static final String BUNDLE_NAME = "devmgr/v1036api01/sam/esmautosync/EsmAutosyncStrings";
    
    /*Private constructor to prevent instantiation since this is a static only class*/
    private Resource()
    {
    }
    
    //The rest of the static methods are pass through to the
    //localization framework implemented by super class
	public static String getString(String id)
	{
		return getString(id, BUNDLE_NAME);
	}
	public static ImageIcon getIcon(String name)
	{
		return getIcon(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	public static URL getIconURL(String name)
	{
		return getIconURL(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH,Resource.class.getSuperclass(),"devmgr/v1036api01/shared/SharedStrings",GLOBAL_IMAGE_PATH);
	}
	public static URL getIconURL(Class instAccessing, String name)
	{
		return getIconURL(instAccessing, name, BUNDLE_NAME, FULL_IMAGE_PATH,Resource.class.getSuperclass(),"devmgr/v1036api01/shared/SharedStrings",GLOBAL_IMAGE_PATH);
	}
	public static ImageIcon getIcon(Class instAccessing, String name)
	{
		return getIcon(instAccessing, name, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	public static char getChar(String id)
	{
		return getCharacter(id, BUNDLE_NAME);
	} 
}
