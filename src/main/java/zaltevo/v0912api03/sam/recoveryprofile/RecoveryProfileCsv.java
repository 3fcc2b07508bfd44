/*
 * Manages the per-name recovery CSV file under the recovery directory, along with its backup copy.
 * write appends difference text, read fetches one line by its 1-based position, and renameToBackup
 * moves the current file to the backup name. Open, read and rename failures are traced and
 * rethrown as RecoveryProfileException.
 */
package zaltevo.v0912api03.sam.recoveryprofile;

import zaltevo.trace.Trace;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class RecoveryProfileCsv
{
  private static final String BASEDIR = RecoveryProfileMgr.BASEDIR;
  private static final String SEP = RecoveryProfileMgr.SEP;
  private static final String DOT = ".";
  private static final String DIRNAME = "recovery";
  private static final String CSV = "csv";
  private static final String BAK = "bak";
  private static final String CSVNAME = "RECOV";
  private static final String EOL = RecoveryProfileRecordBase.EOL;
  private String m_FileName;
  private String m_FileNameBak;
  private File m_File;
  private File m_BackupFile;
  
  RecoveryProfileCsv(String name)
  {
    // For name "X" the file is BASEDIR/recovery/RECOV.X.csv and the backup is RECOV.X.bak, with
    // the parts joined by SEP.
    this.m_FileName = (BASEDIR + SEP + "recovery" + SEP + "RECOV" + "." + name + "." + "csv");
    this.m_File = new File(this.m_FileName);
    this.m_FileNameBak = (BASEDIR + SEP + "recovery" + SEP + "RECOV" + "." + name + "." + "bak");
    this.m_BackupFile = new File(this.m_FileNameBak);
  }
  
  void write(String differences)
    throws RecoveryProfileException
  {
    Object unused = null;
    Object[] args = new Object[1];
    PrintWriter writer;
    try
    {
      // Opens in append mode with auto-flush, so each call adds to the end of any existing file
      // rather than replacing it.
      writer = new PrintWriter(new FileWriter(this.m_FileName, true), true);
    }
    catch (IOException e)
    {
      throw new RecoveryProfileException("Error opening file: " + this.m_FileName);
    }
    if (Trace.isTracing(78)) {
      Trace.println(78, "Writing differences:" + EOL + differences);
    }
    writer.print(differences);
    writer.close();
  }
  
  String read(int recordNumber)
    throws RecoveryProfileException
  {
    Object unused = null;
    String line = null;
    BufferedReader reader;
    try
    {
      reader = new BufferedReader(new FileReader(this.m_FileName));
    }
    catch (IOException e)
    {
      if (Trace.isTracing(79)) {
        Trace.println(79, "Error: Cannot open file: " + this.m_FileName + EOL + e.getMessage());
      }
      throw new RecoveryProfileException("Error: Cannot open file: " + this.m_FileName + EOL + e.getMessage());
    }
    try
    {
      // Reads recordNumber lines and keeps the last one, so read(3) returns the third line. A
      // recordNumber of zero or less, or one past the end of the file, returns null.
      for (int i = 0; i < recordNumber; i++) {
        line = reader.readLine();
      }
      if (Trace.isTracing(78)) {
        Trace.println(78, "Reading recnum " + recordNumber + ": " + line);
      }
    }
    catch (IOException e)
    {
      if (Trace.isTracing(79)) {
        Trace.println(79, "Error: Cannot read record " + recordNumber + " from csv file: " + this.m_FileName + EOL + e.getMessage());
      }
      throw new RecoveryProfileException("Error: Cannot read record " + recordNumber + " from csv file: " + this.m_FileName + EOL + e.getMessage());
    }
    finally
    {
      // The reader is closed whether or not reading failed; a close failure is only traced, so the
      // read result still stands.
      try
      {
        reader.close();
      }
      catch (IOException e)
      {
        if (Trace.isTracing(79)) {
          Trace.println(79, "Error: unable to close file " + this.m_FileName + EOL + e.getMessage());
        }
      }
    }
    return line;
  }
  
  void renameToBackup() throws RecoveryProfileException
  {
    try
    {
      // A missing CSV file is not an error: nothing is renamed and no exception is thrown.
      if (this.m_File.exists())
      {
        // Any older backup is deleted first so that the rename target name is free.
        if (this.m_BackupFile.exists()) {
          this.m_BackupFile.delete();
        }
        // A false return from renameTo is turned into an exception so that it reaches the catch
        // and is reported like other failures.
        if (!this.m_File.renameTo(this.m_BackupFile)) {
          throw new Exception("Error renaming file");
        }
      }
    }
    catch (Exception e)
    {
      if (Trace.isTracing(79)) {
        Trace.println(79, "Error: cannot rename csv file " + this.m_FileName + " to " + this.m_FileNameBak + EOL + e.getMessage());
      }
      throw new RecoveryProfileException("Error: cannot rename csv file " + this.m_FileName + " to " + this.m_FileNameBak + EOL + e.getMessage());
    }
  }
  
  public String getFileName()
  {
    return this.m_FileName;
  }
}
