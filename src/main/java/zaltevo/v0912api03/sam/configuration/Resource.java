package zaltevo.v0912api03.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.util.WorkaroundImageIcon;

import java.net.URL;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.Icon;

// This class simply retrieves resources

class Resource
  extends SamResource
{
  private static String RESOURCE_FILE = "configuration/ConfigStrings";
  private static String IMAGE_DIR = "images/"; // Image directory

  // To prevent fetching the string resource multiple times.
  private static ResourceBundle m_Resource;

  protected Resource()
  {
  }

  public static Icon getIcon(Class iconClass, String resourceName)
  {
    WorkaroundImageIcon icon = null;
    String imageFile;

    // Need to get filename for image from localized image bundle
    if (m_Resource == null)
    {
      m_Resource = SamResource.getResourceBundle(RESOURCE_FILE);
    }
    imageFile = SamResource.getString(resourceName, m_Resource);

    // Only return an image if a file was actually specified

    if (imageFile.length() > 0)
    {
      URL u = iconClass.getResource(IMAGE_DIR + imageFile);
      if (null == u)
      {
        Trace.println(8,
                      "Call to getIcon() returned a null URL for" + resourceName);
      }
      else
      {
        icon = new WorkaroundImageIcon(u);
      }
    }
    return icon;
  }

  public static String getString(String resourceName)
  {
    if (m_Resource == null)
    {
      m_Resource = SamResource.getResourceBundle(RESOURCE_FILE);
    }
    return SamResource.getString(resourceName, m_Resource);

  } // getString

  public static char getChar(String resourceName)
  {
    if (m_Resource == null)
    {
      m_Resource = SamResource.getResourceBundle(RESOURCE_FILE);
    }
    return SamResource.getChar(resourceName, m_Resource);

  } // getChar

  public static String createCapacityString(float capacity)
  {
    String    capacityString;              // Will contain the formatted capacity
    NumberFormat nFormatter;               // Used to format the capacity.

    // The capacity will be expressed in Gigabytes (2^30 bytes), so convert the capacity
    // from bytes to gigabytes

    capacity /= 1073741824.0f;

    nFormatter = NumberFormat.getInstance();        // set up the formatter
    nFormatter.setMaximumFractionDigits(3);         // Only want 3 digits after the decimal
    nFormatter.setMinimumFractionDigits(0);         // If no digits after the decimal, then don't print
    nFormatter.setMaximumIntegerDigits(10);         // We'll allow up to 10 digits before the decimal
    nFormatter.setMinimumIntegerDigits(1);          // Have at least one digit before the decimal

    capacityString = nFormatter.format(capacity) + getString("GIGA_BYTES");

    return(capacityString);
  }

}
