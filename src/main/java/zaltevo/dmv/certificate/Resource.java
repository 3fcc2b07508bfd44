/*
 * Looks up localized strings, characters and icons for the certificate package by passing this
 * package's bundle and image path to the inherited SharedBaseResource helpers.
 */
package zaltevo.dmv.certificate;

import zaltevo.shared.SharedBaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends SharedBaseResource {
    private static final String BUNDLE_NAME = "zaltevo/dmv/certificate/CertificateStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, "");

    /**
     * Private so that the class is used only through its static lookups.
     */
    private Resource() {
    }

    public static String getString(String theKey) {
        return getString(theKey, "zaltevo/dmv/certificate/CertificateStrings");
    }

    public static ImageIcon getIcon(String theKey) {
        return getIcon(Resource.class, theKey, "zaltevo/dmv/certificate/CertificateStrings", FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String theKey) {
        // Unlike getIcon, the URL lookup also passes the superclass, a shared bundle and
        // GLOBAL_IMAGE_PATH as a second place to search.
        return getIconURL(Resource.class, theKey, "zaltevo/dmv/certificate/CertificateStrings", FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(Class theClass, String theKey) {
        return getIconURL(theClass, theKey, "zaltevo/dmv/certificate/CertificateStrings", FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class theClass, String theKey) {
        return getIcon(theClass, theKey, "zaltevo/dmv/certificate/CertificateStrings", FULL_IMAGE_PATH);
    }

    /**
     * Returns one char for a key, which ViewCertificateDialog uses as a button mnemonic.
     */
    public static char getChar(String theKey) {
        return getCharacter(theKey, "zaltevo/dmv/certificate/CertificateStrings");
    }

    /**
     * Same bundle lookup as getString, with the trace flag passed through.
     */
    public static String getStringAllowTrace(String theKey, boolean theTraceFlag) {
        return getString(theKey, "zaltevo/dmv/certificate/CertificateStrings", theTraceFlag);
    }
}
