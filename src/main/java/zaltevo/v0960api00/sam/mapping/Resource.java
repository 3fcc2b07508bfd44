package zaltevo.v0960api00.sam.mapping;

import zaltevo.v0960api00.sam.SamResource;

import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 ** Access to localized strings and graphics resources for the mapping classes.
 ** This class is used by other classes in the mapping package to resolve
 ** localized string motifs and graphical icon resources from the
 ** jar resource bundle "mapping/MappingStrings".
 */

class Resource
    extends SamResource
{

    protected Resource()
    {
    }

    public static Icon getIcon( Class ResourceClass, String Name )
    {
      if (m_Resource == null)
            m_Resource = getResourceBundle("mapping/MappingStrings");
      return getIcon( ResourceClass, Name, m_Resource);
    }

    public static String getString( String Key )
    {
      if (m_Resource == null)
            m_Resource = getResourceBundle("mapping/MappingStrings");
      return getString(Key, m_Resource);
    }

    public static char getChar( String Key )
    {
      if (m_Resource == null)
          m_Resource = getResourceBundle("mapping/MappingStrings");
      return getChar(Key,m_Resource);
    }
    
    public static String createCapacityString( float capacity ) {
        float       CapacityInGigs;
        NumberFormat nf;
        
        CapacityInGigs = capacity / 1073741824.0F;
        
        nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(3);
        nf.setMinimumFractionDigits(0);
        nf.setMaximumIntegerDigits(10);
        nf.setMinimumIntegerDigits(1);
        return(nf.format(CapacityInGigs) + Resource.getString("GIGA_BYTES"));
    }

    private static ResourceBundle m_Resource;

}
