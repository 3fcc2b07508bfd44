package zaltevo.v1070api16.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.ControllerInfo;
import zaltevo.v1070api16.sam.jal.ManagementOperationFailedException;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.shared.GlobalFeatureState;
import zaltevo.v1070api16.symbol.FruDiagReturn;
import zaltevo.v1070api16.symbol.FruDiagReturnData;
import zaltevo.v1070api16.symbol.FruDiagTestIdentifier;
import zaltevo.v1070api16.symbol.FruDiagTestType;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.logging.Level;

public class ControllerExecutor
    implements PropertyChangeListener
{

   private StorageArrayFacade m_Facade = null;
   private ExecutorUtils m_ExecutorUtils = null;
   private PrintWriter m_Out = null;
   private String m_ErrorString = null;
    private ScriptParser m_Parser = null;

   // Reused argument arrays for message formatting.
   private Object[] m_OneArgument = new Object[1];
   private Object[] m_ThreeArguments = new Object[3];
   private Object[] m_FourArguments = new Object[4];

   void performCacheMemoryDiagnostic(String controllerId,
         int testType,
         int testIdentifier) throws ScriptException
   {
      FruDiagTestType fruDiagTestType = new FruDiagTestType();
      FruDiagTestIdentifier diagTestIdentifier = new FruDiagTestIdentifier();
      ControllerInfo controller = null;
      FruDiagReturn fdr = null;

      if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.CACHE_MEMORY_DIAGNOSTICS))
      {
         m_ErrorString = Resource.getString("CACHE_MEMORY_DIAGNOSTICS_CMD_NOT_SUPPORTED");
         m_ExecutorUtils.handleError(4, m_ErrorString, null);
         return;
      }

      Trace.println(15,Level.INFO,
            "startCacheMemoryDiagnostic command called for controller %s.", new Object[] { controllerId });
      controller = m_ExecutorUtils.getControllerInfo(controllerId);
      if (controller == null)
      {
         m_FourArguments[0] = controllerId;
         m_FourArguments[1] = new Integer(m_Parser.getLine());
         m_FourArguments[2] = ControllerInfo.getControllerSlotName(1);
         m_FourArguments[3] = ControllerInfo.getControllerSlotName(2);
         m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_CACHE_MEMORY_DIAGNOSE"),
               m_FourArguments);
         m_ExecutorUtils.handleError(4, m_ErrorString, null);
         return;
      }

      // Controller must be in "Service" mode (status 5) in order to perform CacheMemoryDiagnostic.
      if (controller.getStatus().getValue() != 5)
      {
         m_OneArgument[0] = controllerId;
         m_ErrorString = MessageFormat.format(Resource.getString("SE_CONTROLLER_IS_NOT_IN_SERVICE_MODE"),
               m_OneArgument);
         m_ExecutorUtils.handleError(2, m_ErrorString, null);
         return;
      }

      try
      {
         // Test type 1 runs both cache memory tests (identifiers 1 and 2) one after the other.
         if (testType == 1)
         {
            fruDiagTestType.setValue(testType);
            int currentTestIdentifier = 1;
            diagTestIdentifier.setValue(currentTestIdentifier);
            m_Facade.startCacheMemoryDiagnostic(controller, fruDiagTestType, diagTestIdentifier);
            while (true)
            {
               fdr = m_Facade.getCacheMemoryDiagnosticStatus(controller);
               if (fdr.getReturnCode().getValue() != 1)
               {
                  // if the first test fails, we don't proceed to the
                  // second test
                  if (currentTestIdentifier == 1)
                  {
                     m_Out
                           .println(Resource
                                 .getString("SE_ERROR_DIAGNOSE_CACHE_MEMORY_FIRST_TEST_FAILED"));
                     m_Out
                           .println(Resource
                                 .getString("SE_ERROR_DIAGNOSE_CACHE_MEMORY_SECOND_TEST_SKIPPED"));
                     return;
                  }
                  else
                  {
                     m_Out
                           .println(Resource
                                 .getString("SE_ERROR_DIAGNOSE_CACHE_MEMORY_SECOND_TEST_FAILED"));
                     return;
                  }
               }
               FruDiagReturnData fruDiagReturnData = fdr.getFruDiagReturnData();
               // Status 1: in progress, 2: complete, 3: failed.
               if (fruDiagReturnData != null
                     && (fruDiagReturnData.getStatus().getValue() == 1))
               {
                  try
                  {
                     Thread.sleep(3000L);
                  }
                  catch (Exception e)
                  {
                  }
                  continue;
               }
               else if (fruDiagReturnData != null
                     && fruDiagReturnData.getStatus().getValue() == 2)
               {
                  if (fdr.getFruDiagReturnData().getTestIdentifier().getValue() == 1)
                  {
                     // Run the second test
                     m_Out
                           .println(Resource
                                 .getString("DIAGNOSTIC_BASIC_CACHE_MEMORY_FIRST_TEST_COMPLETE"));
                     currentTestIdentifier =
                           2;
                     diagTestIdentifier.setValue(currentTestIdentifier);
                     m_Facade.startCacheMemoryDiagnostic(controller, fruDiagTestType,
                           diagTestIdentifier);
                     continue;
                  }
                  else
                  {
                     // Run returned from the second test
                     if (fdr.getFruDiagReturnData().getTestIdentifier().getValue() == 2)
                     {
                        m_Out
                              .println(Resource
                                    .getString("DIAGNOSTIC_BASIC_CACHE_MEMORY_SECOND_TEST_COMPLETE"));
                     }
                     return;
                  }
               }
               else if (fruDiagReturnData != null
                     && fruDiagReturnData.getStatus().getValue() == 3)
               {
                  // if the first test fails, we don't proceed to the
                  // second test
                  if (fruDiagReturnData.getTestIdentifier().getValue() == 1)
                  {
                     m_Out
                           .println(Resource
                                 .getString("SE_ERROR_DIAGNOSE_CACHE_MEMORY_FIRST_TEST_FAILED"));
                     m_Out
                           .println(Resource
                                 .getString("SE_ERROR_DIAGNOSE_CACHE_MEMORY_SECOND_TEST_SKIPPED"));
                     return;
                  }
                  else
                  {
                     m_Out
                           .println(Resource
                                 .getString("SE_ERROR_DIAGNOSE_CACHE_MEMORY_SECOND_TEST_FAILED"));
                     return;
                  }
               }
            }
         }
         else
         {
            // Individual test is specified.
            fruDiagTestType.setValue(testType);
            diagTestIdentifier.setValue(testIdentifier);
            m_Facade.startCacheMemoryDiagnostic(controller, fruDiagTestType, diagTestIdentifier);
            m_Out.println(MessageFormat.format(Resource
                  .getString("DIAGNOSTIC_STATUS_IN_EXECUTION"), new Object[] { getDiagnosticTestIdentifierInString(diagTestIdentifier
                  .getValue()) }));
            while (true)
            {
               fdr = m_Facade.getCacheMemoryDiagnosticStatus(controller);
               if (fdr.getReturnCode().getValue() != 1)
               {
                  Trace.println(15,Level.WARNING,
                        "Get CacheMemoryDiagnostic Status returned with an error");
                  m_OneArgument[0] = new Integer(m_Parser.getLine());
                  m_ErrorString = MessageFormat.format(Resource
                        .getString("SE_ERROR_SHOW_STATUS_CACHE_MEMORY_DIAGNOSE"),
                        m_OneArgument);
                  m_ExecutorUtils.handleError(2,
                        m_ErrorString, null);
                  return;
               }
               else if (isExtendedDiagnosticComplete(fdr, diagTestIdentifier))
               {
                  return;
               }
            }
         }
      }
      catch (ManagementOperationFailedException exc)
      {
         m_OneArgument[0] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(Resource
               .getString("SE_ERROR_DIAGNOSE_CACHE_MEMORY"), m_OneArgument);
         m_ExecutorUtils.handleError(2, m_ErrorString, exc);
      }
      return;
   }

   void stopCacheMemoryDiagnostic(String controllerId) throws ScriptException
   {
      ControllerInfo controller = null;

      if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.CACHE_MEMORY_DIAGNOSTICS))
      {
         m_ErrorString = Resource.getString("CACHE_MEMORY_DIAGNOSTICS_CMD_NOT_SUPPORTED");
         m_ExecutorUtils.handleError(4, m_ErrorString, null);
         return;
      }

      Trace.println(15,Level.INFO,
            "stopCacheMemoryDiagnostic command called for controller %s.", new Object[] { controllerId });
      controller = m_ExecutorUtils.getControllerInfo(controllerId);
      if (controller == null)
      {
         m_FourArguments[0] = controllerId;
         m_FourArguments[1] = new Integer(m_Parser.getLine());
         m_FourArguments[2] = ControllerInfo.getControllerSlotName(1);
         m_FourArguments[3] = ControllerInfo.getControllerSlotName(2);
         m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_CACHE_MEMORY_DIAGNOSE"),
               m_FourArguments);
         m_ExecutorUtils.handleError(4, m_ErrorString, null);
         return;
      }

      Trace.println(15,Level.INFO, "cancelCacheMemoryDiagnostic command called.");
      try
      {
         m_Facade.cancelCacheMemoryDiagnostic(controller);
      }
      catch (ManagementOperationFailedException exc)
      {
         m_OneArgument[0] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(Resource
               .getString("SE_ERROR_STOP_DIAGNOSE_CACHE_MEMORY"), m_OneArgument);
         m_ExecutorUtils.handleError(2, m_ErrorString, exc);
      }
   }

   void showCacheMemoryStatus(String controllerId, String outputFile) throws ScriptException
   {
      ControllerInfo controller = null;
      FruDiagReturn fdr = null;
      FruDiagReturnData fruDiagReturnData = null;

      if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.CACHE_MEMORY_DIAGNOSTICS))
      {
         m_ErrorString = Resource.getString("CACHE_MEMORY_DIAGNOSTICS_CMD_NOT_SUPPORTED");
         m_ExecutorUtils.handleError(4, m_ErrorString, null);
         return;
      }

      Trace.println(15,Level.INFO,
            "showCacheMemoryStatus command called for controller %s.", new Object[] { controllerId });
      controller = m_ExecutorUtils.getControllerInfo(controllerId);
      if (controller == null)
      {
         m_FourArguments[0] = controllerId;
         m_FourArguments[1] = new Integer(m_Parser.getLine());
         m_FourArguments[2] = ControllerInfo.getControllerSlotName(1);
         m_FourArguments[3] = ControllerInfo.getControllerSlotName(2);
         m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_CACHE_MEMORY_DIAGNOSE"),
               m_FourArguments);
         m_ExecutorUtils.handleError(4, m_ErrorString, null);
         return;
      }

      Trace.println(15,Level.INFO, "getCacheMemoryDiagnosticStatus command called.");

      try
      {
         fdr = m_Facade.getCacheMemoryDiagnosticStatus(controller);
      }
      catch (ManagementOperationFailedException exc)
      {
         m_OneArgument[0] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(Resource
               .getString("SE_ERROR_SHOW_STATUS_CACHE_MEMORY_DIAGNOSE"), m_OneArgument);
         m_ExecutorUtils.handleError(2, m_ErrorString, exc);
         return;
      }

      if (fdr.getReturnCode().getValue() != 1)
      {
         Trace.println(15,Level.WARNING,
               "Get CacheMemoryDiagnostic Status returned with an error");
         m_OneArgument[0] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(Resource
               .getString("SE_ERROR_SHOW_STATUS_CACHE_MEMORY_DIAGNOSE"),
               m_OneArgument);
         m_ExecutorUtils.handleError(2, m_ErrorString, null);
         return;
      }
      else
      {
         fruDiagReturnData = fdr.getFruDiagReturnData();
                  int percent = fruDiagReturnData.getPercentComplete();
                  int percentComplete = percent > 100 ? 100 : percent;

                  m_ThreeArguments[0] = getDiagnosticTestIdentifierInString(fruDiagReturnData
                        .getTestIdentifier().getValue());
                  m_ThreeArguments[1] = getDiagnosticStatusInString(fruDiagReturnData
                        .getStatus().getValue());
                  m_ThreeArguments[2] = new Integer(percentComplete);

                  if (outputFile == null)
                  {
                     m_Out.println(MessageFormat.format(Resource
                           .getString("DIAGNOSTIC_STATUS_MESSAGE"), m_ThreeArguments));
                  }
                  else
                  {
                     try
                     {
                        File file = new File(outputFile);
                        PrintStream out = new PrintStream(new FileOutputStream(file));
                        out.println(MessageFormat.format(Resource
                              .getString("DIAGNOSTIC_STATUS_MESSAGE"), m_ThreeArguments));
                        out.close();
                     }
                     catch (FileNotFoundException e)
                     {
                        Trace.println(15,"FileNotFoundException - " + e);
                     }
                  }
      }
   }
   /**
    * Executes running of the baseController diagnostics.
    */
   void startBaseControllerDiagnostic(String controllerId, int testType, int testIdentifier)
         throws ScriptException
   {
      FruDiagTestType fruDiagTestType = new FruDiagTestType();
      FruDiagTestIdentifier diagTestIdentifier = new FruDiagTestIdentifier();
      ControllerInfo controller = null;
      FruDiagReturn fdr = null;

      m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
      if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.BASE_CONTROLLER_DIAGNOSTICS))
      {
         m_ErrorString = Resource.getString("BASE_CONTROLLER_DIAGNOSTICS_CMD_NOT_SUPPORTED");
         m_ExecutorUtils.handleError(4, m_ErrorString, null);
         
         return;
      }

      Trace.println(15,Level.INFO,
            "startBaseControllerDiagnostic command called for controller %s.", new Object[] { controllerId });
      controller = m_ExecutorUtils.getControllerInfo(controllerId);
      if (controller == null)
      {
         m_FourArguments[0] = controllerId;
         m_FourArguments[1] = new Integer(m_Parser.getLine());
         m_FourArguments[2] = ControllerInfo.getControllerSlotName(1);
         m_FourArguments[3] = ControllerInfo.getControllerSlotName(2);
         m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_BASE_CONTROLLER_DIAGNOSE"),
               m_FourArguments);
         m_ExecutorUtils.handleError(4, m_ErrorString, null);
         return;
      }

      // Controller must be in "Service" mode (status 5) in order to perform BaseControllerDiagnostic.
      if (controller.getStatus().getValue() != 5)
      {
         m_OneArgument[0] = controllerId;
         m_ErrorString = MessageFormat.format(Resource.getString("SE_CONTROLLER_IS_NOT_IN_SERVICE_MODE"),
               m_OneArgument);
         m_ExecutorUtils.handleError(2, m_ErrorString, null);
         return;
      }

      try
      {
         // Test type 1 runs both base controller tests (identifiers 19 and 20) one after the other.
         if (testType == 1)
         {
            fruDiagTestType.setValue(testType);
            int currentTestIdentifier = 19;
            diagTestIdentifier.setValue(currentTestIdentifier);
            m_Facade.startBaseControllerDiagnostic(controller, fruDiagTestType, diagTestIdentifier);
            while (true)
            {
               fdr = m_Facade.getBaseControllerDiagnosticStatus(controller);
               if (fdr.getReturnCode().getValue() != 1)
               {
                  // if the first test fails, we don't proceed to the
                  // second test
                  if (currentTestIdentifier == 19)
                  {
                     m_Out
                           .println(Resource
                                 .getString("SE_ERROR_DIAGNOSE_BASE_CONTROLLER_FIRST_TEST_FAILED"));
                     m_Out
                           .println(Resource
                                 .getString("SE_ERROR_DIAGNOSE_BASE_CONTROLLER_SECOND_TEST_SKIPPED"));
                     return;
                  }
                  else
                  {
                     m_Out
                           .println(Resource
                                 .getString("SE_ERROR_DIAGNOSE_BASE_CONTROLLER_SECOND_TEST_FAILED"));
                     return;
                  }
               }
               FruDiagReturnData fruDiagReturnData = fdr.getFruDiagReturnData();
               // Status 1: in progress, 2: complete, 3: failed.
               if (fruDiagReturnData.getStatus().getValue() == 1)
               {
                  try
                  {
                     Thread.sleep(3000L);
                  }
                  catch (Exception e)
                  {
                     Trace.println(15,Level.INFO, "Exception occurred while waiting"+e);
                  }
                  continue;
               }
               else if (fruDiagReturnData.getStatus().getValue() == 2)
               {
                  if (fdr.getFruDiagReturnData().getTestIdentifier().getValue() == 19)
                  {
                     // Run the second test
                     m_Out
                           .println(Resource
                           		.getString("DIAGNOSTIC_BASIC_BASE_CONTROLLER_FIRST_TEST_COMPLETE"));
                     currentTestIdentifier =
                           20;
                     diagTestIdentifier.setValue(currentTestIdentifier);
                     m_Facade.startBaseControllerDiagnostic(controller, fruDiagTestType,
                           diagTestIdentifier);
                     continue;
                  }
                  else
                  {
                     // Run returned from the second test
                     if (fdr.getFruDiagReturnData().getTestIdentifier().getValue() == 20)
                     {
                        m_Out
                              .println(Resource
                                    .getString("DIAGNOSTIC_BASIC_BASE_CONTROLLER_SECOND_TEST_COMPLETE"));
                     }
                     return;
                  }
               }
               else if (fruDiagReturnData.getStatus().getValue() == 3)
               {
                  // if the first test fails, we don't proceed to the
                  // second test
                  if (fruDiagReturnData.getTestIdentifier().getValue() == 19)
                  {
                     m_Out
                           .println(Resource
                                 .getString("SE_ERROR_DIAGNOSE_BASE_CONTROLLER_FIRST_TEST_FAILED"));
                     m_Out
                           .println(Resource
                                 .getString("SE_ERROR_DIAGNOSE_BASE_CONTROLLER_SECOND_TEST_SKIPPED"));
                     return;
                  }
                  else
                  {
                     m_Out
                           .println(Resource
                                 .getString("SE_ERROR_DIAGNOSE_BASE_CONTROLLER_SECOND_TEST_FAILED"));
                     return;
                  }
               }
            }
         }
         else
         {
            // Individual test is specified.
            fruDiagTestType.setValue(testType);
            diagTestIdentifier.setValue(testIdentifier);
            m_Facade.startBaseControllerDiagnostic(controller, fruDiagTestType, diagTestIdentifier);
            m_Out.println(MessageFormat.format(Resource
                  .getString("DIAGNOSTIC_STATUS_IN_EXECUTION"), new Object[] { getDiagnosticTestIdentifierInString(diagTestIdentifier
                  .getValue()) }));
            while (true)
            {
               fdr = m_Facade.getBaseControllerDiagnosticStatus(controller);
               if (fdr.getReturnCode().getValue() != 1)
               {
                  m_OneArgument[0] = new Integer(m_Parser.getLine());
                  m_ErrorString = MessageFormat.format(Resource
                        .getString("SE_ERROR_SHOW_STATUS_BASE_CONTROLLER_DIAGNOSE"),
                        m_OneArgument);
                  m_ExecutorUtils.handleError(2,
                        m_ErrorString, null);
                  return;
               }
               else if (isExtendedDiagnosticComplete(fdr, diagTestIdentifier))
               {
                  return;
               }
            }
         }
      }
      catch (ManagementOperationFailedException exc)
      {
         m_OneArgument[0] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(Resource
               .getString("SE_ERROR_DIAGNOSE_BASE_CONTROLLER"), m_OneArgument);
         m_ExecutorUtils.handleError(2, m_ErrorString, exc);
      }
      return;
   }

   void stopBaseControllerDiagnostic(String controllerId) throws ScriptException
   {
      ControllerInfo controller = null;

      m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
      if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.BASE_CONTROLLER_DIAGNOSTICS))
      {
         m_ErrorString = Resource.getString("BASE_CONTROLLER_DIAGNOSTICS_CMD_NOT_SUPPORTED");
         m_ExecutorUtils.handleError(4, m_ErrorString, null);
         
         return;
      }

      Trace.println(15,Level.INFO,
            "stopBaseControllerDiagnostic command called for controller %s.", new Object[] { controllerId });
      controller = m_ExecutorUtils.getControllerInfo(controllerId);
      if (controller == null)
      {
         m_FourArguments[0] = controllerId;
         m_FourArguments[1] = new Integer(m_Parser.getLine());
         m_FourArguments[2] = ControllerInfo.getControllerSlotName(1);
         m_FourArguments[3] = ControllerInfo.getControllerSlotName(2);
         m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_BASE_CONTROLLER_DIAGNOSE"),
               m_FourArguments);
         m_ExecutorUtils.handleError(4, m_ErrorString, null);
         return;
      }

      Trace.println(15,Level.INFO, "cancelBaseControllerDiagnostic command called.");
      try
      {
         m_Facade.cancelBaseControllerDiagnostic(controller);
      }
      catch (ManagementOperationFailedException exc)
      {
         m_OneArgument[0] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(Resource
               .getString("SE_ERROR_STOP_DIAGNOSE_BASE_CONTROLLER"), m_OneArgument);
         m_ExecutorUtils.handleError(2, m_ErrorString, exc);
      }
   }

}
