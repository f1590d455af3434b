package spike.utils;

/**
 * Fixed-capacity buffer of PIN characters; positions at or beyond pos hold stale data.
 */
public final class PinHelper {

    public static final int DEFAULT_LENGTH = 4;

    private final char[] data;
    private final int length;
    private int pos = 0;

    public PinHelper(int length) {
        this.length = length;
        data = new char[length];
    }

    public PinHelper() {
        this(DEFAULT_LENGTH);
    }

    /**
     * Appends a char to the pin sequence
     * @param c char to append
     * @return {@code true} if the char was successfully appended, otherwise {@code false}
     */
    public boolean append(char c) {
        // Once full, further characters are rejected rather than overwriting earlier ones.
        if (pos >= length) return false;
        data[pos++] = c;
        return true;
    }

    /**
     * Appends sequence of chars to the pin data
     * @param seq  The character sequence to append, until the pin is full.
     * @return Number of chars appended.
     */
    public int append(CharSequence seq) {
        int len = seq.length();
        for (int i = 0; i < len; i++) {
            // Returns how many characters fit; the rest of the sequence is dropped.
            if (!append(seq.charAt(i))) return i;
        }
        return len;
    }

    /**
     * Removes the last character; returns false when already empty.
     */
    public boolean backtrack() {
        if (pos > 0) {
            pos--;
            return true;
        }

        return false;
    }

    /**
     * Clears pin data
     */
    public void clear() {
        // Only resets the position; old characters stay in the array until overwritten.
        pos = 0;
    }

    /**
     * Returns current pin length.
     * @return Current pin length.
     */
    public int getPos() {
        return pos;
    }

    public int getLength() {
        return length;
    }

    public boolean isCompleted() {
        return pos == length;
    }

    /**
     * Returns pin value as a string. Pin must be completed the moment it is called.
     * @return Pin value as a string.
     * @throws java.lang.IllegalStateException if pin data length is not equal to pin length
     */
    @Override
    public String toString() throws IllegalStateException{
        if (!isCompleted()) throw new IllegalStateException("PinHelper is not completed: expected length=" + length + ", actual=" + pos);
        // Safe to build from the whole array because completion means every slot was written since
        // the last clear.
        return new String(data);
    }
}
