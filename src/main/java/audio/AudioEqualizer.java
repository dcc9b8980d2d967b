package audio;

/**
 * The level source of the recorder's dot meter: the recorder's loudest input since the last read,
 * as a number of dots.
 */
public interface AudioEqualizer {

    /**
     * The value is a count of dots, so zero leaves the meter empty.
     */
    int readLevel();

    /** Ends the input the levels come from (ProgressTimerTask calls it once maxDuration has passed). */
    void stop();
}
