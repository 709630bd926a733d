/*
 * Holds a call-record or topic reply, where only the integer status is read.
 */
package tranquil.com.officespaceplugplaycommercialspaceforlease.model;

/**
 * One entry of the call-record and topic replies, filled by Gson. Status 1 means success.
 */
public class UpdateLocationResponse {
    int status;

    public int getStatus() {
        return status;
    }
}
