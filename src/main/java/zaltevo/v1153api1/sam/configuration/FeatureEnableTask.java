/*
 * Background task that tries to enable every key in the chooser's m_FeatureKeys, in order,
 * recording failures instead of stopping at the first one. It first gives the chooser a fresh
 * m_ExceptionHandler, so only this run's failures are held there, and each catch adds to that
 * handler.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.symbol.FeatureKey;

import java.text.MessageFormat;

class FeatureEnableTask extends BackgroundTask
   {
      private final FeatureEnableFileChooser m_FeatureEnableFileChooser;
      
      FeatureEnableTask(
         FeatureEnableFileChooser featureEnableFileChooser,  
         BackgroundTaskComplete completeHandler)
      {
         super(completeHandler);
         m_FeatureEnableFileChooser = featureEnableFileChooser;
      }
      
      public void performOp() throws Exception
      {
         String exceptionDetailMessage = "";
         Object[] messageArguments = new Object[2];
         String curMessage ="";
         String versionMsg = "";
         
         m_FeatureEnableFileChooser.m_ExceptionHandler = new ExceptionHandler();
         
         for (int i = 0; i < m_FeatureEnableFileChooser.m_FeatureKeys.length; i++)
         {
            FeatureKey curKey = m_FeatureEnableFileChooser.m_FeatureKeys[i];
            try
            {
               m_FeatureEnableFileChooser.m_Facade.enableFeature(curKey);
               // The facade is refreshed once, after the last key's enable call returns; if that
               // call throws, the refresh is skipped.
               if (i+1 == m_FeatureEnableFileChooser.m_FeatureKeys.length)
                  m_FeatureEnableFileChooser.m_Facade.refresh();
            }
            catch(ManagementOperationFailedException e)
            {
               // Return code 271 gets its own message, built from the code and the capability's
               // display name, and is stored together with the exception.
               if (e.getJALReturnCode().getValue() == 271)
               {
                  messageArguments[0] = Integer.toString(271);
                  messageArguments[1] = 
                     JALUtil.getCapabilityDisplayString(curKey.getCapability().getValue());
                  
                  curMessage = MessageFormat.format(
                     Resource.getString(
                        "JAL_RETCODE_OPERATION_PRHIBITED_DUE_TO_GOLD_KEY"), 
                     messageArguments);
                  m_FeatureEnableFileChooser.m_ExceptionHandler.addException(curMessage,e);
               }
               else
               {
                  // Return code 30 is not reported.
                  if (e.getJALReturnCode().getValue() != 30)
                     m_FeatureEnableFileChooser.m_ExceptionHandler.addException(e);
               }
            }
            catch(Exception e)
            {
               // Any other failure is stored with a generic detail text and the capability's
               // display name, and the loop moves on to the next key.
               exceptionDetailMessage = Resource.getString("SAFE_ENABLE_ERROR_UNKNOWN");

               String featureDescription =
                  JALUtil.getCapabilityDisplayString(curKey.getCapability().getValue());

               // Record the failure together with the feature it occurred for.
               m_FeatureEnableFileChooser.m_ExceptionHandler.addException(e, exceptionDetailMessage, featureDescription);
            }          
         }
      }   
   }
