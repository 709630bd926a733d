/*
 * Holds one sign-up or sign-in reply entry, filled by Gson from matching JSON keys.
 */
package tranquil.com.officespaceplugplaycommercialspaceforlease.model;

/**
 * One entry of the sign-up and sign-in replies, filled by Gson. Status "1" means success.
 */
public class SignupResponse {
    /**
     * Kept as a string; sign-in compares it with "1".
     */
    String status;
    String user_id;
    String fullname;
    String email;
    String mobile;

    public String getStatus() {
        return status;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getFullname() {
        return fullname;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }
}
