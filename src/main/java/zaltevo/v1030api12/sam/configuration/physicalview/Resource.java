/*
 * Static lookups for this package's strings, icons, icon URLs and characters, each passing a fixed
 * bundle name and an image path resolved relative to this class to BaseResource helpers. The URL
 * lookups also pass the shared strings bundle, the superclass and GLOBAL_IMAGE_PATH as a second
 * place to look.
 */
package zaltevo.v1030api12.sam.configuration.physicalview;

import zaltevo.v1030api12.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

    final class Resource extends BaseResource implements ResourceConstants
    {
        /**
         * Private, so only the static methods are used.
         */
        private Resource()    {  }

        private final static String BUNDLE_NAME
            = "devmgr/v1030api12/sam/configuration/physicalview/PhysicalViewStrings";

        private final static String IMAGE_PATH = "../images/";
        private final static String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

        public static String getString(String name)
        {
            return getString(name, BUNDLE_NAME);
        }

        public static ImageIcon getIcon(String name)
        {
            return getIcon(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH);
        }

        public static URL getIconURL(String name)
        {
            return getIconURL(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1030api12/shared/SharedStrings", GLOBAL_IMAGE_PATH);
        }

        /**
         * Lets the caller choose the class the icon is resolved against, with the same bundle,
         * paths and shared second source as the overload above.
         */
        public static URL getIconURL(Class clazz, String name)
        {
            return getIconURL(clazz, name, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1030api12/shared/SharedStrings", GLOBAL_IMAGE_PATH);
        }

        public static ImageIcon getIcon(Class clazz, String name)
        {
            return getIcon(clazz, name, BUNDLE_NAME, FULL_IMAGE_PATH);
        }

        public static char getChar(String name)
        {
            return getCharacter(name, BUNDLE_NAME);
        }
    }
