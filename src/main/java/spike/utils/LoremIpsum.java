/*
 * Keeps the word bounds in fields and draws a fresh sentence on every toString call. Words are
 * picked uniformly, with repetition, from a fixed list and joined by single spaces, with no final
 * punctuation.
 */
package spike.utils;

import java.util.Random;

/**
 * Random filler text from the classic Lorem Ipsum words, for filling fields in debug builds.
 * toString() gives a new sentence of between the minimum and maximum word count each time.
 */
public class LoremIpsum {

    private static final String[] WORDS = ("lorem ipsum dolor sit amet consectetur adipiscing elit sed do "
            + "eiusmod tempor incididunt ut labore et dolore magna aliqua ut enim ad minim veniam quis "
            + "nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat duis aute irure "
            + "dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur "
            + "excepteur sint occaecat cupidatat non proident sunt in culpa qui officia deserunt mollit "
            + "anim id est laborum").split(" ");

    private final Random random = new Random();
    private int minWords = 5;
    private int maxWords = 10;

    public LoremIpsum() {
    }

    /**
     * Bounds are inclusive; a maximum below the minimum is raised to it.
     */
    public LoremIpsum setWordCount(int min, int max) {
        // Example: setWordCount(0, -3) gives 1 and 1; the minimum of one word guarantees toString
        // has a first character to upper-case.
        this.minWords = Math.max(1, min);
        this.maxWords = Math.max(this.minWords, max);
        return this;
    }

    @Override
    public String toString() {
        // nextInt gives 0 to max - min, so with the defaults 5 and 10 the count is 5 to 10.
        int count = minWords + random.nextInt(maxWords - minWords + 1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) sb.append(' ');
            sb.append(WORDS[random.nextInt(WORDS.length)]);
        }
        // Sentence case: only the first letter is upper case.
        sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
        return sb.toString();
    }
}
