package app.vvm.operation;

public abstract class ResultCodes {
    // Takes the next free code from OperationResult.
    public static final int CODE = OperationResult.nextCode++;
}
