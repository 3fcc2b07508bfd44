/*
 * Supports a script engine with the lookups, checks and error reporting its commands need against
 * one storage array. Callers wire it up with setStorageArrayFacade, setParser and setWriter before
 * use: the facade supplies a cached StorageArrayInfo and controller list that every lookup
 * searches, the parser supplies the current script line and last command for messages, and the
 * writer receives all user-visible output. refreshFacadeAndInfos rereads that cache unless a
 * one-shot flag suppresses the refresh. Volume creation goes through three candidate paths (chosen
 * drives, free extents in a group, drive count); each queries the facade and then picks the first
 * candidate that meets the requested capacity and constraints. Errors are printed, reported and,
 * depending on the stop-on-error setting, rethrown as ScriptException.
 */
package zaltevo.v1030api12.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.ControllerInfo;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.EsmInfo;
import zaltevo.v1030api12.sam.jal.GhostVolumeInfo;
import zaltevo.v1030api12.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1030api12.sam.jal.JALUtil;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.PowerSupplyInfo;
import zaltevo.v1030api12.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.SupportCRUInfo;
import zaltevo.v1030api12.sam.jal.TrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeCandidateInfo;
import zaltevo.v1030api12.sam.jal.VolumeCopyInfo;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.jal.VolumeInterface;
import zaltevo.v1030api12.sam.util.ExceptionHandler;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.shared.GenericExceptionHandler;
import zaltevo.v1030api12.symbol.AbstractVolRef;
import zaltevo.v1030api12.symbol.IOInterfaceTypeData;
import zaltevo.v1030api12.symbol.PhysicalDriveType;
import zaltevo.v1030api12.symbol.RAIDLevel;
import zaltevo.v1030api12.symbol.RepositoryFullPolicy;
import zaltevo.v1030api12.symbol.VolumeUsage;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Instances hold mutable state that is shared across calls: the cached array snapshot, the refresh
 * and stop flags, the last error, and the reused message-argument buffers.
 */
public class ExecutorUtils 
{
   /**
    * Messages for the code 2 ScriptException raised by the candidate paths. Each marks a different
    * stage: facade failure, an empty result, no fitting candidate, no fit in the named group, and
    * an invalid specified extent.
    */
   public static final String EXECUTORUTIL_ERROR_GETTING_CANDIDATES = "ExecutorUtils Internal error - could not fetch volume candidates";
   public static final String EXECUTORUTIL_NO_RETURNED_CANDIDATES = "ExecutorUtils Internal error - no returned volume candidates";
   public static final String EXECUTORUTIL_NO_MATCHING_CANDIDATES = "ExecutorUtils Internal error - no volume candidates fit requirements";
   public static final String EXECUTORUTIL_NO_MATCHING_CANDIDATES_IN_GROUP = "ExecutorUtils Internal error - no volume candidates fit requirements in specified group";
   public static final String EXECUTORUTIL_SPECIFIED_CANDIDATE_NOT_VALID = "ExecutorUtils Internal error - requested volume candidate not valid";

   /**
    * One-shot suppression: when set, the next refreshFacadeAndInfos call skips its refresh and
    * resets this flag to false.
    */
   private boolean m_NoRefreshNeeded = false;
   private PrintWriter m_Out = null;
   /**
    * When true, handleError rethrows the error as a ScriptException after printing and reporting
    * it; otherwise the script keeps running.
    */
   private boolean m_StopOnError = false;
   private StorageArrayFacade m_Facade  = null;
   /**
    * Snapshot of the array read from m_Facade. Every lookup searches it, so it reflects the state
    * at the last successful refresh or at setStorageArrayFacade.
    */
   private StorageArrayInfo m_SArrayInfo = null;
   /**
    * Controller list taken from m_SArrayInfo. It stays null if setStorageArrayFacade received no
    * array info.
    */
   private ControllerInfo[] m_ControllerInfos = null;
   /**
    * Most recent error built by refreshFacadeAndInfos. m_ErrorString is also overwritten by the
    * drive and ESM checks with their own messages.
    */
   private ScriptException m_ScriptException = null;
   private String m_ErrorString = null;
   private ScriptParser m_Parser = null;
   /**
    * Reused MessageFormat argument buffers sized for one, two and three placeholders. Each use
    * fills every slot before formatting, so values left from earlier calls never reach a message.
    */
   private Object[] m_OneArgument = new Object[1];
   private Object[] m_TwoArguments = new Object[2];
   private Object[] m_ThreeArguments = new Object[3];
   /**
    * Lazily computed answer of isSimplicityManageable; null means it has not been computed yet.
    */
   private Boolean m_IsManageableBySimplicity = null;
   
   // SA defaults
   public static int PERFORMANCE_MONITOR_SAMPLE_INTERVAL = 0;
   /**
    * Like the interval above, this is a mutable static that starts at zero; because it is static,
    * a value assigned here is seen by every instance.
    */
   public static int PERFORMANCE_MONITOR_SAMPLE_ITERATIONS = 0;
   // Default values
   public static final int DEFAULT_SAMPLE_INTERVAL = 5 * 1000; // 5 seconds
   /**
    * Unlike the zero-initialised statics above, the defaults are final: a 5000 ms interval, which
    * MS_PER_SECOND turns into 5 seconds, and one iteration.
    */
   public static final int DEFAULT_SAMPLE_ITERATIONS = 1;
   // milliseconds to seconds
   public static final int MS_PER_SECOND = 1000;

   /**
    * Package-private; instances are created inside this package and configured through the
    * setters.
    */
   ExecutorUtils()
   {
   }

   /**
    * Autoflush is on, so every println from the error, warning and line-display methods is flushed
    * immediately.
    */
   void setWriter(Writer writer)
   {
      m_Out = null;
      m_Out = new PrintWriter(writer, true);
   }

   /**
 * Check if the array is a simplicity managable array
 */
   public boolean isSimplicityManageable()
   {
      // The management type is read once and cached. Later refreshes of m_SArrayInfo do not reset
      // the cached answer.
      if (m_IsManageableBySimplicity == null)
      {
         m_IsManageableBySimplicity = new Boolean(false);
         int type = m_SArrayInfo.getManagementType();
         if (Trace.isTracing(15))
            Trace.println(15, "ScriptEngine, check if manageable by Simplicity (Appaloosa), mgmt type: " + type);
         // Types 2 and 3 give true and type 1 gives false. Any other value writes a trace line and
         // keeps the false set above.
         switch (type)
         {
            case 1:
               m_IsManageableBySimplicity = new Boolean(false);
               break;
            case 2:
               m_IsManageableBySimplicity = new Boolean(true);
               break;
            case 3:
               m_IsManageableBySimplicity = new Boolean(true);
               break;
            default:
               Trace.println(15, " Unknown management application type");
               break;
         }
      }
      return m_IsManageableBySimplicity.booleanValue();
   }
   
   /**
    * Must run before any lookup. Controllers are fetched only when the array info is non-null;
    * otherwise m_ControllerInfos keeps its previous value.
    */
   void setStorageArrayFacade(StorageArrayFacade theArray)
   {
      m_Facade = theArray;
      m_SArrayInfo = m_Facade.getStorageArrayInfo();
      if (m_SArrayInfo != null)
         m_ControllerInfos = m_SArrayInfo.getControllerInfos();
   }

   /**
    * The parser supplies getLine and getLastCommand for every error message, so it must be set
    * before any method that reports an error.
    */
   void setParser(ScriptParser tExeParser)

   {
      m_Parser = tExeParser;
   }

   /**
    * Setting true makes only the next refreshFacadeAndInfos call skip its refresh, because that
    * call resets the flag.
    */
   void setNoRefreshNeeded(boolean flag)
   {
      m_NoRefreshNeeded = flag;
   }

   /**
    * Returns the inverse of the one-shot flag. It ignores whether the facade is locked down, which
    * refreshFacadeAndInfos also checks.
    */
   boolean isFacadeRefreshNeeded()
   {
      return !m_NoRefreshNeeded;
   }

   boolean isStopOnErrorSet()
   {
      return m_StopOnError;
   }

   void setStopOnError(boolean value)
   {
      m_StopOnError = value;
   }

   /**
    * Builds the message that lists the supported sizes when a requested size is rejected; each
    * size is divided by 1024 for display. For segment sizes {8192, 16384, 32768} the list reads 8,
    * comma text, 16, 'and' text, 32. Argument 0 of the message is the script line.
    */
   String getSupportedSizeErrorString(int sizeType)
   {
      String str = null;
      String msg = "";
      int[] array = null;
      
      // size type 3 selects the cache block sizes, anything else the segment sizes
      if (sizeType == 3)
         array = m_SArrayInfo.getFeatureParameters().getCacheBlockSizes();
      else
         array = m_SArrayInfo.getFeatureParameters().getSupportedSegSizes();

      m_TwoArguments[0] = new Integer(m_Parser.getLine());
      // Arrays with more than one entry use the ..._ARE message form; a single entry uses the
      // ..._IS form below.
      if (array.length > 1)
      {
         for (int i = 0; i < array.length; i++)
         {
            Trace.printf(15, "Valid supported size - %d.", new Integer(array[i]));

            msg = msg+Integer.toString((array[i]/1024));
        
            // Index length-2 is the second-to-last entry, so the 'and' separator sits just before
            // the final size, and the last entry gets no separator.
            if (i == (array.length - 2))
               msg = msg+Resource.getString("SE_SET_SARRAY_AND");
            else if (i  != (array.length - 1))
               msg = msg+Resource.getString("SE_SET_SARRAY_COMMA");
         }
         m_TwoArguments[1] = msg;

         if (sizeType == 3)
            str = MessageFormat.format(Resource.getString("SE_SET_SARRAY_INVALID_CACHE_BLOCK_SIZE_ARE"), m_TwoArguments);
         else    
            str = MessageFormat.format(Resource.getString("SE_SET_SARRAY_INVALID_SEGMENT_SIZE_ARE"), m_TwoArguments);
      }
      else
      {
         // This branch handles a single entry. The array must be non-empty, since array[0] is read
         // here.
         Trace.printf(15, "Valid supported size - %d.", new Integer(array[0]));
         msg = msg+Integer.toString((array[0]/1024));
         m_TwoArguments[1] = msg;

         if (sizeType == 3)
            str = MessageFormat.format(Resource.getString("SE_SET_SARRAY_INVALID_CACHE_BLOCK_SIZE_IS"), m_TwoArguments);
         else
            str = MessageFormat.format(Resource.getString("SE_SET_SARRAY_INVALID_SEGMENT_SIZE_IS"), m_TwoArguments);
      }
      
      return str;
   }

   /**
    * Returns the scaled size only if the array lists it: the argument is multiplied by 1024 and
    * compared exactly, so 64 with a supported entry of 65536 returns 65536, while 63 returns null.
    * Type 3 checks cache block sizes; any other type checks segment sizes.
    */
   Integer getSupportedSize(int size, int type)
   {
      int[] supportedSizeArray = null;
      Integer supportedSize = null;
      
      Trace.printf(15, "Valid supported size called with type %d.", new Integer(type));

      if (type == 3)
         supportedSizeArray = m_SArrayInfo.getFeatureParameters().getCacheBlockSizes();
      else
         supportedSizeArray = m_SArrayInfo.getFeatureParameters().getSupportedSegSizes();
      
      // Scaling uses int arithmetic, so inputs above 2097151 wrap around before the comparison.
      size = size * 1024;

      for (int i = 0; i < supportedSizeArray.length; i++)
      {
         if (size == supportedSizeArray[i])
         {
            supportedSize = new Integer(size);
            break;
         }
      }
      
      return supportedSize;
   }

   /**
    * Handles an error in four steps: print the message (plus the return-code text for a JAL
    * failure), show the failing line and command, save a report, and throw only when stop-on-error
    * is set. A JAL failure is reported as the JAL exception itself; any other error is reported as
    * a new ScriptException that carries the script line and last command.
    */
   public void handleError(int error, String message,
         zaltevo.v1030api12.sam.jal.ManagementOperationFailedException jal_mo_ex)
         throws zaltevo.v1030api12.sam.scriptengine.ScriptException
   {
      String msg = null;
      ScriptException se_ex = null;
      m_Out.println(message);
      if (jal_mo_ex != null)
      {
         msg = JALUtil.getErrorString(jal_mo_ex.getJALReturnCode());
         m_Out.println(msg);
      }
      displayLine();
      if (jal_mo_ex != null)
      {
         ExceptionHandler.saveReport(jal_mo_ex);
      }
      else
      {
         se_ex = new ScriptException(error, message);
         se_ex.setLine(m_Parser.getLine());
         ExceptionHandler.saveReport(GenericExceptionHandler.DEFAULT_FILE,
               se_ex, message, m_Parser.getLastCommand());
      }
      // The exception built for the report is reused when there is one. For a JAL failure a new
      // exception is created and tagged with the JAL error text, so the caller sees the underlying
      // return code.
      if (m_StopOnError)
      {
         if (se_ex == null)
         {
            se_ex = new ScriptException(error, message);
            se_ex.setLine(m_Parser.getLine());
         }
         if (jal_mo_ex != null)
         {
            se_ex.setErrorCodeString(msg);
         }
         throw se_ex;
      }
   }

   /**
    * Warnings are only printed: there is no report, no line display and no exception, whatever the
    * stop-on-error setting.
    */
   void handleWarning(String msg)
   {
      m_Out.println(msg);
   }

   /**
    * Prints the localized last-command header with the script line, then the command text, each
    * followed by a blank line.
    */
   private void displayLine()
   {
      m_OneArgument[0] = new Integer(m_Parser.getLine());
      m_Out.println(MessageFormat.format(Resource
            .getString("SE_LAST_COMMAND_TEXT"), m_OneArgument)
            + "\n");
      m_Out.println(m_Parser.getLastCommand() + "\n");
   }

   /**
    * Rereads the cached array snapshot after a change. The refresh runs only when the facade is
    * not locked down and no one-shot skip is pending; otherwise the skip flag is cleared, so the
    * next call refreshes again.
    */
   void refreshFacadeAndInfos(StorageArrayFacade aFacade)
         throws zaltevo.v1030api12.sam.scriptengine.ScriptException
   {
      // Yields the processor before refreshing, giving other threads a chance to run.
      Thread
            .yield();
      if ((!m_Facade.isLockedDown()) && (!m_NoRefreshNeeded))
      {
         try
         {
            Trace.println(15,
                  "Attempting to refresh storage array facade.");
            // The refresh is applied to the argument, while the snapshot below is reread from
            // m_Facade.
            aFacade.refresh();
         }
         catch (zaltevo.v1030api12.sam.jal.ManagementOperationFailedException moEx)
         {
            if (Trace.isTracing(79))
               Trace.printf(79,
                     "ManagementOperationFailedException refreshing facade, return code %d",
                     new Integer(moEx.getJALReturnCode().getValue()));
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource
                  .getString("SE_ERROR_UNABLE_TO_REFRESH_INFO"), m_OneArgument);
            m_ScriptException = new ScriptException(6,
                  m_ErrorString);
            m_Out.println(m_ErrorString);
            String msg = JALUtil.getErrorString(moEx.getJALReturnCode());
            m_ScriptException.setErrorCodeString(msg);
            m_Out.println(msg);
            throw m_ScriptException;
         }
         // The snapshot is replaced only after a successful refresh, so a failed refresh leaves
         // the previous m_SArrayInfo in place.
         m_SArrayInfo = m_Facade.getStorageArrayInfo();
         m_ControllerInfos = m_SArrayInfo.getControllerInfos();
         // An array that reports no controllers is treated as a failed refresh, with the same
         // message and code.
         if (m_ControllerInfos.length < 1)
         {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource
                  .getString("SE_ERROR_UNABLE_TO_REFRESH_INFO"), m_OneArgument);
            m_ScriptException = new ScriptException(6,
                  m_ErrorString);
            m_Out.println(m_ErrorString);
            throw new ScriptException(6, m_ErrorString);
         }
      }
      else
      {
         // This path covers both the locked-down case and a pending skip. Because the flag is
         // cleared here, a lockdown also consumes a pending skip.
         Trace.println(15,
               "Skipping refresh of storage array facade.");
         m_NoRefreshNeeded = false;
      }
   }

   StorageArrayInfo getSArrayInfo()
   {
      return m_SArrayInfo;
   }
   
   /**
    * Finds a standard volume by exact, case-sensitive label; no match returns null. Labels must be
    * unique: the loop throws as soon as it counts a second match, so a duplicate label never
    * returns a value.
    */
   VolumeInfo getVolumeInfo(String volLabel) throws Exception
   {
      int holderR = 0;
      VolumeInfo returnInfo = null;
      VolumeInfo[] volInfos = m_SArrayInfo.getVolumeInfos();
      String exStr = null;

      for (int i = 0; i < volInfos.length; i++)
      {
         if (volInfos[i].getUserAssignedLabel().equals(volLabel))
         {
            ++holderR;
            returnInfo = volInfos[i];
         }
         if (holderR > 1)
         {
            throw new Exception(exStr);
         }

      }
      return returnInfo;
   }

   /**
    * Compares against the colon-free WWN while ignoring case, so the argument must also be
    * colon-free. The first match wins.
    */
   VolumeInfo getVolumeInfoByWwn(String wwn)
   {
      VolumeInfo returnInfo = null;
      VolumeInfo[] volInfos = m_SArrayInfo.getVolumeInfos();

      for (int i = 0; i < volInfos.length; i++)
      {
         if (volInfos[i].getWorldWideNameStringWithoutColons()
               .equalsIgnoreCase(wwn))
         {
            returnInfo = volInfos[i];
            break;
         }
      }
      return returnInfo;
   }
   
   /**
    * Searches standard volumes, then snapshots, then ghost volumes, using getWorldWideNameString
    * rather than the colon-free form used elsewhere. Every list is scanned even after an earlier
    * list matched, so a match in a later list replaces an earlier one; within a single list the
    * first match wins.
    */
   VolumeInterface getVolumeInterfaceByWwn(String wwn)
   {
      VolumeInfo[] volumes = m_SArrayInfo.getVolumeInfos();
      SnapshotVolumeInfo[] snapshots = m_SArrayInfo.getSnapshotVolumeInfos();
      GhostVolumeInfo[] ghosts = m_SArrayInfo.getGhostVolumeInfos();
      VolumeInterface theVolIf = null;
      
      // standard volumes
      for (int i=0;i<volumes.length;i++)
      {
         if (volumes[i].getWorldWideNameString().equalsIgnoreCase(wwn))
         {
            theVolIf = volumes[i];
            break;
         }
      }
      // snapshot volumes
      for (int i=0;i<snapshots.length;i++)
      {
         if (snapshots[i].getWorldWideNameString().equalsIgnoreCase(wwn))
         {
            theVolIf = snapshots[i];
            break;
         }
      }
      // ghost volumes
      for (int i=0;i<ghosts.length;i++)
      {
         if (ghosts[i].getWorldWideNameString().equalsIgnoreCase(wwn))
         {
            theVolIf = ghosts[i];
            break;
         }
      }

      return theVolIf;
   }

   /**
    * Resolves a label to a standard volume first and falls back to a snapshot only when no
    * standard volume carries it; ghost volumes are not searched. A duplicate label in either list
    * raises that lookup's exception.
    */
   VolumeInterface getVolumeInterface(String sourceLabel) throws Exception
   {
      VolumeInfo srcVol = null;
      srcVol = getVolumeInfo(sourceLabel);
      SnapshotVolumeInfo actualBase = null;

      if (srcVol == null)
      {
         actualBase = getSnapshotInfo(sourceLabel);
         return actualBase;
      }
      return srcVol;
   }
   
   /**
    * Colon-free, case-insensitive WWN search that returns on the first hit. Standard volumes are
    * checked before snapshots, so a standard volume wins when both match.
    */
   VolumeInterface getVolumeInterfaceForID(String wwn)
   {
      VolumeInterface foundVI = null;
      VolumeInfo[] volInfos = m_SArrayInfo.getVolumeInfos();
      SnapshotVolumeInfo[] ssVolInfos = m_SArrayInfo.getSnapshotVolumeInfos();

      for (int i = 0; i < volInfos.length; i++)
      {
         if (volInfos[i].getWorldWideNameStringWithoutColons()
               .equalsIgnoreCase(wwn))
         {
            foundVI = volInfos[i];
            return foundVI;
         }
      }
      for (int i = 0; i < ssVolInfos.length; i++)
      {
         if (ssVolInfos[i].getWorldWideNameStringWithoutColons()
               .equalsIgnoreCase(wwn))
         {
            foundVI = ssVolInfos[i];
            return foundVI;
         }
      }
      return foundVI;
   }

   /**
    * Finds the copy pair whose target is the labelled volume. A label that names no volume throws
    * a ScriptException with no message; a volume that no pair targets returns null.
    */
   VolumeCopyInfo getVolumeCopyInfo(String target)
         throws ScriptException, Exception
   {
      VolumeInterface targetRef = null;
      AbstractVolRef targetVR = null;
      VolumeCopyInfo[] volCopies = null;
      VolumeCopyInfo found = null;
      
      // get the target
      targetRef = getVolumeInterface(target);
      if (targetRef == null)
      {
         throw new ScriptException();
      }
      targetVR = targetRef.getSymbolReference();

      // The fetched copies are checked again, so only a pair whose target object has this exact
      // reference is returned.
      volCopies = (m_SArrayInfo.getVolumeCopyInfosFor(targetVR));
      for (int i = 0; i < volCopies.length; i++)
      {
         if (((VolumeInterface) volCopies[i].getTargetObjectInfo())
               .getReference().equals(targetVR))
         {
            found = volCopies[i];
            break;
         }
      }
      return found;
   }

   /**
    * The source is looked up only after the target resolves, so a failure of either raises the
    * same message-less ScriptException. A pair is returned only when both references match;
    * otherwise the result is null.
    */
   VolumeCopyInfo getVolumeCopyInfo(String source, String target)
         throws ScriptException, Exception
   {
      // a copy pair is identified by both its source and its target volume
      VolumeInterface sourceVol = null, targetVol = null;
      VolumeCopyInfo[] volCopies = null;
      VolumeCopyInfo found = null;
      VolumeInterface curTarget = null;
      VolumeInterface curSource = null;

      targetVol = getVolumeInterface(target);
      if (targetVol != null)
         sourceVol = getVolumeInterface(source);
      if (targetVol == null || sourceVol == null)
      {
         throw new ScriptException();
      }
      AbstractVolRef targetVR = targetVol.getSymbolReference();
      AbstractVolRef sourceVR = sourceVol.getSymbolReference();
      
      volCopies = (m_SArrayInfo.getVolumeCopyInfosFor(targetVR));
      for (int i = 0; i < volCopies.length; i++)
      {
         // Both objects are cast to VolumeInterface, so each pair's source and target must be
         // volume objects.
         curTarget = (VolumeInterface) volCopies[i].getTargetObjectInfo();
         curSource = (VolumeInterface) volCopies[i].getSourceObjectInfo();
         if (curTarget.getReference().equals(targetVR)
               && curSource.getReference().equals(sourceVR))
         {
            found = volCopies[i];
            break;
         }
      }
      return found;
   
   }

   /**
    * Finds a snapshot by exact label. A second match throws an Exception with an empty message,
    * and no match returns null.
    */
   SnapshotVolumeInfo getSnapshotInfo(String label) throws Exception
   {
      int holderR = 0;
      SnapshotVolumeInfo returnInfo = null;
      SnapshotVolumeInfo[] ssInfos = m_SArrayInfo.getSnapshotVolumeInfos();
      for (int i = 0; i < ssInfos.length; i++)
      {
         if (ssInfos[i].getUserAssignedLabel().equals(label))
         {
            if (holderR != 0)
               throw new Exception("");
            else
            {
               ++holderR;
               returnInfo = ssInfos[i];
            }
         }
      }
      return returnInfo;
   }

   /**
    * Colon-free, case-insensitive WWN match that returns the first snapshot found, or null.
    */
   SnapshotVolumeInfo getSnapshotInfoByWwn(String wwn) throws Exception
   {
      SnapshotVolumeInfo[] ssvInfos = m_SArrayInfo.getSnapshotVolumeInfos();
      SnapshotVolumeInfo returnInfo = null;

      for (int i = 0; i < ssvInfos.length; i++)
      {
         if (ssvInfos[i].getWorldWideNameStringWithoutColons()
               .equalsIgnoreCase(wwn))
         {
            returnInfo = ssvInfos[i];
            break;
         }
      }
      return returnInfo;
   }

   /**
    * Each element is a String[] holding a tray number and a slot name. getDriveInfo throws at the
    * first unknown position, so the method either returns a DriveInfo for every position in order
    * or returns nothing.
    */
   Vector getDriveInfoList(Vector drivePositions)
         throws zaltevo.v1030api12.sam.scriptengine.ScriptException
   {
      Vector driveInfos = new Vector();
      DriveInfo dInfo = null;
      Enumeration e = drivePositions.elements();
      
      while(e.hasMoreElements())
      {
         dInfo = getDriveInfo((String[])e.nextElement());
         if (dInfo != null)
            driveInfos.addElement(dInfo);
      }
      
      return driveInfos;
   }

   DriveInfo getDriveInfo(String[] drivePos) throws ScriptException
   {
      DriveInfo info = null;
      // The tray element is parsed with new Integer(String), so a non-numeric tray raises
      // NumberFormatException rather than the script error below.
      info = m_SArrayInfo.getDriveInfoAtTrayNumberAndSlotName(new Integer(drivePos[0]), drivePos[1]);
      // An unknown position builds a message from the tray, the slot, the script line and the
      // probable-cause text, then throws code 4.
      if (info == null) {
         m_ThreeArguments[0] = drivePos[0];
         m_ThreeArguments[1] = drivePos[1];
         m_ThreeArguments[2] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_DRIVE"), m_ThreeArguments) +
            Resource.getString("SE_DRIVE_ERROR_PROBABLE_CAUSE");
         throw new ScriptException(4, m_ErrorString);
      }
      return info;
   }   
      
   /**
    * Linear search of the snapshot's trays by numeric id; an unknown id returns null.
    */
   TrayInfo getTrayInfo(int trayId)
   {
      TrayInfo[] trays = m_SArrayInfo.getTrayInfos();
      TrayInfo info = null;
      for (int i = 0; i < trays.length; i++)
      {
         if (trayId == trays[i].getTrayId())
         {
            info = trays[i];
            break;
         }
      }
      return info;
   }
   
   /**
    * Resolves each [tray, token] pair to an ESM by a case-insensitive token match. The first pair
    * that does not resolve throws code 4, naming the tray, the token and the script line.
    */
   Vector getEsmInfoList(Vector esmPositions) throws ScriptException
   {
      Vector esmInfos = new Vector();
      EsmInfo esmInfo = null;
      Enumeration e = null;
      String[] esmPos = null;
      String esm = null;
      TrayInfo trayInfo = null;
      
      e = esmPositions.elements();
      while (e.hasMoreElements())
      {
         esmPos = (String[]) e.nextElement();
         // The tray string is parsed into an Integer, which is unboxed for getTrayInfo.
         trayInfo = getTrayInfo(new Integer(esmPos[0]));
         esm = esmPos[1];
         esmInfo = getEsmInfoByTrayInfoAndScriptToken(trayInfo, esm);
         if (esmInfo != null)
            esmInfos.addElement(esmInfo);
         else {
            m_ThreeArguments[0] = esmPos[0];
            m_ThreeArguments[1] = esmPos[1];
            m_ThreeArguments[2] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_ESM"), m_ThreeArguments) +
               Resource.getString("SE_ESM_ERROR_PROBABLE_CAUSE");
            throw new ScriptException(4, m_ErrorString);
         }
      }

      return esmInfos;
   }

   /**
    * Finds a volume group by exact, case-sensitive label and returns the first match, or null.
    * Unlike the volume lookups, it does not reject duplicate labels.
    */
   VolumeGroupInfo getVolumeGroup(String groupId)
   {
      VolumeGroupInfo[] vGroups = null;
      String theName = null;
      VolumeGroupInfo target = null;

      vGroups = m_SArrayInfo.getVolumeGroupInfos();

      for (int i = 0; i < vGroups.length; i++)
      {
         theName = vGroups[i].getUserAssignedLabel();
         if (theName.equals(groupId))
         {
            target = vGroups[i];
            return target;
         }
      }
      return null;
   }

   /**
    * Maps script numbers to RAID levels. Only 0, 1, 3, 5 and 6 are accepted; any other number,
    * such as 2 or 10, returns null so the caller can reject it.
    */
   static RAIDLevel getRaidLevel(int raidId)
   {
      RAIDLevel levelType = null;
      switch (raidId)
      {
         case 0:
            levelType = new RAIDLevel(0);
            break;
         case 1:
            levelType = new RAIDLevel(1);
            break;
         case 3:
            levelType = new RAIDLevel(3);
            break;
         case 5:
            levelType = new RAIDLevel(5);
            break;
         case 6:
            levelType = new RAIDLevel(6);
            break;
         default:
            return null;
      }
      return levelType;
   }

   /**
    * Matches the target against the cached controllers' slot names, ignoring case; null when none
    * matches.
    */
   ControllerInfo getControllerInfo(String target)
   {
      for (int i = 0; i < m_ControllerInfos.length; i++)
         if (target.equalsIgnoreCase(m_ControllerInfos[i]
               .getControllerSlotName()))
            return m_ControllerInfos[i];
      return null;
   }

   /**
    * The three ...ByTrayInfoAndScriptToken lookups share one pattern: take the tray's components
    * from the snapshot and return the first whose script token equals the target, ignoring case,
    * or null.
    */
   EsmInfo getEsmInfoByTrayInfoAndScriptToken(TrayInfo tInfo, String target)
   {
      EsmInfo[] esmInfos = m_SArrayInfo.getEsmInfosForTray(tInfo);
      for (int i = 0; i < esmInfos.length; i++)
      {
         if ((esmInfos[i].getScriptToken()).equalsIgnoreCase(target))
         {
            return esmInfos[i];
         }
      }
      return null;
   }

   PowerSupplyInfo getPowerSupplyInfoByTrayInfoAndScriptToken(TrayInfo tInfo,
         String target)
   {
      PowerSupplyInfo[] psInfos = m_SArrayInfo.getPowerSupplyInfosForTray(tInfo);
      for (int i = 0; i < psInfos.length; i++)
      {
         if ((psInfos[i].getScriptToken()).equalsIgnoreCase(target))
         {
            return psInfos[i];
         }
      }
      return null;
   }

   SupportCRUInfo getSupportCRUInfoByTrayInfoAndScriptToken(
         TrayInfo tInfo, String target)
   {
      SupportCRUInfo sInfos[] = m_SArrayInfo.getSupportCRUInfosForTray(tInfo);
      for (int i = 0; i < sInfos.length; i++)
      {
         if ((sInfos[i].getScriptToken()).equalsIgnoreCase(target))
         {
            return sInfos[i];
         }
      }
      return null;
   }

   /**
    * Compares against localized resource strings, ignoring case. Anything that matches neither
    * string, including unrelated text, falls through to usage value 3 instead of being rejected.
    */
   static VolumeUsage getUsageHint(String target)
   {
      VolumeUsage usage = null;

      if (target.equalsIgnoreCase(Resource.getString("SE_USAGE_HINT_MULTI_MEDIA")))
         usage = new VolumeUsage(1);
      else if (target.equalsIgnoreCase(Resource.getString("SE_USAGE_HINT_DATABASE")))
         usage = new VolumeUsage(2);
      else
         usage = new VolumeUsage(3);

      return usage;
   }

   /**
    * Unlike getUsageHint, a string that matches neither policy returns null, leaving rejection to
    * the caller.
    */
   static RepositoryFullPolicy getRepositoryFullPolicy(String reposFullPolicy)
   {
      if (reposFullPolicy.equalsIgnoreCase(Resource
            .getString("SE_REPOS_FULL_POLICY_FAIL_BASE")))
         return new RepositoryFullPolicy(1);
      else if (reposFullPolicy.equalsIgnoreCase(Resource
            .getString("SE_REPOS_FULL_POLICY_FAIL_SNAP")))
         return new RepositoryFullPolicy(2);
      return null;
   }

   /**
    * Defaults extendedCapEnabled to true.
    */
   VolumeCandidateInfo createVolCandidateFromDriveList(DriveInfo[] drives,
         RAIDLevel rlevel, long desiredCapacity, boolean trayProtect)
         throws zaltevo.v1030api12.sam.scriptengine.ScriptException
   {
      return createVolCandidateFromDriveList(drives, rlevel, desiredCapacity, trayProtect, true);
   }
   
   /**
    * Asks the facade for candidates built from exactly the chosen drives, then picks the first one
    * that meets capacity and tray-loss protection. A facade failure, an empty result and no
    * fitting candidate each raise code 2 with a distinct message; the JAL exception is not passed
    * on.
    */
   VolumeCandidateInfo createVolCandidateFromDriveList(DriveInfo[] drives,
         RAIDLevel rlevel, long desiredCapacity, boolean trayProtect,
         boolean extendedCapEnabled)
         throws zaltevo.v1030api12.sam.scriptengine.ScriptException
   {
      VolumeCandidateInfo[] candidates = null;
      VolumeCandidateInfo candidate = null;

      Trace.println(15,
            "Requesting volume candidates by selected drives.");
      try
      {
         candidates = m_Facade.getVolumeCandidatesBySelectedDrives(drives,
               rlevel, m_SArrayInfo, extendedCapEnabled);
      }
      catch (ManagementOperationFailedException mEx)
      {
         Trace
               .println(
                     15,
                     "Management Op Failed Exception -- no volume candidates from drive list.");
         throw new ScriptException(2,
               EXECUTORUTIL_ERROR_GETTING_CANDIDATES);
      }
      if (candidates.length < 1)
         throw new ScriptException(2,
               EXECUTORUTIL_NO_RETURNED_CANDIDATES);

      candidate = selectVolumeCandidate(candidates, desiredCapacity, trayProtect);

      if (candidate == null)
         throw new ScriptException(2,
               EXECUTORUTIL_NO_MATCHING_CANDIDATES);
      return candidate;
   }

   /**
    * This method will also do the drive slot location capacity check.
    */
   DriveInfo[] createDriveInfoArray(Vector v, boolean[] capacityInRange)
         throws ScriptException
   {
      // Copies the vector into an array in order and throws code 4 at the first drive not reported
      // as available, naming its tray, its slot and the script line.
      DriveInfo[] drives = null;
      DriveInfo info = null;
      
      drives = new DriveInfo[v.size()];
      for (int i = 0; i < v.size(); i++)
      {
         info = (DriveInfo) v.elementAt(i);
         drives[i] = (DriveInfo)v.elementAt(i);
         if (!info.getAvailable()) {
            m_ThreeArguments[0] = new Integer(info.getLocationInfo().getTrayInfo().getTrayId());
            m_ThreeArguments[1] = new Integer(info.getDriveSlotName());
            m_ThreeArguments[2] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_DRIVE_UNAVAILABLE"), m_ThreeArguments);
            throw new ScriptException(4, m_ErrorString);
         }
      }

      // The capacity-range check runs only for two or more drives. With a single drive,
      // capacityInRange[0] keeps whatever value the caller stored.
      if (drives != null && drives.length > 1)
         capacityInRange[0] = SamUtilities.checkDriveAcceptableRange(drives);

      return drives;
   }

   /**
    * Returns true for a null vector or for fewer than two drives; otherwise the SamUtilities range
    * check decides. Every element must be a DriveInfo, since toArray into a DriveInfo[] rejects
    * other types.
    */
   boolean isDriveCapacitySame(Vector v)
   {
      boolean capacityInRange = true;
      DriveInfo[] drives = null;

      if (v != null && v.size() > 1)
      {
         //convert vector to driveinfo[]. 
         drives = new DriveInfo[v.size()];
         v.toArray(drives);
         capacityInRange = SamUtilities.checkDriveAcceptableRange(drives);
      }
      
      return capacityInRange;
   }

   /**
    * Stricter than the availability test in createDriveInfoArray: a drive passes only with status
    * value 1 and with none of the invalid-data, offline, getPfa or uncertified flags set. Returns
    * true when every drive passes; otherwise throws code 4 at the first failing drive.
    */
   boolean checkDriveAvailability(Vector v) throws ScriptException
   {
      DriveInfo info = null;
      boolean success = true;

      for (int i = 0; i < v.size(); i++)
      {
         info = (DriveInfo) v.elementAt(i);
         if (info != null && 
             info.getStatus().getValue() == 1 &&
             !info.getInvalidDriveData() &&
             !info.getOffline() &&
             !info.getPfa() &&
             !info.getUncertified())
         {
            continue;
         }
         else
         {
            m_ThreeArguments[0] = new Integer(info.getLocationInfo()
                  .getTrayInfo().getTrayId());
            m_ThreeArguments[1] = new Integer(info.getDriveSlotName());
            m_ThreeArguments[2] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource
                  .getString("SE_DRIVE_UNAVAILABLE"), m_ThreeArguments);
            throw new ScriptException(4,
                  m_ErrorString);
         }
      }
      return success;
   }

   /**
    * First-fit, not best-fit: returns the first candidate in facade order whose usable size
    * reaches the request. For sizes 100, 500 and 300 and a request of 250, the 500 candidate wins.
    * With trayProtect set, unprotected candidates are skipped, and when none qualifies the result
    * is null.
    */
   static VolumeCandidateInfo selectVolumeCandidate(
         VolumeCandidateInfo[] candidates, long desiredCapacity,
         boolean trayProtect)
   {

      for (int i = 0; i < candidates.length; i++)
      {
         if (candidates[i].getUsableSize() >= desiredCapacity)
         {
            if (trayProtect)
            {
               if (candidates[i].getTrayLossProtection())
                  return candidates[i];
            }
            else
            {
               return candidates[i];
            }
         }
      }
      return null;
   }

   /**
    * Defaults trayProtection to true.
    */
   VolumeCandidateInfo createVolCandidateFromGroup(VolumeGroupInfo vgInfo, int extent,
         RAIDLevel level, long cap) throws ScriptException
   {
      return createVolCandidateFromGroup(vgInfo, extent, level, cap, true);
   }
         
   /**
    * Fetches free-extent candidates across the array for the RAID level, then narrows them to the
    * given group. An extent of -1 takes the first group candidate that is large enough; any other
    * value selects by 1-based position, and each path has its own no-match message.
    */
   VolumeCandidateInfo createVolCandidateFromGroup(VolumeGroupInfo vgInfo, int extent,
         RAIDLevel level, long cap, boolean trayProtection) throws ScriptException
   {
      VolumeCandidateInfo[] candidates = null;
      VolumeCandidateInfo candidate = null;

      Trace.println(15,
            "Requesting free extent volume candidates.");
      try
      {
         candidates = m_Facade.getFreeExtentVolumeCandidates(level, m_SArrayInfo, trayProtection);
      }
      catch (ManagementOperationFailedException mEx)
      {
         Trace.println(15,
               "Management Op Failed Exception -- no volume candidates.");
         throw new ScriptException(2,
               EXECUTORUTIL_ERROR_GETTING_CANDIDATES);
      }

      if (Trace.isTracing(15))
      {
         Trace.println(15, "Facade is reporting for VolGroup "
               + vgInfo.getUserAssignedLabel() + " ContainsFreeExtents: "
               + vgInfo.getContainsFreeExtents());
         Trace.println(15,
               "VolumeCandidate List size: " + candidates.length);
      }
      if (candidates.length < 1)
         throw new ScriptException(2,
               EXECUTORUTIL_NO_RETURNED_CANDIDATES);

      // Only -1 means any extent. Zero and other negative values take the indexed path, which
      // rejects them, so they produce the not-valid message.
      if (extent == -1)
      {
         candidate = selectVolumeCandidateByGroup(candidates, vgInfo, cap);
         if (candidate == null)
            throw new ScriptException(2,
                  EXECUTORUTIL_NO_MATCHING_CANDIDATES_IN_GROUP);
      }
      else
      {
         candidate = selectVolumeCandidateByGroupAndExtent(candidates, vgInfo,
               extent, cap);
         if (candidate == null)
            throw new ScriptException(2,
                  EXECUTORUTIL_SPECIFIED_CANDIDATE_NOT_VALID);
      }
      return candidate;
   }

   /**
    * Defaults extendedCapEnabled to true.
    */
   VolumeCandidateInfo createVolCandidateFromDriveCount(
         RAIDLevel rlevel, int driveCount, long desiredCapacity, boolean trayProtection, PhysicalDriveType driveType)
         throws ScriptException
   {
      return createVolCandidateFromDriveCount(rlevel, driveCount, desiredCapacity, trayProtection, driveType, true);
   }
   
   /**
    * Requests candidates for the RAID level and drive type, passing the drive type to the facade
    * as its integer value. The chosen candidate must then have the exact drive count, enough
    * usable size, a matching RAID level and, if requested, tray-loss protection.
    */
   VolumeCandidateInfo createVolCandidateFromDriveCount(
         RAIDLevel rlevel, int driveCount, long desiredCapacity, boolean trayProtection,
         PhysicalDriveType driveType, boolean extendedCapEnabled)
         throws ScriptException
   {
      VolumeCandidateInfo[] candidates = null;
      VolumeCandidateInfo candidate = null;
      int type = -1;

      Trace.println(15,
            "Requesting volume candidates by drive count.");
      type = driveType.getValue();
      if (Trace.isTracing(15))
         Trace.println(15, "Executor utils, Creating volume by drive count, driveType: "
               + type);

      try
      {
         candidates = m_Facade.getVolumeCandidatesByDriveCount(rlevel,
               m_SArrayInfo, type, extendedCapEnabled);
      }
      catch (ManagementOperationFailedException mEx)
      {
         Trace
               .println(
                     15,
                     "Management Op Failed Exception -- no volume candidates from drive count.");
         throw new ScriptException(2,
               EXECUTORUTIL_ERROR_GETTING_CANDIDATES);
      }
      if (candidates.length < 1)
         throw new ScriptException(2,
               EXECUTORUTIL_NO_RETURNED_CANDIDATES);

      candidate = selectVolumeCandidateByDriveCount(candidates,
            desiredCapacity, driveCount, trayProtection, rlevel);

      if (candidate == null)
         throw new ScriptException(2,
               EXECUTORUTIL_NO_MATCHING_CANDIDATES);
      return candidate;
   }

   /**
    * Compares group references, not labels. Returns the first candidate of that group, in facade
    * order, with enough usable size; otherwise writes a trace line and returns null.
    */
   VolumeCandidateInfo selectVolumeCandidateByGroup(VolumeCandidateInfo[] candidates,
         VolumeGroupInfo group, long desiredCapacity)
   {
      VolumeGroupInfo grp = null;

      for (int i = 0; i < candidates.length; i++)
      {
         grp = candidates[i].getFreeExtentInfo().getVolumeGroupInfo();
         if (grp.getReference().equals(group.getReference()))
            if (candidates[i].getUsableSize() >= desiredCapacity)
            {
               return candidates[i];
            }
      }
      if (Trace.isTracing(15))
         Trace.println(15,
               "No volume candidate in group that has at least the requested capacity ("
                     + desiredCapacity + ").");
      return null;
   }

   /**
    * Orders the group's candidates by sector offset and picks one by position. For offsets 4096, 0
    * and 2048 with extent 2, the index becomes 1, and the sorted order 0, 2048, 4096 yields the
    * 2048 candidate, which is returned only if it is large enough. An extent below 1, or past the
    * last free extent, returns null.
    */
   VolumeCandidateInfo selectVolumeCandidateByGroupAndExtent(
         VolumeCandidateInfo[] candidates, final VolumeGroupInfo group,
         int extent, long desiredCapacity)
   {
      VolumeGroupInfo grp = null;
      VolumeCandidateInfo candidate = null;
      ArrayList m_sorted = new ArrayList();

      // The extent is a 1-based index into the group's free extents, ordered by sector offset.
      if (extent < 1)
      {
         if (Trace.isTracing(15))
            Trace.println(15, "Free extent index " + extent + " is too small.");
         return null;
      }
      extent = extent - 1;

      for (int i = 0; i < candidates.length; i++)
      {
         grp = candidates[i].getFreeExtentInfo().getVolumeGroupInfo();
         if (grp.getReference().equals(group.getReference()))
         {
            m_sorted.add(candidates[i]);
         }
      }
      // The offsets are compared directly instead of returning their difference, which avoids
      // overflow when a long difference is narrowed to the int result.
      Collections.sort(m_sorted, new Comparator()
      {
         public int compare(Object a, Object b)
         {
            long offsetA = ((VolumeCandidateInfo) a).getFreeExtentInfo()
                  .getSectorOffset();
            long offsetB = ((VolumeCandidateInfo) b).getFreeExtentInfo()
                        .getSectorOffset();
            return offsetA < offsetB ? -1 : (offsetA == offsetB ? 0 : 1);
         }
      });
      // get the candidate at index extent.
      if (extent < m_sorted.size())
      {
         candidate = (VolumeCandidateInfo) m_sorted.get(extent);
         if (candidate.getUsableSize() >= desiredCapacity)
         {
            return candidate;
         }
         else if (Trace.isTracing(15))
         {
            Trace.println(15,
                  "Specified candidate is not large enough to accomodate volume of capacity "
                        + desiredCapacity + ".");
         }
      }
      else if (Trace.isTracing(15))
         Trace.println(15, "Free extent index " + extent
               + " is too large for volume group.");

      return null;
   }

   /**
    * The checks run in order: drive count, capacity, RAID level, then tray-loss protection. The
    * first candidate that passes all of them is returned, otherwise null; the drive type read here
    * is only traced and plays no part in the choice.
    */
   static VolumeCandidateInfo selectVolumeCandidateByDriveCount(
         VolumeCandidateInfo[] candidates, long desiredCapacity, int driveCount,
         boolean trayProtection, RAIDLevel level)
   {
      int driveType = -1;
      for (int i = 0; i < candidates.length; i++)
      {
         driveType = candidates[i].getPhyDriveType().getValue();
         if (Trace.isTracing(15))
         {
            Trace.println(15,
                  "ExecutorUtils, createVol with drive count, selectVolumeCandidateByDriveCount, drivetype"
                        + driveType);
         }
         if (candidates[i].getDriveCount() == driveCount)
         {
            if (candidates[i].getUsableSize() >= desiredCapacity)
            {
               if (candidates[i].getRaidLevel().getValue() == level.getValue())
               {
                  if (trayProtection)
                  {
                     if (candidates[i].getTrayLossProtection())
                        return candidates[i];
                  }
                  else
                  {
                     return candidates[i];
                  }
               }
            }
         }

      }
      return null;
   }

   /**
    * Despite the parameter name, this matches only the display label, exactly and
    * case-sensitively. A second match is traced and throws; no match returns null.
    */
   GhostVolumeInfo getGhostVolumeInfo(String wwn_or_label) throws Exception
   {
      int ghostCount = 0;
      GhostVolumeInfo returnInfo = null;
      GhostVolumeInfo[] ghostInfos = m_SArrayInfo.getGhostVolumeInfos();
      String exStr = null;

      for (int i = 0; i < ghostInfos.length; i++)
      {
         if (ghostInfos[i].getDisplayLabel()
               .equals(wwn_or_label))
         {
            ++ghostCount;
            returnInfo = ghostInfos[i];
         }
         if (ghostCount > 1)
         {
            if (Trace.isTracing(15))
               Trace.println(15,
                     "More than one ghost volume found for www: "
                           + wwn_or_label);
            throw new Exception(exStr);
         }
      }
      return returnInfo;
   }
   
   /**
    * Both host-type lookups delegate to the cached snapshot, so their results reflect the last
    * refresh.
    */
   int getHostTypeIndex(String hostTypeString)
   {
      return m_SArrayInfo.getHostTypeNumber(hostTypeString);
   }
   
   int getHostTypeIndexFromHostName(String hostName)
   {
      return m_SArrayInfo.getHostTypeNumberFromHostName(hostName);
   }
   
   /**
    * Scans the controller's host interfaces and resolves iSCSI entries through the snapshot. Each
    * port name is parsed as a decimal integer and compared with portNumber, so a non-numeric name
    * raises NumberFormatException. The first match is returned, otherwise null.
    */
   IscsiInterfaceInfo getIscsiInterfaceInfo(ControllerInfo cInfo, int portNumber)
   {
      IOInterfaceTypeData[] hostInterfaces = cInfo.getHostInterfaces();
      int type = -1;
      IscsiInterfaceInfo iface = null;
      
      for (int i=0; i<hostInterfaces.length; i++) 
      {
       type =   hostInterfaces[i].getInterfaceType().getValue();
       // interface type 5 is iSCSI
       if (type == 5)
       {
          iface = m_SArrayInfo.getIscsiInterfaceInfoFor(hostInterfaces[i].getIscsi().getInterfaceRef());
          if (Integer.parseInt(iface.getPortName()) == portNumber)
             return iface;
       }
      }
      return null;
   }

}
