package zaltevo.v1070api16.sam.scriptengine;
import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.advanced.gathersupportdata.GatherSupportData;
import zaltevo.v1070api16.sam.jal.ControllerInfo;
import zaltevo.v1070api16.sam.jal.ManagementOperationFailedException;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.jal.VolumeInfo;
import zaltevo.v1070api16.shared.GlobalFeatureState;
import zaltevo.v1070api16.symbol.FruDiagReturn;
import zaltevo.v1070api16.symbol.FruDiagReturnData;
import zaltevo.v1070api16.symbol.FruDiagTestIdentifier;
import zaltevo.v1070api16.symbol.FruDiagTestType;
import zaltevo.v1070api16.symbol.HostBoard;
import zaltevo.v1070api16.symbol.InterfaceSpeed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;

public class ControllerExecutor implements PropertyChangeListener
{
    private StorageArrayFacade m_Facade = null;
    private ExecutorUtils m_ExecutorUtils=null;
    private PrintWriter m_Out = null;
    private String m_ErrorString = null;
    private ScriptParser m_Parser = null;

    private Object m_OneArgument[] = new Object[1];
    private Object m_TwoArguments[] = new Object[2];
    private Object m_ThreeArguments[] = new Object[3];
    private Object m_FourArguments[] = new Object[4];

    
    private Vector<String> m_ConditionsCheckErrorMessageVector;

    /**
     * Show Base Controller Diagnostic status.
     */
    void showBaseControllerDiagnosticStatus(String controllerString,String fileName) throws ScriptException
    {
        int percentComplete=0;
        FruDiagReturnData fruDiagReturnData=null;

        FruDiagReturn baseControllerFruDiagReturn=null;
        Object fruDiag = null;
        Object returnCode = null;
        Object status = null;
        Object testIdentifier = null;
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        if(!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.BASE_CONTROLLER_DIAGNOSTICS))
        {
          m_ErrorString  = Resource.getString("BASE_CONTROLLER_DIAGNOSTICS_CMD_NOT_SUPPORTED");
          m_ExecutorUtils.handleError(4,m_ErrorString,null);
          return;
        }

        Trace.println(15, Level.INFO,"showBaseControllerStatus command called for controller %s.", new Object[] {controllerString});

        
        ControllerInfo baseController = m_ExecutorUtils.getControllerInfo(controllerString);
        if(baseController == null)
        {
            m_FourArguments[0] = controllerString;
            m_FourArguments[1] = new Integer((int)m_Parser.getLine());
            m_FourArguments[2] = ControllerInfo.getControllerSlotName(1);
            m_FourArguments[3] = ControllerInfo.getControllerSlotName(2);
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_BASE_CONTROLLER_DIAGNOSE"), m_FourArguments);
            
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;

            
        }

        Trace.println(15, Level.INFO,"getBaseControllerDiagnosticStatus command called.");

        try
        {
            baseControllerFruDiagReturn = m_Facade.getBaseControllerDiagnosticStatus(baseController);
        }
        catch(ManagementOperationFailedException moe)
        {
            m_OneArgument[0] = new Integer((int)m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SHOW_STATUS_BASE_CONTROLLER_DIAGNOSE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, moe);
            return;
        }

        if((baseControllerFruDiagReturn.getReturnCode()).getValue() == 1)
        {
            fruDiagReturnData = baseControllerFruDiagReturn.getFruDiagReturnData();

            if((percentComplete=fruDiagReturnData.getPercentComplete())>100)
                percentComplete=100;
            
            m_ThreeArguments[0] = getDiagnosticTestIdentifierInString((fruDiagReturnData.getTestIdentifier()).getValue());
            m_ThreeArguments[1] = getDiagnosticStatusInString((fruDiagReturnData.getStatus()).getValue());
            m_ThreeArguments[2] = new Integer(percentComplete);

            if(fileName==null)
            {
                m_Out.println(MessageFormat.format(Resource.getString("DIAGNOSTIC_STATUS_MESSAGE"), m_ThreeArguments));
            }
            else
            {
                try
                {
                    File outputFile = new File(fileName);
                    PrintStream outStream = new PrintStream(new FileOutputStream(outputFile));
                    outStream.println(MessageFormat.format(Resource.getString("DIAGNOSTIC_STATUS_MESSAGE"), m_ThreeArguments));
                    outStream.close();

                } catch(FileNotFoundException e)
                {
                    Trace.println(15, "FileNotFoundException - " + e);
                }
                catch(Exception e)
                {
                    Trace.println(15, "Exception - " + e);
                }
            }
            return;
        }

        m_OneArgument[0] = new Integer((int)m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SHOW_STATUS_BASE_CONTROLLER_DIAGNOSE"), m_OneArgument);
        m_ExecutorUtils.handleError(2, m_ErrorString, null);
    }

    void volumeDistribution() throws ScriptException
    {

        ControllerInfo  assignedInfo;
        ControllerInfo  preferredInfo;

        Trace.println(15,"ControllerExecutor.volumeDistribution() for the StorageArray");

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        VolumeInfo[] volumes = m_Facade.getStorageArrayInfo().getVolumeInfos();

        for(int vol = 0; vol < volumes.length; vol++)
        {
            assignedInfo = volumes[vol].getCurrentManagerInfo();
            preferredInfo = volumes[vol].getPreferredManagerInfo();

            if(!assignedInfo.equals(preferredInfo))
            {
                try
                {
                    Trace.printf(15,"Volume %s moving to its preferred controller in slot %s", volumes[vol].getUserAssignedLabel(), preferredInfo.getControllerSlotName());
                    m_Facade.assignVolumeOwnership(volumes[vol], preferredInfo);
                }
                catch(ManagementOperationFailedException moe)
                {
                    m_OneArgument[0] = new Integer((int)m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESETTING_VOLUME_DISTRIBUTION_SERVICE_MODE"), m_OneArgument);
                    m_ExecutorUtils.handleError(2, m_ErrorString, moe);
                    return;
                }
            }
        }
    }



    /**
     * Saves the controller NVSRAM to the given file.
     */
    void saveControllerNVSRAM(String controllerString,String fullPathName) throws ScriptException
    {
        File outputLocation = new File(fullPathName);
        Trace.printf(15, "Save controller NVSRAM command called for controller %s.", controllerString);

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        ControllerInfo controllerInfo = m_ExecutorUtils.getControllerInfo(controllerString);
        if(controllerInfo == null)
        {
            m_FourArguments[0] = controllerString;
            m_FourArguments[1] = new Integer((int)m_Parser.getLine());
            m_FourArguments[2] = ControllerInfo.getControllerSlotName(1);
            m_FourArguments[3] = ControllerInfo.getControllerSlotName(2);
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_CONT_SET_CONT"), m_FourArguments);

            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;

        }

        GatherSupportData savecontroller = new GatherSupportData(null, m_Facade, null);
        savecontroller.gatherNVSRAMdata(outputLocation, controllerInfo);
    }


    @Override
    public void propertyChange(PropertyChangeEvent pce)
    {
        String propertyType = pce.getPropertyName();

        if(propertyType.equals("AllConditionsOK-Optimal"))
        {
            // Nothing to do for this event.
        }
        else if(propertyType.equals("DriveFailed"))
        {
            addToErrorVector(Resource.getString("SE_CC_ERROR_FAILED_DRIVE"), null);
        }
        else if(propertyType.equals("ExclusiveOperationInProgress"))
        {
            addToErrorVector(Resource.getString("SE_CC_ERROR_EXCLUSIVE_OPERATION_IN_PROGRESS"), null);
        }
        else if(propertyType.equals("HotSpareInUse"))
        {
            addToErrorVector(Resource.getString("SE_CC_ERROR_HOT_SPARE_IN_USE"), null);
        }
        else if(propertyType.equals("MissingVolume"))
        {
            addToErrorVector(Resource.getString("SE_CC_ERROR_MISSING_VOLUME"), null);
        }
        else if(propertyType.equals("NonoptimalController"))
        {
            addToErrorVector(Resource.getString("SE_CC_ERROR_CONTROLLER_NEEDS_ATTENTION"), null);
        }
        else if(propertyType.equals("ControllerUnsynchronized"))
        {
            String name = (String)pce.getNewValue();
            addToErrorVector(Resource.getString("SE_CC_ERROR_CONTROLLER_UNSYNCHRONIZED"), name);
        }
        else if(propertyType.equals("VolumeGroupIncomplete"))
        {
            addToErrorVector(Resource.getString("SE_CC_ERROR_INCOMPLETE_VOLUME_GROUP"), null);
        }
        else if(propertyType.equals("ErrorOccurred"))
        {
            addToErrorVector(Resource.getString("SE_CC_ERROR_CHECK_ARRAY"), null);
        }
        else if(propertyType.equals("ObjectGraphsInconsistent"))
        {
            addToErrorVector((String)pce.getNewValue(), null);
        }
        else if(propertyType.equals("CorruptSPMDatabase"))
        {
            addToErrorVector(Resource.getString("SE_CC_ERROR_STORAGE_PARTITIONS_DB_CORRUPTION"), null);
        }
        else if(propertyType.equals("MELThresholdsExceeded"))
        {
            String arrayName = (String)pce.getNewValue();
            addToErrorVector(Resource.getString("SE_CC_ERROR_MEL_THRESHOLDS_EXCEEDED"), arrayName);
        }
        else if(propertyType.equals("NeedsAttentionConditionExists"))
        {
            addToErrorVector(Resource.getString("SE_CC_ERROR_STORAGE_ARRAY_NEEDS_ATTENTION"), null);
        }
        else if(propertyType.equals("DriveTrayCablingIsNonRedundant"))
        {
            addToErrorVector(Resource.getString("SE_CC_ERROR_DRIVE_TRAY_CABLING_REDUNDANCY"), null);
        }
        else if(propertyType.equals("InvalidDACstoreRegion"))
        {
            addToErrorVector(Resource.getString("SE_CC_ERROR_INVALID_DACSTORE_REGION"), null);
        }
        else if(propertyType.equals("ArrayIsUnresponsive"))
        {
            addToErrorVector(Resource.getString("SE_CC_ERROR_ARRAY_UNRESPONSIVE"), null);
        }
        else if(propertyType.equals("InvalidFirmwareVersion") ||
                propertyType.equals("FirmwareAlreadyUpgraded") ||
                propertyType.equals("AllConditionsOK-NeedsAttention") ||
                propertyType.equals("InvalidControllerModel"))
        {
            // These conditions are not reported.
        }
    }

    private void addToErrorVector(String errorString, String stringValue)
    {
        if(stringValue != null && !stringValue.equals(""))
        {
            m_TwoArguments[0] = new Integer((int)m_Parser.getLine());
            m_TwoArguments[1] = stringValue;
            m_ErrorString = MessageFormat.format(errorString, m_TwoArguments);
        }
        else
        {
            m_OneArgument[0] = new Integer((int)m_Parser.getLine());
            m_ErrorString = MessageFormat.format(errorString, m_OneArgument);
        }

        if(m_ErrorString != null && !m_ErrorString.equals(""))
            m_ConditionsCheckErrorMessageVector.add(m_ErrorString);
    }

    private void outputValidationErrorVector() throws ScriptException
    {
        Iterator walker = m_ConditionsCheckErrorMessageVector.iterator();
        while(walker.hasNext())
        {
            m_ExecutorUtils.handleError(2, (String)walker.next(), null);
        }
    }

    private InterfaceSpeed[] getInterfaceSpeed(String speedString)
    {
        InterfaceSpeed[] interfaceSpeedArray = new InterfaceSpeed[1];
        InterfaceSpeed interfaceSpeed = new InterfaceSpeed();
        
        int speed = Integer.parseInt(speedString);

        if (speed == 1)
            interfaceSpeed.setValue(2);
        else if (speed == 10) 
            interfaceSpeed.setValue(5);
        else 
            interfaceSpeed.setValue(1);

        interfaceSpeedArray[0] = interfaceSpeed;

        return interfaceSpeedArray;
    }
    /**
     * Start host diagnostics
     */
    void startHostCardDiagnostic(String controllerToDiagnose, int hostPort, int testtoRun, int iFace) throws ScriptException
    {
        FruDiagTestType fruDiagTestType = new FruDiagTestType();
        FruDiagTestIdentifier fruDiagTestIdentifier = new FruDiagTestIdentifier();
        Object fruDiag = null;

        ControllerInfo controllerInfo = null;
        Object error = null;
        int state = 0;
        int hostCardType = 0;
        ArrayList hostPorts = new ArrayList();

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        HostBoard[] hostBoards = m_Facade.getStorageArrayInfo().getHostBoards();

        if(!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.HOST_CARD_DIAGNOSTICS))
      {
        m_ErrorString  = Resource.getString("HOST_CARD_DIAGNOSTICS_CMD_NOT_SUPPORTED");
        m_ExecutorUtils.handleError(4,m_ErrorString,null);
        return;
        }

        Trace.println(15, Level.INFO, "startHostCardDiagnostic command called for controller %s.", new Object[] {controllerToDiagnose});
        
        controllerInfo = m_ExecutorUtils.getControllerInfo(controllerToDiagnose);
        if(controllerInfo == null)
        {
            m_FourArguments[0] = controllerToDiagnose;
            m_FourArguments[1] = new Integer((int)m_Parser.getLine());
            m_FourArguments[2] = ControllerInfo.getControllerSlotName(1);
            m_FourArguments[3] = ControllerInfo.getControllerSlotName(2);
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_HOST_CARD_DIAGNOSE"), m_FourArguments);
            
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            
            return;
        }
        
        //Check the state of the controller
        state = controllerInfo.getStatus().getValue();
        if (state != 5) {
            m_OneArgument[0] = controllerToDiagnose;
            m_ErrorString = MessageFormat.format(Resource.getString("SE_CONTROLLER_IS_NOT_IN_SERVICE_MODE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        for(int i=0; i<hostBoards.length;i++)
        {
            if((null != hostBoards[i]) && 
                        (Arrays.equals(hostBoards[i].getParentController().getRefToken(), controllerInfo.getControllerRef().getRefToken())))
                hostPorts.add(hostBoards[i]);
        }
        for (int i=0; i<hostPorts.size();i++)
        {
             if (((HostBoard)hostPorts.get(i)).getPhysicalLocation().getSlot() == hostPort)
             {
                 hostCardType = (((HostBoard)hostPorts.get(i)).getType()).getValue();
                 break;
             }
        }
        
        try 
        {
                  if(testtoRun ==1)
                  {
                      // Run the host card subtests one after another
                      fruDiagTestType.setValue(testtoRun);
                      int nNextTestId = 11;
                      fruDiagTestIdentifier.setValue(nNextTestId);
                      m_Facade.startHostCardDiagnostic(controllerInfo, fruDiagTestType, fruDiagTestIdentifier, hostPort);
                      
                      while (true)
                      {
                          FruDiagReturn currentFruDiagReturn1 = m_Facade.getHostCardDiagnosticStatus(controllerInfo);
                          FruDiagReturnData currentFruDiagReturnData1 = null;

                          if(currentFruDiagReturn1.getReturnCode().getValue() != 1)
                          {
                              Trace.println(15, Level.WARNING, "Error occured while getting the Status of Host Card Diagnostics with testID="+nNextTestId);
                              if (nNextTestId == 11)
                              {
                                  // First test was not okay, check host card type
                                  if (hostCardType == 5 || hostCardType == 2 || hostCardType == 9 || hostCardType == 3) // Fibre Channel host card
                                  {
                                      m_Out.println(Resource.getString("HIC_FC_FIRST_TEST_FAILED"));
                                      m_Out.println(Resource.getString("HIC_FC_SECOND_TEST_SKIPPED"));    
                                      m_Out.println(Resource.getString("HIC_FC_THIRD_TEST_SKIPPED"));
                                  }
                                  else if (hostCardType == 6 || hostCardType == 10) // iSCSI host card
                                  {
                                      m_Out.println(Resource.getString("HIC_ISCSI_FIRST_TEST_FAILED"));
                                      m_Out.println(Resource.getString("HIC_ISCSI_SECOND_TEST_SKIPPED"));
                                  }
                                  return;
                              }
                              if(nNextTestId == 14)
                              {
                                  m_Out.println(Resource.getString("HIC_FC_SECOND_TEST_FAILED"));    
                                  m_Out.println(Resource.getString("HIC_FC_THIRD_TEST_SKIPPED"));
                                  
                              }
                              return;
                          }
                          currentFruDiagReturnData1= (currentFruDiagReturn1.getFruDiagReturnData()) ;
                          if (currentFruDiagReturn1.getFruDiagReturnData().getStatus().getValue() == 1)
                          {
                            try
                            {
                                Thread.sleep(3*1000);
                            }
                            catch(Exception e)
                            {
                                Trace.println(15, Level.INFO,"Exception occurred while waiting"+e);
                            }
                            continue;
                          }
                          if (currentFruDiagReturnData1.getStatus().getValue() == 2)
                          {
                              if (hostCardType == 5 || hostCardType == 2 || hostCardType == 9 || hostCardType == 3)// Fibre Channel host card
                              {
                                  switch(currentFruDiagReturnData1.getTestIdentifier().getValue())
                                  {
                                      case 13:
                                          nNextTestId=14;
                                          m_Out.println(Resource.getString("HIC_FC_SECOND_TEST_COMPLETE"));
                                          fruDiagTestIdentifier.setValue(nNextTestId);
                                          m_Facade.startHostCardDiagnostic(controllerInfo, fruDiagTestType, fruDiagTestIdentifier, hostPort);
                                          break;
                                      case 14:
                                          m_Out.println(Resource.getString("HIC_FC_THIRD_TEST_COMPLETE"));
                                          return;
                                      default:
                                          nNextTestId=13;
                                          m_Out.println(Resource.getString("HIC_FC_FIRST_TEST_COMPLETE"));
                                          fruDiagTestIdentifier.setValue(nNextTestId);
                                          m_Facade.startHostCardDiagnostic(controllerInfo, fruDiagTestType, fruDiagTestIdentifier, hostPort);
                                          break;
                                  }
                              }
                              else if (hostCardType == 6 || hostCardType == 10)// iSCSI host card
                              {
                                  switch(currentFruDiagReturnData1.getTestIdentifier().getValue())
                                  {
                                      case 11:
                                          nNextTestId=12;
                                          m_Out.println(Resource.getString("HIC_ISCSI_FIRST_TEST_COMPLETE"));
                                          fruDiagTestIdentifier.setValue(nNextTestId);
                                          m_Facade.startHostCardDiagnostic(controllerInfo, fruDiagTestType, fruDiagTestIdentifier, hostPort);
                                          break;
                                      case 12:
                                          m_Out.println(Resource.getString("HIC_ISCSI_SECOND_TEST_COMPLETE"));
                                          return;
                                      default:
                                          return;
                                  }
                              }

                          }
                          else if (currentFruDiagReturnData1.getStatus().getValue() == 3)
                          {
                              if(currentFruDiagReturnData1.getTestIdentifier().getValue() == 11)
                               {   // First test was not okay
                                   if (hostCardType == 5 || hostCardType == 2 || hostCardType == 9 || hostCardType == 3) // Fibre Channel host card
                                   {
                                       m_Out.println(Resource.getString("HIC_FC_FIRST_TEST_FAILED"));
                                       m_Out.println(Resource.getString("HIC_FC_SECOND_TEST_SKIPPED"));    
                                       m_Out.println(Resource.getString("HIC_FC_THIRD_TEST_SKIPPED"));
                                   }
                                   else if (hostCardType == 6 || hostCardType == 10) // iSCSI host card
                                   {
                                       m_Out.println(Resource.getString("HIC_ISCSI_FIRST_TEST_FAILED"));
                                       m_Out.println(Resource.getString("HIC_ISCSI_SECOND_TEST_SKIPPED"));
                                   }
                                   return;
                               }
                              else if(currentFruDiagReturnData1.getTestIdentifier().getValue() == 13)
                              {
                                  m_Out.println(Resource.getString("HIC_FC_SECOND_TEST_FAILED"));    
                                  m_Out.println(Resource.getString("HIC_FC_THIRD_TEST_SKIPPED"));
                                  return;
                              }
                              else if(currentFruDiagReturn1.getFruDiagReturnData().getTestIdentifier().getValue() == 14)
                              {
                                  m_Out.println(Resource.getString("HIC_FC_THIRD_TEST_FAILED"));
                                  return;
                              }
                              else if(currentFruDiagReturn1.getFruDiagReturnData().getTestIdentifier().getValue() == 12)
                              {
                                  m_Out.println(Resource.getString("HIC_ISCSI_SECOND_TEST_FAILED"));
                                  return;
                              }
                              return;
                          }
                          else
                          {
                              if (hostCardType == 5 || hostCardType == 2 || hostCardType == 9 || hostCardType == 3) // Fibre Channel host card
                              {
                                  if(currentFruDiagReturnData1.getTestIdentifier().getValue() == 13)
                                  {
                                      m_Out.println(Resource.getString("HIC_FC_SECOND_TEST_FAILED"));
                                      fruDiagTestIdentifier.setValue(14);
                                      m_Facade.startHostCardDiagnostic(controllerInfo, fruDiagTestType, fruDiagTestIdentifier, hostPort);
                                      return;
                                  }
                                  nNextTestId=13;
                                  m_Out.println(Resource.getString("HIC_FC_FIRST_TEST_FAILED"));
                                  fruDiagTestIdentifier.setValue(nNextTestId);
                                  m_Facade.startHostCardDiagnostic(controllerInfo, fruDiagTestType, fruDiagTestIdentifier, hostPort);
                              }
                              else if (hostCardType == 6 || hostCardType == 10) // iSCSI host card
                              {
                                  m_Out.println(Resource.getString("HIC_ISCSI_FIRST_TEST_FAILED"));
                                  fruDiagTestIdentifier.setValue(12);
                                  m_Facade.startHostCardDiagnostic(controllerInfo, fruDiagTestType, fruDiagTestIdentifier, hostPort);
                                  return;
                              }
                          }
                       }
                      
                    }

                  fruDiagTestType.setValue(testtoRun);
                  fruDiagTestIdentifier.setValue(iFace);
                  m_Facade.startHostCardDiagnostic(controllerInfo, fruDiagTestType, fruDiagTestIdentifier, hostPort);
                  m_Out.println(MessageFormat.format(Resource.getString("DIAGNOSTIC_STATUS_IN_EXECUTION"), getDiagnosticTestIdentifierInString(fruDiagTestIdentifier.getValue())));
        
                  FruDiagReturn currentFruDiagReturn = null;
                  while (true)
                  {
                      currentFruDiagReturn = m_Facade.getHostCardDiagnosticStatus(controllerInfo);
                     
                      if(currentFruDiagReturn.getReturnCode().getValue() != 1)
                      {
                          Trace.println(15, Level.WARNING, "Error occured while getting the Status of Host Card Diagnostics");
                          m_OneArgument[0] = new Integer((int)m_Parser.getLine());
                          m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SHOW_STATUS_HOST_CARD_DIAGNOSE"), m_OneArgument);
                          m_ExecutorUtils.handleError(2, m_ErrorString, null);
                          return;
                      }

                      if(isExtendedDiagnosticComplete(currentFruDiagReturn, fruDiagTestIdentifier))
                         break;
                  }

        }
        catch (ManagementOperationFailedException mofe) 
        {
            m_OneArgument[0] = new Integer((int)m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DIAGNOSE_HOST_CARD"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
            return;
        }

    }

}
