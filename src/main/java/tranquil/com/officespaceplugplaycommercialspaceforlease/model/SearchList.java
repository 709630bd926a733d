/*
 * Holds one search result row built from the server's title and description.
 */
package tranquil.com.officespaceplugplaycommercialspaceforlease.model;

/**
 * This holds one search result: a title and a description.
 */
public class SearchList {
    String tittle;
    String discrption;

    public SearchList(String tittle, String discrption) {
        this.tittle = tittle;
        this.discrption = discrption;
    }

    public String getTittle() {
        return tittle;
    }

    public String getDiscrption() {
        return discrption;
    }
}
