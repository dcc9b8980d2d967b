/*
 * Runs IMAP GETMETADATA requests against the INBOX for one of three operation types chosen at
 * construction: type 8 fetches the greeting settings, type 10 fetches the password digit limits,
 * and type 9 walks the shared greeting list. For types 8 and 10, execute() sends one command
 * through getMetaData() and, on success, pushes the returned map into the EventDispatcher
 * singleton. Type 8 then also rebuilds that singleton's greeting list. For type 9, each active
 * greeting gets its own request, and the reply is saved as an .amr file on the shared connection.
 * Each outcome is reported to listeners through VvmEvents.notifyListeners.
 */
package app.vvm.operation;

import app.sms.ConnectionState;
import app.sms.VvmEvents;
import app.util.VvmUtils;
import kotlin.jvm.internal.Intrinsics;
import app.util.text.VvmLogger;
import app.vvm.greeting.GreetingEntry;
import app.vvm.imap.ImapConnection;
import app.vvm.model.EventDispatcher;
import app.vvm.protocol.ImapResponse;
import app.data.model.MetaDataResponse;

import android.content.Context;
import app.vvm.greeting.GreetingFactory;
import android.util.Log;

import com.att.mobile.android.vvm.VVMApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public final class GetMetaDataOperation extends ImapOperation {
    /**
     * A space-separated list of metadata paths sent after "GETMETADATA INBOX". For type 9 it stays
     * null until execute() sets it to each active greeting's metadataName in turn.
     */
    public String requestedVariables;
    /**
     * Holds the map from a successful type 8 or 10 reply. It is never assigned on failure or for
     * type 9.
     */
    public HashMap metaData;
    /**
     * Passed to ImapConnection.executeCommand alongside the command bytes. It is 9 for types 8 and
     * 10 and 13 for type 9, and any other type leaves it at 0.
     */
    public byte commandType;

    public GetMetaDataOperation(Context context, int type, VvmEvents vvmEvents) {
        super(context);
        this.operationType = type;
        this.dispatcher = vvmEvents;
        // Any type other than 8, 9 or 10 leaves both commandType and requestedVariables unset.
        if (type == 8) {
            this.commandType = (byte) 9;
            this.requestedVariables = "/private/vendor/vendor.alu/messaging/GreetingTypesAllowed /private/vendor/vendor.alu/messaging/ChangeableGreetings /private/vendor/vendor.alu/messaging/GreetingType /private/vendor/vendor.alu/messaging/MaxGreetingLength /private/vendor/vendor.alu/messaging/MaxRecordedNameLength";
        } else if (type == 9) {
            this.commandType = (byte) 13;
        } else if (type == 10) {
            this.commandType = (byte) 9;
            this.requestedVariables = "/private/vendor/vendor.alu/messaging/MaxPasswordDigits /private/vendor/vendor.alu/messaging/MinPasswordDigits";
        }
    }

    /**
     * Logs the request, builds the tagged command line ending in CRLF and hands it to the
     * connection. The parsed reply is returned as is, with no retry.
     */
    private ImapResponse getMetaData(String metaDataVariables) {
        ImapResponse responseParser;
        String requestedMetaData = "GetMetaDataOperation.getMetaData() - requested variables are " + metaDataVariables;
        Intrinsics.checkNotNullParameter(requestedMetaData, "message");
        if (VVMApplication.debugLogging) {
            VvmLogger.debug(new StringBuilder("VVM_"), VVMApplication.logTag, "/GetMetaDataOperation", requestedMetaData);
        }
        byte[] commandAsBytes = ("ATT_VVM__ GETMETADATA INBOX " + metaDataVariables + "\r\n").getBytes();
        responseParser = this.connection.executeCommand(this.commandType, commandAsBytes);
        return responseParser;
    }

    @Override
    public final int execute() {
        VvmUtils.logDebug("GetMetaDataOperation", "GetMetaDataOperation.execute() type = ".concat(VvmLogger.operationTypeName(this.operationType)));
        // Type 9 handles each active greeting separately and returns from inside this branch, so
        // the single-request path below is only reached by the other types.
        if (this.operationType == 9) {
            ImapResponse getMetaDataResponse = null;
            for (GreetingEntry entry : (ArrayList<GreetingEntry>) EventDispatcher.getInstance().greetings) {
                if (entry.active) {
                    this.requestedVariables = entry.metadataName;
                    String requestedMetaData = "GetMetaDataOperation.getMetaData() - requested variables are " + this.requestedVariables;
                    Intrinsics.checkNotNullParameter(requestedMetaData, "message");
                    if (VVMApplication.debugLogging) {
                        VvmLogger.debug(new StringBuilder("VVM_"), VVMApplication.logTag, "/GetMetaDataOperation", requestedMetaData);
                    }
                    String getMetaDataCommand = "ATT_VVM__ GETMETADATA INBOX " + this.requestedVariables + "\r\n";
                    String attachmentFileName = entry.filePath + ".amr";
                    ImapConnection imapConnection = this.connection;
                    // The send and the attachment read happen under the connection's lock, so no
                    // other command's bytes can be written between them on the shared socket.
                    synchronized (imapConnection) {
                        try {
                            String sendCommand = "IMAP4Handler.getAttachment() send:" + getMetaDataCommand;
                            Intrinsics.checkNotNullParameter(sendCommand, "message");
                            if (VVMApplication.debugLogging) {
                                Log.d("VVM_" + VVMApplication.logTag + "/IMAP4Handler", sendCommand);
                            }
                            imapConnection.socket.write(getMetaDataCommand.getBytes());
                            imapConnection.lastCommandTime = System.currentTimeMillis();
                            // The reply body is written to the entry's filePath with ".amr"
                            // appended, for example "/x/greet" becomes "/x/greet.amr".
                            getMetaDataResponse = imapConnection.receiveAttachment(attachmentFileName);
                        } catch (IOException e) {
                            imapConnection.socket.close();
                            ConnectionState.getInstance().connected = false;
                            String errorMessage = e.getMessage();
                            Intrinsics.checkNotNullParameter(errorMessage, "message");
                            if (VVMApplication.debugLogging) {
                                Log.e("VVM_" + VVMApplication.logTag + "/IMAP4Handler", errorMessage, e);
                            }
                            getMetaDataResponse = new ImapResponse(2, e.getMessage(), 2);
                        }
                    }
                    VvmUtils.logDebug("GetMetaDataOperation", "GetMetaDataOperation.execute() if getMetaDataResponse = " + getMetaDataResponse.result);
                    // Result 0 marks the greeting valid and result 1 marks it invalid. Any other
                    // value except 2 leaves valid unchanged.
                    if (getMetaDataResponse.result == 0) {
                        entry.valid = true;
                    } else if (getMetaDataResponse.result == 1) {
                        entry.valid = false;
                    } else if (getMetaDataResponse.result == 2) {
                        this.dispatcher.getClass();
                        // Result 2 stops the loop at once, so later active greetings are not
                        // requested, and event 25 is never sent.
                        VvmEvents.notifyListeners(26, (Object) null);
                        VvmUtils.logError("GetMetaDataOperation", "GetMetaDataOperation.execute() failed due to a network error!");
                        return OperationResult.networkError;
                    }
                }
            }
            this.dispatcher.getClass();
            // Event 25 is sent once after all active greetings are processed, even when none were
            // active.
            VvmEvents.notifyListeners(25, (Object) null);
            int ignoredCode = OperationResult.nextCode;
            return 0;
        }
        ImapResponse getMetaDataResponse2 = getMetaData(this.requestedVariables);
        VvmUtils.logDebug("GetMetaDataOperation", "GetMetaDataOperation.execute() else getMetaDataResponse = " + getMetaDataResponse2.result);
        if (getMetaDataResponse2.result == 0) {
            // A result of 0 is taken to mean the reply is a MetaDataResponse; the cast relies on
            // that.
            this.metaData = ((MetaDataResponse) getMetaDataResponse2).map;
            if (this.operationType == 8) {
                EventDispatcher.getInstance().applyServerConfig(this.metaData);
                // Must follow applyServerConfig, because initializeGreetingsList reads the
                // dispatcher's overrides map rather than this.metaData.
                initializeGreetingsList();
                this.dispatcher.getClass();
                VvmEvents.notifyListeners(24, (Object) null);
            } else if (this.operationType == 10) {
                EventDispatcher.getInstance().applyServerConfig(this.metaData);
                this.dispatcher.getClass();
                VvmEvents.notifyListeners(27, (Object) null);
            }
            int ignoredCode = OperationResult.nextCode;
            return 0;
        }
        this.dispatcher.getClass();
        // Event 26 is sent for every non-zero result. After that, only result 1 returns 1, and
        // every other value returns OperationResult.networkError.
        VvmEvents.notifyListeners(26, (Object) null);
        if (getMetaDataResponse2.result == 1) {
            VvmUtils.logError("GetMetaDataOperation", "GetMetaDataOperation.execute() failed!");
            int ignoredCode = OperationResult.nextCode;
            return 1;
        }
        VvmUtils.logError("GetMetaDataOperation", "GetMetaDataOperation.execute() failed due to a network error!");
        return OperationResult.networkError;
    }

    private void initializeGreetingsList() {
        VvmUtils.logDebug("GetMetaDataOperation", "GetMetaDataOperation initializeGreetingsList");
        // If overrides is null, the existing greeting list is left untouched.
        HashMap metaDataVars = EventDispatcher.getInstance().overrides;
        if (metaDataVars != null) { // Check if metaDataVars is not null
            String allowedGreetings = (String) metaDataVars.get("/private/vendor/vendor.alu/messaging/GreetingTypesAllowed");
            String changeableGreetings = (String) metaDataVars.get("/private/vendor/vendor.alu/messaging/ChangeableGreetings");
            String selectedGreeting = (String) metaDataVars.get("/private/vendor/vendor.alu/messaging/GreetingType");
            String maxCustomRecordTime = (String) metaDataVars.get("/private/vendor/vendor.alu/messaging/MaxGreetingLength");
            String maxNameRecordTime = (String) metaDataVars.get("/private/vendor/vendor.alu/messaging/MaxRecordedNameLength");

            java.util.ArrayList<GreetingEntry> greetings = new java.util.ArrayList<>();

            VvmUtils.logDebug("GreetingFactory", "GreetingFactory::createGreetings - Allowed Greetings => " + allowedGreetings);
            VvmUtils.logDebug("GreetingFactory", "GreetingFactory::createGreetings - Changeable Greetings => " + changeableGreetings);
            VvmUtils.logDebug("GreetingFactory", "GreetingFactory::createGreetings - Selected Greeting => " + selectedGreeting);
            VvmUtils.logDebug("GreetingFactory", "GreetingFactory::createGreetings - Max Custom Record Time => " + maxCustomRecordTime);
            VvmUtils.logDebug("GreetingFactory", "GreetingFactory::createGreetings - Max Name Record Time => " + maxNameRecordTime);

            if (allowedGreetings != null) {
                java.util.StringTokenizer st = new java.util.StringTokenizer(allowedGreetings, ",");
                // Lowercasing both the selected type and each token makes the selection match
                // case-insensitive. For example, selected "Name" with allowed "Custom,Name" marks
                // the "name" entry as selected.
                selectedGreeting = selectedGreeting.toLowerCase();

                while (st.hasMoreElements()) {
                    String tag = st.nextToken().toLowerCase();
                    try {
                        int type = GreetingFactory.typeOf(tag);
                        GreetingEntry entry = null;
                        // Type 2 is always passed as changeable and takes its length from
                        // MaxRecordedNameLength. Every other type takes its length from
                        // MaxGreetingLength and is changeable only if its tag appears in the
                        // comma-split ChangeableGreetings list.
                        if (type == 2) {
                            entry = GreetingFactory.create(appContext, type, Boolean.TRUE, selectedGreeting.equals(tag), Integer.parseInt(maxNameRecordTime.trim()));
                        } else {
                            if (changeableGreetings == null) {
                                // This exception is caught by the catch below, so the token is
                                // only logged and skipped, and the loop continues.
                                throw new NullPointerException("Greeting type cannot be null. You must specify a valid value of greeting types.");
                            }
                            entry = GreetingFactory.create(appContext, type, java.util.Arrays.asList(changeableGreetings.toLowerCase().split(",")).contains(tag.toLowerCase()), selectedGreeting.equals(tag), Integer.parseInt(maxCustomRecordTime.trim()));
                        }
                        if (entry != null) {
                            String string = "Greeting of type " + tag + " was added to list.";
                            Intrinsics.checkNotNullParameter(string, "message");
                            if (VVMApplication.debugLogging) {
                                Log.d("VVM_" + VVMApplication.logTag + "/GreetingFactory", string);
                            }
                            greetings.add(entry);
                        }
                    } catch (Exception e) {
                        String errorMessage = "Unsupported greeting type: " + tag;
                        Intrinsics.checkNotNullParameter(errorMessage, "message");
                        if (VVMApplication.debugLogging) {
                            VvmLogger.error(new StringBuilder("VVM_"), VVMApplication.logTag, "/GreetingFactory", errorMessage, e);
                        }
                    }
                }
            }
            EventDispatcher.getInstance().greetings = greetings;
            // The list is reversed after it is stored, and since it is the same object, the
            // dispatcher sees the reversed order. For allowed "a,b,c" the stored order becomes c,
            // b, a.
            java.util.Collections.reverse(greetings);
        }
    }
}
