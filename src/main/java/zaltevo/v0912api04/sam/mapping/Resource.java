package zaltevo.v0912api04.sam.mapping;

import zaltevo.v0912api04.sam.SamResource;

import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.Icon;

/////////////////////////////////////////////////////////////////////////////////////////
// Resource    class
// stores several globally visible methods for use in this package
/////////////////////////////////////////////////////////////////////////////////////////
class Resource extends SamResource
{
  protected Resource()
  {
  }

  // get the icon specified by the entry key
  public static Icon getIcon(Class type, String key)
  {
    if (m_Resource == null)
    {
      m_Resource = SamResource.getResourceBundle("mapping/MappingStrings");
    }
    return SamResource.getIcon(type, key, m_Resource);
  }

  //get the string identified by key
  public static String getString(String key)
  {
    if (m_Resource == null)
    {
      m_Resource = SamResource.getResourceBundle("mapping/MappingStrings");
    }
    return SamResource.getString(key, m_Resource);
  }

  // get the character identified by key
  public static char getChar(String key)
  {
    if (m_Resource == null)
    {
      m_Resource = SamResource.getResourceBundle("mapping/MappingStrings");
    }
    return SamResource.getChar(key, m_Resource);
  }

 /**
   * @param plainSize raw capacity, in bytes. Plain means not a string yet.
   * @return String of capacity in gigabytes.
  */ 
  public static String createCapacityString(float plainSize)
  {
    // convert the plainSize into a gigabyte size
    float size = plainSize / 1073741824f;
 
    NumberFormat formatter = NumberFormat.getInstance();
    formatter.setMaximumFractionDigits(3);
    formatter.setMinimumFractionDigits(0);
    formatter.setMaximumIntegerDigits(10);
    formatter.setMinimumIntegerDigits(1);
 
    return formatter.format(size) + getString("GIGA_BYTES");
  }
 
  private static ResourceBundle m_Resource;
} // class Resource
