package zaltevo.v0912api02.sam.mapping;

import zaltevo.v0912api02.sam.SamResource;

import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource
{
	private static ResourceBundle m_Resource;

	protected Resource()
	{
	}

	public static Icon getIcon(Class Loader, String Name)
	{
		if (m_Resource == null)
		{
			m_Resource = getResourceBundle("mapping/MappingStrings");
		}

		return SamResource.getIcon(Loader, Name, m_Resource);
	} 

	public static String getString(String Key)
	{
		if (m_Resource == null)
		{
			m_Resource = getResourceBundle("mapping/MappingStrings");
		}

		return SamResource.getString(Key, m_Resource);
	}

	public static char getChar(String Key)
	{
		if (m_Resource == null)
		{		
			m_Resource = getResourceBundle("mapping/MappingStrings");
		}

		return SamResource.getChar(Key, m_Resource);
	}

	public static String createCapacityString(float CapacityInBytes)
	{
		float GigaBytes = CapacityInBytes/1024/1024/1024;
		//Trim GigaBytes down to three decimals after the decimal point (if
		//appropriate) so we don't get a ton of trailing extra digits in the
		//capacity string.
		NumberFormat Formatter = NumberFormat.getInstance();
		Formatter.setMaximumFractionDigits(3);
		Formatter.setMinimumFractionDigits(0);
		Formatter.setMaximumIntegerDigits(10);
		Formatter.setMinimumIntegerDigits(1);
		return ((new StringBuffer(Formatter.format(GigaBytes)))
			.append(Resource.getString("GIGA_BYTES"))).toString();
	}
}//End Resource class
