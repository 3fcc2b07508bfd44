package zaltevo.v1153api1.shared;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.awt.Dimension;
import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComboBox;

public class Utilities
{

    /**
     * UTF-8 encoding format
     */
    private static final String UTF8_ENCODING = "UTF-8";

    /**
     * Regular expression, which the array name should comply to.
     */
    private static final String ARRAY_NAME_REGEX = "[a-zA-Z0-9_#-]*";

    /**
     * Comma and space separators used for screen readers.
     */
    private static final String READER_COMMA_SPACE = " ,";

    /**
     * Space separator used for screen readers.
     */
    private static final String READER_SPACE = " ";

    /**
     * Maximum number of FlashCache volumes
     */
    private static final int MAX_FLASHCACHE_VOLUMES = 2;

    /**
     * Headless mode system property
     */
    private static final String AWT_HEADLESS_MODE = "java.awt.headless";

    /**
     * Command line trace component.
     */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(Utilities.class.getSimpleName());

    /**
     * This method if for validating the array name.
     *
     * @param name - The name that is to be validated.
     * @return True if the name is valid and False if not.
     */
    public static boolean isNameValid(String name)
    {
        if(name.length() <= 0)
        {
            return false;
        }
        else
        {
            return name.matches(ARRAY_NAME_REGEX);
        }
    }

    /**
     * Sets the width of the combo box.
     *
     * @param comboBox To set the size of this combo box.
     */
    public static void setComboBoxSize(JComboBox comboBox)
    {
        Dimension preferredSize = comboBox.getPreferredSize();
        preferredSize.width = (int)(preferredSize.width * 1.3);
        comboBox.setMinimumSize(preferredSize);
        comboBox.setPreferredSize(preferredSize);
    }

    /**
     * Returns UTF-8 encoded bytes for a given string.
     *
     * @param string Java strings which gets encoded into UTF-8 bytes.
     * @return Returns UTF-8 encoded bytes for a given string.
     * @throws UnsupportedEncodingException If the encoding is not supported on platform.
     */
    public static byte[] getUTF8EncodedBytes(String string) throws UnsupportedEncodingException
    {
        try
        {
            return string.getBytes(UTF8_ENCODING);
        }
        catch(UnsupportedEncodingException e)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "Attempt to get UTF-8 encoded bytes failed || string: {0}", string);
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            throw e;
        }
    }

    /**
     * Returns string from UTF-8 encoded bytes.
     *
     * @param bytes bytes which are encoded in UTF-8 format.
     * @return Returns string from UTF-8 encoded bytes.
     */
    public static String getStringFromUTF8EncodedBytes(byte[] bytes)
    {
        try
        {
            return new String(bytes, UTF8_ENCODING);
        }
        catch(UnsupportedEncodingException e)
        {
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            return Resource.getString("UNSUPPORTED_ENCODING_ERROR_STRING");
        }
    }

    /*
     * this method is for getting rid of html tags from string and for screen readers.
     * @param html tags
     * @return string w/o html tags
     */
    public static String removeHtmlTags(String htmlString)
    {
        htmlString = htmlString.toLowerCase();

        String[] replaceWithSpace = {"html", "body", "table", "br", "u", "b", "i"};

        for(int i = 0; i < replaceWithSpace.length; i++)
        {
            htmlString = replaceHtmlTag(htmlString, replaceWithSpace[i], READER_SPACE);
        }

        String[] replaceWithCommaSpace = {"td", "tr", "p"};

        for(int i = 0; i < replaceWithCommaSpace.length; i++)
        {
            htmlString = replaceHtmlTag(htmlString, replaceWithCommaSpace[i], READER_COMMA_SPACE);
        }

        return htmlString;
    }

    /* This method is used to get the maximum supported flash cache volumes.
     *
     * @return Returns the max number of supported flash cache volumes.
     */
    public static int getMaxFlashCacheVolumes()
    {
        return MAX_FLASHCACHE_VOLUMES;
    }

    private static String replaceHtmlTag(String accessibleString, final String htmlTag, final String replacementString)
    {
        Pattern pattern = Pattern.compile("\\<" + htmlTag + "\\>");

        Matcher matcher = pattern.matcher(accessibleString);
        accessibleString = matcher.replaceAll(replacementString);

        pattern = Pattern.compile("\\</" + htmlTag + "\\>");
        matcher = pattern.matcher(accessibleString);
        accessibleString = matcher.replaceAll(replacementString);

        return accessibleString;
    }

    /**
     * @return True if headless mode is enabled, false otherwise.
     */
    public static boolean isHeadless()
    {
        return Boolean .getBoolean(AWT_HEADLESS_MODE);
    }

    /*
     * Returns true if these array attributes belong to VEOS array
     */
    public static boolean isVeosArray(int[] arrayAttributes)
    {
        // attributes are stored as (key, value) pairs; key 6 is the array type
        for(int index = 0; index < arrayAttributes.length; index += 2)
        {
            if(arrayAttributes[index] == 6)
            {
                if(index + 1 < arrayAttributes.length && arrayAttributes[index + 1] != 0)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
        }
        return false;
    }
}
