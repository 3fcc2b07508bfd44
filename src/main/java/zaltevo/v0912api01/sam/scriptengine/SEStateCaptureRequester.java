/*
 * Runs a storage-array state capture into a named output file. startStateCapture calls fileCheck,
 * which deletes any existing file and writes a header with the current date, the version and build
 * time, the array's label and the array's world wide name in hex. It then hands the open writer to
 * StateCapture to run the capture. If preparing the file fails, the user is told through the
 * supplied PrintWriter or the failure is traced, and no capture runs. Progress updates are
 * ignored.
 */
package zaltevo.v0912api01.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.VersionStamp;
import zaltevo.v0912api01.sam.jal.Convert;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.StateCapture;
import zaltevo.v0912api01.sam.util.StateCaptureRequester;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Date;

public class SEStateCaptureRequester implements StateCaptureRequester {
    
    private PrintWriter m_Out;
    private FileWriter m_FileWriter;
    private StorageArrayFacade m_Facade;
    private String outFileName;
    
    public SEStateCaptureRequester(String outFileName, PrintWriter out, StorageArrayFacade facade) {
        this.outFileName = outFileName;
        this.m_Out = out;
        this.m_Facade = facade;
    }
    
    
    public void startStateCapture() throws ManagementOperationFailedException{
        // Write the state capture to the output file after its header.
        m_FileWriter = fileCheck();
        // A null writer means fileCheck has already reported the problem, so the capture is
        // skipped without an exception.
        if(m_FileWriter == null) return;
        // The writer goes to StateCapture still open and positioned just after the header. This
        // class does not close it afterwards.
        StateCapture sc = new StateCapture(this, m_Facade, m_FileWriter);
        sc.runStateCapture();
    }
    /**
     * Progress from StateCapture is ignored.
     */
    public void updateProgress(int percentage, String message) {
    }
    
    private FileWriter fileCheck(){
        FileWriter outfileWriter = null;
        File outFile = null;
        String version = VersionStamp.getVersion();
        String buildTime = VersionStamp.getBuildTime();
        Object[] fileHeaderArg = new Object[5];
        
        //Check for the file if it is already exists
        outFile = new File(outFileName);
        if(outFile == null){
            Trace.println(15, "Failed initialize the File " +
                    "object for StateCapture.");
            return null;
        }
        if(outFile.exists()){
            Trace.println(15, "file exists for StateCapture");
            // An existing file is deleted rather than reused. If it cannot be deleted, the
            // open-file error is printed and no capture runs.
            boolean deleteSuccessful = outFile.delete();
            if(!deleteSuccessful){
                m_Out.println(Resource.getString("ERROR_OPEN_FILE_MESSAGE"));
                return null;
            }
        }else{
            Trace.println(15, "outFile does not exist for StateCapture");
        }
        //Generate the File Header for the Saved State capture.
        fileHeaderArg[0] = new Date().toString();
        fileHeaderArg[1] = version;
        fileHeaderArg[2] = buildTime;
        fileHeaderArg[3] = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
        fileHeaderArg[4] = Convert.toHexNoSpaces(
                m_Facade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName());
        
        
        String fileHeader = MessageFormat.format(Resource.getString("FILE_HEADER"),fileHeaderArg);
        
        try{
            // The writer opens in append mode, but the old file was deleted above, so the header
            // starts the file.
            outfileWriter = new FileWriter(outFile.getAbsolutePath(), true);
            if(outfileWriter == null){
                Trace.println(15, "outfilewriter is null for StateCapture.");
                return null;
            }
            
            outfileWriter.write(fileHeader);
        }catch(IOException ioe){
            m_Out.println(Resource.getString("ERROR_CREATE_FILE_MESSAGE"));
            Trace.printStackTrace(79, ioe);
            // After a failed write, the writer is closed before returning null. A failure to close
            // is only traced.
            if(outfileWriter != null){
                try{
                    outfileWriter.close();
                }catch(IOException ioe1){
                    Trace.printStackTrace(79, ioe1);
                }
                
            }
            return null;
        }
        
        return outfileWriter;
    }
}
