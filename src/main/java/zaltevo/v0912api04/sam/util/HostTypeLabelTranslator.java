package zaltevo.v0912api04.sam.util;

import zaltevo.v0912api04.symbol.UnicodeTranslator;

/**
 * This class provides translation of the host type labels.
 *
 * @see                     zaltevo.v0912api04.symbol.UnicodeTranslator
 * @see                     zaltevo.v0912api04.sam.util.Resource
 */

public class HostTypeLabelTranslator
{
    /**
     *  Returns the translated internationalized label associated with the
     *  provided data <code>byte []</code>.
     *  @param data The <code>byte []</code> for which the
     *         internationalized string is needed.
     *  @return    The character string associated with the
     *         <code>byte []</code> or the un-internationalized result
     *         if no translation is found.
     */

    public static String getTranslatedLabel(byte [] data)
    {
        String key = "";
        String labelId = null;
        String tmp = getUnTranslatedLabel(data);

        if(tmp.equals("AIX"))
        {
            key = "HOST_TYPE_LABEL_AIX";
        }
        else if(tmp.equals("AIXAVT"))
        {
            key = "HOST_TYPE_LABEL_AIXAVT";
        }
        else if(tmp.equals("HPX"))
        {
            key = "HOST_TYPE_LABEL_HPX";
        }
        else if(tmp.equals("LNX"))
        {
            key = "HOST_TYPE_LABEL_LNX";
        }
        else if(tmp.equals("NCR"))
        {
            key = "HOST_TYPE_LABEL_NCR";
        }
        else if(tmp.equals("NWR"))
        {
            key = "HOST_TYPE_LABEL_NWR";
        }
        else if(tmp.equals("S86"))
        {
            key = "HOST_TYPE_LABEL_S86";
        }
        else if(tmp.equals("IRX"))
        {
            key = "HOST_TYPE_LABEL_IRX";
        }
        else if(tmp.equals("SOL"))
        {
            key = "HOST_TYPE_LABEL_SOL";
        }
        else if(tmp.equals("SOLAVT"))
        {
            key = "HOST_TYPE_LABEL_SOLAVT";
        }
        else if(tmp.equals("UWR"))
        {
            key = "HOST_TYPE_LABEL_UWR";
        }
        else if(tmp.equals("WNTCLSP4"))
        {
            key = "HOST_TYPE_LABEL_WNTCLSP4";
        }
        else if(tmp.equals("WNTCLSP5"))
        {
            key = "HOST_TYPE_LABEL_WNTCLSP5";
        }
        else if(tmp.equals("WNTNCLSP4"))
        {
            key = "HOST_TYPE_LABEL_WNTNCLSP4";
        }
        else if(tmp.equals("WNTNCLSP5"))
        {
            key = "HOST_TYPE_LABEL_WNTNCLSP5";
        }
        else if(tmp.equals("W2KCL"))
        {
            key = "HOST_TYPE_LABEL_W2KCL";
        }
        else if(tmp.equals("W2KNCL"))
        {
            key = "HOST_TYPE_LABEL_W2KNCL";
        }
        else if(tmp.equals("W2KNETCL"))
        {
            key = "HOST_TYPE_LABEL_W2KNETCL";
        }
        else if(tmp.equals("W2KNETNCL"))
        {
            key = "HOST_TYPE_LABEL_W2KNETNCL";
        }
        else if(tmp.equals("W2KNETCLDMP"))
        {
            key = "HOST_TYPE_LABEL_W2KNETCLDMP";
        }
        else if(tmp.equals("W2KNETNCLDMP"))
        {
            key = "HOST_TYPE_LABEL_W2KNETNCLDMP";
        }
        else if(tmp.equals("PTX"))
        {
            key = "HOST_TYPE_LABEL_PTX";
        }
        else if(tmp.equals("NWRFO"))  //netwareFailOver
        {
            key = "HOST_TYPE_LABEL_NWRFO";
        }

        if((labelId = Resource.getString(key)) != null &&
                        labelId.length() > 0)
        {
            tmp = labelId;
        }

        return tmp;
    }

    /**
     *  Returns the un-internationalized data as a string.
     *  @param   data   The <code>byte []</code> for which the
     *           un-internationalized string is needed.
     *  @return    The character string associated with the
     *         <code>byte []</code>.
     */

    public static String getUnTranslatedLabel(byte [] data)
    {
        return UnicodeTranslator.getString(data);
    }

    /**
     *  Returns byte array for the provided string.  The string is not changed.
     *  @param   originalString   The <code>String</code> for which the
     *           byte array is needed.
     *  @return    The <code>byte []</code> for the provided <code>String</code>.
     */

    public static byte [] getBytes(String originalString)
    {
        return UnicodeTranslator.getBytes(originalString);
    }
}
