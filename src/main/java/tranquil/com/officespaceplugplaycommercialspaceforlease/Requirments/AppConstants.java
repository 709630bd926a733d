/*
 * Holds the server endpoint strings used by the Volley screens.
 */
package tranquil.com.officespaceplugplaycommercialspaceforlease.Requirments;

/**
 * Server addresses. All of them are built on BASE_URL, the app's server on this machine.
 */
public class AppConstants {
    public static final String BASE_URL = "http://localhost:8089/";
    public static final String HOMEURL = BASE_URL + "menus";
    public static final String BANNERS = BASE_URL + "banners";
    /**
     * DASHBOARD and SEARCH end with a query parameter name, so callers append the value: the menu
     * id, or the URL-encoded search text.
     */
    public static final String DASHBOARD = BASE_URL + "dashboard?menu_id=";
    public static final String SUGGESTIONS = BASE_URL + "suggestions";
    public static final String SEARCH = BASE_URL + "search?text=";
}
