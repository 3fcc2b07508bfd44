package zaltevo.v0912api01.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.util.WorkaroundImageIcon;

import java.net.URL;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource
{
  // The resource string file
  private static String   RESOURCE_FILE = "configuration/ConfigStrings";
  // Directory holding the images
  private static String   IMAGE_DIR     = "images/";
  // Resource bundle that contains all properties
  private static ResourceBundle m_Resource;


//==================================================================================================
//
// The constructor is protected.
//
//==================================================================================================
protected Resource()
{
}
//==================================================================================================
// Loads the icon whose image file name is stored under the given key. Returns null if the key
// is empty or the image cannot be found.
//==================================================================================================
public static Icon getIcon(Class theClass, String key)
{
  WorkaroundImageIcon imageIcon = null;

  if (m_Resource == null)
  {
    m_Resource = SamResource.getResourceBundle(RESOURCE_FILE);
  }
  
  String	          imageName = SamResource.getString(key, m_Resource);
      
	if (imageName.length() > 0)
	{
	  URL url = theClass.getResource(IMAGE_DIR + imageName);
      
	  if (null == url)
	  {
	  	Trace.println(8,"Call to getIcon() returned a null URL for" + key);
	  }
      else
      {
        imageIcon = new WorkaroundImageIcon(url);
      }
	}
  return imageIcon;
}

public static String getString(String key)
{
  if (m_Resource == null)
  {
    m_Resource = SamResource.getResourceBundle(RESOURCE_FILE);
  }
	
  
  return SamResource.getString(key, m_Resource);
}

public static char getChar(String key)
{
  if (m_Resource == null)
  {
    m_Resource = SamResource.getResourceBundle(RESOURCE_FILE);
  }
  return SamResource.getChar(key, m_Resource);
}

//==================================================================================================
// Formats a byte count as gigabytes with up to three fraction digits.
//==================================================================================================
private static float GIGA_BYTE = (float)1073741824;

public static String createCapacityString(float capacity)
{   
  float gigaBytes = capacity / GIGA_BYTE;
  NumberFormat numberFormat = NumberFormat.getInstance();
  numberFormat.setMaximumFractionDigits(3);
  numberFormat.setMinimumFractionDigits(0);
  numberFormat.setMaximumIntegerDigits(10);
  numberFormat.setMinimumIntegerDigits(1);
  
  return numberFormat.format(gigaBytes) + getString("GIGA_BYTES");
}
}
