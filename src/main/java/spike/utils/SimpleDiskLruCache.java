package spike.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * File-backed LRU cache whose entry order is persisted to a journal file in the same directory
 * after each change.
 */
public class SimpleDiskLruCache {

    private static final String JOURNAL_CHARSET = "UTF-8";
    private static final int JOURNAL_VERSION = 1;

    protected static final int DEFAULT_BUFFER_SIZE = 16384;

    private static final String JOURNAL_HEADER = "SimpleDiskLruCache" + ":" + JOURNAL_VERSION;
    private static final char JOURNAL_KEY_SEPARATOR = ':';
    private static final String JOURNAL = "journal";

    private static final String TAG = SimpleDiskLruCache.class.getSimpleName();

    private boolean prepared = false;
    private boolean closed = false;

    /**
     * Access-order mode makes get move an entry to the end, so the first iterated entry is always
     * the least recently used.
     */
    private final LinkedHashMap<String, Entry> lruCache = new LinkedHashMap<>(0, 0.75f, true);

    private final File dir;
    private final AtomicFile journalFile;
    private final long maxSize;
    private final boolean keepLargeEntries;

    private long size;
    private int bufferSize;

    /**
     * Creates new disk cache. The cache is not prepared and has to be explicitly
     * prepared. See {@link #prepare()}.
     * @param dir directory
     * @param maxSize maximum size of the cache. No element will be possibly added to the cache if it requires more
     *                storage than the maximum size.
     * @param keepLargeEntries {@code true} define this if cache must keep an element even if maximum size is
     *                                     exceeded when adding a new element to the cache
     */
    public SimpleDiskLruCache(File dir, long maxSize, boolean keepLargeEntries) {
        if (dir == null) throw new IllegalArgumentException("dir == null");
        if (!dir.isDirectory()) throw new IllegalArgumentException("Must be a directory: " + dir);
        if (!dir.exists()) throw new IllegalArgumentException("Directory must exist: " + dir);
        if (maxSize <= 0) throw new IllegalArgumentException("Max size must be > 0, found: " + maxSize);

        this.maxSize = maxSize;
        this.dir = dir;
        this.keepLargeEntries = keepLargeEntries;

        journalFile = new AtomicFile(new File(dir, JOURNAL));
    }

    /**
     * Prepares cache. !!!Must be invoked to have access to cache data.!!!
     * @throws java.io.IOException if any error occurs
     */
    public synchronized void prepare() throws IOException {
        if (closed) throw new IllegalStateException("Cache is closed!");
        if (prepared) return;

        bufferSize = getBufferSize();

        // A readable journal restores entries and then trims to size; otherwise every
        // non-directory file except the journal is deleted and an empty journal is written.
        if (readJournal()) {
            prepared = true;
            resize();
        } else {
            lruCache.clear();
            size = 0;
            cleanDir();
            writeJournal();
        }

        prepared = true;
    }

    /**
     * Puts stream into the cache
     * @param key cache key
     * @param stream data to store
     * @return File saved to the disk
     */
    public synchronized File put(String key, InputStream stream) {
        checkState();
        // Removing first keeps size accurate when a key is replaced, since its old length is
        // subtracted before the new file is counted.
        remove(key);
        try {
            File file = writeFile(key, stream);
            Entry entry = new Entry(key, file);
            // Size is measured after the file is written, so a single entry may briefly push the
            // total past maxSize before trimming.
            this.size += sizeOf(key, entry.file);
            this.lruCache.put(key, entry);

            trimToSize();
            writeJournal();

            return file;
        } catch (IOException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }

    }

    /**
     * Returns file from the cache
     * @param key cache key
     * @return File. {@code null} if there is no corresponding file.
     */
    public synchronized File get(String key) {
        checkState();
        if (containsKey(key)) {
            try {
                // The lookup itself updates access order, so the journal is rewritten to persist
                // the new recency.
                return this.lruCache.get(key).file;
            } finally {
                writeJournal();
            }
        }
        return null;
    }

    /**
     * Removes file from the cache
     * @param key cache key
     * @return {@code true} if the file was present and was removed, otherwise {@code false}
     */
    public synchronized boolean remove(String key) {
        checkState();
        if (lruCache.containsKey(key)) {
            try {
                Entry entry = this.lruCache.remove(key);
                // The size is taken before deletion, because a deleted file reports a length of 0.
                this.size -= sizeOf(key, entry.file);
                return entry.file.delete();
            } finally {
                writeJournal();
            }
        }

        return false;
    }

    /**
     * Checks whether the specified key exists. It is recommended to check if 
     * a key exists before invoking {@link #get} since the returned file can 
     * be {@code null} in case when a key is not found.
     * @param key cache key
     * @return {@code true} in case a key exists.
     */
    public synchronized boolean containsKey(String key) {
        checkState();
        return lruCache.containsKey(key);
    }

    public synchronized void trimToSize() {
        checkState();
        resize();
    }

    /**
     * Clear the cache, deleting all values.
     * @throws java.io.IOException if the cache cannot be prepared again
     */
    public synchronized void clear() throws IOException {
        checkState();
        try {
            for (Entry entry : lruCache.values()) {
                if (!entry.file.delete()) {
                    System.err.println(TAG + ": Unable to delete entry file: " + entry.key);
                }
            }
        } finally {
            invalidate();
            // The journal is rewritten empty so preparing again reloads none of the deleted entries.
            writeJournal();
            prepare();
        }
    }

    public synchronized void invalidate() {
        checkState();
        lruCache.clear();
        size = 0;
        prepared = false;
    }

    public synchronized void close() {
        checkState();
        writeJournal();
        lruCache.clear();
        closed = true;
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    public synchronized boolean isPrepared() {
        return prepared;
    }

    public synchronized Set<String> keySet() {
        checkState();
        // Returns a copy of the keys, not the live view of the map.
        return new LinkedHashSet<>(lruCache.keySet());
    }

    /** Returns the total size of the values stored in this cache. */
    public synchronized long size() {
        checkState();
        return size;
    }

    /** Returns the maximum size of this cache. */
    public long maxSize() {
        return maxSize;
    }

    public synchronized int entryCount() {
        checkState();
        return lruCache.size();
    }

    public boolean keepLargeEntries() {
        return keepLargeEntries;
    }

    /**
     * Returns the size for the given element. By default size calculates the size after the
     * data is received, after it calls the method {@link #put}.
     * @param key Passed by the put() method.
     * @param file to be put in cache
     * @return Size in bytes of the element
     */
    protected long sizeOf(String key, File file) {
        return file.length();
    }

    /**
     * Buffer size while reading input stream into file.
     * @return buffer size
     */
    protected int getBufferSize() {
        return DEFAULT_BUFFER_SIZE;
    }

    private void checkState() {
        if (!prepared) throw new IllegalStateException("Cache is not prepared!");
        if (closed) throw new IllegalStateException("Cache is closed!");
    }

    private void resize() {
        int lastSize = this.lruCache.size();
        // Evicts least recently used entries while over the limit; with keepLargeEntries the last
        // entry is always kept even if it alone exceeds maxSize. The loop also stops if a file
        // fails to delete.
        while (size > this.maxSize
                && !(keepLargeEntries && this.lruCache.size() <= 1)
                && remove(lruCache.entrySet().iterator().next().getKey())) {}
        // remove already rewrote the journal per eviction; this extra write happens only when
        // something was evicted.
        if (lastSize != lruCache.size()) writeJournal();
    }

    private boolean readJournal() throws IOException {
        if (!journalFile.getBaseFile().exists()) {
            System.err.println(TAG + ": readJournal: no journal found");
            return false;
        }

        byte[] data = journalFile.readFully();
        String _data = new String(data, JOURNAL_CHARSET);
        System.out.println(TAG + ": readJournal: \n" + _data);

        String[] lines = _data.split("\n");
        String header = lines[0];

        if (!JOURNAL_HEADER.equals(header)) {
            System.err.println(TAG + ": readJournal: header mismatch: expected=" + JOURNAL_HEADER + ", found=" + header);
            return false;
        }

        if (lines.length < 2) {
            System.err.println(TAG + ": readJournal: missing entry count");
            return false;
        }
        String sizeStr = lines[1];
        // The second line holds the entry count; a missing or non-numeric line returns false.
        int size;
        try {
            size = Integer.parseInt(sizeStr);
        } catch (NumberFormatException ex) {
            System.err.println(TAG + ": readJournal: bad entry count: " + sizeStr);
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (i + 2 >= lines.length) {
                System.err.println(TAG + ": readJournal: inconsistency: size=" + size + ", processed=" + (i + 1));
                return false;
            }
            String line = lines[i + 2];
            // The last separator is used because keys may contain ':' while generated file names
            // never do.
            int sep = line.lastIndexOf(JOURNAL_KEY_SEPARATOR);
            if (sep < 0) {
                System.err.println(TAG + ": readJournal: malformed line: " + line);
                return false;
            }
            String key = line.substring(0, sep);
            String fileName = line.substring(sep + 1);

            Entry entry = new Entry(key, new File(dir, fileName));
            // Entries whose files no longer exist still load, counting 0 bytes.
            this.size += sizeOf(key, entry.file);
            lruCache.put(key, entry);
        }

        return true;
    }

    private void writeJournal() {
        FileOutputStream out;
        try {
            out = journalFile.startWrite();
            try {
                StringBuilder data = new StringBuilder();
                data.append(JOURNAL_HEADER);
                data.append("\n");
                data.append(lruCache.size());
                for (Map.Entry<String, Entry> en : lruCache.entrySet()) {
                    data.append("\n");
                    Entry entry = en.getValue();
                    data.append(entry.key);
                    data.append(JOURNAL_KEY_SEPARATOR);
                    data.append(entry.file.getName());
                }
                String _data = data.toString();
                System.out.println(TAG + ": writeJournal: \n" + _data);
                out.write(_data.getBytes(JOURNAL_CHARSET));

            } catch (Exception ex) {
                System.err.println(TAG + ": writeJournal:");
                ex.printStackTrace();
                journalFile.failWrite(out);
            } finally {
                // finishWrite also runs after failWrite.
                journalFile.finishWrite(out);
            }
        } catch (IOException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }

    private File writeFile(String key, InputStream data) throws IOException {
        // The file name is the hex hash of the key, with a numeric suffix when another entry
        // already uses that name.
        String name = getFileName(key);
        for (int i = 1; isFileNameInUse(name); i++) {
            name = getFileName(key) + "-" + i;
        }
        File file = new File(dir, name);
        FileOutputStream fos = new FileOutputStream(file);
        try {
            byte[] buff = new byte[bufferSize];

            for (int i; (i = data.read(buff)) != -1; ) {
                fos.write(buff, 0, i);
            }

            fos.flush();
            return file;
        } finally {
            fos.close();
        }
    }

    private void cleanDir() {
        for (File f : dir.listFiles()) {
            if (f.isDirectory() || JOURNAL.equals(f.getName()))
                continue;
            if (f.delete())
                continue;
            System.err.println(TAG + ": cleanDir: cannot delete '" + f + "'");
        }
    }

    private boolean isFileNameInUse(String name) {
        for (Entry entry : lruCache.values()) {
            if (entry.file.getName().equals(name)) return true;
        }
        return false;
    }

    private static String getFileName(String key) {
        // For example a key whose hashCode is 255 maps to the file name "ff".
        return Integer.toHexString(key.hashCode());
    }


    static class Entry {
        final String key;
        final File file;

        public Entry(String key, File file) {
            this.key = key;
            this.file = file;
        }
    }


    @Override
    public String toString() {
        return TAG + "{" +
                "dir=" + dir +
                ", size=" + size +
                ", maxSize=" + maxSize +
                ", load=" + (double) size / maxSize +
                ", journalFile=" + journalFile.getBaseFile() +
                '}';
    }
}
