package zaltevo.v0912api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.symbol.Esm;

public class EsmInfo
    extends Esm
    implements ManagementObjectVersion
{

    // keyword and delimeter used to parse the name of a tagged factory defaults version
    // value into its constituent parts
    private static final String MIN_VER_KEYWORD = "MIN_VER";
    private static final String EQUALS_SIGN = "=";

    private ManagementObjectReference m_Ref;

    private LocationInfo m_LocationInfo = null;

    private String m_FactoryDefaultsVersionString = null;  //represents the actual factory defaults version
    private String m_MinimumCompatibleDefaultsMajorNumber = null;  /** null unless the factory defaults
                                                                      version contains the keyword MIN_VER,
                                                                      in which case contains the value that
                                                                      follows the keyword **/

    public EsmInfo(Esm sym)
    {
        super(sym);
        m_Ref = new ManagementObjectReference(sym.getEsmRef().getRefToken());

        if (getFactoryDefaultsData().getIsSupported())
        {
            String tempFactoryDefaultsVersion = getFactoryDefaultsData().getFactoryDefaultsVersion();
            int minVerIndex =  tempFactoryDefaultsVersion.indexOf(MIN_VER_KEYWORD);
            if (minVerIndex > -1)
            {
                m_FactoryDefaultsVersionString = tempFactoryDefaultsVersion.substring(0, minVerIndex-1);  //subtract 1 to exclude the white space before the keyword
                String valueFollowingKeyword = tempFactoryDefaultsVersion.substring(tempFactoryDefaultsVersion.indexOf(EQUALS_SIGN)+1);
                try
                {
                    Integer.parseInt(valueFollowingKeyword);
                    m_MinimumCompatibleDefaultsMajorNumber = valueFollowingKeyword;
                }
                catch (NumberFormatException nfe)
                {
                    // the value following the keyword is not numeric
                    if (Trace.isTracing(0))
                    {
                        Trace.println(0, "Minimum compatible keyword was found in ESM factory defaults version, but its value was not a valid decimal number");
                    }
                }
            }
            else // keyword not present, so the whole value is the version
            {
                m_FactoryDefaultsVersionString = tempFactoryDefaultsVersion;
            }
        }
    }

    // Object
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("EsmInfo | ");
        sb.append(m_Ref);
        return sb.toString();
    }

    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
    }

    

    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot()
    {
        return false;
    }

    

    public String getFactoryDefaultsVersionString()
    {
        return m_FactoryDefaultsVersionString;  //the string for the factory defaults version without the keyword and minimum compatible major number
    }

    public String getMinimumCompatibleDefaultsMajorNumber()
    {
        return m_MinimumCompatibleDefaultsMajorNumber;
    }

    public void swizzleReferences(ObjectGraph og)
    {
        if (m_LocationInfo == null)
        {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(og);
        }
    }

}
