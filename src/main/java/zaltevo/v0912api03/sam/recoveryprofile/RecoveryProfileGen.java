/*
 * Stores one RecoveryProfileRecord as a serialized object in a per-name .ref file under the
 * recovery directory, and can read it back or delete it. write replaces the file's contents with
 * the record, and read returns the stored record. Failures to open, write or read are traced and
 * surfaced as RecoveryProfileException.
 */
package zaltevo.v0912api03.sam.recoveryprofile;

import zaltevo.trace.Trace;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class RecoveryProfileGen
{
  private static final String BASEDIR = RecoveryProfileMgr.BASEDIR;
  private static final String SEP = RecoveryProfileMgr.SEP;
  private static final String DOT = ".";
  private static final String DIRNAME = "recovery";
  private static final String GEN = "ref";
  private String m_FileName;
  
  public RecoveryProfileGen(String name)
  {
    // For name "X" this is BASEDIR/recovery/X.ref, with the parts joined by SEP.
    this.m_FileName = (BASEDIR + SEP + "recovery" + SEP + name + "." + "ref");
  }
  
  public void write(RecoveryProfileRecord record)
    throws RecoveryProfileException
  {
    ObjectOutputStream stream = null;
    try
    {
      // FileOutputStream without append truncates the file, so it holds only the latest record.
      stream = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(this.m_FileName)));
      stream.writeObject(record);
      // Flushing pushes the buffered bytes to the file before the stream is closed in finally.
      stream.flush();
    }
    catch (Exception e)
    {
      if (Trace.isTracing(79)) {
        Trace.println(79, "Exception in opening reference file for write: " + e.toString());
      }
      throw new RecoveryProfileException("Error opening file: " + this.m_FileName);
    }
    finally
    {
      try
      {
        stream.close();
      }
      catch (Exception e)
      {
        if (Trace.isTracing(79)) {
          Trace.println(79, "Exception in closing reference file: " + e.toString());
        }
      }
    }
  }
  
  public RecoveryProfileRecord read()
    throws RecoveryProfileException
  {
    Object unused = null;
    Object unused2 = null;
    ObjectInputStream stream;
    try
    {
      stream = new ObjectInputStream(new BufferedInputStream(new FileInputStream(this.m_FileName)));
    }
    catch (Exception e)
    {
      if (Trace.isTracing(79)) {
        Trace.println(79, "Exception in opening reference file for read: " + e.toString());
      }
      throw new RecoveryProfileException("Error opening file: " + this.m_FileName);
    }
    try
    {
      // The cast expects an object written by write; an object of another type fails the cast and
      // lands in the catch.
      return (RecoveryProfileRecord)stream.readObject();
    }
    catch (Exception e)
    {
      // Only class mismatch errors delete the file; other read failures leave it in place, and
      // both paths end in the same exception.
      if ((e instanceof ClassNotFoundException) || (e instanceof InvalidClassException))
      {
        if (Trace.isTracing(79)) {
          Trace.println(79, "Exception in reading ref file: " + e.toString());
        }
        // The stored record no longer matches the current class, so drop the stale file
        File file = new File(this.m_FileName);
        try
        {
          stream.close();
          file.delete();
        }
        catch (Exception closeException)
        {
          if (Trace.isTracing(79)) {
            Trace.println(79, "Exception in closing reference file: " + closeException.toString());
          }
        }
      }
      throw new RecoveryProfileException("Error reading file: " + this.m_FileName);
    }
    finally
    {
      try
      {
        // Runs after both the return and the throw paths, so the stream is closed on each.
        stream.close();
      }
      catch (Exception e)
      {
        if (Trace.isTracing(79)) {
          Trace.println(79, "Exception in closing reference file: " + e.toString());
        }
      }
    }
  }
  
  void delete()
    throws RecoveryProfileException
  {
    try
    {
      File file = new File(this.m_FileName);
      // A false return from delete, such as for a missing file, is not reported.
      file.delete();
    }
    catch (Exception e)
    {
      if (Trace.isTracing(79)) {
        Trace.println(79, "Error. cannot delete ref file. " + e.toString());
      }
      throw new RecoveryProfileException("Error. cannot delete ref file " + this.m_FileName);
    }
  }
}
