/*
 * Wraps an Esm record as a graph object and, when it is built, works out its own reference, a
 * drive-channel port reference when the interface type is 2, and two version fields parsed from
 * the factory-defaults version string. swizzleReferences then builds the location and resolves the
 * port through the ObjectGraph. The other methods turn the status, slot and manufacture date into
 * display strings taken from Resource.
 */
package zaltevo.v0960api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0960api00.symbol.Esm;

public class EsmInfo extends Esm
      implements ManagementObjectVersion
{
   /**
    * Slot numbers that getPhysicalLocationString compares against the physical location's slot.
    */
   public static final int LOCATION_LEFT  = 1;
   public static final int LOCATION_RIGHT = 2;
   
   // keyword used in FACTORY_DEFAULTS_VERSION string in ESM OBJECT
   private static final String MIN_VER_KEYWORD = "MIN_VER";
   /**
    * Found with indexOf over the whole string, so the first "=" anywhere marks where the number
    * begins, not necessarily the one after the keyword.
    */
   private static final String EQUALS_SIGN = "=";
   
   public EsmInfo(Esm injEsm)
   {
      super(injEsm);
      m_Ref = new ManagementObjectReference(injEsm.getEsmRef().getRefToken());

      // interface type 2 is fibre
      if (getEsmInterfaceAttributes().getIoInterfaceType().getValue() == 2)
      {
         // For any other interface type the reference stays null, swizzleReferences skips the
         // port, and getEsmPort returns null.
         m_DriveChannelPortRef = new ManagementObjectReference(
            getEsmInterfaceAttributes().getFibreEsmAttributes().getFibreEsmAddress().
            getEsmPortRef().getRefToken());
      }
      else
      {
         m_DriveChannelPortRef = null;
      }

      // parse the factory defaults string from the ESM info packet.
      // the presumed format of the firmware string is
      //      <firmware version string><white space>MIN_VER=xx
      //   where xx is decimal
      if (getFactoryDefaultsData().getIsSupported())
      {
         // When factory defaults are not supported, both version fields stay null.
         String versionString = getFactoryDefaultsData().getFactoryDefaultsVersion();

         int indexMinVerKeyword = versionString.indexOf(MIN_VER_KEYWORD);
         // With the keyword present, the version is the text before the character that precedes
         // the keyword and the number is everything after the first "="; for "ABC 1234 MIN_VER=12"
         // the keyword is at index 9, giving "ABC 1234" and "12".
         if (indexMinVerKeyword > -1)
         {
             // we have a minimum compatible major number.
             // lets store the 'main' firmware number as the front part of the string
             // up to the whitespace character and the decimal revision number.
             m_FactoryDefaultsVersionString =
                versionString.substring(0, indexMinVerKeyword -1);
             String revisionString = versionString.substring(
                versionString.indexOf(EQUALS_SIGN) + 1);

             // lets make sure the string conforms to a decimal number.
             try
             {
                // The parsed int is thrown away and the string is stored, so the call only checks
                // the text; text such as "12 " fails, which leaves the number null while the
                // version string is already set.
                Integer.parseInt(revisionString);
                m_MinimumCompatibleDefaultsMajorNumber = revisionString;
             }
             catch (NumberFormatException nfe)
             {
                if (Trace.isTracing(0))
                {
                   Trace.println(0,
                      "Minimum compatible keyword was found in ESM factory defaults version, " +
                      "but its value was not a valid decimal number");
                }
             }
         }
         else
         {
             // we have no minimum compatible major number.  use what
             // we have.
             m_FactoryDefaultsVersionString = versionString;
         }
      }
   }

   public String getFactoryDefaultsVersionString()
   {
      return m_FactoryDefaultsVersionString;
   }

   /**
    * Null when factory defaults are unsupported, the keyword is missing or its value is not a
    * decimal integer.
    */
   public String getMinimumCompatibleDefaultsMajorNumber()
   {
      return m_MinimumCompatibleDefaultsMajorNumber;
   }

   public String toString()
   {
      StringBuffer sb = new StringBuffer();
      sb.append("EsmInfo");
      sb.append(" | ");
      sb.append(m_Ref);
      return sb.toString();
   }

   public boolean isRoot()
   {
      return false;
   }

   public ManagementObjectReference getReference()
   {
      return m_Ref;
   }

   public LocationInfo getLocationInfo()
   {
      return m_LocationInfo;
   }

   public DriveChannelPortInfo getEsmPort()
   {
      return m_DriveChannelPortInfo;
   }

   /**
    * The location is built once. The port is resolved only for a fibre ESM whose reference is not
    * null; unlike DriveInfo, the port is not swizzled here, and a port that fails to resolve is
    * tried again on the next call without any trace.
    */
   public void swizzleReferences(ObjectGraph graph)
   {
      if (m_LocationInfo == null)
      {
         m_LocationInfo = new LocationInfo(getPhysicalLocation());
         m_LocationInfo.swizzleReferences(graph);
      }
      if ( (m_DriveChannelPortInfo == null) &&
           (m_DriveChannelPortRef != null) &&
           (!m_DriveChannelPortRef.isNull()) )
      {
         m_DriveChannelPortInfo = (DriveChannelPortInfo)
              graph.resolveReference(m_DriveChannelPortRef);
      }
   }

   public String getStatusString()
   {
      String out;
      
      // Status 1 shows lost redundancy when non-redundant access is set and optimal otherwise; any
      // code outside 1 to 6 is traced and then also shown as OPTIMAL.
      switch ((int) getStatus().getValue())
      {
          case 1:
              if (getNonRedundantAccess())
              {
                  out = Resource.getString("ESM_LOST_REDUNDANCY");
              }
              else
              {
                  out = Resource.getString("OPTIMAL");
              }
              break;
          case 2:
              out = Resource.getString("FAILED");
              break;
          case 3:
              out = Resource.getString("REMOVED");
              break;
          case 4:
              out = Resource.getString("UNKNOWN");
              break;
          case 5:
              out = Resource.getString("UNSUPPORTED");
              break;
          case 6:
              out = Resource.getString("ESM_UNCERTIFIED");
              break;    
          default:
              if (Trace.isTracing(79))
              {
                  Trace.println(79,
                        "Unexpected ESM status of : "
                        + getStatus().getValue());
              }
              out = Resource.getString("OPTIMAL");
              break;    
      }
      return out;
   }

   public String getPhysicalLocationString()
   {
      // Slot 1 maps to the left string, slot 2 to the right and any other slot to UNKNOWN.
      switch (getPhysicalLocation().getSlot())
      {
          case(EsmInfo.LOCATION_LEFT):
              return Resource.getString("ESM_LOCATION_LEFT");
          case(EsmInfo.LOCATION_RIGHT):
              return Resource.getString("ESM_LOCATION_RIGHT");
          default:
              return Resource.getString("UNKNOWN");
      }
   }

   public String getManufacturerDateString()
   {
       return JALUtil.getDateString(getManufacturerDate());
   }

   private ManagementObjectReference m_Ref;
   private LocationInfo m_LocationInfo = null;
   private ManagementObjectReference m_DriveChannelPortRef;
   private DriveChannelPortInfo m_DriveChannelPortInfo = null;

   // variables to hold factory defaults version information
   private String m_FactoryDefaultsVersionString = null;
   private String m_MinimumCompatibleDefaultsMajorNumber = null;
}
