package app.events;

/**
 * What a SIM check found. The SIM handler (TaskHandler type 0) reads code: 2 a swapped SIM and 5
 * nothing to do are only logged, 6 asks for the check by SMS, and otherwise isValid() decides
 * between a good SIM and none.
 */
public final class SimValidationResult {
    public static final int VALID = 0;
    /**
     * Only 0 is valid. isValid() is false for every other code, including any code not named here.
     */
    public static final int NO_SIM = 1;
    public static final int SIM_SWAPPED = 2;
    public static final int NOT_READY = 5;
    public static final int NEEDS_SMS_VALIDATION = 6;

    public final int code;
    // The same value under the name the boot check reads.
    public final int state;

    public SimValidationResult(int code) {
        this.code = code;
        // state always equals code.
        this.state = code;
    }

    public boolean isValid() {
        return code == VALID;
    }

    /**
     * Always gives the same answer as isValid().
     */
    public boolean isOk() {
        return isValid();
    }

    @Override
    public String toString() {
        return "SimValidationResult{code=" + code + "}";
    }
}
