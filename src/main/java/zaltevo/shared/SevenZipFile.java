/*
 * Wraps an external 7-Zip command-line program to create, list, update, delete from and extract a
 * single .7z archive at a fixed path. Each public operation builds a 7-Zip argument list and
 * passes it to executeCommand. That method picks a platform binary, runs it in m_CurrentWorkingDir
 * and returns its merged output. On most platforms the binary is copied from the class path into a
 * per-user temp directory; on Solaris a system binary is used. Operations that change the archive
 * then call updateArchiveInfo, which reruns a technical listing and parses the archive and entry
 * sizes into the fields. localeWorkaroundEnabled is static, so once one instance turns the LANG=C
 * retry on, every later command from any instance uses it.
 */
package zaltevo.shared;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

public class SevenZipFile {
  private static final String SEVENZIP_WIN_CMD = "7za.exe";
  private static final String SEVENZIP_UNIX_CMD = "7za";
  private static final String SEVENZIP_DIR_PREFIX = "asup";
  private static final String PATH = "PATH";
  private static final int READ_BUFFER_SIZE = 1024;
  private static final String DOT_CHAR = ".";
  private static final String FILE_SEPARATOR = System.getProperty("file.separator");
  private static final String PATH_SEPARATOR = System.getProperty("path.separator");
  private static final String LINE_SEPARATOR = System.getProperty("line.separator");
  private static final String USER_NAME = System.getProperty("user.name") != null ? System.getProperty("user.name") : "";
  /**
   * Per-user directory under the data directory's tmp folder that receives the copied binary, so
   * users on one host do not share the file.
   */
  private static final String TMP_DIR_7Z_BINARY = System.getProperty("zaltevo.datadir") + SevenZipFile.FILE_SEPARATOR + "tmp" + SevenZipFile.FILE_SEPARATOR + "asup" + SevenZipFile.USER_NAME + "7za";
  private static final String JAR_PATH_SEPARATOR = "/";
  private static final String SEVENZIP_EXTN = ".7z";
  private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(130);
  private static final int EXIT_STATUS_SIGABRT = 134;
  /**
   * Extra environment for the retry path in executeCommand; forcing LANG=C is applied on top of
   * the inherited environment.
   */
  private static final Map<String, String> LOCALE_WORKAROUND_ENV = Collections.singletonMap("LANG", "C");
  private static boolean localeWorkaroundEnabled = false;
  private String m_ArchiveFileName;
  private String m_ArchiveFilePath;
  /**
   * Maps each entry path to {uncompressed size, packed size}, in the order the listing printed
   * them, because LinkedHashMap keeps insertion order.
   */
  private LinkedHashMap<String, int[]> m_ArchiveInfo = new LinkedHashMap<>();
  /**
   * Directory the child process runs in; until an operation sets it, it is null, and
   * ProcessBuilder then uses the JVM's own working directory.
   */
  private File m_CurrentWorkingDir;
  private int m_ArchiveSize;
  /**
   * Modification time seen at the last parse; 0 means nothing has been parsed yet, which
   * updateArchiveInfo treats as "always parse".
   */
  private long m_ArchiveLastModifiedTime;
  private int m_ArchiveHeaderSize;

  /**
   * Appends ".7z" to the name if absent and places it in archiveDestDir, or beside fileName when
   * that is null: for "run" with a null directory and working directory /x the path becomes
   * /x/run.7z. I/O errors are only logged, so the object may exist with a null path.
   */
  public SevenZipFile(String fileName, File archiveDestDir) {
    this.m_ArchiveFileName = fileName;

    try {
      if(!this.m_ArchiveFileName.endsWith(".7z")) {
        this.m_ArchiveFileName = this.m_ArchiveFileName + ".7z";
      }

      if(null == archiveDestDir) {
        archiveDestDir = (new File(fileName)).getAbsoluteFile().getParentFile();
      }

      this.m_ArchiveFilePath = archiveDestDir.getCanonicalPath() + FILE_SEPARATOR + this.m_ArchiveFileName;
      this.updateArchiveInfo();
    } catch (IOException e) {
      TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
    }

  }

  /**
   * The path is the canonical form of the given file exactly as passed, without the suffix; only
   * m_ArchiveFileName gets ".7z" added.
   */
  public SevenZipFile(File archiveFilePath) {
    try {
      this.m_ArchiveFilePath = archiveFilePath.getCanonicalPath();
      this.m_ArchiveFileName = archiveFilePath.getName();
      if(!this.m_ArchiveFileName.endsWith(".7z")) {
        this.m_ArchiveFileName = this.m_ArchiveFileName + ".7z";
      }

      this.updateArchiveInfo();
    } catch (IOException e) {
      TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
    }

  }

  public int getArchiveSize() {
    return this.m_ArchiveSize;
  }

  public String getArchivePath() {
    return this.m_ArchiveFilePath;
  }

  /**
   * Throws when no entries have been parsed; on a non-empty map an unknown name yields a null
   * array and so a NullPointerException.
   */
  public int getEntrySize(String entryName) {
    if(this.m_ArchiveInfo.isEmpty()) {
      throw new RuntimeException("Archive not created or No entries in archive");
    } else {
      return this.m_ArchiveInfo.get(entryName)[0];
    }
  }

  public int getEntryCompressedSize(String entryName) {
    if(this.m_ArchiveInfo.isEmpty()) {
      throw new RuntimeException("Archive not created or No entries in archive");
    } else {
      return this.m_ArchiveInfo.get(entryName)[1];
    }
  }

  public String[] getEntries() {
    if(this.m_ArchiveInfo.isEmpty()) {
      throw new RuntimeException("Archive not created or No entries in archive");
    } else {
      String[] entries = new String[this.m_ArchiveInfo.size()];
      this.m_ArchiveInfo.keySet().toArray(entries);
      return entries;
    }
  }

  /**
   * Runs 7-Zip's "d" command on the listed entry names, then reparses; exceptions are logged and
   * not rethrown.
   */
  public void deleteEntries(String[] entries) {
    try {
      List<String> entryList = new ArrayList<>();
      entryList.add("d");
      entryList.add(this.m_ArchiveFilePath);

      for(String entry : entries) {
        entryList.add(entry);
      }

      TRACE_COMPONENT.println(Level.INFO, "Deleting entries from archive ..." + entryList);
      String output = this.executeCommand(entryList.toArray());
      TRACE_COMPONENT.println(Level.INFO, "Command output : {0}", output);
      this.updateArchiveInfo();
    } catch (IOException e) {
      TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
    } catch (InterruptedException e) {
      TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
    }

  }

  /**
   * Runs "a" with solid mode off; entries are resolved against whatever m_CurrentWorkingDir holds
   * from an earlier call. An IOException is rethrown unchecked, while an interruption is only
   * logged.
   */
  public void addEntries(String[] entries) {
    try {
      List<String> entryList = new ArrayList<>();
      entryList.add("a");
      entryList.add("-ms=off");
      entryList.add(this.m_ArchiveFilePath);

      for(String entry : entries) {
        entryList.add(entry);
      }

      TRACE_COMPONENT.println(Level.INFO, "Adding entries to the archive ..." + entryList);
      String output = this.executeCommand(entryList.toArray());
      TRACE_COMPONENT.println(Level.INFO, "Command output : {0}", output);
      this.updateArchiveInfo();
    } catch (IOException e) {
      TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
      throw new RuntimeException(e);
    } catch (InterruptedException e) {
      TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
    }

  }

  /**
   * Runs "e", which extracts without stored folders, into outputDirectory; "-y" answers yes to
   * prompts such as overwriting files. The output directory is also the working directory, so
   * relative entry names are resolved there.
   */
  public void extractEntries(String[] entries, File outputDirectory) {
    try {
      List<String> entryList = new ArrayList<>();
      entryList.add("e");
      entryList.add(this.m_ArchiveFilePath);
      String outputPath = "-o" + outputDirectory.getCanonicalPath();
      entryList.add(outputPath);
      entryList.add("-y");

      for(String entry : entries) {
        entryList.add(entry);
      }

      TRACE_COMPONENT.println(Level.INFO, "Adding entries to extract from archive ...{0}" + entryList);
      this.m_CurrentWorkingDir = outputDirectory;
      String output = this.executeCommand(entryList.toArray());
      TRACE_COMPONENT.println(Level.INFO, "Command output : {0}", output);
    } catch (IOException e) {
      TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
      throw new RuntimeException(e);
    } catch (InterruptedException e) {
      TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
      Thread.currentThread().interrupt();
      throw new RuntimeException(e);
    }

  }

  /**
   * Extracts every entry, with no "-y", into outputDirectory; the archive is not reparsed since
   * extraction does not change it.
   */
  public void extractEntries(File outputDirectory) {
    try {
      TRACE_COMPONENT.println(Level.INFO, "Extracting entries from archive ...");
      this.m_CurrentWorkingDir = outputDirectory;
      String output = this.executeCommand("e", this.m_ArchiveFilePath, "-o" + outputDirectory.getCanonicalPath());
      TRACE_COMPONENT.println(Level.INFO, "Command output : {0}", output);
    } catch (IOException e) {
      TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
      throw new RuntimeException(e);
    } catch (InterruptedException e) {
      TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
      Thread.currentThread().interrupt();
      throw new RuntimeException(e);
    }

  }

  /**
   * Runs "u" from the archive's own directory, so relative entry paths are taken relative to where
   * the archive lives.
   */
  public void updateArchive(String[] entries) {
    try {
      List<String> entryList = new ArrayList<>();
      entryList.add("u");
      entryList.add(this.m_ArchiveFilePath);

      for(String entry : entries) {
        entryList.add(entry);
      }

      TRACE_COMPONENT.println(Level.INFO, "Updating entries in archive ...");
      this.m_CurrentWorkingDir = (new File(this.m_ArchiveFilePath)).getParentFile();
      String output = this.executeCommand(entryList.toArray());
      TRACE_COMPONENT.println(Level.INFO, "Command output : {0}", output);
      this.updateArchiveInfo();
    } catch (IOException e) {
      TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
    } catch (InterruptedException e) {
      TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
    }

  }

  /**
   * Working directory becomes the source directory so the relative wildcards below match files
   * inside it. A missing directory raises RuntimeException; an IOException from 7-Zip is rethrown
   * as is.
   */
  public void archiveDirectory(File dirToBeArchived) throws IOException {
    this.m_CurrentWorkingDir = dirToBeArchived;
    TRACE_COMPONENT.println(Level.INFO, "Check if the directory exists ..." + dirToBeArchived);
    if(dirToBeArchived.exists()) {
      TRACE_COMPONENT.println(Level.INFO, "Archiving directory ..." + dirToBeArchived);

      try {
        // Nested .7z files are stored uncompressed; everything else is compressed
        String output = this.executeCommand("a", "-ms=off", "-mx0", this.m_ArchiveFilePath, "*.7z");
        // Second pass adds all remaining files at compression level 7, excluding the .7z files
        // already stored by the first pass.
        output = this.executeCommand("a", "-ms=off", "-mx7", this.m_ArchiveFilePath, "-x!*.7z");
        TRACE_COMPONENT.println(Level.INFO, "Command output : {0}", output);
        this.updateArchiveInfo();
      } catch (IOException e) {
        TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        throw e;
      } catch (InterruptedException e) {
        TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
      }
    } else {
      TRACE_COMPONENT.println(Level.INFO, "Directory to be archived does not exist..." + dirToBeArchived);
      throw new RuntimeException("Directory to be archived does not exist : " + dirToBeArchived.toString());
    }
  }

  /**
   * Compares the file's current time with the last parsed one; File.lastModified returns 0 for a
   * missing file, so a missing archive reports false.
   */
  public synchronized boolean isArchiveModified() {
    return (new File(this.m_ArchiveFilePath)).lastModified() > this.m_ArchiveLastModifiedTime;
  }

  /**
   * Runs with LANG=C once the workaround is on; otherwise tries the plain environment first. Only
   * ExitStatusException, not IOException, can trigger the retry.
   */
  private String executeCommand(Object... args) throws IOException, InterruptedException {
    if(localeWorkaroundEnabled) {
      return this.executeCommand(LOCALE_WORKAROUND_ENV, args);
    } else {
      try {
        return this.executeCommand(Collections.EMPTY_MAP, args);
      } catch (SevenZipFile.ExitStatusException e) {
        // A SIGABRT exit is retried once with LANG=C; on success the workaround stays on
        if(e.exitStatus == 134) {
          TRACE_COMPONENT.println(Level.INFO, "Exit status SIGABRT detected. Attempting locale workaround");

          try {
            String value = this.executeCommand(LOCALE_WORKAROUND_ENV, args);
            TRACE_COMPONENT.println(Level.INFO, "SIGABRT locale workaround successful, enabling");
            localeWorkaroundEnabled = true;
            return value;
          } catch (SevenZipFile.ExitStatusException e2) {
            TRACE_COMPONENT.println(Level.WARNING, "SIGABRT locale workaround unsuccessful");
            throw e;
          }
        } else {
          throw e;
        }
      }
    }
  }

  /**
   * Starts the binary with the given arguments and returns all its output joined by the platform
   * line separator. Exit status 2 or 8 becomes an IOException; any other non-zero status becomes
   * ExitStatusException, which the caller inspects.
   */
  private String executeCommand(Map<String, String> extraEnvVars, Object... args) throws IOException, InterruptedException {
    int exitStatus = 0;
    StringBuffer cmdOutput = new StringBuffer(2048);
    String osArch = System.getProperty("os.arch");
    // Keeps only the first word of the OS name, e.g. "Windows 10" becomes "Windows".
    String osName = System.getProperty("os.name").split("\\s+")[0];
    String osVersion = System.getProperty("os.version");
    TRACE_COMPONENT.println(Level.INFO, "OS Name : " + osName);
    TRACE_COMPONENT.println(Level.INFO, "OS Arch : " + osArch);
    String exeJarPath = this.getPlatformExePathInJar(osName, osArch, osVersion);
    TRACE_COMPONENT.println(Level.INFO, "Got path to 7z executable in jar : " + exeJarPath);
    String sevenExePath = null;
    if(osName.toLowerCase().matches("solaris|sunos")) {
      sevenExePath = exeJarPath;
    } else {
      sevenExePath = this.copy7zFromJar(exeJarPath);
      TRACE_COMPONENT.println(Level.INFO, "Path to copied 7za executable : " + sevenExePath);
    }

    // Copies the varargs into a String array; a non-String argument would fail here with
    // ArrayStoreException.
    String[] sevenZcmdArgs = Arrays.copyOf(args, args.length, String[].class);
    List<String> cmdLineArgs = new ArrayList<>();
    cmdLineArgs.add(sevenExePath);

    for(String argument : sevenZcmdArgs) {
      cmdLineArgs.add(argument);
    }

    ProcessBuilder processBuilder = new ProcessBuilder(cmdLineArgs);
    processBuilder.directory(this.m_CurrentWorkingDir);
    // Stderr is merged into stdout so the single read loop below drains everything and the child
    // cannot block on a full error pipe.
    processBuilder.redirectErrorStream(true);
    Map<String, String> env = processBuilder.environment();
    TRACE_COMPONENT.println(Level.INFO, "Building the PATH of the process...");

    // Prepend the current directory to PATH
    for(Map.Entry<String, String> entry : env.entrySet()) {
      String envVar = entry.getKey();
      // Case-insensitive so Windows' "Path" key is matched too; with PATH "/usr/bin" on Unix the
      // value becomes ".:/usr/bin". Replacing an existing key's value does not change the map's
      // structure, so the iteration continues.
      if(envVar.equalsIgnoreCase("PATH")) {
        env.put(envVar, "." + PATH_SEPARATOR + env.get(envVar));
      }
    }

    // Applied after PATH is edited so the extra variables override inherited ones of the same
    // name.
    env.putAll(extraEnvVars);
    TRACE_COMPONENT.println(Level.INFO, "Executing command ..." + processBuilder.command());
    Process sevenZ = processBuilder.start();
    InputStream inputStream = new BufferedInputStream(sevenZ.getInputStream());
    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream), 1024);

    String line;
    // Output is read to the end before waitFor so the child never stalls writing to a pipe nobody
    // reads.
    while((line = bufferedReader.readLine()) != null) {
      cmdOutput.append(line);
      cmdOutput.append(LINE_SEPARATOR);
      TRACE_COMPONENT.println(Level.INFO, line);
    }

    sevenZ.waitFor();
    bufferedReader.close();
    exitStatus = sevenZ.exitValue();
    if(exitStatus != 0) {
      if(exitStatus == 2 || exitStatus == 8) {
        throw new IOException("Command " + sevenExePath + " encountered error." + " Exited with status code : " + exitStatus + " Command Output :" + cmdOutput);
      }

      throw new SevenZipFile.ExitStatusException(sevenExePath, cmdOutput.toString(), exitStatus);
    }

    return cmdOutput.toString();
  }

  /**
   * Maps OS and architecture to a resource path. Arch aliases are normalized with full-string
   * matches, e.g. "amd64" to "x86_64" and "i686" to "x86"; unknown ones pass through lowercased.
   * Windows on amd64 gives "win/x86_64/7za.exe"; an unlisted OS such as Linux on aarch64 gives
   * "linux/aarch64/7za".
   */
  private String getPlatformExePathInJar(String osName, String osArch, String osVersion) {
    String exePath = "";
    osName = osName.split("\\s+")[0].trim().toLowerCase();
    osArch = osArch.trim().toLowerCase();
    if(osArch.matches("x86|i386|i686|i586|amd")) {
      osArch = "x86";
    } else if(osArch.matches("x86_64|amd64")) {
      osArch = "x86_64";
    } else if(osArch.toUpperCase().matches("IA64N|IA64W|IA64")) {
      osArch = "IA64";
    } else if(osArch.toUpperCase().matches("PA_RISC2.0|PA_RISC2.0W")) {
      osArch = "PA_RISC2.0";
    }

    if(osName.matches("windows")) {
      exePath = "win/" + osArch + "/" + "7za.exe";
    } else if(osName.matches("solaris|sunos")) {
      // Solaris needs OS version 5.10 or 5.11 and an installed /usr/bin/7z; otherwise it fails
      // with RuntimeException rather than falling back to a bundled copy.
      if(!osVersion.matches("5.10|5.11") || !(new File("/usr/bin/7z")).exists()) {
        throw new RuntimeException("Command - /usr/bin/7z not found.Please check if you are running Solaris 10 5/08 and above or Solaris 11");
      }

      exePath = "/usr/bin/7z";
      TRACE_COMPONENT.println(Level.INFO, "We are running Solaris/SunOS 5.10 or 5.11");
    } else if(osName.matches("Mac")) {
      exePath = "mac/" + osArch + "/" + "7za";
    } else if(osName.matches("hp-ux")) {
      exePath = "hp-ux/" + osArch + "/" + "7za";
    } else if(osName.matches("aix")) {
      exePath = "aix/" + osArch + "/" + "7za";
    } else {
      exePath = osName + "/" + osArch + "/" + "7za";
    }

    return exePath;
  }

  /**
   * Extracts the binary resource to TMP_DIR_7Z_BINARY and returns its canonical path. A resource
   * missing from the class path raises RuntimeException; failure to create the directory or file
   * raises IOException.
   */
  private String copy7zFromJar(String pathInJar) throws IOException {
    InputStream exeStream = null;
    FileOutputStream outputStream = null;
    String exePath = null;

    try {
      ClassLoader classLoader = this.getClass().getClassLoader();
      exeStream = classLoader.getResourceAsStream(pathInJar);
      if(null == exeStream) {
        throw new RuntimeException("Executable " + pathInJar + "not found in sevenzip.jar");
      }

      File sevenZdir = new File(TMP_DIR_7Z_BINARY);
      if(!sevenZdir.exists() && !sevenZdir.mkdirs()) {
        String message = "Unable to create the directory " + sevenZdir.getName();
        TRACE_COMPONENT.println(Level.SEVERE, message);
        throw new IOException(message);
      }

      File sevenZexe = new File(sevenZdir, (new File(pathInJar)).getName());
      // An existing file is reused as-is and not rewritten, so only the first call in a directory
      // copies bytes; a newly created file is scheduled for deletion when the JVM exits.
      if(!sevenZexe.exists()) {
        if(!sevenZexe.createNewFile()) {
          String message = "Unable to create the file " + sevenZexe.getName();
          TRACE_COMPONENT.println(Level.SEVERE, message);
          throw new IOException(message);
        } else {
          sevenZexe.deleteOnExit();
          outputStream = new FileOutputStream(sevenZexe);
          byte[] buffer = new byte[2048];

          int bytesRead;
          while((bytesRead = exeStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, bytesRead);
          }

          outputStream.close();
        }
      }

      TRACE_COMPONENT.println(Level.INFO, "7za path :" + sevenZexe.getAbsolutePath());
      // Marked executable on every call, including when the file already existed.
      sevenZexe.setExecutable(true);
      exePath = sevenZexe.getCanonicalPath();
    } finally {
      if(outputStream != null) {
        try {
          outputStream.close();
        } catch (IOException e) {
          TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
      }

      if(exeStream != null) {
        try {
          exeStream.close();
        } catch (IOException e) {
          TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
      }

    }

    return exePath;
  }

  /**
   * Returns early, keeping old data, when the archive file is absent or its modification time
   * matches the last parse. Otherwise it lists with "l -slt" and rebuilds the size map; listing
   * errors are logged and leave the map unchanged.
   */
  private synchronized void updateArchiveInfo() {
    File archiveFile = new File(this.m_ArchiveFilePath);
    if(!archiveFile.exists()) {
      return;
    }

    long currArchiveTime = (new File(this.m_ArchiveFilePath)).lastModified();
    if(this.m_ArchiveLastModifiedTime == 0L) {
      this.m_ArchiveLastModifiedTime = currArchiveTime;
    } else if(currArchiveTime == this.m_ArchiveLastModifiedTime) {
      return;
    } else {
      this.m_ArchiveLastModifiedTime = currArchiveTime;
    }

    String output = null;

    try {
      output = this.executeCommand("l", "-slt", this.m_ArchiveFilePath);
      String[] consoleOutput = output.split("\\r?\\n");
      // Dashed separator lines: the archive properties follow the first, the entries the second
      int bundleInfoBoundary = 0;
      String path = null;
      String size = null;
      String packedSize = null;
      // Cleared only after the listing succeeded, so a failed listing keeps the previous entries.
      this.m_ArchiveInfo.clear();

      for(String line : consoleOutput) {
        // Full match on lines made only of dashes; each one moves the parser to the next section.
        if(line.matches("^--*")) {
          ++bundleInfoBoundary;
        }

        int[] sizeInfo;
        String key;
        if(bundleInfoBoundary == 1) {
          key = line.split("=")[0].trim();
          // Archive properties section: sizes must fit in an int, and a larger value throws
          // NumberFormatException, which the catches below do not handle.
          if(key.matches("^Physical\\s+Size")) {
            this.m_ArchiveSize = new Integer(line.split("=")[1].trim());
          } else if(key.matches("^Headers\\s+Size")) {
            this.m_ArchiveHeaderSize = new Integer(line.split("=")[1].trim());
          }
        } else if(bundleInfoBoundary == 2) {
          key = line.split("=")[0].trim();
          // Entry section: Path and Size are remembered until the entry's "Packed Size" line
          // completes it. Full-string key matches mean "Size" does not also match "Packed Size".
          if(key.matches("^Path")) {
            path = line.split("=")[1].trim();
          } else if(key.matches("^Size")) {
            size = line.split("=")[1].trim();
          } else if(key.matches("^Packed Size")) {
            packedSize = line.split("=")[1].trim();
            // A blank packed size is replaced by the unpacked size: Path = a.txt, Size = 120 and
            // an empty Packed Size give a.txt mapped to {120, 120}.
            if(packedSize.isEmpty()) {
              packedSize = size;
            }

            sizeInfo = new int[2];
            sizeInfo[0] = new Integer(size);
            sizeInfo[1] = new Integer(packedSize);
            this.m_ArchiveInfo.put(path, sizeInfo);
          }
        }

        TRACE_COMPONENT.println(Level.INFO, line);
      }
    } catch (IOException e) {
      TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
    } catch (InterruptedException e) {
      TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
    }

  }

  /**
   * Unchecked exception carrying the process exit status so executeCommand can decide whether to
   * retry with LANG=C.
   */
  private static class ExitStatusException extends RuntimeException {
    private final int exitStatus;

    ExitStatusException(String cmd, String cmdOutput, int exitStatus) {
      super("Command " + cmd + " encountered error. Status code : " + exitStatus + ". Command Output :" + cmdOutput);
      this.exitStatus = exitStatus;
    }
  }
}
