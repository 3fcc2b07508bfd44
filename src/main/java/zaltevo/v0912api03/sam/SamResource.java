package zaltevo.v0912api03.sam;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.JALReturnCode;
import zaltevo.v0912api03.sam.util.WorkaroundImageIcon;

import java.net.URL;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * General helper functions for getting resources.
 */
public class SamResource {

   protected SamResource()
   {
   }

   /**
    * Loads an icon whose file name is looked up in the given ResourceBundle,
    * using the calling routines Class to locate the image.
    * @param requestingClass the class which is requesting the resource
    * @param resourceName the name of the resource to load
    * @param resBundle the ResourceBundle to use.
    */
   public static Icon getIcon(Class requestingClass, String resourceName, ResourceBundle resBundle)
   {
      final String resFilename = getString(resourceName,resBundle).trim();
      URL imageUrl = null;
      WorkaroundImageIcon icon = null;
      if (resFilename.length() > 0)
      {
        imageUrl = requestingClass.getResource(resFilename);
        if (null == imageUrl)
        {
          if (Trace.isTracing(8))
          {
            Trace.println(8,new StringBuffer("Call to getIcon() returned a null URL for")
                                          .append(resourceName).toString());
          }
        }
        else
        {
           icon = new WorkaroundImageIcon(imageUrl);
        }
      }

      return icon;
   }

   /**
    * Loads an icon whose file name is looked up in the global resource bundle,
    * using the calling routines Class to locate the image.
    * @param requestingClass the class which is requesting the resource
    * @param resourceName the name of the resource to load
    */
   public static Icon getIcon(Class requestingClass, String resourceName)
   {
      loadGlobalResourceBundle();
      final String resFilename = getString(resourceName,m_GlobalResource).trim();
      URL imageUrl = null;
      WorkaroundImageIcon icon = null;
      if (resFilename.length() > 0)
      {
         imageUrl = requestingClass.getResource(resFilename);
        if (null == imageUrl)
        {
          if (Trace.isTracing(8))
          {
            Trace.println(8,new StringBuffer("Call to getIcon() returned a null URL for")
                                          .append(resourceName).toString());
          }
        }
        else
        {
           icon = new WorkaroundImageIcon(imageUrl);
        }
      }

      return icon;
   }

   /**
    * Loads an icon whose file name is looked up in the global resource bundle,
    * using this class to locate the image.
    * @param resourceName the name of the resource to load
    */
   public static Icon getGlobalIcon(String resourceName)
   {
      loadGlobalResourceBundle();
      final String resFilename = getString(resourceName,m_GlobalResource).trim();
      URL imageUrl = null;
      WorkaroundImageIcon icon = null;
      if (resFilename.length() > 0)
      {
         imageUrl = m_SamClass.getClass().getResource(resFilename);
        if (null == imageUrl)
        {
          if (Trace.isTracing(79))
          {
            Trace.println(79,new StringBuffer("Call to getGlobalIcon() returned a null URL for")
                                          .append(resourceName).toString());
          }
        }
        else
        {
           icon = new WorkaroundImageIcon(imageUrl);
        }
      }

      return icon;
   }

   /**
    * Loads a string from the ResourceBundle resources object.
    * @param resourceName the resource key name.
    * @param resBundle the ResourceBundle to use.
    */
   public static String getString(String resourceName,ResourceBundle resBundle)
   {
      String tempStr = "";

      try
      {
        tempStr = resBundle.getString(resourceName);
      }
      catch (MissingResourceException e)
      {
        if (Trace.isTracing(79))
        {
          Trace.println(79,"SamResource#getString - Caught a missing resource exception for "+resourceName);
        }
        Trace.printStackTrace(79,e);
      }

      return tempStr;
   }

   /**
    * Loads a string from the global resource bundle.
    * @param resourceName the resource key name.
    */
   public static String getString(String resourceName)
   {
     String tempStr = "";

     loadGlobalResourceBundle();
     try
     {
        tempStr = m_GlobalResource.getString(resourceName);
     }
     catch (MissingResourceException e)
     {
        if (Trace.isTracing(79))
        {
          Trace.println(79,"SamResource#getString - Caught a missing resource exception for "+resourceName);
        }
        Trace.printStackTrace(79,e);
     }

     return tempStr;
   }

   /**
    * Loads a char from the given ResourceBundle.
    * @param resourceName the resource key name.
    * @param resBundle the ResourceBundle to use.
    */
   public static char getChar(String resourceName,ResourceBundle resBundle)
   {
      char tempChar = '\u0000';
      String tempStr = "";

      try
      {
        tempStr = resBundle.getString(resourceName);
      }
      catch (MissingResourceException e)
      {
        if (Trace.isTracing(79))
        {
          Trace.println(79,"SamResource#getString - Caught a missing resource exception for "+resourceName);
        }
        Trace.printStackTrace(79,e);
      }

      if ((tempStr != null) && (tempStr.length() > 0))
      {
        tempChar = tempStr.charAt(0);
      }

      return tempChar;
   }

   /**
    * Loads a char from the global resource bundle.
    * @param resourceName the resource key name.
    */
   public static char getGlobalChar(String resourceName)
   {
     loadGlobalResourceBundle();
     return getChar(resourceName,m_GlobalResource);
   }

   /**
    * Returns the text associated with the given resource key in the global
    * resource bundle file.
    * @param resourceName name of the key in the global resource bundle file
    * @return text for the given resource key found in the global resource bundle
    */
   public static String getGlobalString(String resourceName)
   {
     loadGlobalResourceBundle();
     return getString(resourceName,m_GlobalResource);
   }

   /**
    * Get the appropriate error string for the given JAL return code.
    * @param retCode JAL return code.
    */
   public static String getErrorString(JALReturnCode retCode)
   {
     Object[] messageArguments = new Object[1];
     messageArguments[0] = Integer.toString(retCode.getValue());
     MessageFormat formatter = new MessageFormat("");
     formatter.applyPattern(getValidationErrorString(retCode));
     String output = formatter.format(messageArguments);
     return output;
   }

   /**
    * Get the validation error string for the given retcode.
    * @param retCode JAL return code.
    */
   public static String getValidationErrorString(JALReturnCode retCode)
   {
     String keyString = getKeyString(retCode);
     if (keyString.length() == 0)
         {
            keyString = "JAL_RETCODE_DEFAULT";
         }
         return getGlobalString(keyString);
   }

   /**
    * Get the key string for the given JAL return code.
    * @param retCode JAL return code.
    */
   public static String getKeyString(JALReturnCode retCode)
   {
      String keyString = null;
      switch (retCode.getValue())
      {
         case 0:
            keyString = "JAL_RETCODE_ERROR";
            break;
         case 1:
            keyString = "JAL_RETCODE_OK";
            break;
         case 2:
            keyString = "JAL_RETCODE_ERROR";
            break;
         case 3:
            keyString = "JAL_RETCODE_BUSY";
            break;
         case 4:
            keyString = "JAL_RETCODE_ILLEGAL_PARAM";
            break;
         case 5:
            keyString = "JAL_RETCODE_NO_HEAP";
            break;
         case 6:
            keyString = "JAL_RETCODE_DRIVE_NOT_EXIST";
            break;
         case 7:
            keyString = "JAL_RETCODE_DRIVE_NOT_UNASSIGNED";
            break;
         case 8:
            keyString = "JAL_RETCODE_NO_SPARES_ASSIGNED";
            break;
         case 9:
            keyString = "JAL_RETCODE_SOME_SPARES_ASSIGNED";
            break;
         case 10:
            keyString = "JAL_RETCODE_VOLUME_NOT_EXIST";
            break;
         case 11:
            keyString = "JAL_RETCODE_VOLUME_RECONFIGURING";
            break;
         case 12:
            keyString = "JAL_RETCODE_NOT_DUAL_ACTIVE";
            break;
         case 13:
            keyString = "JAL_RETCODE_TRY_ALTERNATE";
            break;
         case 14:
            keyString = "JAL_RETCODE_BACKGROUND";
            break;
         case 15:
            keyString = "JAL_RETCODE_NOT_IMPLEMENTED";
            break;
         case 16:
            keyString = "JAL_RETCODE_RESERVATION_CONFLICT";
            break;
         case 17:
            keyString = "JAL_RETCODE_VOLUME_DEAD";
            break;
         case 18:
            keyString = "JAL_RETCODE_INTERNAL_ERROR";
            break;
         case 19:
            keyString = "JAL_RETCODE_INVALID_REQUEST";
            break;
         case 20:
            keyString = "JAL_RETCODE_ICON_FAILURE";
            break;
         case 21:
            keyString = "JAL_RETCODE_VOLUME_FORMATTING";
            break;
         case 22:
            keyString = "JAL_RETCODE_ALT_REMOVED";
            break;
         case 23:
            keyString = "JAL_RETCODE_CACHE_SYNC_FAILURE";
            break;
         case 24:
            keyString = "JAL_RETCODE_INVALID_FILE";
            break;
         case 25:
            keyString = "JAL_RETCODE_RECONFIG_SMALL_DACSTORE";
            break;
         case 26:
            keyString = "JAL_RETCODE_RECONFIG_FAILURE";
            break;
         case 27:
            keyString = "JAL_RETCODE_NVRAM_ERROR";
            break;
         case 28:
            keyString = "JAL_RETCODE_FLASH_ERROR";
            break;
         case 29:
            keyString = "JAL_RETCODE_AUTH_FAIL_PARAM";
            break;
         case 30:
            keyString = "JAL_RETCODE_AUTH_FAIL_PASSWORD";
            break;
         case 31:
            keyString = "JAL_RETCODE_MEM_PARITY_ERROR";
            break;
         case 32:
            keyString = "JAL_RETCODE_INVALID_CONTROLLERREF";
            break;
         case 33:
            keyString = "JAL_RETCODE_INVALID_VOLUMEGROUPREF";
            break;
         case 34:
            keyString = "JAL_RETCODE_INVALID_VOLUMEREF";
            break;
         case 35:
            keyString = "JAL_RETCODE_INVALID_DRIVEREF";
            break;
         case 36:
            keyString = "JAL_RETCODE_INVALID_FREEEXTENTREF";
            break;
         case 37:
            keyString = "JAL_RETCODE_VOLUME_OFFLINE";
            break;
         case 38:
            keyString = "JAL_RETCODE_VOLUME_NOT_OPTIMAL";
            break;
         case 39:
            keyString = "JAL_RETCODE_MODESENSE_ERROR";
            break;
         case 40:
            keyString = "JAL_RETCODE_INVALID_SEGMENTSIZE";
            break;
         case 41:
            keyString = "JAL_RETCODE_INVALID_CACHEBLKSIZE";
            break;
         case 42:
            keyString = "JAL_RETCODE_INVALID_FLUSH_THRESHOLD";
            break;
         case 43:
            keyString = "JAL_RETCODE_INVALID_FLUSH_AMOUNT";
            break;
         case 44:
            keyString = "JAL_RETCODE_INVALID_LABEL";
            break;
         case 45:
            keyString = "JAL_RETCODE_INVALID_CACHE_MODIFIER";
            break;
         case 46:
            keyString = "JAL_RETCODE_INVALID_READAHEAD";
            break;
         case 47:
            keyString = "JAL_RETCODE_INVALID_RECONPRIORITY";
            break;
         case 48:
            keyString = "JAL_RETCODE_INVALID_SCANPERIOD";
            break;
         case 49:
            keyString = "JAL_RETCODE_INVALID_TRAYPOS_LENGTH";
            break;
         case 50:
            keyString = "JAL_RETCODE_INVALID_REGIONID";
            break;
         case 51:
            keyString = "JAL_RETCODE_INVALID_FIBREID";
            break;
         case 52:
            keyString = "JAL_RETCODE_INVALID_ENCRYPTION";
            break;
         case 53:
            keyString = "JAL_RETCODE_INVALID_RAIDLEVEL";
            break;
         case 54:
            keyString = "JAL_RETCODE_INVALID_EXPANSION_LIST";
            break;
         case 55:
            keyString = "JAL_RETCODE_NO_SPARES_DEASSIGNED";
            break;
         case 56:
            keyString = "JAL_RETCODE_SOME_SPARES_DEASSIGNED";
            break;
         case 57:
            keyString = "JAL_RETCODE_PART_DUP_ID";
            break;
         case 58:
            keyString = "JAL_RETCODE_PART_LABEL_INVALID";
            break;
         case 59:
            keyString = "JAL_RETCODE_PART_NODE_NONEXISTENT";
            break;
         case 60:
            keyString = "JAL_RETCODE_PART_PORT_ID_INVALID";
            break;
         case 61:
            keyString = "JAL_RETCODE_PART_VOLUME_NONEXISTENT";
            break;
         case 62:
            keyString = "JAL_RETCODE_PART_LUN_COLLISION";
            break;
         case 63:
            keyString = "JAL_RETCODE_MAX_VOL_MAPPING_EXCEEDED";
            break;
         case 64:
            keyString = "JAL_RETCODE_PART_MAPPING_NONEXISTENT";
            break;
         case 65:
            keyString = "JAL_RETCODE_PART_NO_HOSTPORTS";
            break;
         case 66:
            keyString = "JAL_RETCODE_IMAGE_TRANSFERRED";
            break;
         case 67:
            keyString = "JAL_RETCODE_FILE_TOO_LARGE";
            break;
         case 68:
            keyString = "JAL_RETCODE_INVALID_OFFSET";
            break;
         case 69:
            keyString = "JAL_RETCODE_OVERRUN";
            break;
         case 70:
            keyString = "JAL_RETCODE_INVALID_CHUNKSIZE";
            break;
         case 71:
            keyString = "JAL_RETCODE_INVALID_TOTALSIZE";
            break;
         case 72:
            keyString = "JAL_RETCODE_DOWNLOAD_NOT_PERMITTED";
            break;
         case 73:
            keyString = "JAL_RETCODE_SPAWN_ERROR";
            break;
         case 74:
            keyString = "JAL_RETCODE_VOLTRANSFER_ERROR";
            break;
         case 75:
            keyString = "JAL_RETCODE_INVALID_DLSTATE";
            break;
         case 76:
            keyString = "JAL_RETCODE_CACHECONFIG_ERROR";
            break;
         case 77:
            keyString = "JAL_RETCODE_DOWNLOAD_IN_PROGRESS";
            break;
         case 78:
            keyString = "JAL_RETCODE_DRIVE_NOT_OPTIMAL";
            break;
         case 79:
            keyString = "JAL_RETCODE_DRIVE_REMOVED";
            break;
         case 80:
            keyString = "JAL_RETCODE_DUPLICATE_DRIVES";
            break;
         case 81:
            keyString = "JAL_RETCODE_NUMDRIVES_ADDITIONAL";
            break;
         case 82:
            keyString = "JAL_RETCODE_NUMDRIVES_GROUP";
            break;
         case 83:
            keyString = "JAL_RETCODE_DRIVE_TOO_SMALL";
            break;
         case 84:
            keyString = "JAL_RETCODE_CAPACITY_CONSTRAINED";
            break;
         case 85:
            keyString = "JAL_RETCODE_MAX_VOLUMES_EXCEEDED";
            break;
         case 86:
            keyString = "JAL_RETCODE_PART_IS_UTM_LUN";
            break;
         case 87:
            keyString = "JAL_RETCODE_SOME_SPARES_TOO_SMALL";
            break;
         case 88:
            keyString = "JAL_RETCODE_SPARES_SMALL_UNASSIGNED";
            break;
         case 89:
            keyString = "JAL_RETCODE_RETCODE_TOO_MANY_PARTITIONS";
            break;
         case 90:
            keyString = "JAL_RETCODE_PARITY_SCAN_IN_PROGRESS";
            break;
         case 91:
            keyString = "JAL_RETCODE_INVALID_SAFE_ID";
            break;
         case 92:
            keyString = "JAL_RETCODE_INVALID_SAFE_KEY";
            break;
         case 93:
            keyString = "JAL_RETCODE_INVALID_SAFE_CAPABILITY";
            break;
         case 94:
            keyString = "JAL_RETCODE_INVALID_SAFE_VERSION";
            break;
         case 95:
            keyString = "JAL_RETCODE_PARTITIONS_DISABLED";
            break;
         case 96:
            keyString = "JAL_RETCODE_DRIVE_DOWNLOAD_FAILED";
            break;
         case 97:
            keyString = "JAL_RETCODE_ESM_DOWNLOAD_FAILED";
            break;
         case 98:
            keyString = "JAL_RETCODE_ESM_PARTIAL_UPDATE";
            break;
         case 99:
            keyString = "JAL_RETCODE_UTM_CONFLICT";
            break;
         case 100:
            keyString = "JAL_RETCODE_NO_VOLUMES";
            break;
         case 101:
            keyString = "JAL_RETCODE_AUTH_FAIL_READPASSWORD";
            break;
         case 102:
            keyString = "JAL_RETCODE_PART_CRTE_FAIL_TBL_FULL";
            break;
         case 103:
            keyString = "JAL_RETCODE_ATTEMPT_TO_SET_LOCAL";
            break;
         case 104:
            keyString = "JAL_RETCODE_INVALID_HOST_TYPE_INDEX";
            break;
         case 105:
            keyString = "JAL_RETCODE_FAIL_VOLUME_VISIBLE";
            break;
         case 106:
            keyString = "JAL_RETCODE_NO_DELETE_UTM_IN_USE";
            break;
         case 107:
            keyString = "JAL_RETCODE_INVALID_LUN";
            break;
         case 108:
            keyString = "JAL_RETCODE_UTM_TOO_MANY_MAPS";
            break;
         case 113:
            keyString = "JAL_RETCODE_DIAG_TIMEOUT";
            break;
         case 114:
            keyString = "JAL_RETCODE_DIAG_IN_PROGRESS";
            break;
         case 115:
            keyString = "JAL_RETCODE_DIAG_NO_ALT";
            break;
         case 116:
            keyString = "JAL_RETCODE_DIAG_ICON_SEND_ERR";
            break;
         case 117:
            keyString = "JAL_RETCODE_DIAG_INIT_ERR";
            break;
         case 118:
            keyString = "JAL_RETCODE_DIAG_MODE_ERR";
            break;
         case 119:
            keyString = "JAL_RETCODE_DIAG_INVALID_TEST_ID";
            break;
         case 120:
            keyString = "JAL_RETCODE_DIAG_DRIVE_ERR";
            break;
         case 121:
            keyString = "JAL_RETCODE_DIAG_LOCK_ERR";
            break;
         case 122:
            keyString = "JAL_RETCODE_DIAG_CONFIG_ERR";
            break;
         case 123:
            keyString = "JAL_RETCODE_DIAG_NO_CACHE_MEM";
            break;
         case 124:
            keyString = "JAL_RETCODE_DIAG_NOT_QUIESCED";
            break;
         case 125:
            keyString = "JAL_RETCODE_DIAG_UTM_NOT_ENABLED";
            break;
         case 126:
            keyString = "JAL_RETCODE_INVALID_MODE_SWITCH";
            break;
         case 127:
            keyString = "JAL_RETCODE_INVALID_PORTNAME";
            break;
         case 128:
            keyString = "JAL_RETCODE_DUPLICATE_VOL_MAPPING";
            break;
         case 129:
            keyString = "JAL_RETCODE_MAX_SNAPS_PER_BASE_EXCEEDED";
            break;
         case 130:
            keyString = "JAL_RETCODE_MAX_SNAPS_EXCEEDED";
            break;
         case 131:
            keyString = "JAL_RETCODE_INVALID_BASEVOL";
            break;
         case 132:
            keyString = "JAL_RETCODE_SNAP_NOT_AVAILABLE";
            break;
         case 133:
            keyString = "JAL_RETCODE_NOT_DISABLED";
            break;
         case 134:
            keyString = "JAL_RETCODE_SNAPSHOT_FEATURE_DISABLED";
            break;
         case 135:
            keyString = "JAL_RETCODE_REPOSITORY_OFFLINE";
            break;
         case 136:
            keyString = "JAL_RETCODE_REPOSITORY_RECONFIGURING";
            break;
         case 137:
            keyString = "JAL_RETCODE_ROLLBACK_IN_PROGRESS";
            break;
         case 138:
            keyString = "JAL_RETCODE_NUM_VOLUMES_GROUP";
            break;
         case 139:
            keyString = "JAL_RETCODE_GHOST_VOLUME";
            break;
         case 140:
            keyString = "JAL_RETCODE_REPOSITORY_MISSING";
            break;
         case 141:
            keyString = "JAL_RETCODE_INVALID_REPOSITORY_LABEL";
            break;
         case 142:
            keyString = "JAL_RETCODE_INVALID_SNAP_LABEL";
            break;
         case 143:
            keyString = "JAL_RETCODE_INVALID_ROLLBACK_PRIORITY";
            break;
         case 144:
            keyString = "JAL_RETCODE_INVALID_WARN_THRESHOLD";
            break;
         case 145:
            keyString = "JAL_RETCODE_CANNOT_MAP_VOLUME";
            break;
         case 146:
            keyString = "JAL_RETCODE_CANNOT_FORMAT_VOLUME";
            break;
         case 147:
            keyString = "JAL_RETCODE_DST_NOT_FIBRE";
            break;
         case 148:
            keyString = "JAL_RETCODE_REPOSITORY_TOO_SMALL";
            break;
         case 149:
            keyString = "JAL_RETCODE_REPOSITORY_FAILED";
            break;
         case 150:
            keyString = "JAL_RETCODE_BASE_VOLUME_FAILED";
            break;
         case 151:
            keyString = "JAL_RETCODE_BASE_VOLUME_OFFLINE";
            break;
         case 152:
            keyString = "JAL_RETCODE_BASE_VOLUME_FORMATTING";
            break;
         case 153:
            keyString = "JAL_RETCODE_METADATA_VOL_NONEXISTENT";
            break;
         case 154:
            keyString = "JAL_RETCODE_RVM_FEATURE_DISABLED";
            break;
         case 155:
            keyString = "JAL_RETCODE_MIRRORS_PRESENT";
            break;
         case 156:
            keyString = "JAL_RETCODE_RVM_FEATURE_DEACTIVATED";
            break;
         case 157:
            keyString = "JAL_RETCODE_MAX_MIRRORS_EXCEEDED";
            break;
         case 158:
            keyString = "JAL_RETCODE_INVALID_MIRROR_CANDIDATE_VOL";
            break;
         case 159:
            keyString = "JAL_RETCODE_INVALID_MIRRORVOL";
            break;
         case 160:
            keyString = "JAL_RETCODE_METADATA_ALREADY_EXISTS";
            break;
         case 161:
            keyString = "JAL_RETCODE_METADATA_MISSING";
            break;
         case 162:
            keyString = "JAL_RETCODE_METADATA_OFFLINE";
            break;
         case 163:
            keyString = "JAL_RETCODE_METADATA_RECONFIGURING";
            break;
         case 164:
            keyString = "JAL_RETCODE_LOCAL_ROLE_CHANGE_FAILED";
            break;
         case 165:
            keyString = "JAL_RETCODE_REMOTE_ROLE_CHANGE_FAILED";
            break;
         case 166:
            keyString = "JAL_RETCODE_LOCAL_ROLE_CHANGE_SUCCESSFUL";
            break;
         case 167:
            keyString = "JAL_RETCODE_ONLY_LOCAL_MIRROR_DELETED";
            break;
         case 168:
            keyString = "JAL_RETCODE_NO_VALID_MIRROR_CANDIDATE";
            break;
         case 169:
            keyString = "JAL_RETCODE_REMOTE_MAX_MIRRORS_EXCEEDED";
            break;
         case 170:
            keyString = "JAL_RETCODE_REMOTE_RVM_FEATURE_DISABLED";
            break;
         case 171:
            keyString = "JAL_RETCODE_REMOTE_METADATA_VOL_NONEXISTENT";
            break;
         case 172:
            keyString = "JAL_RETCODE_NOT_REGISTERED";
            break;
         case 173:
            keyString = "JAL_RETCODE_REMOTE_INVALID_CFG_GEN";
            break;
         case 174:
            keyString = "JAL_RETCODE_LOCAL_ROLE_CHANGED_NOT_FORCED";
            break;
         case 175:
            keyString = "JAL_RETCODE_REMOTE_ROLE_CHANGED_LOCAL_FAILED";
            break;
         case 176:
            keyString = "JAL_RETCODE_RVM_SPM_ERROR";
            break;
         case 177:
            keyString = "JAL_RETCODE_REMOTE_AUTH_FAIL_PASSWORD";
            break;
         case 178:
            keyString = "JAL_RETCODE_RVM_VERSION_MISMATCH";
            break;
         case 179:
            keyString = "JAL_RETCODE_RVM_REMOTE_ARRAY_ERROR";
            break;
         case 180:
            keyString = "JAL_RETCODE_RVM_COMMUNICATION_ERROR";
            break;
         case 181:
            keyString = "JAL_RETCODE_RVM_FIBRE_ERROR";
            break;
         case 182:
            keyString = "JAL_RETCODE_MIRROR_VOL_NOT_PRIMARY";
            break;
         case 183:
            keyString = "JAL_RETCODE_SEC_NOT_PROMOTEABLE";
            break;
         case 184:
            keyString = "JAL_RETCODE_PRI_NOT_DEMOTEABLE";
            break;
         case 185:
            keyString = "JAL_RETCODE_METADATA_CHILD_DELETION";
            break;
         case 186:
            keyString = "JAL_RETCODE_RMTVOL_ORPHAN_DELETION";
            break;
         case 187:
            keyString = "JAL_RETCODE_RVM_ACTIVATE_DISALLOWED";
            break;
         case 188:
            keyString = "JAL_RETCODE_INVALID_TRAYREF";
            break;
         case 189:
            keyString = "JAL_RETCODE_PARTIAL_DELETION";
            break;
         case 190:
            keyString = "JAL_RETCODE_DEFAULT_UTM_COLLISION";
            break;
         case 191:
            keyString = "JAL_RETCODE_INVALID_COPY_PRIORITY";
            break;
         case 192:
            keyString = "JAL_RETCODE_INVALID_VOLUMECOPYREF";
            break;
         case 193:
            keyString = "JAL_RETCODE_COPY_CHANGE_FAILED";
            break;
         case 194:
            keyString = "JAL_RETCODE_COPY_ACTIVE";
            break;
         case 195:
            keyString = "JAL_RETCODE_COPY_INACTIVE";
            break;
         case 196:
            keyString = "JAL_RETCODE_COPY_INCOMPATIBLE_SOURCE";
            break;
         case 197:
            keyString = "JAL_RETCODE_COPY_INCOMPATIBLE_TARGET";
            break;
         case 198:
            keyString = "JAL_RETCODE_COPY_GHOST_SOURCE";
            break;
         case 199:
            keyString = "JAL_RETCODE_COPY_GHOST_TARGET";
            break;
         case 200:
            keyString = "JAL_RETCODE_COPY_INVALID_SOURCE_REF";
            break;
         case 201:
            keyString = "JAL_RETCODE_COPY_INVALID_TARGET_REF";
            break;
         case 202:
            keyString = "JAL_RETCODE_COPY_INVALID_SOURCE_STATE";
            break;
         case 203:
            keyString = "JAL_RETCODE_COPY_INVALID_TARGET_STATE";
            break;
         case 204:
            keyString = "JAL_RETCODE_COPY_SOURCE_RECONFIG";
            break;
         case 205:
            keyString = "JAL_RETCODE_COPY_TARGET_RECONFIG";
            break;
         case 206:
            keyString = "JAL_RETCODE_COPY_TARGET_TOO_SMALL";
            break;
         case 207:
            keyString = "JAL_RETCODE_COPY_TARGET_LIMIT";
            break;
         case 208:
            keyString = "JAL_RETCODE_MAX_VOLUME_COPYS_EXCEEDED";
            break;
         case 209:
            keyString = "JAL_RETCODE_COPY_SOURCE_RESERVATION";
            break;
         case 210:
            keyString = "JAL_RETCODE_COPY_TARGET_RESERVATION";
            break;
         case 211:
            keyString = "JAL_RETCODE_COPY_SOURCE_FORMAT";
            break;
         case 212:
            keyString = "JAL_RETCODE_COPY_TARGET_FORMAT";
            break;
         case 213:
            keyString = "JAL_RETCODE_COPY_START_FAILED";
            break;
         case 214:
            keyString = "JAL_RETCODE_COPY_STOP_FAILED";
            break;
         case 215:
            keyString = "JAL_RETCODE_VOLCOPY_FEATURE_DISABLED";
            break;
         case 216:
            keyString = "JAL_RETCODE_WRITE_LOCK";
            break;
         case 217:
            keyString = "JAL_RETCODE_CANNOT_RECONFIGURE";
            break;
         case 218:
            keyString = "JAL_RETCODE_AUTH_FAIL_CONT_LOCKOUT";
            break;
         case 219:
            keyString = "JAL_RETCODE_PR_RESERVATION_CONFLICT";
            break;
         case 220:
            keyString = "JAL_RETCODE_REG_DELETE_FAILED";
            break;
         case 221:
            keyString = "JAL_RETCODE_BATTERY_NOT_IN_CONFIG";
            break;
         case 222:
            keyString = "JAL_RETCODE_BATTERY_MISSING";
            break;
         case 223:
            keyString = "JAL_RETCODE_NO_CHANNEL";
            break;
         case 224:
            keyString = "JAL_RETCODE_RVM_OPER_NOT_ALLOWED_ON_SEC";
            break;
         case 225:
            keyString = "JAL_RETCODE_DATA_REDUNDANCY_REQUIRED";
            break;
         case 226:
            keyString = "JAL_RETCODE_COPY_SOURCE_ZERO_CAPACITY";
            break;
         case 227:
            keyString = "JAL_RETCODE_INV_HOSTLUN_DEFINE_MAPPING";
            break;
         case 228:
            keyString = "JAL_RETCODE_INV_HOSTLUN_MOVE_MAPPING";
            break;
         case 229:
            keyString = "JAL_RETCODE_INV_HOSTLUN_DEFINE_HOSTTYPE";
            break;
         case 230:
            keyString = "JAL_RETCODE_INV_HOSTLUN_MOVE_HOSTPORT";
            break;
         case 231:
            keyString = "JAL_RETCODE_FW_INCOMPATIBLE";
            break;
         case 232:
            keyString = "JAL_RETCODE_MIRROR_ALREADY_SUSPENDED";
            break;
         case 233:
            keyString = "JAL_RETCODE_INSUFF_LOCAL_MIR_REP_RESOURCES";
            break;
         case 234:
            keyString = "JAL_RETCODE_INSUFF_REMT_MIR_REP_RESOURCES";
            break;
         case 235:
            keyString = "JAL_RETCODE_GHOST_HAS_UNREADABLE_SECTORS";
            break;
         case 236:
            keyString = "JAL_RETCODE_RVM_COMM_STAT_RECOVERED_TIMEOUT";
            break;
         case 237:
            keyString = "JAL_RETCODE_RVM_COMM_STAT_RECOVERED_DELAY";
            break;
         case 238:
            keyString = "JAL_RETCODE_RVM_COMM_STAT_NOT_READY";
            break;
         case 239:
            keyString = "JAL_RETCODE_RVM_COMM_STAT_TIMEOUT";
            break;
         case 240:
            keyString = "JAL_RETCODE_RVM_COMM_STAT_CHANNEL_FAILURE";
            break;
         case 241:
            keyString = "JAL_RETCODE_RVM_COMM_STAT_NETWORK_FAILURE";
            break;
         case 242:
            keyString = "JAL_RETCODE_RVM_COMM_STAT_DEVICE_MISSING";
            break;
         case 243:
            keyString = "JAL_RETCODE_RVM_COMM_STAT_LOGIN_REJECTED";
            break;
         case 244:
            keyString = "JAL_RETCODE_RVM_COMM_STAT_LOGIN_FAILURE";
            break;
         case 245:
            keyString = "JAL_RETCODE_RVM_COMM_STAT_INV_NUM_SAMPLES_REQD";
            break;
         case 246:
            keyString = "JAL_RETCODE_RVM_QUIESCENCE_IN_PROGRESS";
            break;
         case 247:
            keyString = "JAL_RETCODE_RVM_INVALID_REMOTEVOL";
            break;
         case 248:
            keyString = "JAL_RETCODE_SOD_IN_PROGRESS";
            break;
         case 249:
            keyString = "JAL_RETCODE_INVALID_DRIVES";
            break;
         case 250:
            keyString = "JAL_RETCODE_PDFD_INVALID_SETID";
            break;
         case 251:
            keyString = "JAL_RETCODE_PDFD_INVALID_SETSIZE";
            break;
         case 252:
            keyString = "JAL_RETCODE_PDFD_MISSING_DATA";
            break;
         case 253:
            keyString = "JAL_RETCODE_PDFD_QUIESCENCE_FAILED";
            break;
         case 254:
            keyString = "JAL_RETCODE_PDFD_VALIDATION_ERROR";
            break;
         case 255:
            keyString = "JAL_RETCODE_PDFD_DOWNLOAD_HALTED";
            break;
         case 256:
            keyString = "JAL_RETCODE_PDFD_ALL_FAILED";
            break;
         case 257:
            keyString = "JAL_RETCODE_PDFD_PARTIAL_OK";
            break;
         case 258:
            keyString = "JAL_RETCODE_PDFD_OBSOLETE";
            break;
         case 259:
            keyString = "JAL_RETCODE_USM_CLEAR_FAILED";
            break;
         case 260:
            keyString = "JAL_RETCODE_CONTROLLER_IN_SERVICE_MODE";
            break;
         case 261:
            keyString = "JAL_RETCODE_INVALID_DRIVE";
            break;
         case 262:
            keyString = "JAL_RETCODE_DATABASE_ERROR";
            break;
         case 264:
            keyString = "JAL_RETCODE_AUTOCFG_INPROGRESS";
            break;
         case 265:
            keyString = "JAL_RETCODE_UNSUPPORTED_LHA_SATA_ESM";
            break;
         case 269:
            keyString = "JAL_RETCODE_MIRROR_DEGRADED";
            break;
         case 270:
            keyString = "JAL_RETCODE_PROHIBITED_BY_MDT_RESTRICTIONS";
            break;
         case 271:
            keyString = "JAL_RETCODE_OPERATION_PRHIBITED_DUE_TO_GOLD_KEY_GENERIC";
            break;
         case 272:
            keyString = "JAL_RETCODE_SAFE_CONTROLLER_NOT_SUBJECT_TO_GOLD_KEY";
            break;
         case 273:
            keyString = "JAL_RETCODE_SAFE_MDT_NOT_PREMIUM_FEATURE";
            break;
         case 279:
            keyString = "JAL_RETCODE_DDC_UNAVAIL";
            break;
         case 280:
            keyString = "JAL_RETCODE_DDC_ILLEGAL_PARAM";
            break;
         case 281:
            keyString = "JAL_RETCODE_INVALID_DDC_TAG";
            break;
         case 1000:
            keyString = "JAL_RETCODE_SYMBOL_SERVER_UNREACHABLE";
            break;
         case 1001:
            keyString = "JAL_RETCODE_INVALID_REFERENCE";
            break;
         case 1002:
            keyString = "JAL_RETCODE_ENCRYPTION_ALGORITHM_ERROR";
            break;
         case 1003:
            keyString = "JAL_RETCODE_MANAGEMENT_CLASS_MISMATCH";
            break;
         case 1004:
            keyString = "JAL_RETCODE_CLOCKS_OUT_OF_SYNC";
            break;
         case 1005:
            keyString = "JAL_RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR1";
            break;
         case 1006:
            keyString = "JAL_RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR2";
            break;
         case 1007:
            keyString = "JAL_RETCODE_CNTLR_A_UNREACHABLE";
            break;
         case 1008:
            keyString = "JAL_RETCODE_CNTLR_B_UNREACHABLE";
            break;
         case 1009:
            keyString = "JAL_RETCODE_MGMT_PATH_NOT_PROVIDED";
            break;
         case 1010:
            keyString = "JAL_RETCODE_NO_PATH_TO_CNTLR_A";
            break;
         case 1011:
            keyString = "JAL_RETCODE_NO_PATH_TO_CNTLR_B";
            break;
         case 1012:
            keyString = "JAL_RETCODE_CLEAR_SA_CFG_TIMEOUT_CNTRL1";
            break;
         case 1013:
            keyString = "JAL_RETCODE_CLEAR_SA_CFG_TIMEOUT_CNTRL2";
            break;
         case 1014:
            keyString = "JAL_RETCODE_DOWNLOAD_CNTLR_A_UNREACHABLE";
            break;
         case 1015:
            keyString = "JAL_RETCODE_DOWNLOAD_CNTLR_B_UNREACHABLE";
            break;
         case 1016:
            keyString = "JAL_RETCODE_DOWNLOAD_NO_PATH_TO_CNTLR_A";
            break;
         case 1017:
            keyString = "JAL_RETCODE_DOWNLOAD_NO_PATH_TO_CNTLR_B";
            break;
         case 1018:
            keyString = "JAL_RETCODE_DOWNLOAD_TIMEOUT_CNTLR1";
            break;
         case 1019:
            keyString = "JAL_RETCODE_DOWNLOAD_TIMEOUT_CNTLR2";
            break;
         case 1020:
            keyString = "JAL_RETCODE_RESET_CONTROLLER_TIMEOUT_CNTLR1";
            break;
         case 1021:
            keyString = "JAL_RETCODE_RESET_CONTROLLER_TIMEOUT_CNTLR2";
            break;
         case 1022:
            keyString = "JAL_RETCODE_SET_CTLR_OPTIMAL_TIMEOUT_CNTLR1";
            break;
         case 1023:
            keyString = "JAL_RETCODE_SET_CTLR_OPTIMAL_TIMEOUT_CNTLR2";
            break;
         case 1024:
            keyString = "JAL_RETCODE_ACTIVATE_FIRMWARE_TIMEOUT_CNTLR1";
            break;
         case 1025:
            keyString = "JAL_RETCODE_ACTIVATE_FIRMWARE_TIMEOUT_CNTLR2";
            break;
         case 1026:
            keyString = "JAL_RETCODE_PROC_UNAVAILABLE";
            break;
         case 1027:
            keyString = "JAL_RETCODE_OPERATION_PROHIBITED_BY_HOST_SW";
            break;
         default:
            keyString = "JAL_RETCODE_DEFAULT";
            break;
      }

      return keyString;
   }

   /** Loads the global resource bundle for this class if it is not already loaded. */
   private static void loadGlobalResourceBundle()
   {
      if (m_GlobalResource == null)
      {
         m_GlobalResource = getResourceBundle(RESOURCE_CLASS);
      }
     m_SamClass = new SamResource();
   }

   /** The global resource bundle for this class. */
   private static ResourceBundle m_GlobalResource = null;
   private static SamResource m_SamClass = null;

   /** The base name of the global resource bundle. */
   private static final String RESOURCE_CLASS = "SamStrings";
   private static final String RESOURCE_DIR = "zaltevo/v0912api03/sam/";


   public static ResourceBundle getResourceBundle(String baseResFileName)
   {
      String fullResFileName = baseResFileName;

      ResourceBundle myRes = null;

      m_SamClass = new SamResource();
      fullResFileName = RESOURCE_DIR + baseResFileName;
      Trace.println(8, "getResourceBundle: Loading resource bundle "+fullResFileName);

      try
      {
         myRes = ResourceBundle.getBundle(fullResFileName);
      }
      catch (MissingResourceException mre)
      {
          myRes = null;
        if (Trace.isTracing(79))
        {
          Trace.println(79, "getResourceBundle: Unable to load resource file "+fullResFileName);
        }
        Trace.printStackTrace(79, mre);
      }

      return myRes;
   }

   /**
    * Create a formatted capacity string.
    * @param capacityValue the value of the capacity in bytes.
    * @return the formatted capacity string.
    */
   public static String createCapacityString(float capacityValue)
   {
      String capacityString = "";
      float hold = capacityValue / (1024 * 1024 * 1024); // converts bytes to GBytes
      NumberFormat myNumberFormat = NumberFormat.getInstance();
      myNumberFormat.setMaximumFractionDigits(3);
      myNumberFormat.setMinimumFractionDigits(0);
      myNumberFormat.setMaximumIntegerDigits(10);
      myNumberFormat.setMinimumIntegerDigits(1);

      capacityString = myNumberFormat.format(hold);
      capacityString += SamResource.getString("GIGA_BYTES");
      return capacityString;

   }

}
