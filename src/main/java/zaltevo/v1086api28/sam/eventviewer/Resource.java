package zaltevo.v1086api28.sam.eventviewer;

import zaltevo.v1086api28.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource { 

	
	/** The localization file */
		private final static String BUNDLE_NAME = "devmgr/v1086api28/sam/eventviewer/EventStrings";

		/** The path for images */
		private final static String IMAGE_PATH = "";

		/** The full path for images */
		private final static String FULL_IMAGE_PATH = getImagePath (Resource.class, IMAGE_PATH);
		
		/**
		 * This class may not be instantiated
		 */
		private Resource(){}

		/**
		 * Get a string from the bundle
		 *
		 * @param key  A String representing the key to get information from the bundle
		 */
		public static String getString (String key){
			return getString (key, BUNDLE_NAME);
		}

		/**
		 * Get an icon, just like getString
		 */
		public static ImageIcon getIcon (String name){
			return getIcon (Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH);
		}

		public static URL getIconURL (String name){
			return getIconURL (Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
												 "devmgr/v1086api28/shared/SharedStrings",BaseResource.GLOBAL_IMAGE_PATH);
		}

		public static URL getIconURL (Class theClass, String name){
			return getIconURL (theClass, name, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
												 "devmgr/v1086api28/shared/SharedStrings",BaseResource.GLOBAL_IMAGE_PATH);
		}

		public static ImageIcon getIcon (Class theClass, String name){
			return getIcon (theClass, name,BUNDLE_NAME, FULL_IMAGE_PATH);
		}

		/**
		 * Get a character from a string
		 * @param key   A String
		 */
		public static char getChar(String key){

			return getCharacter(key, BUNDLE_NAME);

		}		/**
		 * Get the String and allow for the possibility for tracing
		 *
		 * @param key A String
		 * @param allowTrace Flag to enabling or disabling tracing of strings
		 */
		public static String getStringAllowTrace (String key, boolean allowTrace)
		{
			return getString (key, BUNDLE_NAME, allowTrace);
		}

}
