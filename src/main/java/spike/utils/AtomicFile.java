/*
 * A write is a sequence: startWrite, then finishWrite or failWrite with the returned stream. While
 * it runs, the previous contents live in the backup, so one of the two files always holds a
 * complete copy. readFully prefers the backup whenever it exists.
 */
package spike.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a file all or nothing through a backup copy: startWrite moves the current file to
 * "name.bak", finishWrite drops the backup, failWrite puts it back. A read finding a backup
 * (a write that never finished) restores it first.
 */
public class AtomicFile {
    private final File baseName;
    private final File backupName;

    public AtomicFile(File baseName) {
        this.baseName = baseName;
        this.backupName = new File(baseName.getPath() + ".bak");
    }

    public File getBaseFile() {
        return baseName;
    }

    public FileOutputStream startWrite() throws IOException {
        // Three cases: with no base file there is nothing to save; a base without a backup becomes
        // the backup; with both present, the base is dropped.
        if (baseName.exists()) {
            if (!backupName.exists()) {
                if (!baseName.renameTo(backupName)) {
                    throw new IOException("Couldn't rename file " + baseName + " to backup file " + backupName);
                }
            } else {
                // The backup is the last good copy; the base is a broken write.
                baseName.delete();
            }
        }
        try {
            return new FileOutputStream(baseName);
        } catch (FileNotFoundException e) {
            File parent = baseName.getParentFile();
            if (parent == null || !(parent.mkdirs() || parent.isDirectory())) {
                throw new IOException("Couldn't create directory " + baseName, e);
            }
            return new FileOutputStream(baseName);
        }
    }

    /**
     * May follow failWrite on the same stream: then the stream is closed already and there is no
     * backup left to delete.
     */
    public void finishWrite(FileOutputStream str) {
        if (str != null) {
            sync(str);
            try {
                // If close fails the backup stays, and the next readFully restores the old
                // contents.
                str.close();
                backupName.delete();
            } catch (IOException ignored) {
            }
        }
    }

    public void failWrite(FileOutputStream str) {
        if (str != null) {
            sync(str);
            try {
                str.close();
                // When the file did not exist before the write there is no backup, so the base is
                // deleted and nothing is restored.
                baseName.delete();
                backupName.renameTo(baseName);
            } catch (IOException ignored) {
            }
        }
    }

    public byte[] readFully() throws IOException {
        restoreBackup();
        try (FileInputStream in = new FileInputStream(baseName)) {
            int pos = 0;
            // Example: a 20-byte file fills the 20-byte buffer, which doubles to 40; the next read
            // gives -1 and the 20 bytes are copied out. An empty file returns a zero-length array.
            byte[] data = new byte[Math.max(in.available(), 16)];
            while (true) {
                int amt = in.read(data, pos, data.length - pos);
                if (amt <= 0) {
                    if (pos == data.length) return data;
                    byte[] out = new byte[pos];
                    System.arraycopy(data, 0, out, 0, pos);
                    return out;
                }
                pos += amt;
                if (pos == data.length) {
                    byte[] bigger = new byte[data.length * 2];
                    System.arraycopy(data, 0, bigger, 0, pos);
                    data = bigger;
                }
            }
        }
    }

    private void restoreBackup() {
        if (backupName.exists()) {
            baseName.delete();
            backupName.renameTo(baseName);
        }
    }

    private static void sync(FileOutputStream stream) {
        try {
            stream.getFD().sync();
        } catch (IOException ignored) {
            // A closed stream cannot be synced; its data went out when it was closed.
        }
    }
}
